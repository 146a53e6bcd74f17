package com.zenvolin.network.api;

import org.json.JSONException;

import java.util.Map;

/**
 * One request to the server, as sent by HttpRequestHandler: the URL to post to, the headers, the
 * JSON body, and the parsing of the reply.
 */
public abstract class ApiCall {

    /**
     * Request headers, filled in by the subclass.
     */
    protected Map<String, String> headers;

    public Map<String, String> getHeaders() {
        return headers;
    }

    public abstract String getServiceURL();

    /**
     * The body to post; its toString() is sent. Null sends an empty body.
     */
    public Object getRequest() {
        return null;
    }

    /**
     * Called off the main thread with the parsed reply, a JSONObject or a JSONArray.
     */
    public abstract void populateFromResponse(Object response) throws JSONException;

    /**
     * Null when the reply carried no error.
     */
    public abstract String getErrorCode();

    public abstract String getErrorDesc();

    /**
     * The parsed result; null for calls that keep no single result object.
     */
    public Object getResult() {
        return null;
    }

    /**
     * Called on the main thread when a request ends.
     */
    public interface OnApiCallCompleteListener {
        /**
         * @param e null when a reply was received and parsed, else the failure
         */
        void onComplete(Exception e);
    }
}
