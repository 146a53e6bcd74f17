/*
 * Fetches a service provider's slots for one month and year and turns them into DateData entries
 * for a calendar view. getRequest sends the provider id, year and month with the user and device
 * ids. populateFromResponse runs parseResponseCode, then parseData, then the base class's
 * handling. parseData splits each slot's date into day, month and year and copies the time fields.
 * It skips any entry that DateData.equals reports as already in the list.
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

public class GetNinjaTimeSlotApiCall extends BaseApiCall {
    /**
     * Sent exactly as the caller gives them; no range check is made here.
     */
    private String month, year;
    private Context context;
    /**
     * Log tag for the line written for each parsed slot.
     */
    public final static String TAG = GetNinjaTimeSlotApiCall.class.getName();
    private String errorMessage,ninjaId;
    private ArrayList<DateData> timeSlotList;

    public GetNinjaTimeSlotApiCall(Context context, String ninjaId, String month, String year) {
        super(context);
        this.context = context;
        this.month = month;
        this.year = year;
        this.ninjaId = ninjaId;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        if (response instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response;
            parseResponseCode(response);
            parseData(jsonObject);
        }
        super.populateFromResponse(response);
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_SLOT_MANGEMENT_SERVICE_PROVIDER"));
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            jsonObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));
            jsonObject.put("service_provider_id", Utils.encodeStr(ninjaId));
            jsonObject.put("year", Utils.encodeStr(year));
            jsonObject.put("month", Utils.encodeStr(month));
            System.out.println("POST OBJECT ========:- " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }

    private void parseData(JSONObject jsonObject){
        if (jsonObject != null) {
            if (jsonObject.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            } else {
                // The list is created before the try, so after a reply without error_message
                // getValue returns a list, empty if parsing failed early.
                timeSlotList = new ArrayList<DateData>();
                try {
                    // optJSONArray returns null when slot is missing; the length call then throws,
                    // and the catch below leaves the list empty.
                    JSONArray mainArray = jsonObject.optJSONArray("slot");
                    for (int i = 0; i < mainArray.length(); i++) {
                        JSONObject object = mainArray.optJSONObject(i);
                        String date=Utils.decodeStr(object.optString("date"));
                        // The zero defaults stay if the date cannot be reformatted. Such a slot
                        // becomes DateData(0, 0, 0) but still keeps its raw date string through
                        // setDate.
                        int day = 0,month=0,year=0;
                        try {
                            // The same yyyy-MM-dd string is reformatted three times, extracting
                            // the dd, MM and yyyy parts as text before converting each to an int.
                            day = Utils.strToInt(Utils.getDateFormatted(date, "yyyy-MM-dd", "dd"));
                            month = Utils.strToInt(Utils.getDateFormatted(date , "yyyy-MM-dd", "MM"));
                            year = Utils.strToInt(Utils.getDateFormatted(date, "yyyy-MM-dd", "yyyy"));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // The constructor takes year, month and day in that order, the reverse of
                        // how they were computed above.
                        DateData  timeSlotModel= new DateData(year, month, day);
                        timeSlotModel.setDate(date);
                        timeSlotModel.setId(Utils.decodeStr(object.optString("id")));
                        // mins and hours are stored as ints, while start_time, end_time and
                        // is_available stay strings.
                        timeSlotModel.setMinute(Utils.strToInt(Utils.decodeStr(object.optString("mins"))));
                        timeSlotModel.setHour(Utils.strToInt(Utils.decodeStr(object.optString("hours"))));
                        timeSlotModel.setFromTime(Utils.decodeStr(object.optString("start_time")));
                        timeSlotModel.setToTime(Utils.decodeStr(object.optString("end_time")));
                        timeSlotModel.setIsAvailable(Utils.decodeStr(object.optString("is_available")));
                        Log.i(TAG, "parseData: timeSlotModel = " + timeSlotModel.toString());
                        // The list is scanned linearly, so n slots cost up to n(n-1)/2 equals
                        // calls; three slots need at most 0 + 1 + 2 = 3. Whatever DateData.equals
                        // compares, the first entry wins and later equal ones are dropped with
                        // their own time fields.
                        if (!existsInList(timeSlotList, timeSlotModel)) {
                            timeSlotList.add(timeSlotModel);
                        }
                    }
                } catch (Exception e) {
                    // An exception stops the loop; slots added before it stay in the list.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true as soon as any element equals the candidate, and false for an empty list.
     */
    private boolean existsInList(ArrayList<DateData> dateDataArrayList, DateData timeSlotModel) {
        for (DateData tempTimeSlotModel : dateDataArrayList) {
            if (tempTimeSlotModel.equals(timeSlotModel)) {
                return true;
            }
        }
        return false;
    }



    public String getError() {
        return errorMessage;
    }

    public ArrayList<DateData> getValue() {
        return timeSlotList;
    }
}
