/*
 * Sends an alert, together with a position, to the server and records the returned status or error
 * message. The constructor stores the alert id. getRequest combines it with the saved user id and
 * with the values held in Utils.latitude, Utils.longitude and Utils.location at request time. Once
 * the reply is in, populateFromResponse lets BaseApiCall read error_code and error_message before
 * parseResponse sets status or errorMessage here.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.AlertModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertSendAlertApiCall extends BaseApiCall {

    private Context context;

    private String alertID;
    private String timeStamp;
    private ArrayList<AlertModel> alertModelArrayList;
    private String errorMessage;
    private String status;
    private String latitude;
    private String longitude;
    private String location;

    public AlertSendAlertApiCall(Context context,String alertID, String latitude, String longitude, String location) {
        super(context);
        this.context = context;
        this.alertID = alertID;
        this.latitude = latitude;
        this.longitude = longitude;
        this.location = location;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            JSONObject responseJSON = (JSONObject) response;
            parseResponseCode(response);
            parseResponse(responseJSON);
        }
    }

    /**
     * A null response is ignored. Otherwise exactly one of errorMessage and status is set, chosen
     * by whether an error_message key exists.
     */
    private void parseResponse(JSONObject responseJSON) throws JSONException {
        System.out.println("Response =======:- " + responseJSON);
        if (responseJSON == null)
            return;

        if (responseJSON.has("error_message")) {
            errorMessage = Utils.decodeStr(responseJSON.optString("error_message"));
        } else {
            status = Utils.decodeStr(responseJSON.optString("status"));
        }
    }

    @Override
    public Object getRequest() {
        JSONObject postOBJECT = null;

        try {

            postOBJECT = new JSONObject();
            postOBJECT.put("REQUEST_TYPE_SENT", Utils.encodeStr("ALERT_SEND_ALERT"));
            postOBJECT.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            postOBJECT.put("alert_id", Utils.encodeStr(alertID));
            // The position values are the static fields of Utils as read when getRequest runs, so
            // the request carries whatever position was last stored there.
            postOBJECT.put("latitude", Utils.encodeStr(Utils.latitude));
            postOBJECT.put("longitude", Utils.encodeStr(Utils.longitude));
            postOBJECT.put("location", Utils.encodeStr(Utils.location));
            System.out.println("POST OBJECT ========:- " + postOBJECT);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a JSONException the stack trace is printed and the object built so far is returned.
        return postOBJECT;
    }

    public String getError() {
        return errorMessage;
    }

    public String getStatus() {
        return status;
    }
}
