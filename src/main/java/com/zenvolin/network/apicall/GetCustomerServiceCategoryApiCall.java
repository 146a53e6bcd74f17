/*
 * Looks up the service categories under a main service for one locality, optionally narrowed by a
 * search key, and maps them to NinjaServiceModel objects. getRequest combines the user and device
 * ids from SharedPreference with the main service id, locality id and search key passed to the
 * constructor. populateFromResponse runs parseResponseCode then parseResponse, which sets either
 * errorMessage or serviceList. getError and getValue expose these results.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninja.models.NinjaServiceModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCustomerServiceCategoryApiCall extends BaseApiCall {
	private Context context;
	private String mainServiceId;
	private String localityId;
	private String searchKey;
	private String errorMessage;
	private ArrayList<NinjaServiceModel> serviceList;

	public GetCustomerServiceCategoryApiCall(Context context, String mainServiceId, String localityId, String searchKey) {
		super(context);
		this.context = context;
		this.mainServiceId = mainServiceId;
		this.localityId = localityId;
		this.searchKey = searchKey;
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
			// When error_message is present, serviceList is not touched and stays null on a fresh
			// instance.
			if (result.has("error_message")) {
				errorMessage = Utils.decodeStr(result.optString("error_message"));
			} else {
				JSONArray serviceArray = result.optJSONArray("service_category");
				// The list exists before the loop, so a reply without service_category gives an
				// empty list.
				serviceList = new ArrayList<NinjaServiceModel>();

                // The null check sits in the loop condition, so a missing array ends the loop
                // before any element is read.
                for (int index = 0; serviceArray != null && index < serviceArray.length(); index++) {
                    JSONObject jsonObject = serviceArray.optJSONObject(index);
                    NinjaServiceModel model = new NinjaServiceModel();
                    model.setId(Utils.decodeStr(jsonObject.optString("services_category_id")));
                    model.setName(Utils.decodeStr(jsonObject.optString("name")));
                    model.setDescription(Utils.decodeStr(jsonObject.optString("description")));
                    model.setImage(Utils.decodeStr(jsonObject.optString("image")));
                    model.setIsActive(Utils.decodeStr(jsonObject.optString("is_active")));
                    serviceList.add(model);
                }
			}
		}
	}

	@Override
	public Object getRequest() {
		JSONObject getJsonObject = null;

		try {
			getJsonObject = new JSONObject();
			getJsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_GET_SERVICES_CATEGORY_LOCALITIES"));
			getJsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
			getJsonObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));
			getJsonObject.put("localities_id", Utils.encodeStr(localityId));
			getJsonObject.put("main_services_id", Utils.encodeStr(mainServiceId));
			getJsonObject.put("serach", Utils.encodeStr(searchKey));
			System.out.println("POST OBJECT ========:- " + getJsonObject);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return getJsonObject;
	}

	public String getError() {
		return errorMessage;
	}

	public ArrayList<NinjaServiceModel> getValue() {
		return serviceList;
	}
}
