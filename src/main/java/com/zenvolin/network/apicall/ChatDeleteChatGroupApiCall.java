/*
 * Deletes a chat group. getRequest sends the user id, read from preferences at construction, and
 * the given chat group id under CHAT_DELETE_CHAT_GROUP. After the base parseResponseCode, the
 * reply is turned into either errorMessage or a Boolean status that is true only when the decoded
 * status is "success".
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatDeleteChatGroupApiCall extends BaseApiCall {
    private Context context;
    private String userId, chatGroupId;
    private String errorMessage;
    /**
     * status is a boxed Boolean, null until a non-error reply has been parsed, so unboxing
     * getStatus() before then throws a NullPointerException.
     */
    private Boolean status;

    public ChatDeleteChatGroupApiCall(Context context, String chatGroupId) {
        super(context);
        this.context = context;
        this.chatGroupId = chatGroupId;
        userId = SharedPreference.getStringPreference(context, "userId");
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
            // An error reply sets only errorMessage and leaves status null.
            if (response.has("error_message")) {
                errorMessage = Utils.decodeStr(response.optString("error_message"));
            } else {
                status = Utils.decodeStr(response.optString("status")).equals("success");
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("CHAT_DELETE_CHAT_GROUP"));
            jsonObject.put("user_id", Utils.encodeStr(userId));
            jsonObject.put("chat_group_id", Utils.encodeStr(chatGroupId));
            System.out.println("POST OBJECT ========:- " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getError() {
        return errorMessage;
    }

    public Boolean getStatus() {
        return status;
    }

}
