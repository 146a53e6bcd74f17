/*
 * Uploads one contact and reads back either a single matching user as a ContactModel or an error
 * code and message. It uses the same two layers as the bulk contact sync: encodeAESCrypt with the
 * user id and then encodeStr on the way out, and decodeStr followed by decodeAESCrypt on the way
 * in. populateFromResponse runs parseResponseCode before parseResponse, and getValues, getError
 * and getErrorCode expose the outcome.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.ContactModel;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncSingleContactApiCall extends BaseApiCall {

    /**
     * errorCode starts as the empty string rather than null until an error response is parsed.
     */
    private String deviceId, userId, contactList, errorCode = "";
    private String errorMessage;
    private Context context;
    private ContactModel contact;

    public SyncSingleContactApiCall(Context context, String deviceId, String userId, String contactList) {
        super(context);
        this.context = context;
        this.deviceId = deviceId;
        this.userId = userId;
        this.contactList = contactList;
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
            // The presence of error_message alone decides the branch; error_code is read alongside
            // it even if that key is absent, and contact stays null.
            if (object.has("error_message")) {
                errorCode = Utils.decodeStr(object.optString("error_code"));
                errorMessage = Utils.decodeStr(object.optString("error_message"));
            } else {
                // The response carries the single synced user directly
                String userId = Utils.decodeStr(object.optString("user_id"));
                String name = Utils.decodeStr(object.optString("name"));
                // The local userId decoded from the response, not the field, is passed here, so
                // each contact's values are decoded with that contact's own id.
                String profilePic = Utils.decodeAESCrypt(userId, Utils.decodeStr(object.optString("profile_pic")));
                String mobileNumber = Utils.decodeAESCrypt(userId, Utils.decodeStr(object.optString("mobile_number")));
                contact = new ContactModel(userId, name, profilePic, mobileNumber);
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_SYNC_SINGLE_CONTACT"));
            params.put("user_id", Utils.encodeStr(this.userId));
            params.put("device_id", Utils.encodeStr(this.deviceId));
            // getRequest has no local userId, so the field is used here; the payload goes under
            // the singular key contact.
            params.put("contact", Utils.encodeStr(Utils.encodeAESCrypt(userId, contactList)));
            System.out.println("POST OBJECT =======:- " + params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    public String getError() {
        return errorMessage;
    }

    public ContactModel getValues() {
        return contact;
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

}
