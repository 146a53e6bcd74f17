/*
 * Sends a user's latitude, longitude and location text, and reads back either an error message or
 * a status. All four values come from the constructor and are each sent through Utils.encodeStr.
 * populateFromResponse runs parseResponseCode, then parseData, then the base handler, and getError
 * and getValue expose the two outcomes.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateLocationApiCall extends BaseApiCall {
    private final Context context;
    private String errorMessage;
    private String userId, latitude, longitude, location, status;

    public UpdateLocationApiCall(Context context, String userId, String latitude, String longitude, String location) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.location = location;
    }

    @Override
    public void populateFromResponse(Object object) throws JSONException {

        // A non-JSONObject response skips parseData, so both getters stay null, yet the base
        // handler still runs.
        if (object instanceof JSONObject) {
            JSONObject jsObj = (JSONObject) object;
            parseResponseCode(object);
            parseData(jsObj);
        }
        super.populateFromResponse(object);
    }

    @Override
    public Object getRequest() {
        JSONObject params = new JSONObject();
        try {

            params.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_UPDATE_LOCATION"));
            params.put("user_id", Utils.encodeStr(this.userId));
            // The coordinates travel as strings, in whatever format the caller produced.
            params.put("latitude", Utils.encodeStr(this.latitude));
            params.put("longitude", Utils.encodeStr(this.longitude));
            params.put("location", Utils.encodeStr(this.location));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("POST OBJECT =======:- " + params);
        return params;
    }

    private void parseData(JSONObject object) {
        System.out.println("Response =======:- " + object);
        // Each response sets only one of errorMessage and status; the other keeps its earlier
        // value, which is null on a fresh instance.
        if (object.has("error_message")) {
            errorMessage = Utils.decodeStr(object.optString("error_message"));
        } else {
            status = Utils.decodeStr(object.optString("status"));
        }
    }

    public String getError() {
        return errorMessage;
    }

    /**
     * Null when the response had error_message or was not a JSONObject.
     */
    public String getValue() {
        return status;
    }
}
