/*
 * Requests the kin records of one customer and maps each entry to a KinModel. The customer id
 * comes from the constructor argument, while the user id and device id are read from stored
 * preferences. populateFromResponse runs parseResponseCode, then parseData, then the superclass
 * populateFromResponse. parseData fills either errorMessage or kinList, which getError and
 * getValue return.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninjaservice.model.KinModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCustomerKinListApiCall extends BaseApiCall {
	private Context context;
	private String customerId;
	private String errorMessage;
	private ArrayList<KinModel> kinList;


	public GetCustomerKinListApiCall(Context context, String customerId) {
		super(context);
		this.context = context;
		this.customerId = customerId;
	}

	@Override
	public void populateFromResponse(Object response) throws JSONException {
		if (response instanceof JSONObject) {
			parseResponseCode(response);
			JSONObject result = (JSONObject) response;
			parseData(result);
		}
		// Called for every response, including ones that are not JSONObjects, and only after
		// parsing.
		super.populateFromResponse(response);
	}

	@Override
	public Object getRequest() {
		JSONObject postData = null;
		try {
			postData = new JSONObject();
			postData.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_CUSTOMER_KIN_LISTS"));
			postData.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
			postData.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));
			// Unlike the address call, which reads the customer id from a preference, this call
			// sends the id given to the constructor.
			postData.put("customer_id", Utils.encodeStr(customerId)); //Service User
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
				// Reset to an empty list before parsing, so a reply without error_message gives a
				// non-null list even when no entries are read.
				kinList = new ArrayList<KinModel>();
				// Exceptions in the loop are caught and printed. kinList then holds the entries
				// read so far, and the method returns normally.
				try {
	                JSONArray addressArray = result.optJSONArray("customer_kin_list");
	                for (int index = 0; index < addressArray.length(); index++) {
	                	JSONObject object = addressArray.optJSONObject(index);
	                	// Elements that are not JSON objects are skipped.
	                	if (object != null) {
	                		KinModel model = new KinModel();
		                    model.setId(Utils.decodeStr(object.optString("id")));
		                    model.setName(Utils.decodeStr(object.optString("name")));
		                    model.setGender(Utils.decodeStr(object.optString("gender")));
		                    model.setMobile(Utils.decodeStr(object.optString("mobile")));
		                    model.setEmail(Utils.decodeStr(object.optString("email")));
		                    model.setAddress(Utils.decodeStr(object.optString("address")));
		                    model.setRelation(Utils.decodeStr(object.optString("relation")));
		                    model.setIsActive(Utils.decodeStr(object.optString("is_active")));
		                    kinList.add(model);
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

	public ArrayList<KinModel> getValue() {
		return kinList;
	}
}
