/*
 * Builds Intelligence records for three device events: bind success, unbind and keep-alive. Each
 * factory puts an "action" key into a Gson JsonObject (plus "account_id" for binding) and
 * serializes it to text through JsonInterceptor. It then wraps the text in a new Intelligence and
 * tags it with the device code. MessageMapper.mapping(Intelligence) turns such text into the
 * single content of a PONG message.
 */
package com.selritec.azero.business.respository;

import com.google.gson.JsonObject;
import com.selritec.azero.business.entity.Intelligence;
import com.selritec.azero.internal.JsonInterceptor;

public final class IntelligenceRepository {


    /**
     * A null accountId still becomes an "account_id" member, because JsonObject.addProperty stores
     * null as a JSON null.
     */
    public static Intelligence createBindSuccessIntelligence(String accountId, String deviceCode) {
        JsonObject content = new JsonObject();
        content.addProperty("action", "BIND_SUCCESS");
        content.addProperty("account_id", accountId);
        String text = JsonInterceptor.objToJson(content);
        Intelligence intelligence = new Intelligence(text);
        intelligence.setDeviceCode(deviceCode);
        return intelligence;
    }

    public static Intelligence createUnbindIntelligence(String deviceCode){
        JsonObject content = new JsonObject();
        content.addProperty("action", "UNBIND_SUCCESS");
        String text = JsonInterceptor.objToJson(content);
        Intelligence intelligence = new Intelligence(text);
        intelligence.setDeviceCode(deviceCode);
        return intelligence;
    }

    /**
     * Emits the KEEP_ALIVE action with no other keys.
     */
    public static Intelligence createExploreIntelligence(String deviceCode){
        JsonObject content = new JsonObject();
        content.addProperty("action", "KEEP_ALIVE");
        String text = JsonInterceptor.objToJson(content);
        Intelligence intelligence = new Intelligence(text);
        intelligence.setDeviceCode(deviceCode);
        return intelligence;
    }
}
