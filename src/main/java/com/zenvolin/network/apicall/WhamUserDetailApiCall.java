/*
 * Fetches one user's profile summary and day-by-day records, scoped by a last date, a type and the
 * device time zone. getRequest encodes these fields, populateFromResponse fills a
 * WhamUserProfileModel or an error message, and getValue returns the model. The model stays null
 * on an error reply or before any JSONObject response is parsed.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.WhamRecordModel;
import com.zenvolin.model.WhamUserProfileModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhamUserDetailApiCall extends BaseApiCall {
    private String userId;
    private String errorMessage;
    private String lastDate;
    private String type;
    private WhamUserProfileModel whamUserProfileModel;
    private Context context;


    public WhamUserDetailApiCall(Context context, String userId, String lastDate, String type) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.lastDate = lastDate;
        this.type = type;
    }

    @Override
    public void populateFromResponse(Object data) throws JSONException {
        if (data instanceof JSONObject) {
            JSONObject response = (JSONObject) data;
            parseResponseCode(data);
            parseResponse(response);
        }
    }

    private void parseResponse(JSONObject response) throws JSONException {
        System.out.println("Response =======:- "+response);
        if (response != null) {
            if(response.has("error_message")){
                errorMessage = Utils.decodeStr(response.optString("error_message"));
            }else {

                // A new model is created for each successful parse, replacing any earlier one.
                whamUserProfileModel = new WhamUserProfileModel();
                // This local shadows the field. The profile is filled with the id the server
                // returns, and that same decoded id is the key for the picture below.
                String userId = Utils.decodeStr(response.optString("user_id"));
                String userName = Utils.decodeStr(response.optString("name"));
                // The profile picture is AES-encrypted with the user id as key.
                String profilePic= Utils.decodeAESCrypt(userId,Utils.decodeStr(response.optString("profile_pic")));
                String distanceCovered = Utils.decodeStr(response.optString("distance_covered"));
                String totalAmount = Utils.decodeStr(response.optString("total_amount"));
                String totalWhamPartcipated = Utils.decodeStr(response.optString("total_whams_participated_in"));

                // records is optional: a missing or non-array value leaves the record list empty.
                // An element that is not an object makes getJSONObject throw JSONException out of
                // populateFromResponse.
                JSONArray recordsArray = response.optJSONArray("records");

                ArrayList<WhamRecordModel> recordList = new ArrayList<>();
                for(int i=0;recordsArray != null && i<recordsArray.length();i++){

                    JSONObject jsonObject1 = recordsArray.getJSONObject(i);
                    String recordDay = Utils.decodeStr(jsonObject1.optString("record_day"));
                    String amount = Utils.decodeStr(jsonObject1.optString("total_amount"));

                    // Each record keeps only the decoded day and total amount, in the order the
                    // server sent them.
                    WhamRecordModel recordModel = new WhamRecordModel(recordDay,amount);
                    recordList.add(recordModel);
                }


                // The setters run after the loop, so if a record throws, the model already exists
                // but none of these fields are set.
                whamUserProfileModel.setUserId(userId);
                whamUserProfileModel.setName(userName);
                whamUserProfileModel.setProfilePic(profilePic);
                whamUserProfileModel.setDistanceCovered(distanceCovered);
                whamUserProfileModel.setTotalAmount(totalAmount);
                whamUserProfileModel.setTotalWhamParticipated(totalWhamPartcipated);
                whamUserProfileModel.setRecordList(recordList);
            }
        }
    }

    @Override
    public Object getRequest() {

        JSONObject request = null;
        try {
            request = new JSONObject();
            request.put("REQUEST_TYPE_SENT", Utils.encodeStr("WHAM_GET_ALL_WHAM_DETAILS_FOR_A_USER"));
            request.put("user_id", Utils.encodeStr(userId));
            request.put("last_date", Utils.encodeStr(lastDate));
            // Taken from Utils.getTimeZone each time the request is built, not stored in a field.
            request.put("time_zone", Utils.encodeStr(Utils.getTimeZone()));
            request.put("type", Utils.encodeStr(type));

            System.out.println("POST OBJECT =======:- "+request);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * @return the value of errorMessage property.
     */
    public String getError() {
        return errorMessage;
    }

    public WhamUserProfileModel getValue() {
        return whamUserProfileModel;
    }
}
