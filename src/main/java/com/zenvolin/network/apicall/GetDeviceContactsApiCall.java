/*
 * Sends the user and device ids and turns the returned "users" array into ContactModel entries.
 * The profile picture and mobile number of each entry are decoded with Utils.decodeStr and then
 * Utils.decodeAESCrypt, keyed by that entry's own user id. The entry whose id matches the stored
 * "userId" preference is left out. Unlike some other calls, populateFromResponse does not call the
 * superclass after parsing.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.ContactModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDeviceContactsApiCall extends BaseApiCall {

    private String errorMessage;
    private Context mContext;
    /**
     * Created once in the constructor, so getValue never returns null. Because it is never
     * cleared, parsing a second response appends to the first.
     */
    private ArrayList<ContactModel> arrayList;
    private String userId;
    private String deviceId;

    public GetDeviceContactsApiCall(Context context, String userId, String deviceId) {
        super(context);
        this.mContext = context;
        this.userId = userId;
        this.deviceId = deviceId;
        arrayList = new ArrayList<ContactModel>();
    }

    @Override
    public void populateFromResponse(Object responseBody) throws JSONException {
        if(responseBody instanceof JSONObject) {
            JSONObject jsonResponse = (JSONObject) responseBody;
            // first thing is to get the response code
            parseResponseCode(responseBody);
            // JSONException from the parse is not caught here and passes out of
            // populateFromResponse.
            parseResponse(jsonResponse);
        }
    }

    private void parseResponse(JSONObject jsonResponse) throws JSONException {
        System.out.println("Response =======:- "+jsonResponse);
        if(jsonResponse != null) {
            if (jsonResponse.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonResponse.optString("error_message"));
            }
            else {

                // getJSONArray throws JSONException when "users" is missing, unlike the
                // optJSONArray used elsewhere. Entries added before a failing getJSONObject stay
                // in the list.
                JSONArray jsonArray = jsonResponse.getJSONArray("users");

                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject object = jsonArray.getJSONObject(j);
                    String userId = Utils.decodeStr(object.optString("user_id"));
                    String name = Utils.decodeStr(object.optString("name"));

                    String profilePic = Utils.decodeStr(object.optString("profile_pic"));
                    // The entry's decoded user id is the key, so each contact's fields are
                    // decrypted with a different key.
                    String decodedProfilePic = Utils.decodeAESCrypt(userId, profilePic);

                    String phoneNo = Utils.decodeStr(object.optString("mobile_number"));
                    String decodedPhNo = Utils.decodeAESCrypt(userId, phoneNo);
                    // Only the decoded text "1" counts as blocked, and every other value,
                    // including an empty one, reads as not blocked.
                    Boolean blocked = Utils.decodeStr(object.optString("is_block")).equals("1");

                    // The stored user id is read again for each entry, and the current user's own
                    // record is dropped.
                    if(!userId.equals(SharedPreference.getStringPreference(mContext, "userId"))) {
                        arrayList.add(new ContactModel(userId, name, decodedProfilePic, decodedPhNo, blocked));
                    }
                }
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject postObject = null;
        try {
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_GET_DEVICE_CONTACTS"));
            postObject.put("user_id", Utils.encodeStr(userId));
            postObject.put("device_id", Utils.encodeStr(deviceId));

            System.out.println("POST OBJECT =======:- " + postObject);
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return postObject;
    }

    public String getError() {
        return errorMessage;
    }

    public ArrayList<ContactModel> getValue() {
        return arrayList;
    }

}
