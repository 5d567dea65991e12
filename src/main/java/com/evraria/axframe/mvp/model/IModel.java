/*
 * Contract the base models implement: a presenter and lifecycle provider are attached first, then
 * work runs through dataProcessing for local jobs or requestNetwork for requests, with setResult
 * turning an IBean into presenter callbacks. The requestNetwork overloads add an IO-thread
 * listener and a main-thread listener in turn. onDestroy detaches the presenter.
 */
package com.evraria.axframe.mvp.model;

import android.support.annotation.NonNull;

import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;

/**
 * Describe： 内含了整个model层中最基本的的方法结构
 */
public interface IModel {

    /**
     * The presenter receives every outcome; the provider bounds how long results are delivered.
     */
    void attachPresenter(@NonNull IPresenter presenter, AndroidLifecycleScopeProvider androidLifecycleScopeProvider);

    /**
     * The first listener is meant for IO-thread work, the second for the main-thread follow-up.
     */
    void dataProcessing(RxHelper.OnDataProcessingIOListener iosuccessListener,
                        RxHelper.OnDataProcessingListener successListener);

    /**
     * Adds an error listener for failures of either step.
     */
    void dataProcessing(RxHelper.OnDataProcessingIOListener iosuccessListener,
                        RxHelper.OnDataProcessingListener successListener,
                        RxHelper.OnDataProcessingErrorListener errorListener);


    <T> void setResult(String modelCode, IBean iBean, RxHelper.OnNetworkSuccessListener<T> successListener);

    /**
     * Called when the presenter no longer wants callbacks.
     */
    void onDestroy();

    /*----------------------------------------常规requestNetwork的方法部分-------------------------------------------*/

    <T> void requestNetwork(String modelCode, Observable<T> observable);

    <T, R> void requestNetwork(String modelCode,
                               Observable<T> observable,
                               RxHelper.OnNetworkSuccessIOListener<R> successIOListener);

    <T, R> void requestNetwork(String modelCode,
                               Observable<T> observable,
                               RxHelper.OnNetworkSuccessIOListener<R> successIOListener,
                               RxHelper.OnNetworkSuccessListener<R> successListener);


}
