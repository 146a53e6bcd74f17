/*
 * Uploads the device's contact list and collects the matching users the server returns as
 * ContactModel entries. getRequest passes the contact string through Utils.encodeAESCrypt with the
 * user id and then through Utils.encodeStr. parseResponse applies decodeStr and then
 * decodeAESCrypt to each returned profile_pic and mobile_number. Results accumulate in a single
 * list created in the constructor and read through getValues.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.ContactModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncDeviceContactsApiCall extends BaseApiCall {

    private String deviceId, userId, contactList;
    private String errorMessage;
    private Context context;
    /**
     * Created once and only ever appended to, so parsing two responses with the same instance
     * leaves both sets of users in the list.
     */
    private ArrayList<ContactModel> arrayList;

    public SyncDeviceContactsApiCall(Context context, String deviceId, String userId, String contactList) {
        super(context);
        this.context = context;
        this.deviceId = deviceId;
        this.userId = userId;
        this.contactList = contactList;
        arrayList = new ArrayList<>();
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
                // An error response sets only errorMessage and leaves the list as it was, empty on
                // a fresh instance.
                errorMessage = Utils.decodeStr(object.optString("error_message"));
            } else {
                /**
                 *
                 * Parse the list of users using the list (array) of users in the response
                 */
                JSONArray jsonArray = object.getJSONArray("users");

                // getJSONArray throws JSONException when users is missing or is not an array, and
                // the exception propagates out of populateFromResponse; an empty array leaves the
                // list empty.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // This local id, decoded first, shadows the field and is reused as the first
                    // argument when decoding the same user's profile_pic and mobile_number. For
                    // example, two array entries yield two ContactModel entries, in array order.
                    String userId = Utils.decodeStr(jsonObject.optString("user_id"));
                    String name = Utils.decodeStr(jsonObject.optString("name"));
                    String profilePic = Utils.decodeAESCrypt(userId, Utils.decodeStr(jsonObject.optString("profile_pic")));
                    String mobileNumber = Utils.decodeAESCrypt(userId, Utils.decodeStr(jsonObject.optString("mobile_number")));
                    ContactModel contactModel = new ContactModel(userId, name, profilePic, mobileNumber);
                    arrayList.add(contactModel);
                }
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_SYNC_DEVICE_CONTACTS"));
            params.put("user_id", Utils.encodeStr(this.userId));
            params.put("device_id", Utils.encodeStr(this.deviceId));
            // The contact string is passed to encodeAESCrypt together with the field userId, and
            // the result is then passed through encodeStr, so it goes out under two layers.
            params.put("contacts", Utils.encodeStr(Utils.encodeAESCrypt(userId, contactList)));
            System.out.println("POST OBJECT =======:- " + params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    public String getError() {
        return errorMessage;
    }

    public ArrayList<ContactModel> getValues() {
        return arrayList;
    }
}
