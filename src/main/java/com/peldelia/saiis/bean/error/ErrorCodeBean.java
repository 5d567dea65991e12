/*
 * Read-only table wrapped in data, where each DataBean maps one server error code to its message
 * text.
 */
package com.peldelia.saiis.bean.error;

import java.util.List;

/**
 * Table of server error codes and their messages.
 */
public class ErrorCodeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
