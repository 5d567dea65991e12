/*
 * Exercises the profile side of a logged-in account: what the profile screen shows, editing the
 * nickname, sex and birthday, replacing the avatar with a picked and cropped picture, changing the
 * password by SMS code, and logging out. Each test starts from profile(). The helpers read the
 * avatar's centre colour and walk a view tree to find a label or a number wheel inside dialogs.
 * Results are checked on screen and in Backend's account record.
 */
package com.peldelia.saiis.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.peldelia.saiis.AppDriver;
import com.peldelia.saiis.R;
import com.peldelia.saiis.dao.UserDao;
import com.peldelia.saiis.stub.backend.Backend;
import com.peldelia.saiis.ui.login.LoginActivity_;
import com.peldelia.saiis.ui.login.MainActivity_;
import com.peldelia.saiis.ui.login.SplashActivity;
import com.peldelia.saiis.ui.user.ChangePsdActivity;
import com.peldelia.saiis.ui.user.UserInfoActivity;
import com.peldelia.saiis.utils.EncryUtils;
import com.yalantis.ucrop.UCropActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;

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

/** The profile (view, edit, avatar), changing the password and logging out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    @BeforeClass
    public static void standIns() {
        AppDriver.startStandIns();
    }

    /** Logs in and opens the profile from the my tab, once it shows the stand-in's profile. */
    private static Activity profile(String phone) {
        Activity main = AppDriver.loginAs(phone, "abc123");
        ((ViewGroup) main.findViewById(R.id.navigation)).getChildAt(2).performClick();
        // After tapping the navigation item at index 2, waits until Backend's name appears on the
        // main screen, so that screen's data has loaded before ly_user_info is tapped.
        AppDriver.waitUntil(() -> AppDriver.texts(main).contains(Backend.accountOf(phone).get("name").getAsString()));
        tap(main, R.id.ly_user_info);
        Activity profile = AppDriver.next();
        assertEquals(UserInfoActivity.class, profile.getClass());
        // The profile screen fills in asynchronously; the phone field showing the number marks it
        // as loaded.
        AppDriver.waitUntil(() -> text(profile, R.id.tv_user_tel).equals(phone));
        return profile;
    }

    /** The colour in the middle of the avatar shown, 0 while none is. */
    private static int avatar(Activity profile) {
        Drawable shown = ((ImageView) profile.findViewById(R.id.civ_user_head)).getDrawable();
        // Anything other than a bitmap, such as no drawable yet, reads as 0, which no result from
        // a bitmap can equal.
        if (!(shown instanceof BitmapDrawable)) return 0;
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        // The alpha byte is forced to ff so that only the colour counts: a centre pixel of
        // 0x809e9e9e reads as 0xff9e9e9e.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) | 0xff000000;
    }

    private static View withText(View view, String text) {
        // Searches depth-first and returns the first match; contentEquals compares the characters
        // whatever CharSequence type the view holds.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static NumberPicker firstWheel(View view) {
        // Returns the first NumberPicker in depth-first order, which the birthday edit then treats
        // as the year wheel.
        if (view instanceof NumberPicker) return (NumberPicker) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theProfileShowsWhatTheStandInKeeps() {
        Activity profile = profile("13900000701");
        // The name Backend gives a new account ends in the phone's last four digits, 0701 here.
        assertEquals("用户0701", text(profile, R.id.tv_user_name));
        assertEquals("保密", text(profile, R.id.tv_user_sex));
        assertEquals("2000-01-01", text(profile, R.id.tv_user_birth));
        // The avatar arrives asynchronously, so its grey centre colour is waited for rather than
        // asserted at once.
        AppDriver.waitUntil(() -> avatar(profile) == 0xff9e9e9e);
    }

    @Test
    public void nicknameSexAndBirthdayEditsShowAtOnceAndAreKept() {
        String phone = "13900000801";
        Activity profile = profile(phone);
        tap(profile, R.id.ly_user_name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.ced_user_name)).setText("小明");
        dialog.findViewById(R.id.tv_name_sure_bt).performClick();
        // Each edit shows on screen as soon as its dialog closes and is asserted without waiting,
        // while Backend's copy changes later and is waited for.
        assertEquals("小明", text(profile, R.id.tv_user_name));
        AppDriver.waitUntil(() -> "小明".equals(Backend.accountOf(phone).get("name").getAsString()));

        tap(profile, R.id.ly_user_sex);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_woman).performClick();
        assertEquals("女", text(profile, R.id.tv_user_sex));
        AppDriver.waitUntil(() -> "女".equals(Backend.accountOf(phone).get("sex").getAsString()));

        tap(profile, R.id.ly_user_birth);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker year = firstWheel(picker);
        // NumberPicker.setValue does not call the change listener, so the test calls it directly
        // with old value 2000 and new value 1990, as a scroll would.
        year.setValue(1990);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, 2000, 1990);
        // The dialog's confirm button is found by its label in the dialog's view tree.
        withText(picker, "确定").performClick();
        // Only the year changed, so 2000-01-01 becomes 1990-01-01.
        assertEquals("1990-01-01", text(profile, R.id.tv_user_birth));
        AppDriver.waitUntil(() -> "1990-01-01".equals(Backend.accountOf(phone).get("birthday").getAsString()));
    }

    @Test
    public void aPictureFromTheGalleryIsCroppedUploadedAndShown() throws Exception {
        String phone = "13900000901";
        // Grants storage and camera permissions up front, then registers a mounted primary storage
        // volume, backed by the app's external files dir, so storage lookups through
        // StorageManager find one.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        shadowOf(AppDriver.app().getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                AppDriver.app().getExternalFilesDir(null), "shared", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        Activity profile = profile(phone);
        String before = Backend.accountOf(phone).get("pictureUrl").getAsString();
        File picture = new File(AppDriver.app().getCacheDir(), "photo.png");
        // An 80x60 all-red PNG in the cache dir serves as the gallery picture; its red is looked
        // for on the avatar at the end.
        Bitmap red = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(profile, R.id.ly_user_head);
        shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pic).performClick();
        // The pick request is answered by hand with the file's URI, the way a gallery would answer
        // it.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        // The crop activity the app asked for is run under Robolectric, and its result code and
        // intent are handed back to the profile.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(profile).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        AppDriver.waitUntil(() -> !before.equals(Backend.accountOf(phone).get("pictureUrl").getAsString()));
        // Once the upload has changed Backend's pictureUrl, the shown avatar must turn red within
        // a margin (red above 240, green below 16) rather than exactly 0xffff0000.
        AppDriver.waitUntil(() -> Color.red(avatar(profile)) > 240 && Color.green(avatar(profile)) < 16);
    }

    @Test
    public void changeThePasswordWithACodeToTheStoredPhone() {
        String phone = "13900001001";
        Activity profile = profile(phone);
        tap(profile, R.id.ly_user_psd);
        Activity change = AppDriver.next();
        assertEquals(ChangePsdActivity.class, change.getClass());
        // The change screen shows the stored phone, so the code is requested without typing a
        // number.
        assertEquals(phone, text(change, R.id.tv_user_tel));
        tap(change, R.id.tv_notify_code);
        AppDriver.waitUntil(() -> Backend.lastCode(phone) != null && !kept("user_verification_id").isEmpty());
        type(change, R.id.tv_user_notify_code, Backend.lastCode(phone));
        type(change, R.id.tv_user_new_psd, "new789");
        type(change, R.id.tv_user_new_psd_again, "new789");
        tap(change, R.id.tv_confirm);
        // A successful change leads straight to the login screen and finishes the change screen.
        Activity login = AppDriver.next();
        assertEquals(LoginActivity_.class, login.getClass());
        assertTrue(change.isFinishing());
        assertEquals(EncryUtils.md5Decode("new789"), Backend.accountOf(phone).get("password").getAsString());

        type(login, R.id.et_username, phone);
        type(login, R.id.et_psd, "abc123");
        tap(login, R.id.rl_login);
        // The old password now gets the error dialog, while the new one opens the main screen.
        AppDriver.waitUntil(() -> "手机号或密码错误".equals(errorDialog()));
        type(login, R.id.et_psd, "new789");
        tap(login, R.id.rl_login);
        assertTrue(AppDriver.next() instanceof MainActivity_);
    }

    @Test
    public void logOutEndsTheSessionAndTheNextStartGoesToLogin() {
        Activity profile = profile("13900001101");
        // The token is read before logging out, so Backend can be asked about it after the app
        // clears its own copy.
        String token = kept("user_token");
        tap(profile, R.id.tv_exit);
        assertEquals(LoginActivity_.class, AppDriver.next().getClass());
        // Logout ends the session in Backend, empties the kept token and user id, and deletes the
        // user row.
        assertFalse(Backend.live(token));
        assertEquals("", kept("user_token"));
        assertEquals("", kept("user_id"));
        assertNull(UserDao.searchFirst());
        assertTrue(profile.isFinishing());

        // Relaunching after the guide was passed in this run goes from the launcher straight to
        // the splash, and then, after 3 s of looper time with no session, to login.
        AppDriver.launch();
        assertEquals(SplashActivity.class, AppDriver.next().getClass());
        AppDriver.idleFor(3000);
        assertEquals(LoginActivity_.class, AppDriver.next().getClass());
    }
}
