/*
 * Reads the phone's contacts off the main thread and hands them back on it. queryContacts starts a
 * thread that runs read and posts its result to the main looper. read queries phone-number rows
 * and keeps the first row per contact id, in the order the provider returns them.
 */
package com.peldelia.saiis.ui.contact.synccontact;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 读取手机联系人. 结果以联系人 id 为键, 值含 "name" "number" "icon"; 回调在主线程, 读取失败时为 null.
 */
public class ContactUtil {
    private static final ContactUtil INSTANCE = new ContactUtil();

    public interface OnContactsListener {
        void onContacts(Map<String, Map<String, String>> contact);
    }

    public static ContactUtil getInstance() {
        return INSTANCE;
    }

    public void queryContacts(Context context, OnContactsListener listener) {
        // The application context keeps the background thread from holding the caller's Activity.
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, Map<String, String>> result = read(app);
            // The listener always runs on the main thread, also when the result is null.
            main.post(() -> listener.onContacts(result));
        }).start();
    }

    private Map<String, Map<String, String>> read(Context context) {
        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI};
        Map<String, Map<String, String>> contacts = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null)) {
            if (cursor == null) {
                return null;
            }
            // A contact with several numbers has one row per number, and only the first is kept.
            // Example: rows (7, 111) and (7, 222) give 7 mapped to number 111.
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                if (contacts.containsKey(id)) {
                    continue;
                }
                Map<String, String> item = new HashMap<>();
                item.put("name", cursor.getString(1));
                item.put("number", cursor.getString(2));
                // Null when the contact has no photo.
                item.put("icon", cursor.getString(3));
                contacts.put(id, item);
            }
        } catch (RuntimeException e) {
            // This also catches the SecurityException thrown without the contacts permission; then
            // the caller gets null rather than an empty map.
            return null;
        }
        return contacts;
    }
}
