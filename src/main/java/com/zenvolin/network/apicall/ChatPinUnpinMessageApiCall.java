/*
 * Asks the server to pin or unpin a chat for the user stored in preferences. The chat is named by
 * a target user id and a chat group id. getRequest sends the three encoded ids under one request
 * type, and the request carries no flag for the direction. populateFromResponse runs
 * parseResponseCode from BaseApiCall and then parseResponse. parseResponse sets status true only
 * when the decoded status reads "pinned", or records error_message instead.
 */
package com.zenvolin.network.apicall;

import android.content.Context;
import android.util.Log;

import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>ChatPinUnpinMessageApiCall</h1>
 * This class is used to call api for the chat Pin UnPin chat functionality using webservice.
 * <p>
 **/

public class ChatPinUnpinMessageApiCall extends BaseApiCall {
    private Context context;
    /**
     * Both target ids are sent exactly as given. The class does not check which one is set.
     */
    private String userId, targetUserID,groupID ;
    private boolean status = false;
    private String errorMessage;

    public ChatPinUnpinMessageApiCall(Context context, String targetUserId, String groupId) {
        super(context);
        this.context = context;
        this.userId = SharedPreference.getStringPreference(context, "userId");
        this.targetUserID = targetUserId;
        this.groupID = groupId;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        // A reply that is not a JSONObject is ignored, so status stays false.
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
                Log.d("Response", "" + jObj.toString());
                // True means the reply said "pinned". Any other decoded word, or a missing status
                // key, gives false.
                status = Utils.decodeStr(jObj.optString("status")).equals("pinned");
            }

        }
    }

    @Override
    public Object getRequest() {
        JSONObject postObject = null;
        try {
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("CHAT_PIN_OR_UNPIN_A_CHAT"));
            postObject.put("user_id", Utils.encodeStr(userId));
            postObject.put("target_user_id", Utils.encodeStr(targetUserID));
            postObject.put("chat_group_id", Utils.encodeStr(groupID));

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
