/*
 * UI tests for the screens reached from the "my" tab and from the box host, driven by Robolectric
 * on a tall w360dp-h1280dp screen. myTab creates an account and a speaker binding in Backend, logs
 * in through AppDriver and leaves the bound deviceId in a static field; the light and alarm tests
 * read that field. View helpers walk the decor view tree to find, tap or pick shown views, and the
 * open helpers click and return whatever activity AppDriver.next reports. Bluetooth and task-list
 * helpers set shadow state before box screens start. Robolectric does not deliver activity results
 * here, so giveBack forwards them by hand, and the SDK engine is released after each test.
 */
package com.peldelia.saiis.my;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selritec.azero.Richard;
import com.peldelia.saiis.AppDriver;
import com.peldelia.saiis.MyApplication;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.AlarmBean;
import com.peldelia.saiis.stub.backend.Backend;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayDetailsActivity_;
import com.peldelia.saiis.ui.my.AboutUsActivity;
import com.peldelia.saiis.ui.my.BrandActivity;
import com.peldelia.saiis.ui.my.BrandDetailActivity;
import com.peldelia.saiis.ui.my.DianqiDetailActivity;
import com.peldelia.saiis.ui.my.DianqiNaviActivity;
import com.peldelia.saiis.ui.my.DianqiTypeActivity;
import com.peldelia.saiis.ui.my.MoreDianqiActivity;
import com.peldelia.saiis.ui.my.SearchResultActivity;
import com.peldelia.saiis.ui.my.ThirdAuthorityActivity;
import com.peldelia.saiis.ui.my.ThirdBindDIanqiActivity;
import com.peldelia.saiis.ui.my.ThirdLoginActivity;
import com.peldelia.saiis.ui.my.ThirdSuccessActivity;
import com.peldelia.saiis.ui.my.functions.ClockActivity;
import com.peldelia.saiis.ui.my.functions.FavouriteActivity;
import com.peldelia.saiis.ui.my.functions.LightActivity;
import com.peldelia.saiis.ui.my.functions.MusicSourceActivity_;
import com.peldelia.saiis.ui.my.functions.RecentPlayActivity_;
import com.peldelia.saiis.ui.my.functions.alarm.AlarmDetailActivity;
import com.peldelia.saiis.ui.my.functions.alarm.AlarmRepeatActivity;
import com.peldelia.saiis.ui.my.other.FeedBackActivity;
import com.peldelia.saiis.ui.my.other.OnlineServiceActivity;
import com.peldelia.saiis.ui.my.other.ProductInsActivity;
import com.peldelia.saiis.ui.my.other.QuestionInsActivity;
import com.peldelia.saiis.ui.my.setting.SettingActivity_;
import com.peldelia.saiis.base.IntentKey;
import com.peldelia.saiis.ui.box.BoxDetailActivity_;
import com.peldelia.saiis.ui.box.BoxSearchActivity_;
import com.peldelia.saiis.ui.box.ConnectAvailableActivity_;
import com.peldelia.saiis.ui.box.ConnectBleActivity1;
import com.peldelia.saiis.ui.box.ConnectBle_PlayLampActivity;
import com.peldelia.saiis.ui.box.SearchIntellActivity_;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.BluetoothLeService;
import com.peldelia.saiis.ui.box.bluetoothLeGatt.DeviceScanActivity;
import com.peldelia.saiis.ui.box.set.BTSetActivity;
import com.peldelia.saiis.ui.box.set.UseInsActivity;
import com.peldelia.saiis.ui.login.PrivacyPolicyActivity;
import com.peldelia.saiis.utils.EncryUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.sytario.saipr.ShadowSaiPushServiceJNI;

import per.goweii.actionbarex.SimpleActionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "my" side: light, alarms, recent play, help and settings, feedback, instructions, smart appliances. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class MySideTest {
    @BeforeClass
    public static void standIns() {
        // Runs once for the class, before any test.
        AppDriver.startStandIns();
    }

    /** The speaker-cloud SDK's engine is static: a later test's app must not find this one's. */
    @After
    public void releaseSdk() {
        Richard.release();
    }

    /** The deviceId the stand-in gave the speaker myTab bound. */
    private static String bound;

    /** Binds a speaker in the stand-in, logs in and opens the my tab; returns the main screen once the card shows. */
    private static Activity myTab(String phone, String productId, String name) {
        // Index 0 of the account result is the user id. The stored password is
        // EncryUtils.md5Decode of the same plain text that loginAs enters below.
        String uid = Backend.account(phone, EncryUtils.md5Decode("secret1"))[0];
        // The serial is "SN" plus the phone number, so each test's phone yields its own speaker.
        bound = Backend.bind(uid, "SN" + phone, productId, name);
        Activity main = AppDriver.loginAs(phone, "secret1");
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        // The card's connected label appears only after the binding has loaded, so callers start
        // from a filled tab.
        AppDriver.waitUntil(() -> AppDriver.texts(main).contains("已连接"));
        return main;
    }

    /** The next screen of the app that was started, without opening it; waits up to 30 s (a BLE scan round is 15 s). */
    private static Intent nextStarted() {
        // The deadline is wall-clock time, and the looper is idled 200 ms between empty polls.
        // Started intents from other packages are consumed and skipped.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            Intent next = shadowOf(AppDriver.app()).getNextStartedActivity();
            if (next == null) AppDriver.idleFor(200);
            else if (next.getComponent().getClassName().startsWith("com.peldelia.saiis")) return next;
        }
        throw new AssertionError("nothing started");
    }

    /**
     * Depth-first search in child order for a TextView whose text equals the given text exactly. A
     * view that is not VISIBLE is skipped together with its whole subtree. Returns null when there
     * is no match.
     */
    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the visible text as a user would: the nearest view that takes clicks. */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertTrue("no " + text, v != null);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Idling lets work posted by the click, such as starting an activity or showing a toast,
        // run before the caller checks.
        AppDriver.idleFor(100);
    }

    private static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    private static void tapDialog(String text) {
        // Idling first lets a dialog opened by the previous click be created, so it is the latest
        // dialog.
        AppDriver.idleFor(100);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The first view with the id that is on screen. */
    private static View shown(Activity a, int id) {
        // All views with the id are collected because lists and pagers can hold several copies;
        // the first one actually on screen wins.
        List<View> found = new ArrayList<>();
        collect(a.getWindow().getDecorView(), id, found);
        for (View v : found) if (v.isShown()) return v;
        throw new AssertionError("none shown");
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    private static <T extends Activity> T open(Activity a, int id) {
        a.findViewById(id).performClick();
        // The result is cast to T unchecked, so a screen of another type fails with a
        // ClassCastException at the caller's assignment.
        return AppDriver.next();
    }

    private static <T extends Activity> T open(Activity a, String text) {
        tap(a, text);
        return AppDriver.next();
    }

    /** Hands a finished screen's result back to the screen that started it, as Android does. */
    private static void giveBack(Activity caller, Activity callee) {
        // Only a finished screen has a result to give back.
        assertTrue(callee.isFinishing());
        // Passes the callee's own intent, result code and data, so the caller's onActivityResult
        // sees what Android would deliver.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        AppDriver.idleFor(100);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String asset(String name) throws Exception {
        try (Scanner in = new Scanner(AppDriver.app().getAssets().open(name), "UTF-8")) {
            // The "\A" delimiter makes the whole stream a single token.
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void lightReachesTheActiveSpeaker() {
        Activity main = myTab("13900900701", "speaker_sai_minipod", "卧室灯");
        LightActivity light = open(main, "幻彩灯");
        // Captured before later calls, so the lambdas below check the device this test bound.
        String dev = bound;
        tap(light, "阅读灯");
        // A lighting mode tapped while the light is off gives only a toast.
        assertEquals("请先打开炫彩灯", toast());
        ((TextView) light.findViewById(R.id.sw_normal)).performClick();
        AppDriver.waitUntil(() -> "灯光已打开".equals(toast()));
        // Right after power-on, the backend holds the power state and nothing else.
        assertEquals(Collections.singletonMap("light.power", "ON"), Backend.light(dev));
        assertTrue(light.findViewById(R.id.sk_bright).isEnabled());
        ((SeekBar) light.findViewById(R.id.sk_bright)).setProgress(60);
        AppDriver.waitUntil(() -> "60".equals(Backend.light(dev).get("light.Brightness")));
        // The label shows the seek bar's progress with a percent sign.
        assertEquals("60%", ((TextView) light.findViewById(R.id.tv_lightness_value)).getText().toString());
        ((SeekBar) light.findViewById(R.id.sk_temperature)).setProgress(30);
        AppDriver.waitUntil(() -> "30".equals(Backend.light(dev).get("light.Colortemp")));
        View colour = light.findViewById(R.id.csk_color);
        // A single ACTION_DOWN at x 0, y 5 on the colour bar; the test expects that touch to send
        // 255,0,0.
        colour.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 5, 0));
        AppDriver.waitUntil(() -> "255,0,0".equals(Backend.light(dev).get("light.RGB")));
        // Each show is awaited in the backend before the next tap, so every mode command is seen
        // in turn.
        for (String show : new String[]{"小夜灯", "阅读灯", "彩虹灯", "浪漫灯"}) {
            tap(light, show);
            AppDriver.waitUntil(() -> show.equals(Backend.light(dev).get("light.Lightshow")));
        }
        AppDriver.waitUntil(() -> "模式已切换".equals(toast()));
        // Switching modes leaves the power on.
        assertEquals("ON", Backend.light(dev).get("light.power"));
        ((TextView) light.findViewById(R.id.sw_normal)).performClick();
        // Switching off also disables the brightness seek bar.
        AppDriver.waitUntil(() -> "OFF".equals(Backend.light(dev).get("light.power")) && !light.findViewById(R.id.sk_bright).isEnabled());
    }

    @Test
    public void recentPlayMusicSourceAndFavourites() {
        // No login happens here; the screen is started directly.
        RecentPlayActivity_ recent = AppDriver.start(new Intent(AppDriver.app(), RecentPlayActivity_.class));
        assertTrue(AppDriver.texts(recent).containsAll(Arrays.asList("单曲", "歌单", "QQ音乐", "歌曲", "歌曲1", "歌曲2")));
        TextView song = find(recent.getWindow().getDecorView(), "歌曲1");
        View row = (View) song.getParent();
        while (row.getId() != R.id.ll_recent_container) row = (View) row.getParent();
        ImageView save = row.findViewById(R.id.iv_recent_save);
        save.performClick();
        // Each click toggles the icon between the two collection drawables.
        assertEquals(R.mipmap.skill_collectionclick, shadowOf(save.getDrawable()).getCreatedFromResId());
        save.performClick();
        assertEquals(R.mipmap.skill_collectionunclick, shadowOf(save.getDrawable()).getCreatedFromResId());
        row.performClick();
        // The row click starts play details, and nextStarted only reads the intent, so
        // AppDriver.start opens it here.
        Intent play = nextStarted();
        assertEquals(PlayDetailsActivity_.class.getName(), play.getComponent().getClassName());
        Activity details = AppDriver.start(play);
        assertFalse(details.isFinishing());
        details.findViewById(R.id.rl_save).performClick();
        ((ViewPager) recent.findViewById(R.id.vp_recent_save)).setCurrentItem(1);
        AppDriver.idleFor(500);
        assertTrue(AppDriver.texts(recent).containsAll(Arrays.asList("1", "2", "3", "4")));

        MusicSourceActivity_ source = AppDriver.start(new Intent(AppDriver.app(), MusicSourceActivity_.class));
        assertTrue(AppDriver.texts(source).containsAll(Arrays.asList("酷狗音乐", "QQ音乐", "声智音乐")));
        tap(source, "QQ音乐");
        // Choosing a source finishes the picker.
        assertTrue(source.isFinishing());

        FavouriteActivity favourite = AppDriver.start(new Intent(AppDriver.app(), FavouriteActivity.class));
        assertTrue(AppDriver.texts(favourite).contains("我的收藏"));
    }

    @Test
    public void helpAndSettingsOpenFromTheMyTabTheCardAndSpeakerSettings() {
        Activity main = myTab("13900901001", "speaker_sai_minipod", "书房");
        SettingActivity_ settings = open(main, R.id.tv_set);
        assertTrue(AppDriver.texts(settings).containsAll(Arrays.asList("设置", "意见反馈")));
        // Settings lists feedback but not the common-problems entry, which lives on the
        // instructions screen.
        assertFalse(AppDriver.texts(settings).contains("常见问题"));
        assertEquals(FeedBackActivity.class, open(settings, "意见反馈").getClass());

        // The instructions entry opens the same SettingActivity_ class, which here shows the
        // instruction items.
        SettingActivity_ use = open(main, "使用说明");
        assertTrue(AppDriver.texts(use).containsAll(Arrays.asList("使用说明", "产品介绍", "常见问题")));
        assertEquals(ProductInsActivity.class, open(use, "产品介绍").getClass());
        assertEquals(QuestionInsActivity.class, open(use, "常见问题").getClass());

        AboutUsActivity about = open(main, "关于我们");
        assertTrue(AppDriver.texts(about).contains("版本 1.0"));

        // The speaker card opens its detail screen, and the idle lets it finish loading before its
        // instruction row is clicked.
        Activity speaker = open(main, R.id.ly_box_div);
        AppDriver.idleFor(500);
        SettingActivity_ fromSpeaker = open(speaker, R.id.ly_use_ins);
        assertTrue(AppDriver.texts(fromSpeaker).containsAll(Arrays.asList("使用说明", "产品介绍", "常见问题")));
    }

    @Test
    public void feedbackReachesTheBackend() {
        Activity main = myTab("13900901101", "speaker_sai_minipod", "客厅");
        // Asking again for the same phone is expected to give the uid that the feedback's userId
        // is compared with.
        String uid = Backend.account("13900901101", EncryUtils.md5Decode("secret1"))[0];
        FeedBackActivity feedback = open(open(main, R.id.tv_set), "意见反馈");
        ((TextView) feedback.findViewById(R.id.et_question_title)).setText("唤醒");
        // A title without content is refused with a toast.
        bar(feedback).getRightTextView().performClick();
        assertEquals("问题标题和内容不能为空", toast());
        ((TextView) feedback.findViewById(R.id.et_question_info)).setText("  叫了两次才答应  ");
        bar(feedback).getRightTextView().performClick();
        AppDriver.waitUntil(() -> "反馈提交成功，谢谢".equals(toast()));
        assertTrue(feedback.isFinishing());
        List<JsonObject> sent = Backend.feedback();
        // The last entry in the backend is the feedback just sent.
        JsonObject last = sent.get(sent.size() - 1);
        assertEquals(uid, last.get("userId").getAsString());
        assertEquals("唤醒", last.get("topic").getAsString());
        assertEquals("叫了两次才答应", last.get("suggestion").getAsString());
    }

    @Test
    public void instructionPagesShowTheirAssetsAndOnlineServiceShows() throws Exception {
        Activity main = myTab("13900901201", "speaker_sai_minipod", "厨房");
        SettingActivity_ use = open(main, "使用说明");
        ProductInsActivity product = open(use, "产品介绍");
        // The WebView loads the asset URL, and the asset itself is checked to be HTML.
        assertEquals("file:///android_asset/ProductIntroduction", shadowOf((WebView) product.findViewById(R.id.wb_product_inst)).getLastLoadedUrl());
        assertTrue(asset("ProductIntroduction").contains("<html"));
        QuestionInsActivity question = open(use, "常见问题");
        assertEquals("file:///android_asset/CommonProblems", shadowOf((WebView) question.findViewById(R.id.wb_question_inst)).getLastLoadedUrl());
        assertTrue(asset("CommonProblems").contains("<html"));

        OnlineServiceActivity online = AppDriver.start(new Intent(AppDriver.app(), OnlineServiceActivity.class));
        // The action bar's back arrow finishes the screen.
        bar(online).getLeftImageView().performClick();
        assertTrue(online.isFinishing());
    }

    @Test
    public void smartAppliancesFromTheirCallers() {
        MoreDianqiActivity more = AppDriver.start(new Intent(AppDriver.app(), MoreDianqiActivity.class));
        assertTrue(AppDriver.texts(more).contains("添加设备"));
        // The first shown item is used because the list can hold copies that are off screen.
        shown(more, R.id.ly_item_available_eq).performClick();
        assertEquals(DianqiDetailActivity.class, AppDriver.next().getClass());
        DianqiNaviActivity navi = open(more, "添加设备");
        // Some expected labels begin with a space, because the UI text begins with one.
        assertTrue(AppDriver.texts(navi).containsAll(Arrays.asList("热门品牌", "智能遥控器x", " 万能遥控器")));

        DianqiTypeActivity types = open(navi, R.id.ly_more_hot_dianqi);
        assertTrue(AppDriver.texts(types).containsAll(Arrays.asList("灯", "开关", "插座", "窗帘", "空调", " 万能遥控器灯")));
        tap(types, "窗帘");
        AppDriver.idleFor(500);
        // Tapping this type moves the type pager to index 3.
        assertEquals(3, ((ViewPager) types.findViewById(R.id.vp_type_dianqi)).getCurrentItem());
        assertTrue(AppDriver.texts(types).contains(" 万能遥控器窗帘"));
        assertEquals(BrandDetailActivity.class, open(types, " 万能遥控器窗帘").getClass());

        SearchIntellActivity_ search = open(navi, R.id.ll_search_bar);
        tap(search, "卡路里");
        assertEquals("卡路里", ((TextView) search.findViewById(R.id.et_title_search)).getText().toString());
        tap(search, "搜索");
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_zhanwei).getVisibility());
        assertEquals(SearchResultActivity.class, open(search, R.id.iv_zhanwei).getClass());

        BrandActivity brands = open(navi, R.id.ly_more_hot_brand);
        assertTrue(AppDriver.texts(brands).containsAll(Arrays.asList("智能遥控器x", " 万能遥控器")));
        // The brand item is clicked on the navigation screen, not on the brands screen.
        BrandDetailActivity brand = open(navi, R.id.fl_brand_item);
        assertTrue(AppDriver.texts(brand).containsAll(Arrays.asList("智能遥控器x", "绑定账号", " 万能遥控器")));

        DianqiDetailActivity detail = open(navi, R.id.ll_dianqi_item);
        assertTrue(AppDriver.texts(detail).containsAll(Arrays.asList("设备详情", "智能遥控器x", " 万能遥控器")));
        // Binding leads through the authority, login and success screens, and the success screen
        // returns to a brand detail that shows the bound state.
        ThirdAuthorityActivity authority = open(detail, R.id.tv_dianqi_bind);
        assertEquals(PrivacyPolicyActivity.class, open(authority, R.id.tv_secret).getClass());
        assertEquals(QuestionInsActivity.class, open(authority, R.id.tv_question).getClass());
        ThirdLoginActivity login = open(authority, R.id.tv_connect_bt);
        ThirdSuccessActivity success = open(login, R.id.tv_connect_bt);
        BrandDetailActivity bound = open(success, R.id.tv_connect_bt);
        assertTrue(AppDriver.texts(bound).contains("已绑定"));

        // The FROM_SEARCH extra makes the screen show its search bar.
        ThirdBindDIanqiActivity bind = AppDriver.start(new Intent(AppDriver.app(), ThirdBindDIanqiActivity.class).putExtra("FROM_SEARCH", true));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_search_bar).getVisibility());
        assertEquals(SearchResultActivity.class, open(bind, R.id.iv_zhanwei).getClass());
    }

    /** The other box screens from the host, with a speaker advertising in range of the phone. */
    @Test
    public void otherBoxScreensFromTheHost() {
        BluetoothDevice speaker = speakerInRange("小声音箱Mini-5A", "AA:BB:CC:00:05:0A");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        // start marks the screen as the top task, as the host would see it.
        BoxSearchActivity_ classic = start(BoxSearchActivity_.class, new Intent());
        assertTrue(adapter.isDiscovering());
        // 30 s of idling lets the classic discovery round end without a result, which shows the
        // failure panel.
        AppDriver.idleFor(30000);
        assertEquals(View.VISIBLE, classic.findViewById(R.id.ly_seacrh_fail).getVisibility());
        assertFalse(adapter.isDiscovering());
        // Searching again restarts discovery and shows the searching hint.
        tap(classic, "重新搜索");
        assertEquals(View.VISIBLE, classic.findViewById(R.id.tv_point).getVisibility());
        assertTrue(adapter.isDiscovering());

        // The task list must name the scan screen before it is created.
        top(DeviceScanActivity.class);
        // Only create runs here. The service it starts is built and started by hand below, because
        // Robolectric does not run started services, and the rest of the lifecycle follows.
        ActivityController<DeviceScanActivity> controller = Robolectric.buildActivity(DeviceScanActivity.class,
                new Intent(AppDriver.app(), DeviceScanActivity.class).putExtra(IntentKey.ADD_SEARCH_TYPE, "小声音箱Mini")).create();
        Intent service = shadowOf(AppDriver.app()).getNextStartedService();
        assertEquals(BluetoothLeService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(BluetoothLeService.class, service).create().startCommand(0, 1);
        DeviceScanActivity scan = controller.start().postCreate(null).resume().visible().get();
        AppDriver.idleFor(100);
        // The speaker is fed to every registered LE scan callback with an RSSI of -50 and an empty
        // scan record.
        for (BluetoothAdapter.LeScanCallback found : shadowOf(adapter).getLeScanCallbacks()) found.onLeScan(speaker, -50, new byte[0]);
        Intent next = nextStarted();
        assertEquals(ConnectAvailableActivity_.class.getName(), next.getComponent().getClassName());
        // The list extra holds exactly the one found speaker, and the search type is passed
        // through unchanged.
        assertEquals(Arrays.asList(speaker), next.getParcelableArrayListExtra("DEVICE_LIST"));
        assertEquals("小声音箱Mini", next.getStringExtra(IntentKey.ADD_SEARCH_TYPE));
        AppDriver.waitUntil(scan::isFinishing);

        // The bonded state is set first; one GATT connection to the speaker is then expected.
        shadowOf(speaker).setBondState(BluetoothDevice.BOND_BONDED);
        ConnectBleActivity1 classicConnect = start(ConnectBleActivity1.class, new Intent().putExtra("BIND_DEVICE", speaker));
        AppDriver.idleFor(100);
        assertEquals(1, shadowOf(speaker).getBluetoothGatts().size());
        assertTrue(AppDriver.texts(classicConnect).contains("蓝牙连接中···"));
        ConnectBle_PlayLampActivity sco = start(ConnectBle_PlayLampActivity.class,
                new Intent().putExtra("BIND_DEVICE", speaker).putExtra(IntentKey.ADD_SEARCH_TYPE, "小声AI音箱灯"));
        // After 3 s the lamp screen is still showing its connecting text.
        AppDriver.idleFor(3000);
        assertTrue(AppDriver.texts(sco).contains("蓝牙连接中···"));

        assertTrue(AppDriver.texts(start(BTSetActivity.class, new Intent())).contains("蓝牙设置"));
        assertTrue(AppDriver.texts(start(BoxDetailActivity_.class, new Intent())).contains("音箱详情"));
        UseInsActivity use = start(UseInsActivity.class, new Intent());
        assertEquals(ProductInsActivity.class, open(use, "产品介绍").getClass());
        assertEquals(QuestionInsActivity.class, open(use, "常见问题").getClass());
    }

    /** Bluetooth on (its install-time permissions with it) and location granted, and a speaker that LE scans can see; returns it. */
    private static BluetoothDevice speakerInRange(String name, String mac) {
        // Bluetooth and location permissions are granted together so the scan screens can work.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The LE feature flag is set so the scan screen can use LE.
        shadowOf(AppDriver.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The device comes from the adapter by its MAC, then gets the advertised name that scans
        // report.
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        return device;
    }

    /** Starts a screen from the host's intent as the top of the task, as Android reports it. */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return AppDriver.start(intent.setComponent(top(screen)));
    }

    private static ComponentName top(Class<? extends Activity> screen) {
        // Sets a one-task list whose top activity is the given screen and returns that component,
        // which start also uses as the intent's target.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(AppDriver.app(), screen);
        shadowOf((ActivityManager) AppDriver.app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(top));
        return top.topActivity;
    }

    /** The app once the user has granted the phone-state permission, so its speaker-cloud SDK starts. */
    public static class PhoneStateGranted extends MyApplication {
        @Override
        public void onCreate() {
            // The release comes before super.onCreate, so the app does not find an engine left by
            // an earlier app.
            Richard.release();
            // The permission and device id are set before super.onCreate, so the app's startup
            // already sees them.
            shadowOf(this).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            shadowOf(getSystemService(TelephonyManager.class)).setDeviceId("my9-phone");
            super.onCreate();
        }
    }

    @Test
    public void lightIsOfferedOnlyForTheProductWithALight() {
        // The minidot product shows the other functions but not the light entry.
        Activity main = myTab("13900900702", "speaker_sai_minidot", "小声Mini");
        assertTrue(AppDriver.texts(main).containsAll(Arrays.asList("闹钟", "最近播放", "我的收藏", "音乐管理")));
        assertFalse(AppDriver.texts(main).contains("幻彩灯"));
    }

    @Test
    @Config(application = PhoneStateGranted.class)
    public void alarmsListSwitchAddEditDelete() {
        // The returned screen is not needed; the call sets bound for the alarm checks below.
        myTab("13900900801", "speaker_sai_minipod", "闹钟音箱");
        ClockActivity clock = AppDriver.start(new Intent(AppDriver.app(), ClockActivity.class));
        assertTrue(AppDriver.texts(clock).contains("简介"));
        ((ViewPager) clock.findViewById(R.id.vp_alarm)).setCurrentItem(1);
        AppDriver.idleFor(500);
        // The alarm list is on the second page of the clock pager.
        assertTrue(AppDriver.texts(clock).contains("周一至周五 |  喝水"));

        TextView drink = find(clock.getWindow().getDecorView(), "周一至周五 |  喝水");
        ((View) drink.getParent().getParent()).findViewById(R.id.sw_normal).performClick();
        // Switching an alarm on sends one command for the bound speaker, which is expected to
        // carry WEEKDAY and the note.
        AppDriver.waitUntil(() -> alarmsHeldFor(bound).size() == 1);
        assertTrue(alarmsHeldFor(bound).get(0).contains("WEEKDAY") && alarmsHeldFor(bound).get(0).contains("喝水"));

        AlarmDetailActivity edit = open(clock, "周一,周二,周三 |  还好哈哈");
        assertEquals("编辑闹钟", bar(edit).getTitleTextView().getText().toString());
        // The edit screen opens with this alarm's minute, 30.
        assertEquals(30, ((NumberPicker) edit.findViewById(R.id.wheel_miniute)).getValue());
        ((NumberPicker) edit.findViewById(R.id.wheel_hour)).setValue(9);
        note(edit, "开会");
        edit.findViewById(R.id.ll_set_ring).performClick();
        // The ring length is picked in a dialog.
        tapDialog("30s");
        AlarmRepeatActivity repeat = open(edit, R.id.ll_set_repeat);
        tap(repeat, "每天");
        bar(repeat).getRightTextView().performClick();
        // Each finished screen's result is handed back by hand before the caller is checked.
        giveBack(edit, repeat);
        assertTrue(AppDriver.texts(edit).containsAll(Arrays.asList("每天", "开会", "30s")));
        bar(edit).getRightTextView().performClick();
        giveBack(clock, edit);
        // The list shows hour 9 with the kept minute 30, and the new repeat and note.
        assertTrue(AppDriver.texts(clock).containsAll(Arrays.asList("每天 |  开会", "09:30")));
        AlarmDetailActivity again = open(clock, "每天 |  开会");
        assertTrue(AppDriver.texts(again).contains("30s"));
        again.finish();

        AlarmDetailActivity create = open(clock, R.id.tv_create_bt);
        assertTrue(AppDriver.texts(create).contains("新建闹钟"));
        ((NumberPicker) create.findViewById(R.id.wheel_hour)).setValue(7);
        ((NumberPicker) create.findViewById(R.id.wheel_miniute)).setValue(14);
        note(create, "喝茶");
        bar(create).getRightTextView().performClick();
        giveBack(clock, create);
        // A new alarm with no repeat chosen repeats only once.
        assertTrue(AppDriver.texts(clock).containsAll(Arrays.asList("07:14", "只响一次 |  喝茶")));
        TextView tea = find(clock.getWindow().getDecorView(), "只响一次 |  喝茶");
        ((View) tea.getParent().getParent()).findViewById(R.id.sw_normal).performClick();
        // The second command held for the speaker belongs to the new alarm.
        AppDriver.waitUntil(() -> alarmsHeldFor(bound).size() == 2);
        assertTrue(alarmsHeldFor(bound).get(1).contains("喝茶"));

        ((View) find(clock.getWindow().getDecorView(), "只响一次 |  喝茶").getParent().getParent()).performLongClick();
        AppDriver.idleFor(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_name_sure_bt).performClick();
        AppDriver.idleFor(500);
        assertFalse(AppDriver.texts(clock).contains("只响一次 |  喝茶"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void customRepeatShowsAllSevenDaysAndTakesTheTickedOnes() {
        AlarmRepeatActivity repeat = AppDriver.start(new Intent(AppDriver.app(), AlarmRepeatActivity.class));
        tap(repeat, "自定义");
        AppDriver.idleFor(100);
        RecyclerView days = repeat.findViewById(R.id.rv_weekday);
        assertEquals(7, days.getChildCount());
        // The seventh day cell ends within the list's width, so all seven fit on screen.
        assertTrue(days.getChildAt(6).getRight() <= days.getWidth());
        tap(repeat, "六");
        tap(repeat, "日");
        bar(repeat).getRightTextView().performClick();
        AlarmBean result = (AlarmBean) shadowOf(repeat).getResultIntent().getSerializableExtra("ALARM_DETAIL_INFO");
        // Ticking the sixth and seventh labels gives repeat days 6 and 7.
        assertEquals(Arrays.asList(6, 7), result.getRepeat());
    }

    /** The alarm commands the speaker-cloud stand-in holds for a speaker. */
    private static List<String> alarmsHeldFor(String deviceCode) {
        List<String> out = new ArrayList<>();
        // The first element of each held pair is a device code and the second is the command.
        for (String[] held : ShadowSaiPushServiceJNI.alarms()) if (deviceCode.equals(held[0])) out.add(held[1]);
        return out;
    }

    private static SimpleActionBar bar(Activity a) {
        return a.findViewById(R.id.bar_top);
    }

    /** Writes an alarm's note through its dialog. */
    private static void note(Activity detail, String text) {
        // Clicking the note row opens the dialog whose field and confirm button are used below.
        detail.findViewById(R.id.ll_set_ins).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ced_user_name)).setText(text);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_name_sure_bt).performClick();
    }
}
