/*
 * Uploads time slots for a service provider on behalf of the signed-in user and reads back a
 * status or an error message. getRequest encodes the user id and device id from shared
 * preferences, the provider id, and one JSON object per DateData under timeslot.
 * populateFromResponse parses the response code and body, then also hands the object to the base
 * class implementation.
 */
package com.zenvolin.network.apicall;

import android.content.Context;
import android.util.Log;

import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sun.bob.mcalendarview.vo.DateData;

public class AddNinjaTimeSlotApiCall extends BaseApiCall {

    public static final String TAG = AddNinjaTimeSlotApiCall.class.getName();
    private String status, errorMessage;
    private Context context;
    private String ninjaId;

    /**
     * Held by reference, so any changes the caller makes to the list before getRequest runs are
     * what get sent.
     */
    private ArrayList<DateData> timeSlotList;

    public AddNinjaTimeSlotApiCall(Context context, String ninjaId, ArrayList<DateData> timeSlotList) {
        super(context);
        this.context = context;
        this.ninjaId = ninjaId;
        this.timeSlotList = timeSlotList;
    }

    @Override
    public void populateFromResponse(Object object) throws JSONException {
        if (object instanceof JSONObject) {
            parseResponseCode(object);
            JSONObject jsonObject = (JSONObject) object;
            parseData(jsonObject);
        }
        // Runs for every reply, including ones that are not a JSONObject, after this class has
        // parsed its own fields.
        super.populateFromResponse(object);
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
        jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_ADD_SLOT_SERVICE_PROVIDER"));
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            jsonObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));
            jsonObject.put("service_provider_id", Utils.encodeStr(ninjaId));
            // The array itself is not encoded; only each field inside each slot object is. An
            // empty list sends an empty array.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < timeSlotList.size(); i++) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("id", Utils.encodeStr(timeSlotList.get(i).getId()));
                jsonObject1.put("date", Utils.encodeStr(timeSlotList.get(i).getDate()));
                jsonObject1.put("start_time", Utils.encodeStr(timeSlotList.get(i).getFromTime()));
                jsonObject1.put("end_time", Utils.encodeStr(timeSlotList.get(i).getToTime()));
                // Hour and minute are numbers turned into text by appending an empty string, so 9
                // and 30 are encoded as the strings 9 and 30.
                jsonObject1.put("hours", Utils.encodeStr(timeSlotList.get(i).getHour() + ""));
                jsonObject1.put("mins", Utils.encodeStr(timeSlotList.get(i).getMinute() + ""));
                jsonObject1.put("is_available", Utils.encodeStr(timeSlotList.get(i).getIsAvailable()));
                jsonArray.put(jsonObject1);
            }
            jsonObject.put("timeslot", jsonArray);
            Log.i(TAG, "jsonRequest: " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private void parseData(JSONObject jsonObject) {
        System.out.println("Response =======:- " + jsonObject);
        if (jsonObject != null) {
            if (jsonObject.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            } else {
                // Any exception from decoding is caught and printed. status then stays null with
                // no error message set.
                try {
                    status = Utils.decodeStr(jsonObject.optString("status"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getError() {
        return errorMessage;
    }

    /**
     * Null when the reply had error_message, when decoding failed, or before a parse.
     */
    public String getStatus() {
        return status;
    }
}
