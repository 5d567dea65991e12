/*
 * Sets up logging, the app frame library, device-ID-driven SDKs, a Realm database and a signalling
 * client when the process starts. onCreate runs these steps in a fixed order. It stores the static
 * context and obtains the phone-state permission and device ID, which initialise the Richard SDK
 * and register an invite listener. It then initialises Migu, Realm and the signalling client. The
 * invite listener, the callback set, login and logout all share the m_agoraAPI client, which
 * initXinling creates and logs in only when a stored user exists. An incoming invite response is
 * answered over signalling, and any instant message opens the video chat screen.
 */
package com.peldelia.saiis;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.evraria.axframe.app.BaseApp;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.rich.czlylibary.sdk.MiguCzlySDK;
import com.selritec.azero.Callback;
import com.selritec.azero.LetterObserver;
import com.selritec.azero.Options;
import com.selritec.azero.Richard;
import com.selritec.azero.feedback.AccountLetter;
import com.peldelia.saiis.bean.daoBean.UserBean;
import com.peldelia.saiis.dao.UserDao;
import com.peldelia.saiis.data.model.ConverseModel;
import com.peldelia.saiis.ui.contact.video.VideoChatViewActivity;

import io.agora.AgoraAPIOnlySignal;
import io.agora.IAgoraAPI;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

public class MyApplication extends Application {


    /**
     * Holds the Application instance from onCreate so static callers can reach a context; it stays
     * null until onCreate runs.
     */
    private static Context mContext;
    /**
     * Public static value passed to login2 in loginXinling. This class never assigns it, so login2
     * gets whatever other code has set, starting from an empty string.
     */
    public static String deviceID = "";
    /**
     * Permissions checked, and requested if missing, before the device ID is read; only
     * READ_PHONE_STATE is listed.
     */
    private String[] mPerms = {Manifest.permission.READ_PHONE_STATE,};

    /**
     * Read from resources in initXinling and passed both to AgoraAPIOnlySignal.getInstance and to
     * login2.
     */
    private String appId;
    /**
     * Retry arguments for login2: 6 * 20 gives 120, passed together with a count of 12.
     */
    private int retry_time_in_s = 6 * 20;
    private int retry_count = 12;
    /**
     * Numeric uid passed to login2 and messageInstantSend; this class keeps it at 0.
     */
    private int uid = 0;
    /**
     * Signalling client used by the invite listener, the callback set, login and logout; it is
     * assigned only in initXinling, which must run before any of those use it.
     */
    private AgoraAPIOnlySignal m_agoraAPI;

    /**
     * App key handed to Richard.init through Options.setAppKey in initRichard.
     */
    private String richardReleaseKey = "YOUR_RELEASE_KEY";
    private String richarddebugKey = "YOUR_DEBUG_KEY";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Logger output uses the tag "resulttt", the same tag as the Log.e calls throughout this
        // class, so both show up under one log filter.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag("resulttt")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
        Log.e("resulttt", "~~~~~~~~~~~~~~~~~~~~~~~~~~~初始化~~~~~~~~~~~~~~~~~~~~~~~~~");
        // Set before any other initialisation so getContext works inside the callbacks registered
        // below.
        mContext = this;
        BaseApp.newBuilder().init(this)
                .setPrimaryDarkColor(getResources().getColor(R.color.colorPrimaryDark))
                .setBackgroundColor(getResources().getColor(R.color.colorBackground))
                .build();
        Utils.init(this);
        // If the permission is already held, this calls initFrame synchronously and registers the
        // invite listener before initXinling creates m_agoraAPI. Otherwise initFrame runs later
        // from the grant callback.
        getImeiByPermission();
        initMigu();
        initRealm();
        initXinling();
    }


    /**
     * Runs only after the phone-state permission is granted, with the device ID from getImei.
     */
    private void initFrame(String deviceID) {
        initRichard(deviceID);
        addInviteMsgListener();
    }


    private void initRealm() {
        // Makes the Realm file named SAIIS_REALM the default; a schema change that needs a
        // migration deletes the stored data rather than migrating it.
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("SAIIS_REALM").deleteRealmIfMigrationNeeded().build());
    }

    private void initMigu() {
        // Application.onCreate runs in every process of the app, so Migu is initialised only when
        // the current process name equals the package name; a null name from getProcessName skips
        // it.
        String processName = getProcessName(this);
        if (processName != null && getPackageName().equals(processName)) {
            MiguCzlySDK.getInstance().init(this).setSmartDeviceId("YOUR_SMART_DEVICE_ID")
                    .setUid("111111").setKey("YOUR_MIGU_KEY").setPhoneNum("11111111111");
        }
    }

    private void initRichard(String deviceID) {
        Log.e("resulttt", "imei=" + deviceID);
        // The SDK is skipped entirely below API 18 (JELLY_BEAN_MR2), and a null device ID is sent
        // as an empty user ID.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return;
        }
        // The result comes back through the callback and is only logged; nothing here waits for it
        // or records whether Richard is ready.
        Richard.init(this, new Options().setAppKey(richardReleaseKey).setUserId(deviceID == null ? "" : deviceID), new Callback<Void>() {
            @Override
            public void onSuccess(Void v) {
                Log.e("resulttt", "Richard init success");
            }

            @Override
            public void onFailure(com.selritec.azero.Error error) {
                Log.e("resulttt", "Richard init failure " + error);
            }
        });
    }

    private void getImeiByPermission() {
        // When the permission is missing, a request is made and the frame starts only from
        // onGranted. A denial shows a toast and leaves Richard and the invite listener
        // uninitialised.
        if (PermissionUtils.isGranted(mPerms)) {
            initFrame(getImei());
        } else {

            PermissionUtils.permission(mPerms).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    initFrame(getImei());
                }

                @Override
                public void onDenied() {
                    Toast.makeText(getApplicationContext(), R.string.warning_perssion_deny_serious, Toast.LENGTH_SHORT).show();
                }
            }).request();
        }
    }

    /**
     * Returns the telephony device ID when READ_PHONE_STATE is granted and an empty string
     * otherwise; TelephonyManager can itself return null, which initRichard turns into an empty
     * user ID.
     */
    public String getImei() {
        TelephonyManager tm = null;
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            tm = (TelephonyManager) getApplicationContext().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } else {
            return "";
        }
    }


    private void addInviteMsgListener() {
        // Registers one receiver on a ConverseModel. Each entry in a letter's contents is a JSON
        // string, tested first as an invite request and then as an invite response.
        ConverseModel converseModel = new ConverseModel();
        converseModel.addMsgReceiver(new LetterObserver<AccountLetter>() {
            @Override
            public void onReceive(AccountLetter accountLetter) {
                Log.e("resulttt", "InviteMsg接收到信息··0··" + accountLetter);
                Log.e("resulttt", "InviteMsg接收到信息··0··" + com.alibaba.fastjson.JSON.toJSONString(accountLetter));
                List<String> contents = accountLetter.getContents();
                // Letters are dropped unless a user is stored, because the response branch needs
                // that user's name and ID.
                UserBean rootUserBean = UserDao.searchFirst();
                if (rootUserBean == null) {
                    Log.e("resulttt", "InviteMsg接收到信息··0··用户没有登录");
                    return;
                }
                if (null != contents && (!contents.isEmpty() || contents.size() != 0)) {
                    for (int i = 0; i < contents.size(); i++) {
                        Log.e("resulttt", "InviteMsg接收到信息··-··" + contents.get(i));
                        String content = contents.get(i);
                        // A request is answered by sending a response to the letter's sender
                        // through a new ConverseModel, with an empty string as the second
                        // argument.
                        if (isRequest(content)) {//收到远程连接请求
                            Log.e("resulttt", "InviteMsg接收到信息··3··" + contents.get(i));
                            new ConverseModel().sendMsgBetweenDUserRsp(getApplicationContext(), "", accountLetter.getSenderAccountId());

                        } else if (isResponse(content)) {//收到远程连接回应
                            Log.e("resulttt", "InviteMsg接收到信息··4··" + contents.get(i));
                            // The invite extra is the formatted string resource filled with the
                            // stored user's name, the user ID and the literal "true", and it is
                            // sent with channelInviteUser2.
                            String extra =
                                    getResources().getString(R.string.invite_req_type_messsge, rootUserBean.getName(), rootUserBean.getUserId(), "true");
                            // peerAccount from the response JSON is the target of all three calls
                            // below: an instant message, a status query whose result is logged in
                            // onQueryUserStatusResult, and a channel invite.
                            String toPeerAccount = JSON.parseObject(content).get("peerAccount").toString();
                            Log.e("resulttt", "InviteMsg查询用户登录状态······");
                            m_agoraAPI.messageInstantSend(toPeerAccount, uid, "aaaaaaaxxxxx", "");
                            m_agoraAPI.queryUserStatus(toPeerAccount);
                            Log.e("resulttt", "InviteMsg 发送通话要求的extra内容····" + extra);
                            m_agoraAPI.channelInviteUser2("aaaaa", toPeerAccount, extra);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * 得到json后是属于 请求解析结果
     */
    private boolean isRequest(String responseJson) {
        // containsValue checks every top-level value, so any field equal to "cmd_invite_req"
        // qualifies, and boundAccountId must also be non-empty. For example,
        // {"type":"cmd_invite_req","boundAccountId":"u1"} counts as a request. The string is
        // parsed once for each test.
        return com.alibaba.fastjson.JSON.parseObject(responseJson).containsValue("cmd_invite_req") && !TextUtils.isEmpty(com.alibaba.fastjson.JSON.parseObject(responseJson).get("boundAccountId").toString());
    }

    /**
     * 得到json后是属于 回应解析结果
     */
    private boolean isResponse(String responseJson) {
        // Uses the same pattern as isRequest, matching the value "cmd_invite_rsp" and requiring a
        // non-empty peerAccount, which the caller reads again.
        return com.alibaba.fastjson.JSON.parseObject(responseJson).containsValue("cmd_invite_rsp") && !TextUtils.isEmpty(com.alibaba.fastjson.JSON.parseObject(responseJson).get("peerAccount").toString());
    }

    private void initXinling() {
        // The client instance is created whether or not a user is stored; login is attempted only
        // when UserDao returns a user, so an empty store stays logged out.
        appId = getResources().getString(
                R.string.agora_app_id);
        m_agoraAPI = AgoraAPIOnlySignal.getInstance(this, appId);

        UserBean accountInfo = UserDao.searchFirst();
        if (accountInfo == null) {
            Log.e("resulttt", "用户未登录，不登录信令");
            return;
        } else {
            loginXinling();
        }
    }

    public void addXinlingCallback() {
        // Replaces the client's callback set; most handlers only log or do nothing, and
        // onMessageInstantReceive is the one that changes the UI.
        m_agoraAPI.callbackSet(new IAgoraAPI.ICallBack() {

            @Override
            public void onLoginSuccess(int i, int i1) {
                Log.e("resulttt", "新版本onLoginSuccess");
            }

            @Override
            public void onReconnecting(int i) {

            }

            @Override
            public void onReconnected(int i) {

            }

            @Override
            public void onLoginFailed(int errorCode) {
                Log.e("resulttt", "onLoginFailed" + errorCode);
            }

            @Override
            public void onLogout(int i) {

            }

            @Override
            public void onChannelJoined(String channelId) {
                Log.e("resulttt", "自己加入频道onChannelJoined" + channelId);
            }

            @Override
            public void onChannelJoinFailed(String channelId, int ecode) {
                Log.e("resulttt", "onChannelJoinFailed" + channelId);
            }

            @Override
            public void onChannelLeaved(String channelID, int iCode) {
                Log.e("resulttt", "onChannelLeaved" + channelID);
            }

            @Override
            public void onChannelUserJoined(String account, int uid) {
                Log.e("resulttt", "其他用户加入频道回调 " + account);
            }

            @Override
            public void onChannelUserLeaved(String account, int uid) {
                Log.e("resulttt", "其他用户离开频道回调 " + account);
            }

            @Override
            public void onChannelQueryUserIsIn(String s, String s1, int i) {

            }

            @Override
            public void onInviteReceived(String channelID, String account, int uid, String extra) {
                Log.e("resulttt", "收到" + account + "发起的在通道" + channelID + "进行通话的邀请，Extra：" + extra);
            }

            @Override
            public void onInviteReceivedByPeer(String channelID, String account, int uid) {
                Log.e("resulttt", "对方 " + account + " 收到在" + channelID + "通道建立通话的邀请");
            }

            @Override
            public void onInviteAcceptedByPeer(String channelID, String account, int uid, String extra) {
                Log.e("resulttt", "接受呼叫");
            }

            @Override
            public void onInviteRefusedByPeer(String channelID, String account, int uid, String extra) {
                Log.e("resulttt", "对方已拒绝呼叫");
            }

            @Override
            public void onInviteFailed(String channelID, String account, int uid, int code, String extra) {
                Log.e("resulttt", "呼叫失败回调");
            }

            @Override
            public void onInviteEndByPeer(String channelID, String account, int uid, String extra) {
                Log.e("resulttt", "对方已结束呼叫回调 ");
            }

            @Override
            public void onInviteEndByMyself(String channelID, String account, int uid) {
                Log.e("resulttt", "本地已结束呼叫回调 ");
            }

            @Override
            public void onInviteMsg(String channelID, String account, int uid, String msgType, String msgGroupID, String msgData) {
                Log.e("resulttt", "本地已收到消息回调 (onInviteMsg) DTMF 消息???");
            }

            @Override
            public void onMessageSendError(String messageID, int ecode) {
                Log.e("resulttt", ecode + "onMessageSendError=" + messageID);
            }

            @Override
            public void onMessageSendProgress(String messageID, String peerAccount, String type, String reason) {

            }

            @Override
            public void onMessageSendSuccess(String messageID) {
                Log.e("resulttt", "消息发送成功onMessageSendSuccess=" + messageID);
            }

            @Override
            public void onMessageAppReceived(String messageID) {
                Log.e("resulttt", "消息接收成功onMessageAppReceived=" + messageID);
            }

            @Override
            public void onMessageInstantReceive(String account, int uid, String msg) {
                Log.e("resulttt", "接收方收到消息时接收方收到的回调onMessageInstantReceive=" + msg);
                // Every instant message opens VideoChatViewActivity whatever its content;
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // Application, not from an Activity context.
                Intent startZGService = new Intent(getContext(), VideoChatViewActivity.class);
                startZGService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startZGService);
            }

            @Override
            public void onMessageChannelReceive(String channelID, String account, int uid, String msg) {

            }

            @Override
            public void onMsg(String channelName, String account, String uid) {

            }

            @Override
            public void onError(String name, int ecode, String desc) {
            }

            @Override
            public void onQueryUserStatusResult(String account, String status) {
                Log.e("resulttt", account + ":" + status);
            }

            @Override
            public void onDbg(String accoun, byte[] b) {

            }

            @Override
            public void onUserAttrResult(String accoun, String name, String value) {

            }

            @Override
            public void onUserAttrAllResult(String accoun, String value) {

            }

            @Override
            public void onChannelQueryUserNumResult(String channelID, int error, int num) {

            }

            @Override
            public void onChannelAttrUpdated(String channelID, String name, String value, String action) {

            }

            @Override
            public void onInvokeRet(String error, String channelID, String req_id) {

            }

            @Override
            public void onLog(String txt) {

            }

            @Override
            public void onChannelUserList(String[] infos, int[] uids) {

            }

            @Override
            public void onBCCall_result(String callID, String parameters, String user) {
            }
        });
    }

    public void logout() {
        // Logs the signalling client out; m_agoraAPI must already exist from initXinling.
        m_agoraAPI.logout();
    }

    public void loginXinling() {
        // Requires UserDao to hold a user, which initXinling checks before calling. The callback
        // set is installed before login2 so login results reach onLoginSuccess or onLoginFailed.
        String account = UserDao.searchFirst().getUserId();
        Logger.e("信令登录account~~~~~~~~accountInfo.getAccountId()~~~~~~~" + account);
        addXinlingCallback();
        // Logs in with the stored user ID, a fixed token string, uid 0, the static deviceID, and
        // the retry values 120 and 12.
        m_agoraAPI.login2(appId, account, "_no_need_token", uid, deviceID, retry_time_in_s, retry_count);
    }

    private String getProcessName(Context context) {
        // Finds this process's name by matching the current pid against the running app processes.
        // It returns null when the list is null or no matching entry has a non-null name.
        List<ActivityManager.RunningAppProcessInfo> runningApps = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
            if (proInfo.pid == android.os.Process.myPid()) {
                if (proInfo.processName != null) {
                    return proInfo.processName;
                }
            }
        }
        return null;
    }

    /**
     * Returns the Application stored in onCreate, or null if called earlier.
     */
    public static Context getContext() {
        return mContext;
    }

}
