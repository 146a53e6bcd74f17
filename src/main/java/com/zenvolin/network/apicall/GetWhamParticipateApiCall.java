/*
 * Fetches the whams a user has participated in, paged by timestamp and a caller-supplied type, and
 * turns the reply into WhamModel objects. populateFromResponse runs BaseApiCall.parseResponseCode
 * and then parseResponse, which sets either error or the list returned by getValue. It uses the
 * same 18-argument WhamModel constructor as GetWhamApiCall, with participation values in some
 * positions and fixed fillers in others.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.WhamModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWhamParticipateApiCall extends BaseApiCall {
    private Context context;
    private String error;
    /**
     * Null until a successful parse and after an error reply; each successful parse replaces it,
     * so it holds only the latest page.
     */
    private ArrayList<WhamModel> valuesArrayList;
    private String userId;
    private String timestamp;
    private String apiType;

    public GetWhamParticipateApiCall(Context context,String userId, String timestamp,String apiType) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.timestamp = timestamp;
        this.apiType = apiType;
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
        // Non-JSONObject responses never reach this point, so a null check here covers only a null
        // passed in directly.
        if (jsonObject != null) {
            if (jsonObject.has("error_message")) {
                error = Utils.decodeStr(jsonObject.optString("error_message"));
            } else {
                valuesArrayList = new ArrayList<>();
                // A missing "whams" key throws JSONException out of populateFromResponse, leaving
                // the freshly created list empty.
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
                    // Time taken and distance covered are read per entry only in this class; they
                    // go into the 11th and 12th constructor slots, where GetWhamApiCall passes
                    // stopTime and sponsorType.
                    String timeTaken = Utils.decodeStr(object.optString("time_taken"));
                    String distanceCovered = Utils.decodeStr(object.optString("distance_covered"));
                    String participateCount = Utils.decodeStr(object.optString("number_of_participations"));
                    String createdOn = Utils.decodeStr(object.optString("created_on"));
                    // As in GetWhamApiCall, absent amounts default to "0" before decoding.
                    String totalAmount = Utils.decodeStr(object.optString("total_amount", "0"));
                    String amountPerKm = Utils.decodeStr(object.optString("amount_per_km", "0"));
                    String amountCollected = Utils.decodeStr(object.optString("amount_collected", "0"));
                    // The participation flag is passed as an empty string, and sponsor and
                    // achieved goal as "" and "0", because this reply's entries are not read for
                    // them.
                    valuesArrayList.add(new WhamModel(id, userName, title, decryptMessage, imageUrl, videoUrl,
                            isActive, isResultPublished, participateCount, "", timeTaken, distanceCovered, createdOn, totalAmount, amountPerKm,
                            amountCollected,"","0"));
                }
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("WHAM_GET_PARTICIPATED_WHAMS"));
            jsonObject.put("user_id", Utils.encodeStr(userId));
            jsonObject.put("last_timestamp", Utils.encodeStr(timestamp));
            // The type comes from the apiType constructor argument and is sent as given after
            // encoding.
            jsonObject.put("type",Utils.encodeStr(apiType));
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
}
