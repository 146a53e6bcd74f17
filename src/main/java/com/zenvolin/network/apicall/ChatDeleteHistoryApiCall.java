/*
 * Deletes chat history for the given target users and chat groups. getRequest sends the stored
 * user id with targetUserIds and groupIds under CHAT_DELETE_CHAT_HISTORY. After the base
 * parseResponseCode, the reply sets either errorMessage or status, and status is true only for a
 * decoded "success".
 */
package com.zenvolin.network.apicall;

import android.content.Context;
import android.util.Log;

import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatDeleteHistoryApiCall extends BaseApiCall {
    private Context context;
    /**
     * targetUserIds and groupIds are each sent as a single string field, target_user_id and
     * chat_group_id, whatever they contain.
     */
    private String userId, targetUserIds, groupIds;
    private String errorMessage;
    /**
     * status is a primitive boolean starting at false, so getStatus returns false both before any
     * reply and after an error reply, never null.
     */
    private boolean status = false;
    private String requestType;

    public ChatDeleteHistoryApiCall(Context context, String targetUserIds, String groupIds) {
        super(context);
        this.context = context;
        userId = SharedPreference.getStringPreference(context, "userId");
        this.targetUserIds = targetUserIds;
        this.groupIds = groupIds;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response;
            super.parseResponseCode(response);
            parseResponse(jsonObject);
        }
    }

    private void parseResponse(JSONObject response) throws JSONException {
        System.out.println("Response =======:- " + response);
        if (response != null) {
            if (response.has("error_message")) {
                errorMessage = Utils.decodeStr(response.optString("error_message"));
            } else {
                // A success reply is also written to the Android log under the tag "Response", in
                // addition to the System.out print above.
                Log.d("Response", response.toString());
                status = Utils.decodeStr(response.optString("status")).equals("success");
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("CHAT_DELETE_CHAT_HISTORY"));
            jsonObject.put("user_id", Utils.encodeStr(userId));
            jsonObject.put("target_user_id", Utils.encodeStr(targetUserIds));
            jsonObject.put("chat_group_id", Utils.encodeStr(groupIds));
            System.out.println("POST OBJECT =======:- " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getError() {
        return errorMessage;
    }

    public boolean getStatus() {
        return status;
    }

}
