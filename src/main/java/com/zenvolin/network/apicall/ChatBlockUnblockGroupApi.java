/*
 * Blocks or unblocks a chat with a user or a group using one request type,
 * CHAT_BLOCK_OR_UNBLOCK_CHAT, and the reply reports the resulting state. getRequest sends the
 * stored user id with the target user and group ids. parseResponse turns the decoded status into a
 * Boolean that is true only for "blocked".
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatBlockUnblockGroupApi extends BaseApiCall {
    private Context context;
    private String userId, chatGroupId, targetUserId;
    private String errorMessage;
    private Boolean status;

    /**
     * The parameters come as targetUserId, then chatGroupId, which is the reverse of the field
     * declaration. The group id is sent as target_chat_group_id.
     */
    public ChatBlockUnblockGroupApi(Context context, String targetUserId, String chatGroupId) {
        super(context);
        this.context = context;
        this.chatGroupId = chatGroupId;
        this.targetUserId = targetUserId;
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
            if (response.has("error_message")) {
                errorMessage = Utils.decodeStr(response.optString("error_message"));
            } else {
                // Any status other than "blocked" yields false, including the empty string that a
                // missing key produces. On an error reply status stays null, and getStatus returns
                // that null Boolean.
                status = Utils.decodeStr(response.optString("status")).equals("blocked");
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("CHAT_BLOCK_OR_UNBLOCK_CHAT"));
            jsonObject.put("target_user_id", Utils.encodeStr(targetUserId));
            jsonObject.put("user_id", Utils.encodeStr(userId));
            jsonObject.put("target_chat_group_id", Utils.encodeStr(chatGroupId));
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
