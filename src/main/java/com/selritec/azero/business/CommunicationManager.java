/*
 * Handles messaging: sending typed messages, paging through, editing and deleting stored records,
 * and receiving pushed letters. Each kind of outgoing message is first mapped to a common Message
 * by MessageMapper and then sent through one private sendMessage. establishConnection attaches a
 * long-lived push receiver whose payloads go to a LetterDispatcher. The dispatcher calls back into
 * this class for ordinary and account letters, which are fanned out to two observer lists that
 * callers fill and empty. Request methods use one-shot PRCallbacks registered with the shared
 * PRListenerManager and removed in both outcome branches.
 */
package com.selritec.azero.business;

import android.support.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.selritec.azero.Callback;
import com.selritec.azero.Error;
import com.selritec.azero.LetterObserver;
import com.selritec.azero.business.entity.Intelligence;
import com.selritec.azero.business.entity.Message;
import com.selritec.azero.business.entity.RecordQuery;
import com.selritec.azero.business.mapper.MessageMapper;
import com.selritec.azero.feedback.AccountLetter;
import com.selritec.azero.feedback.OrdinaryLetter;
import com.selritec.azero.feedback.Record;
import com.selritec.azero.intention.AccountMessage;
import com.selritec.azero.intention.AlarmMessage;
import com.selritec.azero.intention.FavoriteMessage;
import com.selritec.azero.intention.OrdinaryMessage;
import com.selritec.azero.internal.JsonInterceptor;
import com.selritec.azero.internal.PRCallback;
import com.selritec.azero.internal.PRController;
import com.selritec.azero.internal.PRListenerManager;
import com.selritec.azero.utils.SaiLogger;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class CommunicationManager {
    private static final String TAG = "CommunicationManager";
    private PRController.CommunicationController controller;
    /**
     * Built in the constructor with the same communication controller and this class's dispatch
     * listener.
     */
    private LetterDispatcher letterDispatcher;
    /**
     * Synchronized list, since observers can be added or removed from other threads while letters
     * are being dispatched.
     */
    private List<LetterObserver<OrdinaryLetter>> ordinaryObservers;
    /**
     * Synchronized for the same reason as the ordinary observer list.
     */
    private List<LetterObserver<AccountLetter>> accountObservers;
    private PRListenerManager prListenerManager;

    public CommunicationManager(@NonNull PRController prController) {
        this.controller = prController.communicationController;
        // listener is an instance field initializer, and Java runs these before the constructor
        // body, so it is already non-null here even though it is declared further down.
        letterDispatcher = new LetterDispatcher(prController.communicationController, listener);
        ordinaryObservers = Collections.synchronizedList(new LinkedList<LetterObserver<OrdinaryLetter>>());
        accountObservers = Collections.synchronizedList(new LinkedList<LetterObserver<AccountLetter>>());
        this.prListenerManager = PRListenerManager.getInstance();
    }

    /**
     * Hands the controller the shared pushReceiver, which forwards each pushed payload to the
     * dispatcher.
     */
    public void establishConnection() {
        controller.establishConnection(pushReceiver);
    }

    /**
     * Clears in place; a letter already being dispatched still reaches the copy of the list taken
     * before the clear.
     */
    public void removeAllOrdinaryObserver() {
        ordinaryObservers.clear();
    }

    public void removeAllAccountObserver() {
        accountObservers.clear();
    }

    public void removeAllObserver() {
        ordinaryObservers.clear();
        accountObservers.clear();
    }

    /**
     * The public senders differ only in the MessageMapper overload they pick; the mapped Message
     * then takes the common path in sendMessage.
     */
    public void sendOrdinaryMessage(OrdinaryMessage ordinaryMessage, Callback<Void> callback) {
        Message message = MessageMapper.mapping(ordinaryMessage);
        sendMessage(message, callback);
    }

    public void sendAccountMessage(AccountMessage accountMessage, Callback<Void> callback) {
        Message message = MessageMapper.mapping(accountMessage);
        sendMessage(message, callback);
    }

    public void sendAlarmMessage(AlarmMessage alarmMessage, Callback<Void> callback) {
        Message message = MessageMapper.mapping(alarmMessage);
        sendMessage(message, callback);
    }

    public void sendFavoriteMessage(FavoriteMessage favoriteMessage, Callback<Void> callback) {
        Message message =  MessageMapper.mapping(favoriteMessage);
        sendMessage(message, callback);
    }

    /**
     * Unlike the per-request callbacks, this one is never added to or removed from
     * prListenerManager. It stays attached to the connection, handles every pushed payload and
     * only logs failures.
     */
    private PRCallback pushReceiver = new PRCallback() {
        @Override
        public void onSuccess(String data) {
            letterDispatcher.dispatch(data);
        }

        @Override
        public void onFailure(int errorCode, String error) {
            SaiLogger.w(TAG, "Receive letter error: " + new Error(errorCode, error));
        }
    };

    /**
     * 接收Letter的Dispatcher监听器
     */
    private LetterDispatcher.DispatchListener listener = new LetterDispatcher.DispatchListener() {
        @Override
        public void ordinaryLetter(OrdinaryLetter letter) {
            // Iterates over a copy taken under the synchronized list's lock, so an observer that
            // adds or removes observers inside onReceive does not disturb this loop. Such changes
            // take effect from the next letter.
            for (LetterObserver<OrdinaryLetter> observer : new LinkedList<LetterObserver<OrdinaryLetter>>(ordinaryObservers)) {
                observer.onReceive(letter);
            }
        }

        @Override
        public void accountLetter(AccountLetter letter) {
            // Same copy-then-iterate pattern as for ordinary letters.
            for (LetterObserver<AccountLetter> observer : new LinkedList<LetterObserver<AccountLetter>>(accountObservers)) {
                observer.onReceive(letter);
            }
        }

        @Override
        public void acceptFriendApply(AccountLetter letter) {

        }

        @Override
        public void alarm() {

        }

        @Override
        public void applyForFriend(AccountLetter letter) {

        }

        @Override
        public void calllog() {

        }

        @Override
        public void favorite() {

        }
    };

    /**
     * 普通消息通道
     */
    public void addOrdinaryLetterObserver(LetterObserver<OrdinaryLetter> observer) {
        // Duplicates are not checked: adding the same observer twice makes it receive each letter
        // twice, and one remove call drops only one entry.
        ordinaryObservers.add(observer);
    }

    /**
     * 移除普通消息监听器
     */
    public void removeOrdinaryLetterObserver(LetterObserver<OrdinaryLetter> observer) {
        // Removes the first entry equal to the observer; an observer that was never added is
        // ignored.
        ordinaryObservers.remove(observer);
    }

    /**
     * 账户消息通道
     */
    public void addAccountLetterObserver(LetterObserver<AccountLetter> observer) {
        accountObservers.add(observer);
    }

    /**
     * 移除账户消息监听器
     */
    public void removeAccountLetterObserver(LetterObserver<AccountLetter> observer) {
        accountObservers.remove(observer);
    }

    /**
     * 分页查询记录
     */
    public synchronized void queryRecord(int pageNum, int pageSize, @NonNull RecordQuery.RecordType type, final Callback<Record> callback) {
        RecordQuery recordQuery = new RecordQuery()
                                        .setPageNum(pageNum)
                                        .setPageSize(pageSize)
                                        .setType(type);
        String jsonData = JsonInterceptor.objToJson(recordQuery);
        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String data) {
                SaiLogger.d(TAG, "queryOrdinaryRecord response: " + data);
                try {
                    Record record = JsonInterceptor.jsonToObj(data, Record.class);
                    if (callback != null) {
                        callback.onSuccess(record);
                    }
                } catch (JsonSyntaxException e) {
                    SaiLogger.w(TAG, e);
                    if (callback != null) {
                        callback.onFailure(new Error(-1, e.getMessage()));
                    }
                }
                prListenerManager.remove(this);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                Error err = new Error(errorCode, error);
                SaiLogger.w(TAG, "queryOrdinaryRecord error: " + err.toString());
                if (callback != null) {
                    callback.onFailure(err);
                }
                prListenerManager.remove(this);
            }
        };
        prListenerManager.add(prCallback);
        controller.getRecords(jsonData, prCallback);
    }

    /**
     * Sends an edit of one record's content. The body always sets notify to true, and type is
     * written with String.valueOf, which gives the enum constant's toString().
     */
    public synchronized void updateRecord(@NonNull String receiver, @NonNull String id,
                                          @NonNull String content, @NonNull RecordQuery.RecordType type,
                                          final Callback<Void> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiver", receiver);
        jsonObject.addProperty("type", String.valueOf(type));
        jsonObject.addProperty("content", content);
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("notify", true);
        String json = jsonObject.toString();
        SaiLogger.d("updateRecord", "json = " + json);
        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String data) {
                SaiLogger.d(TAG, "updateRecord response: " + data);
                if (callback != null) {
                    callback.onSuccess(null);
                }
                prListenerManager.remove(this);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                Error err = new Error(errorCode, error);
                SaiLogger.w(TAG, "updateRecord error: " + err.toString());
                if (callback != null) {
                    callback.onFailure(err);
                }
                prListenerManager.remove(this);
            }
        };
        prListenerManager.add(prCallback);
        controller.updateContent(json, prCallback);
    }

    /**
     * For ids [3, 7] the body is {"receiver":"r","type":"<type>","ids":[3,7],"notify":true}, with
     * type produced as in updateRecord.
     */
    public synchronized void deleteRecord(@NonNull String receiver, @NonNull List<Integer> ids,
                                          @NonNull RecordQuery.RecordType type,
                                          final Callback<Void> callback) {
        JsonArray jsonArray = new JsonArray();
        for (Integer id : ids) {
            jsonArray.add(id);
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiver", receiver);
        jsonObject.addProperty("type", String.valueOf(type));
        jsonObject.add("ids", jsonArray);
        jsonObject.addProperty("notify", true);
        String json = jsonObject.toString();
        SaiLogger.d("deleteRecord", "json = " + json);
        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String data) {
                SaiLogger.d(TAG, "deleteRecord response: " + data);
                if (callback != null) callback.onSuccess(null);
                prListenerManager.remove(this);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                Error err = new Error(errorCode, error);
                SaiLogger.w(TAG, "deleteRecord error: " + err.toString());
                if (callback != null) {
                    callback.onFailure(err);
                }
                prListenerManager.remove(this);
            }
        };
        prListenerManager.add(prCallback);
        controller.deleteRecord(json, prCallback);
    }

    /**
     * Takes the same route as the typed senders, through MessageMapper's Intelligence overload.
     */
    public void sendIntelligence(Intelligence intelligence, Callback<Void> callback) {
        Message message = MessageMapper.mapping(intelligence);
        sendMessage(message, callback);
    }

    /**
     * The response body is ignored: success always gives the callback null, and failure wraps the
     * code and text in an Error.
     */
    private void sendMessage(Message message, final Callback<Void> callback) {
        final String jsonData = JsonInterceptor.objToJson(message);
        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String data) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
                prListenerManager.remove(this);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                Error err = new Error(errorCode, error);
                SaiLogger.w(TAG, "sendMessage error: " + err.toString());
                if (callback != null) {
                    callback.onFailure(err);
                }
                prListenerManager.remove(this);
            }
        };
        prListenerManager.add(prCallback);
        controller.sendMessage(jsonData, prCallback);
    }
}
