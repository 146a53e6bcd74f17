/*
 * Adds members to a chat group or removes one member from it, according to isAddParticipant, which
 * the chosen constructor sets. getRequest takes the request type and the member field from that
 * flag, then adds the stored user id, chat group id and device id that both cases share.
 * parseResponse follows the same flag: an add reply fills memberArrayList, while a remove reply
 * sets status to whether the decoded status equals "success". An error_message in either reply
 * sets only errorMessage.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.activity.CreateGroupActivity;
import com.zenvolin.model.ContactModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatAddRemoveMemberFromGroupApi extends BaseApiCall {
    private Context context;
    private String userId, chatGroupId, targetUserId, selectedMemberIds, deviceId;
    private String errorMessage;
    private Boolean status;
    private Boolean isAddParticipant;
    /**
     * The list is created empty with the object and only ever appended to. getResult therefore
     * returns an empty list, not null, after a remove or an error, and parsing a second add reply
     * appends to the earlier entries.
     */
    private ArrayList<ContactModel> memberArrayList = new ArrayList<ContactModel>();

    /**
     * This is the remove form: isAddParticipant is false and selectedMemberIds stays null, so only
     * target_user_id identifies the member.
     */
    public ChatAddRemoveMemberFromGroupApi(Context context, String chatGroupId, String targetUserId) {
        super(context);
        this.context = context;
        this.chatGroupId = chatGroupId;
        this.targetUserId = targetUserId;
        userId = SharedPreference.getStringPreference(context, "userId");
        deviceId = SharedPreference.getStringPreference(context, "device_id");
        isAddParticipant = false;
    }

    /**
     * This is the add form, which takes a CreateGroupActivity as its context. selectedMemberIds is
     * sent as one string in members_user_ids, and the isAddParticipant argument decides which
     * request type is built.
     */
    public ChatAddRemoveMemberFromGroupApi(CreateGroupActivity context, String chatGroupId, String selectedMemberIds, boolean isAddParticipant) {
        super(context);
        this.context = context;
        this.chatGroupId = chatGroupId;
        this.selectedMemberIds = selectedMemberIds;
        userId = SharedPreference.getStringPreference(context, "userId");
        deviceId = SharedPreference.getStringPreference(context, "device_id");
        this.isAddParticipant = isAddParticipant;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response;
            super.parseResponseCode(response);
            parseResponse(jsonObject);
        }
    }

    private void parseResponse(JSONObject response) throws JSONException {
        System.out.println("Response =======:- " + response);
        if (response != null) {
            if (response.has("error_message")) {
                errorMessage = Utils.decodeStr(response.optString("error_message"));
            } else {

                // In add mode the reply is read as a "members" array. Each entry's user id is
                // decoded first, because it is then the key for decrypting that member's profile
                // picture and mobile number.
                if (isAddParticipant) {
                    JSONArray jsonArray = response.optJSONArray("members");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        ContactModel contactModel = new ContactModel();
                        contactModel.setUserId(Utils.decodeStr(jsonObject.optString("user_id")));
                        contactModel.setName(Utils.decodeStr(jsonObject.optString("name")));
                        // is_group_admin counts as admin only when it decodes to exactly "1"; any
                        // other value, an empty one included, gives false.
                        contactModel.setGroupAdmin((Utils.decodeStr(jsonObject.optString("is_group_admin")).equals("1")));
                        contactModel.setProfilePic(Utils.decodeAESCrypt(contactModel.getUserId(), Utils.decodeStr(jsonObject.optString("profile_pic"))));
                        contactModel.setMobileNumber(Utils.decodeAESCrypt(contactModel.getUserId(), Utils.decodeStr(jsonObject.optString("mobile_number"))));
                        contactModel.setIsInContact(Utils.decodeStr(jsonObject.optString("is_in_contact_list")));
                        memberArrayList.add(contactModel);
                    }
                } else
                    status = Utils.decodeStr(response.optString("status")).equals("success");
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();

            // The flag decides both the request type and which id field is sent; user_id,
            // chat_group_id and device_id are added in either case.
            if (isAddParticipant) {
                jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("CHAT_ADD_MEMBERS_TO_A_CHAT_GROUP"));
                jsonObject.put("members_user_ids", Utils.encodeStr(selectedMemberIds));
            } else {
                jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("CHAT_REMOVE_A_MEMBER_FROM_CHAT_GROUP"));
                jsonObject.put("target_user_id", Utils.encodeStr(targetUserId));
            }

            jsonObject.put("user_id", Utils.encodeStr(userId));
            jsonObject.put("chat_group_id", Utils.encodeStr(chatGroupId));
            jsonObject.put("device_id", Utils.encodeStr(deviceId));
            System.out.println("POST OBJECT ========:- " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getError() {
        return errorMessage;
    }

    public Boolean getStatus() {
        return status;
    }

    @Override
    public ArrayList<ContactModel> getResult() {
        return memberArrayList;
    }
}
