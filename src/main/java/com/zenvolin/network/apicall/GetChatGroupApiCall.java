/*
 * Fetches a user's chat groups and builds one ChatInboxModel per group for an inbox list. Group
 * fields come straight from the response. The last-message fields come from the response when
 * message_type is non-empty and not "0". Otherwise they come from the latest stored message that
 * the database helper returns for that group. A location is copied only when the message type is
 * "3" or "4". The database helper instance is obtained once, in the constructor, and is used
 * during parsing.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.database.RithmDatabaseHelper;
import com.zenvolin.model.ChatInboxModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description   : GetChatGroupApiCall used to generate a getChatGroup api call
 */

public class GetChatGroupApiCall extends BaseApiCall {
    /**
     * userId goes into the request and is also the first argument of the local latest-message
     * lookup.
     */
    private String userId, timeStamp, errorMessage, searchKey, deviceId;
    private Context context;
    private ArrayList<ChatInboxModel> chatInboxList;
    private RithmDatabaseHelper databaseHelper;

    public GetChatGroupApiCall(Context context, String userId, String timeStamp, String searchKey, String deviceId) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.timeStamp = timeStamp;
        this.searchKey = searchKey;
        this.deviceId = deviceId;
        databaseHelper = RithmDatabaseHelper.getInstance(context);
    }

    @Override
    public void populateFromResponse(Object jsonObject) throws JSONException {
        if (jsonObject instanceof JSONObject) {
            JSONObject obj = (JSONObject) jsonObject;
            // The base response-code check runs before the groups are parsed.
            parseResponseCode(jsonObject);
            parseResponse(obj);
        }
    }

    private void parseResponse(JSONObject jsonObject) throws JSONException {
        System.out.println("Response =======:- " + jsonObject);

        if (jsonObject != null) {

            if (jsonObject.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            } else {

                // Each successful response gets a fresh list, and chatInboxList stays null after
                // an error response.
                chatInboxList = new ArrayList<>();

                // getJSONArray throws JSONException when chat_groups is missing, and the exception
                // leaves populateFromResponse.
                JSONArray jsonArray = jsonObject.getJSONArray("chat_groups");

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    ChatInboxModel chatInboxModel = new ChatInboxModel();

                    String chatGroupId = Utils.decodeStr(jsonObject2.optString("chat_group_id"));
                    String groupName = Utils.decodeStr(jsonObject2.optString("group_name"));
                    String isMemberOfThisGroup = Utils.decodeStr(jsonObject2.optString("is_member_of_this_group"));
                    String userIdObj = Utils.decodeStr(jsonObject2.optString("user_id"));
                    String badge = Utils.decodeStr(jsonObject2.optString("badge"));

                    String groupImage = Utils.decodeStr(jsonObject2.optString("group_image"));
                    String groupCreatedOn = Utils.decodeStr(jsonObject2.optString("group_created_on"));
                    // Every group gets latitude and longitude 0.0, because no coordinates are read
                    // from the response.
                    Double latitude = 0.0;
                    Double longitude = 0.0;

                    chatInboxModel.setChatGroupId(chatGroupId);
                    chatInboxModel.setGroupName(groupName);
                    chatInboxModel.setGroupImage(groupImage);
                    chatInboxModel.setGroupCreatedOn(groupCreatedOn);
                    chatInboxModel.setIsMemberOfGroup(isMemberOfThisGroup);
                    chatInboxModel.setUserId(userIdObj);
                    chatInboxModel.setBadge(badge);
                    chatInboxModel.setLatitude(latitude);
                    chatInboxModel.setLongitude(longitude);

                    String messageType = Utils.decodeStr(jsonObject2.optString("message_type"));

                    // For example, a message_type of "" or "0" takes the stored message from the
                    // database, while "2" takes the message fields from the response.
                    if (messageType.isEmpty() || messageType.equals("0")) {
                        // The message type, file type, message, sent time and, for types "3" and
                        // "4", the location are copied from the returned model.
                        ChatInboxModel chatInboxModel1 = databaseHelper.getLatestMessage(userId, "0", chatInboxModel.getChatGroupId());
                        chatInboxModel.setSenderUserId(chatInboxModel1.getSenderUserId());
                        String sentOn = chatInboxModel1.getMessageSentOn();
                        chatInboxModel.setMessageType(chatInboxModel1.getMessageType());
                        chatInboxModel.setFileType(chatInboxModel1.getFileType());
                        chatInboxModel.setMessage(chatInboxModel1.getMessage());
                        // This checks the message type just copied from the database model, not
                        // the one in the response.
                        if (chatInboxModel.getMessageType().equals("3") || chatInboxModel.getMessageType().equals("4")) {
                            chatInboxModel.setLocation(chatInboxModel1.getLocation());

                        }
                        chatInboxModel.setMessageSentOn(sentOn);

                    } else {
                        chatInboxModel.setMessage(Utils.decodeStr(jsonObject2.optString("message")));
                        // A location is read only for message types "3" and "4". For every other
                        // type the model's location is left unset.
                        chatInboxModel.setMessageType(Utils.decodeStr(jsonObject2.optString("message_type")));
                        chatInboxModel.setFileType(Utils.decodeStr(jsonObject2.optString("file_type")));
                        if (chatInboxModel.getMessageType().equals("3") || chatInboxModel.getMessageType().equals("4")) {
                            chatInboxModel.setLocation(Utils.decodeStr(jsonObject2.optString("location")));
                        }
                        chatInboxModel.setMessageSentOn(Utils.decodeStr(jsonObject2.optString("message_sent_on")));
                    }
                    // This runs after both branches, so the sender user id always ends up equal to
                    // the group's user_id from the response.
                    chatInboxModel.setSenderUserId(chatInboxModel.getUserId());
                    String isInContactList = Utils.decodeStr(jsonObject2.optString("is_in_contact_list"));
                    chatInboxModel.setIsInContact(isInContactList);
                    String isPinned = Utils.decodeStr(jsonObject2.optString("is_pinned"));
                    chatInboxModel.setIsPinned(isPinned);
                    String isBlock = Utils.decodeStr(jsonObject2.optString("is_block"));
                    // Only is_block becomes a boolean, true for a decoded "1". is_in_contact_list
                    // and is_pinned are stored as decoded strings.
                    chatInboxModel.setBlock(isBlock.equals("1"));
                    chatInboxList.add(chatInboxModel);
                }
            }
        }
    }


    @Override
    public Object getRequest() {

        JSONObject postObject = null;
        try {
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("CHAT_GET_CHAT_GROUPS"));
            postObject.put("user_id", Utils.encodeStr(userId));
            postObject.put("last_timestamp", Utils.encodeStr(timeStamp));
            // The type field is always sent as the encoded "new".
            postObject.put("type", Utils.encodeStr("new"));
            postObject.put("search_key", Utils.encodeStr(searchKey));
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

    public ArrayList<ChatInboxModel> getValue() {
        return chatInboxList;
    }
}
