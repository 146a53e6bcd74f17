/*
 * Checks a user name for a given user id against the server. getRequest builds the encoded
 * USER_VALIDATE_USER_NAME payload, and populateFromResponse reads the reply into either an error
 * message or a boolean status. The caller sends the request first, then reads getError and
 * getStatus once the response has been parsed.
 */
package com.zenvolin.network.apicall;

import android.content.Context;
import android.util.Log;

import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateUserApiCall extends BaseApiCall {
    private String userName;
    private boolean userNameValidateStatus = false;
    private String userId;
    private String errorMessage;
    private Context context;


    public ValidateUserApiCall(Context context, String userName, String userId) {
        super(context);
        this.context = context;
        this.userName = userName;
        this.userId = userId;
    }

    @Override
    public void populateFromResponse(Object data) throws JSONException {
        // Data that is not a JSONObject is ignored, so both getters keep their previous values.
        // The base-class response code is parsed before the body.
        if (data instanceof JSONObject) {
            JSONObject response = (JSONObject) data;
            parseResponseCode(data);
            parseResponse(response);
        }
    }

    private void parseResponse(JSONObject response) throws JSONException {
        System.out.println("Response =======:- "+response);
        if (response != null) {
            // An error reply leaves userNameValidateStatus untouched, so it stays false unless an
            // earlier parse on this instance set it.
            if(response.has("error_message")){
                errorMessage = Utils.decodeStr(response.optString("error_message"));
            }else {
                Log.d("Response",""+response.toString());
                // Only a decoded status of exactly "1" counts as valid; any other decoded value
                // sets the status to false.
                if (Utils.decodeStr(response.optString("status")).equals("1")) {
                    userNameValidateStatus = true;
                } else {
                    userNameValidateStatus = false;
                }
            }
        }
    }

    @Override
    public Object getRequest() {

        JSONObject request = null;
        try {
            request = new JSONObject();
            request.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_VALIDATE_USER_NAME"));
            request.put("user_id", Utils.encodeStr(userId));
            request.put("user_name", Utils.encodeStr(userName));
            System.out.println("POST OBJECT =======:- "+request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }


    /**
     * @return the value of errorMessage property.
     */
    public String getError() {
        return errorMessage;
    }
    public boolean getStatus() {
        return userNameValidateStatus;
    }
}
