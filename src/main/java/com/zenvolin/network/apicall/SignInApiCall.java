/*
 * Signs a user in with an identity, a password and a type, and turns a successful reply into a
 * SocialSingInModel. getRequest encodes the credentials, the ISD code, a fixed device type and the
 * device token. populateFromResponse sets either errorMessage or signInModel. Several profile
 * fields arrive encrypted and are decrypted with the user id from the same reply, so that id must
 * be parsed before them.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.SocialSingInModel;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Api call related to SignIn
 */

public class SignInApiCall extends BaseApiCall {

    private String userName = "", password = "", deviceToken = "", type = "", isdCode = "";
    /**
     * Stays null until a successful reply is parsed, and remains null when the reply carries
     * error_message.
     */
    private SocialSingInModel signInModel;
    private Context context;
    private String errorMessage;

    /**
     * @param context     context of the caller
     * @param userName    user name
     * @param password    Password
     * @param deviceToken Device Token
     * @param type        type
     * @param isdCode     IsdCode
     */
    public SignInApiCall(Context context, String userName, String password, String deviceToken,
                         String type, String isdCode) {
        super(context);
        this.userName = userName;
        this.password = password;
        this.deviceToken = deviceToken;
        this.context = context;
        this.isdCode = isdCode;
        this.type = type;
    }

    @Override
    public void populateFromResponse(Object jsonObject) throws JSONException {
        if (jsonObject instanceof JSONObject) {
            JSONObject jsonResponse = (JSONObject) jsonObject;
            // Reads the response code first and then the fields. The superclass version is not
            // called here.
            parseResponseCode(jsonResponse);
            parseResponse(jsonResponse);
        }
    }


    private void parseResponse(JSONObject response) throws JSONException {
        System.out.println("Response =======:- " + response);
        if (response != null) {
            if (response.has("error_message")) {
                errorMessage = response.optString("error_message");
                errorMessage = Utils.decodeStr(errorMessage);
            } else {
                // A new model is created for each successful parse, replacing any earlier one.
                signInModel = new SocialSingInModel();
                // The user id must be set first. Each decodeAESCrypt call below reads it back from
                // the model as its key, so moving this line after them would decrypt without the
                // key they need.
                signInModel.setUserId(Utils.decodeStr(response.optString("user_id")));
                signInModel.setName(Utils.decodeStr(response.optString("name")));
                // Mobile number, user name, profile picture, title and email are decoded and then
                // decrypted with the user id. The remaining fields are only decoded.
                signInModel.setMobileNo(Utils.decodeAESCrypt(signInModel.getUserId(), Utils.decodeStr(response.optString("mobile_number"))));
                signInModel.setUserName(Utils.decodeAESCrypt(signInModel.getUserId(), Utils.decodeStr(response.optString("user_name"))));
                signInModel.setProfilePic(Utils.decodeAESCrypt(signInModel.getUserId(), Utils.decodeStr(response.optString("profile_pic"))));
                signInModel.setTitle(Utils.decodeAESCrypt(signInModel.getUserId(), Utils.decodeStr(response.optString("title"))));
                signInModel.setEmailId(Utils.decodeAESCrypt(signInModel.getUserId(), Utils.decodeStr(response.optString("email_id"))));
                signInModel.setToBeVerified(Utils.decodeStr(response.optString("to_be_verified")));
                signInModel.setIsVerified(Utils.decodeStr(response.optString("is_verified")));
                signInModel.setDeviceId(Utils.decodeStr(response.optString("device_id")));
                signInModel.setCategorySelectionRequire(Utils.decodeStr(response.optString("categories_required")));
                signInModel.setFollowCount(Utils.decodeStr(response.optString("number_of_official_accounts_followed")));
            }
        }
    }


    @Override
    public Object getRequest() {
        JSONObject o = null;
        try {
            o = new JSONObject();
            o.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_SIGN_IN"));
            o.put("identity", Utils.encodeStr(userName));
            o.put("password", Utils.encodeStr(password));
            o.put("type", Utils.encodeStr(type));
            o.put("isd_code", Utils.encodeStr(isdCode));
            // The device type is the same fixed value for every request built by this class.
            o.put("device_type", Utils.encodeStr("1"));
            // A missing device token is sent as an encoded empty string, so the device_token key
            // is present in every request.
            if (deviceToken != null)
                o.put("device_token", Utils.encodeStr(deviceToken));
            else
                o.put("device_token", Utils.encodeStr(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    public String getError() {
        return errorMessage;
    }

    public SocialSingInModel getValues() {
        return signInModel;
    }
}
