/*
 * Inspects successful HTTP replies for an application code that marks the session as expired. When
 * it finds one, it closes the app's activities, opens the login screen and posts a toast to the
 * main thread. The reply itself is returned unchanged, so the downstream converter still reads the
 * full body. The IPresenter callbacks are empty.
 */
package com.peldelia.saiis.data.remote;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.peldelia.saiis.base.ActivityTask;
import com.peldelia.saiis.bean.base.BaseBean;
import com.peldelia.saiis.ui.login.LoginActivity_;
import com.peldelia.saiis.utils.ToastCenterUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class TokenIntercepter implements Interceptor, IPresenter {

    public static final String TAG = "TokenIntercepter";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Replies with a non-2xx status go back untouched, and their bodies are never parsed here.
        if (!response.isSuccessful()) {
            return response;
        }
        response = SimpleTokenCheckIntecept(response, request);
        return response;
    }

    /**
     * 校验响应中的 token 是否失效，失效时跳转登录页
     */
    private Response SimpleTokenCheckIntecept(Response response, Request request) throws IOException {
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Buffers the whole body in memory. Reading from a clone of the buffer leaves the original
        // bytes in place for whoever consumes the response next.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        String responseBodyString = buffer.clone().readString(UTF8);
        if (isTokenVerificationFailed(responseBodyString)) {
            LogUtils.e(TAG,"token 校验过期，退出");
            // These steps run on the OkHttp calling thread. Only the toast is posted to the main
            // looper, since showing it needs a looper thread.
            ActivityTask.getInstance().exit();
            Intent intent = new Intent(BaseApp.getAppContext(),LoginActivity_.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApp.getAppContext().startActivity(intent);

            new Handler(Looper.getMainLooper()).post(() -> ToastCenterUtil.show(BaseApp.getAppContext(),"账号过期,请重新登录"));
        }

        return response;
    }

    private boolean isTokenVerificationFailed(String responseBodyString) {
        try {
            LogUtils.e(TAG, "Token 开始检测JSON："+responseBodyString);
            BaseBean baseBean = new Gson().fromJson(responseBodyString,BaseBean.class);
            LogUtils.e(TAG, "Token 开始检测："+baseBean);
            // The code is compared as a string: a body with code 5000 or 9999 returns true, while
            // code 0 returns false. A parse failure, or a null bean from Gson, throws inside the
            // try and also yields false.
            if (Integer.toString(5000).equals(baseBean.getCode())
                    || Integer.toString(9999).equals(baseBean.getCode())) {
                return true;
            }
            return false;
        } catch (Exception e) {
            LogUtils.e(TAG, "Token 检测错误："+e.getMessage());
            return false;
        }
    }

    @Override
    public void onSuccess(String data) {
    }

    @Override
    public void onFailure(String code, String message, String data) {
    }

    @Override
    public void onError(String message, Throwable cause) {
    }

}
