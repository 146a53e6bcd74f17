/*
 * Asks the server to clear the call history of the user id given by the caller, and records
 * whether the reply says success. getRequest encodes that id under a fixed request type.
 * populateFromResponse runs parseResponseCode from BaseApiCall and then parseResponse. getValue is
 * false before any reply, after an error reply, and after any status other than "success".
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>ClearCallHistoryApiCall</h1>
 * This class is used to call api for the call clear call history functionality using webservice.
 * <p>
 **/

public class ClearCallHistoryApiCall extends BaseApiCall {

    private Context context;
    private String userId;
    private String errorMessage;
    /**
     * This holds a flag, not text. It is true only when the decoded status equals "success".
     */
    private boolean statusMessage;

    public ClearCallHistoryApiCall(Context context, String userId) {
        super(context);
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        // A reply that is not a JSONObject leaves both fields untouched.
        if (response instanceof JSONObject) {
            JSONObject jObj = (JSONObject) response;
            parseResponseCode(response);
            parseResponse(jObj);
        }
    }

    private void parseResponse(JSONObject jObj) throws JSONException {
        System.out.println("Response =======:- " + jObj);
        if (jObj != null) {
            if (jObj.has("error_message")) {
                /*if something goes wrong*/
                errorMessage = Utils.decodeStr(jObj.optString("error_message"));
            } else {
                String status = Utils.decodeStr(jObj.optString("status"));
                // Both branches assign the flag, so a reused object reflects the latest non-error
                // reply.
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
        JSONObject postObject = null;
        try {
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("CALL_CLEAR_CALL_HISTORY"));
            postObject.put("user_id", Utils.encodeStr(userId));

            System.out.println("POST OBJECT ========:- " + postObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postObject;
    }

    public String getError() {
        return errorMessage;
    }

    public boolean getValue() {
        return statusMessage;
    }

}
