package com.peldelia.saiis.bean.base;

import com.evraria.axframe.mvp.model.IBean;

/**
 * Paged list envelope {code, status, message, rows, total}; the rows are the data.
 */
public class BaseRowsBean<T> extends IBean<T> {
    private String code;
    private String status;
    private String message;
    private int total;
    private T rows;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public T getData() {
        return rows;
    }
}
