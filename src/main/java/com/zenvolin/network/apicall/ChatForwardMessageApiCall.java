/*
 * Builds the request that forwards one chat message to target users and chat groups, and records
 * whether the server reports success. getRequest wraps each value with Utils.encodeStr under a
 * fixed request type. populateFromResponse takes the reply, runs parseResponseCode from
 * BaseApiCall and then parseResponse, which sets either errorMessage or status. Callers read
 * getError and getStatus only after a reply has been parsed. Until then status is false and
 * errorMessage is null.
 */
package com.zenvolin.network.apicall;

import android.content.Context;
import android.util.Log;

import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>ChatForwardMessageApiCall</h1>
 * This class is used to call api for the chat forward message functionality using webservice.
 * <p>
 **/

public class ChatForwardMessageApiCall extends BaseApiCall {

    private Context context;
    private String userId,targetUserIds,groupIds ;
    /**
     * This is a single id, even though the request key is plural. String.valueOf turns it into
     * text before encoding, so 42 is sent as the encoded form of "42".
     */
    private int messageIds;
    private boolean status = false;
    private String errorMessage, requestType;

    public ChatForwardMessageApiCall(Context context, String userIds, String groupIds, int messageId) {
        super(context);
        this.context = context;
        // The sender id comes from stored preferences under "userId", not from the caller. It is
        // read once, when the object is built.
        this.userId = SharedPreference.getStringPreference(context, "userId");
        this.messageIds = messageId;
        this.targetUserIds = userIds;
        this.groupIds = groupIds;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        // A reply that is not a JSONObject is ignored, and every field keeps its current value.
        if (response instanceof JSONObject) {
            JSONObject jObj = (JSONObject) response;
            parseResponseCode(response);
            parseResponse(jObj);
        }
    }

    private void parseResponse(JSONObject jObj) throws JSONException {
        System.out.println("Response =======:- " + jObj);
        if (jObj != null) {

            // When the reply has an error_message key, status is left untouched, so it stays false
            // on a fresh object.
            if (jObj.has("error_message")) {
                /*if something goes wrong*/
                errorMessage = Utils.decodeStr(jObj.optString("error_message"));
            } else {
                Log.d("Response", "" + jObj.toString());
                // The flag is true only when the decoded status equals "success". Any other
                // decoded word gives false.
                status = Utils.decodeStr(jObj.optString("status")).equals("success");
            }

        }
    }

    @Override
    public Object getRequest() {
        JSONObject postObject = null;
        try {
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("CHAT_FORWARD_A_MESSAGE"));
            postObject.put("user_id", Utils.encodeStr(userId));
            postObject.put("message_ids", Utils.encodeStr(String.valueOf(messageIds)));
            postObject.put("target_user_ids", Utils.encodeStr(targetUserIds));
            postObject.put("chat_group_ids", Utils.encodeStr(groupIds));

            System.out.println("POST OBJECT =======:- " + postObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postObject;

    }

    public String getError() {
        return errorMessage;
    }

    public boolean getStatus() {
        return status;
    }

}
