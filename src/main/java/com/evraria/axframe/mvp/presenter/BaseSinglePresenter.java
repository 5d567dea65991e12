/*
 * Base presenter holding a typed view and a lifecycle scope provider, with empty IPresenter
 * callbacks so that subclasses override only the responses they need.
 */
package com.evraria.axframe.mvp.presenter;

import com.evraria.axframe.mvp.view.base.IView;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * mvp模式中的p层，交互器
 *
 * @param <V> 见IView
 */
public abstract class BaseSinglePresenter<V extends IView> implements IPresenter {
    /**
     * 真正的视图接口对象
     */
    protected V mView;

    /**
     * 用于rxjava2创建数据流时绑定lifecycle
     */
    protected AndroidLifecycleScopeProvider provider;

    /**
     * 数据请求成功<br>
     * 需要根据实际数据解析实现此方法
     *
     * @param string 数据json
     */
    @Override
    public void onSuccess(String string) {

    }

    /**
     * Arguments arrive as request type, server status code, then the returned body, in
     * IPresenter's order.
     */
    @Override
    public void onFailure(String type, String errorCode, String errorInfo) {

    }

    @Override
    public void onError(String message, Throwable e) {

    }

}
