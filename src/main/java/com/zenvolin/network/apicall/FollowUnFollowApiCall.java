/*
 * Builds a follow-or-unfollow request for either an official account or a category, and reads back
 * the outcome. getRequest picks the request type and the id key by comparing type with the
 * official_account string resource. populateFromResponse then fills the error text, the follow
 * flag and the follower count, which callers read through the getters once the response has been
 * handled. A followed-accounts count in the response is also written to shared preferences under
 * FOLLOW_COUNT.
 */
package com.zenvolin.network.apicall;

import android.content.Context;
import android.util.Log;

import com.zenvolin.R;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description   : FollowUnfollowApiCall used to generate a Follow/Unfollow api call
 */

public class FollowUnFollowApiCall extends BaseApiCall {
    /**
     * categoryID holds a category id or an official-account id, depending on type. userId is read
     * from preferences once, at construction, so this instance does not see a later change to the
     * stored id.
     */
    private String userId, categoryID, errorMessage, numberOfFollower;
    private boolean followUnfollowStatus = false;
    private final String type;
    private Context context;

    public FollowUnFollowApiCall(Context context, String categoryID, String type) {
        super(context);
        // Starting from an empty string means getNumberOfFollowers returns "" rather than null
        // when no successful response has been parsed.
        numberOfFollower = "";
        this.context = context;
        this.categoryID = categoryID;
        this.userId = SharedPreference.getStringPreference(context, "userId");
        this.type = type;
    }

    @Override
    public void populateFromResponse(Object jsonObject) throws JSONException {
        // A response that is not a JSONObject is skipped entirely, so every result field keeps its
        // initial value.
        if (jsonObject instanceof JSONObject) {
            JSONObject obj = (JSONObject) jsonObject;
            parseResponseCode(jsonObject);
            parseResponse(obj);
        }
    }

    private void parseResponse(JSONObject jsonObject) throws JSONException {
        System.out.println("Response =======:- " + jsonObject);

        if (jsonObject != null) {

            // When error_message is present, the status and counts are not read, so getStatus
            // keeps its earlier value, which is false on a fresh instance.
            if (jsonObject.has("error_message")) {

                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));

            } else {

                Log.d("Response", "" + jsonObject.toString());
                String status = Utils.decodeStr(jsonObject.optString("status"));
                numberOfFollower = Utils.decodeStr(jsonObject.optString("number_of_followers"));
                // Any other status, including the result of a missing key, leaves
                // followUnfollowStatus unchanged.
                if (status.equals("followed")) {
                    followUnfollowStatus = true;
                } else if (status.equals("unfollowed")) {
                    followUnfollowStatus = false;
                }
                String followCount = Utils.decodeStr(jsonObject.optString("number_of_official_accounts_followed"));
                // Only a non-empty decoded count replaces the stored FOLLOW_COUNT, so a response
                // without it keeps the previous value.
                if (!followCount.isEmpty()) {
                    SharedPreference.setStringPreference(context, "FOLLOW_COUNT", followCount);
                }


            }
        }
    }

    @Override
    public Object getRequest() {

        JSONObject postObject = null;
        try {
            postObject = new JSONObject();
            // The comparison ignores case but otherwise must match the resource text exactly. Any
            // other type value is sent as a category request.
            if (type.equalsIgnoreCase(context.getString(R.string.official_account))) {
                postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_FOLLOW_OR_UNFOLLOW_AN_OFFICIAL_ACCOUNT"));
                postObject.put("official_account_id", Utils.encodeStr(categoryID));
            } else {
                postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("USER_FOLLOW_OR_UNFOLLOW_A_CATEGORY"));
                postObject.put("category_id", Utils.encodeStr(categoryID));
            }
            postObject.put("user_id", Utils.encodeStr(userId));
            System.out.println("POST OBJECT =======:- " + postObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postObject;
    }

    public String getError() {
        return errorMessage;
    }


    public boolean getStatus() {
        return followUnfollowStatus;
    }

    public String getNumberOfFollowers() {
        return numberOfFollower;
    }
}
