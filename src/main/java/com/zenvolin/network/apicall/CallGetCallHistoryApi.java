/*
 * Fetches the user's call history. getRequest builds a JSON body of encoded fields tagged
 * CALL_GET_CALL_HISTORY. When a JSONObject reply arrives, populateFromResponse first passes it to
 * the base class's parseResponseCode and then to parseResponse, which fills either errorMessage or
 * a list of ContactModel entries. The caller reads getError and getResult afterwards; both are
 * null until a reply has been parsed, and a single reply sets only one of them. The user id is
 * read from preferences once, at construction.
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

public class CallGetCallHistoryApi extends BaseApiCall {
    private Context context;
    private String userId, type, lastTimeStamp, deviceId;
    private String errorMessage;
    private ArrayList<ContactModel> contactModelArrayList;

    /**
     * type, lastTimeStamp and deviceId are stored as given and sent in the request after encoding.
     * The user id comes from the "userId" preference at construction time, so a value saved later
     * is not seen by this instance.
     */
    public CallGetCallHistoryApi(Context context, String type, String lastTimeStamp, String deviceId) {
        super(context);
        this.context = context;
        this.lastTimeStamp = lastTimeStamp;
        this.type = type;
        this.deviceId = deviceId;
        userId = SharedPreference.getStringPreference(context, "userId");
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        // A response that is not a JSONObject, null included, is ignored entirely, and every
        // result field keeps its previous value.
        if (response instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response;
            super.parseResponseCode(response);
            parseResponse(jsonObject);
        }
    }

    private void parseResponse(JSONObject response) throws JSONException {
        System.out.println("Response =======:- " + response);
        if (response != null) {
            // An error_message key takes precedence: the calls array is then not read and
            // contactModelArrayList stays null, so getResult returns null rather than an empty
            // list.
            if (response.has("error_message")) {
                errorMessage = Utils.decodeStr(response.optString("error_message"));
            } else {
                JSONArray jsonArray = response.optJSONArray("calls");
                // The list is rebuilt on each successful parse. A missing or non-array "calls"
                // value gives an empty list, because the loop condition checks jsonArray for null.
                contactModelArrayList = new ArrayList<ContactModel>();
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    JSONObject callObj = jsonArray.getJSONObject(i);
                    ContactModel callModel = new ContactModel();

                    String id = Utils.decodeStr(callObj.optString("user_id"));
                    String chatGroupId = Utils.decodeStr(callObj.optString("chat_group_id"));
                    String isInContact = Utils.decodeStr(callObj.optString("is_in_contact_list"));
                    String name = Utils.decodeStr(callObj.optString("name"));
                    String profilePic = null;
                    String mobileNumber = null;

                    // Encoded in case of normal user
                    if (chatGroupId.equals("0")) {
                        // A chat_group_id of "0" marks a one-to-one entry, whose image and mobile
                        // number are decrypted with the user id as the key. Any other value is a
                        // group, and the group id becomes the key. For example, user_id "42" with
                        // chat_group_id "0" uses "42", while chat_group_id "7" uses "7" whatever
                        // the user id is.
                        profilePic = Utils.decodeAESCrypt(id, Utils.decodeStr(callObj.optString("image")));
                        mobileNumber = Utils.decodeAESCrypt(id, Utils.decodeStr(callObj.optString("mobile_number")));
                    }
                    // Encoded in case of group
                    else {
                        profilePic = Utils.decodeAESCrypt(chatGroupId, Utils.decodeStr(callObj.optString("image")));
                        mobileNumber = Utils.decodeAESCrypt(chatGroupId, Utils.decodeStr(callObj.optString("mobile_number")));
                    }

                    String callType = Utils.decodeStr(callObj.optString("call_type"));
                    String createdOn = Utils.decodeStr(callObj.optString("created_on"));
                    String callStatus = Utils.decodeStr(callObj.optString("call_status"));

                    // Every field is set even when the server left it out, because optString
                    // yields an empty string for a missing key before it goes through decodeStr.
                    callModel.setUserId(id);
                    callModel.setChatGroupId(chatGroupId);
                    callModel.setIsInContact(isInContact);
                    callModel.setName(name);
                    callModel.setProfilePic(profilePic);
                    callModel.setCallType(callType);
                    callModel.setCreatedOn(createdOn);
                    callModel.setCallStatus(callStatus);
                    callModel.setMobileNumber(mobileNumber);
                    contactModelArrayList.add(callModel);
                }
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // Every value, the fixed request type included, goes through Utils.encodeStr before it
            // is put. A JSONException is only printed, and the partly filled object is still
            // returned.
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("CALL_GET_CALL_HISTORY"));
            jsonObject.put("user_id", Utils.encodeStr(userId));
            jsonObject.put("last_timestamp", Utils.encodeStr(lastTimeStamp));
            jsonObject.put("type", Utils.encodeStr(type));
            jsonObject.put("device_id", Utils.encodeStr(deviceId));
            System.out.println("POST OBJECT =======:- " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getError() {
        return errorMessage;
    }

    @Override
    public ArrayList<ContactModel> getResult() {
        return contactModelArrayList;
    }
}
