/*
 * Adds a customer address, or updates an existing one when isEditable is set, and reads back a
 * status or an error message. getRequest sets the request type from the flag and includes
 * address_id only for updates. It takes the user, device and customer ids from shared preferences
 * when it runs. populateFromResponse parses the response code and body, then passes the object to
 * the base class.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddUpdateCustomerAddressApiCall extends BaseApiCall {

    private Context context;
    private String errorMessage, status;
    private String addressId, name, contactNo, address, localityId, localityName, isDefault, addressType;
    private boolean isEditable;

    /**
     * Here localityName follows localityId directly. isEditable decides whether addressId is sent
     * at all.
     */
    public AddUpdateCustomerAddressApiCall(Context context, String addressId, String name, String contactNo, String address, String localityId, String localityName, String isDefault, String addressType, boolean isEditable) {
        super(context);
        this.context = context;
        this.addressId = addressId;
        this.name = name;
        this.contactNo = contactNo;
        this.address = address;
        this.isDefault = isDefault;
        this.addressType = addressType;
        this.isEditable = isEditable;
        this.localityId = localityId;
        this.localityName = localityName;
    }

    @Override
    public void populateFromResponse(Object object) throws JSONException {
        if (object instanceof JSONObject) {
            parseResponseCode(object);
            JSONObject jsonObject = (JSONObject) object;
            parseData(jsonObject);
        }
        super.populateFromResponse(object);
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            if (isEditable) {
                jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_CUSTOMER_UPDATE_ADDRESS"));
                // Only updates carry address_id, so for an add the addressId argument is not used.
                jsonObject.put("address_id", Utils.encodeStr(addressId));
            } else {
                jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_CUSTOMER_ADD_ADDRESS"));
            }
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            jsonObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));
            // The customer id is a separate stored preference under Constants.SERVICE_USER_ID, not
            // the userId sent two lines above.
            jsonObject.put("customer_id", Utils.encodeStr(SharedPreference.getStringPreference(context, Constants.SERVICE_USER_ID)));
            jsonObject.put("name", Utils.encodeStr(name));
            // Server keys differ from the field names here: contactNo is sent as mobile, and
            // addressType is sent below as type.
            jsonObject.put("mobile", Utils.encodeStr(contactNo));
            jsonObject.put("address", Utils.encodeStr(address));
            jsonObject.put("localities_id", Utils.encodeStr(localityId));
            jsonObject.put("locality_name", Utils.encodeStr(localityName));
            jsonObject.put("is_default", Utils.encodeStr(isDefault));
            jsonObject.put("type", Utils.encodeStr(addressType));
            System.out.println("POST OBJECT ========:- " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private void parseData(JSONObject jsonObject) {
        System.out.println("Response =======:- " + jsonObject);
        if (jsonObject != null) {
            // When error_message is present, status stays null. A null status after a parse
            // therefore means the server reported an error.
            if (jsonObject.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            } else {
                status = Utils.decodeStr(jsonObject.optString("status"));
            }
        }
    }

    public String getError() {
        return errorMessage;
    }

    /**
     * Null until a reply without error_message has been parsed.
     */
    public String getStatus() {
        return status;
    }
}
