/*
 * Drives the app's speaker screens under Robolectric from login onwards: the my tab's cards,
 * adding a speaker over BLE against a Speaker peripheral, switching the active speaker, firmware
 * upgrade, renaming and unbinding, each checked against Backend's records. open() builds screens
 * from the intents the app starts and keeps them in opened. Every poll of waitFor first calls
 * pump(), which does Android's share: it starts or restarts BluetoothLeService, destroys finishing
 * screens, publishes the unfinished screens as running tasks and lets the speaker advertise. These
 * helpers share the static fields within one test; tearDown resets them and destroys screens
 * newest first.
 */
package com.peldelia.saiis.box;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.evraria.axframe.helper.SpHelper;
import com.google.gson.JsonObject;
import com.peldelia.saiis.AppDriver;
import com.peldelia.saiis.R;
import com.peldelia.saiis.stub.backend.Backend;
import com.peldelia.saiis.ui.box.BoxAddSuccessActivity_;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.BluetoothLeService;
import com.peldelia.saiis.ui.fragment.MainFramgent;
import com.peldelia.saiis.ui.fragment.MyFramgent;
import com.peldelia.saiis.ui.login.MainActivity_;
import com.peldelia.saiis.utils.EncryUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BoxJobsTest {
    /**
     * Shared by login and userId, so the user id looked up through Backend.account belongs to the
     * account that was logged in.
     */
    private static final String PASSWORD = "abc123";
    /**
     * Controllers of every screen that open() built, in opening order; pump destroys the finishing
     * ones and tearDown walks the list in reverse.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Built by pump from the first BluetoothLeService intent, and rebuilt only when the service
     * has stopped itself.
     */
    private static ServiceController<BluetoothLeService> ble;
    /**
     * Kept apart from opened because login, not open(), produced it, so tearDown destroys it
     * through Instrumentation.
     */
    private static Activity mainScreen;
    /**
     * Set only by the add-speaker tests; while non-null, pump makes it advertise on every poll.
     */
    private static Speaker speaker;

    @BeforeClass
    public static void standIns() {
        AppDriver.startStandIns();
    }

    @After
    public void tearDown() {
        // Newest first, so a screen goes down before the screens that opened it.
        Collections.reverse(opened);
        for (ActivityController<?> c : opened) {
            try {
                // A failure on one screen is swallowed so that the remaining screens are still
                // torn down.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        opened.clear();
        if (mainScreen != null) new Instrumentation().callActivityOnDestroy(mainScreen);
        mainScreen = null;
        // Nulled after destroy so that the next test's pump builds a fresh service.
        if (ble != null) ble.destroy();
        ble = null;
        // Stops pump from advertising a speaker from the previous test.
        speaker = null;
    }

    @Test
    public void myTabShowsTheWelcomeCardThenTheActiveSpeakersCard() {
        Activity main = login("13900090101", PASSWORD);
        tab(main, 2);
        // A new account has nothing bound, so the only card is the welcome one.
        waitFor(() -> cards(main).equals(Collections.singletonList("welcome")));
        String userId = userId("13900090101");
        // Binds two speakers on the backend alone, with no app screen involved, so the tab has to
        // reload to see them.
        Backend.bind(userId, "AA:00:00:00:01:01", "speaker_sai_minidot", "客厅音箱");
        Backend.bind(userId, "AA:00:00:00:01:02", "speaker_sai_minipod", "卧室音箱");
        // Leaving the my tab and coming back makes it reload the bind list.
        tab(main, 0);
        tab(main, 2);
        // Only one card is expected: the first-bound speaker, not both.
        waitFor(() -> cards(main).equals(Collections.singletonList("客厅音箱")));
    }

    @Test
    public void addSpeakerOverBleNamesAndBindsIt() {
        Activity main = login("13900090102", PASSWORD);
        // Two networks in range, so pickWifi has to choose among them in the dialog.
        speaker = new Speaker("小声音箱Mini-7F3A", "AA:BB:CC:00:7F:3A", "speaker_sai_minidot").network("HomeWifi", "secret88").network("Cafe", "latte123").powerOn();
        Activity wifi = toWifi(main, "小声音箱Mini");
        pickWifi(wifi, "HomeWifi", "secret88");
        wifi.findViewById(R.id.ly_select_remember).performClick();
        wifi.findViewById(R.id.tv_connect_bt).performClick();
        Activity name = provision();
        // Speaker.joined is set only when the written password matches that network's.
        assertEquals("HomeWifi", speaker.joined);
        assertEquals("secret88", AppDriver.app().getSharedPreferences("WIFI_INFO", Context.MODE_PRIVATE).getString("HomeWifi", null));
        ((TextView) name.findViewById(R.id.ced_box_name)).setText("客厅音箱");
        name.findViewById(R.id.tv_connect_bt).performClick();
        Activity added = open();
        JsonObject bound = Backend.devices(userId("13900090102")).get(0);
        // Name, runtimeInfo.deviceSN and productId are joined with bars so that one assertion
        // compares all three.
        assertEquals("客厅音箱|AA:BB:CC:00:7F:3A|speaker_sai_minidot", bound.get("name").getAsString() + "|"
                + bound.getAsJsonObject("runtimeInfo").get("deviceSN").getAsString() + "|" + bound.get("productId").getAsString());
        added.findViewById(R.id.tv_connect_bt).performClick();
        // The success screen's button must start the main screen and finish itself.
        Intent back = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), back.getComponent().getClassName());
        assertTrue(added.isFinishing());
        // Both the my tab card and the home title must now show the chosen name.
        waitFor(() -> cards(main).equals(Collections.singletonList("客厅音箱")) && "客厅音箱".equals(title(main)));
    }

    @Test
    public void wrongWifiPasswordBindsNothingAndTheRetryCanSkipNaming() {
        Activity main = login("13900090103", PASSWORD);
        speaker = new Speaker("小声AI音箱灯-01", "AA:BB:CC:00:00:01", "speaker_sai_minipod").network("HomeWifi", "secret88").network("Cafe", "latte123").powerOn();
        Activity wifi = toWifi(main, "小声AI音箱灯");
        // The speaker answers errorcode=2 for this password, so nothing joins and nothing binds.
        pickWifi(wifi, "HomeWifi", "wrong-one");
        wifi.findViewById(R.id.tv_connect_bt).performClick();
        Activity connect = open();
        // Gives the GATT exchange and the app's reaction time to run before the toast is awaited.
        AppDriver.idleFor(3000);
        waitFor(() -> "用户名或密码有误,请重新输入！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Backend.devices(userId("13900090103")).isEmpty());
        assertEquals(null, speaker.joined);
        // Backing out of the connect screen leaves the Wi-Fi screen, which was never finished, for
        // the retry.
        connect.onBackPressed();
        ((TextView) wifi.findViewById(R.id.edt_wifi_psd)).setText("secret88");
        wifi.findViewById(R.id.tv_connect_bt).performClick();
        Activity name = provision();
        name.findViewById(R.id.tv_second_bt).performClick();
        assertEquals(BoxAddSuccessActivity_.class, open().getClass());
        List<JsonObject> bound = Backend.devices(userId("13900090103"));
        assertEquals(1, bound.size());
        assertEquals("小声AI音箱灯", bound.get(0).get("name").getAsString());
    }

    @Test
    public void theOnlyNetworkInRangeCanBePicked() {
        Activity main = login("13900090109", PASSWORD);
        speaker = new Speaker("小声音箱Mini-0A0B", "AA:BB:CC:00:0A:0B", "speaker_sai_minidot").network("HomeWifi", "secret88").powerOn();
        Activity wifi = toWifi(main, "小声音箱Mini");
        pickWifi(wifi, "HomeWifi", "secret88");
        wifi.findViewById(R.id.tv_connect_bt).performClick();
        provision();
        assertEquals("HomeWifi", speaker.joined);
    }

    @Test
    public void openingASpeakersSettingsTabMakesItTheActiveOne() {
        String userId = userId("13900090104");
        // bind returns the device id, which is compared later with the active device and the
        // DEVICE_ID preference.
        String first = Backend.bind(userId, "AA:00:00:00:04:01", "speaker_sai_minidot", "客厅音箱");
        String second = Backend.bind(userId, "AA:00:00:00:04:02", "speaker_sai_minipod", "书房音箱");
        Activity main = login("13900090104", PASSWORD);
        Activity settings = settings(main);
        assertTrue(texts(settings).containsAll(Arrays.asList("客厅音箱", "书房音箱")));
        // The first-bound speaker starts out as the active one.
        waitFor(() -> first.equals(active(userId)));
        click(settings.getWindow().getDecorView(), "书房音箱");
        // Both the backend's active flag and the app's DEVICE_ID preference must follow the tapped
        // tab.
        waitFor(() -> second.equals(active(userId)) && second.equals(SpHelper.getData(main, "DEVICE_ID", "DEVICE_ID", "")));
        settings.onBackPressed();
        waitFor(() -> cards(main).equals(Collections.singletonList("书房音箱")) && "书房音箱".equals(title(main)));
        // Opens the light screen of the speaker that is now active.
        click(main.getWindow().getDecorView(), "幻彩灯");
        open().findViewById(R.id.sw_normal).performClick();
        // The switch must reach only the second speaker's light state; the first one's stays
        // empty.
        waitFor(() -> "ON".equals(Backend.light(second).get("light.power")));
        assertTrue(Backend.light(first).isEmpty());
    }

    @Test
    public void firmwareUpdateIsOfferedAndSent() {
        String userId = userId("13900090105");
        Backend.bind(userId, "AA:00:00:00:05:01", "speaker_sai_minidot", "客厅音箱");
        Activity settings = settings(login("13900090105", PASSWORD));
        // The update mark appears once the app learns of a newer firmware.
        waitFor(() -> settings.findViewById(R.id.view_is_updata).getVisibility() == View.VISIBLE);
        settings.findViewById(R.id.ly_upgrade_set).performClick();
        Activity upgrade = open();
        // The upgrade screen lists both the current version and the offered one.
        assertTrue(texts(upgrade).containsAll(Arrays.asList("1.0.0", "1.2.0")));
        upgrade.findViewById(R.id.tv_connect_bt).performClick();
        waitFor(() -> "升级成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1.2.0", Backend.devices(userId).get(0).getAsJsonObject("runtimeInfo").get("firmwareVersion").getAsString());
    }

    @Test
    public void renamedSpeakerShowsItsNewNameEverywhere() {
        String userId = userId("13900090106");
        Backend.bind(userId, "AA:00:00:00:06:01", "speaker_sai_minidot", "书房音箱");
        Activity main = login("13900090106", PASSWORD);
        Activity settings = settings(main);
        settings.findViewById(R.id.tv_edit_box_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.ced_user_name)).setText("卧室音箱");
        dialog.findViewById(R.id.tv_name_sure_bt).performClick();
        // Waits for the backend rename and for the dialog to close, so the screen checks after it
        // see the final state.
        waitFor(() -> "卧室音箱".equals(Backend.devices(userId).get(0).get("name").getAsString()) && !dialog.isShowing());
        assertEquals("卧室音箱", ((TextView) settings.findViewById(R.id.tv_box_name)).getText().toString());
        assertTrue(texts(settings).contains("卧室音箱"));
        settings.onBackPressed();
        waitFor(() -> cards(main).equals(Collections.singletonList("卧室音箱")) && "卧室音箱".equals(title(main)));
    }

    @Test
    public void unboundSpeakerLeavesTheLists() {
        String userId = userId("13900090107");
        Backend.bind(userId, "AA:00:00:00:07:01", "speaker_sai_minidot", "客厅音箱");
        Activity main = login("13900090107", PASSWORD);
        Activity settings = settings(main);
        settings.findViewById(R.id.ly_unbind_set).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_name_sure_bt).performClick();
        // Confirming unbind removes the device and finishes the settings screen.
        waitFor(() -> Backend.devices(userId).isEmpty() && settings.isFinishing());
        // With no speaker left, the my tab falls back to the welcome card and the home title to
        // the add-speaker text.
        waitFor(() -> cards(main).equals(Collections.singletonList("welcome")) && "添加音箱".equals(title(main)));
        // Holds the current adapter so that the tab switch below can be shown to have rebuilt the
        // pager.
        ViewPager pager = fragment(main, MyFramgent.class).getView().findViewById(R.id.vp_machine);
        PagerAdapter before = pager.getAdapter();
        tab(main, 0);
        tab(main, 2);
        // A new adapter means the reload after the tab switch finished; it must still show only
        // welcome.
        waitFor(() -> pager.getAdapter() != before);
        assertEquals(Collections.singletonList("welcome"), cards(main));
    }

    @Test
    public void unbindingASpeakerThatIsNotFirstLeavesTheOthers() {
        String userId = userId("13900090108");
        Backend.bind(userId, "AA:00:00:00:08:01", "speaker_sai_minidot", "客厅音箱");
        String second = Backend.bind(userId, "AA:00:00:00:08:02", "speaker_sai_minidot", "书房音箱");
        Backend.bind(userId, "AA:00:00:00:08:03", "speaker_sai_minidot", "厨房音箱");
        Activity main = login("13900090108", PASSWORD);
        Activity settings = settings(main);
        // Selects the second of three speakers before unbinding it.
        click(settings.getWindow().getDecorView(), "书房音箱");
        waitFor(() -> cards(main).equals(Collections.singletonList("书房音箱")));
        ViewPager pages = settings.findViewById(R.id.vp_content);
        ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView().findViewById(R.id.ly_unbind_set).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_name_sure_bt).performClick();
        // Two of the three devices remain.
        waitFor(() -> Backend.devices(userId).size() == 2 && settings.isFinishing());
        assertTrue(Backend.devices(userId).stream().noneMatch(d -> second.equals(d.get("deviceId").getAsString())));
        // With the second removed, the my tab card falls back to the first speaker.
        waitFor(() -> cards(main).equals(Collections.singletonList("客厅音箱")));
    }

    /** Logs in from the start; the main screen is destroyed after the test, as Android would when the app goes. */
    private static Activity login(String phone, String password) {
        return mainScreen = AppDriver.loginAs(phone, password);
    }

    private static String userId(String phone) {
        // Element 0 of Backend.account's result is the user id; the password goes through
        // EncryUtils.md5Decode first.
        return Backend.account(phone, EncryUtils.md5Decode(PASSWORD))[0];
    }

    private static String active(String userId) {
        // Returns the first device flagged active, or null when none is, which makes waitFor keep
        // polling.
        for (JsonObject d : Backend.devices(userId)) if (d.get("active").getAsBoolean()) return d.get("deviceId").getAsString();
        return null;
    }

    /** Main screen's tab (0 home, 2 my), as a tap on the bottom bar. */
    private static void tab(Activity main, int index) {
        ((ViewGroup) main.findViewById(R.id.navigation)).getChildAt(index).performClick();
        // Lets the fragment switch settle before the caller reads views.
        AppDriver.idleFor(300);
    }

    private static <T extends Fragment> T fragment(Activity main, Class<T> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // Throwing fails the test when the main screen has no fragment of that type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The my tab's cards: each page's speaker name, or "welcome" for the add-a-speaker card. */
    private static List<String> cards(Activity main) {
        List<String> out = new ArrayList<>();
        // Counts the pager's attached child views, not the adapter's item count, so only laid-out
        // pages are listed.
        ViewGroup pager = fragment(main, MyFramgent.class).getView().findViewById(R.id.vp_machine);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A visible ly_box_div marks a speaker card; otherwise the page counts as welcome.
            out.add(page.findViewById(R.id.ly_box_div).getVisibility() == View.VISIBLE
                    ? ((TextView) page.findViewById(R.id.tv_box_card_name)).getText().toString() : "welcome");
        }
        return out;
    }

    /** The home screen's title: the active speaker's name. */
    private static String title(Activity main) {
        TextView title = fragment(main, MainFramgent.class).getView().findViewById(R.id.tv_title);
        // Null when the fragment's view has no title, so callers comparing with equals simply keep
        // waiting.
        return title == null ? null : title.getText().toString();
    }

    /** From the my tab's card to the speaker settings, once the bind list reload its opening asks for is in. */
    private static Activity settings(Activity main) {
        tab(main, 2);
        // Waits for at least one speaker card, so the tap below hits a speaker and not the welcome
        // card.
        waitFor(() -> !cards(main).isEmpty() && !cards(main).contains("welcome"));
        ViewPager pager = fragment(main, MyFramgent.class).getView().findViewById(R.id.vp_machine);
        PagerAdapter before = pager.getAdapter();
        pager.findViewById(R.id.ly_box_div).performClick();
        Activity settings = open();
        waitFor(() -> pager.getAdapter() != before);
        return settings;
    }

    /** My tab's welcome card, the model, the scan finding the speaker, and the Wi-Fi screen. */
    private static Activity toWifi(Activity main, String model) {
        tab(main, 2);
        // Adding starts from the welcome card, so no speaker may be bound yet.
        waitFor(() -> cards(main).equals(Collections.singletonList("welcome")));
        fragment(main, MyFramgent.class).getView().findViewById(R.id.ly_welcome_card).performClick();
        Activity models = open();
        click(models.getWindow().getDecorView(), model);
        Activity scan = open();
        // Lets the scan screen start its LE scan before pump's advertise runs.
        AppDriver.idleFor(1000);
        // Each waitFor poll calls pump and so advertise, which reports the speaker once to every
        // running scan.
        waitFor(() -> texts(scan).contains(speaker.name));
        click(scan.getWindow().getDecorView(), speaker.name);
        return open();
    }

    private static void pickWifi(Activity wifi, String ssid, String password) {
        // Opens the network dialog, filled from the scan results that Speaker.powerOn gave the
        // WifiManager.
        wifi.findViewById(R.id.ll_wifi_select_framelayout).performClick();
        AppDriver.idleFor(300);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ssid);
        // Picking in the dialog must copy the SSID into the Wi-Fi screen's field.
        assertEquals(ssid, ((TextView) wifi.findViewById(R.id.edt_wifi_selected)).getText().toString());
        ((TextView) wifi.findViewById(R.id.edt_wifi_psd)).setText(password);
    }

    /** The connect screen sends the Wi-Fi over GATT; the speaker's answer opens the naming screen. */
    private static Activity provision() {
        // The connect screen comes first; it sends the Wi-Fi frame over GATT.
        open();
        // Gives the connection, service discovery and write time to happen on the clock.
        AppDriver.idleFor(3000);
        Activity name = open();
        // Waits until the speaker's radio thread has answered every write so far.
        speaker.settle();
        AppDriver.idleFor(100);
        // A late or repeated answer would start another naming screen; after the settle none may
        // be queued.
        assertNull("a second naming screen", shadowOf(AppDriver.app()).getNextStartedActivity());
        return name;
    }

    private static List<String> texts(Activity a) {
        return AppDriver.texts(a);
    }

    /** What Android does around the app: runs the BLE service it starts, destroys finished screens, keeps the top task; the speaker advertises. */
    private static void pump() {
        Intent i;
        // Drains every service start the app made; starts that are not BluetoothLeService are
        // dropped.
        while ((i = shadowOf(AppDriver.app()).getNextStartedService()) != null) {
            if (!i.getComponent().getClassName().equals(BluetoothLeService.class.getName())) continue;
            // Reuses the running service unless it stopped itself, as Android would then create a
            // new instance.
            if (ble == null || shadowOf(ble.get()).isStoppedBySelf()) {
                if (ble != null) ble.destroy();
                ble = Robolectric.buildService(BluetoothLeService.class, i).create();
            }
            ble.startCommand(0, 1);
        }
        for (ActivityController<?> c : new ArrayList<>(opened)) {
            // Screens that called finish are destroyed here, as Android would do after finish.
            if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
        }
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        for (ActivityController<?> c : opened) {
            if (!c.get().isFinishing()) {
                ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
                top.topActivity = c.get().getComponentName();
                // Inserting at 0 puts the newest unfinished screen first, e.g. opened [models,
                // scan, wifi] with scan finishing gives tasks [wifi, models].
                tasks.add(0, top);
            }
        }
        shadowOf((ActivityManager) AppDriver.app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
        if (speaker != null) speaker.advertise();
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // pump runs before every check, so services, screens and the speaker's advertising keep
        // moving while waiting.
        AppDriver.waitUntil(() -> {
            pump();
            return condition.getAsBoolean();
        });
    }

    /** Opens the next screen the app started (as AppDriver.next does) and keeps it so that Android's part can finish it. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open() {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent;
            // Intents for classes outside the app's package are consumed and skipped; the first
            // one in the package is kept.
            while ((intent = shadowOf(AppDriver.app()).getNextStartedActivity()) != null) {
                if (intent.getComponent().getClassName().startsWith(AppDriver.app().getPackageName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        try {
            // Builds the screen from the recorded intent, so the extras the app put in reach it.
            ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(found[0].getComponent().getClassName()), found[0]);
            // Recorded before setup, so tearDown still destroys the screen if setup throws.
            opened.add(c);
            c.setup();
            // Lets Android's share run once more, destroying anything finished during setup.
            pump();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Taps the view showing the text (or its nearest clickable parent). */
    private static void click(View root, String text) {
        View v = find(root, text);
        assertTrue("no " + text, v != null);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // Short idle so that what the tap posts has run before the caller continues.
        AppDriver.idleFor(100);
    }

    private static View find(View v, String text) {
        // Depth-first, parent before children; the first exact text match wins, and null means
        // none was found.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
