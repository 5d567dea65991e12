/*
 * Adapter from the SDK MiguResultCallback to this framework: success passes the result and a size
 * to the listener and then notifies the presenter under modelCode, while failure is logged and
 * passed to the presenter. onStart and onFinish do nothing.
 */
package com.evraria.axframe.mvp.model;

import android.util.Log;

import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.rich.czlylibary.sdk.MiguResultCallback;

import java.util.List;

public class MgCallBack<T> implements MiguResultCallback<T> {

    IPresenter mPresenter;
    RxHelper.OnNetworkSuccessListener<T> successListener;
    String modelCode;

    public MgCallBack(IPresenter mPresenter, RxHelper.OnNetworkSuccessListener<T> successListener, String modelCode) {
        this.mPresenter = mPresenter;
        this.successListener = successListener;
        this.modelCode = modelCode;
    }

    @Override
    public void onStart() {
    }

    /**
     * A List result reports its length as the size, any other result reports 0.
     */
    @Override
    public void onSuccess(T t) {
        if (successListener != null) {
            int size = 0;
            if (t instanceof List) {
                size = ((List) t).size();
            }
            successListener.networkSuccess(t, size);
        }
        if (mPresenter != null) {
            mPresenter.onSuccess(modelCode);
        }
    }

    /**
     * The SDK code string is passed through unchanged, and the listener is not called.
     */
    @Override
    public void onFailed(String code, String errorMessage) {
        Log.e("resulttt", errorMessage + "~~~~~~~~~~~~~~~~onFailure~~~~~~~~~~~~~~~~~~~~~~" + code);
        if (mPresenter != null) {
            mPresenter.onFailure(modelCode, code, errorMessage);
        }
    }

    @Override
    public void onFinish() {

    }
}
