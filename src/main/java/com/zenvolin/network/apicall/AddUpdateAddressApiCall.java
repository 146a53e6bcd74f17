/*
 * Saves a delivery address for the signed-in user and reads back that user's full list of delivery
 * addresses. getRequest always sends the update request type, with no separate add branch. It
 * includes the user and device ids from shared preferences and encodes every address field,
 * sending addressId as given. populateFromResponse reads the response code, then parses either
 * error_message or the delivery_addresses array into AddressModel objects. Finally it calls the
 * base class implementation.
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

public class AddUpdateAddressApiCall extends BaseApiCall {

    private Context context;
    private String errorMessage;
    private String addressId, name, contactNo, address, localityId, locality, isDefault, addressType;
    private ArrayList<AddressModel> addressList;

    /**
     * Parameter order differs from field order. localityId sits between address and isDefault,
     * while locality comes last after addressType. Swapping them would send the id and the name
     * under each other's keys.
     */
    public AddUpdateAddressApiCall(Context context, String addressId, String name, String contactNo, String address, String localityId, String isDefault, String addressType, String locality) {
        super(context);
        this.context = context;
        this.addressId = addressId;
        this.name = name;
        this.contactNo = contactNo;
        this.address = address;
        this.isDefault = isDefault;
        this.addressType = addressType;
        this.localityId = localityId;
        this.locality = locality;
    }

    @Override
    public void populateFromResponse(Object object) throws JSONException {
        if (object instanceof JSONObject) {
            // The response code is read before the body, and after parseData the base class sees
            // the same object.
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
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("UPDATE_USER_DELIVERY_ADDRESSES"));
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            jsonObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));
            jsonObject.put("address_id", Utils.encodeStr(addressId));
            jsonObject.put("name", Utils.encodeStr(name));
            jsonObject.put("contact_no", Utils.encodeStr(contactNo));
            // The locality is sent twice: its id under localities_id and its name under
            // locality_name.
            jsonObject.put("localities_id", Utils.encodeStr(localityId));
            jsonObject.put("address", Utils.encodeStr(address));
            jsonObject.put("is_default", Utils.encodeStr(isDefault));
            jsonObject.put("address_type", Utils.encodeStr(addressType));
            jsonObject.put("locality_name", Utils.encodeStr(locality));
            System.out.println("POST OBJECT ========:- " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private void parseData(JSONObject jsonObject) {
        System.out.println("Response =======:- " + jsonObject);
        if (jsonObject != null) {
            if (jsonObject.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            } else {
                // Created before the array is read, so after a reply without an error getValue
                // returns at least an empty list.
                addressList = new ArrayList<>();
                try {
                    // optJSONArray gives null when delivery_addresses is missing. The length call
                    // then throws, and the catch below leaves addressList empty.
                    JSONArray jsonArray = jsonObject.optJSONArray("delivery_addresses");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObjectNew = jsonArray.optJSONObject(i);
                        // Entries that are not objects are skipped, and the loop continues.
                        if (jsonObjectNew != null) {
                            AddressModel addressModel = new AddressModel();
                            addressModel.setAddressId(Utils.decodeStr(jsonObjectNew.optString("address_id")));
                            addressModel.setUserId(Utils.decodeStr(jsonObjectNew.optString("user_id")));
                            addressModel.setName(Utils.decodeStr(jsonObjectNew.optString("name")));
                            addressModel.setContactNo(Utils.decodeStr(jsonObjectNew.optString("contact_no")));
                            addressModel.setAddress(Utils.decodeStr(jsonObjectNew.optString("address")));
                            addressModel.setIsDefault(Utils.decodeStr(jsonObjectNew.optString("is_default")));
                            addressModel.setAddressType(Utils.decodeStr(jsonObjectNew.optString("address_type")));
                            // pin_code, state and city are read from the reply even though the
                            // request does not send them.
                            addressModel.setPinCode(Utils.decodeStr(jsonObjectNew.optString("pin_code")));
                            addressModel.setState(Utils.decodeStr(jsonObjectNew.optString("state")));
                            addressModel.setCity(Utils.decodeStr(jsonObjectNew.optString("city")));
                            addressModel.setLocalityId(Utils.decodeStr(jsonObjectNew.optString("localities_id")));
                            addressModel.setLocalityName(Utils.decodeStr(jsonObjectNew.optString("locality_name")));
                            addressList.add(addressModel);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getError() {
        return errorMessage;
    }

    /**
     * Null before a parse or after an error reply. Otherwise it holds the addresses parsed from
     * the server's list.
     */
    public ArrayList<AddressModel> getValue() {
        return addressList;
    }
}
