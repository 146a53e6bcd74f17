/*
 * Requests a wallet top-up of a given amount and, on success, reads back the order id, the
 * CCAvenue payment keys and an optional billing address. The user id is read from preferences
 * once, in the constructor, so the request uses the id stored at construction time.
 * populateFromResponse lets BaseApiCall record the error code and description before parseResponse
 * fills this object's fields. The payment keys are written into static fields of CCAvenueConstant.
 * They are therefore shared with any code that reads those constants later, and each response
 * carrying keys overwrites them.
 */
package com.zenvolin.network.apicall;

import android.content.Context;
import android.util.Log;

import com.zenvolin.ccavenuepayment.utility.CCAvenueConstant;
import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddWalletMoneyApiCall extends BaseApiCall{

    private Context context;
    private String userId;
    private String amount;
    private String orderId;
    /**
     * Stays null when the response has no address object or carries an error_message.
     */
    private AddressModel billingAddress;
    private String errorMessage;

    public AddWalletMoneyApiCall(Context context, String amount){
        super(context);


        this.context = context;

        userId = SharedPreference.getStringPreference(context,"userId");
        this.amount = amount;

    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            JSONObject responseJSON = (JSONObject) response;

            parseResponseCode(response);

            parseResponse(responseJSON);
        }
    }

    private void parseResponse(JSONObject responseJSON) throws JSONException {
        System.out.println("Response =======:- "+responseJSON);
        if (responseJSON == null)
            return;

        // When an error_message key is present, none of orderId, the payment keys or the address
        // is touched.
        if (responseJSON.has("error_message")) {
            errorMessage = Utils.decodeStr(responseJSON.optString("error_message"));
        } else {
            Log.d("Response",responseJSON.toString());

            // The order id is read from the nested wallet object. This line sits before the try
            // block, so an exception here is not caught by it, and neither the keys nor the
            // address are read.
            orderId = Utils.decodeStr(responseJSON.optJSONObject("wallet").optString("order_id"));
            try {
                JSONObject ccAvenueKeyJSON = responseJSON.optJSONObject("ccAvenue_keys");
                // The static keys change only when ccAvenue_keys is present; otherwise the values
                // from an earlier response remain in place.
                if (ccAvenueKeyJSON != null) {
                    CCAvenueConstant.TRANS_URL = Utils.decodeStr(ccAvenueKeyJSON.optString("transaction_url"));
                    CCAvenueConstant.accessCode = Utils.decodeStr(ccAvenueKeyJSON.optString("access_key"));
                    CCAvenueConstant.workingKey = Utils.decodeStr(ccAvenueKeyJSON.optString("working_key"));
                    CCAvenueConstant.redirectUrl = Utils.decodeStr(ccAvenueKeyJSON.optString("redirect_url"));
                    CCAvenueConstant.cancelUrl = Utils.decodeStr(ccAvenueKeyJSON.optString("cancel_url"));
                }

                JSONObject addressJSON = responseJSON.optJSONObject("address");
                if (addressJSON != null){
                    billingAddress = new AddressModel();
                    billingAddress.setAddressId(Utils.decodeStr(addressJSON.optString("address_id")));
                    billingAddress.setName(Utils.decodeStr(addressJSON.optString("name")));
                    billingAddress.setContactNo(Utils.decodeStr(addressJSON.optString("contact_no")));
                    billingAddress.setAddress(Utils.decodeStr(addressJSON.optString("address")));
                    billingAddress.setAddressType(Utils.decodeStr(addressJSON.optString("address_type")));
                    billingAddress.setCity(Utils.decodeStr(addressJSON.optString("city")));
                    billingAddress.setState(Utils.decodeStr(addressJSON.optString("state")));
                    billingAddress.setLocalityId(Utils.decodeStr(addressJSON.optString("localities_id")));
                    billingAddress.setPinCode(Utils.decodeStr(addressJSON.optString("pin_code")));
                    billingAddress.setLocalityName(Utils.decodeStr(addressJSON.optString("locality_name")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public Object getRequest() {
        JSONObject postOBJECT = null;

        try {

            postOBJECT = new JSONObject();
            postOBJECT.put("REQUEST_TYPE_SENT", Utils.encodeStr("ADD_WALLET_MONEY"));
            postOBJECT.put("user_id", Utils.encodeStr(userId));
            // The amount string is sent exactly as passed in; no parsing or range check happens
            // here.
            postOBJECT.put("total_amount", Utils.encodeStr(amount));
            // flag and order_flag hold the same fixed values in every top-up request.
            postOBJECT.put("flag", Utils.encodeStr("add"));
            postOBJECT.put("order_flag", Utils.encodeStr("full_pay"));

            System.out.println("POST OBJECT =======:- "+postOBJECT);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return postOBJECT;
    }

    public String getError() {
        return errorMessage;
    }

    public String getOrderId(){
        return orderId;
    }

    public AddressModel getBillingAddress(){
        return billingAddress;
    }

}
