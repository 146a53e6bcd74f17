/*
 * Sends the inbox request and turns the reply into either inbox rows or contact rows, depending on
 * callerType. populateFromResponse runs the base parseResponseCode first and then parseResponse.
 * The getters are read afterwards; before parsing, and after an error reply, both lists are null.
 * For inbox rows the local database helper supplies the latest message whenever the server gives
 * no message type or the local copy is newer. The inbox path also writes the end-to-end encryption
 * timestamp into the static Utils.currentUpdateTime and into the "CurrentUpdateTime" preference,
 * which other code can read.
 */
package com.zenvolin.network.apicall;

import android.content.Context;
import android.util.Log;

import com.zenvolin.database.RithmDatabaseHelper;
import com.zenvolin.model.ChatInboxModel;
import com.zenvolin.model.ContactModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 *  This api is use for get inbox
 */

public class GetChatInboxApiCall extends BaseApiCall {

    private Context context;
    /**
     * Filled only when callerType is 0; for any other callerType it stays null and contactList is
     * filled instead.
     */
    private ArrayList<ChatInboxModel> chatInboxList;
    private ArrayList<ContactModel> contactList;
    /**
     * timeStamp is stored by the constructor but is not added to the request built in getRequest.
     */
    private String errorMessage, userId, timeStamp, searchKey, deviceId;
    private int callerType;
    private RithmDatabaseHelper databaseHelper;
    /**
     * Starts as "" so getTimeForEncryptionEndToEnd returns a non-null value even before a reply is
     * parsed or when the reply is an error.
     */
    private String timeForEncryptionEndToEnd = "";

    /**
     * The database helper is fetched once here from the context and is reused for every row parsed
     * later.
     */
    public GetChatInboxApiCall(Context context, String userId, String timeStamp, String searchKey, String deviceId, int callerType) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.timeStamp = timeStamp;
        this.searchKey = searchKey;
        this.deviceId = deviceId;
        this.callerType = callerType;
        databaseHelper = RithmDatabaseHelper.getInstance(context);
    }

    /**
     * Replies that are not a JSONObject are ignored entirely, so the results keep their initial
     * values (null lists, "" timestamp).
     */
    @Override
    public void populateFromResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            final JSONObject jsonObject = (JSONObject) response;
            parseResponseCode(response);
            parseResponse(jsonObject);
        }
    }

    private void parseResponse(JSONObject jsonObject) throws JSONException {
        System.out.println("Response Recent Chat =======:- received");
        if (jsonObject != null) {

            // The mere presence of "error_message" selects the error path; no list is created, so
            // getValue and getContactList return null and getError returns the message.
            if (jsonObject.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            }
            else {
                // callerType 0 builds ChatInboxModel rows and updates the shared timestamp; any
                // other value builds ContactModel rows and leaves the timestamp alone.
                if(callerType == 0) {
                    chatInboxList = new ArrayList<>();
                    timeForEncryptionEndToEnd = Utils.decodeStr(jsonObject.optString("timestamp_for_end_to_end_encryption"));
                    // An empty timestamp resets the shared time to 0L instead of being parsed;
                    // either way the result is written to the preference on the next line.
                    if(timeForEncryptionEndToEnd.isEmpty()){
                        Utils.currentUpdateTime = 0L;
                    }
                    else {
                        Utils.currentUpdateTime = Utils.getTimeMiliSecond(timeForEncryptionEndToEnd);
                    }
                    SharedPreference.setLongPreference(context, "CurrentUpdateTime", Utils.currentUpdateTime);

                    // getJSONArray throws JSONException when "chats" is missing, and that
                    // exception leaves populateFromResponse; optString is used for the fields
                    // inside each entry.
                    JSONArray jsonArray = jsonObject.getJSONArray("chats");

                    for(int i =0; i < jsonArray.length(); i++){
                        JSONObject object = jsonArray.getJSONObject(i);
                        ChatInboxModel inboxModel = new ChatInboxModel();

                        inboxModel.setChatGroupId(Utils.decodeStr(object.optString("chat_group_id")));
                        inboxModel.setMessageId(Utils.decodeStr(object.optString("message_id")));
                        inboxModel.setGroupName(Utils.decodeStr(object.optString("group_name")));
                        inboxModel.setGroupImage(Utils.decodeStr(object.optString("group_image")));
                        inboxModel.setIsMemberOfGroup(Utils.decodeStr(object.optString("is_member_of_this_group")));
                        inboxModel.setUserId(Utils.decodeStr(object.optString("user_id")));
                        inboxModel.setName(Utils.decodeStr(object.optString("name")));
                        inboxModel.setMobileNum(Utils.decodeStr(object.optString("mobile_number")));
                        inboxModel.setProfilePic(Utils.decodeStr(object.optString("profile_pic")));
                        inboxModel.setLastActivityTime(Utils.decodeStr(object.optString("last_activity_time")));
                        inboxModel.setIsInContact(Utils.decodeStr(object.optString("is_in_contact_list")));
                        inboxModel.setBadge(Utils.decodeStr(object.optString("badge")));

                        String msgType = Utils.decodeStr(object.optString("message_type"));

                        // Inbox rows never carry real coordinates; both are fixed at 0.0 here.
                        Double currentLatitude = 0.0;
                        Double currentLongitude = 0.0;

                        inboxModel.setLatitude(currentLatitude);
                        inboxModel.setLongitude(currentLongitude);

                        // An empty or "0" message_type means the server sent no usable last
                        // message, so the sender, type, file type, text, status and sent time are
                        // all copied from the latest locally stored message for this user or
                        // group.
                        if(msgType.isEmpty() || msgType.equals("0")){
                            ChatInboxModel chatInboxModelTemp = databaseHelper.getLatestMessage(userId, inboxModel.getUserId(), inboxModel.getChatGroupId());
                            inboxModel.setSenderUserId(chatInboxModelTemp.getSenderUserId());
                            String messageSentOn = chatInboxModelTemp.getMessageSentOn();
                            inboxModel.setMessageType(chatInboxModelTemp.getMessageType());
                            inboxModel.setFileType(chatInboxModelTemp.getFileType());
                            inboxModel.setMessage(chatInboxModelTemp.getMessage());
                            // Location is copied only for message types "3" and "4"; for other
                            // types it is left as the model's default.
                            if(inboxModel.getMessageType().equals("3") || inboxModel.getMessageType().equals("4"))
                                inboxModel.setLocation(chatInboxModelTemp.getLocation());
                            inboxModel.setMessageStatus(chatInboxModelTemp.getMessageStatus());
                            inboxModel.setMessageSentOn(messageSentOn);
                        }else {
                            // When the server does send a message, its numeric message_id is
                            // compared with the last id stored locally. For example, a local id of
                            // 120 against a server id of 118 takes the local message, while 118
                            // against 120, or equal ids, takes the server's fields.
                            String latestMessageId = databaseHelper.getLastMessageId(userId, inboxModel.getUserId(), inboxModel.getChatGroupId());
                            Log.d("LastMessageId", latestMessageId + "");
                            // A null local id means nothing is stored for this conversation, so
                            // the server's fields are used without any comparison.
                            if(latestMessageId != null) {
                                try {
                                    // If either id is not numeric, parseInt throws and the catch
                                    // below only prints the trace. The sender, type, text, status
                                    // and sent-time fields are then never set on this row.
                                    if (Integer.parseInt(latestMessageId) > Integer.parseInt(inboxModel.getMessageId())) {
                                        ChatInboxModel chatInboxModelTemp = databaseHelper.getLatestMessage(userId, inboxModel.getUserId(), inboxModel.getChatGroupId());
                                        inboxModel.setSenderUserId(chatInboxModelTemp.getSenderUserId());
                                        String messageSentOn = chatInboxModelTemp.getMessageSentOn();
                                        inboxModel.setMessageType(chatInboxModelTemp.getMessageType());
                                        inboxModel.setFileType(chatInboxModelTemp.getFileType());
                                        inboxModel.setMessage(chatInboxModelTemp.getMessage());
                                        if(inboxModel.getMessageType().equals("3") || inboxModel.getMessageType().equals("4"))
                                            inboxModel.setLocation(chatInboxModelTemp.getLocation());
                                        inboxModel.setMessageStatus(chatInboxModelTemp.getMessageStatus());
                                        inboxModel.setMessageSentOn(messageSentOn);
                                    } else {
                                        inboxModel.setSenderUserId(Utils.decodeStr(object.optString("message_sender_id")));
                                        inboxModel.setFileType(Utils.decodeStr(object.optString("file_type")));
                                        inboxModel.setMessageType(Utils.decodeStr(object.optString("message_type")));
                                        inboxModel.setMessage(Utils.decodeStr(object.optString("message")));
                                        if(inboxModel.getMessageType().equals("3") || inboxModel.getMessageType().equals("4"))
                                            inboxModel.setLocation(Utils.decodeStr(object.optString("location")));
                                        inboxModel.setMessageStatus(Utils.decodeStr(object.optString("message_status")));
                                        inboxModel.setMessageSentOn(Utils.decodeStr(object.optString("created_on")));
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else {
                                inboxModel.setSenderUserId(Utils.decodeStr(object.optString("message_sender_id")));
                                inboxModel.setFileType(Utils.decodeStr(object.optString("file_type")));
                                inboxModel.setMessageType(Utils.decodeStr(object.optString("message_type")));
                                inboxModel.setMessage(Utils.decodeStr(object.optString("message")));
                                if(inboxModel.getMessageType().equals("3") || inboxModel.getMessageType().equals("4"))
                                    inboxModel.setLocation(Utils.decodeStr(object.optString("location")));
                                inboxModel.setMessageStatus(Utils.decodeStr(object.optString("message_status")));
                                inboxModel.setMessageSentOn(Utils.decodeStr(object.optString("created_on")));
                            }
                        }

                        // A group row (chat_group_id other than "0") that still has an empty sent
                        // time is given a timestamp from the membership fields. Current members
                        // ("1") get the join time, and anyone else gets the exit time.
                        if(!inboxModel.getChatGroupId().equals("0") && inboxModel.getMessageSentOn().equals("")){
                            String becameMemberOfGroupTimestamp = Utils.decodeStr(object.optString("became_member_of_group_timestamp"));
                            String exitGroupTimestamp = Utils.decodeStr(object.optString("exit_group_timestamp"));

                            if(inboxModel.getIsMemberOfGroup().equals("1")){
                                inboxModel.setMessageSentOn(becameMemberOfGroupTimestamp);
                            }else {
                                inboxModel.setMessageSentOn(exitGroupTimestamp);
                            }
                        }

                        inboxModel.setIsPinned(Utils.decodeStr(object.optString("is_pinned")));
                        // The block flag is true only for the exact value "1"; any other value,
                        // including a missing field, gives false.
                        inboxModel.setBlock(Utils.decodeStr(object.optString("is_block")).equals("1"));

                        chatInboxList.add(inboxModel);
                    }
                }else {
                    // Contact mode reads the same "chats" array but keeps only ids, name, number,
                    // picture, the contact-list flag and the block flag.
                    contactList = new ArrayList<>();

                    JSONArray jsonArray = jsonObject.getJSONArray("chats");
                    for(int i =0; i < jsonArray.length(); i++){
                        JSONObject object = jsonArray.getJSONObject(i);
                        ContactModel contactModel = new ContactModel();

                        contactModel.setChatGroupId(Utils.decodeStr(object.optString("chat_group_id")));
                        contactModel.setUserId(Utils.decodeStr(object.optString("user_id")));
                        contactModel.setIsInContact(Utils.decodeStr(object.optString("is_in_contact_list")));

                        // chat_group_id "0" marks a one-to-one chat. There the mobile number and
                        // profile picture are passed to decodeAESCrypt with the row's user id as
                        // the first argument. Group rows use group_name, pass the group image with
                        // the group id, and still pass the mobile number with the user id.
                        if(Utils.decodeStr(object.optString("chat_group_id")).equals("0")){
                            contactModel.setName(Utils.decodeStr(object.optString("name")));
                            contactModel.setMobileNumber(Utils.decodeAESCrypt(contactModel.getUserId(), Utils.decodeStr(object.optString("mobile_number"))));
                            contactModel.setProfilePic(Utils.decodeAESCrypt(contactModel.getUserId(), Utils.decodeStr(object.optString("profile_pic"))));
                        }else {
                            contactModel.setName(Utils.decodeStr(object.optString("group_name")));
                            contactModel.setProfilePic(Utils.decodeAESCrypt(contactModel.getChatGroupId(), Utils.decodeStr(object.optString("group_image"))));
                            contactModel.setMobileNumber(Utils.decodeAESCrypt(contactModel.getUserId(), Utils.decodeStr(object.optString("mobile_number"))));
                        }

                        contactModel.setBlock(Utils.decodeStr(object.optString("is_block")).equals("1"));

                        contactList.add(contactModel);
                    }
                }

            }
        }
    }


    /**
     * Every value is passed through Utils.encodeStr and the type is fixed to "user". If a put
     * throws, the trace is printed and the partly filled object is returned.
     */
    @Override
    public Object getRequest() {
        JSONObject param = null;
        try {
            param = new JSONObject();
            param.put("REQUEST_TYPE_SENT", Utils.encodeStr("CHAT_GET_INBOX"));
            param.put("user_id", Utils.encodeStr(userId));
            param.put("type", Utils.encodeStr("user"));
            param.put("search_key", Utils.encodeStr(searchKey));
            param.put("device_id", Utils.encodeStr(deviceId));
            System.out.println("Request Recent Chat ========:- "+param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }


    /**
     * Non-null only after an error reply has been parsed.
     */
    public String getError() {
        return errorMessage;
    }

    /**
     * Null until a successful reply is parsed with callerType 0.
     */
    public ArrayList<ChatInboxModel> getValue() {
        return chatInboxList;
    }

    /**
     * Null until a successful reply is parsed with a callerType other than 0.
     */
    public ArrayList<ContactModel> getContactList() {
        return contactList;
    }

    public String getTimeForEncryptionEndToEnd() {
        return timeForEncryptionEndToEnd;
    }
}
