/*
 * Fetches the meeting requests a user has received and parses them into MeetingInfoModel entries
 * with a request count. getRequest encodes user id, timestamp, type and device id.
 * populateFromResponse runs parseResponseCode and then parseResponse on a JSONObject reply.
 * parseResponse records either the decoded error_message or the count and the list, which
 * getError, getNumberOfRequest and getValues return.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.MeetingInfoModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetReceivedMeetingRVApiCall extends BaseApiCall {

    private Context context;
    private String userId, timeStamp, apiType, error_message;
    private String deviceId;
    /**
     * Keeps "0" when the reply is an error or not a JSONObject; otherwise it is replaced by the
     * decoded number_of_requests text as is, with no parsing.
     */
    private String numberOfRequest = "0";
    /**
     * Created in the constructor and only appended to, so getValues is never null.
     */
    private ArrayList<MeetingInfoModel> arrayList;

    public GetReceivedMeetingRVApiCall(Context context, String userId, String timeStamp, String apiType, String deviceId) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.timeStamp = timeStamp;
        this.apiType = apiType;
        this.deviceId = deviceId;
        arrayList = new ArrayList<>();
    }

    /**
     * populate response from JSONObject
     */
    @Override
    public void populateFromResponse(Object obj) throws JSONException {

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

                // These shadow the fields; userId here is the requester's id and keys the
                // decryption of picture and mobile number.
                String meetingId, userId, name, profileImage, latitude, longitude, location, address, mobileNumber, isInContactList;

                // Read before the array, so the count is set even if parsing requests then throws.
                numberOfRequest = Utils.decodeStr(jsonObject.optString("number_of_requests"));

                // getJSONArray throws JSONException when requests is missing, and that propagates
                // from populateFromResponse.
                JSONArray jArray = jsonObject.getJSONArray("requests");
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject recievedObj = jArray.getJSONObject(i);
                    meetingId = Utils.decodeStr(recievedObj.optString("meeting_id"));
                    userId = Utils.decodeStr(recievedObj.optString("user_id"));
                    name = Utils.decodeStr(recievedObj.optString("name"));
                    profileImage = Utils.decodeAESCrypt(userId, Utils.decodeStr(recievedObj.optString("profile_pic")));
                    // Round-tripping through double makes a decoded 7 into "7.0"; non-numeric
                    // input throws NumberFormatException and ends the loop, keeping earlier
                    // entries.
                    latitude = Double.parseDouble(Utils.decodeStr(recievedObj.
                            optString("latitude", "0"))) + "";
                    longitude = Double.parseDouble(Utils.decodeStr(recievedObj.
                            optString("longitude", "0"))) + "";
                    location = Utils.decodeStr(recievedObj.optString("location"));
                    address = Utils.decodeStr(recievedObj.optString("created_on"));
                    mobileNumber = Utils.decodeAESCrypt(userId, Utils.decodeStr(recievedObj.optString("mobile_number")));
                    isInContactList =  Utils.decodeStr(recievedObj.optString("is_in_contact_list"));

                    // Ten values are passed: unlike the history calls, no distance is given.
                    arrayList.add(new MeetingInfoModel(meetingId, userId, name, profileImage, Double.parseDouble(latitude), Double.parseDouble(longitude), location, address, mobileNumber, isInContactList));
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
            mainObj.put("REQUEST_TYPE_SENT", Utils.encodeStr("MEETING_GET_RECIEVED_MEETING_REQUESTS"));
            mainObj.put("user_id", Utils.encodeStr(userId));
            mainObj.put("last_timestamp", Utils.encodeStr(timeStamp));
            // apiType is sent under the key type.
            mainObj.put("type", Utils.encodeStr(apiType));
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
        return arrayList;
    }

    public String getNumberOfRequest() {
        return numberOfRequest;
    }
}
