/*
 * Fronts the native SaiPRJNI client and groups its requests into public inner controllers by area:
 * accounts, authentication, device binding, messaging, feedback, semantics and smart devices.
 * Every request follows one pattern. If networkAvailable is true and the native call returns true,
 * the reply later reaches the PRCallback through on_message. Otherwise the callback's onFailure
 * gets NETWORK_ERROR immediately, on the calling thread. The constructor subscribes to the
 * monitor, init must run before any request that sends the stored app key, and release
 * unsubscribes and frees the native client.
 */
package com.selritec.azero.internal;

import android.support.annotation.NonNull;

import com.selritec.azero.utils.SaiLogger;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import org.sytario.pushservice.SaiJNIAccountType;
import org.sytario.pushservice.SaiJNIDeviceType;
import org.sytario.pushservice.SaiPRJNI;
import org.sytario.pushservice.SaiPRJNIPicture;

public final class PRController {
    private static final String TAG = "PRController";

    /**
     * tool supporting native function
     */
    private SaiPRJNI saiPRJNI;

    /**
     * Set true in the constructor, so requests are attempted before the monitor reports anything;
     * after that only the listener below changes it.
     */
    private boolean networkAvailable;

    private NetworkMonitor monitor;

    /**
     * A WiFi or mobile event marks the network usable and a loss marks it unusable; whichever
     * event arrived last decides.
     */
    private NetworkListener networkListener = new NetworkListener() {
        @Override
        public void onWifiConnected() {
            networkAvailable = true;
        }

        @Override
        public void onMobileCellularConnected() {
            networkAvailable = true;
        }

        @Override
        public void onLostNetwork() {
            networkAvailable = false;
        }
    };

    /**
     * Null until init; login, resetPassword, signup, sendSMSVerification and the device token
     * request all pass this field to the native layer.
     */
    private String appKey;

    /**
     * account related operation have been encapsulated
     */
    public AccountController accountController;

    public AuthenticatorController authenticatorController;

    public BoundRelationController boundRelationController;

    public CommunicationController communicationController;

    public FeedbackController feedbackController;

    public HugoController hugoController;
    
    public SmartController smartController;

    /**
     * when service instance is created, controllers will be created too
     */
    public PRController(@NonNull NetworkMonitor monitor) {
        saiPRJNI = new SaiPRJNI();
        networkAvailable = true;
        // requireNonNull makes a null monitor fail here with a NullPointerException instead of
        // later at addListener.
        this.monitor = Objects.requireNonNull(monitor);
        this.monitor.addListener(this.networkListener);

        // The controllers are inner classes that share this instance's saiPRJNI, networkAvailable
        // and appKey, so they see changes made by init and by the network listener.
        accountController = new AccountController();
        authenticatorController = new AuthenticatorController();
        boundRelationController = new BoundRelationController();
        communicationController = new CommunicationController();
        feedbackController = new FeedbackController();
        hugoController = new HugoController();
        smartController = new SmartController();
    }


    /**
     * Init the saiPRJNI client
     */
    public void init(@NonNull String appKey, boolean useStagingServers) {
        this.appKey = appKey;
        // Storing the key does not contact any server; the staging flag is handed to the native
        // client, and getVersion only feeds the debug log.
        saiPRJNI.useStagingServers(useStagingServers);
        SaiLogger.d(TAG, "Native version: " + saiPRJNI.getVersion());
    }

    public void release() {
        // Frees the native client first, then detaches the network listener and drops the monitor,
        // so afterwards this instance has neither a monitor nor a live native client.
        saiPRJNI.release();
        this.monitor.removeListener(this.networkListener);
        this.monitor = null;
    }

    public boolean enableLog(boolean en) {
        return saiPRJNI.enable_log(en);
    }

    public void uploadLogFile(@NonNull String file, @NonNull PRCallback callback) {
        // Pattern used by every request below. Because && short-circuits, the native call is
        // skipped while networkAvailable is false; when it is true, a native return of false also
        // leads to NETWORK_ERROR. Example: offline gives false && skipped, the negation is true,
        // and onFailure(30024, NETWORK_ERROR_MSG) runs directly on the caller's thread, not posted
        // to the main thread as PRCallback.on_message does.
        if (!(networkAvailable && saiPRJNI.upload_log_file(file, callback))) {
            callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
        }
    }


    public class BoundRelationController {
        public void bindDevice(@NonNull String deviceID, @NonNull PRCallback callback) {
            // deviceID is forwarded unchanged; this layer makes no format or empty check.
            if (!(networkAvailable && saiPRJNI.bind_device(deviceID, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void unbindDevice(@NonNull String deviceID, @NonNull PRCallback callback) {
            if (!(networkAvailable && saiPRJNI.unbind_device(deviceID, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void getBoundRelations(@NonNull PRCallback callback) {
            if (!(networkAvailable && saiPRJNI.query_bind_devices(callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        /**
         * Both the device ID and the new name pass to the native rename as given.
         */
        public void renameDevice(@NonNull String deviceID, @NonNull String name, @NonNull PRCallback callback) {
            if (!(networkAvailable && saiPRJNI.rename_device(deviceID, name, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }
    }

    public class AuthenticatorController {
        public void getVerificationInfo(@NonNull PRCallback callback) {
            if (!(networkAvailable && saiPRJNI.get_bind_verification(callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void authenticate(@NonNull String username, @NonNull String password, Map<String, String> properties, @NonNull PRCallback callback) {
            if (callback == null) {
                SaiLogger.d("authenticate", "callback is null");
            } else {
                SaiLogger.d("authenticate", "callback not null" + callback);
            }

            // User properties reach the native client before the network check, so they are set
            // even when the token request is then refused as offline; a null map skips the call.
            if (properties != null) {
                saiPRJNI.setUserProperties(properties);
                SaiLogger.d("authenticate", "property not null && finished setUserProperties");
            }

            SaiLogger.d("authenticate", "start get deviceToken");

            // Requests a device token as the app device type, sending the key stored by init
            // together with the given credentials.
            if (!(networkAvailable && saiPRJNI.get_device_token(
                    SaiJNIDeviceType.SAI_PR_JNI_DEVICE_APP, appKey, username, password, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }
    }


    public class AccountController {
        public void alterContact(@NonNull String accountID, @NonNull String name, boolean isStar, @NonNull PRCallback callback) {
            if (!(networkAvailable && saiPRJNI.profile_addressbook_alter(accountID, name, isStar, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void deleteContact(@NonNull String contactID, @NonNull PRCallback callback) {
            if (!(networkAvailable && saiPRJNI.profile_addressbook_delete(contactID, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void createContact(@NonNull String name, @NonNull String phoneNumber, @NonNull String accountId, boolean isStarred, @NonNull PRCallback callback) {
            // isStarred travels as text: String.valueOf gives "true" or "false".
            if (!(networkAvailable && saiPRJNI.profile_addressbook_add(name, phoneNumber, accountId, String.valueOf(isStarred), callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void applyForFriend(@NonNull String accountId, String customMsg, @NonNull PRCallback callback) {
            if (!(networkAvailable && saiPRJNI.profile_addressbook_invite(accountId, customMsg, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void acceptFriendApply(@NonNull String accountID, @NonNull PRCallback callback) {
            if (!(networkAvailable && saiPRJNI.profile_addressbook_accept_inviter(accountID, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        /**
         * page and perNum go unchanged to the native listing; no range check happens here.
         */
        public void getFriendApplyList(int page, int perNum, @NonNull PRCallback callback) {
            if (!(networkAvailable && saiPRJNI.profile_addressbook_inviters_getting(page, perNum, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void queryContact(@NonNull String accountID, @NonNull PRCallback callback) {
            if (!(networkAvailable && saiPRJNI.profile_addressbook_account_id_find("", accountID, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        /**
         * This overload of queryContact looks up by phone number and country code instead of by
         * account ID.
         */
        public void queryContact(@NonNull String phoneNumber, @NonNull String countryCode, @NonNull PRCallback callback) {
            if (!(networkAvailable && saiPRJNI.profile_addressbook_phone_find(phoneNumber, countryCode, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void getAddressbook(int page, int perNum, @NonNull PRCallback callback) {
            // Same paging pass-through as getFriendApplyList; page and perNum are not validated
            // here.
            if (!(networkAvailable && saiPRJNI.profile_addressbook_list_getting(page, perNum, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void getProfileInfo(@NonNull PRCallback callback) {
            if (!(networkAvailable && saiPRJNI.profile_information_getting(callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void updateProfileInfo(@NonNull String categary, @NonNull String key, @NonNull int value, @NonNull PRCallback callback) {
            // value is an int turned into text by String.valueOf, so 5 becomes "5"; @NonNull on a
            // primitive has no effect.
            if (!(networkAvailable && saiPRJNI.profile_information_update(categary, key, String.valueOf(value), callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void uploadHeadPortrait(@NonNull byte[] imageData, @NonNull PRCallback callback) {
            // The image bytes go to the native upload as they are; no size or format check happens
            // here.
            if (!(networkAvailable && saiPRJNI.profile_information_picture_upload(imageData, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void logout(@NonNull PRCallback callback) {
            if (!(networkAvailable && saiPRJNI.logout(callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void login(@NonNull String username, @NonNull String password, @NonNull String verificationCode, @NonNull PRCallback callback) {
            // Sends the app key stored by init along with the credentials and the verification
            // code.
            if (!(networkAvailable && saiPRJNI.login(appKey, username, password, verificationCode, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void resetPassword(@NonNull String phoneNumber, @NonNull String password, @NonNull PRCallback callback) {
            if (!(networkAvailable && saiPRJNI.reset_password(appKey, phoneNumber, password, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void signup(@NonNull String phoneNumber, @NonNull String verificationCode, @NonNull PRCallback callback) {
            // Registers with the user account type fixed, so callers cannot pick another type.
            if (!(networkAvailable && saiPRJNI.signup(appKey, phoneNumber, verificationCode, SaiJNIAccountType.SAI_PR_JNI_ACCOUNT_USER, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void sendSMSVerification(@NonNull String phoneNumber, @NonNull String byVoice, @NonNull PRCallback callback) {
            // byVoice is a String, not a boolean, and passes unchanged together with the stored
            // app key.
            if (!(networkAvailable && saiPRJNI.send_verify_code_force(appKey, phoneNumber, byVoice, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }
    }

    public class CommunicationController {
        public void getRecords(@NonNull String json, @NonNull PRCallback callback) {
            // Each messaging method takes a prebuilt JSON string and forwards it to its native v2
            // call without parsing it here.
            if (!(networkAvailable && saiPRJNI.query_v2(json, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void getMessages(@NonNull String request, @NonNull PRCallback callback) {
            if (!(networkAvailable && saiPRJNI.get_sync_v2(request, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void updateContent(@NonNull String requestJson, @NonNull PRCallback callback) {
            if (!(networkAvailable && saiPRJNI.update_sync_v2(requestJson, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void deleteRecord(@NonNull String requestJson, @NonNull PRCallback callback) {
            if (!(networkAvailable && saiPRJNI.delete_sync_v2(requestJson, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void sendMessage(@NonNull String requestJson, @NonNull PRCallback callback) {
            if (!(networkAvailable && saiPRJNI.sync_v2(requestJson, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void establishConnection(@NonNull PRCallback callback) {
            // Starts the native listen with this callback, and its replies come back through
            // on_message like any other request.
            if (!(networkAvailable && saiPRJNI.listen_v2(callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }
    }

    public class SmartController {
        public void ctrlSmartDevice(@NonNull String requestJson, @NonNull PRCallback callback) {
            // requestJson is forwarded unparsed to the native device control call.
            if (!(networkAvailable && saiPRJNI.control_idevices(requestJson, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void getSmartDevices(@NonNull PRCallback callback) {
            if (!(networkAvailable && saiPRJNI.query_idevices(callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }
    }

    public class HugoController {
        public void getSemantics(@NonNull String query, @NonNull PRCallback callback) {
            if (!(networkAvailable && saiPRJNI.semantic(query, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void searchSkill(String requestJson, @NonNull PRCallback callback) {
            if (!(networkAvailable && saiPRJNI.query_skill(requestJson, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void getCategories(@NonNull PRCallback callback) {
            if (!(networkAvailable && saiPRJNI.get_categories(callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }

        public void getGuideSkills(@NonNull PRCallback callback) {
            if (!(networkAvailable && saiPRJNI.get_skills(callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }
    }

    public class FeedbackController {
        public void uploadUserFeedback(String appKey, ArrayList<SaiPRJNIPicture> pictureList, @NonNull PRCallback callback) {
            // Uses the appKey argument, not the key stored by init, and passes pictureList
            // unchanged.
            if (!(networkAvailable && saiPRJNI.upload_user_feedback(appKey, pictureList, callback))) {
                callback.onFailure(ErrorDef.NETWORK_ERROR, ErrorDef.NETWORK_ERROR_MSG);
            }
        }
    }

}
