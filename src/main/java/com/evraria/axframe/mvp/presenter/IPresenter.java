package com.evraria.axframe.mvp.presenter;

/**
 * MVP模式的P层
 */
public interface IPresenter {
    /**
     * 数据请求成功
     */
    void onSuccess(String json);

    /**
     * 数据请求失败
     *
     * @param type     具体请求数据类型
     * @param httpCode 返回的服务器状态码
     * @param json     返回的json
     */
    void onFailure(String type, String httpCode, String json);

    /**
     * 数据请求错误
     *
     * @param type 具体请求数据类型
     * @param e    错误对象
     */
    void onError(String type, Throwable e);
}
