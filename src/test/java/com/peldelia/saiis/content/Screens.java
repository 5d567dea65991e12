package com.peldelia.saiis.content;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evraria.axframe.helper.SpHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peldelia.saiis.AppDriver;
import com.peldelia.saiis.service.MQTTService;
import com.peldelia.saiis.stub.backend.Backend;
import com.peldelia.saiis.stub.backend.Broker;
import com.peldelia.saiis.utils.EncryUtils;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Finding and tapping things on the content screens; a logged-in home with bound speakers. */
final class Screens {
    static String userId;
    static String[] devices;

    private Screens() {
    }

    /** Registers the phone, binds the named speakers to it and logs in; returns the home once the first speaker is active. */
    static FragmentActivity home(String phone, String... speakers) {
        userId = Backend.account(phone, EncryUtils.md5Decode("pass1234"))[0];
        devices = new String[speakers.length];
        for (int i = 0; i < speakers.length; i++) devices[i] = Backend.bind(userId, "SN" + phone + i, "p1", speakers[i]);
        FragmentActivity main = (FragmentActivity) AppDriver.loginAs(phone, "pass1234");
        AppDriver.waitUntil(() -> AppDriver.texts(main).contains(speakers[0]) && AppDriver.texts(main).contains("—— 已经到底了 ——"));
        return main;
    }

    /** Runs the MQTTService the app last started (Robolectric only records starts) and waits until it listens to the active speaker. */
    static void mqtt() {
        Intent intent = null, next;
        while ((next = shadowOf(AppDriver.app()).getNextStartedService()) != null)
            if (MQTTService.class.getName().equals(next.getComponent().getClassName())) intent = next;
        assertNotNull("MQTTService not started", intent);
        Robolectric.buildService(MQTTService.class, intent).create().startCommand(0, 1);
        String topic = MQTTService.topic(SpHelper.getData(AppDriver.app(), "DEVICE_ID", "DEVICE_ID", ""));
        AppDriver.waitUntil(() -> Broker.subscribed(topic));
    }

    /** The shown fragment of a type anywhere under the activity. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i)) && all.get(i).getView() != null) return (T) all.get(i);
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** The first shown TextView with exactly this text. */
    static TextView text(View root, String text) {
        TextView found = find(root, text);
        assertNotNull("no text " + text, found);
        return found;
    }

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

    /** The view with this id in the row (nearest parent) holding the given view. */
    static View beside(View view, int id) {
        View v = view;
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    /** The content of the popup window shown last. */
    static View popup() {
        AppDriver.idleFor(300);
        return shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
    }

    /** Clicks the view, or the nearest parent that listens for clicks. */
    static void tap(View view) {
        View v = view;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AppDriver.idleFor(100);
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** The ids of the play list on a speaker's player in the stand-in, as the app sent them. */
    static List<String> queue(String deviceId) {
        List<String> ids = new ArrayList<>();
        JsonObject p = Backend.player(deviceId);
        if (p != null) for (JsonElement e : p.getAsJsonArray("queue")) ids.add(e.getAsJsonObject().get("id").getAsString());
        return ids;
    }

    static String status(String deviceId) {
        JsonObject p = Backend.player(deviceId);
        return p == null ? "" : p.get("status").getAsString();
    }
}
