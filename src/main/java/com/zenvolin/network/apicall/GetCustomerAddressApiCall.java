/*
 * Asks the server for the current service user's saved addresses in one locality and maps each
 * entry to an AddressModel. getRequest reads the user id, device id and customer id from
 * SharedPreference and adds the locality given to the constructor. For a JSONObject reply,
 * populateFromResponse runs parseResponseCode, then parseData, which sets either errorMessage or
 * addressList. The superclass populateFromResponse is called afterwards for every response type,
 * and getError and getAddressList expose the result.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCustomerAddressApiCall extends BaseApiCall {
	private Context context;
	private String localityId;
	private String errorMessage;
	private ArrayList<AddressModel> addressList;


	public GetCustomerAddressApiCall(Context context, String localityId) {
		super(context);
		this.context = context;
		this.localityId = localityId;
	}

	@Override
	public void populateFromResponse(Object response) throws JSONException {
		if (response instanceof JSONObject) {
			parseResponseCode(response);
			JSONObject result = (JSONObject) response;
			parseData(result);
		}
		// Runs even when the response is not a JSONObject. It runs after parseData, so the
		// superclass step sees addressList already filled.
		super.populateFromResponse(response);
	}

	@Override
	public Object getRequest() {
		JSONObject postData = null;
		try {
			postData = new JSONObject();
			postData.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_CUSTOMER_ADDRESS_LIST"));
			postData.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
			postData.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));
			// customer_id is read from the Constants.SERVICE_USER_ID preference, a separate key
			// from the userId preference used for user_id.
			postData.put("customer_id", Utils.encodeStr(SharedPreference.getStringPreference(context, Constants.SERVICE_USER_ID))); //Service End User
			postData.put("localities_id", Utils.encodeStr(localityId));
			System.out.println("POST OBJECT ========:- " + postData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return postData;
	}

	private void parseData(JSONObject result) {
		System.out.println("Response =======:- " + result);
		if (result != null) {
			if (result.has("error_message")) {
				errorMessage = Utils.decodeStr(result.optString("error_message"));
			} else {
				// The list is created before parsing, so a reply without error_message gives a
				// non-null list even when no entries are read.
				addressList = new ArrayList<AddressModel>();
				// Any exception inside the loop is caught and printed. addressList then keeps the
				// entries added before the failure, and parseData never throws.
				try {
	                JSONArray addressArray = result.optJSONArray("customer_address_list");
	                for (int index = 0; index < addressArray.length(); index++) {
	                	JSONObject object = addressArray.optJSONObject(index);
	                	// Elements that are not JSON objects are skipped, so the list can be
	                	// shorter than the array.
	                	if (object != null) {
		                    AddressModel model = new AddressModel();
		                    model.setAddressId(Utils.decodeStr(object.optString("address_id")));
		                    model.setName(Utils.decodeStr(object.optString("name")));
		                    model.setContactNo(Utils.decodeStr(object.optString("mobile")));
		                    model.setAddress(Utils.decodeStr(object.optString("address")));
		                    model.setAddressType(Utils.decodeStr(object.optString("address_type")));
		                    model.setIsDefault(Utils.decodeStr(object.optString("is_default")));
		                    // Flags such as is_default, is_varified and wait_for_varify are stored
		                    // as decoded strings, not booleans.
		                    model.setIsVerified(Utils.decodeStr(object.optString("is_varified")));
		                    model.setCity(Utils.decodeStr(object.optString("city")));
		                    model.setState(Utils.decodeStr(object.optString("state")));
		                    model.setPinCode(Utils.decodeStr(object.optString("pin_code")));
		                    model.setLocalityId(Utils.decodeStr(object.optString("localities_id")));
		                    model.setLocalityName(Utils.decodeStr(object.optString("locality_name")));
		                    model.setWaitForVerified(Utils.decodeStr(object.optString("wait_for_varify")));
		                    addressList.add(model);
	                	}
	                }
	                
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	public String getError() {
		return errorMessage;
	}

	public ArrayList<AddressModel> getAddressList() {
		return addressList;
	}
}
