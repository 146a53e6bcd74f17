/*
 * Sends a social-media sign-in request and turns the reply into a SocialSingInModel, mirroring
 * user fields into SharedPreference. The constructor stores the caller's identity values and
 * writes a fresh Firebase token into the shared Constants.DEVICE_TOKEN, which getRequest later
 * reads. populateFromResponse runs parseResponseCode, then parseData, then the base handler.
 * parseData either records an error message, or fills the model and preferences along one of two
 * branches chosen by the sign_up_required flag. Callers read getError or getResult once parsing is
 * done.
 */
package com.zenvolin.network.apicall;

import android.content.Context;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zenvolin.model.SocialSingInModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialMediaSignUpApiCall extends BaseApiCall {
    private final Context context;
    private String errorMessage;
    /**
     * These identity values are kept exactly as the caller passed them and are each sent through
     * Utils.encodeStr in getRequest.
     */
    String email, mobileNumber, uniqueId, signInType;
    /**
     * Starts as an empty model and is only ever replaced by another new instance, so getResult
     * never returns null, even after an error response or a non-JSONObject reply.
     */
    private SocialSingInModel socialSingInModel = new SocialSingInModel();

    public SocialMediaSignUpApiCall(Context context, String email, String mobileNumber, String uniqueId, String signInType) {
        super(context);
        this.context = context;
        this.email = email;
        this.mobileNumber = mobileNumber;
        this.uniqueId = uniqueId;
        this.signInType = signInType;
        // Firebase is initialized before getInstance so the token lookup has a default app. The
        // token is written to the global Constants.DEVICE_TOKEN, replacing whatever another call
        // stored there, and getToken returns null while no token has been generated yet.
        FirebaseApp.initializeApp(context);
        Constants.DEVICE_TOKEN = FirebaseInstanceId.getInstance().getToken();
    }

    @Override
    public void populateFromResponse(Object object) throws JSONException {

        // A response that is not a JSONObject skips both parsers, leaving errorMessage null and
        // the model untouched, but it still reaches the base handler.
        if (object instanceof JSONObject) {
            JSONObject jsObj = (JSONObject) object;
            parseResponseCode(jsObj);
            parseData(jsObj);
        }
        super.populateFromResponse(object);
    }

    @Override
    public Object getRequest() {
        JSONObject params = new JSONObject();
        try {

            params.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_SIGN_IN_WITH_SOCIAL_MEDIA"));
            params.put("email", Utils.encodeStr(this.email));
            params.put("mobile_number", Utils.encodeStr(this.mobileNumber));
            params.put("unique_id", Utils.encodeStr(this.uniqueId));
            params.put("device_type", Utils.encodeStr("1"));
            // Reads the shared constant at the moment getRequest runs, so it reflects the most
            // recent write to it, not necessarily the one from this constructor.
            params.put("device_token", Utils.encodeStr(Constants.DEVICE_TOKEN));
            params.put("sign_in_type", Utils.encodeStr(signInType));

        } catch (JSONException e) {
            // A failed put is only printed; params is still returned and holds whatever keys were
            // added before the failure.
            e.printStackTrace();
        }

        System.out.println("POST OBJECT =======:- " + params);
        return params;
    }

    private void parseData(JSONObject object) {
        System.out.println("Response =======:- " + object.toString());
        if (object != null) {
            // An error_message key takes precedence: only the message is decoded and no preference
            // is written, so values stored by an earlier sign-in stay in place.
            if (object.has("error_message")) {
                errorMessage = Utils.decodeStr(object.optString("error_message"));
            } else {
                // A fresh model replaces the previous one so that fields from an earlier parse on
                // the same instance are not mixed in.
                this.socialSingInModel = new SocialSingInModel();
                String signUpRequired = Utils.decodeStr(object.optString("sign_up_required"));
                // The decoded value "0" selects the full-profile branch; any other decoded value
                // takes the else branch, which keeps only the user id and the flag.
                if (signUpRequired.equals("0")) {
                    // The user id is set first because mobile_number, email_id, user_name and
                    // profile_pic are each passed to Utils.decodeAESCrypt with this id as the
                    // first argument.
                    this.socialSingInModel.setUserId(Utils.decodeStr(object.optString("user_id")));
                    this.socialSingInModel.setMobileNo(Utils.decodeAESCrypt(this.socialSingInModel.getUserId(), Utils.decodeStr(object.optString("mobile_number"))));
                    this.socialSingInModel.setEmailId(Utils.decodeAESCrypt(this.socialSingInModel.getUserId(), Utils.decodeStr(object.optString("email_id"))));
                    this.socialSingInModel.setName(Utils.decodeStr(object.optString("name")));
                    this.socialSingInModel.setUserName(Utils.decodeAESCrypt(this.socialSingInModel.getUserId(), Utils.decodeStr(object.optString("user_name"))));
                    this.socialSingInModel.setTitle(Utils.decodeStr(object.optString("title")));
                    this.socialSingInModel.setProfilePic(Utils.decodeAESCrypt(this.socialSingInModel.getUserId(), Utils.decodeStr(object.optString("profile_pic"))));
                    this.socialSingInModel.setToBeVerified(Utils.decodeStr(object.optString("to_be_verified")));
                    this.socialSingInModel.setIsVerified(Utils.decodeStr(object.optString("is_verified")));
                    this.socialSingInModel.setDeviceId(Utils.decodeStr(object.optString("device_id")));
                    this.socialSingInModel.setCategorySelectionRequire(Utils.decodeStr(object.optString("categories_required")));
                    this.socialSingInModel.setFollowCount(Utils.decodeStr(object.optString("number_of_official_accounts_followed")));
                    this.socialSingInModel.setSignUpRequired(signUpRequired);
                    Log.d("User Name", "" + this.socialSingInModel.getUserName());
                    // Profile fields are mirrored into SharedPreference under these keys so that
                    // later calls can read them; StartCallingApiCall, for example, reads device_id
                    // back in its constructor.
                    SharedPreference.setStringPreference(context, "name", this.socialSingInModel.getName());
                    SharedPreference.setStringPreference(context, "profilePic", this.socialSingInModel.getProfilePic());
                    SharedPreference.setStringPreference(context, "userName", this.socialSingInModel.getUserName());
                    SharedPreference.setStringPreference(context, "device_id", this.socialSingInModel.getDeviceId());
                    SharedPreference.setStringPreference(context, "mobNo", this.socialSingInModel.getMobileNo());
                    SharedPreference.setStringPreference(context, "title", this.socialSingInModel.getTitle());
                    SharedPreference.setStringPreference(context, "categoriesSelectionRequire", this.socialSingInModel.getCategorySelectionRequire());
                    SharedPreference.setStringPreference(context, "FOLLOW_COUNT", this.socialSingInModel.getFollowCount());
                    SharedPreference.setStringPreference(context, "email_id", this.socialSingInModel.getEmailId());
                } else {
                    this.socialSingInModel.setUserId(Utils.decodeStr(object.optString("user_id")));
                    this.socialSingInModel.setSignUpRequired(signUpRequired);
                }

                // Both branches store userId and signupRequired; StartCallingApiCall and
                // UpdateDeviceTokenApiCall read userId back from this key.
                SharedPreference.setStringPreference(context, "userId", Utils.decodeStr(object.optString("user_id")));
                SharedPreference.setStringPreference(context, "signupRequired", signUpRequired);
            }
        }
    }


    /**
     * Null unless a parsed response carried error_message.
     */
    public String getError() {
        return errorMessage;
    }

    @Override
    public SocialSingInModel getResult() {
        return socialSingInModel;
    }
}
