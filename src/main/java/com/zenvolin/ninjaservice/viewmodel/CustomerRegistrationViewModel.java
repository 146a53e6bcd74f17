/*
 * Backs a customer sign-up form. Bound LiveData fields collect name, date of birth, mobile,
 * address and locality, a radio group sets gender, and onNextClick validates the input and then
 * posts a registration request. setActivity must run before gender changes or submission, because
 * both resolve strings and build the request through the stored Activity. isProgressShow brackets
 * the request, and failures go out through dialogMsg and onError. onSuccess carries the registered
 * user after it has been stored in Constants and shared preferences.
 */
package com.zenvolin.ninjaservice.viewmodel;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvolin.R;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.CustomerRegistrationApiCall;
import com.zenvolin.ninjaservice.model.UserDetailsModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

public class CustomerRegistrationViewModel extends ViewModel {

    public MutableLiveData<String> name= new MutableLiveData<>();
    public MutableLiveData<String> dob= new MutableLiveData<>();
    public MutableLiveData<String> mobile= new MutableLiveData<>();
    public MutableLiveData<String> address= new MutableLiveData<>();
    public MutableLiveData<String> localityName= new MutableLiveData<>();
    public MutableLiveData<UserDetailsModel> onSuccess= new MutableLiveData<>();
    public MutableLiveData<String> onError= new MutableLiveData<>();
    /**
     * A plain String rather than LiveData, set only by onGenderChanged; it stays null until a
     * known radio id is checked, and isValid rejects that.
     */
    public String gender;
    public MutableLiveData<Boolean> isProgressShow= new MutableLiveData<>();
    public MutableLiveData<String> dialogMsg= new MutableLiveData<>();
    private Activity activity;
    /**
     * Must be filled together with localityName; outside edit mode an empty id fails validation
     * with the city message even if a name is shown.
     */
    public String localityId="";
    /**
     * When true, validation stops after name, gender and mobile, so address and locality may stay
     * empty.
     */
    public boolean isEditable=false;

    /**
     * Seeds the text fields with "" so bound inputs start blank and getValue() is non-null from
     * the start.
     */
    public CustomerRegistrationViewModel() {
        isProgressShow.setValue(false);
        name.setValue("");
        dob.setValue("");
        mobile.setValue("");
        address.setValue("");
        localityName.setValue("");
    }

    public void setActivity(Activity activity) {
        this.activity=activity;
    }

    /**
     * Ids other than the two radio buttons leave gender unchanged.
     */
    public void onGenderChanged(RadioGroup group, int checkedId) {
        RadioButton radio=group.findViewById(checkedId);
        switch (checkedId){
            case R.id.radio_female:
                gender=activity.getString(R.string.str_female);
                break;
            case R.id.radio_male:
                gender=activity.getString(R.string.str_male);
                break;
        }
    }

    public void onNextClick(View view) {
        if(isValid()){
            registerApiCall();
        }
    }

    /**
     * Checks in a fixed order and posts only the first failure, e.g. an empty name with no gender
     * reports just "Please enter name!". Whitespace-only values count as empty.
     */
    private boolean isValid(){
        if(name.getValue()==null || name.getValue().trim().isEmpty()){
            onError.setValue("Please enter name!");
            return false;
        }else if(gender==null || gender.trim().isEmpty()){
            onError.setValue("Please select gender!");
            return false;
        }else if(mobile.getValue()==null || mobile.getValue().trim().isEmpty()){
            onError.setValue("Please enter mobile number!");
            return false;
        }else if (!isEditable) {
            if(address.getValue()==null || address.getValue().trim().isEmpty()){
                onError.setValue("Please enter address!");
                return false;
            }else if((localityName==null || localityName.getValue()==null || localityName.getValue().isEmpty())
            || (localityId==null || localityId.isEmpty())) {
                onError.setValue("Please select city!");
                return false;
            }else {
                return true;
            }
        }else {
            return true;
        }
    }


    private void registerApiCall(){
        // Date of birth is optional, so a null value is sent as an empty string.
        String dobValue = "";
        if(dob.getValue()!=null){
            dobValue = dob.getValue();
        }
        CustomerRegistrationApiCall registrationApiCall= new CustomerRegistrationApiCall(activity,
                name.getValue(), gender, dobValue, mobile.getValue(), address.getValue(), localityId, ""+ Constants.selectedServiceType);
        isProgressShow.setValue(true);

        HttpRequestHandler.getInstance(activity).executeRequest(registrationApiCall,
                new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception exception) {
                        // Progress is cleared before branching, so it ends on every outcome.
                        isProgressShow.setValue(false);
                        if (exception == null) {
                            // A non-null error wins over status and payload and goes to the
                            // dialog, not onError.
                            if(registrationApiCall.getError()!=null){
                                System.out.print("error code "+registrationApiCall.getError());
                                dialogMsg.setValue(registrationApiCall.getError());
                            } else if(!registrationApiCall.getStatus().equals("error") && registrationApiCall.getUserDetailsModel()!=null){
                                Constants.userDetailsModel= registrationApiCall.getUserDetailsModel();
                                SharedPreference.setStringPreference(activity, Constants.SERVICE_USER_ID, registrationApiCall.getUserDetailsModel().getId());
                                onSuccess.setValue(registrationApiCall.getUserDetailsModel());
                            }else if(registrationApiCall.getMessage()!=null && !registrationApiCall.getMessage().isEmpty()){
                                onError.setValue(registrationApiCall.getMessage());
                            } else {
                                onError.setValue("Something went wrong");
                            }
                        } else {
                            // Transport failures go to the shared handler with an empty retry
                            // action, so nothing is resent.
                            Utils.handleError(exception, activity, new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            exception.printStackTrace();
                        }
                    }
                }, false);
    }

}
