package com.selritec.azero.internal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

/**
 * Intercept all json serialization operations
 */
public final class JsonInterceptor {
    protected static Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Convert object that represented with \<T\> to json string
     *
     * @param <T>
     * @param src
     * @return
     */
    public static <T> String objToJson(T src) {
        return gson.toJson(src);
    }

    /**
     * Convert json object to string
     *
     * @param element
     * @return
     */
    public static String objToJson(JsonElement element) {
        return gson.toJson(element);
    }

    /**
     * Convert json string to {@code <T>} object
     *
     * @param json
     * @param tClass
     * @return
     * @throws JsonSyntaxException
     */
    public static <T> T jsonToObj(String json, Class<T> tClass) throws JsonSyntaxException {
        // Throws JsonSyntaxException when the text is not valid JSON for tClass. A null input
        // string gives a null result.
        return gson.fromJson(json, tClass);
    }

    /**
     * Convert json object to {@code <T>} object
     *
     * @param element
     * @param tClass
     * @param <T>
     * @return
     * @throws JsonSyntaxException
     */
    public static <T> T jsonToObj(JsonElement element, Class<T> tClass) throws JsonSyntaxException {
        // Same rules as the String overload, but starts from an already parsed tree.
        return gson.fromJson(element, tClass);
    }
}
