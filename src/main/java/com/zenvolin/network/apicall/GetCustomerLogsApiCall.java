/*
 * Fetches one page of the service user's booking log, either history or upcoming, and maps each
 * entry to a ServiceLogModel. callerType drives both ends of the call: getRequest sends it as
 * REQUEST_TYPE_SENT, and parseResponse uses it to choose which array of the reply to read, so the
 * two stay in step. Each request asks for 20 entries starting at the caller-supplied offset.
 * populateFromResponse runs parseResponseCode then parseResponse, and getError and getLogList
 * return the outcome.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninjaservice.model.ServiceLogModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCustomerLogsApiCall extends BaseApiCall {
	private Context context;
	private String errorMessage;
	private ArrayList<ServiceLogModel> logList;
	/**
	 * offset is passed through unchanged as the paging start. callerType must not be null, since
	 * equals is called on it.
	 */
	private String offset, callerType;
	private String njType;

	public GetCustomerLogsApiCall(Context context, String offset, String callerType, String njType) {
		super(context);
		this.context = context;
		this.offset = offset;
		this.callerType = callerType;
		this.njType = njType;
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
			if (result.has("error_message")) {
				errorMessage = Utils.decodeStr(result.optString("error_message"));
			} else {
				JSONArray serviceArray = null;
				// For example, "NJ_CUSTOMER_LOGS_HISTORY" reads service_history_list and
				// "NJ_CUSTOMER_LOGS_UPCOMING" reads service_upcoming_list. Any other callerType
				// leaves serviceArray null and yields an empty logList.
				if (callerType.equals("NJ_CUSTOMER_LOGS_HISTORY")) {
					serviceArray = result.optJSONArray("service_history_list");
				} else if (callerType.equals("NJ_CUSTOMER_LOGS_UPCOMING")) {
					serviceArray = result.optJSONArray("service_upcoming_list");
				}
				// Created after the array lookup but before the null check, so a reply without
				// error_message always gives a non-null list, empty if the expected array is
				// missing.
				logList = new ArrayList<ServiceLogModel>();
				if (serviceArray != null) {
	                for (int index = 0; index < serviceArray.length(); index++) {
	                    JSONObject jsonObject = serviceArray.optJSONObject(index);
	                    ServiceLogModel model = new ServiceLogModel();
	                    model.setBookingId(Utils.decodeStr(jsonObject.optString("booking_id")));
	                    model.setServiceName(Utils.decodeStr(jsonObject.optString("name")));
	                    model.setPaymentMode(Utils.decodeStr(jsonObject.optString("payment_mode")));
	                    // booking_status and total_amount are decoded and then converted with
	                    // Utils.strToInt and Utils.strToFloat, so the model holds numbers instead
	                    // of strings.
	                    model.setBookingStatus(Utils.strToInt(Utils.decodeStr(jsonObject.optString("booking_status"))));
	                    model.setTotalAmount(Utils.strToFloat(Utils.decodeStr(jsonObject.optString("total_amount"))));
	                    model.setStartDateTime(Utils.decodeStr(jsonObject.optString("service_start_date_time")));
	                    model.setEndDateTime(Utils.decodeStr(jsonObject.optString("service_end_date_time")));
	                    model.setIsFeedbackAdded(Utils.decodeStr(jsonObject.optString("is_feedback_added")));
	                    
	                    logList.add(model);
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
			// With a callerType that matches neither name, no REQUEST_TYPE_SENT is added, but the
			// rest of the request is still built.
			if (callerType.equals("NJ_CUSTOMER_LOGS_HISTORY")) {
				getJsonObject.put("REQUEST_TYPE_SENT",
						Utils.encodeStr("NJ_CUSTOMER_LOGS_HISTORY"));
			} else if (callerType.equals("NJ_CUSTOMER_LOGS_UPCOMING")) {
				getJsonObject.put("REQUEST_TYPE_SENT",
						Utils.encodeStr("NJ_CUSTOMER_LOGS_UPCOMING"));
			}
			getJsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
			getJsonObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));
			getJsonObject.put("customer_id", Utils.encodeStr(SharedPreference.getStringPreference(context, Constants.SERVICE_USER_ID)));
			// The page size is fixed here at 20 and is encoded like every other field.
			getJsonObject.put("limit", Utils.encodeStr("20"));
			getJsonObject.put("offset", Utils.encodeStr(offset));
			getJsonObject.put("nj_type", Utils.encodeStr(njType));
			System.out.println("POST OBJECT ========:- " + getJsonObject);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return getJsonObject;
	}

	public String getError() {
		return errorMessage;
	}

	public ArrayList<ServiceLogModel> getLogList() {
		return logList;
	}
}
