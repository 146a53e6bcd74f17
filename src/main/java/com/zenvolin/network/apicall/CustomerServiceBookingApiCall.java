/*
 * Places a service booking. The constructor takes the schedule, amounts, payment choice, selected
 * services and taxes, provider, kin, address, coupon and locality. getRequest adds the stored user
 * and service user ids and turns all of it into a CUSTOMER_BOOKING_SERVICES request, with the
 * service and tax lists joined into comma-separated id strings. populateFromResponse runs the
 * inherited parseResponseCode, then parseResponse, which reads statusCode and then either builds a
 * PlaceOrderDetailsModel from the nested order object or keeps the failure message. getOrderStatus
 * tells which of getBookServiceDetail or getOrderFailedMessage holds the result.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninja.models.PlaceOrderDetailsModel;
import com.zenvolin.ninja.models.TaxModel;
import com.zenvolin.ninjaservice.model.ServiceModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerServiceBookingApiCall extends BaseApiCall {

    private Context context;
    private String startDateTime;
    private String endDateTime;
    private float totalAmount;
    private ArrayList<ServiceModel> serviceList;
    private ArrayList<TaxModel> taxList;
    private String paymentMode;
    private String addressId;
    private String couponId;
    private String discountAmount;
    private boolean isByWallet;
    private String selectedServiceType;
    private String distance;
    private String kinId;
    private String serviceProviderId;
    private String totalTaxPerService;
    private String localityId;

    /**
     * Both start as empty strings, so their getters return "" rather than null before a parse or
     * after an error_message reply; bookServiceDetail stays null in those cases.
     */
    private String orderStatus = "";
    private String orderFailedMessage = "";
    private PlaceOrderDetailsModel bookServiceDetail;

    private String errorMessage;

    /**
     * The lists are held by reference, so changes the caller makes to them before getRequest runs
     * show up in the request.
     */
    public CustomerServiceBookingApiCall(Context context, String startDateTime, String endDateTime, float totalAmount, String paymentMode,
                                         ArrayList<TaxModel> taxList, ArrayList<ServiceModel> serviceList, String serviceProviderId,String kinId,
                                         String addressId, String couponId, String localityId, String discountAmount, boolean isByWallet, String selectedServiceType,String distance, String totalTaxPerService) {
        super(context);
        this.context = context;
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
        this.totalAmount = totalAmount;
        this.paymentMode = paymentMode;
        this.taxList = taxList;
        this.serviceList = serviceList;

        this.addressId = addressId;
        this.couponId = couponId;
        this.localityId = localityId;

        this.serviceProviderId = serviceProviderId;
        this.kinId = kinId;

        this.discountAmount = discountAmount;
        this.isByWallet = isByWallet;
        this.selectedServiceType=selectedServiceType;
        this.distance=distance;
        this.totalTaxPerService=totalTaxPerService;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {

        if(response instanceof JSONObject){
            JSONObject jsonObject = (JSONObject) response;

            parseResponseCode(response);
            parseResponse(jsonObject);
        }
    }

    private void parseResponse(JSONObject response) throws JSONException {
        System.out.println("Response =======:- " + response);
        if (response != null) {

            if(response.has("error_message")){
                errorMessage = Utils.decodeStr(response.optString("error_message"));
            }else {
                orderStatus = Utils.decodeStr(response.optString("statusCode"));
                // Only a statusCode of exactly "1" counts as a placed order; any other value,
                // including an absent key read as "", takes the failure branch.
                if(orderStatus.equals("1")){
                    // The success path reads order_id, total_amount and payment_mode from the
                    // nested order object, while currency and language are fixed below.
                    JSONObject jsonObjectOrder = response.optJSONObject("order");

                    bookServiceDetail = new PlaceOrderDetailsModel();
                    bookServiceDetail.setOrderId(Utils.decodeStr(jsonObjectOrder.optString("order_id")));
                    bookServiceDetail.setAmount(Utils.decodeStr(jsonObjectOrder.optString("total_amount")));
                    bookServiceDetail.setPaymentMode(Utils.decodeStr(jsonObjectOrder.optString("payment_mode")));

                    bookServiceDetail.setCurrency( "INR"); // hardcoded
                    bookServiceDetail.setLanguage("EN"); // hardcoded
                }
                else {
                    orderFailedMessage = Utils.decodeStr(response.optString("message"));
                }

            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;

        try {

            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("CUSTOMER_BOOKING_SERVICES"));
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context,"userId")));
            jsonObject.put("customer_id", Utils.encodeStr(SharedPreference.getStringPreference(context,Constants.SERVICE_USER_ID)));
            jsonObject.put("address_id", Utils.encodeStr(addressId));

            // The float becomes text by concatenation, so 250f is sent as "250.0" and 99.5f as
            // "99.5".
            jsonObject.put("total_amount", Utils.encodeStr(""+totalAmount));

            jsonObject.put("service_provider_id", Utils.encodeStr(serviceProviderId));
            // tax_amount carries the totalTaxPerService string exactly as passed in; the tax list
            // contributes only ids, below.
            jsonObject.put("tax_amount", Utils.encodeStr(totalTaxPerService));
            jsonObject.put("payment_mode", Utils.encodeStr(paymentMode));
            jsonObject.put("start", Utils.encodeStr(startDateTime));
            jsonObject.put("end", Utils.encodeStr(endDateTime));
            jsonObject.put("kin_id", Utils.encodeStr(kinId));
            jsonObject.put("locality_id", Utils.encodeStr(""+localityId));
            jsonObject.put("coupon_id", Utils.encodeStr(couponId));
            jsonObject.put("discounted_amount", Utils.encodeStr(discountAmount));
            jsonObject.put("yesWallet", Utils.encodeStr(isByWallet?"1":"0"));
            jsonObject.put("nj_type", Utils.encodeStr(selectedServiceType));
            jsonObject.put("distance", Utils.encodeStr(distance));

            //ADD ALL SERVICE ID
            String ServiceId="";
            // Joins the ids without a trailing comma: ids "4", "9", "12" give "4,9,12", and an
            // empty list gives "". Because the test is on the joined string rather than the index,
            // an empty first id is dropped, so "" then "7" gives "7".
            for(int i=0;i<serviceList.size();i++){
                if(ServiceId.isEmpty()){
                    ServiceId = serviceList.get(i).getServiceId();
                }else {
                    ServiceId = ServiceId+","+serviceList.get(i).getServiceId();
                }
            }
            jsonObject.put("service_id", Utils.encodeStr(ServiceId));

            //ADD ALL TAX ID
            String taxId="";
            // Tax ids are joined the same way, so taxes with ids "2" and "5" are sent as "2,5".
            for(int i=0;i<taxList.size();i++){
                if(taxId.isEmpty()){
                    taxId = taxList.get(i).getTaxId();
                }else {
                    taxId = taxId+","+taxList.get(i).getTaxId();
                }
            }
            jsonObject.put("tax_id", Utils.encodeStr(taxId));

            System.out.println("POST OBJECT =======:- " + jsonObject);

        }catch (JSONException e){
            e.printStackTrace();
        }

        // If a put throws JSONException, the trace is printed and the object is returned holding
        // only the keys added before the failure.
        return jsonObject;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderFailedMessage() {
        return orderFailedMessage;
    }

    public PlaceOrderDetailsModel getBookServiceDetail() {
        return bookServiceDetail;
    }

    public String getError() {
        return errorMessage;
    }

}
