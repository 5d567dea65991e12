/*
 * Server response wrapper whose code or status tells the models whether data is usable.
 */
package com.evraria.axframe.mvp.model;

/**
 * Description: 重写此类，定制自己服务器端的字段和属性
 */

public abstract class IBean<T> {

    public abstract String getCode();

    public abstract String getStatus();

    public abstract String getMessage();

    public abstract int getTotal();

    public abstract T getData();
}
