/*
 * Requests the alerts addressed to the signed-in user since a given timestamp, and turns each
 * entry of the alerts array into an AlertModel. The timestamp, type and device id come from the
 * constructor. The user id is read from preferences each time the request is built. Every
 * successful parse rebuilds the list, so getValue reflects only the latest response. The profile
 * picture and mobile number go through a second decoding step that takes the alert's user id. The
 * flags has_been_sent, is_block and is_in_contact_list become true only for a decoded "1".
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.AlertModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description   : GetAlertsForMeApiCall used to generate a alertsForMe api call
 */

public class GetAlertsForMeApiCall extends com.zenvolin.network.apicall.BaseApiCall {
    private String timeStamp,errorMessage;
    private Context context;
    /**
     * The list starts empty, so getValue returns an empty list rather than null after an error
     * response, a non-JSONObject response, or before any response.
     */
    private ArrayList<AlertModel> alertsForMeModelArrayList = new ArrayList<AlertModel>();
    private final  String type;
    private String deviceId;

    public GetAlertsForMeApiCall(Context context, String timeStamp, String type, String deviceId) {
        super(context);
        this.context = context;
        this.timeStamp = timeStamp;
        this.type = type;
        this.deviceId = deviceId;
    }

    @Override
    public void populateFromResponse(Object jsonObject) throws JSONException {
        if (jsonObject instanceof JSONObject) {
            JSONObject obj = (JSONObject) jsonObject;
            // The base response-code check runs before this class's own parsing.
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
                // This replaces the earlier list rather than appending to it.
                alertsForMeModelArrayList = new ArrayList<AlertModel>();
                // getJSONArray throws JSONException when alerts is missing or is not an array, and
                // the exception leaves populateFromResponse. A non-object element also throws in
                // getJSONObject, leaving only the entries added before it in the list.
                JSONArray jsonArray = jsonObject.getJSONArray("alerts");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    AlertModel alertsForMeModel = new AlertModel();
                    String alertID = Utils.decodeStr(jsonObject2.optString("alert_id"));
                    // The user id is decoded first because it is the first argument to
                    // decodeAESCrypt for the next two fields.
                    String userID = Utils.decodeStr(jsonObject2.optString("user_id"));
                    String name = Utils.decodeStr(jsonObject2.optString("name"));
                    String profilePic = Utils.decodeAESCrypt(userID, Utils.decodeStr(jsonObject2.optString("profile_pic")));
                    String mobileNumber = Utils.decodeAESCrypt(userID,Utils.decodeStr(jsonObject2.optString("mobile_number")));
                    String message = Utils.decodeStr(jsonObject2.optString("message"));
                    String latitude = Utils.decodeStr(jsonObject2.optString("latitude"));
                    String longitude = Utils.decodeStr(jsonObject2.optString("longitude"));
                    String location = Utils.decodeStr(jsonObject2.optString("location"));
                    // For example, a decoded "1" gives true, while "0" or anything else gives
                    // false.
                    Boolean hasBeenSent = Utils.decodeStr(jsonObject2.optString("has_been_sent")).equals("1");
                    String receivedOn = Utils.decodeStr(jsonObject2.optString("received_on"));
                    String isBlock = Utils.decodeStr(jsonObject2.optString("is_block"));
                    String isInContactList = Utils.decodeStr(jsonObject2.optString("is_in_contact_list"));
                    alertsForMeModel.setBlock(isBlock.equals("1"));
                    alertsForMeModel.setInContact(isInContactList.equals("1"));
                    alertsForMeModel.setAlertId(alertID);
                    alertsForMeModel.setUserID(userID);
                    alertsForMeModel.setName(name);
                    alertsForMeModel.setProfilePic(profilePic);
                    alertsForMeModel.setMobileNumber(mobileNumber);
                    alertsForMeModel.setMessage(message);
                    alertsForMeModel.setLatitude(latitude);
                    alertsForMeModel.setLongitude(longitude);
                    alertsForMeModel.setLocation(location);
                    alertsForMeModel.setHasBeenSent(hasBeenSent);
                    alertsForMeModel.setReceivedOn(receivedOn);
                    alertsForMeModelArrayList.add(alertsForMeModel);
                }

            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject postObject = null;
        try {
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("ALERT_GET_ALERTS_FOR_ME"));
            // The user id is read from shared preferences at the moment the request is built, not
            // kept from construction.
            postObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context,"userId")));
            postObject.put("last_timestamp", Utils.encodeStr(timeStamp));
            postObject.put("type", Utils.encodeStr(type));
            postObject.put("device_id", Utils.encodeStr(deviceId));

            System.out.println("POST OBJECT ========:- " + postObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postObject;
    }

    public String getError() {
        return errorMessage;
    }

    public ArrayList<AlertModel> getValue() {
        return alertsForMeModelArrayList;
    }
}
