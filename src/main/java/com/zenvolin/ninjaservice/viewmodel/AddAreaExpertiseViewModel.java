/*
 * Collects an area-of-expertise entry from bound LiveData, validates it and sends it to the server
 * through AddAreaExpertiseApiCall run by HttpRequestHandler. The entry is a description plus a
 * year and a month chosen from the year_array and month_array resources. clickSave is the entry
 * point: it runs isValid, turns the two spinner positions into the strings at those indexes, and
 * passes them to addAreaExpertiseApi. setIsEditable and setExpertiseId must be called before
 * saving to switch to update mode, because the flag goes into the request and also decides how the
 * response is judged. The view hears back only through LiveData: isLoading around the request,
 * showToast for validation, showDialog for errors, and onSuccess once a save succeeds, which also
 * clears the form.
 */
package com.zenvolin.ninjaservice.viewmodel;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenvolin.R;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.AddAreaExpertiseApiCall;
import com.zenvolin.util.Constants;

public class AddAreaExpertiseViewModel extends AndroidViewModel {

    private Context context;
    public MutableLiveData<String> description;
    /**
     * Index into year_array; isValid treats 0 as nothing selected, so the first array entry can
     * never be submitted.
     */
    public MutableLiveData<Integer> selectedYearPosition;
    public MutableLiveData<Integer> selectedMonthPosition;
    public MutableLiveData<String> showToast;
    public MutableLiveData<Boolean> isLoading;
    public MutableLiveData<String> showDialog;
    public MutableLiveData<String> onSuccess = new MutableLiveData<>();
    /**
     * False by default, which means a new entry is created unless setIsEditable(true) is called
     * first.
     */
    private boolean isEditable;
    private String expertiseId = "";

    public AddAreaExpertiseViewModel(@NonNull Application application) {
        super(application);
        context = application;
        description = new MutableLiveData<>();
        selectedYearPosition = new MutableLiveData<>();
        selectedMonthPosition = new MutableLiveData<>();
        showToast = new MutableLiveData<>();
        isLoading = new MutableLiveData<>();
        showDialog = new MutableLiveData<>();
        // Starts as an empty string so isValid can call trim on it before the user has typed
        // anything.
        description.setValue("");
    }

    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    public void setExpertiseId(String expertiseId) {
        this.expertiseId = expertiseId;
    }

    public void clickSave(View view){
        try{
            if (isValid()){
                Log.d("Month", "Selected Month!"+
                        context.getResources().getStringArray(R.array.year_array)[selectedYearPosition.getValue()]+" "+
                        context.getResources().getStringArray(R.array.month_array)[selectedMonthPosition.getValue()]);
                // In edit mode the stored expertiseId identifies the record; otherwise an empty id
                // is sent for a new entry.
                if (isEditable){
                    addAreaExpertiseApi(description.getValue(),
                            context.getResources().getStringArray(R.array.year_array)[selectedYearPosition.getValue()],
                            context.getResources().getStringArray(R.array.month_array)[selectedMonthPosition.getValue()],
                            expertiseId);
                }else {
                    addAreaExpertiseApi(description.getValue(),
                            context.getResources().getStringArray(R.array.year_array)[selectedYearPosition.getValue()],
                            context.getResources().getStringArray(R.array.month_array)[selectedMonthPosition.getValue()],"");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private boolean isValid(){
        // Checks run in order (description, year, month) and stop at the first failure, so one tap
        // shows at most one toast.
        if (description == null || description.getValue().trim().isEmpty()){
            showToast.setValue("Please Enter Description!");
            return false;
        }else if (selectedYearPosition == null || selectedYearPosition.getValue() == 0){
            showToast.setValue("Please Select Year!");
            return false;
        }else if (selectedMonthPosition == null || selectedMonthPosition.getValue() == 0){
            showToast.setValue("Please Select Month!");
            return false;
        }
        return true;
    }

    public void addAreaExpertiseApi(String description,String period,String duration,String expertiseId) {
        // The year string is passed as period and the month string as duration. The service type
        // is read from the global Constants at call time and turned into a String by concatenating
        // it with "".
        AddAreaExpertiseApiCall addAreaExpertiseApiCall = new AddAreaExpertiseApiCall(context, expertiseId,description, period, duration,""+Constants.selectedServiceType,isEditable);
        isLoading.setValue(true);
        HttpRequestHandler.getInstance(context).executeRequest(addAreaExpertiseApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception error) {
                isLoading.setValue(false);
                // There are three outcomes: a transport exception gives a generic dialog, a server
                // error string is shown as-is, and otherwise success is judged by mode.
                if (error == null) {
                    /*if successful conn to server */
                    if (addAreaExpertiseApiCall.getError() != null) {
                        System.out.print("error code " + addAreaExpertiseApiCall.getError());
                        showDialog.setValue(addAreaExpertiseApiCall.getError());
                    } else {
                        // Edit mode requires a status of exactly "Success" (case-sensitive).
                        // Create mode instead requires that the call parsed an expertise model,
                        // and otherwise posts nothing.
                        if (isEditable){
                            if (addAreaExpertiseApiCall.getStatus().equals("Success")){
                                // The qualified this is needed because the description parameter
                                // shadows the field.
                                AddAreaExpertiseViewModel.this.description.setValue("");
                                // Setting both positions back to 0 returns the pickers to the
                                // unselected state that isValid rejects, so saving again needs new
                                // input.
                                selectedMonthPosition.setValue(0);
                                selectedYearPosition.setValue(0);
                                onSuccess.setValue("Success");
                            }else {
                                showDialog.setValue("Failed!");
                            }
                        }else {
                            if (addAreaExpertiseApiCall.getAreaExpertiseModel() != null){
                                AddAreaExpertiseViewModel.this.description.setValue("");
                                selectedMonthPosition.setValue(0);
                                selectedYearPosition.setValue(0);
                                onSuccess.setValue("Success");
                            }
                        }
                    }
                } else {
                    showDialog.setValue("Something went wrong");
                }
            }
        }, false);
    }
}
