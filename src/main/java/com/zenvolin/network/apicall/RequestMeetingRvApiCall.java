/*
 * Sends a meeting request and reads back a status or an error message. The request carries the
 * requester's id, a latitude, a longitude, location text and a string of other user ids. All
 * values are fixed at construction and are encoded unchanged in getRequest. populateFromResponse
 * later sets errorMessage or status for getError and getValues.
 */
package com.zenvolin.network.apicall;

import android.content.Context;
import android.util.Log;

import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Api call related to request meeting Rv
 */
public class RequestMeetingRvApiCall extends BaseApiCall {


    private String userId = "";
    private String status;
    private Context context;
    private String errorMessage;
    /**
     * Coordinates are held and sent as strings, so no numeric range check happens here.
     */
    private String lat = "";
    private String lng = "";
    private String location = "";
    /**
     * Sent as a single string under other_user_ids. The class neither splits nor checks it, so its
     * format is whatever the caller builds.
     */
    private String userIds = "";


    /**
     * @param context  context of the caller
     * @param userId   User id
     * @param lat      Latitude
     * @param lng      longitude
     * @param location location
     * @param userIds  other user ids
     */
    public RequestMeetingRvApiCall(Context context, String userId, String lat, String lng, String location,String userIds) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.lat = lat;
        this.lng = lng;
        this.location = location;
        this.userIds=userIds;
    }

    @Override
    public void populateFromResponse(Object jsonObject) throws JSONException {
        if (jsonObject instanceof JSONObject) {
            JSONObject jsonResponse = (JSONObject) jsonObject;
            parseResponseCode(jsonResponse);
            parseResponse(jsonResponse);
        }
    }


    private void parseResponse(JSONObject response) throws JSONException {
        System.out.println("Response =======:- " + response);
        if (response != null) {
            // Only one of the two result fields is set per reply, chosen by whether error_message
            // is present. A reply that is not a JSONObject sets neither.
            if (response.has("error_message")) {
                errorMessage = response.optString("error_message");
                errorMessage = Utils.decodeStr(errorMessage);
            } else {
                // A successful reply is also written to the Android log under the Response tag, in
                // addition to standard output.
                Log.d("Response", "" + response.toString());
                status = response.optString("status");
                status=Utils.decodeStr(status);
            }
        }
    }


    @Override
    public Object getRequest() {
        JSONObject o = null;
        try {
            o = new JSONObject();
            o.put("REQUEST_TYPE_SENT", Utils.encodeStr("MEETING_REQUEST_FOR_MEETING"));
            o.put("user_id", Utils.encodeStr(userId));
            o.put("latitude", Utils.encodeStr(lat));
            o.put("longitude", Utils.encodeStr(lng));
            o.put("location", Utils.encodeStr(location));
            o.put("other_user_ids", Utils.encodeStr(userIds));
            System.out.println("POST OBJECT =======:- " + o);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    public String getError() {
        return errorMessage;
    }

    public String getValues() {
        return status;
    }
}
