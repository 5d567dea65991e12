/*
 * Base activity for screens backed by models. After the parent's setup in onCreate, it attaches
 * each model returned by loadModel to this presenter with an AutoDispose scope ending at
 * ON_DESTROY. In onDestroy it tells each model to shut down and drops the array. It also repeats
 * the click-wiring helpers and loads string images without the parent's query suffix.
 */
package com.peldelia.saiis.base;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evraria.axframe.listener.OnMultiClickListener;
import com.evraria.axframe.mvp.model.IModel;
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public abstract class BaseNetActivity extends BaseActivity implements IPresenter {




    private IModel[] mModels;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // loadModel runs inside the subclass's super.onCreate call, after registration and
        // status-bar styling, so it cannot depend on fields the subclass sets later in its own
        // onCreate.
        attachModel();


    }



    @Override
    public void onViewClicked(View view) {

    }
    @Override
    protected void setClickEvent(View view){
        OnMultiClickListener onMultiClickListener = new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                onViewClicked(view);
            }
        };
        view.setOnClickListener(onMultiClickListener);
    }

    @Override
    protected void setClickEvent(View ...view){
        for (int i = 0; i <view.length ; i++) {
            OnMultiClickListener onMultiClickListener = new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    onViewClicked(view);
                }
            };
            view[i].setOnClickListener(onMultiClickListener);
        }

    }

    /**
     * M层
     */
    protected abstract IModel[] loadModel();

    private void attachModel() {

        IModel[] models = loadModel();

        if (models != null) {
            mModels = models;
            for (IModel model:mModels) {
                model.attachPresenter(this,
                        AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
            }
        }
    }




    /**
     * 通用加载图片
     * @param imageView
     * @param obj
     * @param requestOptions
     */
    @Override
    public void setImageRes(ImageView imageView, Object obj, RequestOptions requestOptions){

        // Empty strings leave the view untouched; every other source, strings included, goes to
        // Glide unchanged.
        if (obj instanceof String && TextUtils.isEmpty((String) obj)) {
            return;
        }

        Glide.with(this)
                .load(obj)
                .apply(requestOptions)
                .into(imageView);
    }







    @Override
    public void onDestroy() {
        super.onDestroy();



        // Null when loadModel returned null; clearing it afterwards keeps a second call from
        // shutting the models down again.
        if (mModels != null) {
            for (IModel model:mModels) {
                model.onDestroy();
            }
            mModels = null;
        }
    }




    /**
     * Opens c from this activity without finishing it.
     */
    public void startActivity(Class c) {
        startActivity(new Intent(this, c));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
