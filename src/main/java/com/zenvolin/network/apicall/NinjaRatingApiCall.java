/*
 * Sends a rating and comment for an order in one of two directions and records the server's status
 * or error. The callerType string chooses the request: customer-to-provider adds
 * service_provider_id, and provider-to-customer adds customer_id and kin_report. Both share
 * user_id from SharedPreference plus description, order_id and rating. populateFromResponse runs
 * parseResponseCode and then parseResponse, which fills either errorMessage or status.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class NinjaRatingApiCall extends BaseApiCall {
	private String errorMessage;
	private Context context;
	/**
	 * Read only in the provider-to-customer request; the customer-to-provider request ignores it.
	 */
	private String customerId;
	/**
	 * Read only in the customer-to-provider request.
	 */
	private String serviceProviderId;
	private String comment;
	private String rating;
	private String orderId;
	private String status;
	/**
	 * Sent as kin_report only with the provider-to-customer request; ignored otherwise.
	 */
	private String kinReportMsg;
	private String callerType;
        // callerType = NJ_CUSTOMER_RATING_TO_SERVICES_PROVIDER
        // callerType = NJ_SERVICES_PROVIDER_RATING_TO_CUSTOMER

	public NinjaRatingApiCall(Context context,String orderId, String comment, String rating,
								String callerType,String customerId, String serviceProviderId,
								String kinReportMsg) {
		super(context);
		this.context = context;
		this.customerId = customerId;
		this.serviceProviderId = serviceProviderId;
		this.orderId = orderId;
		this.comment = comment;
		this.rating = rating;
		this.kinReportMsg = kinReportMsg;
		this.callerType = callerType;
	}

	@Override
	public void populateFromResponse(Object response) throws JSONException {
		if (response instanceof JSONObject) {
			JSONObject jresponse = (JSONObject) response;
			parseResponseCode(response);
			parseResponse(jresponse);
		}
	}

	private void parseResponse(JSONObject jsonObject) throws JSONException {
		System.out.println("Response =======:- " + jsonObject);
		if (jsonObject != null) {
			// When error_message is present, status keeps its previous value, which is null on a
			// fresh instance.
			if (jsonObject.has("error_message")) {
				errorMessage = Utils.decodeStr(jsonObject
						.optString("error_message"));
			} else {
				status = Utils.decodeStr(jsonObject.optString("status"));
			}
		}
	}

	@Override
	public Object getRequest() {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			// Exact, case-sensitive match; with any other callerType neither branch runs, and the
			// object carries only the shared keys added below.
			if(callerType.equals("NJ_CUSTOMER_RATING_TO_SERVICES_PROVIDER")){
				jsonObject.put("REQUEST_TYPE_SENT",
						Utils.encodeStr("NJ_CUSTOMER_RATING_TO_SERVICES_PROVIDER"));
				jsonObject.put("service_provider_id", Utils.encodeStr(serviceProviderId));
			}else if(callerType.equals("NJ_SERVICES_PROVIDER_RATING_TO_CUSTOMER")){
				jsonObject.put("REQUEST_TYPE_SENT",
						Utils.encodeStr("NJ_SERVICES_PROVIDER_RATING_TO_CUSTOMER"));
				jsonObject.put("customer_id", Utils.encodeStr(customerId));
				jsonObject.put("kin_report", Utils.encodeStr(kinReportMsg));
			}
			// The rater's id comes from the stored userId preference rather than from the
			// constructor, unlike customerId and serviceProviderId.
			jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context,
					"userId")));

			jsonObject.put("description", Utils.encodeStr(comment));
			jsonObject.put("order_id", Utils.encodeStr(orderId));
			jsonObject.put("rating", Utils.encodeStr(rating));

			System.out.println("POST OBJECT ========:- " + jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	public String getError() {
		return errorMessage;
	}

	public String getStatus() {
		return status;
	}

}
