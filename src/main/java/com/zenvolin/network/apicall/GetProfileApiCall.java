/*
 * Requests the profile of a target user on behalf of the signed-in user and maps the reply onto a
 * SocialSingInModel. populateFromResponse reads the response code, parses a JSONObject reply
 * through parseData, and then passes the reply to the base class. getProfile returns the model, or
 * null before any JSONObject reply. Six fields go through Utils.decodeAESCrypt with the parsed
 * user id as the first argument, so user_id has to be set on the model before them.
 */
package com.zenvolin.network.apicall;

import android.content.Context;
import android.util.Log;

import com.zenvolin.model.SocialSingInModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetProfileApiCall extends BaseApiCall {
    private final Context context;
    /**
     * The id of the profile being viewed, sent as target_user_id, while user_id comes from shared
     * preferences.
     */
    String visitingId ;
    SocialSingInModel socialSingInModel;


    public GetProfileApiCall(Context context,String visitingId) {
        super(context);
        this.context = context;
        this.visitingId = visitingId;

    }

    public void populateFromResponse(Object responseObj) throws JSONException {
        if (responseObj instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) responseObj;
            parseResponseCode(responseObj);
            parseData(jsonObject);
        }
        super.populateFromResponse(responseObj);
    }

    @Override
    public Object getRequest() {

        // The object is created outside the try, so a put that throws still returns the keys added
        // up to that point.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_GET_PROFILE"));
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            jsonObject.put("target_user_id",Utils.encodeStr(visitingId));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Log.d("REQUEST= ", "" + jsonObject);
        return jsonObject;
    }

    private void parseData(JSONObject responseObj) {
        Log.d("RESPONSE= ", responseObj.toString());
        if (responseObj != null) {
            try {

                // Each call builds a new model that replaces the earlier one, and there is no
                // error_message check, so any reply produces a model with whatever fields it
                // holds.
                socialSingInModel = new SocialSingInModel();
                // Set first because each decodeAESCrypt call below reads it back through
                // getUserId.
                socialSingInModel.setUserId(Utils.decodeStr(responseObj.optString("user_id")));
                socialSingInModel.setName(Utils.decodeStr(responseObj.optString("name")));
                socialSingInModel.setToBeVerified(Utils.decodeStr(responseObj.optString("to_be_verified")));
                socialSingInModel.setIsVerified(Utils.decodeStr(responseObj.optString("is_verified")));
                // These six values pass through decodeStr and then through decodeAESCrypt, while
                // name and the two verification flags get decodeStr only.
                socialSingInModel.setUserName(Utils.decodeAESCrypt(socialSingInModel.getUserId(), Utils.decodeStr(responseObj.optString("user_name"))));
                socialSingInModel.setTitle(Utils.decodeAESCrypt(socialSingInModel.getUserId(), Utils.decodeStr(responseObj.optString("title"))));
                socialSingInModel.setProfilePic(Utils.decodeAESCrypt(socialSingInModel.getUserId(), Utils.decodeStr(responseObj.optString("profile_pic"))));
                socialSingInModel.setMobileNo(Utils.decodeAESCrypt(socialSingInModel.getUserId(), Utils.decodeStr(responseObj.optString("mobile_number"))));
                socialSingInModel.setIsdCode(Utils.decodeAESCrypt(socialSingInModel.getUserId(), Utils.decodeStr(responseObj.optString("isd_code"))));
                socialSingInModel.setEmailId(Utils.decodeAESCrypt(socialSingInModel.getUserId(), Utils.decodeStr(responseObj.optString("email_id"))));
            } catch (Exception e) {
                // A failure leaves the model with only the fields set before it, and getProfile
                // still returns that model.
                e.printStackTrace();
            }

        }

    }



    public SocialSingInModel getProfile() {
        return socialSingInModel;
    }

}
