/*
 * Loads the product categories for a locality, service category and search term, together with the
 * tax rules and promotional coupons that come with them. getRequest sends these filters, plus the
 * user and device ids from SharedPreference, with every value encoded. populateFromResponse reads
 * the response code and, unless the reply holds error_message, fills four lists from three arrays.
 * Categories are split into banners and regular categories by their is_banner flag. The getters
 * return null until a successful parse, and they stay null after an error reply if nothing was
 * parsed before it.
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

public class GetProductCategoryApi extends BaseApiCall {

    private String errorMessage;
    private Context context;
    private String searchKey;
    private String localityId;
    private String serviceCategoryId;
    private String superCategoryId;

    private ArrayList<ProductCategoryModel> categoryList;
    private ArrayList<ProductCategoryModel> bannerList;
    private ArrayList<TaxModel> taxList;
    private ArrayList<CouponModel> couponList;

    public GetProductCategoryApi(Context context, String searchKey, String localityId, String serviceCategoryId, String superCategoryId) {
        super(context);
        this.context = context;
        this.searchKey = searchKey;
        this.localityId = localityId;
        this.serviceCategoryId = serviceCategoryId;
        this.superCategoryId = superCategoryId;
    }

    /**
     * Only JSONObject replies are parsed: the response code is read first, then the lists are
     * filled.
     */
    @Override
    public void populateFromResponse(Object responseObject) throws JSONException {

        if (responseObject instanceof JSONObject)
        {
            JSONObject response = (JSONObject)responseObject;
            parseResponseCode(responseObject);
            parseResponse(response);
        }
    }

    /**
     * error_message wins over any data. Otherwise all four lists are created before any loop, so a
     * missing array leaves its lists empty but non-null. A second parse replaces the earlier
     * lists.
     */
    private void parseResponse(JSONObject response) throws JSONException {

        System.out.println("Response =======:- " + response);
        if (response != null)
        {
            if (response.has("error_message"))
            {
                errorMessage = Utils.decodeStr(response.optString("error_message"));
            }
            else
            {
                JSONArray jsonArray = response.optJSONArray("Product_Category_Localities");
                categoryList = new ArrayList<>();
                taxList = new ArrayList<>();
                bannerList = new ArrayList<>();
                couponList = new ArrayList<>();

                // The null check sits in the loop condition, so a missing
                // Product_Category_Localities array skips the loop without an exception.
                for(int i=0;jsonArray != null && i<jsonArray.length();i++)
                {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);

                    ProductCategoryModel productCategoryModel = new ProductCategoryModel();
                    productCategoryModel.setId(Utils.decodeStr(jsonObject.optString("product_category_id")));
                    productCategoryModel.setName(Utils.decodeStr(jsonObject.optString("name")));
                    productCategoryModel.setDescription(Utils.decodeStr(jsonObject.optString("description")));
                    productCategoryModel.setImage(Utils.decodeStr(jsonObject.optString("image")));
                    productCategoryModel.setIsActive(Utils.decodeStr(jsonObject.optString("is_active")));
                    productCategoryModel.setIsBanner(Utils.decodeStr(jsonObject.optString("is_banner")));
                    productCategoryModel.setIsNew(Utils.decodeStr(jsonObject.optString("is_new")));
                    productCategoryModel.setServiceCategoryId(Utils.decodeStr(jsonObject.optString("services_category_id")));
                    productCategoryModel.setLocalityId(Utils.decodeStr(jsonObject.optString("localities_id")));

                    // Only a decoded is_banner of exactly "1" makes a banner. "0", "" or "true"
                    // all put the entry into categoryList.
                    if(productCategoryModel.getIsBanner().equals("1"))
                    {
                        bannerList.add(productCategoryModel);
                    }
                    else
                    {
                        categoryList.add(productCategoryModel);
                    }
                }

                // Tax and coupon arrays are read whatever the category array held. Each one is
                // optional in the same way.
                JSONArray taxArray = response.optJSONArray("tax");
                for(int i=0;taxArray != null && i<taxArray.length();i++)
                {
                    JSONObject taxObject = taxArray.optJSONObject(i);

                    TaxModel taxModel = new TaxModel();
                    taxModel.setTaxId(Utils.decodeStr(taxObject.optString("tax_id")));
                    taxModel.setTaxName(Utils.decodeStr(taxObject.optString("tax_name")));
                    // The tax amount is the only field converted to a number, through
                    // Utils.strToFloat. The percentage flag stays a string, so whether the amount
                    // is a rate or a fixed value is left to the reader.
                    taxModel.setTaxAmount(Utils.strToFloat(Utils.decodeStr(taxObject.optString("tax"))));
                    taxModel.setIsPercentage(Utils.decodeStr(taxObject.optString("is_percentage")));
                    taxList.add(taxModel);
                }

                // Every coupon field, including amounts, limits and the end date, is kept as a
                // decoded string with no parsing or validation here.
                JSONArray couponArray = response.optJSONArray("promotional_coupons");
                for(int i=0;couponArray != null && i<couponArray.length();i++)
                {
                    JSONObject couponObject = couponArray.optJSONObject(i);

                    CouponModel couponModel = new CouponModel();
                    couponModel.setCouponId(Utils.decodeStr(couponObject.optString("coupon_id")));
                    couponModel.setCouponCode(Utils.decodeStr(couponObject.optString("coupon_code")));
                    couponModel.setDiscountPercentage(Utils.decodeStr(couponObject.optString("discount_percentage")));
                    couponModel.setMaxAmount(Utils.decodeStr(couponObject.optString("max_amount")));
                    couponModel.setMinAmount(Utils.decodeStr(couponObject.optString("minimum_cart_amount")));
                    couponModel.setMaxTotalDiscount(Utils.decodeStr(couponObject.optString("max_total_discount")));
                    couponModel.setEndDate(Utils.decodeStr(couponObject.optString("end_date")));
                    couponModel.setCouponDesc(Utils.decodeStr(couponObject.optString("coupon_description")));
                    couponModel.setMaxPerUser(Utils.decodeStr(couponObject.optString("max_per_user")));
                    couponList.add(couponModel);
                }
            }
        }
    }

    /**
     * Every filter is encoded as given, including the search key. User and device ids are read
     * from SharedPreference on each call.
     */
    @Override
    public Object getRequest()
    {
        JSONObject postObject = null;

        try {
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("GET_PRODUCT_CATEGORY_LOCALITIES"));
            postObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            postObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));
            postObject.put("localities_id", Utils.encodeStr(localityId));
            postObject.put("services_category_id", Utils.encodeStr(serviceCategoryId));
            postObject.put("search", Utils.encodeStr(searchKey));
            postObject.put("super_category_id", Utils.encodeStr(superCategoryId));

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

    /**
     * Returns only the non-banner categories; banners come from getBannerList.
     */
    public ArrayList<ProductCategoryModel> getValue()
    {
        return categoryList;
    }

    public ArrayList<ProductCategoryModel> getBannerList() {
        return bannerList;
    }

    public ArrayList<TaxModel> getTaxList() {
        return taxList;
    }

    public ArrayList<CouponModel> getCouponList() {
        return couponList;
    }
}
