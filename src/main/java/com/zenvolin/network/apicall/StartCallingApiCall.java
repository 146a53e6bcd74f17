/*
 * Starts a call by sending the caller, the receiver and the call type, then reads back a status, a
 * call id and an OpenTok session id and token. The caller's userId and device_id are read from
 * SharedPreference at construction, so a sign-in call must have stored them before this object is
 * created. populateFromResponse runs parseResponseCode and then parseResponse, and the getters
 * expose the parsed fields.
 */
package com.zenvolin.network.apicall;

import android.content.Context;
import android.util.Log;

import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class StartCallingApiCall extends BaseApiCall {

    private Context context;
    private String deviceId, userId, receiverUserId, receiverChatGroupId, callType, callID, sessionId, tokenId;
    private String errorMessage;
    private String status;

    public StartCallingApiCall(Context context, String receiverUserId, String receiverChatGroupId, String callType) {
        super(context);
        this.context = context;
        this.receiverUserId = receiverUserId;
        this.receiverChatGroupId = receiverChatGroupId;
        this.callType = callType;
        // Read once here; a later change to the stored preference is not seen by this instance.
        this.userId = SharedPreference.getStringPreference(context, "userId");
        this.deviceId = SharedPreference.getStringPreference(context, "device_id");
    }

    @Override
    public void populateFromResponse(Object object) throws JSONException {
        if (object instanceof JSONObject) {
            JSONObject jsObj = (JSONObject) object;
            parseResponseCode(object);
            parseResponse(jsObj);
        }
    }

    private void parseResponse(JSONObject object) throws JSONException {
        Log.d("Response", object.toString());
        if (object != null) {
            // With error_message present, status, callID, sessionId and tokenId all stay null on a
            // fresh instance.
            if (object.has("error_message")) {
                errorMessage = Utils.decodeStr(object.optString("error_message"));
            } else {
                this.status = Utils.decodeStr(object.optString("status"));
                this.callID = Utils.decodeStr(object.optString("call_id"));
                // The session id and token come from the opentok_session_id and opentok_token keys
                // and are exposed through getSessionId and getTokenId.
                this.sessionId = Utils.decodeStr(object.optString("opentok_session_id"));
                this.tokenId = Utils.decodeStr(object.optString("opentok_token"));
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("REQUEST_TYPE_SENT", Utils.encodeStr("CALL_START_A_CALL"));
            params.put("user_id", Utils.encodeStr(this.userId));
            // Request keys are sent exactly as written here, including reciever_user_id, and the
            // server matches on these names.
            params.put("reciever_user_id", Utils.encodeStr(this.receiverUserId));
            params.put("receiver_chat_group_id", Utils.encodeStr(this.receiverChatGroupId));
            params.put("call_type", Utils.encodeStr(this.callType));
            params.put("caller_device_id", Utils.encodeStr(this.deviceId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("Request", params.toString());
        return params;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getStatus() {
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
