/*
 * Wraps each account, profile and contact request of the account sub-controller in an asynchronous
 * call that reports back through an optional Callback. Every public method follows the same steps:
 * it builds a one-shot PRCallback, adds it to the shared listener manager, then passes it to the
 * matching controller call. When the response arrives, the PRCallback logs it, parses the JSON
 * body into a feedback type where the method has a result (Void methods only log it), notifies the
 * caller and removes itself from the listener manager. The only state kept between calls is
 * ownAccountId, which login sets. A successful signup also starts a profile fetch of its own.
 */
package com.selritec.azero.business;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.selritec.azero.Callback;
import com.selritec.azero.Error;
import com.selritec.azero.Gender;
import com.selritec.azero.feedback.AccountInfo;
import com.selritec.azero.feedback.AddressBook;
import com.selritec.azero.feedback.Contact;
import com.selritec.azero.feedback.FriendApplyList;
import com.selritec.azero.feedback.HeadPortraitInfo;
import com.selritec.azero.feedback.ProfileInfo;
import com.selritec.azero.feedback.SMSVerification;
import com.selritec.azero.internal.JsonInterceptor;
import com.selritec.azero.internal.PRCallback;
import com.selritec.azero.internal.PRController;
import com.selritec.azero.internal.PRListenerManager;
import com.selritec.azero.utils.SaiLogger;

public final class AccountManager {

    private static final String TAG = "AccountManager";
    /**
     * Only the account sub-controller of the PRController given to the constructor is kept, and
     * every request in this class is sent through it.
     */
    private PRController.AccountController controller;
    /**
     * Each request's PRCallback is added here before the controller call and removed at the end of
     * both onSuccess and onFailure, so it stays registered only while its request is pending.
     */
    private PRListenerManager prListenerManager;
    /**
     * Starts empty and is changed only when a login response parses. logout does not reset it, so
     * the last account id stays after logging out.
     */
    private String ownAccountId = "";

    public AccountManager(@NonNull PRController controller) {
        // controller must be non-null, because its accountController field is read here at once.
        this.controller = controller.accountController;
        this.prListenerManager = PRListenerManager.getInstance();
    }

    /**
     * Asks for a verification code for mobile in countryCode and parses the reply into
     * SMSVerification. callback may be null, in which case the result only reaches the debug log.
     */
    public void sendSMSVerification(String mobile,
                                    String countryCode,
                                    final Callback<SMSVerification> callback) {
        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String response) {
                // The raw response is logged before parsing, so it shows up in the log even when
                // parsing then fails.
                SaiLogger.d(TAG, "sendSMSVerification response: " + response);

                // If the response is not valid JSON, the exception is logged and the caller's
                // callback gets onFailure. The PRCallback is still removed
                // below. The other parsing methods behave the same way.
                try {
                    SMSVerification smsVerification = JsonInterceptor.jsonToObj(response, SMSVerification.class);
                    if (callback != null) {
                        callback.onSuccess(smsVerification);
                    }
                } catch (JsonSyntaxException e) {
                    SaiLogger.w(TAG, e);
                    if (callback != null) {
                        // -1 marks a local parse failure, not a code sent by the server, and the
                        // message is the Gson exception text.
                        callback.onFailure(new Error(-1, e.getMessage()));
                    }
                }

                // Inside the anonymous class, this is the PRCallback itself and not the
                // AccountManager, so this call removes exactly the instance added below.
                prListenerManager.remove(this);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // errorCode and errorMessage come from the controller and are wrapped unchanged.
                Error error = new Error(errorCode, errorMessage);
                SaiLogger.w(TAG, "sendSMSVerification error: " + error.toString());

                if (callback != null) {
                    callback.onFailure(error);
                }

                prListenerManager.remove(this);
            }
        };

        // Adding before the request goes out means that a response delivered during the controller
        // call still finds the callback registered, and its remove comes after this add.
        prListenerManager.add(prCallback);

        controller.sendSMSVerification(mobile, countryCode, prCallback);
    }

    /**
     * Registers mobile with a verification code. The reply body is only logged, never parsed, and
     * the caller gets null on success.
     */
    public void signup(String mobile,
                       String verification,
                       final Callback<Void> callback) {
        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String response) {
                SaiLogger.d(TAG, "signup response: " + response);

                // Starts a profile fetch with a null callback, so its result is only logged. The
                // fetch starts before the caller's onSuccess runs, but its reply arrives on its
                // own and is not waited for.
                getProfileInfo(null);

                if (callback != null) {
                    callback.onSuccess(null);
                }

                prListenerManager.remove(this);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Error error = new Error(errorCode, errorMessage);
                SaiLogger.w(TAG, "signup error: " + error.toString());

                if (callback != null) {
                    callback.onFailure(error);
                }

                prListenerManager.remove(this);
            }
        };

        prListenerManager.add(prCallback);

        controller.signup(mobile, verification, prCallback);
    }

    /**
     * Sends mobile and verification to the controller's password reset call. The flow matches
     * signup except that no profile fetch follows success.
     */
    public void resetPassword(String mobile,
                              String verification,
                              final Callback<Void> callback) {

        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String response) {
                SaiLogger.d(TAG, "resetPassword response: " + response);

                if (callback != null) {
                    callback.onSuccess(null);
                }

                prListenerManager.remove(this);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Error error = new Error(errorCode, errorMessage);
                SaiLogger.w(TAG, "resetPassword error: " + error.toString());

                if (callback != null) {
                    callback.onFailure(error);
                }

                prListenerManager.remove(this);
            }
        };

        prListenerManager.add(prCallback);

        controller.resetPassword(mobile, verification, prCallback);
    }

    /**
     * Sends mobile, password and deviceIdType to the controller as they are, and parses the reply
     * into AccountInfo.
     */
    public void login(String mobile,
                      String password,
                      String deviceIdType,
                      final Callback<AccountInfo> callback) {
        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String response) {
                SaiLogger.d(TAG, "login response: " + response);

                try {
                    AccountInfo accountInfo = JsonInterceptor.jsonToObj(response, AccountInfo.class);

                    // Stored before the caller is notified, so getOwnAccountId already returns the
                    // new id inside callback.onSuccess. A parse failure skips this line and leaves
                    // the previous id in place.
                    ownAccountId = accountInfo.getAccountId();

                    if (callback != null) {
                        callback.onSuccess(accountInfo);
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
            public void onFailure(int errorCode, String errorMessage) {
                Error error = new Error(errorCode, errorMessage);
                SaiLogger.w(TAG, "login error: " + error.toString());

                if (callback != null) {
                    callback.onFailure(error);
                }

                prListenerManager.remove(this);
            }
        };

        prListenerManager.add(prCallback);

        controller.login(mobile, password, deviceIdType, prCallback);
    }

    /**
     * Account id from the last successful login, empty before any login succeeded.
     */
    @Nullable
    public String getOwnAccountId() {
        return ownAccountId;
    }

    /**
     * Ends the session through the controller. The response body is only logged and the caller
     * gets null on success.
     */
    public void logout(final Callback<Void> callback) {

        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String response) {
                SaiLogger.d(TAG, "logout response: " + response);

                if (callback != null) {
                    callback.onSuccess(null);
                }

                prListenerManager.remove(this);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Error error = new Error(errorCode, errorMessage);
                SaiLogger.w(TAG, "logout error: " + error.toString());

                if (callback != null) {
                    callback.onFailure(error);
                }

                prListenerManager.remove(this);
            }
        };

        prListenerManager.add(prCallback);

        controller.logout(prCallback);
    }

    /**
     * portraitBytes goes to the controller with no size or format check here, and the reply is
     * parsed into HeadPortraitInfo.
     */
    public void uploadHeadPortrait(byte[] portraitBytes, final Callback<HeadPortraitInfo> callback) {

        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String response) {
                SaiLogger.d(TAG, "uploadHeadPortrait response: " + response);

                try {
                    HeadPortraitInfo headPortraitInfo = JsonInterceptor.jsonToObj(response, HeadPortraitInfo.class);
                    if (callback != null) {
                        callback.onSuccess(headPortraitInfo);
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
            public void onFailure(int errorCode, String errorMessage) {
                Error error = new Error(errorCode, errorMessage);
                SaiLogger.w(TAG, "uploadHeadPortrait error: " + error.toString());

                if (callback != null) {
                    callback.onFailure(error);
                }

                prListenerManager.remove(this);
            }
        };
        prListenerManager.add(prCallback);

        controller.uploadHeadPortrait(portraitBytes, prCallback);
    }

    /**
     * gender must be non-null because its ordinal is read when the request is built. The number
     * sent depends on the order of the Gender constants, so the constant declared first goes out
     * as 0 and reordering them changes what the server receives.
     */
    public void updateProfileInfo(String alias,
                                  String signature,
                                  Gender gender,
                                  final Callback<Void> callback) {
        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String response) {
                SaiLogger.d(TAG, "updateProfileInfo response: " + response);

                if (callback != null) {
                    callback.onSuccess(null);
                }

                prListenerManager.remove(this);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Error error = new Error(errorCode, errorMessage);
                SaiLogger.w(TAG, "updateProfileInfo error: " + error.toString());

                if (callback != null) {
                    callback.onFailure(error);
                }

                prListenerManager.remove(this);
            }
        };

        prListenerManager.add(prCallback);

        //ATTENTION: gender is sent as its ordinal
        controller.updateProfileInfo(alias, signature, gender.ordinal(), prCallback);
    }

    /**
     * Takes no arguments and parses the reply into ProfileInfo. signup calls it with a null
     * callback, which is one reason every use of callback here is null-checked.
     */
    public void getProfileInfo(final Callback<ProfileInfo> callback) {
        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String response) {
                SaiLogger.d(TAG, "getProfileInfo response: " + response);

                try {
                    ProfileInfo profileInfo = JsonInterceptor.jsonToObj(response, ProfileInfo.class);
                    if (callback != null) {
                        callback.onSuccess(profileInfo);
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
            public void onFailure(int errorCode, String errorMessage) {
                Error error = new Error(errorCode, errorMessage);
                SaiLogger.w(TAG, "getProfileInfo error: " + error.toString());

                if (callback != null) {
                    callback.onFailure(error);
                }

                prListenerManager.remove(this);
            }
        };

        prListenerManager.add(prCallback);

        controller.getProfileInfo(prCallback);
    }

    /**
     * pageNumber and pageSize go to the controller unchanged, with no range check here, so any
     * paging limits are applied further down. The reply is parsed into AddressBook.
     */
    public void getAddressbook(int pageNumber,
                               int pageSize,
                               final Callback<AddressBook> callback) {

        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String response) {
                SaiLogger.d(TAG, "getAddressbook response: " + response);

                try {
                    AddressBook addressBook = JsonInterceptor.jsonToObj(response, AddressBook.class);
                    if (callback != null) {
                        callback.onSuccess(addressBook);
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
            public void onFailure(int errorCode, String errorMessage) {
                Error error = new Error(errorCode, errorMessage);
                SaiLogger.w(TAG, "getAddressbook error: " + error.toString());

                if (callback != null) {
                    callback.onFailure(error);
                }

                prListenerManager.remove(this);
            }
        };

        prListenerManager.add(prCallback);

        controller.getAddressbook(pageNumber, pageSize, prCallback);
    }

    /**
     * Overload that also sends accountId along with keyword. Apart from the controller call it has
     * the same handling as the keyword-only overload below, and both parse into a single Contact.
     */
    public void queryContact(String accountId,
                             String keyword,
                             final Callback<Contact> callback) {

        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String response) {
                SaiLogger.d(TAG, "queryContact response: " + response);

                try {
                    Contact contact = JsonInterceptor.jsonToObj(response, Contact.class);
                    if (callback != null) {
                        callback.onSuccess(contact);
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
            public void onFailure(int errorCode, String errorMessage) {
                Error error = new Error(errorCode, errorMessage);
                SaiLogger.w(TAG, "queryContact error: " + error.toString());

                if (callback != null) {
                    callback.onFailure(error);
                }

                prListenerManager.remove(this);
            }
        };

        prListenerManager.add(prCallback);

        controller.queryContact(accountId, keyword, prCallback);
    }

    /**
     * Sends only keyword. The log text matches the other overload, so a logged response does not
     * show which overload sent the request.
     */
    public void queryContact(String keyword,
                             final Callback<Contact> callback) {
        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String response) {
                SaiLogger.d(TAG, "queryContact response: " + response);

                try {
                    Contact contact = JsonInterceptor.jsonToObj(response, Contact.class);
                    if (callback != null) {
                        callback.onSuccess(contact);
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
            public void onFailure(int errorCode, String errorMessage) {
                Error error = new Error(errorCode, errorMessage);
                SaiLogger.w(TAG, "queryContact error: " + error.toString());

                if (callback != null) {
                    callback.onFailure(error);
                }

                prListenerManager.remove(this);
            }
        };

        prListenerManager.add(prCallback);

        controller.queryContact(keyword, prCallback);
    }

    /**
     * Paged in the same way as getAddressbook, with pageNumber and pageSize forwarded unchanged,
     * and the reply is parsed into FriendApplyList.
     */
    public void getFriendApplyList(int pageNumber,
                                   int pageSize,
                                   final Callback<FriendApplyList> callback) {

        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String response) {
                SaiLogger.d(TAG, "getFriendApplyList response: " + response);

                try {
                    FriendApplyList friendApplyList = JsonInterceptor.jsonToObj(response, FriendApplyList.class);
                    if (callback != null) {
                        callback.onSuccess(friendApplyList);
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
            public void onFailure(int errorCode, String errorMessage) {
                Error error = new Error(errorCode, errorMessage);
                SaiLogger.w(TAG, "getFriendApplyList error: " + error.toString());

                if (callback != null) {
                    callback.onFailure(error);
                }

                prListenerManager.remove(this);
            }
        };

        prListenerManager.add(prCallback);

        controller.getFriendApplyList(pageNumber, pageSize, prCallback);
    }

    /**
     * Sends applyId to the controller. Only success or failure is reported, and a successful reply
     * body is just logged.
     */
    public void acceptFriendApply(String applyId,
                                  final Callback<Void> callback) {
        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String response) {
                SaiLogger.d(TAG, "acceptFriendApply response: " + response);

                if (callback != null) {
                    callback.onSuccess(null);
                }

                prListenerManager.remove(this);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Error error = new Error(errorCode, errorMessage);
                SaiLogger.w(TAG, "acceptFriendApply error: " + error.toString());

                if (callback != null) {
                    callback.onFailure(error);
                }

                prListenerManager.remove(this);
            }
        };

        prListenerManager.add(prCallback);

        controller.acceptFriendApply(applyId, prCallback);
    }

    /**
     * Sends a friend application to accountId with message attached. The result is Void, so
     * success passes null to the caller.
     */
    public void applyForFriend(String accountId,
                               String message,
                               final Callback<Void> callback) {
        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String response) {
                SaiLogger.d(TAG, "applyForFriend response: " + response);

                if (callback != null) {
                    callback.onSuccess(null);
                }

                prListenerManager.remove(this);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Error error = new Error(errorCode, errorMessage);
                SaiLogger.w(TAG, "applyForFriend error: " + error.toString());

                if (callback != null) {
                    callback.onFailure(error);
                }

                prListenerManager.remove(this);
            }
        };

        prListenerManager.add(prCallback);

        controller.applyForFriend(accountId, message, prCallback);
    }

    /**
     * alias, accountId, mobile and noDisturbing are all forwarded unchanged. noDisturbing goes as
     * a boolean, unlike gender in updateProfileInfo, which is turned into an int.
     */
    public void createContact(String alias,
                              String accountId,
                              String mobile,
                              boolean noDisturbing,
                              final Callback<Void> callback) {
        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String response) {
                SaiLogger.d(TAG, "createContact response: " + response);

                if (callback != null) {
                    callback.onSuccess(null);
                }

                prListenerManager.remove(this);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Error error = new Error(errorCode, errorMessage);
                SaiLogger.w(TAG, "createContact error: " + error.toString());

                if (callback != null) {
                    callback.onFailure(error);
                }

                prListenerManager.remove(this);
            }
        };

        prListenerManager.add(prCallback);

        controller.createContact(alias, accountId, mobile, noDisturbing, prCallback);
    }

    /**
     * Only accountId is sent, and success carries no data.
     */
    public void deleteContact(String accountId,
                              final Callback<Void> callback) {
        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String response) {
                SaiLogger.d(TAG, "deleteContact response: " + response);

                if (callback != null) {
                    callback.onSuccess(null);
                }

                prListenerManager.remove(this);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Error error = new Error(errorCode, errorMessage);
                SaiLogger.w(TAG, "deleteContact error: " + error.toString());

                if (callback != null) {
                    callback.onFailure(error);
                }

                prListenerManager.remove(this);
            }
        };

        prListenerManager.add(prCallback);

        controller.deleteContact(accountId, prCallback);
    }

    /**
     * Sends a new alias and noDisturbing value for the contact with accountId, with the same
     * Void-result flow as createContact.
     */
    public void alterContact(String accountId,
                             String alias,
                             boolean noDisturbing,
                             final Callback<Void> callback) {
        PRCallback prCallback = new PRCallback() {
            @Override
            public void onSuccess(String response) {
                SaiLogger.d(TAG, "alterContact response: " + response);

                if (callback != null) {
                    callback.onSuccess(null);
                }

                prListenerManager.remove(this);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Error error = new Error(errorCode, errorMessage);
                SaiLogger.w(TAG, "alterContact error: " + error.toString());

                if (callback != null) {
                    callback.onFailure(error);
                }

                prListenerManager.remove(this);
            }
        };

        prListenerManager.add(prCallback);

        controller.alterContact(accountId, alias, noDisturbing, prCallback);
    }
}
