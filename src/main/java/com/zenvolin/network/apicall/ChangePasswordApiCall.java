/*
 * Changes the user's password. Each of the old and new passwords is encrypted with
 * Utils.encodeAESCrypt keyed by the user id, passed through encodeStr, and sent under
 * USER_CHANGE_PASSWORD. The reply becomes either an error message or a status string, exposed
 * through getError and getValue.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordApiCall extends BaseApiCall {
    private Context context;
    private String userId, oldPassword, newPassword;
    private String errorMessage;
    private String status;

    public ChangePasswordApiCall(Context context, String userId, String oldPassword, String newPassword) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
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
            // status stays null whenever error_message is present.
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
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_CHANGE_PASSWORD"));
            jsonObject.put("user_id", Utils.encodeStr(userId));
            // The user id given to the constructor is the key for both passwords. For user id
            // "42", both values are encrypted with "42" and then wrapped by encodeStr like every
            // other field.
            jsonObject.put("old_password", Utils.encodeStr(Utils.encodeAESCrypt(userId, oldPassword)));
            jsonObject.put("new_password", Utils.encodeStr(Utils.encodeAESCrypt(userId, newPassword)));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getError() {
        return errorMessage;
    }

    public String getValue() {
        return status;
    }
}
