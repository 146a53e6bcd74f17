/*
 * Holds the state of an appointment-booking screen: service info and charges, the booking-for
 * choice, a date and time range, selectable kin relations shown by kinRelationAdapter, and the
 * chosen address. isValid first joins the selected kin ids into selectedRelationIds, then checks
 * the inputs in order and posts the first failure to onError. The visible* flags decide which
 * checks apply. visibleBookingFor must be set before isValid, because its value is unboxed there;
 * visibleKin must also be set whenever isValid reaches its check.
 */
package com.zenvolin.ninjaservice.viewmodel;

import android.app.Application;
import android.content.Context;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenvolin.R;
import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.ninjaservice.adapter.KinRelationAdapter;
import com.zenvolin.ninjaservice.model.KinModel;

import java.util.ArrayList;

public class CustomerScheduleAppointmentViewModel extends AndroidViewModel {

    private Context context;
    public MutableLiveData<String> serviceName, serviceImageUrl, serviceDescription;
    public MutableLiveData<String> serviceChargeRateType = new MutableLiveData<>();
    public MutableLiveData<Float> serviceChargeAmount = new MutableLiveData<>();
    public MutableLiveData<String> extraChargeMsg = new MutableLiveData<>();
    public MutableLiveData<Float> extraChargeAmount = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoading;
    public MutableLiveData<String> showAlert;
    public MutableLiveData<String> onSuccess;
    public MutableLiveData<String> onError;
    public MutableLiveData<String> date,fromTime,toTime;
    /**
     * Empty until a booking radio is checked; it is only enforced when visibleBookingFor is true.
     */
    private String bookingFor="";
    /**
     * This same list instance is handed to kinRelationAdapter, so it is refilled in place and
     * never reassigned.
     */
    private ArrayList<KinModel> kinList;
    /**
     * Rebuilt on each isValid call as a comma-joined list of selected kin ids.
     */
    public String selectedRelationIds;
    public KinRelationAdapter kinRelationAdapter;
    public MutableLiveData<AddressModel> addressModelLive;
    /**
     * When true, the address must also carry the verification flag "1" to pass.
     */
    public boolean isAddressVerificationRequired = false;
    public MutableLiveData<Boolean> visibleServiceAmount = new MutableLiveData<>();
    public MutableLiveData<Boolean> visibleKin = new MutableLiveData<>();
    public MutableLiveData<Boolean> visibleBookingFor = new MutableLiveData<>();
    public MutableLiveData<Boolean> visibleTimeSlot = new MutableLiveData<>();
    public MutableLiveData<Boolean> visibleNinjaCharge = new MutableLiveData<>();

    /**
     * None of the LiveData created here get a starting value, so date and time getValue() return
     * null until set.
     */
    public CustomerScheduleAppointmentViewModel(@NonNull Application application) {
        super(application);
        context = application;
        serviceName = new MutableLiveData<>();
        serviceImageUrl = new MutableLiveData<>();
        serviceDescription = new MutableLiveData<>();
        isLoading= new MutableLiveData<>();
        showAlert= new MutableLiveData<>();
        onSuccess= new MutableLiveData<>();
        onError= new MutableLiveData<>();

        date= new MutableLiveData<>();
        fromTime= new MutableLiveData<>();
        toTime= new MutableLiveData<>();
        kinList=new ArrayList<>();
        kinRelationAdapter= new KinRelationAdapter(kinList);
        addressModelLive= new MutableLiveData<>();
    }

    public void onBookingChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId){
            case R.id.radio_self:
                bookingFor= context.getString(R.string.str_self);
                break;
            case R.id.radio_other:
                bookingFor= context.getString(R.string.str_other);
                break;
        }
    }

    /**
     * Example: kins 4, 9 and 12 with 4 and 12 selected give "4,12"; none selected gives "". Checks
     * run in this order: booking-for (if shown), date, from time, to time, kin (if shown), address
     * present, address verified.
     */
    public boolean isValid() {
        selectedRelationIds="";
        for(int i=0; i< kinList.size(); i++){
            if(kinList.get(i).isSelected()){
                if(selectedRelationIds.isEmpty()){
                    selectedRelationIds = kinList.get(i).getId();
                }else {
                    selectedRelationIds = selectedRelationIds+","+kinList.get(i).getId();
                }
            }
        }

        if(visibleBookingFor.getValue()){
            if(bookingFor==null || bookingFor.trim().isEmpty()){
                onError.setValue("Please select Booking for!");
                return false;
            }
        }
        if(date.getValue()==null || date.getValue().trim().isEmpty()){
            onError.setValue("Please select date!");
            return false;
        }else if(fromTime.getValue()==null || fromTime.getValue().trim().isEmpty()){
            onError.setValue("Please select from time!");
            return false;
        }else if(toTime.getValue()==null || toTime.getValue().trim().isEmpty()){
            onError.setValue("Please select to time!");
            return false;
        }else if(visibleKin.getValue()){
            if(selectedRelationIds==null || selectedRelationIds.trim().isEmpty()){
                onError.setValue("Please select kin (relation)!");
                return false;
            }else if(addressModelLive.getValue()==null || addressModelLive.getValue().getAddressId().trim().isEmpty()){
                onError.setValue("Please add address!");
                return false;
            }else if(isAddressVerificationRequired
                    && (addressModelLive.getValue()==null || !addressModelLive.getValue().getIsVerified().equals("1"))){
                onError.setValue("Address is not verified!");
                return false;
            }else {
                return true;
            }
        } else if(addressModelLive.getValue()==null || addressModelLive.getValue().getAddressId().trim().isEmpty()){
            onError.setValue("Please add address!");
            return false;
        }else if(isAddressVerificationRequired
                    && (addressModelLive.getValue()==null || !addressModelLive.getValue().getIsVerified().equals("1"))){
            onError.setValue("Address is not verified!");
            return false;
        }else {
            return true;
        }
    }

    /**
     * Copies into the adapter's own list and refreshes it, so later structural changes to the
     * passed list do not reach the adapter.
     */
    public void setKinList(ArrayList<KinModel> kinList) {
        this.kinList.clear();
        this.kinList.addAll(kinList);
        kinRelationAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the chosen address; isValid reads it at submission time.
     */
    public void setAddress(AddressModel addressModel) {
        addressModelLive.setValue(addressModel);
    }
}
