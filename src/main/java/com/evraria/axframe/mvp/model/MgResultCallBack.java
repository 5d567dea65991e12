/*
 * Adapter from the SDK ResultCallback for Result-typed responses: success hands the result and a
 * size to the listener, then notifies the presenter under modelCode. The presenter reference is
 * the one given at construction, so a null one just skips presenter calls.
 */
package com.evraria.axframe.mvp.model;

import android.util.Log;

import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.sdk.ResultCallback;

import java.util.List;

/**
 * Adapter for SDK calls whose result type extends Result.
 */
public class MgResultCallBack<T extends Result> implements ResultCallback<T> {

    /**
     * Copied from the creating model, not shared with it.
     */
    IPresenter mPresenter;
    RxHelper.OnNetworkSuccessListener<T> successListener;
    String modelCode;

    public MgResultCallBack(IPresenter mPresenter, RxHelper.OnNetworkSuccessListener<T> successListener, String modelCode) {
        this.mPresenter = mPresenter;
        this.successListener = successListener;
        this.modelCode = modelCode;
    }


    /**
     * The size is the list length only if the result is also a List; otherwise the listener gets
     * 0.
     */
    @Override
    public void onSuccess(T result) {
        if (successListener != null) {
            int size = 0;
            if (result instanceof List) {
                size = ((List) result).size();
            }
            successListener.networkSuccess(result, size);
        }
        if (mPresenter != null) {
            mPresenter.onSuccess(modelCode);
        }
    }

    /**
     * Failures are logged and passed to the presenter; the listener is not told.
     */
    @Override
    public void onFailed(String code, String errorMessage) {
        Log.e("resulttt", errorMessage + "~~~~~~~~~~~~~~~~onFailure~~~~~~~~~~~~~~~~~~~~~~" + code);
        // With no presenter, the failure is only logged.
        if (mPresenter != null) {
            mPresenter.onFailure(modelCode, code, errorMessage);
        }
    }

    /**
     * Start and finish events are ignored; only success and failure reach the presenter.
     */
    @Override
    public void onFinish() {

    }

    @Override
    public void onStart() {
    }
}
