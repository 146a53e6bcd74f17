/*
 * Stand-in for the app's server: builder of an answer object.
 */
package com.zenvolin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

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
     * A user as the app's lists show one: user_id, name, and profile_pic and mobile_number
     * AES-encrypted with the user's id.
     */
    static Reply user(Store.User user) {
        return new Reply().put("user_id", user.id)
                .put("name", user.name)
                .putAes(user.id, "profile_pic", user.profilePic)
                .putAes(user.id, "mobile_number", user.mobile);
    }

    /**
     * Puts the value AES-encrypted with the user id, then encoded.
     */
    public Reply putAes(String userId, String key, String value) {
        json.addProperty(key, Codec.encodeStr(Codec.encodeAESCrypt(userId, value)));
        return this;
    }

    /**
     * Puts a list or an object as it is (its values already encoded).
     */
    public Reply put(String key, JsonElement value) {
        json.add(key, value);
        return this;
    }

    /**
     * Puts a list of strings, each encoded.
     */
    public Reply put(String key, List<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(Codec.encodeStr(value));
        }
        json.add(key, array);
        return this;
    }

    public JsonObject json() {
        return json;
    }

    /**
     * Rupees with two decimals, e.g. "15.20".
     */
    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
