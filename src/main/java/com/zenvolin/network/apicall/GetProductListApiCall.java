/*
 * Builds the GET_PRODUCTS request body from the locality, service category, product category,
 * search text and super category values, plus the user and device ids held in shared preferences.
 * It then turns the server's JSON reply into product, tax and coupon lists. The caller sends the
 * object from getRequest and passes the reply to populateFromResponse. That method reads the
 * response code, parses a JSONObject reply through parseData, and then hands the reply to the base
 * class. Afterwards getError holds the decoded error text, or the getters return the parsed lists;
 * before any reply all of them return null.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninja.models.CouponModel;
import com.zenvolin.ninja.models.DeliverySlotModel;
import com.zenvolin.ninja.models.ProductModel;
import com.zenvolin.ninja.models.ProductVariantModel;
import com.zenvolin.ninja.models.TaxModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetProductListApiCall extends BaseApiCall {
    /**
     * Needed again at request time, because getRequest reads the user and device ids from shared
     * preferences through this context.
     */
    private final Context context;
    private String localityId;
    private String serviceCategoryId;
    private String productCategoryId;
    private String searchKey;
    private String superCategoryId;
    /**
     * These three lists are created only when a JSONObject reply has no error_message, so they
     * stay null before that or after an error reply.
     */
    private ArrayList<ProductModel> productModels;
    private ArrayList<TaxModel> taxModels;
    private ArrayList<CouponModel> couponModels;

    private String userId = "";
    /**
     * Set only when the reply carries error_message; it stays null after a successful reply.
     */
    private String errorMessage;

    /**
     * The filter values are stored as given and are encoded only when getRequest builds the body.
     */
    public GetProductListApiCall(Context context, String localityId, String serviceCategoryId, String productCategoryId, String searchKey, String superCategoryId) {
        super(context);
        this.context = context;
        this.localityId = localityId;
        this.serviceCategoryId = serviceCategoryId;
        this.productCategoryId = productCategoryId;
        this.searchKey = searchKey;
        this.superCategoryId = superCategoryId;
        // getRequest reads the preference again instead of using this field, so a user id stored
        // after construction still reaches the request.
        userId = SharedPreference.getStringPreference(context, "userId");
    }

    /**
     * Only a JSONObject reply is parsed, with the response code read before the data; any other
     * reply type goes straight to the base class.
     */
    public void populateFromResponse(Object responseObj) throws JSONException {
        if (responseObj instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) responseObj;
            parseResponseCode(responseObj);
            parseData(jsonObject);
        }
        // Runs for every reply type, and for a JSONObject only after parseData has filled the
        // fields.
        super.populateFromResponse(responseObj);
    }

    @Override
    public Object getRequest() {
        // The object is created inside the try, so a put that throws leaves the keys added so far,
        // and that partly filled object is still returned.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // Every value, including the request type, goes through Utils.encodeStr, while the key
            // names are sent as they are written.
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("GET_PRODUCTS"));
            // The user and device ids are read from shared preferences each time the request is
            // built, not cached in this object.
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            jsonObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));
            jsonObject.put("localities_id", Utils.encodeStr(localityId));
            jsonObject.put("services_category_id", Utils.encodeStr(serviceCategoryId));
            jsonObject.put("product_category_id", Utils.encodeStr(productCategoryId));
            jsonObject.put("search", Utils.encodeStr(searchKey));
            jsonObject.put("super_category_id", Utils.encodeStr(superCategoryId));

            // Prints the whole body, with its encoded values, to standard output.
            System.out.println("POST OBJECT ========:- " + jsonObject);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsonObject;
    }

    private void parseData(JSONObject responseObj) {
        System.out.println("Response =======:- " + responseObj);
        if (responseObj != null) {
            // An error_message key takes priority: the lists are not created, so the getters keep
            // returning whatever they held before, which is null on a fresh instance.
            if (responseObj.has("error_message")) {
                errorMessage = Utils.decodeStr(responseObj.optString("error_message"));
            } else {
                // The lists are created before the try, so on this path none of them is null. If
                // parsing throws part-way, each list keeps only the entries added before the
                // failure.
                productModels = new ArrayList<>();
                taxModels = new ArrayList<>();
                couponModels = new ArrayList<>();
                try {
                    JSONArray jsonArray = responseObj.optJSONArray("products");
                    // A missing products array gives an empty product list, and entries that are
                    // not JSON objects are skipped.
                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        JSONObject jsonProductObj = jsonArray.optJSONObject(i);
                        if (jsonProductObj != null) {
                            ProductModel model = new ProductModel();

                            // optString returns an empty string for a missing key, so every field
                            // is still passed through decodeStr when the server leaves it out.
                            model.setProductId(Utils.decodeStr(jsonProductObj.optString("product_id")));
                            model.setProductName(Utils.decodeStr(jsonProductObj.optString("product_name")));
                            model.setProductTag(Utils.decodeStr(jsonProductObj.optString("product_tag")));
                            model.setProductDescription(Utils.decodeStr(jsonProductObj.optString("product_description")));
                            model.setIsVeg(Utils.decodeStr(jsonProductObj.optString("is_veg")));
                            model.setProductBenefits(Utils.decodeStr(jsonProductObj.optString("product_benefits")));
                            model.setImage(Utils.decodeStr(jsonProductObj.optString("image")));
                            model.setIsActive(Utils.decodeStr(jsonProductObj.optString("is_active")));

                            JSONArray variantArray = jsonProductObj.optJSONArray("variant");
                            // A product with no variant array still gets an empty, non-null
                            // variant list, and variant entries that are not objects are skipped.
                            ArrayList<ProductVariantModel> productVariantModels = new ArrayList<>();
                            if (variantArray != null) {
                                for (int v = 0; v < variantArray.length(); v++) {
                                    JSONObject jsonVariantObj = variantArray.optJSONObject(v);
                                    if (jsonVariantObj != null) {
                                        ProductVariantModel productVariantModel = new ProductVariantModel();
                                        productVariantModel.setVariantId(Utils.decodeStr(jsonVariantObj.optString("variant_id")));
                                        productVariantModel.setUnitId(Utils.decodeStr(jsonVariantObj.optString("unit_id")));
                                        productVariantModel.setUnitName(Utils.decodeStr(jsonVariantObj.optString("unit_name")));
                                        // Numbers arrive as text: each price is decoded first and
                                        // then converted with Utils.strToFloat, and each quantity
                                        // with Utils.strToInt.
                                        productVariantModel.setMRP(Utils.strToFloat(Utils.decodeStr(jsonVariantObj.optString("mrp"))));
                                        productVariantModel.setBasePrice(Utils.strToFloat(Utils.decodeStr(jsonVariantObj.optString("base_price"))));
                                        productVariantModel.setSellingPrice(Utils.strToFloat(Utils.decodeStr(jsonVariantObj.optString("selling_price"))));
                                        productVariantModel.setStockQuantity(Utils.strToInt(Utils.decodeStr(jsonVariantObj.optString("in_stock_quantity"))));
                                        productVariantModel.setPerOrderQuantity(Utils.strToInt(Utils.decodeStr(jsonVariantObj.optString("per_order_quantity"))));
                                        productVariantModel.setIsActive(Utils.decodeStr(jsonProductObj.optString("is_active")));

                                        productVariantModels.add(productVariantModel);
                                    }
                                }
                            }
                            model.setVariantModels(productVariantModels);

                            JSONArray slotsArray = jsonProductObj.optJSONArray("delivery_slots");
                            // A product without delivery_slots gets an empty slot list, not null.
                            ArrayList<DeliverySlotModel> slotModels = new ArrayList<>();
                            for (int s = 0; slotsArray != null && s < slotsArray.length(); s++) {
                                JSONObject jsonSlotObj = slotsArray.optJSONObject(s);
                                DeliverySlotModel slotModel = new DeliverySlotModel();
                                // product_id and is_processed go through Utils.decodeInt, while
                                // the date, slot id and times stay decoded strings.
                                slotModel.setProductId(Utils.decodeInt(jsonSlotObj.optString("product_id")));
                                slotModel.setDate(Utils.decodeStr(jsonSlotObj.optString("date")));
                                slotModel.setSlotId(Utils.decodeStr(jsonSlotObj.optString("slot_id")));
                                slotModel.setFromTime(Utils.decodeStr(jsonSlotObj.optString("from_time")));
                                slotModel.setToTime(Utils.decodeStr(jsonSlotObj.optString("to_time")));
                                slotModel.setProcessed(Utils.decodeInt(jsonSlotObj.optString("is_processed")));

                                slotModels.add(slotModel);
                            }
                            model.setDeliverySlotModels(slotModels);
                            productModels.add(model);
                        }
                    }
                    // Taxes are read from the top level of the reply, not per product, under
                    // additional_taxes; a missing array leaves the tax list empty.
                    JSONArray additionalTaxArray = responseObj.optJSONArray("additional_taxes");
                    for (int i = 0; additionalTaxArray != null && i < additionalTaxArray.length(); i++) {
                        JSONObject jsonTaxObj = additionalTaxArray.optJSONObject(i);

                        TaxModel taxModel = new TaxModel();
                        taxModel.setTaxId(Utils.decodeStr(jsonTaxObj.optString("tax_id")));
                        taxModel.setTaxName(Utils.decodeStr(jsonTaxObj.optString("tax_name")));
                        // The tax amount becomes a float, and is_percentage is kept as a decoded
                        // string for callers to interpret.
                        taxModel.setTaxAmount(Utils.strToFloat(Utils.decodeStr(jsonTaxObj.optString("tax"))));
                        taxModel.setIsPercentage(Utils.decodeStr(jsonTaxObj.optString("is_percentage")));

                        taxModels.add(taxModel);
                    }
                    // Coupons also come from the top level of the reply; every coupon field is
                    // kept as a decoded string, including amounts and the end date.
                    JSONArray couponArray = responseObj.optJSONArray("promotional_coupons");
                    for (int i = 0; i < couponArray.length(); i++) {
                        JSONObject jsonCouponObj = couponArray.optJSONObject(i);
                        CouponModel couponModel = new CouponModel();
                        couponModel.setCouponId(Utils.decodeStr(jsonCouponObj.optString("coupon_id")));
                        couponModel.setCouponCode(Utils.decodeStr(jsonCouponObj.optString("coupon_code")));
                        couponModel.setDiscountPercentage(Utils.decodeStr(jsonCouponObj.optString("discount_percentage")));
                        couponModel.setMaxAmount(Utils.decodeStr(jsonCouponObj.optString("max_amount")));
                        couponModel.setMinAmount(Utils.decodeStr(jsonCouponObj.optString("minimum_cart_amount")));
                        couponModel.setMaxTotalDiscount(Utils.decodeStr(jsonCouponObj.optString("max_total_discount")));
                        couponModel.setEndDate(Utils.decodeStr(jsonCouponObj.optString("end_date")));
                        couponModel.setCouponDesc(Utils.decodeStr(jsonCouponObj.optString("coupon_description")));
                        couponModel.setMaxPerUser(Utils.decodeStr(jsonCouponObj.optString("max_per_user")));

                        couponModels.add(couponModel);
                    }
                } catch (Exception e) {
                    // Products, taxes and coupons share this one try, so an exception in any of
                    // them stops all parsing that follows, and the exception is only printed.
                    e.printStackTrace();
                }
            }
        }
    }

    public String getError() {
        return errorMessage;
    }

    /**
     * Returns the field itself rather than a copy, so changes the caller makes to the list are
     * visible here.
     */
    public ArrayList<ProductModel> getValue() {
        return productModels;
    }

    public ArrayList<TaxModel> getTaxModels() {
        return taxModels;
    }

    public ArrayList<CouponModel> getCouponModels(){
        return couponModels;
    }
}
