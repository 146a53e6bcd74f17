/*
 * Fetches the details for one service: its service options, a kin list, a list of notes, the
 * customer's address and the bookable time slots. getRequest assembles the body from the
 * constructor arguments and from user, device and customer ids read from SharedPreference at call
 * time. populateFromResponse runs BaseApiCall.parseResponseCode and then parseResponse, which
 * fills either errorMessage or the five result fields. Each section of the reply is optional: an
 * absent array yields an empty list, and an absent address leaves addressModel null. Before a
 * reply is parsed, every getter returns null.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.ninja.models.TimeSlotModel;
import com.zenvolin.ninjaservice.model.KinModel;
import com.zenvolin.ninjaservice.model.ServiceModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetServiceAndKinDetailsApiCall extends BaseApiCall {
    private Context context;
    /**
     * Set only when the reply contains error_message; in that case every result field below stays
     * null.
     */
    private String errorMessage;
    private String serviceId;
    private String njType;
    private String localityId;
    /**
     * The lists are created only in the non-error branch of parseResponse, so they are null before
     * a reply is parsed or when it reports an error.
     */
    private ArrayList<ServiceModel> serviceList;
    private ArrayList<KinModel> kinList;
    private ArrayList<String> thingsToKnowList;
    private AddressModel addressModel;
    private ArrayList<TimeSlotModel> timeSlotList;

    /**
     * Only request parameters are stored here; nothing is read from preferences until getRequest
     * runs.
     */
    public GetServiceAndKinDetailsApiCall(Context context, String serviceId, String njType, String localityId) {
        super(context);
        this.context = context;
        this.serviceId = serviceId;
        this.njType = njType;
        this.localityId = localityId;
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
        if (jsonObject != null) {
            // Any reply carrying error_message is treated as an error, even if it also has data,
            // and none of the sections are parsed.
            if (jsonObject.has("error_message")) {
                errorMessage = Utils.decodeStr(jsonObject.optString("error_message"));
            } else {
                // optJSONArray returns null when the key is absent or is not an array, so the list
                // is created first and stays empty in that case.
                JSONArray servicesJsonArray = jsonObject.optJSONArray("services_details");
                serviceList = new ArrayList<>();
                if (servicesJsonArray != null) {
                    for (int index = 0; index < servicesJsonArray.length(); index++) {
                        // Each entry maps to one ServiceModel; a key missing from an entry comes
                        // back from optString as an empty string before decoding.
                        JSONObject servicesJsonObj = servicesJsonArray.optJSONObject(index);
                        ServiceModel serviceModel = new ServiceModel();
                        serviceModel.setServiceId(Utils.decodeStr(servicesJsonObj.optString("service_id")));
                        serviceModel.setName(Utils.decodeStr(servicesJsonObj.optString("name")));
                        // Key strings must match the reply exactly as written here, as must
                        // is_varified and wait_for_varify below; optString yields an empty string
                        // for any key it cannot find.
                        serviceModel.setDescription(Utils.decodeStr(servicesJsonObj.optString("desciptions")));
                        serviceModel.setImage(Utils.decodeStr(servicesJsonObj.optString("image")));
                        // amount and extra_charge_amount are decoded first and then converted with
                        // Utils.strToFloat.
                        serviceModel.setAmount(Utils.strToFloat(Utils.decodeStr(servicesJsonObj.optString("amount"))));
                        serviceModel.setExtraCharge(Utils.strToFloat(Utils.decodeStr(servicesJsonObj.optString("extra_charge_amount"))));
                        serviceModel.setChargeRateType(Utils.decodeStr(servicesJsonObj.optString("charge_rate")));
                        serviceModel.setTag(Utils.decodeStr(servicesJsonObj.optString("tag")));
                        serviceModel.setExtraChargeMessage(Utils.decodeStr(servicesJsonObj.optString("extra_message")));
                        serviceList.add(serviceModel);
                    }
                }

                JSONArray kinJsonArray = jsonObject.optJSONArray("kin_list");
                kinList = new ArrayList<>();
                if (kinJsonArray != null) {
                    for (int index = 0; index < kinJsonArray.length(); index++) {
                        JSONObject kinJsonObj = kinJsonArray.optJSONObject(index);
                        KinModel kinModel = new KinModel();
                        kinModel.setId(Utils.decodeStr(kinJsonObj.optString("kin_id")));
                        kinModel.setName(Utils.decodeStr(kinJsonObj.optString("name")));
                        kinModel.setRelation(Utils.decodeStr(kinJsonObj.optString("relation")));
                        kinList.add(kinModel);
                    }
                }

                JSONArray thingsToKnowJsonArray = jsonObject.optJSONArray("things_to_know");
                thingsToKnowList = new ArrayList<>();
                if (thingsToKnowJsonArray != null) {
                    for (int index = 0; index < thingsToKnowJsonArray.length(); index++) {
                        JSONObject thingsToKnowJsonObj = thingsToKnowJsonArray.optJSONObject(index);
                        // Each notes entry is an object whose "things" string becomes one list
                        // item; nothing else in the object is read.
                        thingsToKnowList.add(Utils.decodeStr(thingsToKnowJsonObj.optString("things")));
                    }
                }

                // Only one address object is read; when it is absent, addressModel stays null
                // rather than holding an empty model, so callers must check for null.
                JSONObject customerAddressJsonObj = jsonObject.optJSONObject("customer_address");
                if (customerAddressJsonObj != null) {
                    addressModel = new AddressModel();
                    addressModel.setAddressId(Utils.decodeStr(customerAddressJsonObj.optString("address_id")));
                    addressModel.setName(Utils.decodeStr(customerAddressJsonObj.optString("name")));
                    addressModel.setContactNo(Utils.decodeStr(customerAddressJsonObj.optString("mobile")));
                    addressModel.setAddress(Utils.decodeStr(customerAddressJsonObj.optString("address")));
                    addressModel.setAddressType(Utils.decodeStr(customerAddressJsonObj.optString("address_type")));
                    addressModel.setIsDefault(Utils.decodeStr(customerAddressJsonObj.optString("is_default")));
                    addressModel.setIsVerified(Utils.decodeStr(customerAddressJsonObj.optString("is_varified")));
                    addressModel.setCity(Utils.decodeStr(customerAddressJsonObj.optString("city")));
                    addressModel.setState(Utils.decodeStr(customerAddressJsonObj.optString("state")));
                    addressModel.setPinCode(Utils.decodeStr(customerAddressJsonObj.optString("pin_code")));
                    addressModel.setLocalityId(Utils.decodeStr(customerAddressJsonObj.optString("localities_id")));
                    addressModel.setLocalityName(Utils.decodeStr(customerAddressJsonObj.optString("locality_name")));
                    addressModel.setWaitForVerified(Utils.decodeStr(customerAddressJsonObj.optString("wait_for_varify")));
                }

                // Only the time-slot section sits inside this catch, so a failure here is printed,
                // keeps the slots parsed so far in timeSlotList, and leaves the earlier sections
                // intact.
                try {
                    JSONArray timeSlotChangeJsonArray = jsonObject.optJSONArray("service_booking_timeslot");
                    timeSlotList = new ArrayList<>();
                    if (timeSlotChangeJsonArray != null) {
                        for (int index = 0; index < timeSlotChangeJsonArray.length(); index++) {
                            JSONObject timeSlotChangeJsonObj = timeSlotChangeJsonArray.optJSONObject(index);
                            TimeSlotModel timeSlotModel = new TimeSlotModel();
                            // Start and end times are passed with the patterns HH:mm:ss and hh:mm
                            // aa, that is, from a 24-hour clock to a 12-hour clock with an AM/PM
                            // marker; for example, 14:30:00 would appear as 02:30 PM.
                            timeSlotModel.setFromTime(Utils.getDateFormatted(Utils.decodeStr(timeSlotChangeJsonObj
                                    .optString("start_time")), "HH:mm:ss", "hh:mm aa"));
                            timeSlotModel.setToTime(Utils.getDateFormatted(Utils.decodeStr(timeSlotChangeJsonObj
                                    .optString("end_time")), "HH:mm:ss", "hh:mm aa"));
                            // Built from the getters after both setters have run, so a slot from
                            // 14:30:00 to 15:30:00 reads "02:30 PM - 03:30 PM".
                            timeSlotModel.setTime(timeSlotModel.getFromTime() + " - " + timeSlotModel.getToTime());
                            timeSlotList.add(timeSlotModel);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject jsonObject = null;
        // The object is created before any put, so if a put throws, the exception is printed and
        // the partly filled object is returned instead of null.
        try {
            jsonObject = new JSONObject();
            jsonObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("NJ_SERVICES_DETAIL"));
            // The user, device and customer ids are read from SharedPreference under "userId",
            // "device_id" and Constants.SERVICE_USER_ID when getRequest runs, so they must be
            // stored before the request is built.
            jsonObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            jsonObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));
            jsonObject.put("service_id", Utils.encodeStr(serviceId));
            jsonObject.put("customer_id", Utils.encodeStr(SharedPreference.getStringPreference(context, Constants.SERVICE_USER_ID)));
            jsonObject.put("nj_type", Utils.encodeStr(njType));
            jsonObject.put("localities_id", Utils.encodeStr(localityId));
            System.out.println("POST OBJECT ========:- " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getError() {
        return errorMessage;
    }

    public ArrayList<ServiceModel> getServiceList() {
        return serviceList;
    }

    public ArrayList<KinModel> getKinList() {
        return kinList;
    }

    public ArrayList<String> getThingsToKnowList() {
        return thingsToKnowList;
    }

    /**
     * May be null even after a successful parse when the reply has no customer_address.
     */
    public AddressModel getAddressModel() {
        return addressModel;
    }

    public ArrayList<TimeSlotModel> getTimeSlotList() {
        return timeSlotList;
    }
}
