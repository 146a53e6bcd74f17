/*
 * Holds the form state for registering a service provider. It keeps two-way bound text fields, the
 * chosen gender and four adapter-backed lists: languages, identity documents, areas of expertise
 * and service categories. Screens fill the lists through the setters or the two fetch methods, and
 * observe the MutableLiveData signals for toasts, dialogs, loading and row actions. Before
 * submitting, a screen calls isValid, which also builds the comma-joined id strings from the
 * current selections. Removing a document or an expertise item goes through removeApiCall, which
 * refetches the matching list when the removal succeeds.
 */
package com.zenvolin.ninjaservice.viewmodel;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenvolin.R;
import com.zenvolin.interfaces.ItemPositionClickListener;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetAreaExpertiseApiCall;
import com.zenvolin.network.apicall.GetDocumentListApiCall;
import com.zenvolin.network.apicall.RemoveApiCall;
import com.zenvolin.ninja.interfaces.OnAddressClickListener;
import com.zenvolin.ninja.models.CityModel;
import com.zenvolin.ninjaservice.adapter.AreaExpertiseAdapter;
import com.zenvolin.ninjaservice.adapter.IdentityAdapter;
import com.zenvolin.ninjaservice.adapter.LanguageAdapter;
import com.zenvolin.ninjaservice.adapter.SuperServiceCategoryAdapter;
import com.zenvolin.ninjaservice.model.PojoModel;
import com.zenvolin.ninjaservice.model.ServiceCategory;
import com.zenvolin.util.Constants;

import java.util.ArrayList;

public class NinjaRegistrationViewModel extends AndroidViewModel {
    /**
     * showToast carries validation messages from isValid, and showDialog carries server error text
     * or a generic failure message. isLoading is set true when a request here starts and false
     * when it completes.
     */
    public MutableLiveData<String> showToast = new MutableLiveData<>();
    public MutableLiveData<String> showDialog = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Row actions for the screen: removeIDDialog gets a document id when an identity row is
     * clicked, removeExpertiseDailog gets an id from the remove callback, and editExpertiseDailog
     * gets the whole expertise item.
     */
    public MutableLiveData<String> removeIDDialog = new MutableLiveData<>();
    public MutableLiveData<String> removeExpertiseDailog = new MutableLiveData<>();
    public MutableLiveData<PojoModel> editExpertiseDailog = new MutableLiveData<>();

    /**
     * These form fields are read by isValid, where a null value counts as empty, so they need no
     * initial value.
     */
    public MutableLiveData<String> name = new MutableLiveData<>();
    public MutableLiveData<String> dob = new MutableLiveData<>();
    public MutableLiveData<String> mobile = new MutableLiveData<>();
    public MutableLiveData<String> address = new MutableLiveData<>();
    public MutableLiveData<String> bio = new MutableLiveData<>();
    public MutableLiveData<String> qualification = new MutableLiveData<>();
    /**
     * Holds the Application passed to the constructor, not an Activity, and is used for string
     * resources, the request objects and the shared request handler.
     */
    private Context context;
    /**
     * Each list is created once and then only cleared and refilled in place, never reassigned,
     * because it was handed to its adapter at construction and the adapter is afterwards only told
     * to refresh.
     */
    private ArrayList<CityModel> languageList;
    public LanguageAdapter languageAdapter;

    private ArrayList<PojoModel> identityList;
    public IdentityAdapter identityAdapter;

    private ArrayList<PojoModel> areaExpertiseList;
    public AreaExpertiseAdapter areaExpertiseAdapter;
    private ArrayList<ServiceCategory> serviceCategoryList;

    public SuperServiceCategoryAdapter superServiceCategoryAdapter;

    public NinjaRegistrationViewModel(@NonNull Application application) {
        super(application);
        this.context = application;

        languageList = new ArrayList<>();
        languageAdapter = new LanguageAdapter(languageList);

        identityList = new ArrayList<>();
        // The false argument is passed to IdentityAdapter as-is. A click maps the row position
        // back to that document's id and publishes it on removeIDDialog.
        identityAdapter = new IdentityAdapter(identityList, false, new ItemPositionClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                removeIDDialog.setValue(identityList.get(position).getId());
            }
        });

        areaExpertiseList = new ArrayList<>();
        areaExpertiseAdapter = new AreaExpertiseAdapter(areaExpertiseList, new OnAddressClickListener() {
            @Override
            public void onAddressSelected(int position) {
                // Selecting an expertise row only logs its position and changes no state.
                Log.d("Selected", "" + position);
            }

            @Override
            public void onAddressEdit(int position) {
                Log.d("Edit", "" + position);
                // Publishes the item itself rather than its id, so the observer gets all of its
                // fields.
                editExpertiseDailog.setValue(areaExpertiseList.get(position));
            }

            @Override
            public void onAddressRemove(String id) {
                Log.d("Remove", "" + id);
                removeExpertiseDailog.setValue(id);
            }
        });

        serviceCategoryList = new ArrayList<>();
        // Built with the Application as context, a mode value of 1 and no listener. Selections are
        // stored on each category's sub-items, which isValid reads later.
        superServiceCategoryAdapter = new SuperServiceCategoryAdapter(context, serviceCategoryList, 1, null);
    }

    /**
     * Copies the given items into the adapter's own list and refreshes it; a null argument makes
     * addAll throw.
     */
    public void setLanguageList(ArrayList<CityModel> languages) {
        languageList.clear();
        languageList.addAll(languages);
        languageAdapter.notifyDataSetChanged();
    }

    public void setServiceCategoryList(ArrayList<ServiceCategory> serviceCategory) {
        serviceCategoryList.clear();
        serviceCategoryList.addAll(serviceCategory);
        superServiceCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * gender is set only by onGenderChanged. The two id strings are rebuilt by every isValid call,
     * so they match the selections only as of the last call.
     */
    public String gender, selectedLanguageIds, selectedServicesIds;

    /**
     * Handler for the RadioGroup's checked change. It maps the checked button id to the localized
     * label, and any other id, including -1 when the check is cleared, leaves gender unchanged.
     */
    public void onGenderChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.radio_female) {
            gender = context.getString(R.string.str_female);
        } else if (i == R.id.radio_male) {
            gender = context.getString(R.string.str_male);
        }
    }

    /**
     * First rebuilds both selected-id strings, even when a field later fails. It then checks
     * fields in a fixed order and stops at the first failure, posting its message to showToast and
     * returning false; true means every check passed.
     */
    public boolean isValid() {
        selectedLanguageIds = "";
        selectedServicesIds = "";
        // Joins the ids of selected languages with commas and no trailing separator. For example,
        // selecting ids 2 and 5 out of three languages gives "2,5", while selecting none leaves
        // "".
        for (int i = 0; i < languageList.size(); i++) {
            if (languageList.get(i).isSelected()) {
                if (selectedLanguageIds.isEmpty()) {
                    selectedLanguageIds = languageList.get(i).getId();
                } else {
                    selectedLanguageIds += "," + languageList.get(i).getId();
                }
            }
        }
        // Only sub-services are collected, and a top-level category's own selection is never read.
        // Ids from different categories join into one string in list order.
        for (int i = 0; i < serviceCategoryList.size(); i++) {
            ArrayList<ServiceCategory> subServices = serviceCategoryList.get(i).getSubServiceCategory();
            for (int j = 0; j < subServices.size(); j++) {
                if (subServices.get(j).isSelected()) {
                    if (selectedServicesIds.isEmpty()) {
                        selectedServicesIds = subServices.get(j).getId();
                    } else {
                        selectedServicesIds += "," + subServices.get(j).getId();
                    }
                }
            }
        }
        Log.d("Selected Language", selectedLanguageIds);
        Log.d("Selected Services", selectedServicesIds);

        // Each blank check trims first, so whitespace-only input fails just like null or empty
        // input.
        if (name.getValue() == null || name.getValue().trim().isEmpty()) {
            showToast.setValue("Please enter name!");
            return false;
        } else if (gender == null || gender.trim().isEmpty()) {
            showToast.setValue("Please select gender!");
            return false;
        } else if (mobile.getValue() == null || mobile.getValue().trim().isEmpty()) {
            showToast.setValue("Please enter mobile number!");
            return false;
        } else if (dob.getValue() == null || dob.getValue().trim().isEmpty()) {
            showToast.setValue("Please select date of birth!");
            return false;
        } else if (address.getValue() == null || address.getValue().trim().isEmpty()) {
            showToast.setValue("Please enter address!");
            return false;
        } else if (bio.getValue() == null || bio.getValue().trim().isEmpty()) {
            showToast.setValue("Please enter BIO!");
            return false;
        } else if (qualification.getValue() == null || qualification.getValue().trim().isEmpty()) {
            showToast.setValue("Please enter qualifications!");
            return false;
        } else if (identityList == null || identityList.size() == 0) {
            showToast.setValue("Please add Identity!");
            return false;
        } else if (areaExpertiseList == null || areaExpertiseList.size() == 0) {
            showToast.setValue("Please add area of expertise!");
            return false;
        } else if (selectedLanguageIds == null || selectedLanguageIds.trim().isEmpty()) {
            showToast.setValue("Please select languages!");
            return false;
        } else if (selectedServicesIds == null || selectedServicesIds.trim().isEmpty()) {
            showToast.setValue("Please select services!");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Fetches identity documents. The callback separates three outcomes: an exception shows a
     * generic message, a non-null getError shows that text, and only otherwise is identityList
     * replaced. A failed call therefore keeps the previous rows.
     */
    public void getDocumentListApi() {
        GetDocumentListApiCall apiCall = new GetDocumentListApiCall(context);
        isLoading.setValue(true);
        HttpRequestHandler.getInstance(context).executeRequest(apiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                isLoading.setValue(false);
                if (e == null) {
                    if (apiCall.getError() != null) {
                        System.out.print("error code " + apiCall.getError());
                        showDialog.setValue(apiCall.getError());
                    } else {
                        identityList.clear();
                        identityList.addAll(apiCall.getPojoList());
                        identityAdapter.notifyDataSetChanged();
                    }
                } else {
                    showDialog.setValue("Something went wrong");
                }
            }
        }, false);
    }

    /**
     * Same flow as getDocumentListApi, applied to expertise items. It passes
     * Constants.selectedServiceType as read at call time, turned into a string by concatenation.
     */
    public void getAreaExpertiseListApi() {
        GetAreaExpertiseApiCall apiCall = new GetAreaExpertiseApiCall(context, Constants.selectedServiceType + "");
        isLoading.setValue(true);
        HttpRequestHandler.getInstance(context).executeRequest(apiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                isLoading.setValue(false);
                if (e == null) {
                    if (apiCall.getError() != null) {
                        System.out.print("error code " + apiCall.getError());
                        showDialog.setValue(apiCall.getError());
                    } else {
                        areaExpertiseList.clear();
                        areaExpertiseList.addAll(apiCall.getPojoList());
                        areaExpertiseAdapter.notifyDataSetChanged();
                    }
                } else {
                    showDialog.setValue("Something went wrong");
                }
            }
        }, false);
    }

    /**
     * Deletes the item with the given id; callerType goes to RemoveApiCall as well. After a
     * successful removal, 3 refetches documents, 4 refetches expertise, and any other value
     * refetches nothing. Errors leave both lists unchanged.
     */
    public void removeApiCall(String id, int callerType) {
        RemoveApiCall apiCall = new RemoveApiCall(context, id, callerType);
        isLoading.setValue(true);
        HttpRequestHandler.getInstance(context).executeRequest(apiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                // Set false before a refetch sets it true again, so the flag drops briefly between
                // the removal and the reload.
                isLoading.setValue(false);
                if (e == null) {
                    if (apiCall.getError() != null) {
                        System.out.print("error code " + apiCall.getError());
                        showDialog.setValue(apiCall.getError());
                    } else {
                        // Reload the list the removed item belonged to
                        if (callerType == 3)
                            getDocumentListApi();
                        else if (callerType == 4)
                            getAreaExpertiseListApi();
                    }
                } else {
                    showDialog.setValue("Something went wrong");
                }
            }
        }, false);
    }
}
