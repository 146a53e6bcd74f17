/*
 * Requests one page of the user's order history and turns the returned orders array into
 * MyOrderModel objects. getRequest sends the user id and device id read from SharedPreference,
 * along with the offset and orderType given to the constructor. populateFromResponse runs
 * parseResponseCode, then parseData, then the base handler. parseData sets either errorMessage or
 * a fresh myOrderList, so getValue returns null before a parse and also when the server sent an
 * error_message.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninja.models.MyOrderModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderApiCall extends BaseApiCall {

	private Context context;
	/**
	 * Sent as text for paging; this class neither computes nor advances it, so the caller supplies
	 * each page's value.
	 */
	private String offset;
	private ArrayList<MyOrderModel> myOrderList;
	private String errorMessage;
	private String orderType;

	public MyOrderApiCall(Context context, String offset, String orderType) {
		super (context);
		this.context = context;
		this.offset = offset;
		this.orderType = orderType;
	}

	@Override
	public void populateFromResponse(Object response) throws JSONException {
		if (response instanceof JSONObject) {
			JSONObject jresponse = (JSONObject) response;
			parseResponseCode(response);
			parseData(jresponse);
		}
		super.populateFromResponse(response);
	}

	@Override
	public Object getRequest() {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("REQUEST_TYPE_SENT",
					Utils.encodeStr("GET_USER_ORDER_HISTORY"));
			jsonObject.put("user_id", Utils.encodeStr(SharedPreference
					.getStringPreference(context, "userId")));
			jsonObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context,
					"device_id")));
			jsonObject.put("offset", Utils.encodeStr(offset));
			jsonObject.put("order_type", Utils.encodeStr(orderType));

			System.out.println("POST OBJECT ========:- " + jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	private void parseData(JSONObject jsonObject) {
		System.out.println("Response =======:- " + jsonObject);
		if (jsonObject != null) {
			if (jsonObject.has("error_message")) {
				errorMessage = Utils.decodeStr(jsonObject
						.optString("error_message"));
			} else {
				// A new list replaces any earlier one, so parsing a second response on the same
				// instance drops the first response's orders.
				myOrderList = new ArrayList<>();
				JSONArray orderArray = null;
				try {
					orderArray = jsonObject.optJSONArray("orders");
					for (int i = 0; i < orderArray.length(); i++) {
						JSONObject orderObject = orderArray.optJSONObject(i);
						// optJSONObject returns null for an entry that is not a JSON object, so
						// such entries are skipped instead of becoming empty models.
						if (orderObject != null) {
							MyOrderModel orderModel = new MyOrderModel();
							// Every field is stored as decoded text; no numeric or date conversion
							// happens here, so totals and timestamps reach the model as strings.
							orderModel.setOrderId(Utils.decodeStr(orderObject.optString("order_id")));
							orderModel.setTotalItem(Utils.decodeStr(orderObject.optString("total_no_of_items")));
							orderModel.setTotalAmount(Utils.decodeStr(orderObject.optString("total_amount")));
							orderModel.setStatusOfOrder(Utils.decodeStr(orderObject.optString("status_of_order")));
							orderModel.setDeliveredAt(Utils.decodeStr(orderObject.optString("delivered_at")));
							orderModel.setIsActive(Utils.decodeStr(orderObject.optString("is_active")));
							orderModel.setCreatedAt(Utils.decodeStr(orderObject.optString("created_at")));
							orderModel.setOrderMenu(Utils.decodeStr(orderObject.optString("order_menu")));
							orderModel.setPaymentMode(Utils.decodeStr(orderObject.optString("payment_mode")));
							orderModel.setDeliveryByTime(Utils.decodeStr(orderObject.optString("deliver_by_time")));
							orderModel.setDeliveryByDate(Utils.decodeStr(orderObject.optString("deliver_by_date")));
							myOrderList.add(orderModel);
						}
					}
				} catch (Exception e) {
					// Any exception ends the loop; orders added before it stay in the list and the
					// remaining entries are dropped.
					e.printStackTrace();
				}
			}
		}
	}

	public String getError() {
		return errorMessage;
	}

	public ArrayList<MyOrderModel> getValue() {
		return myOrderList;
	}
}
