package com.rich.player.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Gson conversions for the saved playlist. */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    /** null for a null or empty text. */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /** With a null type the object's runtime class is used. */
    public static String toJson(Object src, Type type) {
        return type == null ? GSON.toJson(src) : GSON.toJson(src, type);
    }
}
