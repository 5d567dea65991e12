/*
 * Drives the app's start under Robolectric with READ_PHONE_STATE already granted, using
 * GrantedPhone as the application so that the permission and a released engine are in place before
 * MyApplication.onCreate runs. The single test waits for the SDK's init log and checks a skill
 * search. It then drives the first-run guide and the splash going to login with no session. After
 * a session is written to SharedPreferences and UserDao, it checks that the splash goes to the
 * main screen. The @After release keeps one test's engine out of the next.
 */
package com.peldelia.saiis.account;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.support.v4.view.ViewPager;

import com.evraria.axframe.helper.SpHelper;
import com.peldelia.saiis.AppDriver;
import com.peldelia.saiis.MyApplication;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.daoBean.UserBean;
import com.peldelia.saiis.dao.UserDao;
import com.peldelia.saiis.stub.backend.Backend;
import com.peldelia.saiis.ui.login.LoginActivity_;
import com.peldelia.saiis.ui.login.MainActivity_;
import com.peldelia.saiis.ui.login.SplashActivity;
import com.peldelia.saiis.utils.EncryUtils;
import com.selritec.azero.Callback;
import com.selritec.azero.Error;
import com.selritec.azero.Richard;
import com.selritec.azero.feedback.SkillSearch;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start with READ_PHONE_STATE granted: the SDKs, the first-run guide, the splash with and without a session. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void standIns() {
        AppDriver.startStandIns();
    }

    /** The SDK's engine is static: the next test's process starts without it. */
    @After
    public void endProcess() {
        Richard.release();
    }

    /** A fresh process (no speaker-cloud engine) on a phone where the user granted READ_PHONE_STATE at an earlier start. */
    public static class GrantedPhone extends MyApplication {
        @Override
        public void onCreate() {
            // Clears any engine left in the static SDK state, so onCreate starts from nothing.
            Richard.release();
            // Granted before super.onCreate, so the app's start already finds the permission held.
            shadowOf(this).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            super.onCreate();
        }
    }

    @Test
    @Config(application = GrantedPhone.class)
    public void grantedStartInitialisesTheSdkAndTheSplashRoutesByTheStoredSession() {
        Application app = AppDriver.app();
        // The log line under tag resulttt is the only sign of SDK init that the test waits on.
        AppDriver.waitUntil(() -> ShadowLog.getLogsForTag("resulttt").stream().anyMatch(l -> l.msg.equals("Richard init success")));
        // A one-slot array, because the anonymous callback can write to it; it holds either the
        // skill name or the Error, so a failure shows up as a mismatch in the assertion.
        Object[] found = new Object[1];
        Richard.searchSkill("天气", new Callback<SkillSearch>() {
            public void onSuccess(SkillSearch result) { found[0] = result.getSkillList().get(0).getSkill(); }
            public void onFailure(Error error) { found[0] = error; }
        });
        AppDriver.waitUntil(() -> found[0] != null);
        assertEquals("天气查询", found[0]);

        Activity guide = AppDriver.launch();
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.guide_vp)).getAdapter().getCount());
        guide.findViewById(R.id.btn_skip).performClick();
        // -1 is the default when the flag was never written, so the skip tap must have stored 1.
        assertEquals(1, SpHelper.getIntData(app, "is_first", "is_first", -1));
        assertEquals(SplashActivity.class, AppDriver.next().getClass());
        // Advances the clock so that the splash's delayed routing runs.
        AppDriver.idleFor(3000);
        assertEquals(LoginActivity_.class, AppDriver.next().getClass());

        // Element 0 of the result is used as the user id and element 1 as the token.
        String[] session = Backend.account("13900000101", EncryUtils.md5Decode("abc123"));
        SpHelper.putData(app, "user_id", "user_id", session[0], true);
        SpHelper.putData(app, "user_token", "user_token", session[1], true);
        UserBean user = new UserBean();
        user.setUserId(session[0]);
        user.setToken(session[1]);
        UserDao.addOrUpdate(user);
        // Relaunched with the session stored both in preferences and in UserDao.
        AppDriver.launch();
        assertEquals(SplashActivity.class, AppDriver.next().getClass());
        AppDriver.idleFor(3000);
        assertTrue(AppDriver.next() instanceof MainActivity_);
    }
}
