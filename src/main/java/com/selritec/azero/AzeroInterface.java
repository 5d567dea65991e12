/*
 * Declares the SDK's client operations: start-up and shutdown, account sign-up and login, profile,
 * device binding, the four kinds of sent messages, letter observers, stored records, smart
 * devices, contacts, skills and user feedback. Every operation returns void and hands its outcome
 * to a Callback, either onSuccess with a typed result or onFailure with an Error, so callers never
 * read a return value. Letter observers work the other way round: they are registered and removed
 * here, then receive later letters through LetterObserver. The static Richard facade exposes
 * matching static methods and forwards them to its engine.
 */
package com.selritec.azero;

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

public interface AzeroInterface {
    /**
     * Takes the settings built with Options. A Callback<Void> can only receive null in onSuccess,
     * so for it only onFailure carries any detail.
     */
    void init(Options options, Callback<Void> callback);

    void release();

    void sendSMSVerification(String phone, String type, Callback<SMSVerification> callback);

    void signup(String account, String password, final Callback<Void> callback);

    void resetPassword(String account, String password, Callback<Void> callback);

    void login(String account, String password, String pushToken, Callback<AccountInfo> callback);

    void logout(final Callback<Void> callback);

    void uploadHeadPortrait(byte image[], final Callback<HeadPortraitInfo> callback);

    void updateProfileInfo(String nickname, String headPortraitUrl, Gender gender, Callback<Void> callback);

    void getProfileInfo(Callback<ProfileInfo> callback);

    /**
     * bindDevice, unbindDevice and getBoundRelations all answer with a BoundRelation, so one
     * handler type serves all three.
     */
    void bindDevice(BoundVerification verification, Callback<BoundRelation> callback);

    void unbindDevice(String deviceId, Callback<BoundRelation> callback);

    void getBoundRelations(Callback<BoundRelation> callback);

    void renameDevice(String deviceId, String newDeviceName, Callback<Void> callback);

    void sendOrdinaryMessage(OrdinaryMessage message, Callback<Void> callback);

    void sendAccountMessage(AccountMessage message, Callback<Void> callback);

    void sendAlarmMessage(String userId, AlarmCommand command, Callback<Void> callback);

    void sendFavoriteMessage(FavoriteMessage message, Callback<Void> callback);

    /**
     * Ordinary and account observers are told apart by LetterObserver's type parameter, so an
     * observer of one kind cannot be passed to the other kind's add or remove method at compile
     * time.
     */
    void addOrdinaryLetterObserver(LetterObserver<OrdinaryLetter> observer);

    void removeOrdinaryLetterObserver(LetterObserver<OrdinaryLetter> observer);

    void addAccountLetterObserver(LetterObserver<AccountLetter> observer);

    void removeAccountLetterObserver(LetterObserver<AccountLetter> observer);

    void removeAllOrdinaryObserver();

    void removeAllAccountObserver();

    void removeAllObserver();

    /**
     * The three record families, ordinary, alarm and favorite, share one shape: query pages by
     * offset and limit into a Record, and delete takes a list of ids. Only alarm and favorite also
     * have an update, which takes a single boxed Integer id.
     */
    void queryOrdinaryRecord(String userId, int offset, int limit, Callback<Record> callback);

    void deleteOrdinaryRecord(String userId, List<Integer> recordIds, Callback<Void> callback);

    void queryAlarmRecord(String userId, int offset, int limit, Callback<Record> callback);

    void updateAlarmRecord(String userId, Integer recordId, String newAlarmRecordContent, Callback<Void> callback);

    void deleteAlarmRecord(String userId, List<Integer> recordIds, Callback<Void> callback);

    void queryFavoriteRecord(String userId, int offset, int limit, Callback<Record> callback);

    void updateFavoriteRecord(String userId, Integer recordId, String newFavoriteRecordContext, Callback<Void> callback);

    void deleteFavoriteRecord(String userId, List<Integer> recordIds, final Callback<Void> callback);

    void getSmartDevices(Callback<SmartDeviceGroup> callback);

    void controlSmartDevice(ControlCommand controlCommand, Callback<Void> callback);

    void getAddressbook(int offset, int limit, Callback<AddressBook> callback);

    void getFriendApplyList(int offset, int limit, Callback<FriendApplyList> callback);

    void acceptFriendApply(String userId, Callback<Void> callback);

    void applyForFriend(String userId, String remarkName, Callback<Void> callback);

    void createContact(String contactId, String userId, String remarkName, boolean isStar, Callback<Void> callback);

    /**
     * queryContact is overloaded: this form takes a contactId before the userId, the next takes
     * the userId alone, and both answer with a Contact.
     */
    void queryContact(String contactId, String userId, Callback<Contact> callback);

    void queryContact(String userId, Callback<Contact> callback);

    void deleteContact(String userId, Callback<Void> callback);

    void alterContact(String userId, String remarkName, boolean isStar, Callback<Void> callback);

    void getSkills(Callback<SkillGuide> callback);

    /**
     * The Command type comes from the factorys package, the same package as the AlarmCommand taken
     * by sendAlarmMessage.
     */
    void sendCommand(String userId, Command command, Callback<Void> callback);

    void searchSkill(String keyword, Callback<SkillSearch> callback);

    void uploadUserFeedback(UserFeedback feedback, Callback<Void> callback);
}
