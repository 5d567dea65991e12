// Stand-in for Realm (io.realm), whose served AAR holds only Android native libraries.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A store of objects keyed by their @PrimaryKey field, one table per class, kept in memory and written
 * as JSON ({"class name": [objects...]}) to the configuration's file under the app's files folder
 * each time a transaction commits. Objects handed out are the stored ones, so changes made to them
 * inside a transaction are saved by its commit.
 */
public class Realm {
    private static final Gson GSON = new Gson();
    private static final Map<String, Realm> OPEN = new HashMap<>();
    private static Context context;
    private static RealmConfiguration defaultConfiguration;

    private final File file;
    private final JsonObject saved;
    private final Map<Class<?>, List<Object>> tables = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** One instance per store file, so every caller of the same app sees the same objects. */
    public static synchronized Realm getDefaultInstance() {
        if (context == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        RealmConfiguration config = defaultConfiguration != null ? defaultConfiguration : new RealmConfiguration.Builder().build();
        File file = new File(context.getFilesDir(), config.getRealmFileName());
        Realm realm = OPEN.get(file.getAbsolutePath());
        if (realm == null) {
            realm = new Realm(file, config);
            OPEN.put(file.getAbsolutePath(), realm);
        }
        return realm;
    }

    private Realm(File file, RealmConfiguration config) {
        this.file = file;
        JsonObject read = new JsonObject();
        if (file.exists()) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
                read = new JsonParser().parse(in).getAsJsonObject();
            } catch (IOException | RuntimeException e) {
                if (!config.deleteIfMigrationNeeded) {
                    throw new IllegalStateException("Cannot read " + file, e);
                }
            }
        }
        saved = read;
    }

    /** The live table of a class, read from the file on first use. */
    @SuppressWarnings("unchecked")
    synchronized <E> List<E> table(Class<E> clazz) {
        List<Object> table = tables.get(clazz);
        if (table == null) {
            JsonElement rows = saved.get(clazz.getName());
            table = rows == null ? new ArrayList<>()
                    : (List<Object>) GSON.fromJson(rows, TypeToken.getParameterized(ArrayList.class, clazz).getType());
            tables.put(clazz, table);
        }
        return (List<E>) table;
    }

    public void beginTransaction() {
    }

    /** Writes every table to the store file. */
    public synchronized void commitTransaction() {
        for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
            saved.add(e.getKey().getName(), GSON.toJsonTree(e.getValue()));
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            GSON.toJson(saved, out);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    /** The stand-in keeps one shared instance per file, so it stays open for the other callers. */
    public void close() {
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a copy of the object, replacing the stored one with the same primary key; returns the stored copy. */
    @SuppressWarnings("unchecked")
    public synchronized <E> E copyToRealmOrUpdate(E object) {
        Class<E> clazz = (Class<E>) object.getClass();
        Field key = primaryKey(clazz);
        E copy = GSON.fromJson(GSON.toJson(object), clazz);
        List<E> table = table(clazz);
        try {
            Object id = key.get(copy);
            for (int i = 0; i < table.size(); i++) {
                Object other = key.get(table.get(i));
                if (id == null ? other == null : id.equals(other)) {
                    table.set(i, copy);
                    return copy;
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        table.add(copy);
        return copy;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
    }
}
