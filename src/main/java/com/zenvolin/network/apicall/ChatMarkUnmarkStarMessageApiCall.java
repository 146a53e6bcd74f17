/*
 * Serves two message actions through one class: starring or unstarring a message, and deleting it.
 * The type string passed in chooses the action. getRequest picks the request type and the id key
 * from that string, then adds the stored user id. parseResponse checks the reply against a
 * different success word for each action. populateFromResponse calls parseResponseCode from
 * BaseApiCall before parseResponse. Callers read getStatus or getError after that.
 */
package com.zenvolin.network.apicall;

import android.content.Context;
import android.util.Log;

import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>ChatMarkUnmarkStarMessageApiCall</h1>
 * This class is used to call api for the chat Mark UnMark Star Message functionality using webservice.
 * <p>
 **/

public class ChatMarkUnmarkStarMessageApiCall extends BaseApiCall {
    /**
     * A request type is set only for "markUnmarkStarMessage" or "deleteMessage"; any other
     * non-null value gives a request holding only user_id. A null value makes the switch in
     * getRequest throw NullPointerException.
     */
    private final String requestType;
    private Context context;
    private String userId;
    private String errorMessage;
    private boolean status = false;
    private String numberOfLike = "";
    private int messageId;

    public ChatMarkUnmarkStarMessageApiCall(Context context, int messageId, String type) {
        super(context);
        this.context = context;
        // The acting user is read from stored preferences, not passed in.
        this.userId = SharedPreference.getStringPreference(context, "userId");
        this.messageId = messageId;
        this.requestType = type;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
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
                // For the star action the flag is true only when the decoded status is "starred".
                // Any other word gives false, so false covers every other reply, not only errors.
                if (requestType.equals("markUnmarkStarMessage")){
                    status = Utils.decodeStr(jObj.optString("status")).equals("starred");
                } else {
                    // For deleteMessage, and for any type that is not the star action, true
                    // requires the decoded status "success".
                    status = Utils.decodeStr(jObj.optString("status")).equals("success");
                }
            }

        }
    }

    @Override
    public Object getRequest() {
        JSONObject postObject = null;
        try {
            postObject = new JSONObject();

            switch (requestType) {
                case "markUnmarkStarMessage":
                    postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("CHAT_MARK_OR_UNMARK_A_MESSAGE_AS_STAR"));
                    // The star action sends the id under message_id, while delete sends it under
                    // message_ids. In both cases it is the single id as text.
                    postObject.put("message_id", Utils.encodeStr(String.valueOf(messageId)));
                    break;
                case "deleteMessage":
                    postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("CHAT_DELETE_MESSAGES"));
                    postObject.put("message_ids", Utils.encodeStr(String.valueOf(messageId)));
                    break;
            }

            // user_id is added after the switch so that both actions carry it.
            postObject.put("user_id", Utils.encodeStr(userId));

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
