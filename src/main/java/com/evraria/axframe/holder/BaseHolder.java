/*
 * Base RecyclerView row holder that binds its views with ButterKnife, keeps the item last given to
 * attachData and hands it to the subclass's showData. It also offers shared helpers: toasts from
 * text or string resources, image loading through Glide with a placeholder for empty input,
 * activity starts, and click routing through OnMultiClickListener into an overridable
 * onViewClicked. Loading and refresh requests are forwarded to an optional OnHolderExtendListener.
 */
package com.evraria.axframe.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evraria.axframe.listener.OnMultiClickListener;
import com.evraria.axframe.widget.IToast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements IHolder<T> {
    /**
     * Optional; when null every loading and refresh method is a no-op.
     */
    private OnHolderExtendListener aidListener;
    protected Context context;
    private int dataCount;
    private T data;
    public BaseHolder(final Context context, View itemView) {
        this(context, itemView, null);
    }
    public BaseHolder(final Context context, View itemView, OnHolderExtendListener aidListener) {
        super(itemView);
        this.context = context;
        this.aidListener = aidListener;
        // Binding in the constructor means subclass view fields are set before the first showData
        // call.
        ButterKnife.bind(this, itemView);
    }
    /**
     * Stores the item before calling showData, so getData returns it inside showData.
     */
    public void attachData(T data){
        this.data=data;
        showData(data);
    }
    public abstract void showData(T data);

    @Override
    public void toast(String info) {
        // Null or empty text shows nothing; the resource overloads do no such check.
        if (info != null && !"".equals(info))
            IToast.makeText(context, info, 0).show();
    }

    @Override
    public void toast(int strId) {
        // A missing resource id throws Resources.NotFoundException before any toast is made.
        String info = context.getResources().getString(strId);
        IToast.makeText(context, info, 0).show();
    }

    @Override
    public void toastLong(String info) {
        if (info != null && !"".equals(info)) {
            IToast.makeText(context, info, 1).show();
        }
    }

    @Override
    public void toastLong(int strId) {
        String info = context.getResources().getString(strId);
        IToast.makeText(context, info, 1).show();
    }

    @Override
    public void showLoading() {
        // Forwards to the listener given at construction; with the two-argument constructor there
        // is none.
        if (aidListener!=null) aidListener.onShowLoading();
    }

    @Override
    public void cancelLoading() {
        if (aidListener!=null) aidListener.onCancelLoading();
    }

    @Override
    public void showRefresh() {
        if (aidListener!=null) aidListener.onShowRefresh();
    }

    @Override
    public void cancelRefresh() {
        if (aidListener!=null) aidListener.onCancelRefresh();
    }

    @Override
    public void showFootRefresh() {
        if (aidListener!=null) aidListener.onShowFootRefresh();
    }

    @Override
    public void cancelFootRefresh() {
        if (aidListener!=null) aidListener.onCancelFootRefresh();
    }

    @Override
    public void startActivity(@NonNull Class<? extends Activity> activity, boolean finish) {
        // The intent is started before finish is considered; finish only applies when the context
        // is an Activity, otherwise the current screen stays open.
        Intent intent = new Intent(context,activity);
        context.startActivity(intent);
        if (finish && context instanceof Activity)
            ((Activity)context).finish();
    }

    @Override
    public void startActivity(@NonNull Intent intent, boolean finish) {
        context.startActivity(intent);
        if (finish && context instanceof Activity)
            ((Activity)context).finish();
    }

    @Override
    public void setImageResLittle(ImageView imageView, Object imageUrl, RequestOptions options) {
        // A null imageUrl shows the placeholder here, while setImageRes and setImageResLarge pass
        // null on to Glide. An empty String shows the placeholder in all three.
        if (imageUrl != null) {
            // Any non-String source loads unchanged; a non-empty String gets the fixed query
            // suffix, so "a.jpg" loads as "a.jpg?x-oss-process=image/format,webp".
            if (!(imageUrl instanceof String) || (imageUrl instanceof String && !TextUtils.isEmpty(((String) imageUrl)))) {
                if (imageUrl instanceof String){
                    imageUrl = imageUrl + "?x-oss-process=image/format,webp";
                }
                Glide.with(context).load(imageUrl).apply(options).into(imageView);
                return;
            }
        }
        // Clearing first cancels any load still pending for this recycled ImageView, so it cannot
        // later overwrite the placeholder.
        Glide.with(context).clear(imageView);
        imageView.setImageResource(options.getPlaceholderId());
    }

    @Override
    public void setImageRes(ImageView imageView, Object imageUrl, RequestOptions options) {
        // Apart from null, this matches setImageResLittle step for step; no image size is set
        // here.
        if (!(imageUrl instanceof String) || (imageUrl instanceof String && !TextUtils.isEmpty(((String) imageUrl)))){
            if (imageUrl instanceof String){
                imageUrl = imageUrl + "?x-oss-process=image/format,webp";
            }
            Glide.with(context).load(imageUrl).apply(options).into(imageView);
        } else {
            Glide.with(context).clear(imageView);
            imageView.setImageResource(options.getPlaceholderId());
        }
    }

    @Override
    public void setImageResLarge(ImageView imageView, Object imageUrl, RequestOptions options) {
        if (!(imageUrl instanceof String) || (imageUrl instanceof String && !TextUtils.isEmpty(((String) imageUrl)))){
            if (imageUrl instanceof String){
                imageUrl = imageUrl + "?x-oss-process=image/format,webp";
            }
            Glide.with(context).load(imageUrl).apply(options).into(imageView);
        } else {
            Glide.with(context).clear(imageView);
            imageView.setImageResource(options.getPlaceholderId());
        }
    }

    @Override
    public void setImageRes(ImageView imageView, Object imageUrl, Drawable placeholderDrawable, Drawable errorDrawable) {
        // The source goes to Glide unchanged, with no emptiness check or suffix, using the given
        // placeholder and error drawables.
        Glide.with(context).load(imageUrl).apply(new RequestOptions().placeholder(placeholderDrawable).error(errorDrawable)).into(imageView);
    }

    @Override
    public void setImageRes(ImageView imageView, Object imageUrl, int resPlaceId, int resErrorId) {
        Glide.with(context).load(imageUrl).apply(new RequestOptions().placeholder(resPlaceId).error(resErrorId)).into(imageView);
    }

    @Override
    public void setTextColor(TextView textView,int colorId) {
        // colorId is a color resource id, resolved through the holder's context.
        textView.setTextColor(context.getResources().getColor(colorId));
    }

    /**
     * Only stored for getDataCount; nothing here reads it.
     */
    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public int getDataCount() {
        return dataCount;
    }

    protected void setClickEvent(View v){
        // Clicks pass through OnMultiClickListener before reaching onViewClicked with the clicked
        // view.
        v.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                BaseHolder.this.onViewClicked(view);
            }
        });
    }

    protected void setClickEvent(View... v){
        for (int i = 0; i < v.length; i++) {
            View  view1=v[i];
            // Each view gets its own listener instance; all route to the same onViewClicked, which
            // can tell them apart by the view passed in.
            OnMultiClickListener l=new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    BaseHolder.this.onViewClicked(v);
                }
            };
            view1.setOnClickListener(l);
        }

    }
    /**
     * Does nothing by default; subclasses override it to handle views registered through
     * setClickEvent.
     */
    public void onViewClicked(View view){

    }
}
