/*
 * Walks a fresh install from the launcher activity through the guide and the splash to login,
 * checking each screen's class and saving a picture of it. The guide is moved to page index 2
 * before its button is tapped, and the splash is given 3 s of looper time before the next started
 * activity must be the login screen.
 */
package com.peldelia.saiis;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.peldelia.saiis.ui.login.GuideActivity;
import com.peldelia.saiis.ui.login.LoginActivity_;
import com.peldelia.saiis.ui.login.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the app from its launcher on a fresh install, as a user sees it. Each screen's class and
 * texts are printed and its picture is written to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @BeforeClass
    public static void standIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void freshInstallGoesFromGuideThroughSplashToLogin() {
        Activity guide = AppDriver.launch();
        assertTrue(guide instanceof GuideActivity);
        AppDriver.show(guide);
        ViewPager pages = guide.findViewById(R.id.guide_vp);
        pages.setCurrentItem(2);
        AppDriver.idleFor(500);
        AppDriver.show(guide);
        guide.findViewById(R.id.guide_btn).performClick();

        Activity splash = AppDriver.next();
        assertEquals(SplashActivity.class, splash.getClass());
        AppDriver.show(splash);
        // Advances the main looper's clock by 3 s so that delayed work the splash posted comes
        // due; next() on its own only idles and never moves the clock.
        AppDriver.idleFor(3000);

        Activity login = AppDriver.next();
        assertEquals(LoginActivity_.class, login.getClass());
        AppDriver.show(login);
    }
}
