/*
 * Lists either official accounts or categories, choosing between them in both the request and the
 * parse by comparing type with the official_account string resource. For official accounts it
 * sends last_timestamp plus apiType as the type. For categories it sends the timeStamp value as an
 * offset. Parsing builds a CategoryModel for each element of the matching array, with a selected
 * flag from is_selected and a user count. The official-account branch also stores the followed
 * count under the FOLLOW_COUNT preference, the same key FollowUnFollowApiCall writes.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.R;
import com.zenvolin.model.CategoryModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description   : GetCategoriesApiCall used to generate a get categories api call for user
 */

public class GetCategoriesApiCall extends BaseApiCall {
    /**
     * timeStamp serves as a timestamp for official accounts and as a paging offset for categories.
     */
    private String userId, timeStamp, errorMessage, searchKey;
    private ArrayList<CategoryModel> categoryList;
    private Context context;
    /**
     * type chooses the branch in both getRequest and parseResponse, so the request and the parse
     * always agree. apiType is used only for official accounts.
     */
    private final String type;
    private String apiType;

    public GetCategoriesApiCall(Context context, String userId, String timeStamp, String searchKey, String type, String apiType) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.timeStamp = timeStamp;
        this.apiType = apiType;
        this.type = type;
        this.searchKey = searchKey;
    }

    @Override
    public void populateFromResponse(Object jsonObject) throws JSONException {
        if (jsonObject instanceof JSONObject) {
            JSONObject obj = (JSONObject) jsonObject;
            parseResponseCode(jsonObject);
            parseResponse(obj);
        }
    }

    private void parseResponse(JSONObject jsonObject) throws JSONException {
        System.out.println("Response =======:- " + jsonObject);
        if (jsonObject != null) {

            if (jsonObject.has("error_message")) {

                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));

            } else {

                // Each successful response gets a fresh list, and categoryList stays null after an
                // error response.
                categoryList = new ArrayList<>();

                if (type.equalsIgnoreCase(context.getString(R.string.official_account))) {
                    // getJSONArray throws JSONException when the expected array is missing, and
                    // the exception leaves populateFromResponse.
                    JSONArray jsonArray = jsonObject.getJSONArray("official_accounts");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);

                        String officialAccountId = Utils.decodeStr(jsonObject2.optString("official_account_id"));
                        String name = Utils.decodeStr(jsonObject2.optString("name"));
                        String image = Utils.decodeStr(jsonObject2.optString("image"));
                        String createdOn = Utils.decodeStr(jsonObject2.optString("created_on"));
                        String noOfUsers = Utils.decodeStr(jsonObject2.optString("number_of_users"));
                        String checked = Utils.decodeStr(jsonObject2.optString("is_selected"));

                        Boolean selected = checked.equals("1");

                        // get(i) reaches the model just added because the list starts empty and
                        // each iteration adds exactly one entry. Skipping an element inside this
                        // loop would make later indexes point at the wrong model.
                        categoryList.add(new CategoryModel(officialAccountId, name, image, createdOn));
                        categoryList.get(i).setSelected(selected);
                        categoryList.get(i).setNoOfUsers(noOfUsers);
                    }
                    // Only a non-empty decoded count replaces the stored FOLLOW_COUNT.
                    String followCount = Utils.decodeStr(jsonObject.optString("number_of_official_accounts_followed"));
                    if (!followCount.isEmpty()) {
                        SharedPreference.setStringPreference(context, "FOLLOW_COUNT", followCount);
                    }
                } else {
                    // The category branch reads category and category_id in place of name and
                    // official_account_id, and stores no follow count.
                    JSONArray jsonArray = jsonObject.getJSONArray("categories");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        String categoryId = Utils.decodeStr(jsonObject2.optString("category_id"));
                        String category = Utils.decodeStr(jsonObject2.optString("category"));
                        String image = Utils.decodeStr(jsonObject2.optString("image"));
                        String createdOn = Utils.decodeStr(jsonObject2.optString("created_on"));

                        String noOfUsers = Utils.decodeStr(jsonObject2.optString("number_of_users"));

                        String checked = Utils.decodeStr(jsonObject2.optString("is_selected"));

                        Boolean selected = checked.equals("1");

                        categoryList.add(new CategoryModel(categoryId, category, image, createdOn));
                        categoryList.get(i).setSelected(selected);
                        categoryList.get(i).setNoOfUsers(noOfUsers);

                    }
                }

            }
        }
    }

    @Override
    public Object getRequest() {

        // The object is created outside the try block, so getRequest never returns null.
        JSONObject postObject = new JSONObject();
        try {
            if (type.equalsIgnoreCase(context.getString(R.string.official_account))) {
                postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_GET_OFFICIAL_ACCOUNTS"));
                postObject.put("last_timestamp", Utils.encodeStr(timeStamp));
                postObject.put("type", Utils.encodeStr(apiType));

            } else {
                postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_GET_CATEGORIES_IN_ALPHABETICAL_ORDER"));
                postObject.put("offset", Utils.encodeStr(timeStamp));
            }

            // user_id and search_key are sent with both request types.
            postObject.put("user_id", Utils.encodeStr(userId));
            postObject.put("search_key", Utils.encodeStr(searchKey));

            System.out.println("POST OBJECT ========:- " + postObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postObject;
    }

    public String getError() {
        return errorMessage;
    }

    public ArrayList<CategoryModel> getValue() {
        return categoryList;
    }
}
