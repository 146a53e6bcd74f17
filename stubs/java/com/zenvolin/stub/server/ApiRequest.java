/*
 * Stand-in for the app's server: one decoded request (JSON to /api, or a multipart upload).
 */
package com.zenvolin.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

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

        /** The file name's extension with its dot, lower-case; "" when it has none. */
        String extension() {
            int dot = fileName.lastIndexOf('.');
            return dot < 0 ? "" : fileName.substring(dot).toLowerCase(Locale.ROOT);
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
     * The first file of the part of that name; null when none was sent or it is empty.
     */
    public Upload file(String name) {
        List<Upload> files = files(name);
        return files.isEmpty() || files.get(0).bytes.length == 0 ? null : files.get(0);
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
     * The decoded field, trimmed and lower-case: a search text to match lower-cased names with.
     */
    public String search(String key) {
        return str(key).trim().toLowerCase(Locale.ROOT);
    }

    /**
     * The page of the list that the offset field asks for: at most size items from that index.
     */
    public <T> List<T> page(List<T> list, int size) {
        int from = Math.min(Math.max(integer("offset"), 0), list.size());
        return list.subList(from, Math.min(from + size, list.size()));
    }

    /**
     * The page of a newest-first list that last_timestamp and type ask for: without a timestamp
     * the newest size items; type "old" the size items before it; otherwise all those after it.
     */
    public <T> List<T> pageByTime(List<T> newestFirst, Function<T, String> createdOn, int size) {
        String since = str("last_timestamp").trim();
        boolean older = "old".equals(str("type").trim());
        List<T> page = new ArrayList<>();
        for (T item : newestFirst) {
            int order = createdOn.apply(item).compareTo(since);
            if (since.isEmpty() ? page.size() < size : older ? order < 0 && page.size() < size : order > 0) {
                page.add(item);
            }
        }
        return page;
    }

    /**
     * The first size items of a newest-first list that are older than before ("" for none), and
     * any further items of the last one's time: a page never splits a time, so that the next
     * page, asked for before that time, misses none.
     */
    public static <T> List<T> pageBefore(List<T> newestFirst, Function<T, String> time, String before, int size) {
        List<T> page = new ArrayList<>();
        for (T item : newestFirst) {
            if (!before.isEmpty() && time.apply(item).compareTo(before) >= 0) {
                continue;
            }
            if (page.size() >= size && !time.apply(item).equals(time.apply(page.get(page.size() - 1)))) {
                break;
            }
            page.add(item);
        }
        return page;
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
