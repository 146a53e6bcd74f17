/*
 * Reports activity for a user by sending only the user id, and reads back a status or an error
 * message. populateFromResponse runs parseResponseCode and then parseResponse.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLastActivityStatusApiCall extends BaseApiCall {

    private String errorMessage, userId;
    /**
     * Defaults to "fail", so getStatus reports that value when no status was parsed, for example
     * after an error response or a non-JSONObject reply.
     */
    private String status = "fail";

    public UserLastActivityStatusApiCall(Context context, String userId) {
        super(context);
        this.userId = userId;
    }

    @Override
    public void populateFromResponse(Object object) throws JSONException {
        if (object instanceof JSONObject) {
            JSONObject jsObj = (JSONObject) object;
            parseResponseCode(object);
            parseResponse(jsObj);
        }
    }

    private void parseResponse(JSONObject object) throws JSONException {
        System.out.println("Response =======:- " + object);
        if (object != null) {
            if (object.has("error_message")) {
                // An error sets errorMessage and leaves status at its previous value, "fail" on a
                // fresh instance.
                errorMessage = Utils.decodeStr(object.optString("error_message"));
            } else {
                status = Utils.decodeStr(object.optString("status"));
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject params = null;
        try {
            params = new JSONObject();

            params.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_SET_LAST_ACTIVITY_TIME"));
            params.put("user_id", Utils.encodeStr(userId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    public String getError() {
        return errorMessage;
    }

    public String getStatus() {
        return status;
    }
}
