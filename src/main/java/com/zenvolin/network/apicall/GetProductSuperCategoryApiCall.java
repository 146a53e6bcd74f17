/*
 * Sends a GET_SUPER_CATEGORY request for a locality, a service category and a search text. It then
 * splits the super categories in the reply into a banner list and a normal category list, and also
 * fills a tax list and a coupon list. populateFromResponse reads the response code and then parses
 * a JSONObject reply through parseResponse. Callers should check getError first, because the lists
 * stay null when the reply carries error_message.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninja.models.CouponModel;
import com.zenvolin.ninja.models.ProductCategoryModel;
import com.zenvolin.ninja.models.TaxModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetProductSuperCategoryApiCall extends BaseApiCall {

    private Context context;
    private String localityId;
    private String serviceCategoryId;
    /**
     * Holds only the super categories whose is_banner value is not exactly "1".
     */
    private ArrayList<ProductCategoryModel> categoryList;
    private ArrayList<TaxModel> taxList;
    private ArrayList<CouponModel> couponList;
    /**
     * Holds the super categories whose is_banner value is exactly "1".
     */
    private ArrayList<ProductCategoryModel> bannerList;
    private String errorMessage;
    private String searchKey;

    /**
     * The argument order differs from the other fields: searchKey comes before localityId and
     * serviceCategoryId.
     */
    public GetProductSuperCategoryApiCall(Context context, String searchKey, String localityId, String serviceCategoryId) {
        super(context);
        this.context = context;
        this.searchKey = searchKey;
        this.localityId = localityId;
        this.serviceCategoryId = serviceCategoryId;
    }

    /**
     * A reply that is not a JSONObject is ignored, so the error and the lists keep their previous
     * values.
     */
    public void populateFromResponse(Object responseObj) throws JSONException {
        if (responseObj instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) responseObj;
            parseResponseCode(responseObj);
            parseResponse(jsonObject);
        }
    }

    private void parseResponse(JSONObject responseObj) throws JSONException {
        System.out.println("Response =======:- " + responseObj);
        if (responseObj != null) {
            // An error_message key takes priority and skips all list building, so the getters keep
            // their earlier values, which are null on a fresh instance.
            if (responseObj.has("error_message")) {
                errorMessage = Utils.decodeStr(responseObj.optString("error_message"));
            } else {
                // The key, including its capital C, must match the server's spelling exactly, or
                // no categories are read.
                JSONArray categoryArray = responseObj.optJSONArray("super_Category_Localities");
                // All four lists are created together before parsing, so after a reply without an
                // error none of them is null, though each may be empty.
                categoryList = new ArrayList<>();
                taxList = new ArrayList<>();
                bannerList = new ArrayList<>();
                couponList = new ArrayList<>();

                for (int i = 0; categoryArray != null && i < categoryArray.length(); i++) {
                    JSONObject jsonCategoryObj = categoryArray.optJSONObject(i);
                    ProductCategoryModel model = new ProductCategoryModel();
                    model.setId(Utils.decodeStr(jsonCategoryObj.optString("super_categories_id")));
                    model.setName(Utils.decodeStr(jsonCategoryObj.optString("name")));
                    model.setDescription(Utils.decodeStr(jsonCategoryObj.optString("description")));
                    model.setImage(Utils.decodeStr(jsonCategoryObj.optString("image")));
                    model.setIsActive(Utils.decodeStr(jsonCategoryObj.optString("is_active")));
                    model.setIsBanner(Utils.decodeStr(jsonCategoryObj.optString("is_banner")));
                    model.setIsNew(Utils.decodeStr(jsonCategoryObj.optString("is_new")));
                    model.setServiceCategoryId(Utils.decodeStr(jsonCategoryObj.optString("services_category_id")));
                    model.setLocalityId(Utils.decodeStr(jsonCategoryObj.optString("localities_id")));
                    model.setType(Utils.decodeStr(jsonCategoryObj.optString("types")));
                    // The item count from "item" is kept as a decoded string, not converted to a
                    // number.
                    model.setItemCount(Utils.decodeStr(jsonCategoryObj.optString("item")));
                    // Tag parsing has its own try, so a failure here loses only this category's
                    // tags, and the category is still sorted into a list below.
                    try {
                        ArrayList<String> tagFormList = new ArrayList<>();
                        JSONArray optJSONArray = jsonCategoryObj.optJSONArray("tags");
                        if (optJSONArray != null) {
                            // Each tag is decoded on its own; a missing tags array gives an empty
                            // tag list.
                            for (int o = 0; o < optJSONArray.length(); o++)
                                tagFormList.add(Utils.decodeStr(optJSONArray.optString(o)));
                        }
                        model.setTagList(tagFormList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The match is an exact string check: "1" goes to bannerList, while "0",
                    // "true" or an empty value goes to categoryList.
                    if (model.getIsBanner().equals("1")) {
                        bannerList.add(model);
                    } else {
                        categoryList.add(model);
                    }
                }
                // Here taxes are read under the key "tax", not additional_taxes as in the product
                // list reply, and a missing array leaves the tax list empty.
                JSONArray taxArray = responseObj.optJSONArray("tax");
                for (int i = 0; taxArray != null && i < taxArray.length(); i++) {
                    JSONObject jsonTaxObj = taxArray.optJSONObject(i);
                    TaxModel taxModel = new TaxModel();
                    taxModel.setTaxId(Utils.decodeStr(jsonTaxObj.optString("tax_id")));
                    taxModel.setTaxName(Utils.decodeStr(jsonTaxObj.optString("tax_name")));
                    taxModel.setTaxAmount(Utils.strToFloat(Utils.decodeStr(jsonTaxObj.optString("tax"))));
                    taxModel.setIsPercentage(Utils.decodeStr(jsonTaxObj.optString("is_percentage")));

                    taxList.add(taxModel);
                }
                // A missing promotional_coupons array leaves the coupon list empty rather than
                // null.
                JSONArray couponArray = responseObj.optJSONArray("promotional_coupons");
                for (int i = 0; couponArray != null && i < couponArray.length(); i++) {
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

                    couponList.add(couponModel);
                }
            }
        }
    }

    /**
     * The body has the same shape as the product list request, but without product_category_id and
     * super_category_id.
     */
    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("GET_SUPER_CATEGORY"));
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            jsonObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));
            jsonObject.put("localities_id", Utils.encodeStr(localityId));
            jsonObject.put("services_category_id", Utils.encodeStr(serviceCategoryId));
            jsonObject.put("search", Utils.encodeStr(searchKey));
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
     * Returns only the non-banner categories; banners come from getBannerList.
     */
    public ArrayList<ProductCategoryModel> getValue() {
        return categoryList;
    }

    public ArrayList<ProductCategoryModel> getBannerList() {
        return bannerList;
    }

    public ArrayList<TaxModel> getTaxList(){
        return taxList;
    }

    public ArrayList<CouponModel> getCouponList(){
        return couponList;
    }
}
