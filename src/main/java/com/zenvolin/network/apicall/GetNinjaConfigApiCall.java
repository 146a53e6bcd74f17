/*
 * Fetches the configuration for one service category type and parses the reply into separate
 * pieces: a ConfigModel, the user's UserDetailsModel, a two-level service category list, city,
 * language and document lists, and display-formatted time slots. getRequest sends the type given
 * to the constructor together with a user id and a device id read from shared preferences.
 * populateFromResponse fills each piece independently from its own key, and the getters return
 * them. Any piece whose key is missing or of the wrong JSON kind stays null. An error_message in
 * the reply sets only the error text and skips all pieces.
 */
package com.zenvolin.network.apicall;

import android.content.Context;

import com.zenvolin.ninja.models.CityModel;
import com.zenvolin.ninjaservice.model.ConfigModel;
import com.zenvolin.ninjaservice.model.ServiceCategory;
import com.zenvolin.ninjaservice.model.UserDetailsModel;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNinjaConfigApiCall extends BaseApiCall {

    private Context context;
    private String errorMessage;
    /**
     * Cities, languages and documents all reuse CityModel as a plain id and name pair.
     */
    private ArrayList<CityModel> cityList;
    private ArrayList<CityModel> languageList;
    private ArrayList<CityModel> documentList;
    private UserDetailsModel userDetailsModel;
    private ConfigModel configModel;
    /**
     * Sent to the server as nj_type.
     */
    private String serviceCategoryType;
    private ArrayList<ServiceCategory> serviceCategoryList;
    /**
     * Holds ready-to-show strings such as "start - end", not raw times.
     */
    private  ArrayList<String> timeSlotList;

    public GetNinjaConfigApiCall(Context context, String serviceCategoryType) {
        super(context);
        this.context = context;
        this.serviceCategoryType = serviceCategoryType;
    }

    @Override
    public void populateFromResponse(Object data) throws JSONException {
        // Only JSONObject replies are parsed; anything else leaves all fields as they were.
        if (data instanceof JSONObject) {
            JSONObject res = (JSONObject) data;
            parseResponseCode(data);
            parseResponse(res);
        }
    }

    private void parseResponse(JSONObject responseJson) throws JSONException {
        System.out.println("Response =======:- " + responseJson);
        if (responseJson != null) {
            if (responseJson.has("error_message")) {
                errorMessage = Utils.decodeStr(responseJson.optString("error_message"));
            } else {
                // This one variable is reused for the config object, the user_detail object and
                // every array element below.
                JSONObject jsonObject = null;

                // optJSONObject returns null when the key is missing or is not an object, so
                // configModel then stays null while the later sections are still parsed.
                jsonObject = responseJson.optJSONObject("config");
                if (jsonObject != null) {
                    configModel = new ConfigModel();

                    // Every config flag is stored as its decoded string, not converted to a
                    // boolean.
                    configModel.setServiceCategoryType(Utils.decodeStr(jsonObject.optString("nj_type")));
                    configModel.setAdminEmail(Utils.decodeStr(jsonObject.optString("admin_email")));
                    configModel.setAdminContact(Utils.decodeStr(jsonObject.optString("admin_contact")));
                    configModel.setIsKinRequired(Utils.decodeStr(jsonObject.optString("kin_required")));
                    configModel.setShowCategoryFilter(Utils.decodeStr(jsonObject.optString("show_category_filter")));
                    configModel.setShowHelpIcon(Utils.decodeStr(jsonObject.optString("help_icon")));
                    configModel.setShowBookingFor(Utils.decodeStr(jsonObject.optString("booking_for")));
                    configModel.setShowServiceCharge(Utils.decodeStr(jsonObject.optString("service_charge_details")));
                    configModel.setShowChooseNinjaType(Utils.decodeStr(jsonObject.optString("show_ninja_type")));
                    configModel.setShowNinjaDetails(Utils.decodeStr(jsonObject.optString("show_kin_detail")));
                    configModel.setIsAddressVerificationRequired(Utils.decodeStr(jsonObject.optString("address_verification_required")));
                    configModel.setShowOtherService(Utils.decodeStr(jsonObject.optString("other_service")));
                    configModel.setFaqUrl(Utils.decodeStr(jsonObject.optString("faq_url")));
                    configModel.setPrivacyUrl(Utils.decodeStr(jsonObject.optString("privacy_url")));
                    configModel.setColorCode(Utils.decodeStr(jsonObject.optString("color_code")));
                    // The key is read with this exact spelling, so renaming it would stop the
                    // value from being found.
                    configModel.setShowTimeSlotInAppointment(Utils.decodeStr(jsonObject.optString("show_time_slot_in_appoinment")));
                    configModel.setShowNinjaCharge(Utils.decodeStr(jsonObject.optString("show_ninja_charge")));
                    configModel.setIsNinjaRegistered(Utils.decodeStr(jsonObject.optString("is_ninja_register")));
                }

                // user_detail is optional in the same way as config; without it, userDetailsModel
                // stays null.
                jsonObject = responseJson.optJSONObject("user_detail");
                if (jsonObject != null) {
                    userDetailsModel = new UserDetailsModel();
                    userDetailsModel.setId(Utils.decodeStr(jsonObject.optString("id")));
                    userDetailsModel.setName(Utils.decodeStr(jsonObject.optString("name")));
                    userDetailsModel.setMobile(Utils.decodeStr(jsonObject.optString("mobile")));
                    userDetailsModel.setGender(Utils.decodeStr(jsonObject.optString("gender")));
                    userDetailsModel.setImage(Utils.decodeStr(jsonObject.optString("profile_pic")));
                    userDetailsModel.setDob(Utils.decodeStr(jsonObject.optString("dob")));
                    userDetailsModel.setServiceCategoryType(Utils.decodeStr(jsonObject.optString("nj_type")));
                    userDetailsModel.setIsActive(Utils.decodeStr(jsonObject.optString("is_active")));
                    // The key "is_varified" is read with this spelling, and "isKinAdded" below is
                    // camelCase unlike the other keys.
                    userDetailsModel.setIsVerified(Utils.decodeStr(jsonObject.optString("is_varified")));
                    userDetailsModel.setCreatedOn(Utils.decodeStr(jsonObject.optString("created_on")));
                    userDetailsModel.setAddress(Utils.decodeStr(jsonObject.optString("address")));
                    userDetailsModel.setUserType(Utils.decodeStr(jsonObject.optString("user_type")));
                    userDetailsModel.setIsKinAdded(Utils.decodeStr(jsonObject.optString("isKinAdded")));
                    // Only rating is turned into a number, through Utils.strToFloat; the other
                    // fields stay strings.
                    userDetailsModel.setRating(Utils.strToFloat(Utils.decodeStr(jsonObject.optString("rating"))));
                    userDetailsModel.setIsNewNinja(Utils.decodeStr(jsonObject.optString("is_new")));
                    userDetailsModel.setSkills(Utils.decodeStr(jsonObject.optString("skills")));
                    userDetailsModel.setBio(Utils.decodeStr(jsonObject.optString("bio")));

                    userDetailsModel.setLocalityId(Utils.decodeStr(jsonObject.optString("locality_id")));
                    userDetailsModel.setLocalityName(Utils.decodeStr(jsonObject.optString("locality_name")));
                    userDetailsModel.setLocalityCity(Utils.decodeStr(jsonObject.optString("locality_city")));
                    userDetailsModel.setLocalityState(Utils.decodeStr(jsonObject.optString("locality_state")));
                    userDetailsModel.setLocalityPincode(Utils.decodeStr(jsonObject.optString("locality_pincode")));

                    // This nested "language" array holds the user's selected language ids, not the
                    // full language list, which comes from the top-level key read further down.
                    JSONArray jsonArray = jsonObject.optJSONArray("language");
                    // The list is created even when the array is absent, so the model always gets
                    // a list, possibly empty, rather than null.
                    ArrayList<String> selectedLanguageIds = new ArrayList<>();
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            selectedLanguageIds.add(Utils.decodeStr(jsonArray.optString(i)));
                        }
                    }
                    userDetailsModel.setSelectedLanguageId(selectedLanguageIds);


                    // Same pattern as the language ids: a missing service_id array gives an empty
                    // list.
                    jsonArray = jsonObject.optJSONArray("service_id");
                    ArrayList<String> selectedServiceIds = new ArrayList<>();
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            selectedServiceIds.add(Utils.decodeStr(jsonArray.optString(i)));
                        }
                    }

                    userDetailsModel.setSelectedServiceId(selectedServiceIds);

                }

                // Top-level array of services; each entry may contain its own sub-categories.
                JSONArray jsonArray = responseJson.optJSONArray("services");
                if (jsonArray != null) {
                    serviceCategoryList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.optJSONObject(i);
                        ServiceCategory serviceCategory = new ServiceCategory();
                        serviceCategory.setId(Utils.decodeStr(jsonObject.optString("id")));
                        serviceCategory.setName(Utils.decodeStr(jsonObject.optString("name")));


                        // Sub-categories come from each service's "category" array, and a service
                        // without one gets an empty sub-list.
                        JSONArray jsonArray2 = jsonObject.optJSONArray("category");
                        ArrayList<ServiceCategory> subServiceCategoryList = new ArrayList<>();
                        if (jsonArray2 != null) {
                            for(int j=0;j<jsonArray2.length();j++){
                                JSONObject jsonObject2 = jsonArray2.optJSONObject(j);

                                ServiceCategory serviceCategory2 = new ServiceCategory();
                                serviceCategory2.setId(Utils.decodeStr(jsonObject2.optString("id")));
                                serviceCategory2.setName(Utils.decodeStr(jsonObject2.optString("name")));
                                subServiceCategoryList.add(serviceCategory2);
                            }
                        }
                        serviceCategory.setSubServiceCategory(subServiceCategoryList);
                        serviceCategoryList.add(serviceCategory);
                    }
                }


                // cityList is created only when city_list is present as an array, so getCityList
                // returns null otherwise.
                jsonArray = responseJson.optJSONArray("city_list");
                if (jsonArray != null) {
                    cityList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.optJSONObject(i);
                        CityModel data = new CityModel();
                        data.setId(Utils.decodeStr(jsonObject.optString("id")));
                        data.setName(Utils.decodeStr(jsonObject.optString("name")));
                        cityList.add(data);
                    }
                }

                // The top-level key is read as "langauge", which is a different key from the
                // "language" array inside user_detail.
                jsonArray = responseJson.optJSONArray("langauge");
                if (jsonArray != null) {
                    languageList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.optJSONObject(i);
                        CityModel data = new CityModel();
                        data.setId(Utils.decodeStr(jsonObject.optString("id")));
                        data.setName(Utils.decodeStr(jsonObject.optString("name")));
                        languageList.add(data);
                    }
                }

                jsonArray = responseJson.optJSONArray("documents");
                if (jsonArray != null) {
                    documentList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.optJSONObject(i);
                        CityModel data = new CityModel();
                        // Documents take their id from document_type_id rather than "id".
                        data.setId(Utils.decodeStr(jsonObject.optString("document_type_id")));
                        data.setName(Utils.decodeStr(jsonObject.optString("name")));
                        documentList.add(data);
                    }
                }

                // Each time slot is built from its start_time and end_time fields.
                jsonArray = responseJson.optJSONArray("timeslot");
                if (jsonArray != null) {
                    timeSlotList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.optJSONObject(i);
                        String startTime = Utils.decodeStr(jsonObject.optString("start_time"));
                        String endTime = Utils.decodeStr(jsonObject.optString("end_time"));
                        // Start and end times are converted from the 24-hour HH:mm:ss pattern to
                        // hh:mm aa and joined as "start - end".
                        String timeSlot = Utils.getDateFormatted(startTime, "HH:mm:ss", "hh:mm aa") + " - " + Utils.getDateFormatted(endTime, "HH:mm:ss", "hh:mm aa");
                        timeSlotList.add(timeSlot);
                    }
                }

            }
        }
    }

    @Override
    public Object getRequest() {
        JSONObject postObject = null;
        try {
            postObject = new JSONObject();
            postObject.put("REQUEST_TYPE_SENT", Utils.encodeStr("GET_NINJA_CONFIGURATION"));
            // The user id and device id come from shared preferences at request time, not from the
            // constructor.
            postObject.put("user_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "userId")));
            postObject.put("device_id", Utils.encodeStr(SharedPreference.getStringPreference(context, "device_id")));
            postObject.put("nj_type", Utils.encodeStr(serviceCategoryType));


            System.out.println("POST OBJECT ========:- " + postObject);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return postObject;
    }

    public String getError() {
        return errorMessage;
    }

    /**
     * Like the other list getters, this returns null when its array was absent from the reply or
     * an error was returned.
     */
    public ArrayList<CityModel> getCityList() {
        return cityList;
    }

    public ArrayList<CityModel> getLanguageList() {
        return languageList;
    }

    public ArrayList<CityModel> getDocumentList() {
        return documentList;
    }

    public UserDetailsModel getUserDetailsModel() {
        return userDetailsModel;
    }

    public ConfigModel getConfigModel() {
        return configModel;
    }

    public ArrayList<ServiceCategory> getServiceCategoryList() {
        return serviceCategoryList;
    }

    public ArrayList<String> getTimeSlotList() {
        return timeSlotList;
    }
}
