/*
 * Fetches a page of whams for a user, filtered by a search key and a timestamp, and turns the
 * reply into WhamModel objects plus a total collected amount. getRequest always sends the type
 * "new". populateFromResponse runs BaseApiCall.parseResponseCode and then parseResponse, which
 * sets either error or the list and total that getValue and getTotalParticipateAmount return.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.WhamModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWhamApiCall extends BaseApiCall {
    private Context context;
    private String error;
    /**
     * Replaced with a new list on every successful parse, so it holds only the latest page; it is
     * null before any parse and after an error reply.
     */
    private ArrayList<WhamModel> valuesArrayList;
    private String userId;
    private String timestamp;
    /**
     * Starts at "0" and keeps that value if the reply is an error or if reading the whams array
     * fails before the total is reached.
     */
    private String totalParticipateAmount = "0";
    private String searchKey;

    public GetWhamApiCall(Context context, String userId, String timestamp, String searchKey) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.timestamp = timestamp;
        this.searchKey = searchKey;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            final JSONObject returnStr = (JSONObject) response;
            parseResponseCode(response);
            parseResponse(returnStr);
        }
    }

    private void parseResponse(final JSONObject jsonObject) throws JSONException {
        System.out.println("Response =======:- " + jsonObject);
        if (jsonObject != null) {
            if (jsonObject.has("error_message")) {
                error = Utils.decodeStr(jsonObject.optString("error_message"));
            } else {
                valuesArrayList = new ArrayList<>();
                // getJSONArray throws JSONException when "whams" is missing; that propagates from
                // populateFromResponse and leaves an empty list and the old total.
                JSONArray jsonArray = jsonObject.getJSONArray("whams");
                for (int index = 0; index < jsonArray.length(); index++) {
                    JSONObject object = jsonArray.getJSONObject(index);
                    String id = Utils.decodeStr(object.optString("wham_id"));
                    String userName = Utils.decodeStr(object.optString("name"));
                    String title = Utils.decodeStr(object.optString("title"));
                    String decryptMessage = Utils.decodeStr(object.optString("body_text"));
                    String imageUrl = Utils.decodeStr(object.optString("image"));
                    String videoUrl = Utils.decodeStr(object.optString("video"));
                    String isActive = Utils.decodeStr(object.optString("is_active"));
                    String isResultPublished = Utils.decodeStr(object.optString("is_result_published"));
                    String participateCount = Utils.decodeStr(object.optString("number_of_participations"));
                    String isParticipated = Utils.decodeStr(object.optString("had_participated"));
                    // These two constructor slots are filled with empty strings here;
                    // GetWhamParticipateApiCall puts time taken and distance covered in the same
                    // positions.
                    String stopTime = "";
                    String sponsorType = "";
                    String createdOn = Utils.decodeStr(object.optString("created_on"));
                    // The three amount fields fall back to "0" when absent, before decoding; other
                    // missing keys give optString's empty string.
                    String totalAmount = Utils.decodeStr(object.optString("total_amount", "0"));
                    String amountPerKm = Utils.decodeStr(object.optString("amount_per_km", "0"));
                    String amountCollected = Utils.decodeStr(object.optString("amount_collected", "0"));
                    String sponsor = Utils.decodeStr(object.optString("sponsor"));
                    String achievedGoal = Utils.decodeStr(object.optString("achieved_goal"));
                    // WhamModel takes its 18 values by position, so the order here must match its
                    // constructor exactly.
                    valuesArrayList.add(new WhamModel(id, userName, title, decryptMessage, imageUrl, videoUrl,
                            isActive, isResultPublished, participateCount, isParticipated, stopTime, sponsorType, createdOn,
                            totalAmount, amountPerKm, amountCollected, sponsor, achievedGoal));
                }
                // Read from the top-level object after the loop, not from the entries.
                totalParticipateAmount = Utils.decodeStr(jsonObject.optString("total_amount_collected", "0"));
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("WHAM_GET_WHAMS"));
            jsonObject.put("user_id", Utils.encodeStr(userId));
            jsonObject.put("last_timestamp", Utils.encodeStr(timestamp));
            // Always "new", unlike GetWhamParticipateApiCall, which sends a type chosen by the
            // caller.
            jsonObject.put("type", Utils.encodeStr("new"));
            jsonObject.put("search_key", Utils.encodeStr(searchKey));
            System.out.println("POST OBJECT ========:- " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getError() {
        return error;
    }

    public ArrayList<WhamModel> getValue() {
        return valuesArrayList;
    }

    public String getTotalParticipateAmount() {
        return totalParticipateAmount;
    }
}
