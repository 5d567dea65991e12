/*
 * Static entry point of the SDK: it loads the native saipr library when the class is initialized,
 * keeps one engine in a static field and forwards each operation to it. init must come first,
 * because before it runs, and again after release, the field is null; each forwarding method then
 * does nothing, its callback is not called, and getOwnAccountId returns null. Calling init again
 * reuses the existing engine and only passes the new options on; release drops the engine, so the
 * next init builds a new one. Each method copies the field into a local before testing it, so the
 * test and the call use the same engine.
 */
package com.selritec.azero;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selritec.azero.feedback.AccountInfo;
import com.selritec.azero.feedback.AccountLetter;
import com.selritec.azero.feedback.AddressBook;
import com.selritec.azero.feedback.BoundRelation;
import com.selritec.azero.feedback.Contact;
import com.selritec.azero.feedback.FriendApplyList;
import com.selritec.azero.feedback.HeadPortraitInfo;
import com.selritec.azero.feedback.OrdinaryLetter;
import com.selritec.azero.feedback.ProfileInfo;
import com.selritec.azero.feedback.Record;
import com.selritec.azero.feedback.SMSVerification;
import com.selritec.azero.feedback.SkillGuide;
import com.selritec.azero.feedback.SkillSearch;
import com.selritec.azero.feedback.SmartDeviceGroup;
import com.selritec.azero.intention.AccountMessage;
import com.selritec.azero.intention.BoundVerification;
import com.selritec.azero.intention.ControlCommand;
import com.selritec.azero.intention.FavoriteMessage;
import com.selritec.azero.intention.OrdinaryMessage;
import com.selritec.azero.intention.UserFeedback;
import com.selritec.azero.intention.factorys.AlarmCommand;
import com.selritec.azero.intention.factorys.Command;

import java.util.List;
import java.util.Objects;

public final class Richard {

    static {
        // Runs once at class initialization, before any method here can run; if the library cannot
        // be found, loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("saipr");
    }

    /**
     * The only engine instance; it is null before init and after release, and that null is the
     * state every forwarding method tests. init gives it the application context, which lives as
     * long as the app, not the caller's context.
     */
    @SuppressLint("StaticFieldLeak")
    private static AzeroEngine azeroEngine;

    /**
     * Initialize SDK.
     */
    @MainThread
    public static void init(@NonNull Context context,
                            @NonNull Options options,
                            Callback<Void> callback) {
        // A null context or options throws NullPointerException here, before any engine is
        // created, so the failed call leaves the static state unchanged.
        Objects.requireNonNull(context);
        Objects.requireNonNull(options);
        // Only the first init, or the first one after release, builds an engine; on later calls
        // the context argument is not used at all.
        if (azeroEngine == null) {
            // getApplicationContext keeps the app-wide context rather than the one passed in,
            // which matters because the engine is held in a static field.
            azeroEngine = new AzeroEngine(context.getApplicationContext());
        }
        // Runs on every call, repeats included, so the engine receives each new Options and
        // callback.
        azeroEngine.init(options, callback);
    }

    /**
     * Release SDK
     */
    @MainThread
    public static void release() {
        // Reads the field once so the null test and release act on the same object. The field is
        // cleared only after engine.release returns, so if release throws, the engine stays set.
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.release();
            azeroEngine = null;
        }
    }

    public static void sendSMSVerification(@NonNull String phone,
                                           @NonNull String type,
                                           Callback<SMSVerification> callback) {
        // Copy-then-test pattern shared by every forwarding method: with no engine the call is
        // dropped and the callback is never invoked, so from the caller's side it looks the same
        // as a request still pending.
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.sendSMSVerification(phone, type, callback);
        }
    }


    /**
     * Create new user.
     */
    public static void signup(@NonNull final String account,
                              @NonNull final String password,
                              final Callback<Void> callback) {
        // The final modifiers only stop reassignment inside this method; they do not affect what
        // the caller passes.
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.signup(account, password, callback);
        }
    }

    /**
     * Reset user's password.
     */
    public static void resetPassword(@NonNull String account,
                                     @NonNull String password,
                                     Callback<Void> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.resetPassword(account, password, callback);
        }
    }

    /**
     * Signin a user account.
     */
    public static void login(@NonNull String account,
                             @NonNull String password,
                             @NonNull String pushToken,
                             Callback<AccountInfo> callback) {
        // pushToken is forwarded together with the credentials, and success delivers an
        // AccountInfo rather than Void.
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.login(account, password, pushToken, callback);
        }
    }

    /**
     * Unlike the other methods, this answers synchronously: the engine's value, or null when no
     * engine exists. Callers must handle null before init, after release, and whenever the engine
     * itself returns null.
     */
    @Nullable
    public static String getOwnAccountId() {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            return engine.getOwnAccountId();
        }
        return null;

    }

    /**
     * Sign out from the account.
     */
    public static void logout(final Callback<Void> callback) {
        // logout leaves the engine in place; only release clears the static field, so calls made
        // after a logout are still forwarded.
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.logout(callback);
        }
    }

    /**
     * The array reference is handed to the engine without a copy being made here.
     */
    public static void uploadHeadPortrait(byte image[], final Callback<HeadPortraitInfo> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.uploadHeadPortrait(image, callback);
        }
    }

    /**
     * None of the three profile values is checked here, so null values reach the engine unchanged.
     */
    public static void updateProfileInfo(String nickname,
                                         String headPortraitUrl,
                                         Gender gender,
                                         Callback<Void> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.updateProfileInfo(nickname, headPortraitUrl, gender, callback);
        }
    }

    public static void getProfileInfo(Callback<ProfileInfo> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.getProfileInfo(callback);
        }
    }

    /**
     * verification carries no annotation and no check; it is forwarded as given, null included.
     */
    public static void bindDevice(BoundVerification verification, Callback<BoundRelation> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.bindDevice(verification, callback);
        }
    }

    /**
     * Terminate the relationship with the specific device.
     *
     * @param automataDeviceSerialID device serial id
     */
    public static void unbindDevice(@NonNull String automataDeviceSerialID,
                                    Callback<BoundRelation> callback) {
        // The serial id is passed as the engine's single device id argument for the unbind.
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.unbindDevice(automataDeviceSerialID, callback);

        }
    }

    public static void getBoundRelations(Callback<BoundRelation> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.getBoundRelations(callback);

        }
    }

    /**
     * Both the id and the new name go to the engine unvalidated; an empty name is forwarded as is.
     */
    public static void renameDevice(@NonNull String deviceId,
                                    @NonNull String newDeviceName,
                                    Callback<Void> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.renameDevice(deviceId, newDeviceName, callback);

        }
    }

    /**
     * Send ordinary message.
     */
    public static void sendOrdinaryMessage(OrdinaryMessage ordinaryMessage,
                                           Callback<Void> callback) {
        // The four send methods differ in the message type they carry; the ordinary, account and
        // favorite forms take a single message object.
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.sendOrdinaryMessage(ordinaryMessage, callback);

        }
    }

    /**
     * Send account message.
     */
    public static void sendAccountMessage(AccountMessage accountMessage, Callback<Void> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.sendAccountMessage(accountMessage, callback);
        }
    }

    /**
     * Send alarm message.
     */
    public static void sendAlarmMessage(String userId, AlarmCommand alarmCommand, Callback<Void> callback) {
        // Alarm is the only send method that takes the target userId as its own argument, next to
        // an AlarmCommand instead of a message object.
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.sendAlarmMessage(userId, alarmCommand, callback);
        }
    }

    /**
     * Send favorite message.
     */
    public static void sendFavoriteMessage(FavoriteMessage favoriteMessage, Callback<Void> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.sendFavoriteMessage(favoriteMessage, callback);
        }
    }

    /**
     * Register a observer to receive ordinary message from engine.
     */
    public static void addOrdinaryLetterObserver(@NonNull LetterObserver<OrdinaryLetter>
                                                         observer) {
        // Richard keeps no list of observers itself: registration goes to the current engine, and
        // with no engine the call is dropped, so an observer added before init is not registered
        // anywhere.
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.addOrdinaryLetterObserver(observer);
        }
    }

    /**
     * Unregister a ordinary message observer to stop receiving ordinary message.
     */
    public static void removeOrdinaryLetterObserver(@NonNull LetterObserver<OrdinaryLetter>
                                                            observer) {
        // Removal before init or after release is dropped here as well, without any error.
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.removeOrdinaryLetterObserver(observer);
        }
    }

    public static void addAccountLetterObserver(@NonNull LetterObserver<AccountLetter> observer) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.addAccountLetterObserver(observer);
        }
    }

    public static void removeAccountLetterObserver(@NonNull LetterObserver<AccountLetter> observer) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.removeAccountLetterObserver(observer);
        }
    }

    public static void removeAllOrdinaryObserver() {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.removeAllOrdinaryObserver();
        }
    }

    public static void removeAllAccountObserver() {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.removeAllAccountObserver();
        }
    }

    /**
     * Takes no arguments, so earlier observers can be dropped without holding their references.
     */
    public static void removeAllObserver() {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.removeAllObserver();
        }
    }

    /**
     * startPosition and count become the engine's offset and limit. No range check is made here,
     * so zero or negative values reach the engine unchanged.
     */
    public static void queryOrdinaryRecord(@NonNull String userId,
                                           int startPosition,
                                           int count,
                                           Callback<Record> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.queryOrdinaryRecord(userId, startPosition, count, callback);
        }
    }

    /**
     * The id list is forwarded without a copy or null check; an empty list is passed on as well.
     */
    public static void deleteOrdinaryRecord(String userId,
                                            List<Integer> idList,
                                            Callback<Void> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.deleteOrdinaryRecord(userId, idList, callback);
        }
    }

    public static void queryAlarmRecord(@NonNull String userId,
                                        int startPosition,
                                        int count,
                                        Callback<Record> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.queryAlarmRecord(userId, startPosition, count, callback);
        }
    }

    /**
     * The record id is a boxed Integer, so null is possible and is forwarded as is.
     */
    public static void updateAlarmRecord(String userId,
                                         Integer id,
                                         String newAlarmRecordContent,
                                         Callback<Void> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.updateAlarmRecord(userId, id, newAlarmRecordContent, callback);
        }
    }

    /**
     * The public name is plural but forwards to the engine's singular deleteAlarmRecord, so a
     * search for one name will not find the other.
     */
    public static void deleteAlarmRecords(String userId,
                                          List<Integer> idList,
                                          Callback<Void> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.deleteAlarmRecord(userId, idList, callback);
        }
    }

    public static void queryFavoriteRecord(@NonNull String userId,
                                           int startPosition,
                                           int count,
                                           Callback<Record> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.queryFavoriteRecord(userId, startPosition, count, callback);
        }
    }

    /**
     * Same shape as updateAlarmRecord: a boxed Integer id plus the new text, forwarded unchanged.
     */
    public static void updateFavoriteRecord(String userId,
                                            Integer id,
                                            String newFavoriteRecordContext,
                                            Callback<Void> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.updateFavoriteRecord(userId, id, newFavoriteRecordContext, callback);
        }
    }

    /**
     * Plural public name again, forwarding to the engine's singular deleteFavoriteRecord.
     */
    public static void deleteFavoriteRecords(String userId,
                                             List<Integer> idList,
                                             Callback<Void> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.deleteFavoriteRecord(userId, idList, callback);
        }
    }

    public static void getSmartDevices(Callback<SmartDeviceGroup> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.getSmartDevices(callback);
        }
    }

    public static void controlSmartDevice(@NonNull ControlCommand
                                                  controlCommand, Callback<Void> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.controlSmartDevice(controlCommand, callback);
        }
    }

    /**
     * Pages with the same start and count pair as the record queries, but takes no userId
     * argument.
     */
    public static void getAddressbook(int startPosition, int count, Callback<AddressBook> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.getAddressbook(startPosition, count, callback);

        }
    }

    public static void getFriendApplyList(int startPosition,
                                          int count,
                                          Callback<FriendApplyList> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.getFriendApplyList(startPosition, count, callback);

        }
    }

    /**
     * AccountId is forwarded unchanged as the engine's user id argument; no check is made here
     * that it is not null.
     */
    public static void acceptFriendApply(@NonNull String AccountId,
                                         Callback<Void> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.acceptFriendApply(AccountId, callback);

        }
    }

    public static void applyForFriend(@NonNull String AccountId,
                                      @NonNull String remarkName,
                                      Callback<Void> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.applyForFriend(AccountId, remarkName, callback);

        }
    }

    /**
     * Argument order matters: contactId, then userId, then remarkName, matching the engine call.
     * Swapping the two ids still compiles because both are String.
     */
    public static void createContact(@NonNull String contactId,
                                     @NonNull String userId,
                                     @NonNull String remarkName,
                                     boolean isStar,
                                     Callback<Void> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.createContact(contactId, userId, remarkName, isStar, callback);

        }
    }

    /**
     * Two overloads: this one passes both contactId and accountId, the next one passes only
     * accountId, and the engine overload is chosen by argument count.
     */
    public static void queryContact(@NonNull String contactId,
                                    @NonNull String accountId,
                                    Callback<Contact> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.queryContact(contactId, accountId, callback);

        }
    }

    public static void queryContact(@NonNull String accountId, Callback<Contact> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.queryContact(accountId, callback);

        }
    }

    /**
     * Forwards its single id to the engine's deleteContact; AzeroInterface calls this same
     * argument userId.
     */
    public static void deleteContact(@NonNull String contactId, Callback<Void> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.deleteContact(contactId, callback);
        }
    }

    /**
     * isStar is a primitive boolean, so it always reaches the engine with a definite true or false
     * value.
     */
    public static void alterContact(@NonNull String accountId,
                                    @NonNull String remarkName,
                                    boolean isStar,
                                    Callback<Void> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.alterContact(accountId, remarkName, isStar, callback);
        }
    }

    public static void getSkills(Callback<SkillGuide> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.getSkills(callback);
        }
    }

    /**
     * The public name is sendCommandMessage, but it forwards to the engine's sendCommand with the
     * id and Command in the same order.
     */
    public static void sendCommandMessage(@NonNull String AccountId,
                                          @NonNull Command command,
                                          Callback<Void> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.sendCommand(AccountId, command, callback);
        }
    }

    /**
     * skillName is forwarded as the engine's keyword argument for the search.
     */
    public static void searchSkill(@NonNull String skillName, Callback<SkillSearch> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.searchSkill(skillName, callback);
        }
    }

    /**
     * userFeedback is handed over exactly as the caller built it; nothing here fills in or
     * validates its fields.
     */
    public static void uploadUserFeedback(@NonNull UserFeedback
                                                  userFeedback, Callback<Void> callback) {
        AzeroEngine engine = azeroEngine;
        if (engine != null) {
            engine.uploadUserFeedback(userFeedback, callback);
        }

    }

}
