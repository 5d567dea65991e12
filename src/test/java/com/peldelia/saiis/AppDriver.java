package com.peldelia.saiis;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldelia.saiis.stub.backend.Backend;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app the way Android does under Robolectric: the stand-ins, started activities, the looper. */
public final class AppDriver {
    private AppDriver() {
    }

    /**
     * Starts the backend stand-in in process; its base URL goes into the setting the app reads.
     * The app's IO steps run on the main looper, between its layouts, so a list that an IO step
     * refills is never laid out half changed (a race of the threads, not of a job).
     */
    public static void startStandIns() {
        Backend.start();
        RxJavaPlugins.setIoSchedulerHandler(io -> AndroidSchedulers.mainThread());
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the main looper and the app's network threads run until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launches the manifest's launcher activity. */
    public static Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("no launcher", intent);
        return start(intent);
    }

    /** Creates, starts and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Opens the next activity the app started, waiting for it (library screens such as the permission one are passed over). */
    public static <T extends Activity> T next() {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
                if (intent.getComponent().getClassName().startsWith(app().getPackageName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return start(found[0]);
    }

    /** From the launcher through the first-run guide (its Skip) and the splash to the login screen. */
    public static Activity toLogin() {
        Activity guide = launch();
        guide.findViewById(com.peldelia.saiis.R.id.btn_skip).performClick();
        next();
        idleFor(3000);
        return next();
    }

    /** Registers the account in the backend stand-in (if new) and logs in through the login screen. */
    public static Activity loginAs(String phone, String password) {
        Backend.account(phone, com.peldelia.saiis.utils.EncryUtils.md5Decode(password));
        Activity login = toLogin();
        ((TextView) login.findViewById(com.peldelia.saiis.R.id.et_username)).setText(phone);
        ((TextView) login.findViewById(com.peldelia.saiis.R.id.et_psd)).setText(password);
        login.findViewById(com.peldelia.saiis.R.id.rl_login).performClick();
        return next();
    }

    /** The visible texts of a screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Prints the screen's class and texts and writes its picture to target/screens. */
    public static void show(Activity activity) {
        String name = activity.getClass().getSimpleName();
        System.out.println("screen " + activity.getClass().getName() + " " + texts(activity));
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 720;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
