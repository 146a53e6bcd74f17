/*
 * Requests the service providers available for a service, date, time window and address, narrowed
 * by an nj_type value. It parses the reply into a provider list and a list of provider-category
 * filters, each with an id, name and colour. The constructor only stores the search values.
 * getRequest adds the stored user and device ids from SharedPreference and encodes every field,
 * and populateFromResponse fills the two lists that the getters return.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninjaservice.model.NinjaModel;
import com.zenvolin.ninjaservice.model.ServiceFilterModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNinjaListApiCall extends BaseApiCall
{
    /**
     * Kept for reading the userId and device_id preferences when getRequest runs.
     */
    private Context context;
    /**
     * fromTime and toTime are sent as start_time and end_time; njType is sent as nj_type.
     */
    private String serviceId, date, fromTime, toTime, addressId, errorMessage, njType;
    private ArrayList<NinjaModel> ninjaList;
    private ArrayList<ServiceFilterModel> ninjaMarkList;

    public GetNinjaListApiCall(Context context, String serviceId, String date, String fromTime, String toTime, String addressId, String njType)
    {
        super(context);
        this.context = context;
        this.serviceId = serviceId;
        this.date = date;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.addressId = addressId;
        this.njType = njType;
    }

    @Override
    public void populateFromResponse(Object responseObj) throws JSONException
    {
        // Only JSONObject responses are parsed, and the base class populateFromResponse is not
        // called afterwards.
        if(responseObj instanceof JSONObject)
        {
            JSONObject response = (JSONObject) responseObj;
            parseResponseCode(responseObj);
            parseResponse(response);
        }
    }

    /**
     * No try here, so an exception raised while reading entries propagates out of
     * populateFromResponse.
     */
    private void parseResponse(JSONObject jsonObject) throws JSONException
    {
        System.out.println("Response =======:- " + jsonObject);
        if(jsonObject != null)
        {
            // An error_message key stops parsing and leaves both lists as they were, null on a
            // fresh instance.
            if(jsonObject.has("error_message"))
            {
                this.errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            }
            else
            {
                JSONArray ninjaListArray = jsonObject.optJSONArray("service_provider");
                // Recreated on each parse without an error, so a missing service_provider array
                // gives an empty list.
                ninjaList = new ArrayList<>();
                if(ninjaListArray != null)
                {
                    for (int i=0; i<ninjaListArray.length(); i++)
                    {
                        JSONObject ninjaInfoObj = ninjaListArray.optJSONObject(i);
                        NinjaModel ninjaModel = new NinjaModel();
                        // Only a subset of provider fields is read here; gender, dob, bio, skills,
                        // qualification and mobile are not set.
                        ninjaModel.setId(Utils.decodeStr(ninjaInfoObj.optString("service_provider_id")));
                        ninjaModel.setName(Utils.decodeStr(ninjaInfoObj.optString("name")));
                        ninjaModel.setAddress(Utils.decodeStr(ninjaInfoObj.optString("address")));
                        ninjaModel.setProfilePic(Utils.decodeStr(ninjaInfoObj.optString("profile_pic")));
                        ninjaModel.setDistance(Utils.decodeStr(ninjaInfoObj.optString("distance")));
                        ninjaModel.setRating(Utils.strToFloat(Utils.decodeStr(ninjaInfoObj.optString("rating"))));
                        ninjaModel.setServiceChargeAmount(Utils.strToFloat(Utils.decodeStr(ninjaInfoObj.optString("service_charge"))));
                        // ninja_category is stored as decoded text and is not matched against
                        // ninjaMarkList in this class.
                        ninjaModel.setNinjaCategory(Utils.decodeStr(ninjaInfoObj.optString("ninja_category")));
                        ninjaModel.setIsNew(Utils.decodeStr(ninjaInfoObj.optString("is_new")));
                        ninjaList.add(ninjaModel);
                    }
                }


                JSONArray ninjaMarkArray = jsonObject.optJSONArray("ninja_type");
                // Entries from ninja_type become filter models with id, name and colour; an absent
                // array yields an empty list.
                ninjaMarkList = new ArrayList<>();
                if(ninjaMarkArray != null)
                {
                    for (int i=0; i<ninjaMarkArray.length(); i++)
                    {
                        JSONObject ninjaMarkObj = ninjaMarkArray.optJSONObject(i);
                        ServiceFilterModel serviceFilterModel = new ServiceFilterModel();
                        serviceFilterModel.setId(Utils.decodeStr(ninjaMarkObj.optString("ninja_category_id")));
                        serviceFilterModel.setName(Utils.decodeStr(ninjaMarkObj.optString("name")));
                        serviceFilterModel.setColor(Utils.decodeStr(ninjaMarkObj.optString("color")));
                        ninjaMarkList.add(serviceFilterModel);
                    }
                }
            }
        }
    }

    @Override
    public Object getRequest()
    {
        // A JSONException is only logged, so the partly filled object is still returned.
        JSONObject jsonObject = null;
        try
        {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_GET_SERVICE_PROVIDER_LISTS"));
            // The user and device ids are read from preferences at call time and encoded with
            // Utils.encodeStr like every other field.
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            jsonObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));
            jsonObject.put("service_id", Utils.encodeStr(this.serviceId));
            jsonObject.put("date", Utils.encodeStr(this.date));
            jsonObject.put("start_time", Utils.encodeStr(this.fromTime));
            jsonObject.put("end_time", Utils.encodeStr(this.toTime));
            jsonObject.put("address_id", Utils.encodeStr(this.addressId));
            jsonObject.put("nj_type", Utils.encodeStr(this.njType));
            System.out.println("POST OBJECT ========:- " + jsonObject);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Null unless a parsed response carried error_message.
     */
    public String getError()
    {
        return errorMessage;
    }

    public ArrayList<NinjaModel> getNinjaList()
    {
        return ninjaList;
    }

    public ArrayList<ServiceFilterModel> getNinjaMarkList()
    {
        // Null until a response without error_message has been parsed.
        return ninjaMarkList;
    }
}
