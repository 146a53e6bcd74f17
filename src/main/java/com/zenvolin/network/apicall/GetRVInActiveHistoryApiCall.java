/*
 * Builds the encoded request for a user's inactive meetings and turns the reply into
 * MeetingInfoModel entries. Once the request from getRequest has been answered,
 * populateFromResponse runs the inherited parseResponseCode and then parseResponse. parseResponse
 * stores either the decoded error_message or one model per element of inactive_meetings. getError
 * and getValues expose those results. Outgoing values go through Utils.encodeStr and incoming ones
 * through Utils.decodeStr, and profile picture and mobile number are also passed to
 * Utils.decodeAESCrypt with the entry's user id.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.MeetingInfoModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRVInActiveHistoryApiCall extends BaseApiCall {

    private Context context;
    private String userId, timeStamp, error_message, latitude, longitude, location, deviceId, type;
    /**
     * Allocated in the constructor, so getValues returns an empty list, not null, when nothing was
     * parsed or the reply carried an error.
     */
    private ArrayList<MeetingInfoModel> inActiveArrayList;

    public GetRVInActiveHistoryApiCall(Context context, String userId, String timeStamp, String latitude, String longitude, String location, String deviceId, String type) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.timeStamp = timeStamp;
        this.latitude = latitude;
        this.longitude = longitude;
        this.location = location;
        this.deviceId = deviceId;
        this.type = type;
        inActiveArrayList = new ArrayList<MeetingInfoModel>();
    }

    /**
     * populate response from JSONObject
     */
    @Override
    public void populateFromResponse(Object obj) throws JSONException {

        // Non-JSONObject replies are skipped without touching the error or the list.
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
            // An error reply takes precedence, and inactive_meetings is not read.
            if (jsonObject.has("error_message")) {
                error_message = Utils.decodeStr(jsonObject.optString("error_message"));
            } else {

                // These shadow the request fields; inside the loop userId is the meeting partner's
                // id and is used as the decryption key.
                String meetingId, userId, name, profileImage, latitude, longitude, location, address, distance, mobileNumber, isInContactList;

                // A missing or non-array inactive_meetings throws JSONException to the caller of
                // populateFromResponse.
                JSONArray responseArray = jsonObject.getJSONArray("inactive_meetings");
                for (int i = 0; i < responseArray.length(); i++) {
                    JSONObject inActiveObj = responseArray.getJSONObject(i);
                    meetingId = Utils.decodeStr(inActiveObj.optString("meeting_id"));
                    userId = Utils.decodeStr(inActiveObj.optString("user_id"));
                    name = Utils.decodeStr(inActiveObj.optString("name"));
                    profileImage = Utils.decodeAESCrypt(userId, Utils.decodeStr(inActiveObj.optString("profile_pic")));
                    // A decoded 45 becomes "45.0" here and is parsed again for the model.
                    // Non-numeric text throws NumberFormatException and ends the loop, keeping the
                    // entries added so far.
                    latitude = Double.parseDouble(Utils.decodeStr(inActiveObj.
                            optString("latitude", "0"))) + "";
                    longitude = Double.parseDouble(Utils.decodeStr(inActiveObj.
                            optString("longitude", "0"))) + "";
                    location = Utils.decodeStr(inActiveObj.optString("location"));
                    address = Utils.decodeStr(inActiveObj.optString("created_on"));
                    distance = Utils.decodeStr(inActiveObj.optString("distance", "0"));
                    // The value is divided by 1000 without rounding, so a decoded 1234 becomes
                    // "1.234 km". An empty or non-numeric value counts as 0.
                    distance = (Utils.strToFloat(distance) / 1000) + " km";
                    mobileNumber =  Utils.decodeAESCrypt(userId, Utils.decodeStr(inActiveObj.optString("mobile_number")));
                    isInContactList =  Utils.decodeStr(inActiveObj.optString("is_in_contact_list"));

                    // Eleven values are passed, the ninth being the distance text built above.
                    inActiveArrayList.add(new MeetingInfoModel(meetingId, userId, name, profileImage, Double.parseDouble(latitude), Double.parseDouble(longitude), location, address, distance, mobileNumber, isInContactList));
                }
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
            // Only this request kind differs from the active-history call; the other seven fields
            // are sent under the same keys.
            mainObj.put("REQUEST_TYPE_SENT", Utils.encodeStr("MEETING_GET_INACTIVE_MEETINGS"));
            mainObj.put("user_id", Utils.encodeStr(userId));
            mainObj.put("last_timestamp", Utils.encodeStr(timeStamp));
            mainObj.put("type", Utils.encodeStr(type));
            mainObj.put("latitude", Utils.encodeStr(latitude));
            mainObj.put("longitude", Utils.encodeStr(longitude));
            mainObj.put("location", Utils.encodeStr(location));
            mainObj.put("device_id", Utils.encodeStr(deviceId));
            System.out.println("POST OBJECT =======:- " + mainObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainObj;
    }

    public String getError() {
        return error_message;
    }

    public ArrayList<MeetingInfoModel> getValues() {
        return inActiveArrayList;
    }
}
