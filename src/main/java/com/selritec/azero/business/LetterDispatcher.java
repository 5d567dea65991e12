/*
 * Turns a pushed JSON notification into listener calls. dispatch walks each entry of the "notify"
 * array and reads its payload type. MESSAGE, ALARM, FAVORITE and CALLLOG payloads carry only ids,
 * so a LetterQuery is built and fetched through the controller, and the asynchronous reply is
 * routed to the DispatchListener by letter type. INFORM payloads already hold the letter and reach
 * the listener at once, while STATUS, PING and PONG are ignored.
 */
package com.selritec.azero.business;

import android.support.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.selritec.azero.Error;
import com.selritec.azero.business.entity.LetterQuery;
import com.selritec.azero.business.entity.Message;
import com.selritec.azero.feedback.AccountLetter;
import com.selritec.azero.feedback.OrdinaryLetter;
import com.selritec.azero.internal.JsonInterceptor;
import com.selritec.azero.internal.PRCallback;
import com.selritec.azero.internal.PRController;
import com.selritec.azero.utils.SaiLogger;

import java.util.List;

final class LetterDispatcher {

    private static final String TAG = "LetterDispatcher";

    private PRController.CommunicationController controller;

    private DispatchListener dispatchListener;

    LetterDispatcher(PRController.CommunicationController controller, DispatchListener dispatchListener) {
        this.controller = controller;
        this.dispatchListener = dispatchListener;
    }

    /**
     * Only JsonSyntaxException is caught, and the catch is around the whole loop, so a parse error
     * stops the remaining entries from being handled. Other exceptions, such as those from a
     * missing "notify" array or "payload" object, reach the caller.
     */
    void dispatch(String result) {
        SaiLogger.d(TAG, "dispatch: " + result);
        try {
            JsonParser parser = new JsonParser();
            JsonObject obj = parser.parse(result).getAsJsonObject();
            for (JsonElement e : obj.getAsJsonArray("notify")) {
                JsonObject payload = e.getAsJsonObject().getAsJsonObject("payload");
                // Unknown type strings fall back to MESSAGE in convert and are then handled as id
                // payloads.
                Message.MessageType messageType = Message.MessageType.convert(payload.get("type").getAsString());
                switch (messageType) {
                    case MESSAGE:
                    case ALARM:
                    case FAVORITE:
                    case CALLLOG:
                        IdPayload idPayload = JsonInterceptor.jsonToObj(payload, IdPayload.class);
                        payloadToMessages(idPayload);
                        break;
                    case INFORM:
                        AccountLetter letter = JsonInterceptor.jsonToObj(payload, AccountLetter.class);
                        // An INFORM with null or empty contents reaches no listener. Otherwise
                        // only the first string decides: ["ACCEPT_FRIENDSHIP", ...] calls
                        // acceptFriendApply, and any other unmatched first value calls
                        // accountLetter.
                        if (letter.getContents() != null && letter.getContents().size() > 0) {
                            switch (letter.getContents().get(0)) {
                                case "APPLY_FRIENDSHIP":
                                    dispatchListener.applyForFriend(letter);
                                    break;
                                case "ACCEPT_FRIENDSHIP":
                                    dispatchListener.acceptFriendApply(letter);
                                    break;
                                default:
                                    dispatchListener.accountLetter(letter);
                                    break;
                            }
                        }
                    case STATUS:
                    case PING:
                    case PONG:
                        break;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * The INFORM methods are called from dispatch itself; the other four are called only from a
     * getMessages reply.
     */
    public interface DispatchListener {

        void ordinaryLetter(OrdinaryLetter letter);

        void alarm();

        void favorite();

        void calllog();

        void accountLetter(AccountLetter letter);

        void applyForFriend(AccountLetter letter);

        void acceptFriendApply(AccountLetter letter);

    }

    /**
     * The payload's type string becomes the LetterType. The ids must be present, because addAllIds
     * reads the list's size; an empty array still sends a query with no ids.
     */
    private void payloadToMessages(IdPayload payload) {
        LetterQuery.LetterType letterType = LetterQuery.LetterType.convert(payload.type);
        LetterQuery query = new LetterQuery()
                .addAllIds(payload.messageIds)
                .setType(letterType);
        getMessages(query, letterType);
    }

    /**
     * letterType is captured so the reply can be routed without reading its type. Only a MESSAGE
     * reply is deserialised, into an OrdinaryLetter; ALARM, FAVORITE and CALLLOG replies just
     * signal arrival. A failure is logged and the listener is not told.
     */
    private void getMessages(@NonNull LetterQuery query, final LetterQuery.LetterType letterType) {
        final String letterQuery = JsonInterceptor.objToJson(query);
        controller.getMessages(letterQuery, new PRCallback() {
            @Override
            public void onSuccess(String result) {
                switch (letterType) {
                    case MESSAGE:
                        OrdinaryLetter letter = JsonInterceptor.jsonToObj(result, OrdinaryLetter.class);
                        dispatchListener.ordinaryLetter(letter);
                        break;
                    case ALARM:
                        dispatchListener.alarm();
                        break;
                    case FAVORITE:
                        dispatchListener.favorite();
                        break;
                    case CALLLOG:
                        dispatchListener.calllog();
                        break;
                }
            }

            @Override
            public void onFailure(int code, String message) {
                SaiLogger.w(TAG, "Receive letter error: " + new Error(code, message).toString());
            }
        });
    }


    static class IdPayload {
        @SerializedName("dialog_id")
        String dialogId;
        @SerializedName("ids")
        List<Long> messageIds;
        @SerializedName("type")
        String type;
        @SerializedName("op")
        String operation;
    }


}
