/*
 * Builds the encoded request for a user's active meetings and turns the reply into
 * MeetingInfoModel entries. A caller sends the object from getRequest, and on reply
 * populateFromResponse runs the inherited parseResponseCode and then parseResponse. parseResponse
 * fills either error_message or activeArrayList, which getError and getValues read back. Every
 * outgoing value goes through Utils.encodeStr and every incoming one through Utils.decodeStr.
 * Profile picture and mobile number are then also passed to Utils.decodeAESCrypt, keyed by that
 * entry's user id.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.MeetingInfoModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRVActiveHistoryApiCall extends BaseApiCall {

    private Context context;
    private String userId, timeStamp, error_message, latitude, longitude, location, deviceId, type;
    /**
     * Created empty in the constructor and only appended to, so getValues never returns null;
     * after an error reply it stays empty.
     */
    private ArrayList<MeetingInfoModel> activeArrayList;

    public GetRVActiveHistoryApiCall(Context context, String userId, String timeStamp, String latitude, String longitude, String location, String deviceId, String type) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.timeStamp = timeStamp;
        this.latitude = latitude;
        this.longitude = longitude;
        this.location = location;
        this.deviceId = deviceId;
        this.type = type;
        activeArrayList = new ArrayList<MeetingInfoModel>();
    }

    /**
     * populate response from JSONObject
     */
    @Override
    public void populateFromResponse(Object obj) throws JSONException {

        // A reply that is not a JSONObject is ignored, leaving both results as they were.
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
            // When error_message is present, active_meetings is not read at all.
            if (jsonObject.has("error_message")){
                error_message = Utils.decodeStr(jsonObject.optString("error_message"));
            }else {

                // These locals shadow the request fields of the same names, so each meeting's own
                // user_id, not the caller's, keys the decryption below.
                String meetingId, userId, name, profileImage, latitude, longitude, location, address, distance, mobileNumber, isInContactList;

                // getJSONArray throws JSONException if the key is missing or not an array, and
                // that escapes populateFromResponse.
                JSONArray responseArray = jsonObject.getJSONArray("active_meetings");
                for (int i = 0; i < responseArray.length(); i++) {
                    JSONObject activeObj = responseArray.getJSONObject(i);
                    meetingId = Utils.decodeStr(activeObj.optString("meeting_id"));
                    userId = Utils.decodeStr(activeObj.optString("user_id"));
                    name = Utils.decodeStr(activeObj.optString("name"));
                    profileImage = Utils.decodeAESCrypt(userId, Utils.decodeStr(activeObj.optString("profile_pic")));
                    // Coordinates are parsed to double and turned back into text, so a decoded 12
                    // becomes "12.0". A non-numeric value throws NumberFormatException out of the
                    // loop, and the entries already added stay in the list.
                    latitude = Double.parseDouble(Utils.decodeStr(activeObj.
                            optString("latitude", "0"))) + "";
                    longitude = Double.parseDouble(Utils.decodeStr(activeObj.
                            optString("longitude", "0"))) + "";
                    location = Utils.decodeStr(activeObj.optString("location"));
                    address = Utils.decodeStr(activeObj.optString("created_on"));

                    try {
                        // The decoded value is divided by 1000 and formatted to two decimals with
                        // the default locale, so 1234 gives 1.234 and then "1.23 km". A decoded
                        // "0" or empty value skips the division and gives "0.00 km". Any failure
                        // here is caught and leaves distance empty, so the entry is still added.
                        distance = Utils.decodeStr(activeObj.optString("distance", "0"));
                        double meters = 0;
                        if( !distance.equals("0") && !distance.isEmpty() ){
                            meters = Double.parseDouble(distance) / 1000;
                        }

                        distance = String.format("%.2f", meters) + " km";
                    }catch(Exception e){
                        e.printStackTrace();
                        distance = "";
                    }

                    mobileNumber =  Utils.decodeAESCrypt(userId, Utils.decodeStr(activeObj.optString("mobile_number")));
                    isInContactList =  Utils.decodeStr(activeObj.optString("is_in_contact_list"));

                    // This constructor takes eleven values, including the formatted distance text.
                    activeArrayList.add(new MeetingInfoModel(meetingId, userId, name, profileImage, Double.parseDouble(latitude), Double.parseDouble(longitude), location, address, distance, mobileNumber, isInContactList));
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
            // The request kind is encoded like every other field; the matching reply list is read
            // from active_meetings.
            mainObj.put("REQUEST_TYPE_SENT", Utils.encodeStr("MEETING_GET_ACTIVE_MEETINGS"));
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
        return activeArrayList;
    }
}
