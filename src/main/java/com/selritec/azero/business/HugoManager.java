/*
 * Gives access to the Hugo controller's semantic, skill-guide, category and skill-search requests.
 * Each method registers a one-shot PRCallback with the shared PRListenerManager before the
 * controller call and removes it in every branch of the reply. Semantics and categories return the
 * raw response string. Skill guides and searches are parsed into SkillGuide and SkillSearch, with
 * any runtime parse error reported as an Error with code -1.
 */
package com.selritec.azero.business;

import android.support.annotation.NonNull;

import com.selritec.azero.Callback;
import com.selritec.azero.Error;
import com.selritec.azero.business.entity.SemanticQuery;
import com.selritec.azero.feedback.SkillGuide;
import com.selritec.azero.feedback.SkillSearch;
import com.selritec.azero.internal.JsonInterceptor;
import com.selritec.azero.internal.PRCallback;
import com.selritec.azero.internal.PRController;
import com.selritec.azero.internal.PRListenerManager;
import com.selritec.azero.utils.SaiLogger;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class HugoManager {
    private static final String TAG = "HugoManger";
    /**
     * Non-null after the constructor; every request of this class goes through it.
     */
    private PRController.HugoController hugo;
    private PRListenerManager prListenerManager;

    public HugoManager(@NonNull PRController prController) {
        // Fails at construction with NullPointerException when the PRController has no Hugo
        // controller, rather than at the first request.
        this.hugo = Objects.requireNonNull(prController.hugoController);
        this.prListenerManager = PRListenerManager.getInstance();
    }

    /**
     * The query is serialized to JSON, and the raw response string is handed to the callback
     * unparsed.
     */
    public void getSemantics(SemanticQuery semanticQuery, final Callback<String> callback) {
        String jsonData = JsonInterceptor.objToJson(semanticQuery);
        SaiLogger.d(TAG, "Get semantics. Param = " + "json: " + jsonData);

        // Built per call, so concurrent queries each get their own callback and result.
        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String data) {
                SaiLogger.d(TAG, "Get semantics response: " + data);
                if (callback != null) {
                    callback.onSuccess(data);
                }
                prListenerManager.remove(this);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                Error err = new Error(errorCode, error);
                SaiLogger.w(TAG, "Get semantics error: " + err.toString());
                if (callback != null) {
                    callback.onFailure(err);
                }
                prListenerManager.remove(this);
            }
        };
        prListenerManager.add(prCallback);
        hugo.getSemantics(jsonData, prCallback);
    }

    /**
     * Takes no arguments; the reply is parsed into a SkillGuide.
     */
    public void getSkills(final Callback<SkillGuide> callback) {
        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String data) {
                SaiLogger.d(TAG, "getSkill = " + data);
                // Parse errors are caught here and reported to the caller as a failure.
                SkillGuide skillGuide;
                try {
                    skillGuide = JsonInterceptor.jsonToObj(data, SkillGuide.class);
                } catch (RuntimeException e) {
                    SaiLogger.w(TAG, "Get skills parse error: " + e.toString());
                    if (callback != null) {
                        callback.onFailure(new Error(-1, e.getMessage()));
                    }
                    prListenerManager.remove(this);
                    // The early return keeps onSuccess from running and keeps remove from being
                    // called twice.
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(skillGuide);
                }
                prListenerManager.remove(this);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                Error err = new Error(errorCode, error);
                SaiLogger.w(TAG, "Get skills error: " + err.toString());
                if (callback != null) {
                    callback.onFailure(err);
                }
                prListenerManager.remove(this);
            }
        };
        prListenerManager.add(prCallback);
        hugo.getGuideSkills(prCallback);
    }

    /**
     * Returns the raw response string; nothing is logged on success.
     */
    public void getCategories(final Callback<String> callback) {
        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
                prListenerManager.remove(this);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                Error err = new Error(errorCode, error);
                SaiLogger.w(TAG, "Get categories error: " + err.toString());
                if (callback != null) {
                    callback.onFailure(err);
                }
                prListenerManager.remove(this);
            }
        };
        prListenerManager.add(prCallback);
        hugo.getCategories(prCallback);
    }

    /**
     * The query goes out as a one-field object, which JSONObject.toString escapes: the query a"b
     * is sent as {"query":"a\"b"}.
     */
    public void searchSkill(String query, final Callback<SkillSearch> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("query", query);
            PRCallback prCallback = new PRCallback() {
                @Override
                public void onSuccess(String data) {
                    SaiLogger.d("SearchSkill","Success :" + data);
                    SkillSearch skillSearch;
                    try {
                        skillSearch = JsonInterceptor.jsonToObj(data, SkillSearch.class);
                    } catch (RuntimeException e) {
                        SaiLogger.w(TAG, "Search Skill parse error: " + e.toString());
                        if (callback != null) {
                            callback.onFailure(new Error(-1, e.getMessage()));
                        }
                        prListenerManager.remove(this);
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(skillSearch);
                    }
                    prListenerManager.remove(this);
                }

                @Override
                public void onFailure(int errorCode, String error) {
                    Error err = new Error(errorCode, error);
                    SaiLogger.w(TAG, "Search Skill error: " + err.toString());
                    if (callback != null) {
                        callback.onFailure(err);
                    }
                    prListenerManager.remove(this);
                }
            };
            // Only reached once the body is built, so on the JSONException path no callback is
            // registered and no request is sent.
            prListenerManager.add(prCallback);
            hugo.searchSkill(jsonObject.toString(), prCallback);
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                // Reported directly to the caller with code 30002, without any controller call.
                callback.onFailure(new Error(30002, "Parameter wrong"));
            }
        }
    }

}
