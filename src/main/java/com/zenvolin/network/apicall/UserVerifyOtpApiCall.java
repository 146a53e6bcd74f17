/*
 * Checks a one-time password for an identity and, when the check succeeds, stores the returned
 * user id and sign-up flag in SharedPreference. The request always sends type "2" and replaces a
 * null device token with an encoded empty string. populateFromResponse runs parseResponseCode and
 * then parseResponse; getValues returns the user id, and getError returns the message of a failed
 * check.
 */
package com.zenvolin.network.apicall;

import android.content.Context;
import android.util.Log;

import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserVerifyOtpApiCall extends BaseApiCall {

    private final String userName, otpStr, deviceToken, isdCode;
    private String errorMessage, userId;
    private Context context;

    public UserVerifyOtpApiCall(Context context, String userName, String otpStr, String deviceToken, String isdCode) {
        super(context);
        this.context = context;
        this.userName = userName;
        this.otpStr = otpStr;
        this.isdCode = isdCode;
        this.deviceToken = deviceToken;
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
                // On error nothing is stored, so a userId saved by an earlier sign-in stays in
                // preferences and userId here stays null.
                errorMessage = Utils.decodeStr(object.optString("error_message"));
            } else {
                Log.d("Response", "" + object.toString());
                String signUpRequired = Utils.decodeStr(object.optString("sign_up_required"));
                // user_id is decoded separately for this field and again for the preference on the
                // next line.
                this.userId = Utils.decodeStr(object.optString("user_id"));
                // These are the same keys SocialMediaSignUpApiCall writes, and StartCallingApiCall
                // and UpdateDeviceTokenApiCall read userId back from this key.
                SharedPreference.setStringPreference(context, "userId", Utils.decodeStr(object.optString("user_id")));
                SharedPreference.setStringPreference(context, "signupRequired", signUpRequired);
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject params = null;
        try {
            params = new JSONObject();

            params.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_VERIFY_OTP"));
            params.put("isd_code", Utils.encodeStr(isdCode));
            params.put("identity", Utils.encodeStr(this.userName));
            // The type is fixed at "2" here, whatever type the send-OTP call was given.
            params.put("type", Utils.encodeStr("2"));
            params.put("otp", Utils.encodeStr(this.otpStr));
            // A null token is replaced so that the device_token key is present in the request in
            // both cases.
            if (deviceToken != null) {
                params.put("device_token", Utils.encodeStr(deviceToken));
            } else {
                params.put("device_token", Utils.encodeStr(""));
            }
            System.out.println("POST OBJECT =======:- " + params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    public String getError() {
        return errorMessage;
    }

    /**
     * Null until a successful response has been parsed.
     */
    public String getValues() {
        return userId;
    }
}
