/*
 * Model base class with the same request and background-work flow as BaseModel, except that
 * success is judged by getCode() equal to "200" rather than by getStatus(), and failures report
 * getCode(). attachPresenter must supply the presenter and lifecycle provider before any request
 * runs. Results are unwrapped as IBean on an IO thread, then passed to setResult on the main
 * thread, which calls the listener and the presenter.
 */
package com.evraria.axframe.mvp.model;

import android.util.Log;

import com.evraria.axframe.helper.RxHelper;
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.rich.czlylibary.bean.Result;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseModels implements IModel {
    /**
     * Holds getTotal() of the last IBean seen, for every status, set on the IO thread.
     */
    private int total;
    protected IPresenter mPresenter;//作为提供者，需要回调Presenter操作
    protected AndroidLifecycleScopeProvider provider;


    /**
     * Returns true only for String.class; other classes and null give false.
     */
    public static <T> boolean com(Class<T> clazz) {
        if (new String().getClass().equals(clazz)) {
            return true;
        }
        return false;
    }


    /**
     * The adapter built here and by the next two methods keeps its own presenter reference, so
     * onDestroy on this model does not clear it.
     */
    public <R extends Result> MgResultCallBack<R> transMgResultCallBack(String modelCode, RxHelper.OnNetworkSuccessListener<R> successListener) {
        return new MgResultCallBack<>(mPresenter, successListener, modelCode);
    }

    public <R> MgCallBack<R> transMgCallBack(String modelCode, RxHelper.OnNetworkSuccessListener<R> successListener) {
        return new MgCallBack<>(mPresenter, successListener, modelCode);
    }

    public <R> MCallBack<R> transCallBack(String modelCode, RxHelper.OnNetworkSuccessListener<R> successListener) {
        return new MCallBack<>(mPresenter, successListener, modelCode);
    }


    /**
     * Both fields are read by every later request, so this call has to come first.
     */
    @Override
    public void attachPresenter(IPresenter mPresenter, AndroidLifecycleScopeProvider provider) {
        this.provider = provider;
        this.mPresenter = mPresenter;
    }

    /**
     * The IO step runs once on an IO thread, then processingListener runs on the main thread
     * unless the provider's scope has ended.
     */
    @Override
    public void dataProcessing(RxHelper.OnDataProcessingIOListener processing, RxHelper.OnDataProcessingListener processingListener) {
        // An exception from dataProcessingIO is logged on the main thread.
        Observable.just(true)
                .observeOn(Schedulers.io())
                .doOnNext(ok -> {
                    if (processing != null) {
                        processing.dataProcessingIO();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(provider))
                .subscribe(ok -> {
                    if (processingListener != null) {
                        processingListener.dataProcessing();
                    }

                }, throwable -> Log.e("netlog", "dataProcessing: " + throwable.getMessage()));
    }

    /**
     * A throwable from the IO step or from processingListener goes to errorListener; if that is
     * null, it is ignored.
     */
    @Override
    public void dataProcessing(RxHelper.OnDataProcessingIOListener processing, RxHelper.OnDataProcessingListener processingListener, RxHelper.OnDataProcessingErrorListener errorListener) {
        Observable.just(true)
                .observeOn(Schedulers.io())
                .doOnNext(ok -> {
                    if (processing != null) {
                        processing.dataProcessingIO();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(provider))
                .subscribe(ok -> {
                    if (processingListener != null) {
                        processingListener.dataProcessing();
                    }
                }, throwable -> {
                    if (errorListener != null) {
                        errorListener.dataProcessingError(throwable);
                    }
                });
    }

    @Override
    public <T> void requestNetwork(String modelCode, Observable<T> observable) {
        // Passes null listeners down to the four-argument form, so only the presenter hears the
        // outcome.
        requestNetwork(modelCode, observable, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T, R> void requestNetwork(String modelCode,
                                      Observable<T> observable,
                                      RxHelper.OnNetworkSuccessIOListener<R> successIOListener) {
        requestNetwork(modelCode, observable, successIOListener, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T, R> void requestNetwork(String modelCode,
                                      Observable<T> observable,
                                      RxHelper.OnNetworkSuccessIOListener<R> successIOListener,
                                      RxHelper.OnNetworkSuccessListener<R> successListener) {
        // successIOListener runs on an IO thread before setResult runs on the main thread for the
        // same item.
        observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(result -> {
                    // Results that are not IBean are ignored by both stages.
                    if (result instanceof IBean) {
                        IBean iBean = ((IBean) result);
                        total = iBean.getTotal();
                        // Success on the IO side is code "200"; total is updated even when the
                        // code differs.
                        if ("200".equals(iBean.getCode()) && successIOListener != null) {
                            successIOListener.networkSuccessIO(((R) iBean.getData()), iBean.getTotal());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(provider))
                .subscribe(result -> {
                    if (result instanceof IBean) {
                        setResult(modelCode, ((IBean) result), successListener);
                    }
                }, error -> {
                    // Errors from the request or thrown inside doOnNext or setResult reach onError
                    // here.
                    Log.e("netlog", "requestNetwork: " + error.getMessage());
                    mPresenter.onError(modelCode, error);
                });
    }

    @Override
    public <T> void setResult(String modelCode,
                              IBean iBean,
                              RxHelper.OnNetworkSuccessListener<T> successListener) {


        //通过code去判断，是否成功，或者失败的状态
        if ("200".equals(iBean.getCode())) {

            if (successListener != null) {
                successListener.networkSuccess(((T) iBean.getData()), iBean.getTotal());
            }
            mPresenter.onSuccess(modelCode);
        } else {
            mPresenter.onFailure(modelCode, iBean.getCode(), iBean.getMessage());
        }
    }

    public int getTotal() {
        return total;
    }

    @Override
    public void onDestroy() {
        // Clears only the presenter; provider and total remain set.
        mPresenter = null;
    }


}
