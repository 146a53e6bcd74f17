/*
 * Fetches the full details of one order for a service provider: customer, services, taxes, order
 * summary and kin. getRequest sends the provider id and order id given to the constructor, plus
 * the user and device ids from SharedPreference. populateFromResponse runs parseResponseCode, then
 * parseData, then the base class's populateFromResponse, and the parsed parts are read back
 * through the getters. Each list is rebuilt on a successful parse. The customer and order objects
 * are replaced only when their JSON objects are present, so otherwise they keep earlier values or
 * null.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninja.models.OrderDetailsModel;
import com.zenvolin.ninja.models.TaxModel;
import com.zenvolin.ninjaservice.model.CustomerModel;
import com.zenvolin.ninjaservice.model.KinModel;
import com.zenvolin.ninjaservice.model.ServiceModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNinjaRequestDetailsApiCall extends BaseApiCall{
    private Context context;
    /**
     * ninjaId is sent as service_provider_id and orderId as order_id, each passed through
     * Utils.encodeStr like every other request field.
     */
    private String ninjaId,orderId;
    private String errorMessage;
    private ArrayList<ServiceModel> serviceList;
    private ArrayList<TaxModel> taxList;
    private OrderDetailsModel orderDetailsModel;
    private ArrayList<KinModel> kinList;
    private CustomerModel customerDetails;

    public GetNinjaRequestDetailsApiCall(Context context, String ninjaId,String orderId) {
        super(context);
        this.context = context;
        this.ninjaId = ninjaId;
        this.orderId = orderId;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        // A response that is not a JSONObject skips both parsing steps but still reaches the base
        // class call below.
        if (response instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response;
            parseResponseCode(response);
            parseData(jsonObject);
        }
        // This call comes after parseData, so any base class handling runs with this class's
        // fields already filled.
        super.populateFromResponse(response);
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_GET_REQUEST_DETAILS"));
            jsonObject.put("service_provider_id" , Utils.encodeStr(ninjaId ));
            jsonObject.put("order_id" , Utils.encodeStr(orderId ));
            jsonObject.put("user_id" , Utils.encodeStr(SharedPreference.getStringPreference(context, "userId" )));
            jsonObject.put("device_id" , Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id" )));
            System.out.println("POST OBJECT ========:- " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private void parseData(JSONObject jsonObject){
        System.out.println("Response =======:- " + jsonObject);
        if (jsonObject != null) {
            // A reply with error_message sets only errorMessage and leaves every model from a
            // previous parse in place.
            if (jsonObject.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            } else {
                // One try wraps every section, so an exception part way stops the rest. Sections
                // already parsed keep their new values, while later ones keep their old values or
                // null.
                try {
                    JSONObject customerDetailObject = jsonObject.optJSONObject("customer_details");
                    // customerDetails is created only when customer_details is present, so
                    // getCustomerDetails can return null even on a reply without error_message.
                    if (customerDetailObject != null) {
                        customerDetails = new CustomerModel();
                        customerDetails.setId(Utils.decodeStr(customerDetailObject.optString("customer_id")));
                        customerDetails.setMobile(Utils.decodeStr(customerDetailObject.optString("mobile")));
                        customerDetails.setAddress(Utils.decodeStr(customerDetailObject.optString("address")));
                        customerDetails.setGender(Utils.decodeStr(customerDetailObject.optString("gender")));
                    }

                    JSONArray serviceListArray = jsonObject.optJSONArray("services_lists");
                    serviceList = new ArrayList<ServiceModel>();
                    if (serviceListArray != null) {
                        for (int i = 0; i < serviceListArray.length(); i++) {
                            JSONObject object = serviceListArray.optJSONObject(i);
                            ServiceModel serviceModel=new ServiceModel();
                            // Here the service id comes from service_id, while the pending and
                            // accepted list reads an id key. Each service also carries its own
                            // service charge and tax name and amount.
                            serviceModel.setServiceId(Utils.decodeStr(object.optString("service_id")));
                            serviceModel.setName(Utils.decodeStr(object.optString("name")));
                            serviceModel.setImage(Utils.decodeStr(object.optString("image")));
                            serviceModel.setAmount(Utils.strToFloat(Utils.decodeStr(object.optString("amount"))));
                            serviceModel.setServiceCharge(Utils.strToFloat(Utils.decodeStr(object.optString("service_charge"))));
                            serviceModel.setTaxName(Utils.decodeStr(object.optString("tax_name")));
                            serviceModel.setTaxAmount(Utils.strToFloat(Utils.decodeStr(object.optString("tax_amount"))));
                            serviceList.add(serviceModel);
                        }
                    }

                    JSONArray taxListArray = jsonObject.optJSONArray("tax");
                    // These order-level taxes come from the tax array, separate from the
                    // per-service tax fields above; each amount is read from the tax key.
                    taxList = new ArrayList<TaxModel>();
                    if (taxListArray != null) {
                        for (int i = 0; i < taxListArray.length(); i++) {
                            JSONObject object = taxListArray.optJSONObject(i);
                            TaxModel taxModel=new TaxModel();
                            taxModel.setTaxId(Utils.decodeStr(object.optString("tax_id")));
                            taxModel.setTaxName(Utils.decodeStr(object.optString("tax_name")));
                            taxModel.setTaxAmount(Utils.strToFloat(Utils.decodeStr(object.optString("tax"))));
                            // is_percentage is kept as a decoded string, not converted, so
                            // interpreting it is left to whoever reads TaxModel.
                            taxModel.setIsPercentage(Utils.decodeStr(object.optString("is_percentage")));
                            taxList.add(taxModel);
                        }
                    }

                    JSONObject object = jsonObject.optJSONObject("order");
                    if (object != null) {
                        orderDetailsModel = new OrderDetailsModel();
                        // The order id comes from unique_order_id; service_booking_id is stored
                        // separately below.
                        orderDetailsModel.setOrderId(Utils.decodeStr(object.optString("unique_order_id")));
                        orderDetailsModel.setTaxAmount(Utils.strToFloat(Utils.decodeStr(object.optString("tax_amount"))));
                        orderDetailsModel.setPaymentMode(Utils.decodeStr(object.optString("payment_mode")));
                        orderDetailsModel.setStatusOfOrder(Utils.strToInt(Utils.decodeStr(object.optString("booking_status"))));
                        // payby_wallet is converted with strToFloat and stored as the wallet pay
                        // amount.
                        orderDetailsModel.setWalletPayAmount(Utils.strToFloat(Utils.decodeStr(object.optString("payby_wallet"))));
                        orderDetailsModel.setServiceStartDateTime(Utils.decodeStr(object.optString("service_start_date_time")));
                        orderDetailsModel.setServiceEndDateTime(Utils.decodeStr(object.optString("service_end_date_time")));
                        orderDetailsModel.setServiceBookingId(Utils.decodeStr(object.optString("service_booking_id")));
                        orderDetailsModel.setCouponId(Utils.decodeStr(object.optString("coupon_id")));
                        // Coupon fields are read only when coupon_id decodes to a non-empty value;
                        // with no coupon they stay unset on the new model. The null check also
                        // covers decodeStr returning null.
                        if(orderDetailsModel.getCouponId()!=null&&!orderDetailsModel.getCouponId().isEmpty()){
                            orderDetailsModel.setCouponCode(Utils.decodeStr(object.optString("coupon_code")));
                            // The coupon values are kept as strings, unlike the float amounts read
                            // above.
                            orderDetailsModel.setDiscountPercentage(Utils.decodeStr(object.optString("discount_percentage")));
                            orderDetailsModel.setDiscountAmount(Utils.decodeStr(object.optString("coupon_discount_amount")));
                            orderDetailsModel.setMaxAmount(Utils.decodeStr(object.optString("max_amount")));
                        }
                    }

                    JSONArray kinListArray = jsonObject.optJSONArray("kin_list");
                    // Like the other lists, this one is created before its null check, so a
                    // missing kin_list gives an empty list, provided no earlier section threw.
                    kinList = new ArrayList<KinModel>();
                    if (kinListArray != null) {
                        for (int i = 0; i < kinListArray.length(); i++) {
                            JSONObject kinObject = kinListArray.optJSONObject(i);
                            KinModel kinModel=new KinModel();
                            kinModel.setName(Utils.decodeStr(kinObject.optString("name")));
                            kinModel.setGender(Utils.decodeStr(kinObject.optString("gender")));
                            kinModel.setRelation(Utils.decodeStr(kinObject.optString("relation")));
                            kinList.add(kinModel);
                        }
                    }
                } catch (Exception e) {
                    // The exception is only printed, so getError stays null after a failed parse,
                    // and the failure shows only as missing or stale parts.
                    e.printStackTrace();
                }
            }
        }
    }

    public String getError() {
        return errorMessage;
    }

    /**
     * All the getters return the fields themselves, which are null until a parse reaches their
     * section.
     */
    public ArrayList<ServiceModel> getServiceList() {
        return serviceList;
    }

    public ArrayList<TaxModel> getTaxList() {
        return taxList;
    }

    public OrderDetailsModel getOrderDetailsModel() {
        return orderDetailsModel;
    }

    public ArrayList<KinModel> getKinList() {
        return kinList;
    }

    public CustomerModel getCustomerDetails() {
        return customerDetails;
    }

}
