/*
 * Builds the request for a service provider's pending or accepted booking list and turns the
 * server reply into ServiceLogModel objects. getRequest picks the request type from callerType and
 * adds the user, device and provider ids read from SharedPreference. The caller then passes the
 * reply to populateFromResponse, which runs parseResponseCode and then parseResponse. Afterwards,
 * getError or getServiceRequestList holds the outcome; each stays null when the other branch was
 * taken and no earlier parse set it.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninjaservice.model.ServiceLogModel;
import com.zenvolin.ninjaservice.model.ServiceModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNinjaPendingAcceptedRequestApiCall extends BaseApiCall{
    private String callerType;
    private String errorMessage;
    private Context context;
    /**
     * A successful parse replaces this with a fresh list, so earlier results are dropped rather
     * than merged. A reply carrying error_message leaves it untouched.
     */
    private ArrayList<ServiceLogModel> serviceRequestList;

    public GetNinjaPendingAcceptedRequestApiCall(Context context, String callerType) {
        super(context);
        this.context = context;
        this.callerType = callerType;
    }

    @Override
    public void populateFromResponse(Object response) throws JSONException {
        // A response that is not a JSONObject is ignored entirely, leaving both result fields as
        // they were. Unlike the details and time-slot calls, super.populateFromResponse is never
        // reached here.
        if (response instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response;
            parseResponseCode(response);
            parseResponse(jsonObject);
        }
    }

    private void parseResponse(JSONObject jsonObject) throws JSONException {
        System.out.println("Response =======:- " + jsonObject);
        if (jsonObject != null) {
            // An error_message key wins over any data: the list is not rebuilt, so getError is the
            // value to check first.
            if (jsonObject.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            } else {
                JSONArray serviceListArray = jsonObject.optJSONArray("services_lists");
                // The list is created before the null check, so a reply without services_lists
                // yields an empty list, not null.
                serviceRequestList = new ArrayList<ServiceLogModel>();
                if (serviceListArray != null) {
                    // Each entry of services_lists becomes one ServiceLogModel, and its nested
                    // service_list becomes that model's ServiceModel list. For example, two
                    // bookings with three services each give a list of two models holding three
                    // services apiece.
                    for (int i = 0; i < serviceListArray.length(); i++) {
                        JSONObject jsonObject1 = serviceListArray.optJSONObject(i);
                        ServiceLogModel serviceRequestModel = new ServiceLogModel();
                        serviceRequestModel.setBookingId(Utils.decodeStr(jsonObject1.optString("booking_id")));
                        serviceRequestModel.setPaymentMode(Utils.decodeStr(jsonObject1.optString("payment_mode")));
                        // Numeric fields arrive as strings and are decoded before strToInt or
                        // strToFloat converts them. A missing key reaches them as optString's
                        // empty string.
                        serviceRequestModel.setBookingStatus(Utils.strToInt(Utils.decodeStr(jsonObject1.optString("booking_status"))));
                        serviceRequestModel.setTotalAmount(Utils.strToFloat(Utils.decodeStr(jsonObject1.optString("total_amount"))));
                        serviceRequestModel.setStartDateTime(Utils.decodeStr(jsonObject1.optString("service_start_date_time")));
                        serviceRequestModel.setEndDateTime(Utils.decodeStr(jsonObject1.optString("service_end_date_time")));
                        serviceRequestModel.setAddress(Utils.decodeStr(jsonObject1.optString("address")));
                        serviceRequestModel.setDistance(Utils.decodeStr(jsonObject1.optString("distance")));
                        serviceRequestModel.setGender(Utils.decodeStr(jsonObject1.optString("gender")));
                        JSONArray ninjaServiceListArray = jsonObject1.optJSONArray("service_list");
                        // Each booking gets a fresh list, so a booking without service_list gets
                        // an empty service list of its own.
                        ArrayList<ServiceModel> service = new ArrayList<ServiceModel>();
                        if (ninjaServiceListArray != null) {
                            for (int j = 0; j < ninjaServiceListArray.length(); j++) {
                                JSONObject object = ninjaServiceListArray.optJSONObject(j);
                                ServiceModel serviceModel=new ServiceModel();
                                serviceModel.setServiceId(Utils.decodeStr(object.optString("id")));
                                serviceModel.setName(Utils.decodeStr(object.optString("name")));
                                serviceModel.setImage(Utils.decodeStr(object.optString("image")));
                                serviceModel.setAmount(Utils.strToFloat(Utils.decodeStr(object.optString("amount"))));
                                service.add(serviceModel);
                            }
                        }
                        serviceRequestModel.setServiceList(service);
                        serviceRequestList.add(serviceRequestModel);
                    }
                }
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // Only these two callerType values set REQUEST_TYPE_SENT; with any other value the
            // object is sent without that key.
            if(callerType.equals("NJ_GET_SERVICES_PROVIDER_REQUEST_PENDING_LIST"))
                jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_GET_SERVICES_PROVIDER_REQUEST_PENDING_LIST"));
            else if(callerType.equals("NJ_GET_SERVICES_PROVIDER_REQUEST_ACCEPTED_LIST"))
                jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_GET_SERVICES_PROVIDER_REQUEST_ACCEPTED_LIST"));
            // The ids are read from SharedPreference when the request is built, not when the
            // object is constructed, so the latest stored values are sent.
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId" )));
            jsonObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id" )));
            jsonObject.put("service_provider_id", Utils.encodeStr(SharedPreference.getStringPreference(context, Constants.SERVICE_USER_ID)));

            System.out.println("POST OBJECT ========:- " + jsonObject);
        } catch (JSONException e) {
            // On JSONException the partly built object is still returned to the caller.
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getError() {
        return errorMessage;
    }

    /**
     * Returns the field itself, which is null until a parse without error_message has run.
     */
    public ArrayList<ServiceLogModel> getServiceRequestList() {
        return serviceRequestList;
    }
}
