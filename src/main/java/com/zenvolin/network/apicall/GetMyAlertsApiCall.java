/*
 * Builds the request for a user's alerts after a given timestamp and of a given type, and turns
 * the reply's "alerts" array into AlertModel objects. The constructor stores the request values,
 * and getRequest encodes them into the body. populateFromResponse parses the reply into either an
 * error string or the alert list, which getError and getValue then return. Whichever of the two is
 * not filled stays null on a first call.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.model.AlertModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Class is handling Alerts Api Call
 */
public class GetMyAlertsApiCall extends BaseApiCall {

    private Context context;
    private String errorMessage;
    private String userId;
    /**
     * Sent as last_timestamp, so the reply is limited to alerts after this point.
     */
    private String timeStamp;
    /**
     * Sent under the key "type".
     */
    private String apiType;

    private ArrayList<AlertModel> alertModelArrayList;

    public GetMyAlertsApiCall(Context context, String userId, String timeStamp, String apiType) {
        super(context);

        this.context = context;
        this.userId = userId;
        this.apiType = apiType;
        this.timeStamp=timeStamp;
    }

    /**
     * API Call params will be parsed and converted to array list using this method
     */
    @Override
    public void populateFromResponse(Object data) throws JSONException {
        // Replies that are not JSONObjects are skipped without touching the error or the list.
        if (data instanceof JSONObject) {
            JSONObject res = (JSONObject) data;
            parseResponseCode(data);
            parseResponse(res);
        }
    }

    /**
     * this method converts the alerts Json array to a list of alert models
     */
    private void parseResponse(JSONObject jsonObject) throws JSONException {

        System.out.println("Response =======:- " + jsonObject);
        if(jsonObject != null){
            // An error reply leaves the alert list unset, so callers should check getError before
            // using getValue.
            if(jsonObject.has("error_message")){
                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            } else {
                alertModelArrayList = new ArrayList<>();
                // A missing or non-array "alerts" makes getJSONArray throw JSONException out of
                // populateFromResponse, leaving an empty list.
                JSONArray jsonArray = jsonObject.getJSONArray("alerts");
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject alertJSONObject = jsonArray.getJSONObject(i);
                    AlertModel model = new AlertModel();
                    String alertId = Utils.decodeStr(alertJSONObject.optString("alert_id"));
                    String message = Utils.decodeStr(alertJSONObject.optString("message"));
                    // Only a decoded value equal to "1" counts as sent; every other value gives
                    // false.
                    Boolean hasBeenSend = Utils.decodeStr(alertJSONObject.optString("has_been_sent")).equals("1") ? true : false;
                    String createdOn = Utils.decodeStr(alertJSONObject.optString("created_on"));

                    model.setAlertId(alertId);
                    model.setMessage(message);
                    model.setHasBeenSent(hasBeenSend);
                    model.setCreatedOn(createdOn);

                    alertModelArrayList.add(model);
                }
            }
        }
    }

    /**
     * Builds the request body sent to the server
     */
    @Override
    public Object getRequest() {
        JSONObject postObject = null;
        try{
            // The object is created before any put, so the returned body is never null, though a
            // failing put leaves it partly filled.
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("ALERT_GET_MY_ALERTS"));
            postObject.put("user_id", Utils.encodeStr(userId));
            postObject.put("last_timestamp", Utils.encodeStr(timeStamp));
            postObject.put("type", Utils.encodeStr(apiType));
            System.out.println("POST OBJECT ========:- " + postObject);
        } catch (JSONException e){
            e.printStackTrace();
        }
        return postObject;
    }

    public String getError() {
        return errorMessage;
    }

    public ArrayList<AlertModel> getValue() {
        return alertModelArrayList;
    }
}
