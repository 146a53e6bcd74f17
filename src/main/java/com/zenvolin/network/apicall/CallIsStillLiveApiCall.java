/*
 * Asks the server whether a given call is still live. getRequest sends the call id and the stored
 * user id under CALL_IS_STILL_LIVE. populateFromResponse runs the base parseResponseCode and then
 * stores either the decoded error message or the decoded status string. Callers read getError and
 * getStatus after the reply; both are null before then.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CallIsStillLiveApiCall extends BaseApiCall {
    private Context context;
    private String userId, deviceId;
    private String errorMessage;
    private String callId;
    private String status;

    /**
     * The user id and device id are both read from preferences when the object is built, but only
     * the user id goes into the request.
     */
    public CallIsStillLiveApiCall(Context context, String callId) {
        super(context);
        this.context = context;
        this.callId = callId;
        userId = SharedPreference.getStringPreference(context, "userId");
        deviceId = SharedPreference.getStringPreference(context, "device_id");
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response;
            super.parseResponseCode(response);
            parseResponse(jsonObject);
        }
    }

    private void parseResponse(JSONObject response) throws JSONException {
        System.out.println("Response =======:- " + response);
        if (response != null) {
            // When error_message is present, status is left untouched, so getStatus returns
            // whatever it held before, which is null on a fresh instance.
            if (response.has("error_message")) {
                errorMessage = Utils.decodeStr(response.optString("error_message"));
            } else {
                status = Utils.decodeStr(response.optString("status"));
                }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("CALL_IS_STILL_LIVE"));
            jsonObject.put("user_id", Utils.encodeStr(userId));
            jsonObject.put("call_id", Utils.encodeStr(callId));

            System.out.println("POST OBJECT =======:- " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getError() {
        return errorMessage;
    }

    public String getStatus() {
        return status;
    }
}
