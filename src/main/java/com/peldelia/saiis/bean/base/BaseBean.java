/*
 * Generic reply envelope whose getters satisfy IBean, with getData returning the typed payload
 * held in the data field. It is read-only, and toString prints all five fields, the payload
 * through its own toString.
 */
package com.peldelia.saiis.bean.base;

import com.evraria.axframe.mvp.model.IBean;

/**
 * Server envelope {code, status, message, data, total}.
 */
public class BaseBean<T> extends IBean<T> {
    private String code;
    private String status;
    private String message;
    private int total;
    private T data;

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
        return data;
    }

    @Override
    public String toString() {
        return "BaseBean{code='" + code + "', status='" + status + "', message='" + message + "', total=" + total + ", data=" + data + '}';
    }
}
