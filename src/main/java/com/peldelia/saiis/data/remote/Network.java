/*
 * Builds the Retrofit proxies for AppApi, one per base URL and client setup. Each proxy is created
 * on first use and then reused from a static field. Every proxy parses JSON with Gson and returns
 * RxJava 2 Observables. The clients share 15-second connect and read timeouts, retry on connection
 * failure, and log bodies only in debuggable builds. Each client ends with toBackend, which can
 * redirect every request. Only the client behind getApi adds the stored token as an Authorization
 * header and runs TokenIntercepter on replies.
 */
package com.peldelia.saiis.data.remote;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.SpHelper;
import com.peldelia.saiis.data.remote.api.AppApi;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Network {
    /**
     * Each field is null until its getter first runs. After that the proxy keeps the client and
     * base URL it was built with for the life of the process.
     */
    private static AppApi yunApi;
    private static AppApi api;
    private static AppApi yunApiNoToken;
    private static AppApi yunApiOrderData;

    /**
     * Built with getClient, which adds no Authorization header. It shares its base URL with
     * getYunApiNoToken.
     */
    public static AppApi getYunApi() {
        if (yunApi == null) {
            yunApi = new Retrofit.Builder()
                    .client(getClient())
                    .baseUrl("http://people.backend.example:8899/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(AppApi.class);
        }
        return yunApi;
    }

    /**
     * The only proxy whose requests carry the token header and whose successful replies are
     * checked for an expired session.
     */
    public static AppApi getApi() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .client(getUnsafeOkHttpClient())
                    .baseUrl("https://api-azero.selritec.cn")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(AppApi.class);
        }
        return api;
    }

    /**
     * Same base URL as getYunApi. getClientNoToken configures the same interceptors as getClient,
     * so the two proxies differ only in being separate client instances.
     */
    public static AppApi getYunApiNoToken() {
        if (yunApiNoToken == null) {
            yunApiNoToken = new Retrofit.Builder()
                    .client(getClientNoToken())
                    .baseUrl("http://people.backend.example:8899/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(AppApi.class);
        }
        return yunApiNoToken;
    }

    /**
     * Uses its own base URL with the no-token client. Relative paths in AppApi resolve against
     * this host instead.
     */
    public static AppApi getOrderDataApi() {
        if (yunApiOrderData == null) {
            yunApiOrderData = new Retrofit.Builder()
                    .client(getClientNoToken())
                    .baseUrl("http://ordercenter.backend.example:8877")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(AppApi.class);
        }
        return yunApiOrderData;
    }

    /**
     * Interceptors run in the order added. The logger is outermost, so it records the request
     * before toBackend rewrites it, and logged URLs show the original host.
     */
    private static OkHttpClient getClient() {
        // Each log line is written at error level under one fixed tag. getLogLevel decides whether
        // anything is logged at all.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> Log.e("laputard", "retrofitBack = " + message));
        loggingInterceptor.setLevel(getLogLevel());
        return new OkHttpClient
                .Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(Network::toBackend)
                .build();
    }

    private static OkHttpClient getClientNoToken() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> Log.e("laputard", "retrofitBack = " + message));
        loggingInterceptor.setLevel(getLogLevel());
        return new OkHttpClient
                .Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(Network::toBackend)
                .build();
    }

    /**
     * Read from shared preferences on every call. When nothing is stored, the given default comes
     * back and is sent as the header value.
     */
    public static String getToken() {
        return SpHelper.getData(BaseApp.getAppContext(), "user_token", "user_token", "");
    }

    /**
     * BODY logs headers and full bodies of each request and reply. NONE switches the logger off,
     * so builds without the debuggable flag log nothing.
     */
    private static HttpLoggingInterceptor.Level getLogLevel() {
        boolean debuggable = (BaseApp.getAppContext().getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
    }

    private static OkHttpClient getUnsafeOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> Log.e("laputard", "retrofitBack = " + message));
        loggingInterceptor.setLevel(getLogLevel());
        // TokenIntercepter sits inside the header interceptor, and toBackend is innermost. So the
        // header and the expired-token check both apply to redirected requests too.
        return builder
            .retryOnConnectionFailure(true)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            // 日志拦截器排在请求头拦截器之前，日志中不含 Authorization
            .addInterceptor(loggingInterceptor)
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // header replaces any Authorization value already on the request rather than
                    // adding a second one. Because getToken runs per request, a newly saved token
                    // is used without rebuilding the client.
                    Request newRequest = chain.request().newBuilder()
                            // 对所有请求添加请求头
                            .header("Authorization", getToken())
                            .build();
                    return chain.proceed(newRequest);
                }
            })
            .addInterceptor(new TokenIntercepter())
            .addInterceptor(Network::toBackend)
            .build();
    }

    /** When the system property saiis.backend is set, sends every request to that scheme, host and port instead. */
    private static Response toBackend(Interceptor.Chain chain) throws IOException {
        // Read on each request, so setting or clearing the property takes effect without
        // rebuilding any client.
        String backend = System.getProperty("saiis.backend");
        if (backend == null) {
            return chain.proceed(chain.request());
        }
        // HttpUrl.get throws IllegalArgumentException for a value that is not a full http or https
        // URL, and that exception leaves the interceptor.
        HttpUrl to = HttpUrl.get(backend);
        Request request = chain.request();
        // Only scheme, host and port change. A request for /v1/x?page=2 keeps that path and query
        // on the new host. If the property has no explicit port, the default port of its scheme is
        // used.
        return chain.proceed(request.newBuilder()
                .url(request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build())
                .build());
    }
}
