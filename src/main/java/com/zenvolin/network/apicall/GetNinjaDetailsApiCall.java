/*
 * Builds one of four request payloads, chosen by callerType, for a service provider, booking or
 * order. It then parses the reply into a provider model, service, review, other-service, tax and
 * coupon lists, a wallet balance and an order model. The constructor only stores the ids and
 * caller type. getRequest combines them with the user and device ids stored in SharedPreference,
 * and populateFromResponse fills the fields that the getters expose. Every value sent goes through
 * Utils.encodeStr and every value read goes through Utils.decodeStr. The model and list getters
 * return null on a fresh instance until a response without error_message has been parsed.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninja.models.CouponModel;
import com.zenvolin.ninja.models.OrderDetailsModel;
import com.zenvolin.ninja.models.TaxModel;
import com.zenvolin.ninjaservice.model.NinjaModel;
import com.zenvolin.ninjaservice.model.ServiceCategory;
import com.zenvolin.ninjaservice.model.ServiceModel;
import com.zenvolin.ninjaservice.model.UserDetailsModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNinjaDetailsApiCall extends BaseApiCall
{
    /**
     * Kept so getRequest can read the stored userId, device_id and customer id preferences when
     * the request is built, not when the object is constructed.
     */
    private Context context;
    /**
     * ninjaId, servicesIds and addressId are sent only by the provider-details and booking-details
     * branches, and orderId only by the two order branches; errorMessage is filled from the
     * response instead.
     */
    private String ninjaId, servicesIds, addressId, errorMessage, orderId;
    /**
     * Selects the branch in getRequest by exact string match; a value matching none of the four
     * request types sends only user_id and device_id.
     */
    private String callerType = "";
    private NinjaModel ninjaModel;
    private ArrayList<ServiceModel> serviceList;
    private ArrayList<UserDetailsModel> userReviewList;
    private ArrayList<ServiceCategory> otherServicesList;
    private ArrayList<TaxModel> taxList;
    private ArrayList<CouponModel> couponList;
    private OrderDetailsModel orderDetailsModel;
    /**
     * Starts at 0 and keeps its previous value whenever a response lacks wallet_balence or its
     * decoded value does not parse as a float.
     */
    private float walletBalance = 0;


    /**
     * Only stores the arguments; nothing is read from preferences until getRequest runs.
     */
    public GetNinjaDetailsApiCall(Context context, String ninjaId, String servicesIds, String addressId, String orderId, String callerType)
    {
        super(context);
        this.context = context;
        this.ninjaId = ninjaId;
        this.servicesIds = servicesIds;
        this.addressId = addressId;
        this.orderId = orderId;
        this.callerType = callerType;
    }

    @Override
    public void populateFromResponse(Object responseObj) throws JSONException
    {
        // Only a JSONObject is parsed, with parseResponseCode run before parseData; any other
        // response leaves every field here untouched.
        if(responseObj instanceof JSONObject) {
            parseResponseCode(responseObj);
            parseData((JSONObject) responseObj);
        }
        // Runs for every response, parsed or not, after this class has filled its own fields.
        super.populateFromResponse(responseObj);
    }

    @Override
    public Object getRequest()
    {
        JSONObject jsonObject = null;
        try
        {
            jsonObject = new JSONObject();
            // The provider-details and booking-details branches send the same three ids and differ
            // only in the request type string.
            if(callerType.equals("NJ_GET_SERVICE_PROVIDER_DETAILS"))
            {
                jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_GET_SERVICE_PROVIDER_DETAILS"));
                jsonObject.put("service_provider_id", Utils.encodeStr(this.ninjaId));
                jsonObject.put("service_id", Utils.encodeStr(this.servicesIds));
                jsonObject.put("address_id", Utils.encodeStr(this.addressId));
            }
            else if(callerType.equals("NJ_GET_BOOKING_DETAILS"))
            {
                jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_GET_BOOKING_DETAILS"));
                jsonObject.put("service_provider_id", Utils.encodeStr(this.ninjaId));
                jsonObject.put("service_id", Utils.encodeStr(this.servicesIds));
                jsonObject.put("address_id", Utils.encodeStr(this.addressId));
            }
            else if(callerType.equals("NJ_ORDER_BOOKING_STATUS"))
            {
                // Order-status requests carry only the order id, besides the user and device
                // fields added below.
                jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_ORDER_BOOKING_STATUS"));
                jsonObject.put("order_id", Utils.encodeStr(this.orderId));
            }
            else if(callerType.equals("NJ_CUSTOMER_LOGS_BOOKING_DETAIL"))
            {
                jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_CUSTOMER_LOGS_BOOKING_DETAIL"));
                jsonObject.put("order_id", Utils.encodeStr(this.orderId));
                // The customer id comes from the Constants.SERVICE_USER_ID preference, a different
                // key from the userId preference sent as user_id.
                jsonObject.put("customer_id", Utils.encodeStr(SharedPreference.getStringPreference(context, Constants.SERVICE_USER_ID)));
            }
            // Added for every caller type, including one that matches no branch above.
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            jsonObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));
            System.out.println("POST OBJECT ========:- " + jsonObject);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // A JSONException is only logged, so whatever was put before it is still returned.
        return jsonObject;
    }

    private void parseData(JSONObject jsonObject)
    {
        System.out.println("Response =======:- " + jsonObject);
        if(jsonObject != null)
        {
            // An error_message key, whatever its value, stops parsing: only errorMessage is set,
            // and all models and lists keep their previous values.
            if(jsonObject.has("error_message"))
            {
                this.errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            }
            else
            {
                // One try covers every section below, so an exception in any section skips the
                // rest; sections already parsed keep their new values and later ones keep their
                // old ones.
                try
                {
                    JSONObject sericeProviderObj = jsonObject.optJSONObject("service_provider");
                    // The provider model is replaced only when a service_provider object is
                    // present; otherwise the earlier model, or null, is kept.
                    if(sericeProviderObj != null)
                    {
                        ninjaModel = new NinjaModel();
                        ninjaModel.setId(Utils.decodeStr(sericeProviderObj.optString("service_provider_id")));
                        ninjaModel.setName(Utils.decodeStr(sericeProviderObj.optString("name")));
                        ninjaModel.setGender(Utils.decodeStr(sericeProviderObj.optString("gender")));
                        ninjaModel.setDob(Utils.decodeStr(sericeProviderObj.optString("dob")));
                        ninjaModel.setAddress(Utils.decodeStr(sericeProviderObj.optString("address")));
                        ninjaModel.setBIO(Utils.decodeStr(sericeProviderObj.optString("bio")));
                        ninjaModel.setSkills(Utils.decodeStr(sericeProviderObj.optString("skills")));
                        ninjaModel.setQualification(Utils.decodeStr(sericeProviderObj.optString("qualification")));
                        ninjaModel.setProfilePic(Utils.decodeStr(sericeProviderObj.optString("profile_pic")));
                        ninjaModel.setDistance(Utils.decodeStr(sericeProviderObj.optString("distance")));
                        ninjaModel.setMobile(Utils.decodeStr(sericeProviderObj.optString("mobile")));
                        // Numeric fields are decoded as text first and then converted with
                        // Utils.strToFloat, so the conversion works on the decoded string, not on
                        // the raw JSON value.
                        ninjaModel.setRating(Utils.strToFloat(Utils.decodeStr(sericeProviderObj.optString("rating"))));
                        ninjaModel.setIsNew(Utils.decodeStr(sericeProviderObj.optString("is_new")));
                        ninjaModel.setServiceChargeAmount(Utils.strToFloat(Utils.decodeStr(sericeProviderObj.optString("service_charge"))));
                    }

                    JSONArray service_lists = jsonObject.optJSONArray("services_lists");
                    // Each list is recreated before its array is read, so a missing array gives an
                    // empty list rather than null, and a second parse replaces the first result.
                    serviceList = new ArrayList<>();
                    if(service_lists != null)
                    {
                        for (int i=0; i<service_lists.length(); i++)
                        {
                            JSONObject serviceObj = service_lists.optJSONObject(i);
                            ServiceModel serviceModel = new ServiceModel();
                            serviceModel.setServiceId(Utils.decodeStr(serviceObj.optString("service_id")));
                            serviceModel.setName(Utils.decodeStr(serviceObj.optString("name")));
                            serviceModel.setImage(Utils.decodeStr(serviceObj.optString("image")));
                            serviceModel.setAmount(Utils.strToFloat(Utils.decodeStr(serviceObj.optString("amount"))));
                            // Each service carries its own amount, service charge and tax name and
                            // amount, separate from the response-level tax list below.
                            serviceModel.setServiceCharge(Utils.strToFloat(Utils.decodeStr(serviceObj.optString("service_charge"))));
                            serviceModel.setTaxName(Utils.decodeStr(serviceObj.optString("tax_name")));
                            serviceModel.setTaxAmount(Utils.strToFloat(Utils.decodeStr(serviceObj.optString("tax_amount"))));
                            serviceList.add(serviceModel);
                        }
                    }

                    JSONArray userReviewArray = jsonObject.optJSONArray("user_review_list");
                    userReviewList = new ArrayList<>();
                    if(userReviewArray != null)
                    {
                        for (int i=0; i<userReviewArray.length(); i++)
                        {
                            JSONObject userDetailsObj = userReviewArray.optJSONObject(i);
                            UserDetailsModel userDetailsModel = new UserDetailsModel();
                            userDetailsModel.setName(Utils.decodeStr(userDetailsObj.optString("name")));
                            userDetailsModel.setDescription(Utils.decodeStr(userDetailsObj.optString("description")));
                            // Review entries take their image from the profile_pic key.
                            userDetailsModel.setImage(Utils.decodeStr(userDetailsObj.optString("profile_pic")));
                            userDetailsModel.setCreatedOn(Utils.decodeStr(userDetailsObj.optString("created_on")));
                            userDetailsModel.setRating(Utils.strToFloat(Utils.decodeStr(userDetailsObj.optString("rating"))));
                            userReviewList.add(userDetailsModel);
                        }
                    }

                    JSONArray otherServiceArray = jsonObject.optJSONArray("other_service");
                    otherServicesList = new ArrayList<>();
                    if(otherServiceArray != null)
                    {
                        for (int i=0; i<otherServiceArray.length(); i++)
                        {
                            JSONObject otherServiceObj = otherServiceArray.optJSONObject(i);
                            // Each other_service entry becomes a parent category whose children
                            // come from its category array.
                            ServiceCategory parentServiceCategory = new ServiceCategory();
                            parentServiceCategory.setId(Utils.decodeStr(otherServiceObj.optString("id")));
                            parentServiceCategory.setName(Utils.decodeStr(otherServiceObj.optString("name")));

                            JSONArray attributeJsonArray = otherServiceObj.optJSONArray("category");
                            // Created even when category is absent, so every parent gets a
                            // non-null sub-category list, possibly empty.
                            ArrayList<ServiceCategory> subServiceCategory = new ArrayList<>();
                            if (attributeJsonArray != null)
                            {
                                for (int k=0; k<attributeJsonArray.length(); k++)
                                {
                                    JSONObject attributeJsonObj = attributeJsonArray.optJSONObject(k);
                                    // A model is added even when the element is not an object, so
                                    // the sub-list keeps the same length and positions as the JSON
                                    // array; for example, three elements with one non-object give
                                    // three entries, one of them blank.
                                    ServiceCategory subServiceCategoryModel = new ServiceCategory();
                                    if(attributeJsonObj != null)
                                    {
                                        subServiceCategoryModel.setId(Utils.decodeStr(attributeJsonObj.optString("id")));
                                        subServiceCategoryModel.setName(Utils.decodeStr(attributeJsonObj.optString("name")));
                                        subServiceCategoryModel.setAmount(Utils.decodeStr(attributeJsonObj.optString("amount")));
                                    }
                                    subServiceCategory.add(subServiceCategoryModel);
                                }
                            }
                            parentServiceCategory.setSubServiceCategory(subServiceCategory);
                            otherServicesList.add(parentServiceCategory);
                        }
                    }

                    // Has its own try so that a bad balance is only logged and does not skip the
                    // tax, coupon and order sections that follow.
                    try
                    {
                        if(jsonObject.has("wallet_balence"))
                        {
                            // Uses Float.parseFloat rather than Utils.strToFloat, so a non-numeric
                            // decoded value throws, is caught just below, and leaves walletBalance
                            // unchanged.
                            walletBalance = Float.parseFloat(Utils.decodeStr(jsonObject.optString("wallet_balence")));
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    JSONArray taxArray = jsonObject.optJSONArray("tax");
                    taxList = new ArrayList<>();
                    if(taxArray != null)
                    {
                        for (int i=0; i<taxArray.length(); i++)
                        {
                            JSONObject taxObj = taxArray.optJSONObject(i);
                            TaxModel taxModel = new TaxModel();
                            taxModel.setTaxId(Utils.decodeStr(taxObj.optString("tax_id")));
                            taxModel.setTaxName(Utils.decodeStr(taxObj.optString("tax_name")));
                            // The amount is read from the key tax, and is_percentage is kept as
                            // decoded text, so deciding between a rate and a fixed sum is left to
                            // the caller.
                            taxModel.setTaxAmount(Utils.strToFloat(Utils.decodeStr(taxObj.optString("tax"))));
                            taxModel.setIsPercentage(Utils.decodeStr(taxObj.optString("is_percentage")));
                            taxList.add(taxModel);
                        }
                    }


                    JSONArray couponArray = jsonObject.optJSONArray("coupon_details");
                    couponList = new ArrayList<>();
                    if(couponArray != null)
                    {
                        for (int i=0; i<couponArray.length(); i++)
                        {
                            JSONObject couponObj = couponArray.optJSONObject(i);
                            CouponModel couponModel = new CouponModel();
                            couponModel.setCouponId(Utils.decodeStr(couponObj.optString("coupon_id")));
                            couponModel.setCouponCode(Utils.decodeStr(couponObj.optString("coupon_code")));
                            couponModel.setCouponDesc(Utils.decodeStr(couponObj.optString("coupon_description")));
                            // Coupon discounts, limits and the end date are stored as decoded
                            // strings with no numeric conversion.
                            couponModel.setDiscountPercentage(Utils.decodeStr(couponObj.optString("discount_percentage")));
                            couponModel.setMaxPerUser(Utils.decodeStr(couponObj.optString("max_per_user")));
                            couponModel.setMaxAmount(Utils.decodeStr(couponObj.optString("max_amount")));
                            couponModel.setMaxTotalDiscount(Utils.decodeStr(couponObj.optString("max_total_discount")));
                            couponModel.setEndDate(Utils.decodeStr(couponObj.optString("end_date")));
                            couponModel.setMinAmount(Utils.decodeStr(couponObj.optString("minimum_cart_amount")));
                            couponList.add(couponModel);
                        }
                    }

                    JSONObject orderDetailsObj = jsonObject.optJSONObject("order");
                    // As with the provider model, the order model is replaced only when an order
                    // object is present.
                    if(orderDetailsObj != null)
                    {
                        orderDetailsModel = new OrderDetailsModel();
                        orderDetailsModel.setOrderId(Utils.decodeStr(orderDetailsObj.optString("unique_order_id")));
                        orderDetailsModel.setTaxAmount(Utils.strToFloat(Utils.decodeStr(orderDetailsObj.optString("tax_amount"))));
                        orderDetailsModel.setPaymentMode(Utils.decodeStr(orderDetailsObj.optString("payment_mode")));
                        // booking_status is converted to an int with Utils.strToInt, unlike the
                        // float conversions used for amounts.
                        orderDetailsModel.setStatusOfOrder(Utils.strToInt(Utils.decodeStr(orderDetailsObj.optString("booking_status"))));
                        orderDetailsModel.setWalletPayAmount(Utils.strToFloat(Utils.decodeStr(orderDetailsObj.optString("payby_wallet"))));
                        orderDetailsModel.setServiceStartDateTime(Utils.decodeStr(orderDetailsObj.optString("service_start_date_time")));
                        orderDetailsModel.setServiceEndDateTime(Utils.decodeStr(orderDetailsObj.optString("service_end_date_time")));
                        orderDetailsModel.setServiceBookingId(Utils.decodeStr(orderDetailsObj.optString("service_booking_id")));
                        orderDetailsModel.setCouponId(Utils.decodeStr(orderDetailsObj.optString("coupon_id")));
                        // Coupon code, discount percentage, discount amount and max amount are
                        // read only for an order with a non-empty coupon id; otherwise they stay
                        // at the model's defaults.
                        if(orderDetailsModel.getCouponId() != null && !orderDetailsModel.getCouponId().isEmpty())
                        {
                            orderDetailsModel.setCouponCode(Utils.decodeStr(orderDetailsObj.optString("coupon_code")));
                            orderDetailsModel.setDiscountPercentage(Utils.decodeStr(orderDetailsObj.optString("discount_percentage")));
                            orderDetailsModel.setDiscountAmount(Utils.decodeStr(orderDetailsObj.optString("coupon_discount_amount")));
                            orderDetailsModel.setMaxAmount(Utils.decodeStr(orderDetailsObj.optString("max_amount")));
                        }

                        orderDetailsModel.setExtraChargeMsg(Utils.decodeStr(orderDetailsObj.optString("extra_time_in_hrs")));
                        // The extra charge amount is read only when extra_time_in_hrs decodes to
                        // non-empty text other than the literal string null; otherwise it is left
                        // unset.
                        if(orderDetailsModel.getExtraChargeMsg() != null &&
                                !orderDetailsModel.getExtraChargeMsg().isEmpty() && !orderDetailsModel.getExtraChargeMsg().equals("null"))
                        {
                            orderDetailsModel.setExtraChargeAmount(Utils.strToFloat(Utils.decodeStr(orderDetailsObj.optString("extra_service_charge_amount"))));
                        }
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Null unless a parsed response held error_message; a later response without one does not
     * clear it.
     */
    public String getError()
    {
        return this.errorMessage;
    }

    public NinjaModel getNinjaModel()
    {
        return ninjaModel;
    }

    public ArrayList<ServiceModel> getServiceList()
    {
        return serviceList;
    }

    public ArrayList<UserDetailsModel> getUserReviewList()
    {
        return userReviewList;
    }

    public ArrayList<ServiceCategory> getOtherServicesList()
    {
        return otherServicesList;
    }

    /**
     * 0 until a response supplies a wallet_balence value that parses as a float.
     */
    public float getWalletBalance()
    {
        return walletBalance;
    }

    public ArrayList<TaxModel> getTaxList()
    {
        return taxList;
    }

    /**
     * Null until a response containing an order object has been parsed.
     */
    public OrderDetailsModel getOrderDetailsModel()
    {
        return orderDetailsModel;
    }

    public ArrayList<CouponModel> getCouponList()
    {
        return couponList;
    }
}
