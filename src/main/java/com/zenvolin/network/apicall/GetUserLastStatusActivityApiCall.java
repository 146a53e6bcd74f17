/*
 * Asks for the last activity time of a target user on behalf of a user and exposes either that
 * time or the server's error message. getRequest sends both ids, and populateFromResponse runs
 * BaseApiCall.parseResponseCode and then parseResponse.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserLastStatusActivityApiCall extends BaseApiCall {
    private String error;
    private String userId;
    private String targetUserId;
    /**
     * Null until a reply without error_message is parsed, and stays null when the reply reports an
     * error; if the key is absent, optString's empty string is decoded instead.
     */
    private String lastStatusTime;

    /**
     * The context goes only to BaseApiCall; this class keeps no reference of its own.
     */
    public GetUserLastStatusActivityApiCall(Context context, String userId, String targetUserId) {
        super(context);
        this.userId = userId;
        this.targetUserId = targetUserId;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            JSONObject returnStr = (JSONObject) response;
            parseResponseCode(response);
            parseResponse(returnStr);
        }
    }

    private void parseResponse(JSONObject jsonObject) throws JSONException {
        System.out.println("Response =======:- " + jsonObject);
        if (jsonObject != null) {
            // The key's presence alone selects the error branch, so last_activity_time is not read
            // from such a reply.
            if (jsonObject.has("error_message")) {
                error = Utils.decodeStr(jsonObject.optString("error_message"));
            } else {
                lastStatusTime = Utils.decodeStr(jsonObject.optString("last_activity_time"));
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_GET_LAST_ACTIVITY_TIME"));
            jsonObject.put("user_id", Utils.encodeStr(userId));
            jsonObject.put("target_user_id", Utils.encodeStr(targetUserId));
            System.out.println("POST OBJECT =======:- " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getError() {
        return error;
    }

    public String getLastStatusTime() {
        return lastStatusTime;
    }
}
