// Stands in for libsaipr, the native push-service library behind org.sytario.pushservice.sai_push_serviceJNI,
// which no registry serves. Registered as a Robolectric shadow (robolectric.properties), it answers each
// native from a small cloud kept in this process: accounts, address books, bound speakers, held messages. The app's
// address book also lists the family members that the backend stand-in holds for the user logged in on this phone.
package org.sytario.saipr;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.peldelia.saiis.stub.backend.Backend;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.sytario.pushservice.MapType;
import org.sytario.pushservice.SaiPRJNI;
import org.sytario.pushservice.SaiPRJNIErrorCode;
import org.sytario.pushservice.SaiPRJNIListener;
import org.sytario.pushservice.SaiPRJNIPicture;
import org.sytario.pushservice.sai_push_serviceJNI;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Replies and pushes reach a SaiPRJNIListener because send calls the generated
 * SwigDirector_SaiPRJNIListener_on_message up-call itself, on the caller's thread and inside the
 * native call. In SWIG-generated bindings that same Java method is called from the C++ director,
 * which director_connect has linked to the Java listener.
 */
@Implements(value = sai_push_serviceJNI.class, isInAndroidSdk = false)
public class ShadowSaiPushServiceJNI {
    private static final Gson GSON = new Gson();
    private static final int FORMAT = SaiPRJNIErrorCode.SAI_PR_JNI_ERROR_FORMAT.swigValue();
    private static final int AUTH = SaiPRJNIErrorCode.SAI_PR_JNI_ERROR_AUTH.swigValue();
    private static final int WRONG = SaiPRJNIErrorCode.SAI_PR_JNI_ERROR_MISSING_OR_WRONG.swigValue();
    private static final int INPUT = SaiPRJNIErrorCode.SAI_PR_JNI_ERROR_CLIENT_ERROR_INPUT_PARAMETER.swigValue();
    private static final Cloud PRODUCTION = new Cloud(), STAGING = new Cloud();
    private static final Map<Long, Client> clients = new HashMap<>();
    private static final Map<Long, Map<String, String>> maps = new HashMap<>();
    private static final Map<Long, Object[]> pictures = new HashMap<>();
    private static final Map<Object, Long> pictureHandles = new WeakHashMap<>();
    private static long nextHandle = 1;
    /** The address book of the app that lists this phone's family (see addressbook_list_getting). */
    private static List<JsonObject> phoneBook = new ArrayList<>();

    private static final class Client {
        boolean staging;
        int type;
        String appKey, userId, token, login;
        long since;
        Map<String, String> properties = new HashMap<>();
        SaiPRJNIListener push;

        Cloud cloud() {
            return staging ? STAGING : PRODUCTION;
        }

        String account() {
            return login != null ? login : userId != null ? userId : "";
        }
    }

    private static final class Account {
        String password;
        JsonObject profile = new JsonObject();
        List<JsonObject> contacts = new ArrayList<>(), invitations = new ArrayList<>(), devices = new ArrayList<>();
    }

    private static final class Held {
        String owner, type, device;
        JsonObject record;
        List<Client> readers = new ArrayList<>();
    }

    private static final class Cloud {
        Map<String, Account> accounts = new HashMap<>();
        Map<Long, Held> held = new LinkedHashMap<>();
        List<JsonObject> skills = new ArrayList<>(), feedback = new ArrayList<>();
        Map<String, Integer> hits = new HashMap<>();
        long nextId = 1;

        Cloud() {
            // the same skills as the backend stand-in's catalogue, whose skillIds are these names
            skill("生活", "天气查询", "查询今天、明天和一周的天气与空气质量", "今天天气怎么样", "明天北京会下雨吗");
            skill("工具", "闹钟", "设置、查询和取消闹钟与提醒", "明早七点叫我起床", "取消所有闹钟");
            skill("儿童", "讲故事", "童话、寓言和成语故事，随点随听", "讲个故事", "我想听三只小猪");
            skill("教育", "英语学习", "单词翻译和每日一句英语", "苹果用英语怎么说", "每日一句英语");
            skill("娱乐", "成语接龙", "你说一个成语，音箱接下一个", "我们来玩成语接龙");
            skill("工具", "计算器", "加减乘除和单位换算", "三百六十五乘以二十四等于多少");
            skill("教育", "古诗词", "朗读古诗，说出上一句或下一句", "背一首李白的诗", "床前明月光的下一句");
            skill("娱乐", "脑筋急转弯", "出题和揭晓答案", "来个脑筋急转弯");
            skill("生活", "菜谱", "家常菜的做法和用料", "红烧肉怎么做");
            skill("儿童", "儿歌", "经典儿歌和童谣", "唱首儿歌");
        }

        private void skill(String category, String name, String description, String... sentences) {
            JsonObject group = new JsonObject();
            group.addProperty("group", name);
            group.add("sentences", GSON.toJsonTree(sentences));
            JsonArray groups = new JsonArray();
            groups.add(group);
            JsonObject skill = new JsonObject();
            skill.addProperty("skill", name);
            skill.addProperty("description", description);
            skill.addProperty("icon", "");
            skill.addProperty("introduction", description + "。你可以说：" + sentences[0]);
            skill.add("groups", groups);
            skill.addProperty("category", category);
            skills.add(skill);
        }

        Account account(String id) {
            Account account = accounts.get(id);
            if (account == null) {
                account = new Account();
                account.profile.addProperty("name", id);
                account.profile.addProperty("gender", 0);
                accounts.put(id, account);
            }
            return account;
        }
    }

    // ---- handles ----

    @Implementation
    protected static synchronized long new_SaiPRJNI() {
        clients.put(nextHandle, new Client());
        return nextHandle++;
    }

    @Implementation
    protected static synchronized void delete_SaiPRJNI(long self) {
        clients.remove(self);
    }

    @Implementation
    protected static synchronized void SaiPRJNI_release(long self, SaiPRJNI s) {
        Client c = clients.get(self);
        if (c != null) {
            c.token = null;
            c.push = null;
        }
    }

    @Implementation
    protected static synchronized boolean SaiPRJNI_useStagingServers(long self, SaiPRJNI s, boolean on) {
        Client c = clients.get(self);
        if (c == null) return false;
        c.staging = on;
        return true;
    }

    @Implementation
    protected static String SaiPRJNIGetVersion() {
        return "saipr-stand-in-1.0";
    }

    /**
     * Allocates and registers nothing, so the number only fills the listener's pointer field. A
     * SWIG director constructor instead creates the C++ director object and returns its address.
     */
    @Implementation
    protected static synchronized long new_SaiPRJNIListener() {
        return nextHandle++;
    }

    /**
     * Empty here, unlike SWIG, where this links the C++ director to the Java object so that native
     * callbacks reach its overridden methods. No link is needed because send passes the listener
     * object straight to the up-call method.
     */
    @Implementation
    protected static void SaiPRJNIListener_director_connect(SaiPRJNIListener obj, long cptr, boolean memOwn, boolean weakGlobal) {
    }

    /**
     * Nothing is freed, since new_SaiPRJNIListener created no native object; SWIG deletes the C++
     * director here.
     */
    @Implementation
    protected static void delete_SaiPRJNIListener(long ptr) {
    }

    @Implementation
    protected static synchronized long new_MapType__SWIG_0() {
        maps.put(nextHandle, new HashMap<String, String>());
        return nextHandle++;
    }

    @Implementation
    protected static synchronized void MapType_set(long ptr, MapType m, String key, String value) {
        maps.get(ptr).put(key, value);
    }

    @Implementation
    protected static synchronized void delete_MapType(long ptr) {
        maps.remove(ptr);
    }

    @Implementation
    protected static synchronized long new_SaiPRJNIPicture() {
        pictures.put(nextHandle, new Object[2]);
        return nextHandle++;
    }

    @Implementation
    protected static synchronized void SaiPRJNIPicture_fileName_set(long ptr, SaiPRJNIPicture p, String name) {
        pictures.get(ptr)[0] = name;
        pictureHandles.put(p, ptr);
    }

    @Implementation
    protected static synchronized void SaiPRJNIPicture_setBinaryContent(long ptr, SaiPRJNIPicture p, byte[] content) {
        pictures.get(ptr)[1] = content;
        pictureHandles.put(p, ptr);
    }

    @Implementation
    protected static synchronized void delete_SaiPRJNIPicture(long ptr) {
        pictures.remove(ptr);
    }

    @Implementation
    protected static synchronized boolean SaiPRJNI_setUserProperties(long self, SaiPRJNI s, long mapPtr, MapType m) {
        Client c = clients.get(self);
        if (c == null || !maps.containsKey(mapPtr)) return false;
        c.properties.putAll(maps.get(mapPtr));
        return true;
    }

    // ---- authentication and account ----

    /** Arguments as PRController passes them: device type, app key, user id, client version. */
    @Implementation
    protected static synchronized boolean SaiPRJNI_get_device_token(long self, SaiPRJNI s, int type, String appKey, String userId, String version, long lp, SaiPRJNIListener l) {
        Client c = clients.get(self);
        if (c == null) return false;
        if (appKey == null || appKey.isEmpty()) return fail(l, AUTH, "Invalid app key");
        c.type = type;
        c.appKey = appKey;
        c.userId = userId;
        c.token = UUID.nameUUIDFromBytes((appKey + "/" + userId + "/" + self + "/" + c.staging).getBytes()).toString();
        c.since = System.nanoTime();
        c.cloud().account(c.account());
        JsonObject body = new JsonObject();
        body.addProperty("device_token", c.token);
        body.addProperty("client_version", version);
        return ok(l, body);
    }

    @Implementation
    protected static synchronized boolean SaiPRJNI_send_verify_code_force(long self, SaiPRJNI s, String appKey, String phone, String type, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        if (empty(phone)) return fail(l, INPUT, "Phone number is empty");
        Account account = c.cloud().accounts.get(phone);
        JsonObject body = new JsonObject();
        body.addProperty("expires_in", 300);
        body.addProperty("registered", account != null && account.password != null);
        return ok(l, body);
    }

    @Implementation
    protected static synchronized boolean SaiPRJNI_signup(long self, SaiPRJNI s, String appKey, String accountId, String password, int type, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        if (empty(accountId) || empty(password)) return fail(l, INPUT, "Account or password is empty");
        Account account = c.cloud().account(accountId);
        if (account.password != null) return fail(l, WRONG, "Account already registered");
        account.password = password;
        return ok(l, accountInfo(accountId));
    }

    @Implementation
    protected static synchronized boolean SaiPRJNI_reset_password(long self, SaiPRJNI s, String appKey, String accountId, String password, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        Account account = c.cloud().accounts.get(accountId);
        if (account == null || account.password == null) return fail(l, WRONG, "Account not registered");
        if (empty(password)) return fail(l, INPUT, "Password is empty");
        account.password = password;
        return ok(l, new JsonObject());
    }

    @Implementation
    protected static synchronized boolean SaiPRJNI_login(long self, SaiPRJNI s, String appKey, String accountId, String password, String pushToken, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        Account account = c.cloud().accounts.get(accountId);
        if (account == null || account.password == null || !account.password.equals(password)) {
            return fail(l, AUTH, "Wrong account or password");
        }
        c.login = accountId;
        return ok(l, accountInfo(accountId));
    }

    @Implementation
    protected static synchronized boolean SaiPRJNI_logout(long self, SaiPRJNI s, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        c.login = null;
        return ok(l, new JsonObject());
    }

    @Implementation
    protected static synchronized boolean SaiPRJNI_profile_information_getting(long self, SaiPRJNI s, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        return ok(l, c.cloud().account(c.account()).profile);
    }

    /** Arguments as AccountManager passes them: nickname, head portrait url, gender ordinal. */
    @Implementation
    protected static synchronized boolean SaiPRJNI_profile_information_update(long self, SaiPRJNI s, String nickname, String pictureUrl, String gender, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        int g;
        try {
            g = Integer.parseInt(gender);
        } catch (NumberFormatException e) {
            return fail(l, INPUT, "Gender is not a number");
        }
        JsonObject profile = c.cloud().account(c.account()).profile;
        profile.addProperty("name", nickname);
        profile.addProperty("picture_url", pictureUrl);
        profile.addProperty("gender", g);
        return ok(l, new JsonObject());
    }

    @Implementation
    protected static synchronized boolean SaiPRJNI_profile_information_picture_upload(long self, SaiPRJNI s, byte[] picture, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        if (picture == null || picture.length == 0) return fail(l, INPUT, "Picture is empty");
        JsonObject body = new JsonObject();
        body.addProperty("picture_url", "pictures/" + c.account() + "/" + UUID.nameUUIDFromBytes(picture) + ".jpg");
        return ok(l, body);
    }

    // ---- bound speakers ----

    @Implementation
    protected static synchronized boolean SaiPRJNI_bind_device(long self, SaiPRJNI s, String verification, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        JsonObject v = parse(verification);
        if (v == null) return fail(l, FORMAT, "Verification is not JSON");
        String code = string(v, "verification_id");
        if (empty(code) || empty(string(v, "verification_code"))) return fail(l, INPUT, "Verification id or code is empty");
        List<JsonObject> devices = c.cloud().account(c.account()).devices;
        devices.remove(find(devices, "device_code", code));
        JsonObject device = new JsonObject();
        device.addProperty("device_type", "SPEAKER");
        device.addProperty("device_code", code);
        device.addProperty("device_name", string(v, "device_name"));
        device.addProperty("time_bound", String.valueOf(System.currentTimeMillis()));
        devices.add(device);
        return ok(l, boundDevices(devices));
    }

    @Implementation
    protected static synchronized boolean SaiPRJNI_unbind_device(long self, SaiPRJNI s, String deviceCode, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        List<JsonObject> devices = c.cloud().account(c.account()).devices;
        if (!devices.remove(find(devices, "device_code", deviceCode))) return fail(l, WRONG, "Device not bound");
        return ok(l, boundDevices(devices));
    }

    @Implementation
    protected static synchronized boolean SaiPRJNI_query_bind_devices(long self, SaiPRJNI s, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        return ok(l, boundDevices(c.cloud().account(c.account()).devices));
    }

    /** Arguments as PRController passes them: device code, then the JSON with the new name. */
    @Implementation
    protected static synchronized boolean SaiPRJNI_rename_device(long self, SaiPRJNI s, String deviceCode, String json, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        JsonObject device = find(c.cloud().account(c.account()).devices, "device_code", deviceCode);
        if (device == null) return fail(l, WRONG, "Device not bound");
        JsonObject request = parse(json);
        if (request == null) return fail(l, FORMAT, "Request is not JSON");
        if (!request.has("device_name")) return fail(l, INPUT, "No device name");
        device.add("device_name", request.get("device_name"));
        return ok(l, new JsonObject());
    }

    /** Test hook: the alarm and schedule commands the cloud holds, each as {device code, command}. */
    public static synchronized List<String[]> alarms() {
        List<String[]> out = new ArrayList<>();
        for (Cloud cloud : new Cloud[]{PRODUCTION, STAGING}) {
            for (Held h : cloud.held.values()) if (h.type.equals("ALARM")) out.add(new String[]{h.device, string(h.record, "content")});
        }
        return out;
    }

    // ---- letters and records ----

    @Implementation
    protected static synchronized boolean SaiPRJNI_listen_v2(long self, SaiPRJNI s, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        c.push = l;
        return true;
    }

    /**
     * INFORM letters are pushed at once to the receiving account with account_id set to the sender.
     * MESSAGE, ALARM, FAVORITE and CALLLOG contents are held as records of their type and their ids
     * pushed. PING, PONG and STATUS are pushed as they are.
     */
    @Implementation
    protected static synchronized boolean SaiPRJNI_sync_v2(long self, SaiPRJNI s, String params, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        JsonObject m = parse(params);
        if (m == null) return fail(l, FORMAT, "Message is not JSON");
        String type = string(m, "type"), scope = string(m, "inform_type"), target = string(m, "account_id");
        JsonArray contents = m.has("contents") && m.get("contents").isJsonArray() ? m.getAsJsonArray("contents") : new JsonArray();
        if (type == null || scope == null || !scope.contains("_") || contents.size() == 0) return fail(l, INPUT, "Type, inform type or contents missing");
        boolean mine = scope.startsWith("MY_");
        if (!mine && empty(target)) return fail(l, INPUT, "Receiving account missing");
        String to = mine ? c.account() : target;
        List<Client> receivers = receivers(c.cloud(), to, scope.substring(scope.indexOf('_') + 1), string(m, "device_code"));
        JsonObject payload = new JsonObject();
        JsonObject ack = new JsonObject();
        ack.addProperty("dialog_id", string(m, "dialog_id"));
        payload.addProperty("type", type);
        payload.addProperty("dialog_id", string(m, "dialog_id"));
        if (type.equals("MESSAGE") || type.equals("ALARM") || type.equals("FAVORITE") || type.equals("CALLLOG")) {
            Cloud cloud = c.cloud();
            JsonArray ids = new JsonArray();
            for (JsonElement content : contents) {
                Held h = new Held();
                h.owner = c.account();
                h.device = string(m, "device_code");
                h.type = type;
                h.record = new JsonObject();
                h.record.addProperty("id", cloud.nextId);
                h.record.addProperty("content", content.getAsString());
                h.record.addProperty("timestamp", System.currentTimeMillis());
                h.readers.addAll(receivers);
                cloud.held.put(cloud.nextId, h);
                ids.add(cloud.nextId++);
            }
            payload.add("ids", ids);
            payload.addProperty("op", "ADD");
            ack.add("ids", ids);
        } else {
            payload.addProperty("account_id", c.account());
            payload.addProperty("device_code", c.type == 1 ? c.userId : null);
            payload.add("contents", contents);
        }
        for (Client r : receivers) push(r, payload);
        return ok(l, ack);
    }

    /** Answers the held letters among the requested ids that the asking client may read. */
    @Implementation
    protected static synchronized boolean SaiPRJNI_get_sync_v2(long self, SaiPRJNI s, String params, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        JsonObject q = parse(params);
        if (q == null || !q.has("ids")) return fail(l, FORMAT, "Query is not JSON with ids");
        JsonArray contents = new JsonArray();
        for (JsonElement id : q.getAsJsonArray("ids")) {
            Held h = c.cloud().held.get(id.getAsLong());
            if (h != null && (h.owner.equals(c.account()) || h.readers.contains(c))) contents.add(h.record);
        }
        return ok(l, contentsBody(contents));
    }

    /** One page (offset, size) of the account's records of one type, oldest first. */
    @Implementation
    protected static synchronized boolean SaiPRJNI_query_v2(long self, SaiPRJNI s, String params, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        JsonObject q = parse(params);
        if (q == null) return fail(l, FORMAT, "Query is not JSON");
        List<JsonObject> records = new ArrayList<>();
        for (Held h : c.cloud().held.values()) {
            if (h.owner.equals(c.account()) && h.type.equals(string(q, "type"))) records.add(h.record);
        }
        JsonArray contents = new JsonArray();
        for (JsonObject r : page(records, number(q, "offset"), number(q, "size"))) contents.add(r);
        return ok(l, contentsBody(contents));
    }

    @Implementation
    protected static synchronized boolean SaiPRJNI_update_sync_v2(long self, SaiPRJNI s, String params, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        JsonObject q = parse(params);
        if (q == null) return fail(l, FORMAT, "Request is not JSON");
        Held h;
        try {
            h = c.cloud().held.get(Long.parseLong(string(q, "id")));
        } catch (NumberFormatException e) {
            return fail(l, INPUT, "Record id is not a number");
        }
        if (h == null || !h.owner.equals(c.account()) || !h.type.equals(string(q, "type"))) return fail(l, WRONG, "No such record");
        h.record.addProperty("content", string(q, "content"));
        h.record.addProperty("timestamp", System.currentTimeMillis());
        return ok(l, new JsonObject());
    }

    @Implementation
    protected static synchronized boolean SaiPRJNI_delete_sync_v2(long self, SaiPRJNI s, String params, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        JsonObject q = parse(params);
        if (q == null || !q.has("ids")) return fail(l, FORMAT, "Request is not JSON with ids");
        for (JsonElement id : q.getAsJsonArray("ids")) {
            Held h = c.cloud().held.get(id.getAsLong());
            if (h != null && h.owner.equals(c.account()) && h.type.equals(string(q, "type"))) c.cloud().held.remove(id.getAsLong());
        }
        return ok(l, new JsonObject());
    }

    // ---- smart home ----

    /** Smart-home endpoints are linked through their providers' skills, which this cloud has none of. */
    @Implementation
    protected static synchronized boolean SaiPRJNI_query_idevices(long self, SaiPRJNI s, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        JsonObject body = new JsonObject();
        body.add("endpoints", new JsonArray());
        return ok(l, body);
    }

    @Implementation
    protected static synchronized boolean SaiPRJNI_control_idevices(long self, SaiPRJNI s, String command, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        JsonObject q = parse(command);
        if (q == null) return fail(l, FORMAT, "Command is not JSON");
        if (empty(string(q, "endpointId")) || !q.has("property")) return fail(l, INPUT, "Endpoint or property missing");
        JsonObject body = new JsonObject();
        body.addProperty("dialogId", string(q, "dialogId"));
        return ok(l, body);
    }

    // ---- address book ----

    /** Arguments as Richard.createContact passes them: contact id, account id, remark name, star. */
    @Implementation
    protected static synchronized boolean SaiPRJNI_profile_addressbook_add(long self, SaiPRJNI s, String contactId, String accountId, String name, String star, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        if (empty(contactId) || empty(accountId)) return fail(l, INPUT, "Contact id or account id is empty");
        List<JsonObject> contacts = c.cloud().account(c.account()).contacts;
        contacts.remove(find(contacts, "contact_id", contactId));
        contacts.add(contact(c.cloud(), contactId, accountId, name, Boolean.parseBoolean(star), false));
        return ok(l, new JsonObject());
    }

    /**
     * The account's contacts, then the family members that the app's server (Backend, in this process) holds for
     * the user who logged in on this phone since this client signed in, registered ones first. Backend is asked
     * before this class's lock is taken: its removals take the two locks the other way round.
     */
    @Implementation
    protected static boolean SaiPRJNI_profile_addressbook_list_getting(long self, SaiPRJNI s, long offset, long count, long lp, SaiPRJNIListener l) {
        long since;
        synchronized (ShadowSaiPushServiceJNI.class) {
            since = clients.containsKey(self) ? clients.get(self).since : Long.MAX_VALUE;
        }
        List<JsonObject> members = Backend.family(since);
        synchronized (ShadowSaiPushServiceJNI.class) {
            Client c = authed(self, l);
            if (c == null) return clients.containsKey(self);
            List<JsonObject> book = c.cloud().account(c.account()).contacts, all = new ArrayList<>(book);
            if (members != null) {
                phoneBook = book;
                for (JsonObject member : members) {
                    String id = empty(string(member, "tel")) ? string(member, "name") : string(member, "tel");
                    if (find(all, "account_id", id) != null) continue;
                    JsonObject contact = contact(c.cloud(), id, id, string(member, "name"), false, false);
                    contact.addProperty("phone_number", string(member, "tel"));
                    if (string(member, "icon") != null) contact.addProperty("picture_url", string(member, "icon"));
                    all.add(contact);
                }
            }
            all.sort(Comparator.comparing(contact -> !contact.get("registered").getAsBoolean()));
            JsonObject body = new JsonObject();
            body.add("contacts", GSON.toJsonTree(page(all, offset, count)));
            return ok(l, body);
        }
    }

    /** The app's server removed a family member of this phone's user: it leaves the phone's address book too. */
    public static synchronized void forget(String name) {
        phoneBook.removeIf(contact -> name.equals(string(contact, "name")));
    }

    /** Arguments as Richard.queryContact passes them: contact id, account id (may be empty). */
    @Implementation
    protected static synchronized boolean SaiPRJNI_profile_addressbook_phone_find(long self, SaiPRJNI s, String contactId, String accountId, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        for (JsonObject contact : c.cloud().account(c.account()).contacts) {
            if (string(contact, "contact_id").equals(contactId) && (empty(accountId) || accountId.equals(string(contact, "account_id")))) {
                return ok(l, contact);
            }
        }
        return fail(l, WRONG, "No such contact");
    }

    /** PRController passes "" first and the account id second. */
    @Implementation
    protected static synchronized boolean SaiPRJNI_profile_addressbook_account_id_find(long self, SaiPRJNI s, String unused, String accountId, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        JsonObject contact = find(c.cloud().account(c.account()).contacts, "account_id", accountId);
        return contact == null ? fail(l, WRONG, "No such contact") : ok(l, contact);
    }

    @Implementation
    protected static synchronized boolean SaiPRJNI_profile_addressbook_delete(long self, SaiPRJNI s, String id, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        boolean removed = false;
        for (Iterator<JsonObject> it = c.cloud().account(c.account()).contacts.iterator(); it.hasNext(); ) {
            JsonObject contact = it.next();
            if (string(contact, "contact_id").equals(id) || string(contact, "account_id").equals(id)) {
                it.remove();
                removed = true;
            }
        }
        return removed ? ok(l, new JsonObject()) : fail(l, WRONG, "No such contact");
    }

    /** Arguments as PRController passes them: account id, remark name, star. */
    @Implementation
    protected static synchronized boolean SaiPRJNI_profile_addressbook_alter(long self, SaiPRJNI s, String accountId, String name, boolean star, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        JsonObject contact = find(c.cloud().account(c.account()).contacts, "account_id", accountId);
        if (contact == null) return fail(l, WRONG, "No such contact");
        contact.addProperty("name", name);
        contact.addProperty("is_star", star);
        return ok(l, new JsonObject());
    }

    /** Arguments as PRController passes them: account id, then the leave word. */
    @Implementation
    protected static synchronized boolean SaiPRJNI_profile_addressbook_invite(long self, SaiPRJNI s, String accountId, String message, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        Account target = c.cloud().accounts.get(accountId);
        if (target == null || accountId.equals(c.account())) return fail(l, WRONG, "No such account");
        target.invitations.remove(find(target.invitations, "account_id", c.account()));
        JsonObject invitation = new JsonObject();
        invitation.addProperty("account_id", c.account());
        invitation.addProperty("name", string(c.cloud().account(c.account()).profile, "name"));
        invitation.addProperty("message", message);
        invitation.addProperty("timestmap", System.currentTimeMillis());
        target.invitations.add(invitation);
        inform(c, accountId, "APPLY_FRIENDSHIP", message);
        return ok(l, new JsonObject());
    }

    @Implementation
    protected static synchronized boolean SaiPRJNI_profile_addressbook_inviters_getting(long self, SaiPRJNI s, long offset, long count, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        JsonObject body = new JsonObject();
        body.add("invitations", GSON.toJsonTree(page(c.cloud().account(c.account()).invitations, offset, count)));
        return ok(l, body);
    }

    /** Both accounts get each other into their address books as friends. */
    @Implementation
    protected static synchronized boolean SaiPRJNI_profile_addressbook_accept_inviter(long self, SaiPRJNI s, String accountId, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        Cloud cloud = c.cloud();
        Account me = cloud.account(c.account());
        JsonObject invitation = find(me.invitations, "account_id", accountId);
        if (invitation == null) return fail(l, WRONG, "No invitation from this account");
        me.invitations.remove(invitation);
        befriend(cloud, me, accountId);
        befriend(cloud, cloud.account(accountId), c.account());
        inform(c, accountId, "ACCEPT_FRIENDSHIP", null);
        return ok(l, new JsonObject());
    }

    // ---- skills and feedback ----

    @Implementation
    protected static synchronized boolean SaiPRJNI_get_skills(long self, SaiPRJNI s, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        final Cloud cloud = c.cloud();
        Map<String, JsonObject> categories = new LinkedHashMap<>();
        for (JsonObject skill : cloud.skills) {
            String title = string(skill, "category");
            if (!categories.containsKey(title)) {
                JsonObject category = new JsonObject();
                category.addProperty("title", title);
                category.addProperty("icon", "");
                category.add("skill_list", new JsonArray());
                categories.put(title, category);
            }
            categories.get(title).getAsJsonArray("skill_list").add(skill);
        }
        List<JsonObject> recommend = new ArrayList<>(cloud.skills);
        recommend.sort((a, b) -> hits(cloud, b) - hits(cloud, a));
        JsonObject body = new JsonObject();
        body.add("skill_category", GSON.toJsonTree(categories.values()));
        body.add("skill_recommend", GSON.toJsonTree(recommend.subList(0, Math.min(3, recommend.size()))));
        return ok(l, body);
    }

    /** Skills whose name or example sentences contain the query. */
    @Implementation
    protected static synchronized boolean SaiPRJNI_query_skill(long self, SaiPRJNI s, String params, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        JsonObject q = parse(params);
        if (q == null) return fail(l, FORMAT, "Query is not JSON");
        String query = string(q, "query");
        if (empty(query)) return fail(l, INPUT, "Query is empty");
        JsonArray found = new JsonArray();
        for (JsonObject skill : c.cloud().skills) {
            boolean match = string(skill, "skill").contains(query);
            for (JsonElement group : skill.getAsJsonArray("groups")) {
                for (JsonElement sentence : group.getAsJsonObject().getAsJsonArray("sentences")) {
                    match |= sentence.getAsString().contains(query);
                }
            }
            if (match) {
                found.add(skill);
                c.cloud().hits.put(string(skill, "skill"), hits(c.cloud(), skill) + 1);
            }
        }
        JsonObject body = new JsonObject();
        body.add("skill_list", found);
        return ok(l, body);
    }

    @Implementation
    protected static synchronized boolean SaiPRJNI_upload_user_feedback(long self, SaiPRJNI s, String content, SaiPRJNIPicture[] pics, long lp, SaiPRJNIListener l) {
        Client c = authed(self, l);
        if (c == null) return clients.containsKey(self);
        if (empty(content)) return fail(l, INPUT, "Feedback is empty");
        JsonObject feedback = new JsonObject();
        feedback.addProperty("account_id", c.account());
        feedback.addProperty("content", content);
        JsonArray names = new JsonArray();
        for (SaiPRJNIPicture p : pics) {
            Object[] picture = pictures.get(pictureHandles.get(p));
            if (picture == null || picture[1] == null) return fail(l, INPUT, "Picture without content");
            names.add((String) picture[0]);
        }
        feedback.add("pictures", names);
        c.cloud().feedback.add(feedback);
        JsonObject body = new JsonObject();
        body.addProperty("feedback_id", c.cloud().feedback.size());
        return ok(l, body);
    }

    // ---- helpers ----

    /** The client if it holds a device token; otherwise answers the auth failure and gives null. */
    private static Client authed(long self, SaiPRJNIListener l) {
        Client c = clients.get(self);
        if (c != null && c.token == null) fail(l, AUTH, "No device token");
        return c != null && c.token != null ? c : null;
    }

    private static boolean ok(SaiPRJNIListener l, JsonObject body) {
        send(l, 0, GSON.toJson(body), "");
        return true;
    }

    private static boolean fail(SaiPRJNIListener l, int code, String reason) {
        send(l, code, "", reason);
        return true;
    }

    private static void send(SaiPRJNIListener l, int code, String body, String reason) {
        if (l != null) sai_push_serviceJNI.SwigDirector_SaiPRJNIListener_on_message(l, code, body, reason);
    }

    private static void push(Client c, JsonObject payload) {
        JsonObject entry = new JsonObject();
        entry.add("payload", payload);
        JsonArray notify = new JsonArray();
        notify.add(entry);
        JsonObject body = new JsonObject();
        body.add("notify", notify);
        ok(c.push, body);
    }

    /** Listening clients of the account: its apps for APP, its bound speakers for SPEAKER, both for ALL. */
    private static List<Client> receivers(Cloud cloud, String account, String scope, String deviceCode) {
        List<Client> found = new ArrayList<>();
        Account a = cloud.accounts.get(account);
        for (Client r : clients.values()) {
            if (r.push == null || r.token == null || r.cloud() != cloud) continue;
            boolean app = r.type == 0 && account.equals(r.account());
            boolean speaker = r.type == 1 && a != null && (deviceCode != null ? deviceCode.equals(r.userId)
                    : find(a.devices, "device_code", r.userId) != null);
            if (scope.equals("APP") ? app : scope.equals("SPEAKER") ? speaker : app || speaker) found.add(r);
        }
        return found;
    }

    private static void inform(Client from, String to, String first, String second) {
        JsonObject payload = new JsonObject();
        payload.addProperty("type", "INFORM");
        payload.addProperty("account_id", from.account());
        payload.addProperty("dialog_id", UUID.randomUUID().toString());
        JsonArray contents = new JsonArray();
        contents.add(first);
        if (second != null) contents.add(second);
        payload.add("contents", contents);
        for (Client r : receivers(from.cloud(), to, "APP", null)) push(r, payload);
    }

    private static void befriend(Cloud cloud, Account owner, String accountId) {
        JsonObject contact = find(owner.contacts, "account_id", accountId);
        if (contact == null) owner.contacts.add(contact(cloud, accountId, accountId, null, false, true));
        else contact.addProperty("is_friend", true);
    }

    private static JsonObject contact(Cloud cloud, String contactId, String accountId, String name, boolean star, boolean friend) {
        Account account = cloud.accounts.get(accountId);
        JsonObject contact = new JsonObject();
        contact.addProperty("contact_id", contactId);
        contact.addProperty("account_id", accountId);
        contact.addProperty("name", name != null ? name : account != null ? string(account.profile, "name") : accountId);
        contact.addProperty("nickname", account != null ? string(account.profile, "name") : null);
        contact.addProperty("phone_number", account != null && account.password != null ? accountId : null);
        contact.addProperty("is_friend", friend);
        contact.addProperty("registered", account != null);
        contact.addProperty("video_chat_allowed", account != null);
        contact.addProperty("picture_url", account != null ? string(account.profile, "picture_url") : null);
        contact.addProperty("is_star", star);
        return contact;
    }

    private static JsonObject accountInfo(String accountId) {
        JsonObject body = new JsonObject();
        body.addProperty("account_id", accountId);
        return body;
    }

    private static JsonObject boundDevices(List<JsonObject> devices) {
        JsonObject body = new JsonObject();
        body.add("bound_devices", GSON.toJsonTree(devices));
        return body;
    }

    private static JsonObject contentsBody(JsonArray contents) {
        JsonObject body = new JsonObject();
        body.add("contents", contents);
        return body;
    }

    private static <T> List<T> page(List<T> list, long offset, long count) {
        int from = (int) Math.max(0, Math.min(offset, list.size()));
        return new ArrayList<>(list.subList(from, (int) Math.max(from, Math.min(list.size(), from + count))));
    }

    private static int hits(Cloud cloud, JsonObject skill) {
        Integer n = cloud.hits.get(string(skill, "skill"));
        return n == null ? 0 : n;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (value != null && value.equals(string(o, key))) return o;
        return null;
    }

    private static JsonObject parse(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
