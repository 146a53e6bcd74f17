/*
 * Requests the delivery time slots for a date and flattens the nested answer into one list for
 * display. Each date in "Delivery_Slot" adds a header entry marked true, followed by one
 * non-header entry per slot, each stamped with that date. For example, [{date d1, slots [s1, s2]},
 * {date d2, slots []}] becomes header d1, s1, s2, header d2. An "error_message" in the response
 * fills only the error.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninja.models.TimeSlotModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Api call to get the delivery time slots
 */
public class GetDeliveryTimeSlotApi extends BaseApiCall {

    private String errorMessage;
    private Context mContext;
    private ArrayList<TimeSlotModel> timeSlotList;
    /**
     * parseData overwrites this field with each date it reads. After a parse it holds the last
     * date in the response, and any later getRequest sends that date.
     */
    private String date; // The date against which slots are required


    public GetDeliveryTimeSlotApi(Context context, String date) {
        super(context);
        this.mContext = context;
        this.date = date;
    }

    @Override
    public void populateFromResponse(Object responseBody) throws JSONException {
        
        // Bodies that are not a JSONObject are left unparsed, but the superclass call still runs.
        if(responseBody instanceof JSONObject) {
            JSONObject jsonResponse = (JSONObject) responseBody;

            // first thing is to get the response code
            parseResponseCode(responseBody);

            // next we have to parse success/failure data
            parseData(jsonResponse);
        }
        super.populateFromResponse(responseBody);
    }

    @Override
    public Object getRequest() {

        JSONObject postObject = null;
        try{
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("GET_DELIVERY_SLOT"));
            postObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(mContext, "userId")));
            postObject.put("date", Utils.encodeStr(date));
            System.out.println("POST OBJECT ========:- "+postObject);

        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return postObject;
    }

    private void parseData(JSONObject jObj) {
        System.out.println("Response =======:- "+jObj);

        if (jObj != null) {

            // An error response leaves timeSlotList null.
            if (jObj.has("error_message")) {
                errorMessage = Utils.decodeStr(jObj.optString("error_message"));
            } else {
                // A new list is made on each parse, and a missing "Delivery_Slot" array leaves it
                // empty.
                timeSlotList = new ArrayList<>();
                try {
                    JSONArray dates = jObj.optJSONArray("Delivery_Slot");
                    for(int i = 0; dates != null && i < dates.length(); i++) {
                        JSONObject object = dates.optJSONObject(i);
                        if (object != null) {
                            // Every slot created in the inner loop copies this value, tying it to
                            // its header.
                            date = (Utils.decodeStr(object.optString("date")));
                            TimeSlotModel header = new TimeSlotModel();
                            header.setDate(date);
                            header.setHeader(true);
                            timeSlotList.add(header);
                            // A date with no "slots" array still adds its header.
                            JSONArray slots = object.optJSONArray("slots");
                            for (int j = 0; slots != null && j < slots.length(); j++) {
                                // Unlike the outer loop, there is no null check here. A non-object
                                // entry makes optString throw NullPointerException, which the
                                // catch below handles, ending the parse with the list built so
                                // far.
                                JSONObject slotsObject = slots.optJSONObject(j);
                                TimeSlotModel model = new TimeSlotModel();
                                model.setSlotId(Utils.decodeStr(slotsObject.optString("delivery_slot_id")));
                                model.setTime(Utils.decodeStr(slotsObject.optString("time")));
                                model.setDate(date);
                                model.setHeader(false);
                                timeSlotList.add(model);
                            }
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    public String getError() {
        return errorMessage;
    }

    /**
     * Null before parsing or after an error. Otherwise header and slot entries come in the order
     * they appear in the response.
     */
    public ArrayList<TimeSlotModel> getValue() {
        return timeSlotList;
    }
}
