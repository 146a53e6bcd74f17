/*
 * Sends a forgot-password request for an identity and ISD code, and keeps either the server's
 * status and message or its error message. getRequest builds the encoded request, with a fixed
 * type value. populateFromResponse runs the base response-code check and then fills the fields
 * that getError, getStatus and getValue return.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description   : ForgetPasswordApiCall used to generate a password api call for user
 */

public class ForgetPasswordApiCall extends BaseApiCall {
    /**
     * These stay null until a JSONObject response is parsed. Each response sets either
     * errorMessage or the status and message pair, never both.
     */
    private String identity, status, errorMessage, message;
    private Context context;
    private String isdCode;

    public ForgetPasswordApiCall(Context context, String identity, String isdCode) {
        super(context);
        this.context = context;
        this.identity = identity;

        this.isdCode = isdCode;
    }

    @Override
    public void populateFromResponse(Object jsonObject) throws JSONException {
        if (jsonObject instanceof JSONObject) {
            JSONObject obj = (JSONObject) jsonObject;
            parseResponseCode(jsonObject);
            parseResponse(obj);
        }
    }

    private void parseResponse(JSONObject jsonObject) throws JSONException {
        System.out.println("Response =======:- " + jsonObject);
        if (jsonObject != null) {
            // A present error_message key takes precedence, so status and message are not read
            // from that response.
            if (jsonObject.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            } else {
                status = Utils.decodeStr(jsonObject.optString("status"));
                message = Utils.decodeStr(jsonObject.optString("message"));
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject postObject = null;
        try {
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_FORGOT_PASSWORD"));
            postObject.put("identity", Utils.encodeStr(identity));
            // The type is always the encoded "2", whatever the constructor received.
            postObject.put("type", Utils.encodeStr("2"));
            postObject.put("isd_code", Utils.encodeStr(isdCode));

            System.out.println("POST OBJECT ========:- " + postObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postObject;
    }

    public String getError() {
        return errorMessage;
    }


    public String getStatus() {
        return status;
    }

    /**
     * getValue returns the server's message text, not its status.
     */
    public String getValue() {
        return message;
    }
}
