/*
 * Records the user's participation in a wham with the given time and distance, and reports the
 * server's status. getRequest sends the ids, time and distance passed to the constructor, each
 * through Utils.encodeStr. populateFromResponse runs parseResponseCode and then parseResponse,
 * which fills either errorMessage or status, and getValue returns that status.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ParticipatesInWhamApiCall extends BaseApiCall {
	private String errorMessage;
	private String userId,whamId,whamGroupId;
	private Context context;
	/**
	 * Starts as "fail", so getValue returns "fail" before a response is parsed and also when the
	 * response carries error_message.
	 */
	private String status = "fail";
	/**
	 * Passed through as the caller's text; no units or formatting are applied here, and the same
	 * holds for time.
	 */
	private String distance;
	private String time;

	public ParticipatesInWhamApiCall(Context context,String userId,String whamId,
									 String time,String distance,String whamGroupId) {
		super(context);
		this.context = context;
		this.userId = userId;
		this.whamId = whamId;
		this.time = time;
		this.distance = distance;
		this.whamGroupId = whamGroupId;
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
			// An error_message takes priority, and status then keeps its earlier value.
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
			jsonObject.put("REQUEST_TYPE_SENT",
					Utils.encodeStr("WHAM_PARTICIPATE_IN_A_WHAM"));
			jsonObject.put("user_id", Utils.encodeStr(userId));
			jsonObject.put("wham_id", Utils.encodeStr(whamId));
			jsonObject.put("time", Utils.encodeStr(time));
			jsonObject.put("distance", Utils.encodeStr(distance));
			jsonObject.put("wham_group_id", Utils.encodeStr(whamGroupId));

			System.out.println("POST OBJECT ========:- " + jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	public String getError() {
		return errorMessage;
	}

	public String getValue() {
		return status;
	}
}
