/*
 * Sends a sign-out request for the stored user and keeps the status the server returns. getRequest
 * takes the user id from SharedPreference, a fixed device_type of "1" and the device token from
 * Constants. populateFromResponse runs parseResponseCode, then parseData, then the base handler,
 * and getStatus stays null until a response is parsed.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutApiCall extends BaseApiCall {
	private String status;
	private final Context context;

	public LogoutApiCall(Context context) {
		super(context);
		this.context = context;
	}
	public String getStatus(){
		return status;
	}	

	@Override
	public void populateFromResponse(Object response) throws JSONException {
		if (response instanceof JSONObject) {
			parseResponseCode(response);
			parseData(response.toString());
		}
		// The base handler runs for every response, including one that is not a JSONObject and so
		// skips the parsing above.
		super.populateFromResponse(response);
	}

	@Override
	public Object getRequest() {
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("REQUEST_TYPE_SENT",
					Utils.encodeStr("USER_SIGN_OUT"));
			jsonObject.put("user_id", Utils.encodeStr(SharedPreference
					.getStringPreference(context, "userId")));
			jsonObject.put("device_type", Utils.encodeStr("1"));
			jsonObject.put("device_token",
					Utils.encodeStr(Constants.DEVICE_TOKEN));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		System.out.println("POST OBJECT ========:- " + jsonObject);
		return jsonObject;
	}

	/**
	 * Re-parses the response's string form into a new JSONObject; a JSONException there is printed
	 * and leaves status unchanged.
	 */
	private void parseData(String jsonData) {
		System.out.println("Response =======:- " + jsonData);
		if (jsonData != null && !jsonData.isEmpty()) {
			try {
				JSONObject jObj = new JSONObject(jsonData);
				status = Utils.decodeStr(jObj.optString("status"));
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
