/*
 * Stand-in for the app's server: one decoded request (JSON to /api, or a multipart upload).
 */
package com.zenvolin.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The request's JSON fields, read through the wire codec, with the headers and the address the
 * client used to reach the server.
 */
public class ApiRequest {

    /** A file part of a multipart request. */
    public static class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final JsonObject body;
    private final String deviceId;
    private final String baseUrl;
    private final Map<String, List<Upload>> uploads;

    ApiRequest(JsonObject body, String deviceId, String baseUrl) {
        this(body, deviceId, baseUrl, new HashMap<>());
    }

    ApiRequest(JsonObject body, String deviceId, String baseUrl, Map<String, List<Upload>> uploads) {
        this.body = body;
        this.deviceId = deviceId == null ? "" : deviceId;
        this.baseUrl = baseUrl;
        this.uploads = uploads;
    }

    /**
     * The files sent in the multipart part of that name (none for a JSON request).
     */
    public List<Upload> files(String name) {
        List<Upload> files = uploads.get(name);
        return files == null ? new ArrayList<>() : files;
    }

    /**
     * The decoded field, "" when it is absent.
     */
    public String str(String key) {
        JsonElement value = body.get(key);
        if (value == null || !value.isJsonPrimitive()) {
            return "";
        }
        return Codec.decodeStr(value.getAsString());
    }

    /**
     * The objects of a JSON array field, each readable like a request; none when it is absent.
     */
    public List<ApiRequest> objects(String key) {
        List<ApiRequest> list = new ArrayList<>();
        JsonElement value = body.get(key);
        if (value != null && value.isJsonArray()) {
            for (JsonElement element : value.getAsJsonArray()) {
                if (element.isJsonObject()) {
                    list.add(new ApiRequest(element.getAsJsonObject(), deviceId, baseUrl));
                }
            }
        }
        return list;
    }

    /**
     * The decoded field, trimmed; an empty one answers INVALID_FIELD naming it as label.
     */
    public String required(String key, String label) throws ApiError {
        String value = str(key).trim();
        if (value.isEmpty()) {
            throw new ApiError(ApiError.INVALID_FIELD, label + " is required");
        }
        return value;
    }

    /**
     * A field AES-encrypted with the given user id, decrypted.
     */
    public String aes(String userId, String key) {
        return Codec.decodeAESCrypt(userId, str(key));
    }

    /**
     * The decoded field as an int, 0 when it is not a number.
     */
    public int integer(String key) {
        try {
            return Integer.parseInt(str(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The device_id header: the session id the client got at sign-in, or "0".
     */
    public String deviceId() {
        return deviceId;
    }

    /**
     * scheme://host:port the client used, for links back to this server.
     */
    public String baseUrl() {
        return baseUrl;
    }
}
