/*
 * Requests a service provider's service history for a date range and offset, and parses the reply
 * into a total earning and a list of service log entries. The constructor stores every request
 * value, and getRequest encodes each one with Utils.encodeStr. populateFromResponse decodes the
 * reply into fields that the getters return.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninjaservice.model.ServiceLogModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNinjaHistoryApiCall extends BaseApiCall
{
    /**
     * Every request value comes from the caller, userId included, rather than from stored
     * preferences; offSet is sent under the key offset.
     */
    private String userId, fromDate, toDate, offSet, errorMessage, ninjaId;
    private float totalEarning;
    private ArrayList<ServiceLogModel> historyList;
    public GetNinjaHistoryApiCall(Context context, String userId, String ninjaId, String fromDate, String toDate, String offSet)
    {
        super(context);
        this.userId = userId;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.offSet = offSet;
        this.ninjaId = ninjaId;
    }

    @Override
    public Object getRequest()
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            // Unlike the other calls, no device_id is sent.
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_GET_SERVICE_PROVIDER_HISTORY"));
            jsonObject.put("user_id", Utils.encodeStr(this.userId));
            jsonObject.put("offset", Utils.encodeStr(this.offSet));
            jsonObject.put("from_date", Utils.encodeStr(this.fromDate));
            jsonObject.put("to_date", Utils.encodeStr(this.toDate));
            jsonObject.put("service_provider_id", Utils.encodeStr(ninjaId));
            System.out.println("Request =======:- " + jsonObject);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void populateFromResponse(Object responseObj) throws JSONException
    {
        // Only a JSONObject response is parsed, and the base class populateFromResponse is not
        // called afterwards.
        if(responseObj instanceof JSONObject)
        {
            JSONObject response = (JSONObject) responseObj;
            parseResponseCode(responseObj);
            parseResponse(response);
        }
    }

    private void parseResponse(JSONObject jsonObject)
    {
        System.out.println("Response =======:- " + jsonObject);
        if(jsonObject != null)
        {
            // When error_message is present, only it is set, so totalEarning keeps its old value
            // and historyList stays null on a fresh instance.
            if(jsonObject.has("error_message"))
            {
                this.errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            }
            else
            {
                // Read from the key total_eraning, decoded and then converted with
                // Utils.strToFloat.
                this.totalEarning = Utils.strToFloat(Utils.decodeStr(jsonObject.optString("total_eraning")));
                // Created before the array check, so a reply without services_logs yields an empty
                // list, not null.
                historyList = new ArrayList<>();
                JSONArray historyArray = jsonObject.optJSONArray("services_logs");
                if(historyArray != null)
                {
                    for (int i=0; i<historyArray.length(); i++)
                    {
                        JSONObject historyLibObj = historyArray.optJSONObject(i);
                        // Non-object entries are skipped, so the list can be shorter than the JSON
                        // array.
                        if(historyLibObj != null)
                        {
                            ServiceLogModel logModel = new ServiceLogModel();
                            logModel.setBookingId(Utils.decodeStr(historyLibObj.optString("order_id")));
                            // booking_status becomes an int through Utils.strToInt, while amounts
                            // and ratings go through Utils.strToFloat.
                            logModel.setBookingStatus(Utils.strToInt(Utils.decodeStr(historyLibObj.optString("booking_status"))));
                            logModel.setPaymentMode(Utils.decodeStr(historyLibObj.optString("payment_mode")));
                            logModel.setTotalAmount(Utils.strToFloat(Utils.decodeStr(historyLibObj.optString("total_amount"))));
                            logModel.setStartDateTime(Utils.decodeStr(historyLibObj.optString("service_start_date_time")));
                            logModel.setEndDateTime(Utils.decodeStr(historyLibObj.optString("service_end_date_time")));
                            logModel.setServiceName(Utils.decodeStr(historyLibObj.optString("service_name")));
                            logModel.setRating(Utils.strToFloat(Utils.decodeStr(historyLibObj.optString("rating"))));
                            logModel.setPaymentMode(Utils.decodeStr(historyLibObj.optString("payment_mode")));
                            logModel.setName(Utils.decodeStr(historyLibObj.optString("name")));
                            logModel.setIsFeedbackAdded(Utils.decodeStr(historyLibObj.optString("is_feedback_added")));
                            historyList.add(logModel);
                        }
                    }
                }
            }
        }
    }


    public String getError()
    {
        return errorMessage;
    }

    /**
     * 0 until a response without error_message has been parsed.
     */
    public float getTotalEarning()
    {
        return totalEarning;
    }

    /**
     * Null until a response without error_message has been parsed.
     */
    public ArrayList<ServiceLogModel> getHistoryList()
    {
        return historyList;
    }
}
