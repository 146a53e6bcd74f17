/*
 * Starts a call to a user or a chat group. getRequest sends the caller's stored user id and device
 * id, both receiver ids and the call type under CALL_START_A_CALL. The reply supplies a status, a
 * call id, and an opentok session id and token. populateFromResponse runs the base
 * parseResponseCode, then parseResponse fills either errorMessage or the four result strings,
 * which the getters return unchanged.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CallStartCallApi extends BaseApiCall {
    private Context context;
    private String userId, receiverUserId, receiverChatGroupId, callType, deviceId;
    private String errorMessage;
    private String callID, sessionId, tokenId;
    private String status;

    /**
     * Both receiver ids are always put into the request, whichever kind of target is meant. The
     * user id and device id are read from preferences here, once.
     */
    public CallStartCallApi(Context context, String receiverUserId, String receiverChatGroupId, String callType) {
        super(context);
        this.context = context;
        this.receiverUserId = receiverUserId;
        this.receiverChatGroupId = receiverChatGroupId;
        this.callType = callType;
        userId = SharedPreference.getStringPreference(context, "userId");
        deviceId = SharedPreference.getStringPreference(context, "device_id");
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
        if (response != null) {
            // An error reply leaves status, callID, sessionId and tokenId unset. In a success
            // reply, a missing key decodes from an empty string instead of leaving its field null.
            if (response.has("error_message")) {
                errorMessage = Utils.decodeStr(response.optString("error_message"));
            } else {
                status = Utils.decodeStr(response.optString("status"));
                callID = Utils.decodeStr(response.optString("call_id"));
                sessionId = Utils.decodeStr(response.optString("opentok_session_id"));
                tokenId = Utils.decodeStr(response.optString("opentok_token"));

            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("CALL_START_A_CALL"));
            jsonObject.put("user_id", Utils.encodeStr(userId));
            // These key spellings, reciever_user_id beside receiver_chat_group_id, are exactly
            // what goes on the wire, so renaming either one changes the request the server
            // receives.
            jsonObject.put("reciever_user_id", Utils.encodeStr(receiverUserId));
            jsonObject.put("receiver_chat_group_id", Utils.encodeStr(receiverChatGroupId));
            jsonObject.put("call_type", Utils.encodeStr(callType));
            jsonObject.put("caller_device_id", Utils.encodeStr(deviceId));

            System.out.println("POST OBJECT =======:- " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getError() {
        return errorMessage;
    }

    /**
     * Returns the decoded status string, not a collection of values.
     */
    public String getValues() {
        return status;
    }

    public String getCallID() {
        return callID;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTokenId() {
        return tokenId;
    }
}
