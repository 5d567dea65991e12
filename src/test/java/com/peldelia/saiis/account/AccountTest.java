/*
 * Drives the account screens end to end against Backend: registering with an SMS code, resetting a
 * password, logging in and opening the user agreement, each with its failure paths. The register
 * and reset flows start from codeSent, then read the sent code from Backend. Results are checked
 * in the app (toasts, error dialogs, SharedPreferences, the user table) and in Backend's account
 * record. Each test uses a phone number that no other test uses.
 */
package com.peldelia.saiis.account;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.peldelia.saiis.AppDriver;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.daoBean.UserBean;
import com.peldelia.saiis.dao.UserDao;
import com.peldelia.saiis.stub.backend.Backend;
import com.peldelia.saiis.ui.login.LoginActivity_;
import com.peldelia.saiis.ui.login.MainActivity_;
import com.peldelia.saiis.ui.login.PrivacyPolicyActivity;
import com.peldelia.saiis.utils.EncryUtils;

import io.agora.AgoraAPIOnlySignal;
import io.agora.IAgoraAPI;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.Scanner;

import static com.peldelia.saiis.account.Screens.errorDialog;
import static com.peldelia.saiis.account.Screens.kept;
import static com.peldelia.saiis.account.Screens.tap;
import static com.peldelia.saiis.account.Screens.text;
import static com.peldelia.saiis.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, reset a forgotten password, log in, read the agreement; and their error branches. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @BeforeClass
    public static void standIns() {
        AppDriver.startStandIns();
    }

    /** From the login screen's link to the register (type "0") or reset (type "1") screen, with a code sent to the phone. */
    private static Activity codeSent(Activity login, int link, String phone) {
        tap(login, link);
        Activity screen = AppDriver.next();
        type(screen, R.id.et_username, phone);
        tap(screen, R.id.rl_get_code);
        // Returns only once Backend has issued a code for the phone and the app has stored a
        // non-empty verification id, so callers can type the code straight away.
        AppDriver.waitUntil(() -> Backend.lastCode(phone) != null && !kept("user_verification_id").isEmpty());
        return screen;
    }

    @Test
    public void registerWithTheSmsCodeCreatesTheAccountAndReturnsToLogin() {
        String phone = "13900000201";
        Activity login = AppDriver.toLogin();
        Activity register = codeSent(login, R.id.tv_regester, phone);
        // Two seconds of looper time into the countdown, the label reads 58s, so it counts down
        // from 60. The get-code button stays disabled meanwhile.
        AppDriver.idleFor(2000);
        assertFalse(register.findViewById(R.id.rl_get_code).isEnabled());
        assertEquals("58s", text(register, R.id.tv_get_code));
        type(register, R.id.et_input_smscode, Backend.lastCode(phone));
        type(register, R.id.et_input_psd, "abc123");
        register.findViewById(R.id.cb_is_agree).performClick();
        tap(register, R.id.rl_regester_or_backpsd);
        AppDriver.waitUntil(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Backend keeps what the app sent, so the password arrives already passed through
        // EncryUtils.md5Decode rather than as typed.
        assertEquals(EncryUtils.md5Decode("abc123"), Backend.accountOf(phone).get("password").getAsString());
        assertEquals(Backend.accountOf(phone).get("userId").getAsString(), kept("user_id"));
        // Success finishes only the register screen; the login activity underneath stays open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerErrorsShowTheCodesMessages() {
        String known = "13900000202", fresh = "13900000203";
        Backend.account(known, EncryUtils.md5Decode("abc123"));
        Activity register = AppDriver.toLogin();
        tap(register, R.id.tv_regester);
        register = AppDriver.next();
        // A five-digit number fails the phone check before any request is made, so the toast is
        // asserted without waiting.
        type(register, R.id.et_username, "12345");
        tap(register, R.id.rl_get_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_username, known);
        tap(register, R.id.rl_get_code);
        AppDriver.waitUntil(() -> "该手机号已注册，请直接登录".equals(errorDialog()));

        // Lets any countdown started by the earlier request run out: tap asserts the button is
        // enabled, and 61 s covers a countdown from 60.
        AppDriver.idleFor(61000);
        type(register, R.id.et_username, fresh);
        tap(register, R.id.rl_get_code);
        AppDriver.waitUntil(() -> Backend.lastCode(fresh) != null);
        type(register, R.id.et_input_psd, "abc123");
        // Before a code is typed and the box is ticked, the submit button is disabled, so tapping
        // it here would fail.
        assertFalse(register.findViewById(R.id.rl_regester_or_backpsd).isEnabled());
        // Types a code that surely differs from the one sent: if Backend sent 000000 the test
        // types 111111, otherwise it types 000000.
        type(register, R.id.et_input_smscode, Backend.lastCode(fresh).equals("000000") ? "111111" : "000000");
        register.findViewById(R.id.cb_is_agree).performClick();
        tap(register, R.id.rl_regester_or_backpsd);
        AppDriver.waitUntil(() -> "验证码错误".equals(errorDialog()));

        // A password of spaces fails the app's own check before any request, and none of the
        // attempts may have created the fresh account.
        type(register, R.id.et_input_psd, "   ");
        tap(register, R.id.rl_regester_or_backpsd);
        assertEquals("密码只能由字母和数字组成", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.accountOf(fresh));
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithTheNewOne() {
        String phone = "13900000204";
        Backend.account(phone, EncryUtils.md5Decode("old123"));
        Activity login = AppDriver.toLogin();
        // The reset flow reuses this screen but hides ll_notice, and its submit is enabled without
        // the agreement box being ticked.
        Activity reset = codeSent(login, R.id.rl_back_psd, phone);
        assertEquals(View.GONE, reset.findViewById(R.id.ll_notice).getVisibility());
        type(reset, R.id.et_input_smscode, Backend.lastCode(phone));
        type(reset, R.id.et_input_psd, "new456");
        tap(reset, R.id.rl_regester_or_backpsd);
        AppDriver.waitUntil(reset::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(EncryUtils.md5Decode("new456"), Backend.accountOf(phone).get("password").getAsString());

        // The login activity left under the reset screen is used again, and the new password must
        // get past it to the main screen.
        type(login, R.id.et_username, phone);
        type(login, R.id.et_psd, "new456");
        tap(login, R.id.rl_login);
        assertTrue(AppDriver.next() instanceof MainActivity_);
    }

    @Test
    public void logInStoresTheSessionSignsInToSignallingAndOpensTheMainScreen() {
        String phone = "13900000205";
        Activity main = AppDriver.loginAs(phone, "abc123");
        assertTrue(main instanceof MainActivity_);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        String userId = Backend.accountOf(phone).get("userId").getAsString();
        assertEquals(userId, kept("user_id"));
        // The token kept in SharedPreferences must be a session Backend holds as live, and the
        // same token and user id must be in the first row of the user table.
        assertTrue(Backend.live(kept("user_token")));
        UserBean user = UserDao.searchFirst();
        assertEquals(userId, user.getUserId());
        assertEquals(kept("user_token"), user.getToken());
        // A separate client's query must report the user's status as 1, which shows that logging
        // in also signed the app in to signalling.
        assertEquals("1", signalling(userId));
    }

    /** The status ("1" online) the signalling stand-in gives for an account, asked by a client of its own. */
    private static String signalling(String account) {
        String[] status = new String[1];
        IAgoraAPI probe = AgoraAPIOnlySignal.getInstance(AppDriver.app(), "");
        // A dynamic proxy implements the whole callback interface: it records argument 1 of
        // onQueryUserStatusResult and returns null from every call.
        probe.callbackSet((IAgoraAPI.ICallBack) Proxy.newProxyInstance(IAgoraAPI.ICallBack.class.getClassLoader(),
                new Class<?>[]{IAgoraAPI.ICallBack.class}, (p, method, args) -> {
                    if (method.getName().equals("onQueryUserStatusResult")) status[0] = (String) args[1];
                    return null;
                }));
        // The probe logs in under its own name, probe- followed by the account, which differs from
        // the account it queries.
        probe.login2("", "probe-" + account, "", 0, "", 0, 0);
        probe.queryUserStatus(account);
        AppDriver.waitUntil(() -> status[0] != null);
        probe.logout();
        return status[0];
    }

    @Test
    public void logInErrorsShowTheCodesMessages() {
        String phone = "13900000206";
        Backend.account(phone, EncryUtils.md5Decode("abc123"));
        Activity login = AppDriver.toLogin();
        type(login, R.id.et_username, "12345");
        type(login, R.id.et_psd, "abc123");
        tap(login, R.id.rl_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_username, phone);
        type(login, R.id.et_psd, "wrong1");
        tap(login, R.id.rl_login);
        AppDriver.waitUntil(() -> "手机号或密码错误".equals(errorDialog()));

        // The earlier password stays typed and only the number changes, to one Backend never
        // registered, which gives a different dialog.
        type(login, R.id.et_username, "13900000207");
        tap(login, R.id.rl_login);
        AppDriver.waitUntil(() -> "手机号错误或未注册".equals(errorDialog()));
        // None of the failed logins stored a token, and the login screen is still open.
        assertEquals("", kept("user_token"));
        assertTrue(login instanceof LoginActivity_ && !login.isFinishing());
    }

    @Test
    public void theAgreementLinkShowsTheBundledAgreement() throws Exception {
        Activity register = AppDriver.toLogin();
        tap(register, R.id.tv_regester);
        register = AppDriver.next();
        tap(register, R.id.ll_agreement);
        Activity agreement = AppDriver.next();
        assertEquals(PrivacyPolicyActivity.class, agreement.getClass());
        String url = shadowOf((WebView) agreement.findViewById(R.id.wb_privacy_policy)).getLastLoadedUrl();
        assertEquals("file:///android_asset/UserAgreement", url);
        try (InputStream page = agreement.getAssets().open(url.substring("file:///android_asset/".length()))) {
            // A Scanner with the \A delimiter reads the whole stream as one token, so contains
            // checks the full page.
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("用户协议"));
        }
    }
}
