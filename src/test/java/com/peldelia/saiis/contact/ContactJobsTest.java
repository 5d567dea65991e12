/*
 * Drives the contact screens through the running app and checks both what they show and what
 * reaches Backend or a peer's letters. Each test signs in through AppDriver and seeds accounts,
 * address books or call records through CloudApp clients on the push SDK or through Backend. It
 * then works the family list, a member's call page, phone-contact sync, single-member add and call
 * records. The application subclass grants the phone-state permission and sets a fresh device id
 * before the app starts, and device() reads that id back, so contacts added for device() are the
 * ones the app under test loads. The helpers tap popup menu entries, open a member page, record
 * signalling events and wait out the click guard between two taps.
 */
package com.peldelia.saiis.contact;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.SpHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldelia.saiis.AppDriver;
import com.peldelia.saiis.MyApplication;
import com.peldelia.saiis.R;
import com.peldelia.saiis.dao.UserDao;
import com.peldelia.saiis.stub.backend.Backend;
import com.peldelia.saiis.ui.contact.AllFamilyActivity;
import com.peldelia.saiis.ui.contact.CallNaviActivity_;
import com.peldelia.saiis.ui.contact.CallRecordActivity;
import com.peldelia.saiis.ui.contact.MakeVideoActivity;
import com.peldelia.saiis.ui.contact.MakeVoiceActivity;
import com.peldelia.saiis.ui.contact.SyncContactsActivity;
import com.peldelia.saiis.ui.contact.SyncOneFamilyActivity;
import com.peldelia.saiis.ui.contact.video.VideoChatViewActivity;
import com.peldelia.saiis.utils.EncryUtils;
import com.selritec.azero.Richard;
import com.yalantis.ucrop.UCropActivity;

import io.agora.AgoraAPIOnlySignal;
import io.agora.IAgoraAPI;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.sytario.pushservice.SaiJNIAccountType;
import org.sytario.pushservice.SaiJNIDeviceType;
import org.sytario.pushservice.SaiPRJNI;
import org.sytario.pushservice.SaiPRJNIListener;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import per.goweii.actionbarex.SimpleActionBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Family, contacts, calls and letters: from the logged-in app through the contact screens and the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ContactJobsTest.StartedWithPhoneState.class)
public class ContactJobsTest {

    /** The app as it starts once the user has granted the phone-state permission: its speaker-cloud SDK starts on the device id. */
    public static class StartedWithPhoneState extends MyApplication {
        /**
         * Static counter that makes each start's device id differ from the previous one, e.g.
         * c11-device-1 and then c11-device-2.
         */
        private static int starts;

        @Override
        public void onCreate() {
            // a new process has no SDK engine: drop the one an earlier test's app left
            Richard.release();
            // Both the permission and the device id are set before super.onCreate, since that
            // start reads the device id; device() later returns the same value.
            shadowOf(this).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            // Pre-increment, so the first start already gets suffix 1.
            shadowOf(getSystemService(TelephonyManager.class)).setDeviceId("c11-device-" + ++starts);
            super.onCreate();
        }
    }

    /**
     * Runs once, before any test of the class.
     */
    @BeforeClass
    public static void standIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void familyListPagesRefreshesAndRemovesSelectedMembers() {
        // A CloudApp signed in as device(), the id the app under test runs with; 25 contacts make
        // a first page of 20 and a second page of 5, as the waits below expect.
        CloudApp self = new CloudApp(device());
        // %02d keeps the ids and names two digits wide, c11-fam-01 to c11-fam-25 and 家人01 to 家人25,
        // so text order matches number order.
        for (int i = 1; i <= 25; i++) self.addContact(String.format("c11-fam-%02d", i), String.format("家人%02d", i));
        AppDriver.loginAs("13011000001", "pw123456");

        AllFamilyActivity family = AppDriver.start(new Intent(AppDriver.app(), AllFamilyActivity.class));
        RecyclerView list = family.getRecyclerView();
        // The first load brings exactly one page of 20 rows.
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertTrue(AppDriver.texts(family).containsAll(Arrays.asList("家人01", "家人02")));
        // Load-more appends the remaining 5, for 25 rows.
        family.getRefreshLayout().autoLoadMore();
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 25);
        // A refresh drops the list back to the first page, so after idling the count is 20 again
        // rather than 25.
        family.getRefreshLayout().autoRefresh();
        AppDriver.idleFor(100);
        assertEquals(20, list.getAdapter().getItemCount());
        // Loading the second page again brings both pages back before edit mode is entered.
        family.getRefreshLayout().autoLoadMore();
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 25);

        // Edit mode from the title menu; tapping the action button with nothing selected only
        // toasts the empty-deletion warning.
        menu(family, R.id.ly_edit);
        family.findViewById(R.id.ly_sync_bt).performClick();
        assertEquals(family.getString(R.string.warning_empty_delete_list), ShadowToast.getTextOfLatestToast());
        // Selects the first two rows, 家人01 and 家人02.
        list.getChildAt(0).findViewById(R.id.ly_group_item).performClick();
        list.getChildAt(1).findViewById(R.id.ly_group_item).performClick();
        // The second tap on the same button must come after the click guard, or it would be
        // ignored.
        laterTap();
        family.findViewById(R.id.ly_sync_bt).performClick();
        AppDriver.idleFor(100);
        // 25 rows minus the 2 selected leaves 23 in the local list.
        assertEquals(23, list.getAdapter().getItemCount());
        List<String> shown = AppDriver.texts(family);
        assertFalse(shown.contains("家人01") || shown.contains("家人02"));
        assertTrue(shown.contains("家人03"));

        // the removal reached the list: a refresh does not bring them back
        AppDriver.waitUntil(() -> {
            // Refresh is issued again on every poll until the reloaded first page of 20 no longer
            // holds 家人01.
            family.getRefreshLayout().autoRefresh();
            return list.getAdapter().getItemCount() == 20 && !AppDriver.texts(family).contains("家人01");
        });
        assertTrue(AppDriver.texts(family).contains("家人03"));
        assertFalse(AppDriver.texts(family).contains("家人02"));
    }

    @Test
    public void memberCallPageShowsTheMemberAndOpensVoiceAndVideoCalls() {
        // The member's own account is signed up on the cloud first, then put into the app's
        // address book under the name 李四.
        new CloudApp("13011000012").signUp();
        new CloudApp(device()).addContact("13011000012", "李四");
        AppDriver.loginAs("13011000002", "pw123456");

        Activity navi = openMember("李四");
        // The call page shows the contact's name, and the member's account in the master field.
        assertEquals("李四", text(navi, R.id.tv_box_name));
        assertEquals("13011000012", text(navi, R.id.tv_box_master));
        assertEquals("语音通话", text(navi, R.id.tv_voice));
        assertNotNull(((ImageView) navi.findViewById(R.id.cv_head)).getDrawable());
        assertEquals(View.VISIBLE, navi.findViewById(R.id.ly_video).getVisibility());

        // Voice opens MakeVoiceActivity and its hang-up button finishes it; video below opens
        // MakeVideoActivity and its cancel button finishes it.
        navi.findViewById(R.id.ly_voice).performClick();
        Activity voice = AppDriver.next();
        assertEquals(MakeVoiceActivity.class, voice.getClass());
        voice.findViewById(R.id.v_gua_bt).performClick();
        assertTrue(voice.isFinishing());
        navi.findViewById(R.id.ly_video).performClick();
        Activity video = AppDriver.next();
        assertEquals(MakeVideoActivity.class, video.getClass());
        video.findViewById(R.id.iv_cancel).performClick();
        assertTrue(video.isFinishing());

        // With the CALL_FROM_BOX extra, the same page fills the master field with 15500000000
        // rather than the member's account.
        Activity box = AppDriver.start(new Intent(AppDriver.app(), CallNaviActivity_.class).putExtra("CALL_FROM", "CALL_FROM_BOX"));
        assertEquals("15500000000", text(box, R.id.tv_box_master));
    }

    @Test
    public void videoCallSendsTheInviteLetterToTheMembersAccount() {
        // The member is a CloudApp listening under its own account, so letters pushed to it
        // collect in its list.
        CloudApp member = new CloudApp("c11-peer-invite");
        new CloudApp(device()).addContact("c11-peer-invite", "王五");
        AppDriver.loginAs("13011000003", "pw123456");

        // Starting a video call does two things: it opens MakeVideoActivity and it sends a
        // cmd_invite_req letter to the member.
        openMember("王五").findViewById(R.id.ly_video).performClick();
        assertEquals(MakeVideoActivity.class, AppDriver.next().getClass());
        JsonObject letter = member.waitForLetter("cmd_invite_req");
        // The received letter carries device() as account_id, and its first contents entry, parsed
        // as JSON, gives the logged-in user's id as boundAccountId.
        assertEquals(device(), letter.get("account_id").getAsString());
        assertEquals(UserDao.searchFirst().getUserId(), content(letter).get("boundAccountId").getAsString());
    }

    @Test
    public void inviteLettersAreAnsweredAndTheAnswerBecomesASignallingInvite() {
        AppDriver.loginAs("13011000004", "pw123456");
        String me = UserDao.searchFirst().getUserId();
        CloudApp peer = new CloudApp("c11-peer-answer");
        // Logged into signalling as c11-agora-answer, the peerAccount that the second letter
        // names, so this client hears what that letter leads to.
        List<String> heard = signalling("c11-agora-answer");

        // A cmd_invite_req sent to the app's device id is answered with a cmd_invite_rsp whose
        // peerAccount is the logged-in user.
        peer.send(device(), "{\"cmd\":\"cmd_invite_req\",\"boundAccountId\":\"c11-peer-answer\",\"deviceAccountId\":\"\"}");
        JsonObject answer = peer.waitForLetter("cmd_invite_rsp");
        assertEquals(device(), answer.get("account_id").getAsString());
        assertEquals(me, content(answer).get("peerAccount").getAsString());

        // A cmd_invite_rsp naming c11-agora-answer with is_video true makes the app reach that
        // signalling account with an instant message and an invite, both from the user's id.
        peer.send(device(), "{\"cmd\":\"cmd_invite_rsp\",\"peerAccount\":\"c11-agora-answer\",\"is_video\":\"true\"}");
        // At least two events, so that both kinds can be checked.
        AppDriver.waitUntil(() -> heard.size() >= 2);
        assertTrue(heard.contains("onMessageInstantReceive " + me));
        assertTrue(heard.contains("onInviteReceived " + me));
    }

    @Test
    public void signallingMessageForTheUserOpensTheVideoChat() {
        AppDriver.loginAs("13011000005", "pw123456");
        String me = UserDao.searchFirst().getUserId();
        // The caller logs into signalling under its own account; the idle lets the login settle
        // before sending.
        AgoraAPIOnlySignal caller = AgoraAPIOnlySignal.getInstance(AppDriver.app(), "app");
        caller.login2("app", "c11-agora-caller", "_no_need_token", 0, "", 120, 12);
        AppDriver.idleFor(100);

        // An instant message addressed to the user's id opens VideoChatViewActivity, and hang-up
        // finishes it.
        caller.messageInstantSend(me, 0, "video", "m1");
        Activity chat = AppDriver.next();
        assertEquals(VideoChatViewActivity.class, chat.getClass());
        chat.findViewById(R.id.iv_hang_up).performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void phoneContactsAreSortedByLetterSelectedAndSynced() {
        // READ_CONTACTS is among these, so the sync screen may read the phonebook registered
        // below.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.DISABLE_KEYGUARD, Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.READ_CONTACTS);
        // Rows are 张三, 李四, Alice, the all-digit 110, and Bob10 to Bob39, 34 contacts in all.
        MatrixCursor phone = new MatrixCursor(new String[]{"contact_id", "display_name", "data1", "photo_uri"});
        phone.addRow(new Object[]{1, "张三", "13911000001", null});
        phone.addRow(new Object[]{2, "李四", "13911000002", null});
        phone.addRow(new Object[]{3, "Alice", "13911000003", null});
        phone.addRow(new Object[]{4, "110", "110", null});
        // i runs from 10 to 39, so the numbers 13911000010 to 13911000039 keep 11 digits.
        for (int i = 10; i < 40; i++) phone.addRow(new Object[]{i, "Bob" + i, "139110000" + i, null});
        // Registers Phonebook under the contacts authority, so the contacts queries the app makes
        // are answered with this cursor.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Phonebook(phone));
        // Only 110 gets a cloud account, which later splits it from 张三 in the family list.
        new CloudApp("110").signUp();
        AllFamilyActivity family = AppDriver.start(new Intent(AppDriver.loginAs("13011000006", "pw123456"), AllFamilyActivity.class));
        String me = UserDao.searchFirst().getUserId();

        menu(family, R.id.ly_add_from_local);
        Activity sync = AppDriver.next();
        assertEquals(SyncContactsActivity.class, sync.getClass());
        RecyclerView list = sync.findViewById(R.id.rv_contact);
        // The adapter holds the 34 contacts; letter headers such as B appear in the screen's text
        // without adding to this count.
        AppDriver.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 34);
        AppDriver.idleFor(100);
        List<String> shown = AppDriver.texts(sync);
        // Alice, under A, comes before the B header, and that header comes before Bob10.
        assertTrue(shown.indexOf("Alice") < shown.indexOf("B") && shown.indexOf("B") < shown.indexOf("Bob10"));
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // Position 33 is not laid out yet, since the list is longer than the screen.
        assertNull(rows.findViewByPosition(33));

        View side = sync.findViewById(R.id.sidebar);
        // Touches at 26.5/27 of the side index's height, the middle of the last of 27 slots, which
        // the dialog shows as #.
        side.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, side.getHeight() * 26.5f / 27, 0));
        AppDriver.idleFor(100);
        assertEquals("#", text(sync, R.id.dialog));
        shown = AppDriver.texts(sync);
        // After the jump the tail reads L, 李四, Z, 张三, #, 110: the two Chinese names fall under L
        // and Z, and the all-digit name goes under # at the end.
        assertEquals(Arrays.asList("L", "李四", "Z", "张三", "#", "110"), shown.subList(shown.indexOf("L"), shown.indexOf("110") + 1));

        sync.findViewById(R.id.ly_sync_bt).performClick();
        // Syncing with nothing selected only toasts the none-selected warning.
        assertEquals(sync.getString(R.string.warning_none_selected), ShadowToast.getTextOfLatestToast());
        // Positions 32 and 33 are the last two rows, 张三 and 110, laid out now that the list has
        // scrolled.
        rows.findViewByPosition(32).findViewById(R.id.ly_contact_item).performClick();
        rows.findViewByPosition(33).findViewById(R.id.ly_contact_item).performClick();
        laterTap();
        sync.findViewById(R.id.ly_sync_bt).performClick();
        // Both selected contacts reach the user's contacts in Backend, while the unselected Alice
        // does not.
        AppDriver.waitUntil(() -> names(Backend.contacts(me)).containsAll(Arrays.asList("张三", "110")));
        assertFalse(names(Backend.contacts(me)).contains("Alice"));

        // in the family list after a refresh, the registered member under the first header
        family.getRefreshLayout().autoRefresh();
        // Two items, 110 and 张三.
        AppDriver.waitUntil(() -> family.getRecyclerView().getAdapter().getItemCount() == 2);
        AppDriver.idleFor(100);
        // subList(1, 5) skips the first text and then reads the joined header with 110, which has
        // a cloud account, and the not-joined header with 张三.
        assertEquals(Arrays.asList("已加入的家人", "110", "未加入的家人", "张三"), AppDriver.texts(family).subList(1, 5));
    }

    @Test
    public void oneMemberWithACroppedPhotoIsUploaded() throws Exception {
        Application app = AppDriver.app();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File storage = app.getExternalFilesDir(null);
        // Registers the app's external files directory as a mounted primary storage volume; the
        // photo is then written into that directory.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("primary", storage, "storage", UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).build());
        File photo = new File(storage, "c11-photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AllFamilyActivity family = AppDriver.start(new Intent(AppDriver.loginAs("13011000007", "pw123456"), AllFamilyActivity.class));
        String me = UserDao.searchFirst().getUserId();
        menu(family, R.id.ly_add_from_new);
        SyncOneFamilyActivity add = AppDriver.next();
        TextView complete = ((SimpleActionBar) add.findViewById(R.id.sab_title)).getRightTextView();
        // The form checks the name before the phone: an empty form toasts the name hint, and after
        // a name is typed, the phone hint.
        complete.performClick();
        assertEquals(add.getString(R.string.hint_input_contact_name), ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.ed_contact_name)).setText("赵六");
        complete.performClick();
        assertEquals(add.getString(R.string.hint_input_contact_tel), ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.ed_contact_tel)).setText("13911000077");

        // Tapping the head image opens a popup whose tv_pic entry starts a picker for a result.
        add.findViewById(R.id.iv_contact_head).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pic).performClick();
        ShadowActivity shadow = shadowOf(add);
        // Answers the picker with the photo's file Uri; the app then starts a crop activity for a
        // result, which is taken next.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The crop activity is built from that intent and created, and whatever result code and
        // intent it has set are handed back to the add screen.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).create().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Once a head image is set, the add-head hint is hidden.
        assertEquals(View.GONE, add.findViewById(R.id.tv_add_head_hint).getVisibility());

        // The third tap uploads: the stored contact has the typed tel, and an icon beginning with
        // http, so the photo was uploaded as well.
        complete.performClick();
        AppDriver.waitUntil(() -> names(Backend.contacts(me)).contains("赵六"));
        JsonObject added = Backend.contacts(me).get(names(Backend.contacts(me)).indexOf("赵六"));
        assertEquals("13911000077", added.get("tel").getAsString());
        assertTrue(added.get("icon").getAsString().startsWith("http"));

        family.getRefreshLayout().autoRefresh();
        AppDriver.waitUntil(() -> AppDriver.texts(family).contains("赵六"));
        // 赵六 has no cloud account, so it sits under the not-joined header.
        assertEquals(Arrays.asList("未加入的家人", "赵六"), AppDriver.texts(family).subList(1, 3));
    }

    @Test
    public void callRecordsOfTheActiveSpeakerShowAndPage() {
        // Binds a speaker with serial SN-c11-calls and name 客厅音箱 to the account before login; bind
        // returns the id that the app should later store as DEVICE_ID.
        String speaker = Backend.bind(Backend.account("13011000008", EncryUtils.md5Decode("pw123456"))[0], "SN-c11-calls", "p1", "客厅音箱");
        // 22 records, 通话01 to 通话22, with i % 2 alternating between 1 and 0; 20 fill the first page
        // and the other 2 come with load-more.
        for (int i = 1; i <= 22; i++) Backend.addCallRecord(speaker, String.format("通话%02d", i), i % 2, 1, "2026-12-01 10:00");
        Activity main = AppDriver.loginAs("13011000008", "pw123456");
        // Waits until the app has stored this speaker as DEVICE_ID, before the record screen is
        // opened.
        AppDriver.waitUntil(() -> speaker.equals(SpHelper.getData(main, "DEVICE_ID", "DEVICE_ID", "")));

        CallRecordActivity records = AppDriver.start(new Intent(main, CallRecordActivity.class));
        RecyclerView list = records.getRecyclerView();
        AppDriver.waitUntil(() -> AppDriver.texts(records).contains("通话22"));
        assertEquals(20, list.getAdapter().getItemCount());
        // 赵一 was never added as a record, so it must not appear.
        assertFalse(AppDriver.texts(records).contains("赵一"));
        records.getRefreshLayout().autoLoadMore();
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 22);
    }

    // ---- helpers ----

    /** Waits out the app's double-tap guard (wall-clock), as a user's next tap on the same button would. */
    private static void laterTap() {
        try {
            // MIN_CLICK_DELAY_TIME plus a 50 ms margin; an interrupt is rethrown unchecked, so
            // callers need no throws clause.
            Thread.sleep(BaseApp.MIN_CLICK_DELAY_TIME + 50);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Opens the title bar's menu on the family list and taps one of its entries. */
    private static void menu(Activity family, int entry) {
        ((SimpleActionBar) family.findViewById(R.id.sab_title)).getRightImageView().performClick();
        // The latest popup is the one the title button just opened; it must be showing before one
        // of its entries is tapped.
        PopupWindow pop = shadowOf(AppDriver.app()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(entry).performClick();
    }

    /** From the family list to the named member's call page. */
    private static Activity openMember(String name) {
        AllFamilyActivity family = AppDriver.start(new Intent(AppDriver.app(), AllFamilyActivity.class));
        RecyclerView list = family.getRecyclerView();
        // Callers give the account exactly one contact, so the list is waited on until it has one
        // row before that row's name is checked.
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        AppDriver.idleFor(100);
        assertEquals(name, text(list.getChildAt(0), R.id.tv_family_name));
        list.getChildAt(0).findViewById(R.id.ly_group_item).performClick();
        Activity navi = AppDriver.next();
        assertEquals(CallNaviActivity_.class, navi.getClass());
        return navi;
    }

    /** A signalling client logged in as the account; returns the events it hears, as "name account". */
    private static List<String> signalling(String account) {
        List<String> heard = new ArrayList<>();
        AgoraAPIOnlySignal client = AgoraAPIOnlySignal.getInstance(AppDriver.app(), "app");
        // The callback is a dynamic proxy that records only two methods and returns null from
        // every call; the account is the first argument of onMessageInstantReceive and the second
        // argument of onInviteReceived.
        client.callbackSet((IAgoraAPI.ICallBack) Proxy.newProxyInstance(IAgoraAPI.class.getClassLoader(), new Class[]{IAgoraAPI.ICallBack.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onMessageInstantReceive")) heard.add(method.getName() + " " + args[0]);
                    if (method.getName().equals("onInviteReceived")) heard.add(method.getName() + " " + args[1]);
                    return null;
                }));
        client.login2("app", account, "_no_need_token", 0, "", 120, 12);
        // Lets the login settle before the list is handed back to the caller.
        AppDriver.idleFor(100);
        return heard;
    }

    private static String device() {
        // The device id that StartedWithPhoneState.onCreate set.
        return AppDriver.app().getSystemService(TelephonyManager.class).getDeviceId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static JsonObject content(JsonObject letter) {
        // The first element of contents is itself a JSON string; parsing it gives the command
        // object, e.g. cmd and boundAccountId.
        return JsonParser.parseString(letter.getAsJsonArray("contents").get(0).getAsString()).getAsJsonObject();
    }

    private static List<String> names(List<JsonObject> contacts) {
        // Keeps the order of contacts, so an index into the names list also finds the same contact
        // in the contacts list.
        List<String> names = new ArrayList<>();
        for (JsonObject c : contacts) names.add(c.get("name").getAsString());
        return names;
    }

    /** Another app on the speaker cloud (through the SDK's native layer), signed in as an account; keeps the letters pushed to it. */
    private static final class CloudApp extends SaiPRJNIListener {
        private final SaiPRJNI jni = new SaiPRJNI();
        private final String account;
        /**
         * on_message appends while waitForLetter iterates; a copy-on-write list lets both happen
         * without ConcurrentModificationException.
         */
        private final List<JsonObject> letters = new CopyOnWriteArrayList<>();

        CloudApp(String account) {
            this.account = account;
            // The token request and listen_v2 both take this as the listener, so replies and
            // pushes arrive in on_message.
            jni.get_device_token(SaiJNIDeviceType.SAI_PR_JNI_DEVICE_APP, "c11-key", account, "test", this);
            jni.listen_v2(this);
        }

        @Override
        public void on_message(int error, String body, String reason) {
            // A null or empty body is ignored; only a body with a notify array is kept, and of
            // that array only the first entry's payload.
            JsonObject o = body == null || body.isEmpty() ? null : JsonParser.parseString(body).getAsJsonObject();
            if (o != null && o.has("notify")) letters.add(o.getAsJsonArray("notify").get(0).getAsJsonObject().getAsJsonObject("payload"));
        }

        void signUp() {
            // Registers the account on the cloud as a user account, so that it exists there.
            jni.signup("c11-key", account, "pw", SaiJNIAccountType.SAI_PR_JNI_ACCOUNT_USER, this);
        }

        /** Puts a contact into this account's address book (arguments in the order the cloud reads them). */
        void addContact(String contactAccount, String name) {
            // The contact's account fills both of the first two slots.
            jni.profile_addressbook_add(contactAccount, contactAccount, name, "false", this);
        }

        void send(String to, String content) {
            // For example, send(device(), json) pushes an INFORM of type ACCOUNT_APP with
            // account_id set to the device id and json as the single contents entry.
            JsonObject m = new JsonObject();
            m.addProperty("type", "INFORM");
            m.addProperty("inform_type", "ACCOUNT_APP");
            m.addProperty("account_id", to);
            JsonArray contents = new JsonArray();
            contents.add(content);
            m.add("contents", contents);
            jni.sync_v2(m.toString(), this);
        }

        JsonObject waitForLetter(String cmd) {
            JsonObject[] found = new JsonObject[1];
            AppDriver.waitUntil(() -> {
                // Matches by substring over the whole payload text; the wait ends once one letter
                // matches, and if several match, the last one scanned is returned.
                for (JsonObject l : letters) if (l.toString().contains(cmd)) found[0] = l;
                return found[0] != null;
            });
            return found[0];
        }
    }

    /** The phone's contacts, as the contacts provider answers a phone-number query. */
    private static final class Phonebook extends ContentProvider {
        private final Cursor phones;

        Phonebook(Cursor phones) {
            this.phones = phones;
        }

        @Override
        public boolean onCreate() {
            // Returns true, so the provider counts as ready once it is registered.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the uri, projection, selection and order, and returns the one cursor given
            // to the constructor.
            return phones;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The write methods change nothing and report no row and no Uri.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

