/*
 * Stand-in for the app's server: builder of an answer object.
 */
package com.zenvolin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * A JSON object whose string values are encoded by the wire codec as they are put.
 */
public class Reply {

    private final JsonObject json = new JsonObject();

    public Reply put(String key, String value) {
        json.addProperty(key, Codec.encodeStr(value));
        return this;
    }

    /**
     * Puts the value AES-encrypted with the user id, then encoded.
     */
    public Reply putAes(String userId, String key, String value) {
        json.addProperty(key, Codec.encodeStr(Codec.encodeAESCrypt(userId, value)));
        return this;
    }

    public Reply put(String key, JsonArray array) {
        json.add(key, array);
        return this;
    }

    public JsonObject json() {
        return json;
    }
}
