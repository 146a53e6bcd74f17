/*
 * Loads the services of one category and locality, optionally narrowed by a search key, main
 * service type and sub-category filter, and also reads the filter choices for that category.
 * getRequest sends these values together with the user and device ids from SharedPreference.
 * populateFromResponse runs parseResponseCode then parseResponse. On success, parseResponse fills
 * two lists from two arrays of the same reply: services becomes ServiceModel objects and
 * filter_category becomes ServiceFilterModel objects. getValue and getServiceFilterList return
 * these lists, and getError returns the message when the reply carried error_message instead.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninjaservice.model.ServiceFilterModel;
import com.zenvolin.ninjaservice.model.ServiceModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCustomerServicesApiCall extends BaseApiCall {
	private Context context;
	private String serviceCategoryId;
	private String localityId;
	private String searchKey;
	private String errorMessage;
	private ArrayList<ServiceModel> serviceList;
	/**
	 * Sent as nj_type in the request.
	 */
	private String mainServiceTypeId;
	/**
	 * Sent as filter_sub_category_id in the request.
	 */
	private String filterId;
	private ArrayList<ServiceFilterModel> serviceFilterList;

	public GetCustomerServicesApiCall(Context context, String serviceCategoryId, String localityId, String searchKey, String mainServiceTypeId, String filterId) {
		super(context);
		this.context = context;
		this.serviceCategoryId = serviceCategoryId;
		this.localityId = localityId;
		this.searchKey = searchKey;
		this.mainServiceTypeId = mainServiceTypeId;
		this.filterId = filterId;
	}

	@Override
	public void populateFromResponse(Object response) throws JSONException {
		if (response instanceof JSONObject) {
			JSONObject mResult = (JSONObject) response;
			parseResponseCode(response);
			parseResponse(mResult);
		}
	}

	private void parseResponse(JSONObject result) throws JSONException {
		System.out.println("Response =======:- " + result);
		if (result != null) {
			// When error_message is present neither list is created, so both getters return null
			// on a fresh instance.
			if (result.has("error_message")) {
				errorMessage = Utils.decodeStr(result.optString("error_message"));
			} else {
				JSONArray serviceArray = result.optJSONArray("services");
				// The two lists are built independently, so a missing services array leaves
				// serviceList empty while the filters are still read.
				serviceList = new ArrayList<ServiceModel>();
                for (int index = 0; serviceArray != null && index < serviceArray.length(); index++) {
                    JSONObject jsonObject = serviceArray.optJSONObject(index);
                    ServiceModel model = new ServiceModel();
                    model.setServiceId(Utils.decodeStr(jsonObject.optString("service_id")));
                    model.setName(Utils.decodeStr(jsonObject.optString("name")));
                    model.setDescription(Utils.decodeStr(jsonObject.optString("desciptions")));
                    model.setImage(Utils.decodeStr(jsonObject.optString("image")));
                    // amount and extra_charge_amount are decoded and then turned into floats with
                    // Utils.strToFloat, while charge_rate, tag and extra_message stay strings.
                    model.setAmount(Utils.strToFloat(Utils.decodeStr(jsonObject.optString("amount"))));
                    model.setExtraCharge(Utils.strToFloat(Utils.decodeStr(jsonObject.optString("extra_charge_amount"))));
                    model.setChargeRateType(Utils.decodeStr(jsonObject.optString("charge_rate")));
                    model.setTag(Utils.decodeStr(jsonObject.optString("tag")));
                    model.setExtraChargeMessage(Utils.decodeStr(jsonObject.optString("extra_message")));
                    serviceList.add(model);
                }
                
                JSONArray filterArray = result.optJSONArray("filter_category");
                serviceFilterList = new ArrayList<ServiceFilterModel>();
                // Here the null check wraps the loop instead of sitting in its condition. Both
                // forms give an empty list when the array is absent.
                if (filterArray != null) {
	                for (int index = 0; index < filterArray.length(); index++) {
	                    JSONObject jsonObject = filterArray.optJSONObject(index);
	                    ServiceFilterModel model = new ServiceFilterModel();
	                    model.setId(Utils.decodeStr(jsonObject.optString("service_sub_category_id")));
	                    model.setName(Utils.decodeStr(jsonObject.optString("name")));
	                    serviceFilterList.add(model);
	                }
                }
			}
		}
	}

	@Override
	public Object getRequest() {
		JSONObject getJsonObject = null;

		try {
			getJsonObject = new JSONObject();
			getJsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_GET_SERVICES"));
			getJsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
			getJsonObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));
			getJsonObject.put("localities_id", Utils.encodeStr(localityId));
			getJsonObject.put("services_category_id", Utils.encodeStr(serviceCategoryId));
			getJsonObject.put("serach", Utils.encodeStr(searchKey));
			// mainServiceTypeId goes out under nj_type, the same field name the logs call uses for
			// its type.
			getJsonObject.put("nj_type", Utils.encodeStr(mainServiceTypeId));
			getJsonObject.put("filter_sub_category_id", Utils.encodeStr(filterId));
			System.out.println("POST OBJECT ========:- " + getJsonObject);
		} catch (JSONException e1) {
			// A JSONException leaves in the returned object only the fields put before the
			// failure.
			e1.printStackTrace();
		}
		return getJsonObject;
	}

	public String getError() {
		return errorMessage;
	}

	public ArrayList<ServiceModel> getValue() {
		return serviceList;
	}

	public ArrayList<ServiceFilterModel> getServiceFilterList() {
		return serviceFilterList;
	}
}
