// Stand-in for the Migu music SDK (com.rich.czlylibary), which no registry serves.
package com.rich.czlylibary.sdk;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.rich.czlylibary.bean.MusicinfoResult;
import com.rich.czlylibary.bean.QuerySheetMusicInfo;
import com.rich.czlylibary.bean.RecommendMusic;
import com.rich.czlylibary.bean.Result;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The music service's calls, made over HTTP to the base URL in the system property "saiis.backend"
 * (the service's own address when unset), under /music/: musicInfo, recommendSong, sheetSongs, radio,
 * rank (GET) and report (POST form). Callbacks follow ResultCallback's threading.
 */
public class HttpClientManager {
    private static final String SERVICE_URL = "https://music.backend.example";
    private static final String NETWORK_ERROR = "-1";
    private static final String PARSE_ERROR = "-2";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void findMusicInfoByid(String id, ResultCallback<MusicinfoResult> callback) {
        getResult(url("/music/musicInfo").addQueryParameter("id", id), MusicinfoResult.class, callback);
    }

    public static void findRecommendSong(int offset, int limit, int type, ResultCallback<RecommendMusic> callback) {
        getResult(url("/music/recommendSong").addQueryParameter("offset", String.valueOf(offset))
                .addQueryParameter("limit", String.valueOf(limit)).addQueryParameter("type", String.valueOf(type)),
                RecommendMusic.class, callback);
    }

    public static void findSongByMusicSheetId(String sheetId, String offset, String limit, ResultCallback<QuerySheetMusicInfo> callback) {
        getResult(url("/music/sheetSongs").addQueryParameter("sheetId", sheetId).addQueryParameter("offset", offset)
                .addQueryParameter("limit", limit), QuerySheetMusicInfo.class, callback);
    }

    /** Gives the reply text: a JSON array of radio columns. */
    public static void getMiguRadioInfo(MiguResultCallback<String> callback) {
        callback.onStart();
        send(request(url("/music/radio")).build(), callback);
    }

    /** Gives the reply text: a JSON array of rank columns. */
    public static void getMiguRankInfo(MiguResultCallback<String> callback) {
        callback.onStart();
        send(request(url("/music/rank")).build(), callback);
    }

    /**
     * Sends a play report to the service's report endpoint; the address the caller names is the
     * real service's, so only the report fields are passed on.
     */
    public static void report(String reportUrl, HashMap<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue() != null ? e.getValue() : "");
        }
        send(request(url("/music/report")).post(form.build()).build(), null);
    }

    private static HttpUrl.Builder url(String path) {
        return HttpUrl.get(System.getProperty("saiis.backend", SERVICE_URL) + path).newBuilder();
    }

    private static Request.Builder request(HttpUrl.Builder url) {
        MiguCzlySDK sdk = MiguCzlySDK.getInstance();
        return new Request.Builder().url(url.build()).header("smartDeviceId", sdk.smartDeviceId)
                .header("uid", sdk.uid).header("key", sdk.key).header("phoneNum", sdk.phoneNum);
    }

    /** Parses the reply into the result class; a code other than Result.SUCCESS is a failure. */
    private static <T extends Result> void getResult(HttpUrl.Builder url, final Class<T> type, final ResultCallback<T> callback) {
        callback.onStart();
        send(request(url).build(), new MiguResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String body) {
                T result;
                try {
                    result = GSON.fromJson(body, type);
                } catch (JsonParseException e) {
                    callback.onFailed(PARSE_ERROR, e.getMessage());
                    return;
                }
                if (result == null) {
                    callback.onFailed(PARSE_ERROR, "empty reply");
                } else if (!Result.SUCCESS.equals(result.getCode())) {
                    callback.onFailed(result.getCode(), result.getInfo());
                } else {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                callback.onFailed(code, msg);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    /** Runs the request off the main thread and hands the reply text (or the failure) to the main thread. */
    private static void send(Request request, final MiguResultCallback<String> callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, false, NETWORK_ERROR, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String body = response.body() != null ? response.body().string() : "";
                    if (response.isSuccessful()) {
                        deliver(callback, true, null, body);
                    } else {
                        deliver(callback, false, String.valueOf(response.code()), response.message());
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final MiguResultCallback<String> callback, final boolean ok, final String code, final String text) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess(text);
                } else {
                    callback.onFailed(code, text);
                }
                callback.onFinish();
            }
        });
    }
}
