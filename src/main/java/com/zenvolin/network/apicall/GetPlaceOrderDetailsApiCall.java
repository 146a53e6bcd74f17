/*
 * Places an order from the current cart and reads back either payment gateway details or the
 * reasons the order was refused. The constructor takes a snapshot of the cart from CartUtils, both
 * the product values and the item counter, together with the caller's delivery, payment, tax,
 * coupon and wallet choices. getRequest reads the user and device ids from SharedPreference at
 * call time and builds the encoded order payload. populateFromResponse turns the reply into one of
 * three outcomes: an error message, a PlaceOrderDetailsModel when statusCode is "1", or a failure
 * message with per-variant available quantities.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninja.models.ChangeVariantCount;
import com.zenvolin.ninja.models.PlaceOrderDetailsModel;
import com.zenvolin.ninja.models.ProductModel;
import com.zenvolin.ninja.models.TaxModel;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPlaceOrderDetailsApiCall extends BaseApiCall {

    private String errorMessage;
    private PlaceOrderDetailsModel placeOrderDetailsModel;
    /**
     * Starts as an empty string, so getOrderFailedMessage never returns null. After an error reply
     * or a successful order it is still empty.
     */
    private String orderFailedMessage = "";
    /**
     * Starts empty, and an error_message reply leaves it empty, so callers comparing it with "1"
     * see a failure until a status is parsed.
     */
    private String orderStatus = "";
    /**
     * Null until a reply arrives with a status other than "1".
     */
    private ArrayList<ChangeVariantCount> variantList;

    private Context context;

    private String deliveryAddressId;
    private String deliveryTimeSlotId;
    private String paymentMode;
    private ArrayList<ProductModel> productList;
    private float totalAmount;
    private int totalItem;
    private String deliveryDate;
    private ArrayList<TaxModel> taxList;
    private String couponId;
    private String discountAmount;
    private String localityId;
    private boolean isByWallet;

    public GetPlaceOrderDetailsApiCall(Context context, String deliveryAddressId, String deliveryTimeSlotId,
                                       String paymentMode, String deliveryDate, float totalAmount,
                                       ArrayList<TaxModel> taxList, String couponId, String discountAmount, String localityId, boolean isByWallet) {
        super(context);
        this.context = context;
        this.deliveryAddressId = deliveryAddressId;
        this.deliveryTimeSlotId = deliveryTimeSlotId;
        this.paymentMode = paymentMode;
        this.isByWallet = isByWallet;
        // Copies the map's values into a new list, so items added to or removed from the cart
        // later do not change this request. The ProductModel objects are still shared, so a later
        // change to one of them does show up. totalItem is read from cartCounter at the same
        // moment.
        productList = new ArrayList<>(CartUtils.cartHashMap.values());
        this.totalAmount = totalAmount;
        this.totalItem = CartUtils.cartCounter;
        this.deliveryDate = deliveryDate;
        this.taxList = taxList;
        this.couponId = couponId;
        this.discountAmount = discountAmount;
        this.localityId = localityId;
    }

    @Override
    public void populateFromResponse(Object responseObject) throws JSONException {
        if (responseObject instanceof JSONObject)
        {
            JSONObject response = (JSONObject)responseObject;

            parseResponseCode(responseObject);
            parseResponse(response);
        }
    }

    private void parseResponse(JSONObject response) throws JSONException {
        if (response != null)
        {
            if (response.has("error_message"))
            {
                errorMessage = Utils.decodeStr(response.optString("error_message"));
            }
            else
            {
                orderStatus = Utils.decodeStr(response.optString("statusCode"));
                // The status is compared as a string, so "0", "" or any value other than exactly
                // "1" takes the failure branch.
                if(orderStatus.equals("1"))
                {
                    // The order object supplies every field except currency and language, which
                    // are fixed to "INR" and "EN" rather than read from the reply.
                    JSONObject jsonObject = response.optJSONObject("order");

                    placeOrderDetailsModel = new PlaceOrderDetailsModel();
                    placeOrderDetailsModel.setOrderId(Utils.decodeStr(jsonObject.optString("order_id")));
                    placeOrderDetailsModel.setAmount(Utils.decodeStr(jsonObject.optString("total_amount")));
                    placeOrderDetailsModel.setAccessCode(Utils.decodeStr(jsonObject.optString("access_code")));
                    placeOrderDetailsModel.setWorkingKey(Utils.decodeStr(jsonObject.optString("working_key")));
                    placeOrderDetailsModel.setMerchantId(Utils.decodeStr(jsonObject.optString("merchant_id")));
                    placeOrderDetailsModel.setRedirectUrl(Utils.decodeStr(jsonObject.optString("redirect_url")));
                    placeOrderDetailsModel.setCancelUrl(Utils.decodeStr(jsonObject.optString("cancel_url")));
                    placeOrderDetailsModel.setPaymentMode(Utils.decodeStr(jsonObject.optString("payment_mode")));
                    placeOrderDetailsModel.setCurrency("INR");
                    placeOrderDetailsModel.setLanguage("EN");
                }
                else {
                    // The list is created before check_variant is read, so any non-"1" status
                    // gives getVariantList an empty list rather than null, even when the array is
                    // missing.
                    variantList = new ArrayList<>();
                    orderFailedMessage = Utils.decodeStr(response.optString("message"));
                    JSONArray jsonArray=response.optJSONArray("check_variant");
                    if(jsonArray !=null &&jsonArray.length()>0) {
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            if(jsonObject != null) {
                                ChangeVariantCount changeVariantCount = new ChangeVariantCount();
                                changeVariantCount.setVariantId(Utils.decodeStr(jsonObject.optString("variant_id")));
                                // The quantity must decode to an integer string, for example "3"
                                // becomes 3. Integer.parseInt throws NumberFormatException
                                // otherwise, and that unchecked exception leaves
                                // populateFromResponse.
                                changeVariantCount.setAvailableCount(Integer.parseInt(Utils.decodeStr(jsonObject.optString("quantity"))));
                                variantList.add(changeVariantCount);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The user and device ids are read from SharedPreference on each call, not at construction.
     */
    @Override
    public Object getRequest()
    {
        JSONObject postObject = null;

        try {
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_PLACE_ORDER"));
            postObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            postObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(
                    context, "device_id")));
            // Uses the float's string form: 250.5f is sent as "250.5" and 250f as "250.0".
            postObject.put("total_amount", Utils.encodeStr(totalAmount+""));

            // One object per snapshot product, with its variant id and count. Two products with
            // counts 1 and 3 give an array of two objects with quantities "1" and "3".
            JSONArray variantArray = new JSONArray();
            for(int i=0; i<productList.size(); i++)
            {
                JSONObject variantObj = new JSONObject();
                variantObj.put("variant_id", Utils.encodeStr(productList.get(i).getVariantId()));
                variantObj.put("quantity", Utils.encodeStr(productList.get(i).getCount()+""));
                variantArray.put(variantObj);
            }
            postObject.put("variant", variantArray);

            postObject.put("payment_mode", Utils.encodeStr(paymentMode));
            postObject.put("delivery_slot_id", Utils.encodeStr(deliveryTimeSlotId));
            postObject.put("delivery_date", Utils.encodeStr(deliveryDate));
            postObject.put("total_no_of_items", Utils.encodeStr(totalItem+""));
            postObject.put("delivery_address_id", Utils.encodeStr(deliveryAddressId));
            // The concatenation turns a null localityId into the text "null" before encoding.
            postObject.put("locality_id", Utils.encodeStr(localityId+""));

            // Only each tax's id is sent; names and amounts stay on the client.
            JSONArray taxArray = new JSONArray();
            for(int i=0; i<taxList.size(); i++)
            {
                JSONObject taxObject = new JSONObject();
                taxObject.put("tax_id", Utils.encodeStr(taxList.get(i).getTaxId()));
                taxArray.put(taxObject);
            }
            postObject.put("tax", taxArray);

            postObject.put("coupon_id", Utils.encodeStr(couponId));
            postObject.put("discounted_amount", Utils.encodeStr(discountAmount));
            // The wallet choice is sent as "1" or "0".
            postObject.put("yesWallet", Utils.encodeStr(isByWallet?"1":"0"));

            System.out.println("POST OBJECT ========:- " + postObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If a put throws, the exception is printed and the partly built object is returned.
        return postObject;
    }


    public String getError()
    {
        return errorMessage;
    }

    public PlaceOrderDetailsModel getValue()
    {
        return placeOrderDetailsModel;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderFailedMessage() {
        return orderFailedMessage;
    }

    public ArrayList<ChangeVariantCount> getVariantList() {
        return variantList;
    }
}
