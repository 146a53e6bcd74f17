/*
 * Requests the messages of one conversation, identified by target user or group, starting from a
 * last timestamp, and parses each returned message into a ChatMessageModel. Each message is built
 * with its nested "replied_to" and "forwarded_from" objects. populateFromResponse runs the base
 * parseResponseCode, then parseResponse, which fills the message list and the last-read id. The
 * encryption timestamp is stored in the static Utils.currentUpdateTime and the "CurrentUpdateTime"
 * preference, the same way the inbox call stores it. getValue and getLastReadMessageId only carry
 * results after a successful reply has been parsed.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.ChatMessageModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 *  This is used for get chat message between two user
 */

public class GetChatMessageApiCall extends BaseApiCall {

    private Context context;
    private String errorMessage, userId, chatGroupId, targetUserId, lastTimeStamp, type, deviceId;
    /**
     * Stays 0 until a successful reply is parsed, and also after an error reply.
     */
    private int lastReadMessageId = 0;
    /**
     * Defaults to "" so the value is never null before parsing.
     */
    private String timeForEncryptionEndToEnd = "";

    private ArrayList<ChatMessageModel> chatMessageList;

    public GetChatMessageApiCall(Context context, String userId, String targetUserId, String chatGroupId, String lastTimeStamp, String type, String deviceId) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.targetUserId = targetUserId;
        this.chatGroupId = chatGroupId;
        this.lastTimeStamp = lastTimeStamp;
        this.type = type;
        this.deviceId = deviceId;
    }

    /**
     * Non-JSONObject replies are skipped, leaving chatMessageList null and lastReadMessageId at 0.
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
        System.out.println("Response Message =======:- received");
        if (jsonObject != null) {

            // An error reply creates no list, so getValue returns null and getError returns the
            // message.
            if (jsonObject.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            }
            else {

                chatMessageList = new ArrayList<>();

                // getJSONArray throws JSONException when "messages" is absent, which leaves
                // populateFromResponse before the timestamp and last-read id are updated.
                JSONArray jsonArray = jsonObject.getJSONArray("messages");
                timeForEncryptionEndToEnd = Utils.decodeStr(jsonObject.optString("timestamp_for_end_to_end_encryption"));
                // An empty timestamp stores 0L; otherwise the parsed milliseconds are stored in
                // both the static field and the preference.
                if(timeForEncryptionEndToEnd.isEmpty()){
                    Utils.currentUpdateTime = 0L;
                }
                else {
                    Utils.currentUpdateTime = Utils.getTimeMiliSecond(timeForEncryptionEndToEnd);
                }
                SharedPreference.setLongPreference(context, "CurrentUpdateTime", Utils.currentUpdateTime);

                // Unlike the per-message numeric fields, this one gets no "0" fallback. If parsing
                // fails, Integer.parseInt throws an unchecked NumberFormatException that this
                // method does not catch.
                lastReadMessageId = Integer.parseInt(Utils.decodeStr(jsonObject.optString("last_read_message_id")));

                for(int i=0; i<jsonArray.length(); i++){

                    JSONObject object = jsonArray.getJSONObject(i);

                    // Numeric fields use an optString fallback of "0" when the key is absent; the
                    // value is passed through decodeStr and then parsed with Integer.parseInt.
                    int messageId = Integer.parseInt(Utils.decodeStr(object.optString("message_id","0")));
                    // This local int shadows the userId field inside the loop, so it holds the
                    // message sender's id, not the requesting user's id.
                    int userId = Integer.parseInt(Utils.decodeStr(object.optString("user_id", "0")));
                    String thumbnail = Utils.decodeStr(object.optString("thumbnail"));
                    String fileName = Utils.decodeStr(object.optString("file_name"));
                    int fileType = Integer.parseInt(Utils.decodeStr(object.optString("file_type","0")));
                    String mobileNumber = Utils.decodeStr(object.optString("mobile_number"));
                    String name = Utils.decodeStr(object.optString("name"));
                    String profilePic = Utils.decodeStr(object.optString("profile_pic"));
                    String file = Utils.decodeStr(object.optString("file"));
                    String message = Utils.decodeStr(object.optString("message"));
                    String location = Utils.decodeStr(object.optString("location"));
                    String createdOn = Utils.decodeStr(object.optString("created_on"));
                    // Coordinates are decoded with decodeAESCryptC, using the sender id and the
                    // message's created_on as inputs.
                    String latitude = Utils.decodeAESCryptC(userId + "", Utils.decodeStr(object.optString("latitude")), createdOn);
                    String longitude = Utils.decodeAESCryptC(userId + "", Utils.decodeStr(object.optString("longitude")), createdOn);
                    Double latitudeD = 0.0;
                    Double longitudeD = 0.0;
                    try {
                        // Both strings must be non-empty before either is parsed; otherwise both
                        // stay 0.0. If latitude parses but longitude throws, the row keeps the
                        // parsed latitude with a longitude of 0.0.
                        if(!latitude.isEmpty() && !longitude.isEmpty()) {
                            latitudeD = Double.parseDouble(latitude);
                            longitudeD = Double.parseDouble(longitude);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    int messageType = Integer.parseInt(Utils.decodeStr(object.optString("message_type","0")));
                    int isStarred = Integer.parseInt(Utils.decodeStr(object.optString("is_starred","0")));
                    int status = Integer.parseInt(Utils.decodeStr(object.optString("status","0")));
                    String messageReadOn = Utils.decodeStr(object.optString("message_read_on"));
                    int timeToDeleteAfter = Integer.parseInt(Utils.decodeStr(object.optString("time_to_delete_after","0")));
                    String isInContactList = Utils.decodeStr(object.optString("is_in_contact_list"));

                    // The nested reply object is read with the same fallbacks as the main message,
                    // and its coordinates are decoded with the reply sender's id and the reply's
                    // own created_on.
                    JSONObject replyToMessageJsonObject = object.optJSONObject("replied_to");

                    int replyToMessageId = Integer.parseInt(Utils.decodeStr(replyToMessageJsonObject.optString("message_id", "0")));
                    int replyToUserId = Integer.parseInt(Utils.decodeStr(replyToMessageJsonObject.optString("user_id", "0")));
                    String replyToThumbnail = Utils.decodeStr(replyToMessageJsonObject.optString("thumbnail"));
                    String replyToFileName = Utils.decodeStr(replyToMessageJsonObject.optString("file_name"));
                    int replyToFileType = Integer.parseInt(Utils.decodeStr(replyToMessageJsonObject.optString("file_type","0")));
                    String replyToMobileNumber = Utils.decodeStr(replyToMessageJsonObject.optString("mobile_number"));
                    String replyToName = Utils.decodeStr(replyToMessageJsonObject.optString("name"));
                    String replyToProfilePic = Utils.decodeStr(replyToMessageJsonObject.optString("profile_pic"));
                    String replyToFile = Utils.decodeStr(replyToMessageJsonObject.optString("file"));
                    String replyToMessage = Utils.decodeStr(replyToMessageJsonObject.optString("message"));
                    String replyToLocation = Utils.decodeStr(replyToMessageJsonObject.optString("location"));
                    String replyToCreatedOn = Utils.decodeStr(replyToMessageJsonObject.optString("created_on"));
                    String replyToLatitude = Utils.decodeAESCryptC(replyToUserId + "", Utils.decodeStr(replyToMessageJsonObject.optString("latitude")), replyToCreatedOn);
                    String replyToLongitude = Utils.decodeAESCryptC(replyToUserId + "", Utils.decodeStr(replyToMessageJsonObject.optString("longitude")), replyToCreatedOn);

                    Double replyToLatitudeD = 0.0;
                    Double replyToLongitudeD = 0.0;
                    try {
                        // Reply coordinates are parsed independently. A missing longitude leaves
                        // only that value at 0.0, while a valid latitude is still used.
                        if(replyToLatitude!= null && !replyToLatitude.isEmpty()) {
                            replyToLatitudeD = Double.parseDouble(replyToLatitude);
                        }
                        if(replyToLongitude!= null && !replyToLongitude.isEmpty()) {
                            replyToLongitudeD = Double.parseDouble(replyToLongitude);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    int replyToMessageType = Integer.parseInt(Utils.decodeStr(replyToMessageJsonObject.optString("message_type","0")));
                    int replyToIsStarred = Integer.parseInt(Utils.decodeStr(replyToMessageJsonObject.optString("is_starred","0")));
                    int replyToStatus = Integer.parseInt(Utils.decodeStr(replyToMessageJsonObject.optString("status","0")));
                    String replyToMessageReadOn = Utils.decodeStr(replyToMessageJsonObject.optString("message_read_on"));
                    String replyToIsInContactList = Utils.decodeStr(replyToMessageJsonObject.optString("is_in_contact_list"));

                    // The replied-to model gets a null reply, a delete-after time of 0 and an
                    // empty ChatMessageModel as its forwarded-from, so replies are nested only one
                    // level deep.
                    ChatMessageModel repliedToMessageModel = new ChatMessageModel(replyToMessageId, replyToUserId, replyToMobileNumber,
                            replyToName,replyToProfilePic, replyToMessage, replyToFile, replyToThumbnail, replyToFileName, replyToFileType, replyToLatitudeD,
                            replyToLongitudeD, replyToLocation, replyToMessageType, replyToIsStarred, replyToStatus, replyToCreatedOn, null, 0,
                            replyToMessageReadOn, replyToIsInContactList, new ChatMessageModel());

                    // For a forwarded message only the id, sender, name, picture, created time and
                    // contact flag are read, so the shorter constructor is used.
                    JSONObject forwardedFromJsonObject = object.optJSONObject("forwarded_from");

                    int forwardedFromMessageId = Integer.parseInt(Utils.decodeStr(forwardedFromJsonObject.optString("message_id", "0")));
                    int forwardedFromUserId = Integer.parseInt(Utils.decodeStr(forwardedFromJsonObject.optString("user_id","0")));
                    String forwardedFromName = Utils.decodeStr(forwardedFromJsonObject.optString("name"));
                    String forwardedFromProfilePic = Utils.decodeStr(forwardedFromJsonObject.optString("profile_pic"));
                    String forwardedFromIsInContactList = Utils.decodeStr(forwardedFromJsonObject.optString("is_in_contact_list"));
                    String forwardedFromCreatedOn = Utils.decodeStr(forwardedFromJsonObject.optString("created_on"));

                    ChatMessageModel forwardedFromModel = new ChatMessageModel(forwardedFromMessageId, forwardedFromUserId, forwardedFromName, forwardedFromProfilePic,
                            forwardedFromCreatedOn, forwardedFromIsInContactList);

                    // The full model combines the top-level fields with the reply and
                    // forwarded-from models built just above, passing in time_to_delete_after and
                    // message_read_on.
                    ChatMessageModel chatMessageModel = new ChatMessageModel(messageId, userId, mobileNumber, name, profilePic, message, file, thumbnail, fileName, fileType, latitudeD,
                            longitudeD, location, messageType, isStarred, status, createdOn, repliedToMessageModel, timeToDeleteAfter, messageReadOn, isInContactList, forwardedFromModel);

                    // Link-preview fields are not constructor arguments, so they are set
                    // afterwards through setters.
                    chatMessageModel.setIsUrlExist(Utils.decodeStr(object.optString("is_url_exist")));
                    chatMessageModel.setPreviewLinkUrl(Utils.decodeStr(object.optString("url")));
                    chatMessageModel.setPreviewTitle(Utils.decodeStr(object.optString("title")));
                    chatMessageModel.setPreviewDescription(Utils.decodeStr(object.optString("description")));
                    chatMessageModel.setPreviewImageUrl(Utils.decodeStr(object.optString("image_url")));

                    chatMessageList.add(chatMessageModel);
                }
            }
        }
    }


    /**
     * The request carries the target user, group id, last timestamp, type and device id as given
     * to the constructor, each passed through Utils.encodeStr. If a put throws, a partly filled
     * object is returned.
     */
    @Override
    public Object getRequest() {
        JSONObject param = null;
        try {
            param = new JSONObject();
            param.put("REQUEST_TYPE_SENT", Utils.encodeStr("CHAT_GET_MESSAGES"));
            param.put("user_id", Utils.encodeStr(userId));

            param.put("target_user_id", Utils.encodeStr(targetUserId));
            param.put("chat_group_id", Utils.encodeStr(chatGroupId));
            param.put("last_timestamp", Utils.encodeStr(lastTimeStamp));
            param.put("type", Utils.encodeStr(type));
            param.put("device_id", Utils.encodeStr(deviceId));
            System.out.println("Request Message ========:- "+param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }


    public String getError() {
        return errorMessage;
    }

    public ArrayList<ChatMessageModel> getValue() {
        return chatMessageList;
    }

    /**
     * Returns the last_read_message_id from the most recent successful parse, or 0 otherwise.
     */
    public int getLastReadMessageId() {
        return lastReadMessageId;
    }

}
