package com.evraria.axframe.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

/**
 * What an item holder can do without reaching its host: toasts, loading and refresh states,
 * opening activities, loading images and reading its item. In startActivity, finish=true asks to
 * close the current screen after starting the new one. imageUrl is an Object so any source the
 * image loader accepts can be passed. getDataCount() returns the list size given by the owner, not
 * a count the holder works out itself.
 */
public interface IHolder<T> {

    /**
     * toast提示
     *
     * @param info 提示内容
     */
    void toast(String info);

    /**
     * toast提示
     *
     * @param strId 内容id
     */
    void toast(int strId);

    /**
     * toast长时提示
     *
     * @param info 提示内容
     */
    void toastLong(String info);

    /**
     * toast长时提示
     *
     * @param strId 提示内容id
     */
    void toastLong(int strId);

    /**
     * 开启加载条
     */
    void showLoading();

    /**
     * 停止加载条
     */
    void cancelLoading();

    /**
     * 显示下拉刷新
     */
    void showRefresh();

    /**
     * 取消下拉刷新
     */
    void cancelRefresh();

    /**
     * 显示底部刷新
     */
    void showFootRefresh();

    /**
     * 取消底部刷新
     */
    void cancelFootRefresh();

    /**
     * 打开Activity
     * @param activity 要打开的Activity
     */
    void startActivity(@NonNull Class<? extends Activity> activity, boolean finish);

    /**
     * 打开Activity
     * @param intent 要打开的Activity的Intent
     */
    void startActivity(@NonNull Intent intent, boolean finish);

    /**
     * 显示小图
     *
     * @param imageView  显示图像的图片控件
     * @param imageUrl   图片地址
     * @param options   设置
     */
    void setImageResLittle(ImageView imageView, Object imageUrl, RequestOptions options);

    /**
     * 显示中图
     *
     * @param imageView  显示图像的图片控件
     * @param imageUrl   图片地址
     * @param options   设置
     */
    void setImageRes(ImageView imageView, Object imageUrl, RequestOptions options);

    /**
     * 显示大图
     *
     * @param imageView   显示图像的图片控件
     * @param imageUrl    图片地址
     * @param options   设置
     */
    void setImageResLarge(ImageView imageView, Object imageUrl, RequestOptions options);
    /**
     * 显示图片
     */
    void setImageRes(ImageView imageView, Object imageUrl, Drawable placeDrawable, Drawable errorDrawable);
    /**
     * Same as the Drawable overload, but the placeholder and error images are given as drawable
     * resource ids.
     */
    void setImageRes(ImageView imageView, Object imageUrl, int placeDrawable, int errorDrawable);
    /**
     * 设置文字颜色
     * @param textView 要设置的TextView
     * @param colorId  颜色id
     */
    void setTextColor(TextView textView, int colorId);
    /**
     * 获取数据对象
     */
    T getData();
    /**
     * 获取数据数组大小
     */
    int getDataCount();

}
