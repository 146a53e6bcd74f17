/*
 * Sends the caller's own position and location text for a meeting, and reads back the other
 * members' positions. Each entry in the "users" array becomes a MeetingInfoModel. That model holds
 * the user id, the name, a profile picture decrypted with that user's id, the latitude and
 * longitude as Double values, the location text and the update time. parseCoordinate turns a null,
 * missing or blank coordinate into 0. populateFromResponse does not call the superclass.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.MeetingInfoModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMeetingMemberLocation extends BaseApiCall {

    private String errorMessage;
    private Context mContext;
    /**
     * These values are sent in the request. parseResponse uses locals with the same names, so the
     * fields are never changed by parsing.
     */
    private String userId, meetingId, latitude, longitude, location;
    /**
     * Created in the constructor and never cleared, so getValues is never null and repeated parses
     * append.
     */
    private ArrayList<MeetingInfoModel> activeArrayList;

    public GetMeetingMemberLocation(Context context, String userId, String meetingId, String latitude, String longitude, String location) {
        super(context);
        this.mContext = context;
        this.userId = userId;
        this.meetingId = meetingId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.location = location;
        activeArrayList = new ArrayList<>();

    }

    @Override
    public void populateFromResponse(Object responseBody) throws JSONException {
        if(responseBody instanceof JSONObject) {
            JSONObject jsonResponse = (JSONObject) responseBody;
            // first thing is to get the response code
            parseResponseCode(responseBody);
            parseResponse(jsonResponse);
        }
    }

    private void parseResponse(JSONObject jsonResponse) throws JSONException {
        System.out.println("Response =======:- "+jsonResponse);
        if(jsonResponse != null) {
            if (jsonResponse.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonResponse.optString("error_message"));
            }
            else {
                // getJSONArray throws JSONException when "users" is missing, and the exception
                // passes out of populateFromResponse.
                JSONArray jsonArray = jsonResponse.getJSONArray("users");
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject object = jsonArray.getJSONObject(j);
                    String userId = Utils.decodeStr(object.optString("user_id"));
                    String name = Utils.decodeStr(object.optString("name"));
                    String profilePic = Utils.decodeStr(object.optString("profile_pic"));
                    String decodedProfilePic = Utils.decodeAESCrypt(userId, profilePic);
                    // The "0" default applies only when the key is absent and still passes through
                    // decodeStr; non-numeric text makes parseDouble throw NumberFormatException,
                    // which is not caught here. A null or empty value reads as 0.
                    Double latitude = parseCoordinate(object, "latitude");
                    Double longitude = parseCoordinate(object, "longitude");
                    String location = Utils.decodeStr(object.optString("location"));
                    String time = Utils.decodeStr(object.optString("updated_on"));

                    // Empty strings fill the first and the last two positions of the model.
                    activeArrayList.add(new MeetingInfoModel("",userId,name,decodedProfilePic,latitude,longitude,location,time,"",""));
                }
            }
        }
    }

    /**
     * A JSON null gives 0.0, a missing key passes the "0" fallback through decodeStr, and blank
     * decoded text gives 0.0. For example, {"latitude": null} yields 0.0, and a decoded "12.5"
     * yields 12.5.
     */
    private static Double parseCoordinate(JSONObject object, String key) {
        // This is checked first because optString renders a JSON null as the text "null" instead
        // of using the fallback.
        if (object.opt(key) == JSONObject.NULL) {
            return 0d;
        }
        String value = Utils.decodeStr(object.optString(key, "0"));
        if (value == null || value.trim().isEmpty()) {
            return 0d;
        }
        return Double.parseDouble(value);
    }

    @Override
    public Object getRequest() {
        JSONObject postObject = null;
        try {
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("MEETING_GET_MEETING_MEMBERS_LOCATIONS"));
            postObject.put("user_id", Utils.encodeStr(userId));
            postObject.put("meeting_id", Utils.encodeStr(meetingId));
            // The caller's coordinates are sent as the strings given to the constructor, without
            // any numeric check.
            postObject.put("latitude", Utils.encodeStr(latitude));
            postObject.put("longitude", Utils.encodeStr(longitude));
            postObject.put("location", Utils.encodeStr(location));

            System.out.println("POST OBJECT =======:- " + postObject);
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return postObject;
    }

    public String getError() {
        return errorMessage;
    }

    public ArrayList<MeetingInfoModel> getValues() {
        return activeArrayList;
    }

}
