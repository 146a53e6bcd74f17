/*
 * Sends the user's accept, reject or stop decision for a call, given as callType, together with
 * the call id, and records the server's status or error message. The user id is read from
 * preferences once, in the constructor. As in the sibling calls, populateFromResponse runs
 * BaseApiCall's error-code parsing first and then this class's parseResponse.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CallAcceptOrRejectOrStopApiCall extends BaseApiCall{

    private Context context;

    private String callId;
    private String callType;
    private String userId;
    private String deviceId;
    private String status;
    private String errorMessage;

    /**
     * callType is passed through unchanged as the type field, so its allowed values are set by the
     * server and are not checked here.
     */
    public CallAcceptOrRejectOrStopApiCall(Context context, String callType, String callId){
        super(context);

        this.context = context;
        this.callType = callType;
        this.callId = callId;

        userId = SharedPreference.getStringPreference(context,"userId");
        deviceId = SharedPreference.getStringPreference(context, "device_id");

    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            JSONObject responseJSON = (JSONObject) response;

            parseResponseCode(response);

            parseResponse(responseJSON);
        }
    }

    private void parseResponse(JSONObject responseJSON) throws JSONException {
        System.out.println("Response =======:- "+responseJSON);
        if (responseJSON == null)
            return;

        // An error_message key, even with an empty value, selects the error branch and leaves
        // status null.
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
            postOBJECT.put("REQUEST_TYPE_SENT", Utils.encodeStr("CALL_ACCEPT_OR_REJECT_OR_STOP_CALL"));
            // userId was captured at construction, so a change to the stored user afterwards does
            // not appear in this request.
            postOBJECT.put("user_id", Utils.encodeStr(userId));
            postOBJECT.put("call_id", Utils.encodeStr(callId));
            postOBJECT.put("type", Utils.encodeStr(callType));

            System.out.println("POST OBJECT =======:- "+postOBJECT);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return postOBJECT;
    }

    public String getError() {
        return errorMessage;
    }

    public String getStatus(){
        return status;
    }

}
