/*
 * Checks the main screen after a real login: that its tabs switch the pager, that Back asks once
 * before exiting, and that an expired token sends the user back to login. tab() taps a navigation
 * item and asserts that the pager moved to the same index.
 */
package com.peldelia.saiis.account;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.peldelia.saiis.AppDriver;
import com.peldelia.saiis.R;
import com.peldelia.saiis.stub.backend.Backend;
import com.peldelia.saiis.ui.login.LoginActivity_;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.peldelia.saiis.account.Screens.kept;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main shell's tabs and Back, and the return to login when the token expires. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    @BeforeClass
    public static void standIns() {
        AppDriver.startStandIns();
    }

    private static void tab(Activity main, int index) {
        ((ViewGroup) main.findViewById(R.id.navigation)).getChildAt(index).performClick();
        assertEquals(index, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void tabsSwitchForAnAccountWithoutASpeakerAndDoubleBackExits() {
        Activity main = AppDriver.loginAs("13900000601", "abc123");
        // Waits for the first tab's content for an account without a speaker before any tab is
        // switched.
        AppDriver.waitUntil(() -> AppDriver.texts(main).contains("添加音箱") && AppDriver.texts(main).contains("晚风小镇"));
        tab(main, 1);
        AppDriver.waitUntil(() -> AppDriver.texts(main).contains("娱乐"));
        tab(main, 2);
        AppDriver.waitUntil(() -> AppDriver.texts(main).contains("用户0601"));
        tab(main, 0);
        AppDriver.idleFor(1000);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The toast is posted rather than shown at once, so the clock moves 100 ms before it is
        // read.
        AppDriver.idleFor(100);
        assertEquals("在按一次退出应用", Screens.toast());
        assertFalse(main.isFinishing());
        // A second Back, with no clock moved since the first, finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void anExpiredTokenLeadsBackToLoginWithItsToast() {
        Activity main = AppDriver.loginAs("13900000602", "abc123");
        AppDriver.idleFor(1000);
        // Expires the session in Backend; the requests made on switching to tab 2 then fail, which
        // returns the app to login.
        Backend.expire(kept("user_id"));
        tab(main, 2);
        assertEquals(LoginActivity_.class, AppDriver.next().getClass());
        AppDriver.waitUntil(() -> ShadowToast.showedToast("账号过期,请重新登录"));
        assertTrue(main.isFinishing());
        // the expired calls still end: the bind list's failure builds the my tab's pager
        AppDriver.waitUntil(() -> ((ViewPager) main.findViewById(R.id.vp_machine)).getAdapter() != null);
    }
}
