/*
 * Fetches the replies to one chat message and parses them into ChatMessageModel entries.
 * getRequest encodes user id, message id, timestamp, device id and type. After a reply,
 * populateFromResponse runs parseResponseCode and then parseResponse, which stores either the
 * decoded error_message or one model per element of messages. Message content fields are decoded
 * and then decrypted with the sender's id as the key. The group id and target name passed to the
 * constructor are not sent. They are instead stamped onto every parsed model.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.ChatMessageModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetReplyToMessageApiCall extends BaseApiCall {
    private Context context;
    /**
     * chatGroupId and targetUserName are used only when building models, not in the request.
     */
    private String messageID, userId, type, deviceId, lastTimeStamp, chatGroupId, targetUserName, error_message;
    private ArrayList<ChatMessageModel> chatMessageList;

    public GetReplyToMessageApiCall(Context context, String userId, String messageID, String chatGroupId, String lastTimeStamp, String type, String deviceId, String targetUserName) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.messageID = messageID;
        this.lastTimeStamp = lastTimeStamp;
        this.type = type;
        this.deviceId = deviceId;
        this.chatGroupId = chatGroupId;
        this.targetUserName = targetUserName;
    }

    @Override
    public void populateFromResponse(Object obj) throws JSONException {

        // Any other reply type leaves both the list and the error null.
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
                ChatMessageModel chatMessageModel;
                // A new list is made only for a reply without error_message, so getValue returns
                // null before that or after an error.
                chatMessageList = new ArrayList<>();

                int messageId, userIdInt, messageType, isStarred, status, timeToDeleteAfter, fileType;
                String mobileNumber, name, profileImage, latitude, longitude, location, message, file, thumbnail, fileName, replyFrom, isInContactList, messageRecievedOn;

                Double latitudeDouble, longitudeDouble;

                // A missing messages array throws JSONException from populateFromResponse.
                JSONArray responseArray = jsonObject.getJSONArray("messages");
                for (int i = 0; i < responseArray.length(); i++) {
                    JSONObject messageObj = responseArray.getJSONObject(i);

                    // Each id is parsed as int; a decoded non-numeric value throws
                    // NumberFormatException and stops parsing, with no catch here.
                    messageId = Integer.parseInt(Utils.decodeStr(messageObj.optString("message_id", "0")));
                    userIdInt = Integer.parseInt(Utils.decodeStr(messageObj.optString("user_id", "0")));
                    name = Utils.decodeStr(messageObj.optString("name"));
                    fileName = Utils.decodeStr(messageObj.optString("file_name"));
                    thumbnail = Utils.decodeStr(messageObj.optString("thumbnail"));
                    fileType = Integer.parseInt(Utils.decodeStr(messageObj.optString("file_type", "0")));

                    // The key is the text form of the parsed int, so a decoded "007" becomes 7 and
                    // the key "7".
                    mobileNumber = Utils.decodeAESCrypt("" + userIdInt, Utils.decodeStr(messageObj.optString("mobile_number")));
                    profileImage = Utils.decodeAESCrypt("" + userIdInt, Utils.decodeStr(messageObj.optString("profile_pic")));
                    file = Utils.decodeAESCrypt("" + userIdInt, Utils.decodeStr(messageObj.optString("file")));
                    message = Utils.decodeAESCrypt("" + userIdInt, Utils.decodeStr(messageObj.optString("message")));
                    // Coordinates are decrypted as text first and only turned into numbers below.
                    latitude = Utils.decodeAESCrypt("" + userIdInt, Utils.decodeStr(messageObj.optString("latitude")));
                    longitude = Utils.decodeAESCrypt("" + userIdInt, Utils.decodeStr(messageObj.optString("longitude")));
                    location = Utils.decodeAESCrypt("" + userIdInt, Utils.decodeStr(messageObj.optString("location")));

                    // coordinates fall back to 0.0 when they can't be parsed
                    latitudeDouble = 0.0;
                    longitudeDouble = 0.0;
                    try {
                        // Latitude is parsed first, so if only longitude fails, latitude keeps its
                        // value and longitude stays 0.0.
                        latitudeDouble = Double.parseDouble(latitude);
                        longitudeDouble = Double.parseDouble(longitude);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Each of these four defaults to "0" before decoding; any non-numeric decoded
                    // value throws NumberFormatException out of the loop.
                    messageType = Integer.parseInt(Utils.decodeStr(messageObj.optString("message_type", "0")));
                    isStarred = Integer.parseInt(Utils.decodeStr(messageObj.optString("is_starred", "0")));
                    status = Integer.parseInt(Utils.decodeStr(messageObj.optString("status", "0")));
                    timeToDeleteAfter = Integer.parseInt(Utils.decodeStr(messageObj.optString("time_to_delete_after", "0")));
                    // Replies parsed here always carry an empty replyFrom.
                    replyFrom = "";

                    isInContactList = Utils.decodeStr(messageObj.optString("is_in_contact_list"));

                    messageRecievedOn = Utils.decodeStr(messageObj.optString("created_on"));

                    // Two new empty ChatMessageModel objects fill the nested-message arguments, so
                    // no entry links to another message.
                    chatMessageModel = new ChatMessageModel(messageId, userIdInt, mobileNumber, name, profileImage, message, file, thumbnail, fileName, fileType, latitudeDouble, longitudeDouble,
                            location, messageType, isStarred, status, messageRecievedOn, new ChatMessageModel(), timeToDeleteAfter, replyFrom, isInContactList, new ChatMessageModel());
                    // Every entry gets the same target name and group id given to the constructor.
                    chatMessageModel.setTargetName(targetUserName);
                    chatMessageModel.setTargetGroupId(chatGroupId);

                    chatMessageList.add(chatMessageModel);
                }

            }
        }
    }

    /**
     * get request to server
     */
    @Override
    public Object getRequest() {

        // Despite its name, this holds the outgoing request.
        JSONObject response = null;
        try {
            response = new JSONObject();
            response.put("REQUEST_TYPE_SENT", Utils.encodeStr("CHAT_GET_REPLIED_MESSAGES"));
            response.put("user_id", Utils.encodeStr(userId));
            response.put("message_id", Utils.encodeStr(messageID));
            response.put("last_timestamp", Utils.encodeStr(lastTimeStamp));
            response.put("device_id", Utils.encodeStr(deviceId));
            response.put("type", Utils.encodeStr(type));

            System.out.println("POST OBJECT ========:- " + response);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned even after a JSONException, possibly without the later fields.
        return response;
    }

    public String getError() {
        return error_message;
    }

    public ArrayList<ChatMessageModel> getValue() {
        return chatMessageList;
    }
}
