/*
 * Tells the server that a message carrying a file has been read by a given user on a given device,
 * and keeps the reply. All three ids come from the constructor rather than from preferences.
 * getRequest encodes them under a fixed request type. populateFromResponse runs parseResponseCode
 * from BaseApiCall and then parseResponse, which fills either errorMessage or status.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>ChatMarkMessageWithFileAsRead</h1>
 * This class is used to call api for the chat mark File message as read functionality using webservice.
 * <p>
 **/

public class ChatMarkMessageWithFileAsRead extends BaseApiCall {
    private Context context;
    private String userId, messageId,deviceId;
    /**
     * status holds the raw decoded text, not a boolean, so callers compare it themselves. It stays
     * null after an error reply or before any reply.
     */
    private String errorMessage, status;

    public ChatMarkMessageWithFileAsRead(Context context, String user_id, String message_id, String device_id) {
        super(context);
        this.context = context;
        this.userId = user_id;
        this.messageId = message_id;
        this.deviceId = device_id;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        // A reply that is not a JSONObject is skipped entirely, and both fields keep their values.
        if (response instanceof JSONObject) {
            JSONObject jObj = (JSONObject) response;
            parseResponseCode(response);
            parseResponse(jObj);
        }
    }

    private void parseResponse(JSONObject jObj) throws JSONException {
        System.out.println("Response =======:- " + jObj);
        if (jObj != null) {
            if (jObj.has("error_message")) {
                /*if something goes wrong*/
                errorMessage = Utils.decodeStr(jObj.optString("error_message"));
            } else {
                // No value is checked here. Whatever decoded status word arrives is stored as it
                // is.
                status = Utils.decodeStr(jObj.optString("status"));
            }

        }
    }

    @Override
    public Object getRequest() {
        JSONObject postObject = null;
        try {
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("CHAT_MARK_MESSAGE_WITH_FILE_AS_READ"));
            postObject.put("user_id", Utils.encodeStr(userId));
            postObject.put("message_id", Utils.encodeStr(messageId));
            postObject.put("device_id", Utils.encodeStr(deviceId));

            System.out.println("POST OBJECT ========:- " + postObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postObject;
    }

    public String getError() {
        return errorMessage;
    }

    public String getStatus() {
        return status;
    }
}
