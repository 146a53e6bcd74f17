/*
 * Holds display state for a booking detail screen. The caller sets the provider, status,
 * new-provider flag and amounts directly. The setters here fill the service list and derive the
 * service count, date and time-slot text. The list is cleared and refilled in place because its
 * adapter was built around that instance.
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

public class ServiceLogHistoryDetailsViewModel extends AndroidViewModel {

    public MutableLiveData<NinjaModel> ninjaDetails = new MutableLiveData<>();
    public MutableLiveData<Integer> bookingStatus = new MutableLiveData<>();
    public MutableLiveData<String> date = new MutableLiveData<>();
    public MutableLiveData<String> timeSlot = new MutableLiveData<>();
    /**
     * Set only by the caller; nothing in this class reads or changes it.
     */
    public MutableLiveData<Boolean> isNewNinja = new MutableLiveData<>();
    public MutableLiveData<String> totalServices = new MutableLiveData<>();

    /**
     * Three amounts set by the caller, plus a total label that starts as a zero placeholder.
     */
    public MutableLiveData<Float> walletAmount = new MutableLiveData<>();
    public MutableLiveData<Float> cardAmount = new MutableLiveData<>();
    public MutableLiveData<Float> cashAmount = new MutableLiveData<>();
    public MutableLiveData<String> totalAmount = new MutableLiveData<>();

    private Context context;
    public SelectedServicesAdapter servicesAdapter;
    private ArrayList<ServiceModel> serviceList;

    public ServiceLogHistoryDetailsViewModel(@NonNull Application application) {
        super(application);
        this.context = application;

        serviceList = new ArrayList<>();
        // Same adapter arguments as the request details screen.
        servicesAdapter = new SelectedServicesAdapter(serviceList, false, true, true, 1, null);

        totalAmount.setValue("Total : 0/- ");
    }

    public void setServiceList(ArrayList<ServiceModel> list) {
        serviceList.clear();
        serviceList.addAll(list);
        servicesAdapter.notifyDataSetChanged();
        // For example, five services give "Services (5)".
        totalServices.setValue("Services (" + list.size() + ")");
    }

    /**
     * Same formatting as the request details screen: the date is taken from the start timestamp
     * only, and the slot is two 12-hour times joined with " - ".
     */
    public void setDuration(String durationFrom, String durationTo) {
        date.setValue(Utils.getDateFormatted(durationFrom, "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));
        String slotStart = Utils.getDateFormatted(durationFrom, "yyyy-MM-dd HH:mm:ss", "hh:mm aa");
        String slotEnd = Utils.getDateFormatted(durationTo, "yyyy-MM-dd HH:mm:ss", "hh:mm aa");
        timeSlot.setValue(slotStart + " - " + slotEnd);
    }
}
