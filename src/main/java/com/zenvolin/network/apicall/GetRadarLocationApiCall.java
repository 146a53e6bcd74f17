/*
 * Requests nearby users for the radar view and parses them into RadarLocationModel entries.
 * getRequest encodes the caller's position, search key and range. populateFromResponse runs
 * parseResponseCode and parseData on a JSONObject reply and then hands the reply to the base class
 * as well. parseData sets either error_message or radarList, read through getError and getValue.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.RadarLocationModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRadarLocationApiCall extends BaseApiCall {

    private final Context context;
    private String userId, latitude, longitude, location, deviceId, searchKey, range, error_message;
    /**
     * Stays null until a reply without error_message is parsed, so getValue returns null before
     * that and after an error reply.
     */
    private ArrayList<RadarLocationModel> radarList;
    public GetRadarLocationApiCall(Context context, String userId, String latitude, String longitude, String location,
                                   String deviceId, String searchKey, String range) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.location = location;
        this.deviceId = deviceId;
        this.searchKey = searchKey;
        this.range = range;
    }

    @Override
    public void populateFromResponse(Object obj) throws JSONException {

        if (obj instanceof JSONObject) {
            parseResponseCode(obj);
            parseData((JSONObject) obj);
        }
        // The base handling runs after this class's parsing, and also runs when obj is not a
        // JSONObject.
        super.populateFromResponse(obj);
    }

    @Override
    public Object getRequest() {

        // Created outside the try, so the returned object is never null even if a put fails.
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_RADAR"));
            jObject.put("user_id", Utils.encodeStr(userId));
            jObject.put("latitude", Utils.encodeStr(latitude));
            jObject.put("longitude", Utils.encodeStr(longitude));
            jObject.put("location", Utils.encodeStr(location));
            jObject.put("device_id", Utils.encodeStr(deviceId));
            jObject.put("search_key", Utils.encodeStr(searchKey));
            jObject.put("range", Utils.encodeStr(range));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("POST OBJECT =======:- " + jObject);
        return jObject;
    }

    private void parseData(JSONObject jObject)
    {
        System.out.println("Response =======:- "+ jObject);
        if(jObject != null) {
            if(jObject.has("error_message")){
                error_message =  Utils.decodeStr(jObject.optString("error_message"));
            } else {
                // A fresh list is made each time a successful reply is parsed, replacing any
                // earlier one.
                radarList = new ArrayList<RadarLocationModel>();
                // Only JSONException is caught: a missing users array or a bad element stops the
                // loop and keeps what was already added. A NumberFormatException from distance is
                // not caught and leaves parseData.
                try {
                    JSONArray responseArray = jObject.getJSONArray("users");
                    for (int i = 0; i < responseArray.length(); i++) {
                        JSONObject obj = responseArray.getJSONObject(i);
                        String userId = Utils.decodeStr(obj.optString("user_id"));
                        String name = Utils.decodeStr(obj.optString("name"));
                        String profilePic = Utils.decodeAESCrypt(userId,  Utils.decodeStr(obj.optString("profile_pic")));
                        // Distance is parsed as an int, so a decoded value with a fraction such as
                        // "2.5" throws.
                        int distance = Integer.parseInt(Utils.decodeStr(obj.optString("distance", "0")));

                        // Only a decoded "1" marks the user as blocked; any other value gives
                        // false.
                        Boolean isBlocked = Utils.decodeStr(obj.optString("is_block")).equals("1")?true:false;

                        String time = Utils.decodeStr(obj.optString("last_location_tracked_on"));
                        radarList.add(new RadarLocationModel(userId, name, profilePic, distance, time, isBlocked));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public String getError() {
        return error_message;
    }

    public ArrayList<RadarLocationModel> getValue() {
        return radarList;
    }
}
