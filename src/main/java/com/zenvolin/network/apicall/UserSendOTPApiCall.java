/*
 * Requests a one-time password for an identity and wraps the reply in a SendOtpModel. The
 * constructor takes the identity, type, ISD code and user id, and getRequest sends each through
 * Utils.encodeStr. parseResponse has three outcomes: an error message, a sign_in_required flag, or
 * a status and message pair, and the last two both build the model. getError and getValues read
 * the result, and getValues stays null after an error on a fresh instance.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.SendOtpModel;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSendOTPApiCall extends BaseApiCall {
    /**
     * status defaults to "fail", and that default is what the model carries when the
     * sign_in_required branch runs, because that branch does not set it.
     */
    private String errorMessage, type, userId, status = "fail", message, signInRequired, isdCode;
    private SendOtpModel sendOtpModel;
    private final String userName;
    private Context context;

    public UserSendOTPApiCall(Context context, String userName, String type, String isdCode, String userId) {
        super(context);
        this.type = type;
        this.userName = userName;
        this.isdCode = isdCode;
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
                errorMessage = Utils.decodeStr(object.optString("error_message"));
            } else {
                // When sign_in_required is present, status and message are not read, so on a fresh
                // instance the model gets "fail" and null alongside the flag; otherwise
                // signInRequired stays null.
                if (object.has("sign_in_required")) {
                    signInRequired = Utils.decodeStr(object.optString("sign_in_required"));
                } else {
                    status = Utils.decodeStr(object.optString("status"));
                    message = Utils.decodeStr(object.optString("message"));
                }
                // Built in both non-error branches; for example, a reply with status and message
                // yields SendOtpModel(status, message, null) on a fresh instance.
                sendOtpModel = new SendOtpModel(status, message, signInRequired);
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject params = null;
        try {
            params = new JSONObject();

            params.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_SEND_OTP"));
            params.put("isd_code", Utils.encodeStr(this.isdCode));
            params.put("user_id", Utils.encodeStr(this.userId));
            // The userName passed to the constructor goes out under the identity key.
            params.put("identity", Utils.encodeStr(this.userName));
            params.put("type", Utils.encodeStr(this.type));
            System.out.println("POST OBJECT =======:- " + params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    public String getError() {
        return errorMessage;
    }

    public SendOtpModel getValues() {
        return sendOtpModel;
    }
}
