/*
 * Base presenter that holds a typed view and a lifecycle scope provider for subclasses.
 * attachModel asks the subclass for its models through loadModel and stores the array only when it
 * is not null.
 */
package com.evraria.axframe.mvp.presenter;

import com.evraria.axframe.mvp.model.IModel;
import com.evraria.axframe.mvp.view.base.IView;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * mvp模式中的p层，交互器
 *
 * @param <V> 见IView
 */
public abstract class BasePresenter<V extends IView> implements IPresenter {
    /**
     * 真正的视图接口对象
     */
    protected V mView;

    /**
     * 用于rxjava2创建数据流时绑定lifecycle
     */
    protected AndroidLifecycleScopeProvider provider;

    //待加载的model
    private IModel[] mModels;

    //绑定model
    private void attachModel() {
        IModel[] models = loadModel();
        if (models != null) {
            mModels = models;
            for (IModel model : models) {

            }
        }
    }

    /**
     * Returning null leaves mModels unset.
     */
    protected abstract IModel[] loadModel();

}
