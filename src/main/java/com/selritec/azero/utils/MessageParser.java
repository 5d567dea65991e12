/*
 * Reduces a JSON message to its top-level "query" and the "answer" inside the JSON string under
 * "data"; if parsing fails, the input is returned unchanged.
 */
package com.selritec.azero.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageParser {
    public static String parserOrdinaryMessage(String messagebody){
        try {
            JSONObject obj = new JSONObject(messagebody);
            JSONObject root = new JSONObject();


            if(obj.has("query")){
                root.put("query",obj.getString("query"));
            }
            // For example, data "{\"answer\":\"ok\"}" adds answer "ok", and missing keys are
            // simply left out.
            if(obj.has("data")){
                String data = obj.getString("data");
                JSONObject channelObj = new JSONObject(data);
                if(channelObj.has("answer")){
                    root.put("answer",channelObj.getString("answer"));
                }
            }
            return root.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messagebody;
    }
}
