/*
 * Assigns categories to a user and returns the category list the server sends back. getRequest
 * sends the user id and the category ids as one encoded string. populateFromResponse then either
 * records error_message or builds categoryList from the categories array, creating one
 * CategoryModel per entry.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.CategoryModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCategoriesForUserApiCall extends BaseApiCall {

    private Context context;
    /**
     * categoriesIds is a single string sent as category_ids without any splitting, so whatever
     * joining the caller used is passed through unchanged.
     */
    private String userId, categoriesIds;
    private String errorMessage;
    private ArrayList<CategoryModel> categoryList;

    public AddCategoriesForUserApiCall(Context context, String userId, String categoriesIds) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.categoriesIds = categoriesIds;
    }

    @Override
    public void populateFromResponse(Object object) throws JSONException {
        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;

            parseResponseCode(object);
            parseResponse(jsonObject);
        }
    }

    private void parseResponse(JSONObject jsonObject) throws JSONException {
        System.out.println("Response =======:- " + jsonObject);
        if (jsonObject != null) {
            if (jsonObject.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            } else {
                // The list is created before the array is read. If categories is missing,
                // getJSONArray throws JSONException out of populateFromResponse, and getValue then
                // returns an empty list rather than null.
                categoryList = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("categories");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getJSONObject throws when an entry is not an object. That ends the loop and
                    // keeps only the categories added before it.
                    JSONObject jsonObjectNew = jsonArray.getJSONObject(i);
                    String categoryId = Utils.decodeStr(jsonObjectNew.optString("category_id"));
                    String category = Utils.decodeStr(jsonObjectNew.optString("category"));
                    String image = Utils.decodeStr(jsonObjectNew.optString("image"));
                    String createdOn = Utils.decodeStr(jsonObjectNew.optString("created_on"));

                    // Arguments go in the order id, name, image, creation time, each already
                    // decoded.
                    categoryList.add(new CategoryModel(categoryId, category, image, createdOn));
                }
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_ADD_CATEGORIES_FOR_A_USER"));
            jsonObject.put("user_id", Utils.encodeStr(userId));
            jsonObject.put("category_ids", Utils.encodeStr(categoriesIds));
            System.out.println("POST OBJECT ========:- " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getError() {
        return errorMessage;
    }

    /**
     * Null until a reply without error_message is parsed. Empty if the server sent an empty
     * categories array.
     */
    public ArrayList<CategoryModel> getValue() {
        return categoryList;
    }
}
