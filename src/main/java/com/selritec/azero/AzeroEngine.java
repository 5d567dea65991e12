/*
 * Acts as a facade that forwards each public call to one of several business managers, all built
 * around one shared PRController, which in turn uses the NetworkMonitor. init starts the monitor,
 * configures the controller, and asks the AuthenticatorManager to authenticate. Only when
 * authentication succeeds does the init flag become true and the communication connection open.
 * Until then, and after release, every request method reports Error 30000 to a non-null callback
 * instead of reaching a manager, and several also check arguments and report 30002. The observer
 * methods and getOwnAccountId do not consult the flag, and bind/unbind events come back through a
 * listener that sends Intelligence messages over the CommunicationManager.
 */
package com.selritec.azero;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selritec.azero.business.AccountManager;
import com.selritec.azero.business.AuthenticatorManager;
import com.selritec.azero.business.BoundRelationManager;
import com.selritec.azero.business.CommunicationManager;
import com.selritec.azero.business.FeedbackManager;
import com.selritec.azero.business.HugoManager;
import com.selritec.azero.business.SmartManager;
import com.selritec.azero.business.entity.Intelligence;
import com.selritec.azero.business.entity.RecordQuery;
import com.selritec.azero.business.respository.IntelligenceRepository;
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
import com.selritec.azero.intention.AlarmMessage;
import com.selritec.azero.intention.BoundVerification;
import com.selritec.azero.intention.ControlCommand;
import com.selritec.azero.intention.FavoriteMessage;
import com.selritec.azero.intention.OrdinaryMessage;
import com.selritec.azero.intention.UserFeedback;
import com.selritec.azero.intention.factorys.AlarmCommand;
import com.selritec.azero.intention.factorys.Command;
import com.selritec.azero.internal.NetworkMonitor;
import com.selritec.azero.internal.PRController;
import com.selritec.azero.utils.SaiLogger;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Package-private and final, so it can only be constructed from inside its own package and cannot
 * be subclassed; callers see it through AzeroInterface.
 */
final class AzeroEngine implements AzeroInterface {

    private static final String TAG = "AzeroEngine";

    /**
     * Holds the application context rather than the one passed in, so the engine does not keep a
     * shorter-lived context such as an Activity alive; it is used only to start the
     * NetworkMonitor.
     */
    private Context context;

    /**
     * One controller instance is shared by every manager created in the constructor, so
     * configuring it once in init affects them all.
     */
    private PRController controller;
    /**
     * Passed to both the controller and the AuthenticatorManager, and started lazily in init
     * rather than in the constructor.
     */
    private NetworkMonitor networkMonitor;

    private AuthenticatorManager authenticatorManager;
    private AccountManager accountManager;
    private BoundRelationManager boundRelationManager;
    private CommunicationManager communicationManager;
    private SmartManager smartManager;
    private HugoManager hugoManager;
    private FeedbackManager feedbackManager;

    /**
     * The single gate for every guarded request: it is set to true only from the authentication
     * success callback, not by init itself, and set back to false at the end of release.
     * AtomicBoolean makes a write from that callback visible to threads that later call the
     * request methods.
     */
    private AtomicBoolean init = new AtomicBoolean(false);

    /**
     * Shared serializer used by sendCommand to turn a Command into the JSON text of an
     * OrdinaryMessage.
     */
    private Gson gson;

    /**
     * Handed to BoundRelationManager so that binding changes it reports are turned into
     * Intelligence messages and sent through the CommunicationManager. Each send passes a null
     * callback, so the delivery result is not reported anywhere from here.
     */
    private BoundRelationManager.BindingNotificationListener notificationListener = new BoundRelationManager.BindingNotificationListener() {
        @Override
        public void sendBindSuccessNotification(String bindAccountId) {
            // The own account id is read from AccountManager when the notification fires, not
            // captured earlier, so it reflects whatever account that manager holds at that moment.
            Intelligence intelligence = IntelligenceRepository.createBindSuccessIntelligence(getOwnAccountId(), bindAccountId);
            communicationManager.sendIntelligence(intelligence, null);
        }

        @Override
        public void sendUnbindNotification(String deviceCode) {
            Intelligence intelligence = IntelligenceRepository.createUnbindIntelligence(deviceCode);
            communicationManager.sendIntelligence(intelligence, null);
        }
    };

    /**
     * Builds the whole object graph but does no network or authentication work; the engine rejects
     * requests until init completes successfully.
     */
    AzeroEngine(@NonNull Context context){
        this.context = context.getApplicationContext();

        // Created first because both the controller and the AuthenticatorManager take it as a
        // constructor argument.
        networkMonitor = new NetworkMonitor();

        controller = new PRController(networkMonitor);
        authenticatorManager = new AuthenticatorManager(controller, networkMonitor);
        // notificationListener is a field initializer, and field initializers run before the
        // constructor body, so it is already non-null when handed over here.
        boundRelationManager = new BoundRelationManager(controller, notificationListener);
        communicationManager = new CommunicationManager(controller);
        accountManager = new AccountManager(controller);
        smartManager = new SmartManager(controller);
        hugoManager = new HugoManager(controller);
        feedbackManager = new FeedbackManager(controller);

        gson = new Gson();
    }

    /**
     * Applies the debug-log switch before the already-initialised check, so a repeated call can
     * still toggle logging. An initialised engine returns without invoking the callback. Otherwise
     * the callback is not called here; it is handed to the AuthenticatorManager, which reports the
     * outcome.
     */
    @Override
    public void init(Options options, Callback<Void> callback) {
        SaiLogger.DEBUG = options.debugLog;

        if(isInit()){
            SaiLogger.d(TAG, "Already init.");
            return;
        }

        SaiLogger.d(TAG, "Start initializing.");

        // Guarded so that the monitor is started only when it reports itself uninitialised, which
        // lets init run again after release without re-initialising a running monitor.
        if(!networkMonitor.isInit()) {
            networkMonitor.init(context);
        }

        if(options.debugEnvironment){
            SaiLogger.d(TAG, "Debug environment.");
        }

        // The controller receives the app key and environment before authentication starts,
        // because the AuthenticatorManager was built on this same controller.
        controller.init(options.appKey, options.debugEnvironment);

        // Success is the only path that opens the connection and flips the flag, so if
        // authentication does not succeed the engine stays uninitialised and every guarded call
        // keeps failing with 30000.
        AuthenticatorManager.AuthenticatorListener listener = new AuthenticatorManager.AuthenticatorListener() {
            @Override
            public void onSuccess() {
                init.set(true);
                communicationManager.establishConnection();
            }
        };
        // prepare receives the options, the success listener and the caller's callback first, and
        // authenticate is called after it.
        authenticatorManager.prepare(options, listener, callback);
        authenticatorManager.authenticate();
    }

    private boolean isInit(){
        return init.get();
    }

    /**
     * Does nothing unless the engine is initialised. It stops the monitor, revokes authorization
     * and drops every letter observer, and clears the flag only at the end, after which init may
     * be called again.
     */
    @Override
    public void release() {
        if(isInit()){
            SaiLogger.d(TAG, "Start releasing.");
            networkMonitor.destroy();
            authenticatorManager.revokeAuthorization();
            communicationManager.removeAllObserver();
            init.set(false);
        }
    }

    /**
     * Same guard as most request methods below: forward to the manager when initialised, otherwise
     * report Error 30000 only if a callback was supplied. With a null callback an uninitialised
     * call is dropped silently.
     */
    @Override
    public void sendSMSVerification(String phone, String eventName, Callback<SMSVerification> callback) {
        if(isInit()){
            accountManager.sendSMSVerification(phone, eventName, callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    @Override
    public void signup(String account, String password, Callback<Void> callback) {
        if(isInit()){
            accountManager.signup(account, password, callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    @Override
    public void resetPassword(String account, String password, Callback<Void> callback) {
        if(isInit()){
            accountManager.resetPassword(account, password, callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    /**
     * Account, password and token are passed through without any local check, so any validation of
     * them happens inside AccountManager.
     */
    @Override
    public void login(String account, String password, String accountToken, Callback<AccountInfo> callback) {
        if(isInit()){
            accountManager.login(account, password, accountToken, callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    public String getOwnAccountId(){
        return accountManager.getOwnAccountId();
    }

    @Override
    public void logout(Callback<Void> callback) {
        if(isInit()){
            accountManager.logout(callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    /**
     * The image bytes go to AccountManager as given, with no null or size check here.
     */
    @Override
    public void uploadHeadPortrait(byte[] imageData, Callback<HeadPortraitInfo> callback) {
        if(isInit()){
            accountManager.uploadHeadPortrait(imageData, callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    /**
     * Gender is the interface's own type and is forwarded unchanged together with nickname and
     * signature.
     */
    @Override
    public void updateProfileInfo(String nickname, String signature, Gender gender, Callback<Void> callback) {
        if(isInit()){
            accountManager.updateProfileInfo(nickname, signature, gender, callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    @Override
    public void getProfileInfo(Callback<ProfileInfo> callback) {
        if(isInit()){
            accountManager.getProfileInfo(callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }

    }

    /**
     * The verification object is not inspected here; its result arrives as a BoundRelation through
     * the callback.
     */
    @Override
    public void bindDevice(BoundVerification verification, Callback<BoundRelation> callback) {
        if(isInit()){
            boundRelationManager.bindDevice(verification, callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    @Override
    public void unbindDevice(String deviceCode, Callback<BoundRelation> callback) {
        if(isInit()){
            boundRelationManager.unbindDevice(deviceCode, callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    @Override
    public void getBoundRelations(Callback<BoundRelation> callback) {
        if(isInit()){
            boundRelationManager.getBoundRelations(callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    /**
     * The public name differs from the manager method it calls, renameBoundDevice, which takes the
     * same device code and new name.
     */
    @Override
    public void renameDevice(String deviceCode, String deviceName, Callback<Void> callback){
        if(isInit()){
            boundRelationManager.renameBoundDevice(deviceCode, deviceName, callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    /**
     * Requires a non-null message with at least one content entry. The initialisation check comes
     * first in both branches, so an uninitialised engine reports 30000 even for a bad message.
     * When initialised, a message whose contents list is empty reports 30002. The null test before
     * getContents() stops the size check from running on a null message.
     */
    @Override
    public void sendOrdinaryMessage(OrdinaryMessage message, Callback<Void> callback) {
        if (isInit() && message != null && message.getContents().size() > 0) {
            communicationManager.sendOrdinaryMessage(message, callback);
        }else{
            if(callback != null){
                if(!isInit()){
                    callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
                }else{
                    if(message == null || message.getContents().size() < 1){
                        callback.onFailure(new Error(30002, "Parameter wrong"));
                    }
                }
            }
        }
    }

    @Override
    public void sendAccountMessage(AccountMessage message, Callback<Void> callback) {
        if(isInit()){
            communicationManager.sendAccountMessage(message, callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    /**
     * The alarm is serialised to JSON and wrapped with the device code in an AlarmMessage, so the
     * manager receives text rather than the AlarmCommand object. A new Gson is created per call
     * here instead of the shared field.
     */
    @Override
    public void sendAlarmMessage(@NonNull String deviceCode, @NonNull AlarmCommand alarm, Callback<Void> callback) {
        if(isInit() && !TextUtils.isEmpty(deviceCode) && alarm != null){
            String jsonString = new Gson().toJson(alarm);
            // Logs the full serialized alarm, which SaiLogger prints only when debug logging was
            // enabled in init.
            SaiLogger.d("sendAlarmMessage", "alarmInfo = " + jsonString);
            AlarmMessage message = new AlarmMessage(deviceCode, jsonString);
            communicationManager.sendAlarmMessage(message, callback);
        }else{
            if(callback != null){
                if(!isInit()){
                    callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
                }else{
                    if(TextUtils.isEmpty(deviceCode) || alarm == null){
                        callback.onFailure(new Error(30002, "Parameter wrong"));
                    }
                }
            }
        }
    }

    /**
     * Only the favorite's device code is validated here; an empty one reports 30002 once the
     * engine is initialised.
     */
    @Override
    public void sendFavoriteMessage(FavoriteMessage favorite, Callback<Void> callback) {
        if(isInit() && !TextUtils.isEmpty(favorite.getDeviceCode())){
            communicationManager.sendFavoriteMessage(favorite, callback);
        }else{
            if(callback != null){
                if(!isInit()){
                    callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
                }else{
                    if(TextUtils.isEmpty(favorite.getDeviceCode())){
                        callback.onFailure(new Error(30002, "Parameter wrong"));
                    }
                }
            }
        }
    }

    /**
     * Observer registration skips the init check, so observers can be added before init; release
     * and the removeAll methods clear them.
     */
    @Override
    public void addOrdinaryLetterObserver(LetterObserver<OrdinaryLetter> observer) {
        communicationManager.addOrdinaryLetterObserver(observer);
    }

    @Override
    public void removeOrdinaryLetterObserver(LetterObserver<OrdinaryLetter> observer) {
        communicationManager.removeOrdinaryLetterObserver(observer);
    }

    @Override
    public void addAccountLetterObserver(LetterObserver<AccountLetter> observer) {
        communicationManager.addAccountLetterObserver(observer);
    }

    @Override
    public void removeAccountLetterObserver(LetterObserver<AccountLetter> observer) {
        communicationManager.removeAccountLetterObserver(observer);
    }

    @Override
    public void removeAllOrdinaryObserver(){
        communicationManager.removeAllObserver();
    }

    @Override
    public void removeAllAccountObserver(){
        communicationManager.removeAllObserver();
    }

    /**
     * Clears every letter observer in the CommunicationManager; release makes the same call.
     */
    @Override
    public void removeAllObserver() {
        communicationManager.removeAllObserver();
    }

    /**
     * deviceCode must be non-empty, and page and count go to the manager unchanged, with no range
     * check here. The record type MESSAGE is what separates this query from the alarm and favorite
     * queries, which call the same manager method.
     */
    @Override
    public void queryOrdinaryRecord(@NonNull String deviceCode, int page, int count, Callback<Record> callback){
        if(isInit() && !TextUtils.isEmpty(deviceCode)){
            communicationManager.queryRecord(page, count, RecordQuery.RecordType.MESSAGE, callback);
        }else{
            if(callback != null){
                if(!isInit()){
                    callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
                }else{
                    if(TextUtils.isEmpty(deviceCode)){
                        callback.onFailure(new Error(30002, "Parameter wrong"));
                    }
                }
            }
        }
    }

    /**
     * Forwards when initialised and deviceCode is non-empty, passing recordIds as given with
     * record type MESSAGE.
     */
    @Override
    public void deleteOrdinaryRecord(String deviceCode, List<Integer> recordIds, Callback<Void> callback) {
        if (isInit() && !TextUtils.isEmpty(deviceCode)) {
            communicationManager.deleteRecord(deviceCode, recordIds, RecordQuery.RecordType.MESSAGE, callback);
        } else {
            if (callback != null) {
                if (!isInit()) {
                    callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
                } else {
                    // Once initialised, an empty device code or a null id list is reported as
                    // 30002 and the loop below is skipped.
                    if (TextUtils.isEmpty(deviceCode) || recordIds == null) {
                        callback.onFailure(new Error(30002, "Parameter wrong"));
                    } else {
                        for (Integer id : recordIds) {
                            if (TextUtils.isEmpty(id.toString())) {
                                callback.onFailure(new Error(30002, "Parameter wrong"));
                                return;
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Same path as queryOrdinaryRecord with record type ALARM; page and count are passed through
     * unchanged.
     */
    @Override
    public void queryAlarmRecord(@NonNull String deviceCode, int page, int count, Callback<Record> callback) {
        if(isInit() && !TextUtils.isEmpty(deviceCode)){
            communicationManager.queryRecord(page, count, RecordQuery.RecordType.ALARM, callback);
        }else{
            if(callback != null){
                if(!isInit()){
                    callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
                }else{
                    if(TextUtils.isEmpty(deviceCode)){
                        callback.onFailure(new Error(30002, "Parameter wrong"));
                    }
                }
            }
        }
    }

    /**
     * The Integer id reaches the manager as its decimal string, for example 42 becomes "42". The
     * record text itself is not checked here.
     */
    @Override
    public void updateAlarmRecord(@NonNull String deviceCode, @NonNull Integer recordId, @NonNull String record, Callback<Void> callback) {
        if(isInit() && !TextUtils.isEmpty(deviceCode) && !TextUtils.isEmpty(recordId.toString())){
            communicationManager.updateRecord(deviceCode, recordId.toString(), record, RecordQuery.RecordType.ALARM, callback);
        }else{
            if(callback != null){
                if(!isInit()){
                    callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
                }else{
                    if(TextUtils.isEmpty(deviceCode) || TextUtils.isEmpty(recordId.toString())){
                        callback.onFailure(new Error(30002, "Parameter wrong"));
                    }
                }
            }
        }
    }

    /**
     * Same path as deleteOrdinaryRecord with record type ALARM; the id list is forwarded as given.
     */
    @Override
    public void deleteAlarmRecord(@NonNull String deviceCode, @NonNull List<Integer> recordIds, Callback<Void> callback) {
        if(isInit() && !TextUtils.isEmpty(deviceCode)){
            communicationManager.deleteRecord(deviceCode, recordIds, RecordQuery.RecordType.ALARM, callback);
        }else{
            if(callback != null){
                if(!isInit()){
                    callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
                }else{
                    if(TextUtils.isEmpty(deviceCode) || recordIds == null){
                        callback.onFailure(new Error(30002, "Parameter wrong"));
                    }else{
                        for(Integer recordId : recordIds){
                            if(TextUtils.isEmpty(recordId.toString())){
                                callback.onFailure(new Error(30002, "Parameter wrong"));
                                return;
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Same path as the other record queries with record type FAVORITE.
     */
    @Override
    public void queryFavoriteRecord(@NonNull String deviceCode, int page, int count, Callback<Record> callback) {
        if(isInit() && !TextUtils.isEmpty(deviceCode)){
            communicationManager.queryRecord(page, count, RecordQuery.RecordType.FAVORITE, callback);
        }else{
            if(callback != null){
                if(!isInit()){
                    callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
                }else{
                    if(TextUtils.isEmpty(deviceCode)){
                        callback.onFailure(new Error(30002, "Parameter wrong"));
                    }
                }
            }
        }
    }

    /**
     * Mirrors updateAlarmRecord with record type FAVORITE, converting the id to its decimal string
     * before forwarding.
     */
    @Override
    public void updateFavoriteRecord(@NonNull String deviceCode, @NonNull Integer recordId, @NonNull String record, Callback<Void> callback) {
        if(isInit() && !TextUtils.isEmpty(deviceCode) && !TextUtils.isEmpty(recordId.toString())){
            communicationManager.updateRecord(deviceCode, recordId.toString(), record, RecordQuery.RecordType.FAVORITE, callback);
        }else{
            if(callback != null){
                if(!isInit()){
                    callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
                }else{
                    if(TextUtils.isEmpty(deviceCode) || TextUtils.isEmpty(recordId.toString())){
                        callback.onFailure(new Error(30002, "Parameter wrong"));
                    }
                }
            }
        }
    }

    /**
     * Mirrors deleteAlarmRecord with record type FAVORITE.
     */
    @Override
    public void deleteFavoriteRecord(@NonNull String deviceCode, @NonNull List<Integer> recordIds, Callback<Void> callback) {
        if(isInit() && !TextUtils.isEmpty(deviceCode)){
            communicationManager.deleteRecord(deviceCode, recordIds, RecordQuery.RecordType.FAVORITE, callback);
        }else{
            if(callback != null){
                if(!isInit()){
                    callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
                }else{
                    if(TextUtils.isEmpty(deviceCode) || recordIds == null){
                        callback.onFailure(new Error(30002, "Parameter wrong"));
                    }else{
                        for(Integer recordId : recordIds){
                            if(TextUtils.isEmpty(recordId.toString())){
                                callback.onFailure(new Error(30002, "Parameter wrong"));
                                return;
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Device groups come back as a SmartDeviceGroup; there is no argument to validate beyond the
     * init flag.
     */
    @Override
    public void getSmartDevices(Callback<SmartDeviceGroup> callback){
        if(isInit()){
            smartManager.getSmartDevices(callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    /**
     * The control command is forwarded without a null check here; any validation happens in
     * SmartManager.
     */
    @Override
    public void controlSmartDevice(ControlCommand control, final Callback<Void> callback) {
        if(isInit()){
            smartManager.controlSmartDevice(control, callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    /**
     * Page and count are forwarded unchanged, with no range check here.
     */
    @Override
    public void getAddressbook(int page, int count, Callback<AddressBook> callback) {
        if(isInit()){
            accountManager.getAddressbook(page, count, callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    /**
     * Paged the same way as getAddressbook, returning a FriendApplyList.
     */
    @Override
    public void getFriendApplyList(int page, int count, Callback<FriendApplyList> callback) {
        if(isInit()){
            accountManager.getFriendApplyList(page, count, callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    @Override
    public void acceptFriendApply(String accountId, Callback<Void> callback) {
        if(isInit()){
            accountManager.acceptFriendApply(accountId, callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    /**
     * The remarks text accompanies the request and is forwarded unchanged.
     */
    @Override
    public void applyForFriend(String accountId, String remarks, Callback<Void> callback) {
        if(isInit()){
            accountManager.applyForFriend(accountId, remarks, callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    /**
     * Name, region, phone and the favorite flag are passed to AccountManager without local
     * validation.
     */
    @Override
    public void createContact(String name, String region, String phone, boolean favorite, Callback<Void> callback) {
        if(isInit()){
            accountManager.createContact(name, region, phone, favorite, callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    /**
     * This overload passes a target as well as the contacts type; the overload below sends only
     * the type.
     */
    @Override
    public void queryContact(String contactsType, String target, Callback<Contact> callback) {
        if(isInit()){
            accountManager.queryContact(contactsType, target, callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    @Override
    public void queryContact(String contactsType, Callback<Contact> callback) {
        if(isInit()){
            accountManager.queryContact(contactsType, callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    /**
     * Only the init flag is checked; the contacts type is forwarded as given.
     */
    @Override
    public void deleteContact(String contactsType, Callback<Void> callback) {
        if(isInit()){
            accountManager.deleteContact(contactsType, callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    /**
     * The existOrNot flag is forwarded as given with the old and new tags; its effect is decided
     * in AccountManager.
     */
    @Override
    public void alterContact(String oldContactsTag, String newContactsTag, boolean existOrNot, Callback<Void> callback) {
        if(isInit()){
            accountManager.alterContact(oldContactsTag, newContactsTag, existOrNot, callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    /**
     * The skill list comes back as a SkillGuide through the callback.
     */
    @Override
    public void getSkills(Callback<SkillGuide> callback) {
        if(isInit()){
            hugoManager.getSkills(callback);
        }else{
            if(callback != null){
                callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
            }
        }
    }

    /**
     * The command is serialised with the shared Gson and sent as an OrdinaryMessage aimed at the
     * given device, with saveRecord(true). It calls the manager directly, so the non-empty
     * contents check in sendOrdinaryMessage does not run here. Once initialised, an empty device
     * code or a null command reports 30002.
     */
    @Override
    public void sendCommand(@NonNull String deviceCode, @NonNull Command command, Callback<Void> callback) {
        if(isInit() && !TextUtils.isEmpty(deviceCode) && command != null) {
            String jsonString = gson.toJson(command);
            SaiLogger.d("sendCommand", "commandInfo = " + jsonString);
            // APPOINT_DEVICE plus setDeviceCode direct the message to one device, and
            // saveRecord(true) is set on every command sent this way.
            OrdinaryMessage message = new OrdinaryMessage(OrdinaryMessage.Target.APPOINT_DEVICE, jsonString).setDeviceCode(deviceCode).saveRecord(true);
            communicationManager.sendOrdinaryMessage(message, callback);
        }else{
            if(callback != null){
                if(!isInit()){
                    callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
                }else{
                    if(TextUtils.isEmpty(deviceCode) || command == null){
                        callback.onFailure(new Error(30002, "Parameter wrong"));
                    }
                }
            }
        }
    }

    /**
     * An empty or null keyword is rejected with 30002 once initialised; otherwise the keyword goes
     * to the skill search unchanged.
     */
    @Override
    public void searchSkill(@NonNull String keyWord, Callback<SkillSearch> callback) {
        if(isInit() && !TextUtils.isEmpty(keyWord)){
            hugoManager.searchSkill(keyWord, callback);
        }else{
            if(callback != null){
                if(!isInit()){
                    callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
                }else{
                    if(TextUtils.isEmpty(keyWord)){
                        callback.onFailure(new Error(30002, "Parameter wrong"));
                    }
                }
            }
        }
    }

    /**
     * A null feedback is reported as 30002 when initialised, checked after the init test as in the
     * other validating methods.
     */
    @Override
    public void uploadUserFeedback(UserFeedback feedback, Callback<Void> callback) {
        if(isInit() && feedback != null){
            feedbackManager.uploadFeedback(feedback, callback);
        }else{
            if(callback != null){
                if(!isInit()){
                    callback.onFailure(new Error(30000, "Richard was not initialized successfully"));
                }else{
                    if(feedback == null){
                        callback.onFailure(new Error(30002, "Parameter wrong"));
                    }
                }
            }
        }
    }
}
