/*
 * Builds the CHAT_SEND_A_MESSAGE request from the values given to the constructor and turns the
 * server's reply into either an error text or a ChatMessageModel. getMultipartParams is the one
 * place that encrypts and encodes the fields, and getRequest copies its table into a JSON object
 * and adds only the request type. populateFromResponse assigns one of errorMessage or
 * chatMessageModel for each JSON reply, and neither is cleared first. getError and getValue only
 * return those fields, so they are read after the reply has been handled.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.ChatMessageModel;
import com.zenvolin.util.Utils;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one chat message to a user (chatGroupId "0") or to a group (targetUserId "0"). The text,
 * coordinates and location are encrypted with the sender's id before encoding. The reply is the
 * stored message, in the shape of one element of the CHAT_GET_MESSAGES list. File messages send
 * the same fields as multipart (see getMultipartParams) and parse the reply with
 * populateFromResponse.
 */
public class SendMessageApiCall extends BaseApiCall {

    /**
     * Kept as plain text exactly as passed in; encryption and encoding happen only when
     * getMultipartParams builds the request, so the values sent are derived again from these on
     * each call.
     */
    private String userId, targetUserId, chatGroupId, message, messageType, fileType;
    private String latitude, longitude, location, replyToMessageId, timeToDeleteAfter;
    /**
     * Decoded error_message of the last reply that carried one; stays null otherwise.
     */
    private String errorMessage;
    private ChatMessageModel chatMessageModel;

    public SendMessageApiCall(Context context, String userId, String targetUserId, String chatGroupId, String message,
                              String messageType, String fileType, String latitude, String longitude, String location,
                              String replyToMessageId, String timeToDeleteAfter) {
        super(context);
        this.userId = userId;
        this.targetUserId = targetUserId;
        this.chatGroupId = chatGroupId;
        this.message = message;
        this.messageType = messageType;
        this.fileType = fileType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.location = location;
        this.replyToMessageId = replyToMessageId;
        this.timeToDeleteAfter = timeToDeleteAfter;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        // Replies that are not a JSONObject are ignored, leaving both errorMessage and
        // chatMessageModel as they were.
        if (response instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response;
            // The response code is parsed for every JSON reply, before the choice between the
            // error branch and the message branch.
            parseResponseCode(response);
            System.out.println("Response =======:- received");
            // The presence of the key alone picks the error branch, even when its value is empty;
            // the message body is then not parsed.
            if (jsonObject.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            } else {
                chatMessageModel = parseMessage(jsonObject);
            }
        }
    }

    /**
     * Reads one message object the way GetChatMessageApiCall reads its list entries. Missing
     * replied_to or forwarded_from objects give empty models.
     */
    private static ChatMessageModel parseMessage(JSONObject object) {
        // The sender id and creation time are read first because the coordinate decryption below
        // takes the id, as text, and created_on as inputs.
        int senderId = Utils.decodeInt(object.optString("user_id"));
        String createdOn = Utils.decodeStr(object.optString("created_on"));

        // optJSONObject returns null for a missing or non-object value, and the empty object makes
        // every optString below return the empty string, so one code path builds the reply model.
        JSONObject replyObject = object.optJSONObject("replied_to");
        if (replyObject == null) {
            replyObject = new JSONObject();
        }
        int replyUserId = Utils.decodeInt(replyObject.optString("user_id"));
        String replyCreatedOn = Utils.decodeStr(replyObject.optString("created_on"));
        // The quoted message's coordinates are decrypted with its own user_id and created_on, not
        // the outer sender's. Its own reply link is null, its time to delete is 0 and its
        // forwarded-from is an empty model, so nesting stops at one level.
        ChatMessageModel repliedTo = new ChatMessageModel(Utils.decodeInt(replyObject.optString("message_id")), replyUserId,
                Utils.decodeStr(replyObject.optString("mobile_number")), Utils.decodeStr(replyObject.optString("name")),
                Utils.decodeStr(replyObject.optString("profile_pic")), Utils.decodeStr(replyObject.optString("message")),
                Utils.decodeStr(replyObject.optString("file")), Utils.decodeStr(replyObject.optString("thumbnail")),
                Utils.decodeStr(replyObject.optString("file_name")), Utils.decodeInt(replyObject.optString("file_type")),
                toDouble(Utils.decodeAESCryptC("" + replyUserId, Utils.decodeStr(replyObject.optString("latitude")), replyCreatedOn)),
                toDouble(Utils.decodeAESCryptC("" + replyUserId, Utils.decodeStr(replyObject.optString("longitude")), replyCreatedOn)),
                Utils.decodeStr(replyObject.optString("location")), Utils.decodeInt(replyObject.optString("message_type")),
                Utils.decodeInt(replyObject.optString("is_starred")), Utils.decodeInt(replyObject.optString("status")),
                replyCreatedOn, null, 0, Utils.decodeStr(replyObject.optString("message_read_on")),
                Utils.decodeStr(replyObject.optString("is_in_contact_list")), new ChatMessageModel());

        JSONObject forwardObject = object.optJSONObject("forwarded_from");
        if (forwardObject == null) {
            forwardObject = new JSONObject();
        }
        // Forward details use the shorter constructor, which takes only the id, user, name,
        // picture, time and contact flag.
        ChatMessageModel forwardedFrom = new ChatMessageModel(Utils.decodeInt(forwardObject.optString("message_id")),
                Utils.decodeInt(forwardObject.optString("user_id")), Utils.decodeStr(forwardObject.optString("name")),
                Utils.decodeStr(forwardObject.optString("profile_pic")), Utils.decodeStr(forwardObject.optString("created_on")),
                Utils.decodeStr(forwardObject.optString("is_in_contact_list")));

        // The outer message receives the reply and forward models built above and its own
        // time_to_delete_after.
        ChatMessageModel model = new ChatMessageModel(Utils.decodeInt(object.optString("message_id")), senderId,
                Utils.decodeStr(object.optString("mobile_number")), Utils.decodeStr(object.optString("name")),
                Utils.decodeStr(object.optString("profile_pic")), Utils.decodeStr(object.optString("message")),
                Utils.decodeStr(object.optString("file")), Utils.decodeStr(object.optString("thumbnail")),
                Utils.decodeStr(object.optString("file_name")), Utils.decodeInt(object.optString("file_type")),
                toDouble(Utils.decodeAESCryptC("" + senderId, Utils.decodeStr(object.optString("latitude")), createdOn)),
                toDouble(Utils.decodeAESCryptC("" + senderId, Utils.decodeStr(object.optString("longitude")), createdOn)),
                Utils.decodeStr(object.optString("location")), Utils.decodeInt(object.optString("message_type")),
                Utils.decodeInt(object.optString("is_starred")), Utils.decodeInt(object.optString("status")), createdOn,
                repliedTo, Utils.decodeInt(object.optString("time_to_delete_after")),
                Utils.decodeStr(object.optString("message_read_on")), Utils.decodeStr(object.optString("is_in_contact_list")),
                forwardedFrom);
        // Link preview fields are not constructor arguments, so they are set afterwards; an absent
        // key gives optString's empty string before decoding.
        model.setIsUrlExist(Utils.decodeStr(object.optString("is_url_exist")));
        model.setPreviewLinkUrl(Utils.decodeStr(object.optString("url")));
        model.setPreviewTitle(Utils.decodeStr(object.optString("title")));
        model.setPreviewDescription(Utils.decodeStr(object.optString("description")));
        model.setPreviewImageUrl(Utils.decodeStr(object.optString("image_url")));
        return model;
    }

    /**
     * 0.0 for empty or non-numeric text.
     */
    private static Double toDouble(String value) {
        // Catching Exception also covers a null from the decryption, because
        // Double.parseDouble(null) throws NullPointerException; "12.5" gives 12.5.
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * The request fields, each encoded; used as the JSON body and as the multipart form fields.
     */
    public Hashtable<String, String> getMultipartParams() {
        // Hashtable accepts no null values, so put throws NullPointerException if any encoding
        // step returns null; the iteration order of the table is unspecified.
        Hashtable<String, String> params = new Hashtable<>();
        params.put("user_id", Utils.encodeStr(userId));
        params.put("target_user_id", Utils.encodeStr(targetUserId));
        params.put("chat_group_id", Utils.encodeStr(chatGroupId));
        // Message text, latitude, longitude and location are encrypted with userId as the key
        // input before the outer encoding, which parseMessage reverses with the sender's user_id.
        // The ids, types, reply id and timer are only encoded.
        params.put("message", Utils.encodeStr(Utils.encodeAESCryptC(userId, message)));
        params.put("message_type", Utils.encodeStr(messageType));
        params.put("file_type", Utils.encodeStr(fileType));
        params.put("latitude", Utils.encodeStr(Utils.encodeAESCryptC(userId, latitude)));
        params.put("longitude", Utils.encodeStr(Utils.encodeAESCryptC(userId, longitude)));
        params.put("location", Utils.encodeStr(Utils.encodeAESCryptC(userId, location)));
        params.put("reply_to_message_id", Utils.encodeStr(replyToMessageId));
        params.put("time_to_delete_after", Utils.encodeStr(timeToDeleteAfter));
        return params;
    }

    @Override
    public Object getRequest() {
        JSONObject postObject = null;
        try {
            // JSONObject(Map) copies the table's entries, so the request type added next exists
            // only in the JSON body and not in the multipart fields.
            postObject = new JSONObject(getMultipartParams());
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("CHAT_SEND_A_MESSAGE"));
            System.out.println("POST OBJECT ========:- " + postObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postObject;
    }

    public String getError() {
        return errorMessage;
    }

    /**
     * The stored message, or null before a reply without error_message has been parsed.
     */
    public ChatMessageModel getValue() {
        return chatMessageModel;
    }
}
