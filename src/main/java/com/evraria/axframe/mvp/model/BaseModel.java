/*
 * Model base class that runs background work and network requests for a presenter and reports
 * outcomes back to it. attachPresenter must be called first: it supplies the presenter that
 * receives onSuccess, onFailure and onError, and the lifecycle provider that AutoDispose uses to
 * stop delivery once the scope ends. Each request result is unwrapped as an IBean on an IO thread,
 * then judged on the main thread by setResult, where getStatus() equal to "200" means success. The
 * trans methods wrap SDK callbacks around the same presenter and modelCode so those calls report
 * the same way.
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

public abstract class BaseModel implements IModel {
    /**
     * Total from the most recent IBean, written on the IO thread for every IBean whatever its
     * status, and read through getTotal().
     */
    private int total;
    protected IPresenter mPresenter;//作为提供者，需要回调Presenter操作
    protected AndroidLifecycleScopeProvider provider;
    protected String zhanweiUrl = "http://attachbak.dataguru.cn/attachments/portal/201501/14/112520t4cr67okq5oi3a04.jpg";


    /**
     * True only when clazz is String.class, because new String().getClass() is String; any other
     * class, or null, gives false.
     */
    public static <T> boolean com(Class<T> clazz) {
        if (new String().getClass().equals(clazz)) {
            return true;
        }
        return false;
    }


    /**
     * Each of the three trans methods gives the adapter the presenter held at this moment; a later
     * onDestroy clears this model's field but not the adapter's own copy.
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
     * Must run before any dataProcessing or requestNetwork call, since those pass provider to
     * AutoDispose and report to mPresenter.
     */
    @Override
    public void attachPresenter(IPresenter mPresenter, AndroidLifecycleScopeProvider provider) {
        this.provider = provider;
        this.mPresenter = mPresenter;
    }

    /**
     * Emits one item so the IO step runs once on an IO thread and then processingListener runs on
     * the main thread; AutoDispose stops the chain after the provider's scope ends.
     */
    @Override
    public void dataProcessing(RxHelper.OnDataProcessingIOListener processing, RxHelper.OnDataProcessingListener processingListener) {
        // An exception from dataProcessingIO is logged on the main thread, and processingListener
        // is not called.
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
     * Same two-step flow, but any throwable, including one thrown by either listener, reaches
     * errorListener on the main thread; with a null errorListener it is dropped without a log.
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
        // Chains to the three-argument form with a null IO listener, which chains to the
        // four-argument form with a null main-thread listener, so only presenter callbacks fire.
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
        // subscribeOn starts the request on an IO thread and observeOn keeps doOnNext on one, so
        // successIOListener runs off the main thread and before setResult sees the same item.
        observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(result -> {
                    // Items that are not an IBean pass through both stages untouched and cause no
                    // presenter callback.
                    if (result instanceof IBean) {
                        IBean iBean = ((IBean) result);
                        total = iBean.getTotal();
                        // The IO listener gets the data only for status "200"; any other status
                        // still updates total.
                        if ("200".equals(iBean.getStatus()) && successIOListener != null) {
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
                    // Request errors, plus exceptions thrown in doOnNext or in setResult, land
                    // here and are reported as onError, not onFailure.
                    Log.e("netlog", "requestNetwork: " + error.getMessage());
                    mPresenter.onError(modelCode, error);
                });
    }

    @Override
    public <T> void setResult(String modelCode,
                              IBean iBean,
                              RxHelper.OnNetworkSuccessListener<T> successListener) {


        //通过status去判断，是否成功，或者失败的状态
        if ("200".equals(iBean.getStatus())) {

            if (successListener != null) {
                successListener.networkSuccess(((T) iBean.getData()), iBean.getTotal());
            }
            mPresenter.onSuccess(modelCode);
        } else {
            mPresenter.onFailure(modelCode, iBean.getStatus(), iBean.getMessage());
        }
    }

    public int getTotal() {
        return total;
    }

    @Override
    public void onDestroy() {
        // Only the presenter reference is cleared; provider and total keep their values.
        mPresenter = null;
    }


}
