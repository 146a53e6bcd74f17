/*
 * Builds the request that asks when one user's chat messages to another user were read, and turns
 * the reply into a list of read-time records plus the id of the oldest unread message. getRequest
 * sends the three ids given to the constructor. populateFromResponse later fills the fields that
 * getError, getValue and getOldestUnReadMessageId return. When the reply carries an error_message,
 * only the error text is set, so the list and the oldest unread id stay null on a first call.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.MessageReadOnModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used this to get time, when your chat
 * text is read by your chat partner
 */
public class GetMessageReadTimeApiCall extends BaseApiCall {

    private String errorMessage;
    /**
     * Stays null until a reply without error_message is parsed.
     */
    private ArrayList<MessageReadOnModel> messageReadArrayList;
    private String userId;
    private String targetUserId;
    /**
     * Sent to the server under the key last_message_id.
     */
    private String lastReadMessageId;
    private String oldestUnReadMessageId;

    private Context context;

    public GetMessageReadTimeApiCall(Context context, String userId, String targetUserId, String lastReadMessageId) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.targetUserId = targetUserId;
        this.lastReadMessageId = lastReadMessageId;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        // A response that is not a JSONObject is ignored, and every result field keeps its
        // previous value.
        if(response instanceof JSONObject) {
            JSONObject responseJSON = (JSONObject) response;
            parseResponseCode(response);
            parseResponse(responseJSON);
        }
    }

    private void parseResponse(JSONObject responseJSON) throws JSONException {
        System.out.println("Response =======:- "+responseJSON);
        if(responseJSON != null){
            if(responseJSON.has("error_message")){
                errorMessage = Utils.decodeStr(responseJSON.optString("error_message"));
            } else {

                messageReadArrayList = new ArrayList<>();

                // getJSONArray throws JSONException when "messages" is absent or not an array. The
                // exception leaves populateFromResponse, so the list just created stays empty and
                // oldestUnReadMessageId is not set.
                JSONArray jsonArray = responseJSON.getJSONArray("messages");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject messageJsonObject = jsonArray.getJSONObject(i);

                    // The "0" default applies only when message_id is absent. Integer.parseInt
                    // throws NumberFormatException when the decoded text is not an integer, and
                    // nothing here catches it.
                    int messageId = Integer.parseInt(Utils.decodeStr(messageJsonObject.optString("message_id", "0")));
                    String messageReadOn = Utils.decodeStr(messageJsonObject.optString("message_read_on"));
                    // The reply is not read for a login, so every record gets an empty string.
                    String login = "";

                    MessageReadOnModel messageReadOnModel = new MessageReadOnModel(messageId, messageReadOn, login);
                    messageReadArrayList.add(messageReadOnModel);
                }

                oldestUnReadMessageId = Utils.decodeStr(responseJSON.optString("oldest_unread_message_id"));

            }
        }
    }

    @Override
    public Object getRequest() {

        JSONObject postObject = null;
        try {
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("CHAT_GET_MESSAGES_READ_TIME"));
            postObject.put("user_id", Utils.encodeStr(userId));
            postObject.put("target_user_id", Utils.encodeStr(targetUserId));
            postObject.put("last_message_id", Utils.encodeStr(lastReadMessageId));

            System.out.println("POST OBJECT ========:- "+postObject);
        } catch (JSONException exception) {
            // The exception is only printed, and the object built up to the failing put is still
            // returned.
            exception.printStackTrace();
        }
        return postObject;
    }

    public String getError() {
        return errorMessage;
    }

    public ArrayList<MessageReadOnModel> getValue() {
        return messageReadArrayList;
    }

    public String getOldestUnReadMessageId() {
        return oldestUnReadMessageId;
    }
}
