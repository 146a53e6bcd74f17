/*
 * Asks the server for read times of chat messages sent to a target user and parses them into
 * MessageReadOnModel entries. getRequest encodes the user, target user and message ids. After a
 * reply, populateFromResponse runs parseResponseCode and then parseResponse. parseResponse fills
 * either error_message or the read list plus two top-level message ids. Those values are read back
 * through the getters.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.MessageReadOnModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetReadMessageTimeByOldestMessageIdApiCall extends BaseApiCall {
    private Context context;
    /**
     * oldestUnReadMessageId and lastReadMessageId are set only by a successful parse and stay null
     * otherwise.
     */
    private String userId, targetUserId, messageIds, error_message, oldestUnReadMessageId, lastReadMessageId;
    private ArrayList<MessageReadOnModel> messageReadArrayList;

    public GetReadMessageTimeByOldestMessageIdApiCall(Context context, String userId, String targetUserId, String messageIds) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.targetUserId = targetUserId;
        this.messageIds = messageIds;
    }

    /**
     * populate response from JSONObject
     */
    @Override
    public void populateFromResponse(Object obj) throws JSONException {


        // Non-JSONObject replies leave every result null.
        if (obj instanceof JSONObject) {

            JSONObject jsonObject = (JSONObject) obj;
            parseResponseCode(obj);
            parseResponse(jsonObject);
        }
    }

    /**
     * parse response
     */
    private void parseResponse(JSONObject jsonObject) throws JSONException {

        System.out.println("Response =======:- " + jsonObject);
        if (jsonObject != null) {
            if (jsonObject.has("error_message")) {
                error_message = Utils.decodeStr(jsonObject.optString("error_message"));
            } else {
               // The list exists only after a reply without error_message, so getValue returns
               // null before that.
               messageReadArrayList = new ArrayList<>();

                int message_id;
                String message_read_on, status;

                // A missing messages array throws JSONException, and then neither read-on list nor
                // message ids are complete.
                JSONArray responseArray = jsonObject.getJSONArray("messages");
                for (int i = 0; i < responseArray.length(); i++) {
                    JSONObject messageObj = responseArray.getJSONObject(i);
                    // The id is parsed as int; a decoded non-numeric value throws
                    // NumberFormatException out of parseResponse.
                    message_id = Integer.parseInt(Utils.decodeStr(messageObj.optString("message_id", "0")));
                    message_read_on = Utils.decodeStr(messageObj.optString("message_read_on"));
                    status = Utils.decodeStr(messageObj.optString("status"));

                    messageReadArrayList.add(new MessageReadOnModel(message_id, message_read_on, status));
                }

                // Both ids are read from the top-level object after the loop, so a failure inside
                // the loop leaves them unset.
                lastReadMessageId = Utils.decodeStr(jsonObject.optString("last_read_message_id"));
                oldestUnReadMessageId = Utils.decodeStr(jsonObject.optString("oldest_unread_message_id"));
            }
        }
    }

    /**
     * get request to server
     */
    @Override
    public Object getRequest() {

        JSONObject mainObj = null;
        try {
            mainObj = new JSONObject();
            mainObj.put("REQUEST_TYPE_SENT", Utils.encodeStr("CHAT_GET_MESSAGES_READ_TIME_BY_OLDEST_UNREAD_MESSAGE_ID"));
            mainObj.put("user_id", Utils.encodeStr(userId));
            mainObj.put("target_user_id", Utils.encodeStr(targetUserId));
            // All requested ids travel as one encoded string, in whatever form the caller joined
            // them.
            mainObj.put("message_ids", Utils.encodeStr(messageIds));

            System.out.println("POST OBJECT ========:- " + mainObj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainObj;
    }

    public String getError() {
        return error_message;
    }

    public ArrayList<MessageReadOnModel> getValue() {
        return messageReadArrayList;
    }

    public String getOldestUnReadMessageId() {
        return oldestUnReadMessageId;
    }

    public String getLastReadMessageId() {
        return lastReadMessageId;
    }
}
