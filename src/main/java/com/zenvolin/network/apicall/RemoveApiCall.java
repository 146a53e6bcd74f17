/*
 * Sends one of five delete requests, chosen by an integer caller type, and parses the reply either
 * into a refreshed list of delivery addresses or into a status string. The constructor fixes the
 * id and the type. getRequest maps the type to a request name and an id key, then adds the stored
 * user and device ids. populateFromResponse fills errorMessage, addressList or status, which the
 * three getters return. The same caller type controls both what is sent and how the answer is
 * read.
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
 * API Calls related to Remove data
 */
public class RemoveApiCall extends BaseApiCall {
    private Context context;
    private ArrayList<AddressModel> addressList;
    private String errorMessage;
    /**
     * Selects the request: 0 is a delivery address, 1 a customer address, 2 next of kin, 3 a
     * provider document and 4 a provider expertise. Any other value sends only the user and device
     * ids, and on success it parses nothing.
     */
    private int callerType = 0;
    private String id;
    private String status;

    /**
     * @param context context of the caller
     * @param id      id
     * @param caller  type of data to remove
     */
    public RemoveApiCall(Context context, String id, int caller) {
        super(context);
        this.context = context;
        this.id = id;
        this.callerType = caller;
    }

    @Override
    public void populateFromResponse(Object jsonObject) throws JSONException {
        if (jsonObject instanceof JSONObject) {
            JSONObject jsonResponse = (JSONObject) jsonObject;
            parseResponseCode(jsonResponse);
            parseData(jsonResponse);
        }
        super.populateFromResponse(jsonObject);
    }


    @Override
    public Object getRequest() {
        JSONObject o = null;
        try {
            o = new JSONObject();
            // Each branch pairs a request name with its own id key. For example, type 2 with id 7
            // yields the encoded kin request name, with kin_id holding the encoded 7.
            if (callerType == 0) {
                o.put("REQUEST_TYPE_SENT", Utils.encodeStr("REMOVE_USER_DELIVERY_ADDRESSES"));
                o.put("address_id", Utils.encodeStr(id));
            } else if (callerType == 1) {
                // In case of removing an existing customer address
                o.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_CUSTOMER_DELETE_ADDRESS"));
                o.put("address_id", Utils.encodeStr(id));
            } else if (callerType == 2) {
                // In case of removing next of kin
                o.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_CUSTOMER_DELETE_KIN"));
                o.put("kin_id", Utils.encodeStr(id));
            } else if (callerType == 3) {
                // In case of removing SP documents
                o.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_DELETE_SERVICES_PROVIDER_DOCUMENTS"));
                o.put("upload_id", Utils.encodeStr(id));
            } else if (callerType == 4) {
                // In case of removing SP expertise
                o.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_DELETE_SERVICES_PROVIDER_EXPERTISE"));
                o.put("expertise_id", Utils.encodeStr(id));
            }

            // The user and device ids come from shared preferences at the moment the request is
            // built, not from the constructor, so they follow whatever is stored at that time.
            o.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            o.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));
            System.out.println("POST OBJECT ========:- " + o);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    private void parseData(JSONObject response) {
        System.out.println("Response =======:- " + response);
        if (response != null) {
            if (response.has("error_message")) {
                errorMessage = response.optString("error_message");
                errorMessage = Utils.decodeStr(errorMessage);
            } else {
                // Only type 0 expects data back. A fresh list is created on each parse, so a
                // successful reply replaces any earlier list.
                if (callerType == 0) {
                    addressList = new ArrayList<>();
                    try {
                        // If the reply has no delivery_addresses array, optJSONArray returns null
                        // and the length call throws. The catch below absorbs this, and the list
                        // stays empty rather than null.
                        JSONArray array = response.optJSONArray("delivery_addresses");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject addressObject = array.optJSONObject(i);
                            // Entries in the array that are not objects are skipped, so the list
                            // can be shorter than the array.
                            if (addressObject != null) {
                                AddressModel model = new AddressModel();
                                model.setAddressId(Utils.decodeStr(addressObject.optString("address_id")));
                                model.setUserId(Utils.decodeStr(addressObject.optString("user_id")));
                                model.setName(Utils.decodeStr(addressObject.optString("name")));
                                model.setContactNo(Utils.decodeStr(addressObject.optString("contact_no")));
                                model.setAddress(Utils.decodeStr(addressObject.optString("address")));
                                model.setIsDefault(Utils.decodeStr(addressObject.optString("is_default")));
                                model.setAddressType(Utils.decodeStr(addressObject.optString("address_type")));
                                model.setPinCode(Utils.decodeStr(addressObject.optString("pin_code")));
                                model.setState(Utils.decodeStr(addressObject.optString("state")));
                                model.setCity(Utils.decodeStr(addressObject.optString("city")));
                                model.setLocalityId(Utils.decodeStr(addressObject.optString("localities_id")));
                                model.setLocalityName(Utils.decodeStr(addressObject.optString("locality_name")));
                                addressList.add(model);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (callerType == 1 || callerType == 2 || callerType == 3 || callerType == 4) {
                    status = response.optString("status");
                    status = Utils.decodeStr(status);
                }

            }
        }
    }


    public String getError() {
        return errorMessage;
    }

    /**
     * Returns null when the reply was an error or the type was not 0. Returns an empty list when
     * type 0 succeeded but had no usable addresses.
     */
    public ArrayList<AddressModel> getValue() {
        return addressList;
    }

    public String getStatus() {
        return status;
    }
}
