/*
 * Validates a coupon against an order amount. getRequest builds a COUPON_VALIDATION request from
 * the stored user id, the coupon id and the pre-discount amount, and the reply is read into fields
 * that the getters expose. populateFromResponse runs the inherited parseResponseCode before
 * parseData, then hands the response to the base class, so the getters hold values only after a
 * JSONObject response has been parsed. A reply carrying error_message fills only the error field
 * and leaves the status, message, discount and coupon code null.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponValidateApiCall extends BaseApiCall {

    private final String amount;
    private String status;
    private String message;
    private String discountAmount;
    private String couponCode;
    private String couponId;

    private String errorMessage;
    private final Context context;

    /**
     * amount is kept as text and sent unchanged as before_discount_amount; the coupon code is not
     * supplied here and is only learned from the reply.
     */
    public CouponValidateApiCall(Context context, String couponId, String amount) {
        super(context);
        this.context = context;
        this.couponId = couponId;
        this.amount =amount;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {

        if (response instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response;
            parseResponseCode(response);
            parseData(jsonObject);
        }
        // Unlike the parse steps above, this call to the base class runs for every response type,
        // including one that is not a JSONObject.
        super.populateFromResponse(response);
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("COUPON_VALIDATION"));
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            jsonObject.put("device_type", Utils.encodeStr("1"));
            jsonObject.put("before_discount_amount", Utils.encodeStr(amount));
            jsonObject.put("coupon_id", Utils.encodeStr(couponId));


        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("POST OBJECT ========:- " + jsonObject);
        return jsonObject;
    }

    private void parseData(JSONObject response) {

        System.out.println("Response =======:- " + response);

        if (response != null) {
            // The presence of the error_message key alone picks the branch; in the other branch
            // optString yields an empty string for any missing key, and that empty string is what
            // goes to decodeStr.
            if (response.has("error_message")) {
                errorMessage = Utils.decodeStr(response.optString("error_message"));
            } else {
                status = Utils.decodeStr(response.optString("status"));
                message = Utils.decodeStr(response.optString("message"));
                discountAmount = Utils.decodeStr(response.optString("discounted_amount"));
                couponCode = Utils.decodeStr(response.optString("coupon_code"));
            }
        }

    }

    public String getError() {
        return errorMessage;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getCouponCode() {
        return couponCode;
    }
}
