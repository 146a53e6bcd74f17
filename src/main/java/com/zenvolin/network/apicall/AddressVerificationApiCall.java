/*
 * Asks the server to verify a customer address for a chosen date and time slot, and records the
 * returned status or error message. Both ids in the request are read from preferences when
 * getRequest runs: user_id from userId, and customer_id from the Constants.SERVICE_USER_ID key.
 * The address id, date and slot come from the constructor. populateFromResponse passes the reply
 * to BaseApiCall for error-code handling before reading status.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressVerificationApiCall extends BaseApiCall{

    private Context context;
    private String status;
    private String errorMessage;
    private String addressId;
    private String date;
    private String timeSlot;

    public AddressVerificationApiCall(Context context, String addressId, String date, String timeSlot){
        super(context);

        this.context = context;
        this.addressId = addressId;
        this.date = date;
        this.timeSlot = timeSlot;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            JSONObject responseJSON = (JSONObject) response;

            parseResponseCode(response);

            parseResponse(responseJSON);
        }
    }

    private void parseResponse(JSONObject responseJSON) throws JSONException {
        System.out.println("Response =======:- "+responseJSON);
        if (responseJSON == null)
            return;

        // An error_message key, even with an empty value, leaves status null and sets only
        // errorMessage.
        if (responseJSON.has("error_message")) {
            errorMessage = Utils.decodeStr(responseJSON.optString("error_message"));
        } else {
            status = Utils.decodeStr(responseJSON.optString("status"));
        }

    }

    @Override
    public Object getRequest() {
        JSONObject postOBJECT = null;

        try {

            postOBJECT = new JSONObject();
            postOBJECT.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_CUSTOMER_ADDRESS_VARIFY"));
            postOBJECT.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            // The customer id is not a constructor argument here; it depends on whatever was last
            // stored under SERVICE_USER_ID.
            postOBJECT.put("customer_id", Utils.encodeStr(SharedPreference.getStringPreference(context, Constants.SERVICE_USER_ID)));
            postOBJECT.put("address_id", Utils.encodeStr(addressId));
            postOBJECT.put("date", Utils.encodeStr(date));
            // The slot goes out under the key timeslot, with no underscore, unlike the other
            // multi-word keys.
            postOBJECT.put("timeslot", Utils.encodeStr(timeSlot));

            System.out.println("POST OBJECT =======:- "+postOBJECT);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return postOBJECT;
    }

    public String getError() {
        return errorMessage;
    }

    public String getStatus(){
        return status;
    }

}
