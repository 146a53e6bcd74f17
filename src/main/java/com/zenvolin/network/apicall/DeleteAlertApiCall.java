/*
 * Deletes an alert: getRequest sends ALERT_DELETE_ALERT with the user id and alert id passed to
 * the constructor, and the reply is reduced to a single success flag. populateFromResponse runs
 * the inherited parseResponseCode, then parseResponse; a reply with error_message sets only the
 * error text.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteAlertApiCall extends BaseApiCall {

    /**
     * Defaults to false, so getValue reports false before any parse, after a non-JSON response and
     * after an error reply.
     */
    private boolean statusMessage;
    private Context context;

    private String userId;
    private String alertId;

    private String errorMessage;

    public DeleteAlertApiCall(Context context, String userId, String alertId) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.alertId = alertId;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {

        if (response instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response;

            parseResponseCode(response);
            parseResponse(jsonObject);
        }
    }

    private void parseResponse(JSONObject response) throws JSONException {
        System.out.println("Response =======:- " + response);
        if (response != null) {

            if (response.has("error_message")) {
                errorMessage = Utils.decodeStr(response.optString("error_message"));
            } else {
                String status = Utils.decodeStr(response.optString("status"));
                // The comparison is exact and case-sensitive: only "success" sets true, so
                // "Success" or a missing status (empty string) gives false.
                if (status.equals("success")) {
                    statusMessage = true;
                } else {
                    statusMessage = false;
                }
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject();

            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("ALERT_DELETE_ALERT"));
            // userId here is the constructor argument, not the value stored in SharedPreference
            // that the note and alert-creation calls read.
            jsonObject.put("user_id", Utils.encodeStr(userId));
            jsonObject.put("alert_id", Utils.encodeStr(alertId));

            System.out.println("POST OBJECT ========:- " + jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public String getError() {
        return errorMessage;
    }

    public boolean getValue() {
        return statusMessage;
    }
}
