/*
 * Builds the request for a user's sent meeting requests and turns the reply into a list of
 * MeetingInfoModel objects plus a request count. The caller takes the body from getRequest. When a
 * reply arrives, populateFromResponse hands a JSONObject to BaseApiCall.parseResponseCode and then
 * to parseResponse, which fills either the error text or the list and count that the getters read
 * afterwards. Every outgoing value goes through Utils.encodeStr and every incoming one through
 * Utils.decodeStr.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.MeetingInfoModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSentMeetingRVApiCall extends BaseApiCall {
    private Context context;
    private String error;
    /**
     * Created empty in the constructor, so getValues never returns null; each parse appends to it,
     * so reusing one instance for a second reply keeps the earlier entries.
     */
    private ArrayList<MeetingInfoModel> valuesArrayList;
    private String userId;
    private String lastTimestamp;
    private String type;
    private String deviceID;
    /**
     * Stays "0" until a reply without error_message is parsed, and keeps that value when the reply
     * carries an error.
     */
    private String numberOfReq = "0";

    public GetSentMeetingRVApiCall(Context context, String userId, String lastTimestamp, String type,
                                   String deviceID) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.lastTimestamp = lastTimestamp;
        this.type = type;
        this.deviceID = deviceID;
        valuesArrayList = new ArrayList<>();
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        // Responses that are not JSONObject instances are ignored, leaving every field as it was.
        if (response instanceof JSONObject) {
            final JSONObject returnStr = (JSONObject) response;
            parseResponseCode(response);
            parseResponse(returnStr);
        }
    }

    private void parseResponse(final JSONObject jsonObject) throws JSONException {
        System.out.println("Response =======:- " + jsonObject);
        if (jsonObject != null) {
            // The key's presence alone selects the error branch; no request data is read from such
            // a reply.
            if (jsonObject.has("error_message")) {
                error = Utils.decodeStr(jsonObject.optString("error_message"));
            } else {
                // getString and getJSONArray throw JSONException when their key is missing, and
                // that propagates out of populateFromResponse; a missing count therefore also
                // stops the list from being filled.
                numberOfReq = Utils.decodeStr(jsonObject.getString("number_of_requests"));
                JSONArray jsonArray = jsonObject.getJSONArray("requests");
                for (int index = 0; index < jsonArray.length(); index++) {
                    JSONObject object = jsonArray.getJSONObject(index);
                    String id = Utils.decodeStr(object.optString("meeting_id"));
                    String cellId = Utils.decodeStr(object.optString("user_id"));
                    String name = Utils.decodeStr(object.optString("name"));
                    // The profile picture and, below, the mobile number go through
                    // Utils.decodeAESCrypt with the entry's decoded user_id as first argument, so
                    // cellId must be read before them.
                    String imageUrl = Utils.decodeAESCrypt(cellId, Utils.decodeStr(object.optString("profile_pic")));
                    // When latitude or longitude is absent, "0" is used before decoding; a value
                    // Double.parseDouble cannot read throws the unchecked NumberFormatException,
                    // which ends the loop with the entries added so far kept.
                    Double latitude = Double.parseDouble(Utils.decodeStr(object.optString("latitude", "0")));
                    Double longitude = Double.parseDouble(Utils.decodeStr(object.optString("longitude", "0")));
                    String location = Utils.decodeStr(object.optString("location"));
                    String createdOn = Utils.decodeStr(object.optString("created_on"));
                    String phoneNum = Utils.decodeAESCrypt(cellId, Utils.decodeStr(object.optString("mobile_number")));
                    String isInContacts = Utils.decodeStr(object.optString("is_in_contact_list"));
                    valuesArrayList.add(new MeetingInfoModel(id, cellId, name, imageUrl, latitude, longitude, location, createdOn, phoneNum, isInContacts));
                }
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("MEETING_GET_SENT_MEETING_REQUESTS"));
            jsonObject.put("user_id", Utils.encodeStr(userId));
            jsonObject.put("last_timestamp", Utils.encodeStr(lastTimestamp));
            jsonObject.put("type", Utils.encodeStr(type));
            jsonObject.put("device_id", Utils.encodeStr(deviceID));
            System.out.println("POST OBJECT =======:- " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getError() {
        return error;
    }

    public ArrayList<MeetingInfoModel> getValues() {
        return valuesArrayList;
    }

    public String getNumberOfSendRequest() {
        return numberOfReq;
    }
}
