/*
 * Display state for a booked-service summary: ninja details, date and time slot, the booked
 * services with their count, payment split amounts, total and order status. setServiceList fills
 * the list that servicesAdapter shows and updates the count label. setDuration turns server
 * timestamps into the date and slot labels.
 */
package com.zenvolin.ninjaservice.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenvolin.ninjaservice.adapter.SelectedServicesAdapter;
import com.zenvolin.ninjaservice.model.NinjaModel;
import com.zenvolin.ninjaservice.model.ServiceModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class CustomerServiceBookedFragViewModel extends AndroidViewModel {


    public MutableLiveData<NinjaModel> ninjaDetails= new MutableLiveData<>();
    public MutableLiveData<String> date= new MutableLiveData<>();
    public MutableLiveData<String> timeSlot= new MutableLiveData<>();
    public MutableLiveData<String> totalServices= new MutableLiveData<>();
    public MutableLiveData<Float> walletAmount= new MutableLiveData<>();
    public MutableLiveData<Float> cardAmount= new MutableLiveData<>();
    public MutableLiveData<Float> cashAmount= new MutableLiveData<>();
    public MutableLiveData<String> totalAmount= new MutableLiveData<>();
    public MutableLiveData<Integer> orderStatus= new MutableLiveData<>();
    public MutableLiveData<Boolean> isNewNinja= new MutableLiveData<>();
    /**
     * Shared with servicesAdapter from the constructor, so it is refilled in place instead of
     * replaced.
     */
    private ArrayList<ServiceModel> serviceList;
    private Context context;
    public SelectedServicesAdapter servicesAdapter;

    public CustomerServiceBookedFragViewModel(@NonNull Application application) {
        super(application);
        context= application;

        serviceList= new ArrayList<>();

        servicesAdapter= new SelectedServicesAdapter(serviceList,false,true,true,1, null);
        // Starting total shown until a caller posts a real amount.
        totalAmount.setValue("Total : 0/- ");
    }

    /**
     * Example: three services give the label "Services (3)".
     */
    public void setServiceList(ArrayList<ServiceModel> myServiceList) {
        this.serviceList.clear();
        this.serviceList.addAll(myServiceList);
        servicesAdapter.notifyDataSetChanged();
        totalServices.setValue("Services ("+serviceList.size()+")");
    }

    /**
     * Both inputs are parsed as "yyyy-MM-dd HH:mm:ss". The date label comes from the start only,
     * and the slot joins start and end clock times, e.g. 09:00:00 to 11:30:00 gives "09:00 AM -
     * 11:30 AM".
     */
    public void setDuration(String startDateTime, String endDateTime) {
        String tempDate= Utils.getDateFormatted(startDateTime, "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
        date.setValue(tempDate);
        String myTimeSlot = Utils.getDateFormatted(startDateTime, "yyyy-MM-dd HH:mm:ss", "hh:mm aa");
        myTimeSlot = myTimeSlot + " - " + Utils.getDateFormatted(endDateTime, "yyyy-MM-dd HH:mm:ss", "hh:mm aa");
        timeSlot.setValue(myTimeSlot);
    }
}
