/*
 * Adapter from the SDK Callback to this framework's listener and presenter: a success passes the
 * result and its size to the listener, then notifies the presenter under modelCode; a failure goes
 * only to the presenter.
 */
package com.evraria.axframe.mvp.model;

import android.util.Log;

import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.selritec.azero.Callback;

import java.util.List;

public class MCallBack<T> implements Callback<T> {

    IPresenter mPresenter;
    RxHelper.OnNetworkSuccessListener<T> successListener;
    String modelCode;

    public MCallBack(IPresenter mPresenter, RxHelper.OnNetworkSuccessListener<T> successListener, String modelCode) {
        this.mPresenter = mPresenter;
        this.successListener = successListener;
        this.modelCode = modelCode;
    }

    /**
     * size is the list length for a List result, otherwise 0; for example a three-item list gives
     * 3, a single object gives 0.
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

    @Override
    public void onFailure(com.selritec.azero.Error errorMessage) {
        Log.e("resulttt", "~~~~~~~~~~~~~~~~onFailure~~~~~~~~~~~~~~~~~~~~~~" + errorMessage.toString());
        if (mPresenter != null) {
            mPresenter.onFailure(modelCode, String.valueOf(errorMessage.getCode()), errorMessage.getMessage());
        }

    }
}
