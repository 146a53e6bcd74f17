/*
 * Sends a GET_RSA_KEY request for an order and an access code, and reads back an RSA key together
 * with payment gateway settings. On a JSONObject reply without error_message, parseResponse stores
 * the key in this object. It also writes the transaction, redirect and cancel URLs, the access
 * code and the working key into static fields of CCAvenueConstant. Those fields are shared with
 * any other code that reads them. getRSAKey returns null until such a reply arrives.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ccavenuepayment.utility.CCAvenueConstant;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetRSAKeyApiCall extends BaseApiCall {

    private Context context;
    private String orderId;
    private String accessCode;
    private String errorMessage;
    private String rsaKey;

    /**
     * The argument order is the access code first and then the order id.
     */
    public GetRSAKeyApiCall(Context context, String accessCode, String orderId) {
        super(context);
        this.context = context;
        this.orderId = orderId;
        this.accessCode = accessCode;
    }

    /**
     * A reply that is not a JSONObject is ignored, so the key, the error and the static settings
     * keep their previous values.
     */
    public void populateFromResponse(Object responseObj) throws JSONException {
        if (responseObj instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) responseObj;
            parseResponseCode(responseObj);
            parseResponse(jsonObject);
        }
    }

    private void parseResponse(JSONObject responseObj) throws JSONException {
        if (responseObj != null) {
            // An error_message key skips both the RSA key and the gateway settings.
            if (responseObj.has("error_message")) {
                errorMessage = Utils.decodeStr(responseObj.optString("error_message"));
            } else {
                // The key is stored before the gateway block, so it is kept even when
                // ccAvenue_keys is missing or that block fails.
                rsaKey = Utils.decodeStr(responseObj.optString("rsa_key"));

                try {
                    JSONObject optJSONObject = responseObj.optJSONObject("ccAvenue_keys");
                    // If ccAvenue_keys is missing, the static settings keep their earlier values.
                    // If it is present, all five are overwritten in order, and missing keys still
                    // pass through decodeStr.
                    if (optJSONObject != null) {
                        CCAvenueConstant.TRANS_URL = Utils.decodeStr(optJSONObject.optString("transaction_url"));
                        CCAvenueConstant.accessCode = Utils.decodeStr(optJSONObject.optString("access_key"));
                        CCAvenueConstant.workingKey = Utils.decodeStr(optJSONObject.optString("working_key"));
                        CCAvenueConstant.redirectUrl = Utils.decodeStr(optJSONObject.optString("redirect_url"));
                        CCAvenueConstant.cancelUrl = Utils.decodeStr(optJSONObject.optString("cancel_url"));
                    }
                } catch (Exception e) {
                    // A failure part-way leaves the static fields before it updated and the rest
                    // unchanged.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("GET_RSA_KEY"));
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            jsonObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));
            // Sends the access code given to the constructor, not the static
            // CCAvenueConstant.accessCode value that parseResponse may have written.
            jsonObject.put("access_code", Utils.encodeStr(accessCode));
            jsonObject.put("order_id", Utils.encodeStr(orderId));
            System.out.println("POST OBJECT ========:- " + jsonObject);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsonObject;
    }

    public String getError() {
        return errorMessage;
    }

    /**
     * Returns the decoded key, or null until a reply without error_message has been parsed.
     */
    public String getRSAKey() {
        return rsaKey;
    }
}
