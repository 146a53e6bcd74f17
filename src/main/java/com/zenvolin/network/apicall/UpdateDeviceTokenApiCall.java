/*
 * Sends the current device token for the stored user and reads back a status. The constructor
 * writes the given token into the shared Constants.DEVICE_TOKEN, which getRequest reads, so any
 * other write to that constant in between changes what is sent. populateFromResponse runs
 * parseResponseCode, then parseData on the JSON text, then the base handler.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateDeviceTokenApiCall extends BaseApiCall {
    String status;
    private final Context context;

    public UpdateDeviceTokenApiCall(Context context, String deviceToken) {
        super(context);
        this.context = context;
        Constants.DEVICE_TOKEN = deviceToken;
    }

    @Override
    public void populateFromResponse(Object object) throws JSONException {

        if (object instanceof JSONObject) {
            parseResponseCode(object);
            // The object is turned into text here and parsed back into a new JSONObject inside
            // parseData.
            parseData(object.toString());
        }
        super.populateFromResponse(object);
    }

    @Override
    public Object getRequest() {
        JSONObject params = new JSONObject();
        try {

            params.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_UPDATE_DEVICE_TOKEN"));
            // The user id is read at request time from the preference that the sign-in and
            // OTP-verify calls store.
            params.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            params.put("device_type", Utils.encodeStr("1"));
            params.put("device_token", Utils.encodeStr(Constants.DEVICE_TOKEN));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("POST OBJECT =======:- " + params);
        return params;
    }

    private void parseData(String content) {
        System.out.println("Response =======:- " + content);
        // Null or empty text skips parsing, and a parse error is only printed; in both cases
        // status keeps its earlier value, which is null on a fresh instance.
        if (content != null && !content.isEmpty()) {
            try {
                JSONObject object = new JSONObject(content);
                // There is no error_message branch here: an error reply just yields whatever the
                // decoded status key gives.
                status = Utils.decodeStr(object.optString("status"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getStatus() {
        return status;
    }
}
