/*
 * Fetches one chat group's details for the stored user and device, and turns the reply into a
 * ContactModel. That model holds the group's fields and a list of member ContactModels. getRequest
 * sends the caller's group id with the userId and device_id read from preferences.
 * populateFromResponse runs parseResponseCode from BaseApiCall and then parseResponse.
 * parseResponse either records error_message or builds the model, decoding each field with
 * Utils.decodeStr and also decrypting some of them with Utils.decodeAESCrypt.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.ContactModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>ChatGetGroupDetailsApiCall</h1>
 * This class is used to call api for get chat group details functionality using webservice.
 * <p>
 **/

public class ChatGetGroupDetailsApiCall extends BaseApiCall {
    private Context context;
    private String userId,chatGroupId,deviceId ;
    private String errorMessage;
    /**
     * This is set only when a reply without error_message is parsed. getValue returns null until
     * then.
     */
    private ContactModel contactModel;

    public ChatGetGroupDetailsApiCall(Context context, String chatGroupId) {
        super(context);
        this.context = context;
        this.chatGroupId = chatGroupId;
        this.userId = SharedPreference.getStringPreference(context, "userId");
        // Both ids are read from stored preferences at construction time; only the group id comes
        // from the caller.
        this.deviceId = SharedPreference.getStringPreference(context, "device_id");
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

                contactModel = new ContactModel();
                String chatGroupId, groupName,image,group_creator_user_id,group_creator_user_name;
                // This variable is declared outside the member loop and reassigned for each
                // member, so each member model gets its own value.
                Boolean isGroupAdmin;

                chatGroupId = Utils.decodeStr(jObj.optString("chat_group_id"));
                groupName = Utils.decodeStr(jObj.optString("name"));
                image = Utils.decodeStr(jObj.optString("image"));
                // The group image is decrypted with the group's decoded id as the key argument, so
                // chatGroupId must be decoded on the line above first.
                image = Utils.decodeAESCrypt(chatGroupId,image);
                // The creation time is kept as a decoded string and is never parsed.
                String createdOn = Utils.decodeStr(jObj.optString("created_on"));
                group_creator_user_id = Utils.decodeStr(jObj.optString("creator_user_id"));
                group_creator_user_name = Utils.decodeStr(jObj.optString("creator_name"));
                // getJSONArray throws JSONException when "members" is missing or is not an array,
                // unlike the optString calls. The contactModel created above then stays empty, and
                // the exception leaves populateFromResponse.
                JSONArray jsonArray = jObj.getJSONArray("members");
                ArrayList<ContactModel> groupMemberList = new ArrayList<>();
                for (int i = 0; i<jsonArray.length(); i++){
                    ContactModel memberDetailModel = new ContactModel();
                    JSONObject memberDetailsObj =  jsonArray.getJSONObject(i);
                    // The local userId here shadows the field. Inside the loop it means the
                    // member's id, not the stored user's.
                    String userId,profileImage,name,mobileNumber,isInContactList;
                    userId = Utils.decodeStr(memberDetailsObj.optString("user_id"));
                    name = Utils.decodeStr(memberDetailsObj.optString("name"));
                    profileImage = Utils.decodeStr(memberDetailsObj.optString("profile_pic"));
                    // The member's picture and mobile number are both decrypted with that member's
                    // decoded user id as the key argument.
                    profileImage = Utils.decodeAESCrypt(userId,profileImage);
                    mobileNumber = Utils.decodeStr(memberDetailsObj.optString("mobile_number"));
                    mobileNumber = Utils.decodeAESCrypt(userId,mobileNumber);
                    // The contact-list flag is stored as the decoded string, not turned into a
                    // boolean.
                    isInContactList = Utils.decodeStr(memberDetailsObj.optString("is_in_contact_list"));
                    // Only a decoded "1" marks a member as admin; "0" or any other value gives
                    // false.
                    isGroupAdmin = Utils.decodeStr(memberDetailsObj.optString("is_group_admin")).equals("1");

                    memberDetailModel.setUserId(userId);
                    memberDetailModel.setName(name);
                    memberDetailModel.setProfilePic(profileImage);
                    memberDetailModel.setMobileNumber(mobileNumber);
                    memberDetailModel.setIsInContact(isInContactList);
                    memberDetailModel.setGroupAdmin(isGroupAdmin);
                    groupMemberList.add(memberDetailModel);
                }
                contactModel.setChatGroupId(chatGroupId);
                contactModel.setName(groupName);
                contactModel.setProfilePic(image);
                contactModel.setCreatedOn(createdOn);
                contactModel.setCreatorUserId(group_creator_user_id);
                contactModel.setCreatorUserName(group_creator_user_name);
                // Members keep the server's order. An empty "members" array gives an empty list,
                // not null.
                contactModel.setGroupMemberList(groupMemberList);
            }

        }
    }

    @Override
    public Object getRequest() {
        JSONObject postObject = null;
        try {
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("CHAT_GET_CHAT_GROUP_DETAILS"));
            postObject.put("user_id", Utils.encodeStr(userId));
            postObject.put("chat_group_id", Utils.encodeStr(chatGroupId));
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

    public ContactModel getValue() {
        return contactModel;
    }
}
