/*
 * Base for the request classes. It sets the JSON content and encoding headers plus the stored
 * device id, and it supplies one fixed service URL for every call. It also records error_code and
 * error_message from a response. Subclasses call parseResponseCode from their own
 * populateFromResponse before reading their own fields.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.network.api.ApiCall;
import com.zenvolin.util.SharedPreference;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseApiCall extends ApiCall {
    private Context mContext;

    private String deviceId;

    private String errorCode;
    private String errorDesc;

    public BaseApiCall(Context context) {
        super();

        this.mContext = context;

        headers = new HashMap<String, String>();

        headers.put("Content-Type","application/json");
        headers.put("encryption","1");
        headers.put("aes_encryption","1");

        deviceId = SharedPreference.getStringPreference(context,"device_id");

        // An empty stored device id is sent as "0" in the device_id header.
        if (deviceId.isEmpty())
            headers.put("device_id","0");
        else
            headers.put("device_id",deviceId);

    }

    @Override
    public String getServiceURL() {

        final String server_url = "https://app.example/api";

        System.out.println("  URL :- "+server_url);
        return server_url;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        parseResponseCode(response);
    }

    /**
     * optString yields an empty string for a missing key, so both fields hold "" rather than null
     * when the server sends no error. A response that is not a JSONObject leaves both fields
     * unchanged.
     */
    public void parseResponseCode(Object response) throws JSONException {

        if (response instanceof JSONObject) {
            JSONObject responseJSON = (JSONObject) response;

            errorCode = responseJSON.optString("error_code");

            errorDesc = responseJSON.optString("error_message");

        }
    }

    @Override
    public String getErrorCode() {
        // An empty error code, for example when the response had no error_code key, is reported as
        // null, so callers can treat null as meaning no error.
        if (errorCode.length() == 0) {
            return null;
        } else {
            return errorCode;
        }
    }

    @Override
    public String getErrorDesc() {
        return errorDesc;
    }

}
