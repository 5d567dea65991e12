/*
 * Shared base for activities. On creation it registers the activity with ActivityTask and makes
 * the status bar transparent with a light style. It then offers helpers for toasts, click wiring
 * through OnMultiClickListener, Glide image loading and a loading dialog. initLoadingDialog
 * creates the dialog, and showLoading and cancelLoading show and hide it. The dialog's cancelable
 * flag is also read by onKeyDown, which holds back the back key while a non-cancelable dialog is
 * visible.
 */
package com.peldelia.saiis.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.evraria.axframe.listener.OnMultiClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;
import com.peldelia.saiis.utils.LoadingDialog;
import com.peldelia.saiis.utils.StatusBarUtil;

import java.lang.reflect.Field;

public class BaseActivity extends AppCompatActivity {
    /**
     * Set by initLoadingDialog and read by onKeyDown; it stays true until a caller asks for a
     * non-cancelable dialog, so by default the back key works normally.
     */
    private boolean isCancelable = true;

    /**
     * 加载框
     */
    private LoadingDialog mLoadingDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加入Activity管理
        ActivityTask.getInstance().addActivity(this);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);


    }






    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, sbar = 0;
        try {
            // Reads the resource id of the platform's status_bar_height dimension by reflection on
            // the internal R$dimen class, then resolves it to pixels; any failure along the way is
            // printed and the method returns 0.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = context.getResources().getDimensionPixelSize(x);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }

    /**
     * 吐司提示
     *
     * @param txt 吐司内容
     */
    protected void toast(int txt) {
        Toast.makeText(this, txt, Toast.LENGTH_SHORT).show();
    }

    protected void toast(String txt) {
        Toast.makeText(this, txt, Toast.LENGTH_SHORT).show();
    }


    protected void setViewClickListener(View view, OnMultiClickListener clickListener){
        view.setOnClickListener(clickListener);
    }


    /**
     * Hook that both setClickEvent overloads route clicks to; it is empty here, so subclasses
     * override it and switch on the clicked view.
     */
    public void onViewClicked(View view){

    }

    protected void setClickEvent(View view){
        OnMultiClickListener onMultiClickListener = new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                onViewClicked(view);
            }
        };
        view.setOnClickListener(onMultiClickListener);
    }

    /**
     * Gives each passed view its own OnMultiClickListener that forwards to onViewClicked; with no
     * arguments the loop does nothing.
     */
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
     * 通用加载图片
     * @param imageView
     * @param obj
     * @param requestOptions
     */
    public void setImageRes(ImageView imageView, Object obj, RequestOptions requestOptions){

        // An empty string leaves the image view untouched and starts no request.
        if (obj instanceof String && TextUtils.isEmpty((String) obj)) {
            return;
        }

        if (obj instanceof String) {
            // String sources get a fixed query suffix, so "a.jpg" is requested as
            // "a.jpg?x-oss-process=image/format,webp"; resource ids and other objects go to Glide
            // as they are.
            obj = (String) obj + "?x-oss-process=image/format,webp";
        }

        Glide.with(this)
                .load(obj)
                .apply(requestOptions)
                .into(imageView);
    }
    /**
     * Must be called before showLoading, which does nothing while the dialog is null; the flag is
     * kept both here for onKeyDown and in the dialog's "isCancel" argument.
     */
    public void initLoadingDialog(boolean isCancelable) {
        this.isCancelable = isCancelable;
        mLoadingDialog = new LoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCancel", isCancelable);
        mLoadingDialog.setArguments(bundle);
    }

    /**
     * 正在加载对话框是否显示
     *
     * @return true显示中
     */
    public boolean isLoading() {
        return mLoadingDialog != null && mLoadingDialog.isAdded() && mLoadingDialog.isVisible();
    }

    /**
     * 显示正在加载的对话框
     */
    public void showLoading() {
        // The isAdded check keeps a second call from showing the same dialog fragment twice.
        if (mLoadingDialog != null && !mLoadingDialog.isAdded()) {
            mLoadingDialog.show(getSupportFragmentManager(), "");
        }
    }


    /**
     * 取消正在加载的对话框
     */
    public void cancelLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 按键事件监听
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //是否响应返回事件
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Logger.d(isCancelable+"不关闭`````````````````"+isLoading());
            // Only when the dialog is non-cancelable and currently showing does the method return
            // false without calling super, which skips the default back handling; in every other
            // case the key reaches super.
            if (isCancelable || !isLoading()) {

            } else {
                Logger.d("不关闭");
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }





}
