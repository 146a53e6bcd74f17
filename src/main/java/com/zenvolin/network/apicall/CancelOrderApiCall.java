/*
 * Cancels an order. getRequest reads the user id and device id from preferences at the moment it
 * is called and sends them with the order id and payment mode under USER_CANCEL_ORDER. The reply
 * is parsed into either an error message or a status string, read through getError and getValue,
 * after the base class's parseResponseCode has seen it.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelOrderApiCall extends BaseApiCall {
    private Context context;
    private String paymentMode, orderId;
    private String errorMessage;
    private String status;

    /**
     * The arguments come in the order orderId, then paymentMode. Both are stored unchanged and
     * encoded only when the request is built.
     */
    public CancelOrderApiCall(Context context, String orderId, String paymentMode) {
        super(context);
        this.context = context;
        this.orderId = orderId;
        this.paymentMode = paymentMode;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response;
            super.parseResponseCode(response);
            parseResponse(jsonObject);
        }
    }

    private void parseResponse(JSONObject response) throws JSONException {
        System.out.println("Response =======:- " + response);
        if (response != null) {
            // An error reply leaves status as it was, null on a fresh instance, so callers check
            // getError before relying on getValue.
            if (response.has("error_message")) {
                errorMessage = Utils.decodeStr(response.optString("error_message"));
            } else {
                status = Utils.decodeStr(response.optString("status"));
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_CANCEL_ORDER"));
            // Because preferences are read here rather than in the constructor, a user or device
            // id saved after construction is still picked up, provided it is saved before
            // getRequest runs.
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            jsonObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));
            jsonObject.put("order_id", Utils.encodeStr(orderId));
            jsonObject.put("payment_mode", Utils.encodeStr(paymentMode));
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
