/*
 * Asks the server to clear a chat with a target user and chat group, optionally including starred
 * messages, and records the returned status or error message. The user id is read from preferences
 * in the constructor. The target id, group id and starred-message flag are passed in and sent as
 * they are. populateFromResponse first records the base error code and description, then
 * parseResponse sets either errorMessage or status.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CallClearChatApi extends BaseApiCall {
    private Context context;
    private String userId;
    private String targetUserId;
    private String chatGroupId;
    private String status;
    private String errorMessage;
    /**
     * Sent as the delete_starred_messages field. The string is passed through without any check,
     * so the caller must supply it in the form the server accepts.
     */
    private String deleteStaredMessage;

    public CallClearChatApi(Context context, String targetUserId, String chatGroupId, String deleteStaredMessage) {
        super(context);

        this.context = context;
        this.targetUserId = targetUserId;
        this.chatGroupId = chatGroupId;
        this.deleteStaredMessage = deleteStaredMessage;

        userId = SharedPreference.getStringPreference(context, "userId");

    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            JSONObject responseJSON = (JSONObject) response;

            parseResponseCode(response);

            parseResponse(responseJSON);
        }
    }

    /**
     * A null argument returns early. Otherwise an error_message key, even an empty one, picks the
     * error branch and status stays null.
     */
    private void parseResponse(JSONObject responseJSON) throws JSONException {
        System.out.println("Response =======:- " + responseJSON);
        if (responseJSON == null)
            return;

        if (responseJSON.has("error_message")) {
            errorMessage = Utils.decodeStr(responseJSON.optString("error_message"));
        } else {
            status = Utils.decodeStr(responseJSON.optString("status"));
        }

    }

    @Override
    public Object getRequest() {
        JSONObject postOBJECT = null;

        try {

            postOBJECT = new JSONObject();
            postOBJECT.put("REQUEST_TYPE_SENT", Utils.encodeStr("CHAT_CLEAR_CHAT"));
            postOBJECT.put("user_id", Utils.encodeStr(userId));
            postOBJECT.put("target_user_id", Utils.encodeStr(targetUserId));
            postOBJECT.put("chat_group_id", Utils.encodeStr(chatGroupId));
            // The JSON key spells starred with two r's, while the Java field uses one; only the
            // key string appears in the request.
            postOBJECT.put("delete_starred_messages", Utils.encodeStr(deleteStaredMessage));

            System.out.println("POST OBJECT =======:- " + postOBJECT);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return postOBJECT;
    }

    public String getError() {
        return errorMessage;
    }

    public String getStatus() {
        return status;
    }
}
