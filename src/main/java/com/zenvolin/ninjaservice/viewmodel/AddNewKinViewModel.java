/*
 * Backs a form that adds or updates a kin (name, gender, mobile, email, address, relation) for the
 * service user whose id is read from SharedPreference at construction. Text fields are LiveData,
 * while gender is a plain String filled by onGenderChanged from the radio group. callSave
 * validates and then calls addUpdateKinApiCall, which sends every field together with kinId, the
 * current Constants.selectedServiceType and isEditable. For an edit, setEditable(true) and
 * setViewData should run first so that kinId and the fields come from the KinModel being changed;
 * for a new kin kinId stays null. Results go out through isProgressShow, onError, dialogMsg and
 * onSuccess.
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
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.AddUpdateKinApiCall;
import com.zenvolin.ninjaservice.model.KinModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;

public class AddNewKinViewModel extends AndroidViewModel {

    private Context context;
    public MutableLiveData<String> name = new MutableLiveData<>();
    public MutableLiveData<String> mobile = new MutableLiveData<>();
    public MutableLiveData<String> email = new MutableLiveData<>();
    public MutableLiveData<String> address = new MutableLiveData<>();
    /**
     * Only onGenderChanged sets this; setViewData does not, so when editing the user must pick a
     * gender again before isValid passes.
     */
    public String gender;
    public MutableLiveData<String> relation = new MutableLiveData<>();
    public MutableLiveData<String> onSuccess = new MutableLiveData<>();
    public MutableLiveData<String> onError = new MutableLiveData<>();
    public MutableLiveData<Boolean> isProgressShow= new MutableLiveData<>();
    public MutableLiveData<String> dialogMsg= new MutableLiveData<>();
    private boolean isEditable;
    /**
     * Null until setViewData runs; it is sent as-is in the request.
     */
    private String kinId;

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setViewData(KinModel kin){
        kinId = kin.getId();
        name.setValue(kin.getName());
        mobile.setValue(kin.getMobile());
        email.setValue(kin.getEmail());
        address.setValue(kin.getAddress());
        relation.setValue(kin.getRelation());
    }

    /**
     * Its "" initializer is overwritten in the constructor by the stored service user id.
     */
    private String customerId="";

    public AddNewKinViewModel(@NonNull Application application) {
        super(application);
        context = application;
        isProgressShow.setValue(false);
        customerId = SharedPreference.getStringPreference(context, Constants.SERVICE_USER_ID);
        // Email is the one field isValid does not require, so it starts as "" and is sent empty
        // rather than null if left blank.
        email.setValue("");
    }

    public void onGenderChanged(RadioGroup group, int checkedId) {
        // Any other checkedId, such as -1 when the group is cleared, leaves the previous gender
        // unchanged.
        switch (checkedId) {
            case R.id.radio_female: {
                // The value stored and later sent is the text of the string resource, so it
                // follows the device locale.
                gender = context.getString(R.string.str_female);
                break;
            }
            case R.id.radio_male: {
                gender = context.getString(R.string.str_male);
                break;
            }
        }
    }

    public void callSave(View view){
        Log.d("CallNext", customerId+" "+gender+" "+name.getValue()+" "+mobile.getValue()+" "+address.getValue()+" "+email.getValue()+" "+relation.getValue());
        if (isValid()){
            addUpdateKinApiCall();
        }
    }

    private boolean isValid(){
        // Fields are checked in the order name, gender, mobile, address, relation. The first
        // failure posts its message to onError and stops the save.
        if (name.getValue() == null || name.getValue().trim().isEmpty()){
            onError.setValue("Please enter name!");
            return false;
        }else if (gender == null || gender.trim().isEmpty()){
            onError.setValue("Please select gender!");
            return false;
        } else if (mobile.getValue() == null || mobile.getValue().trim().isEmpty()){
            onError.setValue("Please enter mobile number!");
            return false;
        } else if (address.getValue() == null || address.getValue().trim().isEmpty()){
            onError.setValue("Please enter address!");
            return false;
        }else if (relation.getValue() == null || relation.getValue().trim().isEmpty()){
            onError.setValue("Please enter relation!");
            return false;
        }
        return true;
    }

    private void addUpdateKinApiCall() {
        AddUpdateKinApiCall addNewKinApiCall = new AddUpdateKinApiCall(context, kinId,
                customerId,
                name.getValue(),
                gender,
                mobile.getValue(),
                address.getValue(),
                email.getValue(),
                relation.getValue(),""+Constants.selectedServiceType,isEditable);
        isProgressShow.setValue(true);
        HttpRequestHandler.getInstance(context).executeRequest(addNewKinApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception error) {
                isProgressShow.setValue(false);
                if (error == null) {
                    /*if successful conn to server */
                    if (addNewKinApiCall.getError() != null) {
                        System.out.print("error code " + addNewKinApiCall.getError());
                        dialogMsg.setValue(addNewKinApiCall.getError());
                    } else {
                        // This compares against lowercase "success". Any other status sends the
                        // server's message through onError, the same channel the validation
                        // messages use.
                        if (addNewKinApiCall.getStatus().equals("success")) {
                            onSuccess.setValue(addNewKinApiCall.getStatus());
                        } else {
                            onError.setValue(addNewKinApiCall.getMessage());
                        }
                    }
                } else {
                    // The connection itself failed, so the server's message is not available; a
                    // generic dialog is shown and the trace printed.
                    dialogMsg.setValue("Something went wrong.");
                    error.printStackTrace();
                }
            }
        }, false);
    }
}
