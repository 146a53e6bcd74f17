/*
 * Fetches the user's saved delivery addresses for one locality, together with a wallet balance.
 * getRequest builds the POST body: each value is passed through Utils.encodeStr, and the user and
 * device ids are read from shared preferences. populateFromResponse reads the response code and
 * then parses the body. A body carrying "error_message" fills only the error, while any other body
 * fills the address list and the balance. Callers read the outcome through the getters after the
 * response has been populated.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Api call to get the user's delivery addresses
 */
public class GetDeliveryAddressApiCall extends BaseApiCall {

    /**
     * Set only when the response contains "error_message", so it stays null after a successful
     * parse.
     */
    private String errorMessage;
    private Context mContext;
    /**
     * Null until a response without "error_message" is parsed, and null for good if the response
     * carries an error.
     */
    private ArrayList<AddressModel> addressList;
    private String localityId;
    /**
     * Keeps 0 when "wallet_balance" is missing or cannot be parsed as a float.
     */
    private float walletBalance = 0;

    public GetDeliveryAddressApiCall(Context context, String localityId) {
        super(context);
        // The context is kept so getRequest can read the stored "userId" and "device_id"
        // preferences when the body is built.
        this.mContext = context;
        this.localityId = localityId;
    }

    @Override
    public void populateFromResponse(Object responseBody) throws JSONException {
        
        // Bodies that are not a JSONObject skip the local parsing but still reach the superclass
        // call below.
        if(responseBody instanceof JSONObject) {
            JSONObject jsonResponse = (JSONObject) responseBody;

            // first thing is to get the response code
            parseResponseCode(responseBody);

            // next we have to parse success/failure data
            parseData(jsonResponse);
        }
        // Runs for every body, after the local fields are filled.
        super.populateFromResponse(responseBody);
    }

    @Override
    public Object getRequest() {

        // If a put throws, the partly filled object is still returned, because the catch only
        // prints the trace.
        JSONObject postObject = null;
        try{
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("GET_USER_DELIVERY_ADDRESSES"));
            postObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(mContext, "userId")));
            postObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(mContext, "device_id")));
            postObject.put("localities_id", Utils.encodeStr(localityId));

            System.out.println("POST OBJECT ========:- "+postObject);

        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return postObject;
    }

    private void parseData(JSONObject jObj) {
        System.out.println("Response =======:- "+jObj);

        if (jObj != null) {

            // The presence of the key alone picks the branch, even when its value is empty.
            if (jObj.has("error_message")) {
                errorMessage = Utils.decodeStr(jObj.optString("error_message"));
            } else {
                // Each parse makes a new list, replacing any list from an earlier response.
                addressList = new ArrayList<AddressModel>();
                try {
                    JSONArray contacts = jObj.optJSONArray("delivery_addresses");
                    // A missing "delivery_addresses" array fails the loop condition at once and
                    // leaves an empty list.
                    for(int i=0;contacts!=null && i<contacts.length();i++){
                        JSONObject object = contacts.optJSONObject(i);
                        // Entries that are not objects are skipped, so the list can be shorter
                        // than the array.
                        if(object!=null){
                            AddressModel model = new AddressModel();
                            model.setAddressId(Utils.decodeStr(object.optString("address_id")));
                            model.setUserId(Utils.decodeStr(object.optString("user_id")));
                            model.setName(Utils.decodeStr(object.optString("name")));
                            model.setContactNo(Utils.decodeStr(object.optString("contact_no")));
                            model.setPinCode(Utils.decodeStr(object.optString("pin_code")));
                            model.setState(Utils.decodeStr(object.optString("state")));
                            model.setCity(Utils.decodeStr(object.optString("city")));
                            model.setAddress(Utils.decodeStr(object.optString("address")));
                            model.setIsDefault(Utils.decodeStr(object.optString("is_default")));
                            model.setAddressType(Utils.decodeStr(object.optString("address_type")));
                            model.setLocalityId(Utils.decodeStr(object.optString("localities_id")));
                            model.setLocalityName(Utils.decodeStr(object.optString("locality_name")));
                            addressList.add(model);
                        }

                    }

                    // This try is nested so that a bad balance does not lose the addresses. For
                    // example, a decoded "abc" makes parseFloat throw, the balance stays 0, and
                    // the list keeps every entry already added.
                    try {
                        walletBalance = Float.parseFloat(Utils.decodeStr(jObj.optString("wallet_balance")));
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    public String getError() {
        return errorMessage;
    }

    /**
     * Returns the field itself rather than a copy, so changes made by the caller show up here.
     */
    public ArrayList<AddressModel> getValue() {
        return addressList;
    }

    public float getWalletBalance() {
        return walletBalance;
    }
}
