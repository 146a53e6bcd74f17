/*
 * Fetches the user's wham participations grouped by date, starting from lastDate and filtered by
 * type, and flattens them into one list of WhamModel. populateFromResponse runs parseResponseCode
 * and then parseResponse. Each record carries a date and a whams array, and every wham becomes one
 * model that also holds its record's date. getValue returns that list, which is empty rather than
 * null until records are parsed.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.WhamModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PastWorkoutHistoryApiCall extends BaseApiCall {
	private String errorMessage;
	private String lastDate,userId,type;
	private ArrayList<WhamModel> recordList;
	private Context context;

	public PastWorkoutHistoryApiCall(Context context,String userId,
									 String lastDate,String type) {
		super(context);
		this.context = context;
		this.userId = userId;
		this.lastDate = lastDate;
		this.type = type;
		// Created once here, so parsing a second response on the same instance appends to the
		// earlier entries instead of replacing them.
		recordList = new ArrayList<>();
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
			if (jsonObject.has("error_message")) {
				errorMessage = Utils.decodeStr(jsonObject
						.optString("error_message"));
			} else {
				JSONArray recordArray = jsonObject.optJSONArray("records");
				// The null test in the loop condition means a missing records array simply adds
				// nothing.
				for(int k=0;recordArray != null && k<recordArray.length();k++) {
					JSONObject dateObject = recordArray.optJSONObject(k);
					String date = Utils.decodeStr(dateObject.optString("date"));

					JSONArray whamArray = dateObject.optJSONArray("whams");

					for (int i = 0; whamArray != null && i < whamArray.length(); i++) {
						// getJSONObject throws JSONException on an entry that is not a JSON
						// object, and parseResponse lets it propagate out of populateFromResponse;
						// entries added before it stay in the list.
						JSONObject whamObject = whamArray.getJSONObject(i);
						String whamId = Utils.decodeStr(whamObject.optString("wham_id"));
						String whamName = Utils.decodeStr(whamObject.optString("name"));
						String whamTitle = Utils.decodeStr(whamObject.optString("title"));
						String distance = Utils.decodeStr(whamObject.optString("distance_covered"));
						String totalAmount = Utils.decodeStr(whamObject.optString("total_amount"));
						String time = Utils.decodeStr(whamObject.optString("time_taken"));

						// The enclosing record's date is copied into each of its whams; for
						// example, a record holding two whams yields two models with the same
						// date. Only the id, name, title, time, distance, date and total amount
						// come from the response, and every other argument is an empty string.
						recordList.add(new WhamModel(whamId, whamName, whamTitle, "",
								"", "", "", "", "", "",
								time, distance, date, totalAmount, "",
								"", "", ""));

					}
				}
			}
		}
	}

	@Override
	public Object getRequest() {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("REQUEST_TYPE_SENT",
					Utils.encodeStr("WHAM_GET_DATE_WISE_WHAM_PARTICIPATIONS"));
			jsonObject.put("user_id", Utils.encodeStr(userId));
			// Sent exactly as given; choosing the next lastDate for further pages is left to the
			// caller.
			jsonObject.put("last_date", Utils.encodeStr(lastDate));
			jsonObject.put("type", Utils.encodeStr(type));

			System.out.println("POST OBJECT =======:- " + jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	public String getError() {
		return errorMessage;
	}

	public ArrayList<WhamModel> getValue() {
		return recordList;
	}
}
