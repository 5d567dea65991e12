// Stands in for the app's servers (api-azero.selritec.cn, people.backend.example:8899, ordercenter.backend.example:8877,
// the OTA host, the music service behind the music SDK's HttpClientManager and PlayReport's report address):
// an in-memory HTTP server on 127.0.0.1. start() sets the system property saiis.backend, which Network and PlayReport read.
package com.peldelia.saiis.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.sytario.saipr.ShadowSaiPushServiceJNI;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Answers the app's account, speaker, content, player, contact and music-service calls from
 * in-memory maps and a JSON catalogue read at start. handle() runs each request under the class
 * lock; route() calls the first handler whose method and path patterns both match. A JSON reply
 * goes out with HTTP 200, a Raw one with its own type, null as a 404 envelope, and a thrown Fail
 * or other exception as a 200 envelope carrying its code or 500. Handlers tied to an account find
 * the caller from the Authorization token through me(). Player changes reach playerListener, which
 * start() sends to the broker.
 */
public final class Backend {
    /** Told of every change of a speaker's player state (the push channel hooks in here). */
    public interface PlayerListener { void onPlayerState(String deviceId, JsonObject state); }
    public static volatile PlayerListener playerListener;

    private interface Handler { Object on(Req r, Matcher m) throws Exception; }
    private static final class Fail extends RuntimeException {
        final String code;
        Fail(String code, String message) { super(message); this.code = code; }
    }
    private static final class Raw {
        final String type; final byte[] bytes;
        Raw(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    private static final String S = "/v1/surrogate";
    private static final String CATALOGUE = "stubs/com/peldelia/saiis/stub/backend/catalogue.json";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Random RANDOM = new SecureRandom();
    private static final List<Object[]> ROUTES = new ArrayList<>();
    private static final String[] KEYS = {"music", "musicId", "musiclist", "musicListId", "audiobook", "audioId", "skill", "skillId"};
    private static final String[] MODES = {"listloop", "singleloop", "random", "order"};
    private static HttpServer server;
    private static String base;
    private static JsonObject cat;
    private static final Map<String, Map<String, JsonObject>> items = new HashMap<>();   // type -> id -> catalogue item
    private static final Map<String, JsonObject> users = new LinkedHashMap<>();          // phone -> account
    private static final Map<String, String> tokens = new HashMap<>();                   // token -> userId
    private static final Map<String, JsonObject> verifications = new HashMap<>();        // verificationId -> {phone, code, type, expires}
    private static final Map<String, String> lastCodes = new HashMap<>();
    private static final Map<String, JsonObject> devices = new LinkedHashMap<>();        // deviceId -> DeviceBindListBean JSON
    private static final Map<String, Map<String, String>> lights = new HashMap<>();
    private static final Map<String, JsonObject> players = new HashMap<>();
    private static final Map<String, LinkedHashSet<String>> favourites = new HashMap<>(); // userId/type -> ids
    private static final Map<String, LinkedList<String>> histories = new HashMap<>();    // userId/group -> keywords
    private static final Map<String, List<JsonObject>> contacts = new HashMap<>(), calls = new HashMap<>();
    private static final List<JsonObject> feedback = new ArrayList<>(), reports = new ArrayList<>();
    private static final Map<String, Raw> files = new HashMap<>();
    private static int seq;
    private static String phoneUser;   // the user last logged in from the app on this phone, the server's one client
    private static long phoneLogin;    // and when (System.nanoTime)

    static {
        on("POST", S + "/users/verification", Backend::verification);
        on("POST", S + "/users", Backend::register);
        on("POST", S + "/users/resetPassword", Backend::resetPassword);
        on("GET", S + "/users/login", Backend::login);
        on("GET", S + "/users/logout", (r, m) -> { tokens.remove(r.header("Authorization")); return ok(null); });
        on("POST", S + "/users/queryUserInfo", (r, m) -> ok(profile(me(r))));
        on("POST", S + "/users/modify", Backend::modify);
        on("POST", "/v1/cmsservice/resource/upload", Backend::upload);
        on("GET", "/files/([^/]+)", (r, m) -> files.containsKey(m.group(1)) ? files.get(m.group(1)) : null);
        on("POST", S + "/users/device/bind", (r, m) -> { bind(me(r), r.s("deviceSN"), r.s("productId"), r.s("name")); return ok(null); });
        on("GET", S + "/users/[^/]+/bindlist", Backend::bindList);
        on("POST", S + "/users/[^/]+/([^/]+)/(active|modify|unbind)", Backend::deviceCommand);
        on("GET", S + "/users/[^/]+/([^/]+)/detail", (r, m) -> { device(r, m.group(1)); return ok(null); });
        on("POST", S + "/iot/light/modify", Backend::light);
        on("POST", S + "/device/firmware/update", Backend::upgrade);
        on("GET", "/yg/minidot/update.json", (r, m) -> ok(cat.get("ota")));
        on("GET", "/ota/[^/]+", (r, m) -> r.path.equals(path(cat.getAsJsonObject("ota"), "url")) ? new Raw("application/octet-stream", firmware()) : null);
        on("GET", S + "/banner/(homepage|skill)", (r, m) -> { me(r); return ok(cat.getAsJsonObject("banners").get(m.group(1))); });
        on("POST", S + "/music/recommend", (r, m) -> ok(views("music", new ArrayList<>(items.get("music").keySet()), me(r))));
        on("POST", S + "/music/musiclist/recommend", (r, m) -> { me(r); return ok(cat.get("scenes")); });
        on("POST", S + "/music/musiclist/resources", Backend::musicLists);
        on("POST", S + "/music/musiclist/detail", (r, m) -> ok(view("musiclist", found("musiclist", r.s("musicListId")), me(r))));
        on("POST", S + "/audiobook/recommend", (r, m) -> ok(audios("audiobook", me(r))));
        on("POST", S + "/audiobook/audio/resources", (r, m) -> ok(audios(r.s("type").isEmpty() ? "crosstalk" : r.s("type"), me(r))));
        on("POST", S + "/audiobook/ranklist", Backend::audioRank);
        on("POST", S + "/audiobook/detail", Backend::audioDetail);
        on("POST", S + "/skills/resources", Backend::skills);
        on("POST", S + "/search", Backend::search);
        on("POST", S + "/search/queryHotWord", (r, m) -> { me(r); JsonElement w = cat.getAsJsonObject("hotWords").get(r.s("group")); return ok(w == null ? new JsonArray() : w); });
        on("POST", S + "/search/history", (r, m) -> ok(GSON.toJsonTree(history(me(r), r.s("type")))));
        on("POST", S + "/search/history/clean", (r, m) -> { history(me(r), r.s("type")).clear(); return ok(new JsonArray()); });
        on("POST", S + "/users/favorite", Backend::favourite);
        on("POST", S + "/users/queryFavorited", Backend::favourites);
        on("POST", S + "/users/advice/feedback", Backend::feedback);
        on("POST", S + "/audioplayer/(play|stop|continue|previous|next|volume|mute|play/mode)", Backend::player);
        on("GET", S + "/audioplayer/queryPlayMode", Backend::queryPlayMode);
        on("POST", "/contacts/(sync|add)", Backend::syncContacts);
        on("POST", "/contacts/upload", Backend::uploadContact);
        on("GET", "/contacts", (r, m) -> rows(contactsOf(r.s("userid")), num(r.s("page"), 0), num(r.s("rows"), 20)));
        on("GET", "/calls", (r, m) -> rows(calls.getOrDefault(r.s("machineId"), Collections.<JsonObject>emptyList()), num(r.s("page"), 0), num(r.s("rows"), 20)));
        on("GET", "/", Backend::rootGet);
        on("POST", "/", Backend::rootPost);
        on("GET", "/img/([^/]+)\\.png", (r, m) -> new Raw("image/png", png(m.group(1))));
        on("GET", "/audio/([^/]+)\\.wav", (r, m) -> audio(m.group(1)));
        on("GET", "/music/musicInfo", (r, m) -> items.get("music").containsKey(r.s("id")) ? migu("musicInfo", migu(items.get("music").get(r.s("id")))) : migu("404", "no such song"));
        on("GET", "/music/recommendSong", (r, m) -> migu("musicInfos", miguSongs(new ArrayList<>(items.get("music").keySet()), r)));
        on("GET", "/music/sheetSongs", (r, m) -> items.get("musiclist").containsKey(r.s("sheetId")) ? migu("musicInfos", miguSongs(ids(items.get("musiclist").get(r.s("sheetId")).get("musicIds")), r)) : migu("404", "no such sheet"));
        on("GET", "/music/radio", Backend::miguRadio);
        on("GET", "/music/rank", Backend::miguRank);
        on("GET|POST", "/report/?|/music/report", (r, m) -> { JsonObject o = GSON.toJsonTree(r.flat()).getAsJsonObject(); reports.add(o); System.out.println("[backend] play report " + o); return ok(null); });
    }

    private Backend() {
    }

    /** Starts the server once (loopback, free port) and returns its base URL, also set as system property saiis.backend. */
    public static synchronized String start() {
        if (server != null) {   // each Robolectric sandbox has its own copy of this class: point the app at this copy's servers again
            System.setProperty("saiis.backend", base);
            System.setProperty("saiis.mqtt", Broker.start());
            return base;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            base = "http://127.0.0.1:" + server.getAddress().getPort();
            loadCatalogue();
            server.setExecutor(Executors.newCachedThreadPool(run -> { Thread t = new Thread(run, "backend"); t.setDaemon(true); return t; }));
            server.createContext("/", Backend::handle);
            Thread starter = new Thread(server::start);   // a daemon starter makes the server's own thread a daemon
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("saiis.backend", base);
        System.out.println("[backend] serving on " + base);
        // ---- push channel: each new player state goes to the speaker's MQTT topic (Broker, read by the app's MQTTService) ----
        Broker.start();
        playerListener = (deviceId, state) -> Broker.publish(deviceId, state.get("status").getAsString());
        return base;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    /** The SMS code last sent to a phone number, as the phone would show it. */
    public static synchronized String lastCode(String phone) { return lastCodes.get(phone); }

    /** A copy of a phone's account {userId, phone, password (MD5), name, sex, birthday, pictureUrl}, or null. */
    public static synchronized JsonObject accountOf(String phone) { JsonObject u = users.get(phone); return u == null ? null : u.deepCopy(); }

    /** Whether a token still opens the user's calls (logout and expiry end it). */
    public static synchronized boolean live(String token) { return tokens.containsKey(token); }

    /** Ends every token of a user, as when the session expires: calls made with them answer 5000. */
    public static synchronized void expire(String userId) { tokens.values().removeIf(userId::equals); }

    /** Registers the phone (if new) with the MD5 password and logs it in: {userId, token}. */
    public static synchronized String[] account(String phone, String md5Password) {
        JsonObject u = users.get(phone);
        if (u == null) u = newUser(phone, md5Password);
        return new String[]{str(u, "userId"), token(str(u, "userId"))};
    }

    /** Binds a speaker to a user, as the app does after provisioning; returns its deviceId. */
    public static synchronized String bind(String userId, String deviceSN, String productId, String name) {
        return str(bindDevice(userId, deviceSN, productId, name), "deviceId");
    }

    public static synchronized JsonObject player(String deviceId) { JsonObject p = players.get(deviceId); return p == null ? null : p.deepCopy(); }
    /** The ids a user has saved of a type (music, musiclist, audiobook, skill), oldest first. */
    public static synchronized List<String> favourites(String userId, String type) { return new ArrayList<>(favs(userId, type)); }
    /** Saves catalogue items of a type for a user, as the app's favourite call does. */
    public static synchronized void favour(String userId, String type, String... ids) { for (String id : ids) if (items.get(type).containsKey(id)) favs(userId, type).add(id); }
    public static synchronized Map<String, String> light(String deviceId) { return new HashMap<>(lights.getOrDefault(deviceId, Collections.<String, String>emptyMap())); }
    public static synchronized List<JsonObject> feedback() { return new ArrayList<>(feedback); }
    /** Copies of the speakers bound to a user, in bind order, as the bind list gives them. */
    public static synchronized List<JsonObject> devices(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : devices.values()) if (str(d, "userId").equals(userId)) out.add(d.deepCopy());
        return out;
    }
    public static synchronized List<JsonObject> reports() { return new ArrayList<>(reports); }

    /** The contacts synced or uploaded for an owner (the sync's userId; the phone's user for one uploaded by hand). */
    public static synchronized List<JsonObject> contacts(String owner) { return new ArrayList<>(contactsOf(owner)); }

    /** The family members of the user who logged in on this phone after since (nanoTime), which the speaker cloud lists; null when nobody has. */
    public static synchronized List<JsonObject> family(long since) {
        return phoneUser == null || phoneLogin < since ? null : contacts(phoneUser);
    }

    public static synchronized void addCallRecord(String machineId, String name, int fromto, int receive, String date) {
        JsonObject c = new JsonObject();
        c.addProperty("name", name); c.addProperty("fromto", fromto); c.addProperty("receive", receive); c.addProperty("date", date);
        calls.computeIfAbsent(machineId, k -> new ArrayList<>()).add(0, c);
    }

    // ---- plumbing ----

    private static void on(String method, String path, Handler h) { ROUTES.add(new Object[]{method, Pattern.compile(path), h}); }

    private static void handle(HttpExchange ex) throws IOException {
        Object reply;
        Req r = new Req(ex);
        synchronized (Backend.class) {
            try {
                reply = route(r);
            } catch (Fail f) {
                reply = env(f.code, f.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                reply = env("500", String.valueOf(e), null);
            }
        }
        int status = 200;
        Raw raw;
        if (reply instanceof Raw) raw = (Raw) reply;
        else {
            if (reply == null) { status = 404; reply = env("404", "not found: " + r.method + " " + r.path, null); }
            raw = new Raw("application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(raw.bytes); }
    }

    private static Object route(Req r) throws Exception {
        for (Object[] route : ROUTES) {
            Matcher m = ((Pattern) route[1]).matcher(r.path);
            if (r.method.matches((String) route[0]) && m.matches()) return ((Handler) route[2]).on(r, m);
        }
        return null;
    }

    private static final class Req {
        final String method, path, type;
        final byte[] body;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final HttpExchange ex;
        JsonObject json;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            String t = ex.getRequestHeaders().getFirst("Content-Type");
            type = t == null ? "" : t;
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                body = out.toByteArray();
            }
            parse(ex.getRequestURI().getRawQuery());
            if (type.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8));
            if (type.contains("json") && body.length > 0) {
                try {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) json = e.getAsJsonObject();
                } catch (RuntimeException e) {
                    json = null;
                }
            }
        }

        private void parse(String q) throws IOException {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8");
                params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        String header(String name) { String h = ex.getRequestHeaders().getFirst(name); return h == null ? "" : h; }

        /** A parameter from the query, the form or the JSON body; "" when absent. */
        String s(String name) {
            List<String> v = params.get(name);
            if (v != null) return v.get(0);
            return json == null ? "" : str(json, name);
        }

        JsonObject body() { return json == null ? new JsonObject() : json; }

        Map<String, String> flat() {
            Map<String, String> m = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : params.entrySet()) m.put(e.getKey(), e.getValue().get(0));
            if (json != null) for (Map.Entry<String, JsonElement> e : json.entrySet()) m.put(e.getKey(), str(json, e.getKey()));
            return m;
        }

        /** Multipart parts: name -> {filename, type, bytes} (text parts as bytes too). */
        Map<String, Object[]> parts() {
            Map<String, Object[]> parts = new LinkedHashMap<>();
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!b.find()) return parts;
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(b.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split), content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                Matcher ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                if (name.find()) parts.put(name.group(1), new Object[]{file.find() ? file.group(1) : null, ct.find() ? ct.group(1) : "application/octet-stream", content.getBytes(StandardCharsets.ISO_8859_1)});
            }
            return parts;
        }
    }

    private static JsonObject env(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("status", code);
        o.addProperty("message", message);
        o.add("data", data == null ? com.google.gson.JsonNull.INSTANCE : data);
        o.addProperty("total", data != null && data.isJsonArray() ? data.getAsJsonArray().size() : 0);
        return o;
    }

    private static JsonObject ok(JsonElement data) { return env("200", "success", data); }

    /** BaseRowsBean reply: the page in data and rows, the whole count in total. */
    private static JsonObject rows(List<JsonObject> all, int page, int size) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, page) * size; i < all.size() && i < (Math.max(0, page) + 1) * size; i++) a.add(all.get(i));
        JsonObject o = ok(a);
        o.add("rows", a);
        o.addProperty("total", all.size());
        return o;
    }

    private static Fail fail(String code, String message) { return new Fail(code, message); }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(String s, int dflt) {
        try { return (int) Double.parseDouble(s); } catch (RuntimeException e) { return dflt; }
    }

    private static String path(JsonObject o, String k) { return str(o, k).startsWith(base) ? str(o, k).substring(base.length()) : str(o, k); }

    // ---- catalogue ----

    private static void loadCatalogue() throws IOException {
        File f = new File(CATALOGUE);
        String text;
        if (f.isFile()) text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        else try (InputStream in = Backend.class.getResourceAsStream("catalogue.json")) {
            if (in == null) throw new IOException("catalogue not found: " + f.getAbsolutePath());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            text = new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
        JsonObject c = JsonParser.parseString(text).getAsJsonObject();
        long created = System.currentTimeMillis();
        for (JsonElement e : c.getAsJsonArray("songs")) media(e.getAsJsonObject(), "musicId", "music", created);
        for (JsonElement e : c.getAsJsonArray("audios")) media(e.getAsJsonObject(), "audioId", "audiobook", created);
        cat = absolute(c).getAsJsonObject();
        String[] arrays = {"songs", "musicLists", "audios", "skills"};
        for (int i = 0; i < arrays.length; i++) {
            Map<String, JsonObject> byId = new LinkedHashMap<>();
            for (JsonElement e : cat.getAsJsonArray(arrays[i])) byId.put(str(e.getAsJsonObject(), KEYS[i * 2 + 1]), e.getAsJsonObject());
            items.put(KEYS[i * 2], byId);
        }
        cat.getAsJsonObject("ota").addProperty("md5sum", md5(firmware()));
    }

    private static void media(JsonObject o, String key, String type, long created) {
        o.addProperty("type", type);
        o.addProperty("format", "wav");
        o.addProperty("url", "/audio/" + str(o, key) + ".wav");
        o.addProperty("createdTime", created);
    }

    /** Turns the catalogue's "/..." strings into URLs of this server. */
    private static JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(absolute(x.getValue()));
        else if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, absolute(e.getAsJsonArray().get(i)));
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) return new JsonPrimitive(base + e.getAsString());
        return e;
    }

    private static JsonObject found(String type, String id) {
        JsonObject o = items.get(type).get(id);
        if (o == null) throw fail("4000", "no " + type + " " + id);
        return o;
    }

    /** A catalogue item as the user sees it: favourite flag set, a song list's songs filled in. */
    private static JsonObject view(String type, JsonObject item, String userId) {
        JsonObject o = item.deepCopy();
        o.addProperty("favorite", favs(userId, type).contains(str(item, key(type))));
        if (o.has("musicIds")) o.add("musicInfos", views("music", ids(o.remove("musicIds")), userId));
        return o;
    }

    private static List<String> ids(JsonElement a) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray()) ids.add(e.getAsString());
        return ids;
    }

    private static JsonArray views(String type, List<String> ids, String userId) {
        JsonArray a = new JsonArray();
        for (String id : ids) if (items.get(type).containsKey(id)) a.add(view(type, items.get(type).get(id), userId));
        return a;
    }

    private static String key(String type) {
        for (int i = 0; i < KEYS.length; i += 2) if (KEYS[i].equals(type)) return KEYS[i + 1];
        throw fail("4000", "unknown type " + type);
    }

    // ---- accounts ----

    private static String me(Req r) {
        String userId = tokens.get(r.header("Authorization"));
        if (userId == null) throw fail("5000", "token expired, please log in again");
        return userId;
    }

    private static JsonObject user(String userId) {
        for (JsonObject u : users.values()) if (str(u, "userId").equals(userId)) return u;
        throw fail("3001", "not registered");
    }

    private static JsonObject newUser(String phone, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", String.format(Locale.ROOT, "u%06d", ++seq));
        u.addProperty("phone", phone);
        u.addProperty("password", password.toLowerCase(Locale.ROOT));
        u.addProperty("name", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("sex", "保密");
        u.addProperty("birthday", "2000-01-01");
        u.addProperty("pictureUrl", base + "/img/9e9e9e.png");
        users.put(phone, u);
        return u;
    }

    private static String token(String userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userId);
        return t;
    }

    private static JsonObject session(String userId, boolean withToken) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        if (withToken) {
            o.addProperty("token", token(userId));
            phoneUser = userId;
            phoneLogin = System.nanoTime();
        }
        return o;
    }

    private static Object verification(Req r, Matcher m) {
        String phone = r.s("phoneNumber"), type = r.s("type");
        if (!phone.matches("\\d{5,15}")) throw fail("3002", "wrong phone number");
        boolean registered = users.containsKey(phone);
        if ("REGISTER".equals(type) && registered) throw fail("3000", "already registered");
        if (!"REGISTER".equals(type) && !registered) throw fail("3001", "not registered");
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)), id = UUID.randomUUID().toString();
        JsonObject v = new JsonObject();
        v.addProperty("phone", phone); v.addProperty("code", code); v.addProperty("type", type);
        v.addProperty("expires", System.currentTimeMillis() + 300000);
        verifications.put(id, v);
        // Instead of a text message, the code is printed and kept for lastCode; the same six
        // zero-padded digits must then come back with the verificationId within 300 s.
        lastCodes.put(phone, code);
        System.out.println("[backend] SMS to " + r.s("countryCode") + " " + phone + ": your verification code is " + code + " (" + type + ")");
        JsonObject d = new JsonObject();
        d.addProperty("expiresIn", 300); d.addProperty("registered", registered); d.addProperty("verificationId", id);
        return ok(d);
    }

    /** The verification the request names, if its code matches and has not expired; else 3003. */
    private static JsonObject verified(Req r) {
        JsonObject v = verifications.get(r.s("verificationId"));
        if (v == null || !str(v, "code").equals(r.s("verificationCode")) || v.get("expires").getAsLong() < System.currentTimeMillis())
            throw fail("3003", "wrong verification code");
        return v;
    }

    private static Object register(Req r, Matcher m) {
        JsonObject v = verified(r);
        if (!str(v, "phone").equals(r.s("phone"))) throw fail("3003", "wrong verification code");
        if (users.containsKey(r.s("phone"))) throw fail("3000", "already registered");
        if (r.s("password").isEmpty()) throw fail("3002", "empty password");
        verifications.remove(r.s("verificationId"));
        return ok(session(str(newUser(r.s("phone"), r.s("password")), "userId"), true));
    }

    private static Object resetPassword(Req r, Matcher m) {
        JsonObject v = verified(r), u = users.get(str(v, "phone"));
        if (u == null) throw fail("3001", "not registered");
        if (r.s("password").isEmpty()) throw fail("3002", "empty password");
        verifications.remove(r.s("verificationId"));
        u.addProperty("password", r.s("password").toLowerCase(Locale.ROOT));
        return ok(session(str(u, "userId"), false));
    }

    private static Object login(Req r, Matcher m) {
        JsonObject u = users.get(r.s("phone"));
        if (u == null) throw fail("3001", "not registered");
        if (!str(u, "password").equalsIgnoreCase(r.s("password"))) throw fail("3002", "wrong phone or password");
        return ok(session(str(u, "userId"), true));
    }

    private static JsonObject profile(String userId) {
        JsonObject u = user(userId), p = new JsonObject();
        for (String k : new String[]{"userId", "name", "sex", "birthday", "pictureUrl"}) p.add(k, u.get(k));
        p.add("phoneNumber", u.get("phone"));
        return p;
    }

    private static Object modify(Req r, Matcher m) {
        JsonObject u = user(me(r));
        for (String k : new String[]{"name", "sex", "birthday", "pictureUrl"}) if (!r.s(k).isEmpty()) u.addProperty(k, r.s(k));
        return ok(null);
    }

    private static Object upload(Req r, Matcher m) {
        me(r);
        Object[] file = r.parts().get("file");
        if (file == null || ((byte[]) file[2]).length == 0) throw fail("4000", "no file");
        return ok(uploaded(file));
    }

    private static JsonObject uploaded(Object[] file) {
        String name = UUID.randomUUID().toString().replace("-", "");
        if (file[0] != null && ((String) file[0]).matches(".*\\.\\w{1,5}")) name += ((String) file[0]).substring(((String) file[0]).lastIndexOf('.'));
        files.put(name, new Raw((String) file[1], (byte[]) file[2]));
        JsonObject d = new JsonObject();
        d.addProperty("url", base + "/files/" + name);
        return d;
    }

    // ---- speakers ----

    private static JsonObject device(Req r, String deviceId) {
        JsonObject d = devices.get(deviceId);
        if (d == null || !str(d, "userId").equals(me(r))) throw fail("4000", "no such speaker: " + deviceId);
        return d;
    }

    private static JsonObject bindDevice(String userId, String deviceSN, String productId, String name) {
        if (deviceSN.isEmpty()) throw fail("4000", "no deviceSN");
        boolean first = true;
        for (JsonObject d : devices.values()) {
            if (str(d.getAsJsonObject("runtimeInfo"), "deviceSN").equals(deviceSN)) {
                if (!str(d, "userId").equals(userId)) throw fail("4000", "speaker is bound to another user");
                d.addProperty("name", name);
                return d;
            }
            if (str(d, "userId").equals(userId)) first = false;
        }
        long now = System.currentTimeMillis();
        JsonObject d = new JsonObject(), info = new JsonObject();
        d.addProperty("deviceId", String.format(Locale.ROOT, "d%06d", ++seq));
        d.addProperty("userId", userId); d.addProperty("name", name); d.addProperty("productId", productId);
        d.addProperty("createdTime", now); d.addProperty("activeTime", first ? now : 0);
        d.addProperty("operator", str(user(userId), "phone")); d.addProperty("active", first); d.addProperty("lightState", true);
        info.add("firmwareVersion", cat.get("firstFirmware")); info.addProperty("volume", 50);
        info.addProperty("wifiSsid", ""); info.addProperty("wifiActive", true); info.addProperty("bluetoothActive", false);
        info.addProperty("ip", ""); info.addProperty("mac", deviceSN); info.addProperty("deviceSN", deviceSN);
        for (String k : new String[]{"imei", "cmei", "cuei"}) info.addProperty(k, "");
        d.add("runtimeInfo", info);
        devices.put(str(d, "deviceId"), d);
        return d;
    }

    private static Object bindList(Req r, Matcher m) {
        String userId = me(r);
        JsonArray a = new JsonArray();
        for (JsonObject d : devices.values()) if (str(d, "userId").equals(userId)) a.add(d.deepCopy());
        return a.size() == 0 ? env("4000", "no speaker bound", a) : ok(a);
    }

    private static Object deviceCommand(Req r, Matcher m) {
        JsonObject d = device(r, m.group(1));
        switch (m.group(2)) {
            case "active":
                for (JsonObject o : devices.values()) if (str(o, "userId").equals(str(d, "userId"))) o.addProperty("active", o == d);
                d.addProperty("activeTime", System.currentTimeMillis());
                d.addProperty("operator", str(user(str(d, "userId")), "phone"));
                break;
            case "modify":
                if (r.s("name").isEmpty()) throw fail("4000", "empty name");
                d.addProperty("name", r.s("name"));
                break;
            default:
                devices.remove(m.group(1)); lights.remove(m.group(1)); players.remove(m.group(1));
        }
        return ok(null);
    }

    private static Object light(Req r, Matcher m) {
        JsonObject d = device(r, r.s("deviceId"));
        if (r.s("domain").isEmpty()) throw fail("4000", "no domain");
        lights.computeIfAbsent(r.s("deviceId"), k -> new LinkedHashMap<>()).put(r.s("domain"), r.s("value"));
        if ("light.power".equals(r.s("domain"))) d.addProperty("lightState", "ON".equalsIgnoreCase(r.s("value")));
        return ok(null);
    }

    private static Object upgrade(Req r, Matcher m) {
        JsonObject d = device(r, r.s("deviceId")), ota = cat.getAsJsonObject("ota");
        if (!r.s("url").equals(str(ota, "url")) && !r.s("url").endsWith(path(ota, "url"))) throw fail("4000", "unknown firmware " + r.s("url"));
        d.getAsJsonObject("runtimeInfo").add("firmwareVersion", ota.get("FirmwareVersion"));
        return ok(null);
    }

    private static byte[] firmware() {
        // A text body, not a real firmware image: the line naming the device and version repeats
        // until there are at least 4096 bytes, and loadCatalogue puts the MD5 of exactly these
        // bytes in the OTA description so a download matches its checksum.
        StringBuilder b = new StringBuilder();
        while (b.length() < 4096) b.append("firmware ").append(str(cat.getAsJsonObject("ota"), "DeviceName")).append(' ').append(str(cat.getAsJsonObject("ota"), "FirmwareVersion")).append('\n');
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the speaker's player ----

    private static Object player(Req r, Matcher m) {
        String deviceId = r.s("deviceId"), action = m.group(1);
        device(r, deviceId);
        JsonObject p = players.get(deviceId);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("deviceId", deviceId); p.addProperty("status", "PlaybackStopped"); p.addProperty("mode", "listloop");
            p.addProperty("volume", devices.get(deviceId).getAsJsonObject("runtimeInfo").get("volume").getAsInt());
            p.addProperty("muted", false); p.addProperty("index", 0); p.add("queue", new JsonArray()); p.add("current", null);
            players.put(deviceId, p);
        }
        JsonArray queue = p.getAsJsonArray("queue");
        int n = queue.size(), i = p.get("index").getAsInt();
        String status = str(p, "status");
        switch (action) {
            case "play":
                JsonElement list = r.body().get("urlList");
                if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) throw fail("4000", "empty urlList");
                p.add("queue", list.deepCopy());
                p.addProperty("answer", r.s("answer"));
                i = 0; status = "PlaybackStarted";
                break;
            case "stop":
                status = n == 0 ? "PlaybackStopped" : "PlaybackPaused";
                break;
            case "continue":
                if (n == 0) throw fail("4000", "nothing to play");
                status = "PlaybackResumed";
                break;
            case "previous": case "next":
                if (n == 0) throw fail("4000", "nothing to play");
                int step = "next".equals(action) ? 1 : -1;
                String mode = str(p, "mode");
                if ("random".equals(mode)) i = RANDOM.nextInt(n);
                else if (!"order".equals(mode)) i = Math.floorMod(i + step, n);
                else if (i + step >= 0 && i + step < n) i += step;
                else { status = "PlaybackFinished"; break; }
                status = "PlaybackStarted";
                break;
            case "volume":
                if (r.s("volume").isEmpty()) throw fail("4000", "no volume");
                int volume = Math.max(0, Math.min(100, num(r.s("volume"), -1)));
                p.addProperty("volume", volume); p.addProperty("muted", false);
                devices.get(deviceId).getAsJsonObject("runtimeInfo").addProperty("volume", volume);
                break;
            case "mute":
                p.addProperty("muted", true);
                break;
            default:
                boolean known = false;
                for (String x : MODES) known |= x.equals(r.s("mode"));
                if (!known) throw fail("4000", "unknown mode " + r.s("mode"));
                p.addProperty("mode", r.s("mode"));
        }
        p.addProperty("index", i);
        p.addProperty("status", status);
        p.add("current", p.getAsJsonArray("queue").size() == 0 ? null : p.getAsJsonArray("queue").get(i));
        PlayerListener l = playerListener;
        if (l != null) l.onPlayerState(deviceId, p.deepCopy());
        return ok(action.equals("play/mode") ? mode(p) : null);
    }

    private static JsonObject mode(JsonObject p) {
        JsonObject o = new JsonObject();
        o.add("deviceId", p.get("deviceId"));
        o.add("mode", p.get("mode"));
        return o;
    }

    private static Object queryPlayMode(Req r, Matcher m) {
        String userId = me(r);
        JsonObject chosen = null;
        for (JsonObject d : devices.values()) if (str(d, "userId").equals(userId) && (chosen == null || d.get("active").getAsBoolean())) chosen = d;
        if (chosen == null) throw fail("4000", "no speaker bound");
        JsonObject p = players.get(str(chosen, "deviceId"));
        if (p != null) return ok(mode(p));
        JsonObject o = new JsonObject();
        o.add("deviceId", chosen.get("deviceId")); o.addProperty("mode", "listloop");
        return ok(o);
    }

    // ---- content ----

    private static Object musicLists(Req r, Matcher m) {
        String userId = me(r), type = r.s("type"), group = r.s("group");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject l : items.get("musiclist").values())
            if (type.isEmpty() ? group.isEmpty() || str(l, "group").equals(group) : str(l, "type").equals(type)) all.add(view("musiclist", l, userId));
        for (JsonObject l : all) while (l.getAsJsonArray("musicInfos").size() > 3) l.getAsJsonArray("musicInfos").remove(3);   // a listing previews the first three songs; /detail has all
        int page = num(r.s("page"), 0), size = num(r.s("size"), 100);
        JsonObject o = rows(all, page, size);
        o.remove("rows");
        return o;
    }

    private static JsonArray audios(String category, String userId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject a : items.get("audiobook").values()) if (str(a, "category").equals(category)) ids.add(str(a, "audioId"));
        return views("audiobook", ids, userId);
    }

    private static Object audioRank(Req r, Matcher m) {
        JsonObject o = cat.getAsJsonObject("audioRank").deepCopy();
        o.add("audioInfos", views("audiobook", ids(o.remove("audioIds")), me(r)));
        return ok(o);
    }

    private static Object audioDetail(Req r, Matcher m) {
        String userId = me(r), id = r.s("audioId").isEmpty() ? r.s("id").isEmpty() ? r.s("album") : r.s("id") : r.s("audioId");
        JsonArray infos = new JsonArray();
        JsonObject first = null;
        for (JsonObject a : items.get("audiobook").values()) {
            if (!str(a, "audioId").equals(id) && !str(a, "album").equals(id)) continue;
            JsonObject v = view("audiobook", a, userId);
            v.add("musicId", v.get("audioId"));
            infos.add(v);
            if (first == null) first = v;
        }
        if (first == null) throw fail("4000", "no audiobook " + id);
        JsonObject d = new JsonObject();
        d.add("title", first.get("album")); d.add("pictureUrl", first.get("pictureUrl")); d.add("favorite", first.get("favorite"));
        d.add("musicInfos", infos);
        return ok(d);
    }

    private static Object skills(Req r, Matcher m) {
        String userId = me(r), type = r.s("type");
        List<JsonObject> all = new ArrayList<>();
        JsonArray recommend = new JsonArray();
        for (JsonObject s : items.get("skill").values()) {
            if (!type.isEmpty() && !str(s, "category").equals(type)) continue;
            all.add(view("skill", s, userId));
            if (s.get("recommend").getAsBoolean()) recommend.add(view("skill", s, userId));
        }
        JsonObject page = rows(all, num(r.s("page"), 0), num(r.s("size"), 100)), d = new JsonObject();
        d.add("list", page.get("data"));
        d.add("recommend", recommend);
        JsonObject o = ok(d);
        o.addProperty("total", all.size());
        return o;
    }

    private static Object search(Req r, Matcher m) {
        String userId = me(r), type = r.s("type"), keyword = r.s("keyword").trim().toLowerCase(Locale.ROOT);
        if (!items.containsKey(type)) throw fail("4000", "unknown type " + type);
        if (!keyword.isEmpty()) {
            LinkedList<String> h = history(userId, "skill".equals(type) ? "skill" : "music");
            h.remove(r.s("keyword").trim());
            h.addFirst(r.s("keyword").trim());
        }
        int num = num(r.s("num"), 100);
        JsonArray a = new JsonArray();
        for (JsonObject o : items.get(type).values()) {
            if (keyword.isEmpty() || a.size() >= num) break;
            String text = "";
            for (String k : new String[]{"title", "artist", "album", "name", "synopsis", "description"}) text += str(o, k).toLowerCase(Locale.ROOT) + "\n";
            if (text.contains(keyword)) a.add(view(type, o, userId));
        }
        return a.size() == 0 ? env("4000", "nothing found", a) : ok(a);
    }

    private static LinkedList<String> history(String userId, String group) { return histories.computeIfAbsent(userId + "/" + group, k -> new LinkedList<>()); }

    private static LinkedHashSet<String> favs(String userId, String type) { return favourites.computeIfAbsent(userId + "/" + type, k -> new LinkedHashSet<>()); }

    private static Object favourite(Req r, Matcher m) {
        String userId = me(r), type = r.s("type");
        key(type);
        JsonElement ids = r.body().get("ids");
        if (ids == null || !ids.isJsonArray()) throw fail("4000", "no ids");
        boolean add = "true".equals(r.s("option")), changed = false;
        for (JsonElement e : ids.getAsJsonArray()) {
            String id = e.getAsString();
            if (add && items.get(type).containsKey(id)) { favs(userId, type).remove(id); changed |= favs(userId, type).add(id); }
            else if (!add) changed |= favs(userId, type).remove(id);
        }
        if (add && !changed) throw fail("4000", "nothing saved");
        return ok(null);
    }

    private static Object favourites(Req r, Matcher m) {
        String userId = me(r), type = r.s("type");
        key(type);
        List<String> ids = new ArrayList<>(favs(userId, type));
        Collections.reverse(ids);
        JsonArray a = views(type, ids, userId);
        return a.size() == 0 ? env("4000", "nothing saved", a) : ok(a);
    }

    private static Object feedback(Req r, Matcher m) {
        String userId = me(r);
        if (r.s("suggestion").trim().isEmpty()) throw fail("4000", "empty suggestion");
        JsonObject f = new JsonObject();
        f.addProperty("userId", userId); f.addProperty("topic", r.s("topic")); f.addProperty("suggestion", r.s("suggestion"));
        f.addProperty("time", System.currentTimeMillis());
        feedback.add(f);
        System.out.println("[backend] feedback " + f);
        return ok(null);
    }

    // ---- contacts and call records (people.backend.example) ----

    private static List<JsonObject> contactsOf(String owner) { return contacts.computeIfAbsent(owner, k -> new ArrayList<>()); }

    private static Object syncContacts(Req r, Matcher m) {
        List<JsonObject> list = contactsOf(r.s("userId"));
        if (r.json == null) {
            if (r.s("nickname").isEmpty()) throw fail("4000", "no contact");
            JsonObject c = new JsonObject();
            c.addProperty("name", r.s("nickname")); c.addProperty("countryCode", r.s("countryCode")); c.addProperty("chatAllowed", "true".equals(r.s("chatAllowed")));
            list.add(c);
            return ok(null);
        }
        JsonElement given = r.json.get("list");
        if (given == null || !given.isJsonArray()) throw fail("4000", "no list");
        for (JsonElement e : given.getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if ("1".equals(r.s("operationFlag"))) {
                list.removeIf(x -> str(x, "name").equals(str(c, "name")));
                ShadowSaiPushServiceJNI.forget(str(c, "name"));
            }
            else if (!list.contains(c)) list.add(c);
        }
        return ok(null);
    }

    private static Object rootGet(Req r, Matcher m) {
        if (r.params.containsKey("userid")) { user(r.s("userid")); return ok(null); }
        List<JsonObject> models = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("boxModels")) models.add(e.getAsJsonObject());
        return rows(models, 0, models.size());
    }

    private static Object rootPost(Req r, Matcher m) {
        List<String> ids = r.params.get("userid");
        if (ids == null) return null;
        if (ids.size() < 2 || ids.get(1).isEmpty()) throw fail("3002", "empty password");
        user(ids.get(0)).addProperty("password", ids.get(1).toLowerCase(Locale.ROOT));
        return ok(null);
    }

    /** One contact from a multipart form (name, tel, referencePicture); it names no owner and carries no token, so it is the phone user's. */
    private static Object uploadContact(Req r, Matcher m) {
        Map<String, Object[]> parts = r.parts();
        if (!parts.containsKey("name")) throw fail("4000", "no contact");
        JsonObject c = new JsonObject();
        c.addProperty("name", new String((byte[]) parts.get("name")[2], StandardCharsets.UTF_8));
        c.addProperty("tel", parts.containsKey("tel") ? new String((byte[]) parts.get("tel")[2], StandardCharsets.UTF_8) : "");
        c.add("icon", parts.containsKey("referencePicture") ? uploaded(parts.get("referencePicture")).get("url") : null);
        c.addProperty("status", 0);
        contactsOf(phoneUser == null ? "" : phoneUser).add(c);
        return ok(c);
    }

    // ---- the music service behind the music SDK's HttpClientManager (envelope {code "000000", info}) ----

    private static JsonObject migu(String key, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "000000");
        o.addProperty("info", "ok");
        o.add(key, payload);
        return o;
    }

    private static JsonObject migu(String code, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("info", info);
        return o;
    }

    private static JsonObject migu(JsonObject song) {
        JsonObject o = new JsonObject();
        o.add("musicId", song.get("musicId")); o.add("musicName", song.get("title")); o.add("singerName", song.get("artist"));
        o.add("picUrl", song.get("pictureUrl")); o.add("listenUrl", song.get("url"));
        // size is the byte count audio() serves for this song, not a stored file size: 44 header
        // bytes plus 8000 per second, e.g. a 30 s song gives 240044.
        o.addProperty("size", String.valueOf(44 + 8000 * Math.min(600, num(str(song, "duration"), 10))));
        return o;
    }

    private static JsonArray miguSongs(List<String> ids, Req r) {
        JsonArray a = new JsonArray();
        int from = Math.max(0, num(r.s("offset"), 0)), limit = num(r.s("limit"), ids.size());
        for (int i = from; i < ids.size() && i < from + limit; i++) if (items.get("music").containsKey(ids.get(i))) a.add(migu(items.get("music").get(ids.get(i))));
        return a;
    }

    /** Radio columns: one per scene, its song lists as radios. */
    private static Object miguRadio(Req r, Matcher m) {
        JsonArray columns = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray("scenes")) {
            JsonObject scene = e.getAsJsonObject(), column = new JsonObject();
            JsonArray radios = new JsonArray();
            for (JsonObject l : items.get("musiclist").values()) {
                if (!str(l, "type").equals(str(scene, "type"))) continue;
                JsonObject radio = new JsonObject();
                radio.add("radioId", l.get("musicListId")); radio.add("radioName", l.get("title")); radio.add("radioPic", l.get("pictureUrl"));
                radio.add("songIds", l.get("musicIds"));
                radios.add(radio);
            }
            column.add("columnId", scene.get("id")); column.add("columnName", scene.get("type")); column.add("radios", radios);
            columns.add(column);
        }
        return new Raw("application/json;charset=UTF-8", GSON.toJson(columns).getBytes(StandardCharsets.UTF_8));
    }

    /** Rank columns: the rank lists with their song ids. */
    private static Object miguRank(Req r, Matcher m) {
        JsonArray columns = new JsonArray();
        for (JsonObject l : items.get("musiclist").values()) {
            if (!"ranklist".equals(str(l, "group"))) continue;
            JsonObject column = new JsonObject();
            column.add("columnId", l.get("musicListId")); column.add("columnName", l.get("title")); column.add("songIds", l.get("musicIds"));
            columns.add(column);
        }
        return new Raw("application/json;charset=UTF-8", GSON.toJson(columns).getBytes(StandardCharsets.UTF_8));
    }

    // ---- generated media ----

    /** A 64x64 PNG of one colour: the name when it is six hex digits, else a colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        // Pictures are solid 64x64 colour squares, not real artwork; a name that is not six hex
        // digits takes the low 24 bits of its hash code as its colour.
        int rgb = name.matches("[0-9a-fA-F]{6}") ? Integer.parseInt(name, 16) : name.hashCode() & 0xffffff, w = 64;
        byte[] raw = new byte[w * (1 + w * 3)];
        for (int y = 0; y < w; y++) for (int x = 0; x < w; x++) {
            int o = y * (1 + w * 3) + 1 + x * 3;
            raw[o] = (byte) (rgb >> 16); raw[o + 1] = (byte) (rgb >> 8); raw[o + 2] = (byte) rgb;
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw); }
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(d, "IDAT", z.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t); crc.update(data);
        d.writeInt(data.length); d.write(t); d.write(data); d.writeInt((int) crc.getValue());
    }

    /** The audio of a song or audiobook: a tone as long as the catalogue says (8 kHz, 8-bit mono WAV). */
    private static Raw audio(String id) {
        JsonObject item = items.get("music").containsKey(id) ? items.get("music").get(id) : items.get("audiobook").get(id);
        if (item == null) return null;
        // Tracks are synthetic sine tones, not recordings: 8000 one-byte samples per second of the
        // catalogue duration (10 s when unreadable, at most 600 s), at a pitch from 220 to 879 Hz
        // taken from the id's hash.
        int n = 8000 * Math.min(600, num(str(item, "duration"), 10));
        double f = 220 + Math.floorMod(id.hashCode(), 660);
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 40 * Math.sin(2 * Math.PI * f * i / 8000)));
        return new Raw("audio/wav", b.array());
    }
}
