/*
 * Holds display state for one booking's detail screen. The caller sets customer, status and
 * payment values directly, while the setters here fill the two lists and derive the service count,
 * date and time-slot text. The service and kin lists are cleared and refilled in place because
 * each adapter was built around that instance. Whether the kin section shows is decided once, at
 * construction, from the shared service config.
 */
package com.zenvolin.ninjaservice.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenvolin.ninjaservice.adapter.KinListAdapter;
import com.zenvolin.ninjaservice.adapter.SelectedServicesAdapter;
import com.zenvolin.ninjaservice.model.CustomerModel;
import com.zenvolin.ninjaservice.model.KinModel;
import com.zenvolin.ninjaservice.model.ServiceModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class NinjaServiceRequestDetailsViewModel extends AndroidViewModel {
    public MutableLiveData<String> bookingId = new MutableLiveData<>();
    public MutableLiveData<CustomerModel> customerDetail = new MutableLiveData<>();

    public MutableLiveData<Integer> bookingStatus = new MutableLiveData<>();
    public MutableLiveData<String> date = new MutableLiveData<>();
    public MutableLiveData<String> timeSlot = new MutableLiveData<>();

    public MutableLiveData<String> totalServices = new MutableLiveData<>();

    public MutableLiveData<Float> walletAmount = new MutableLiveData<>();
    public MutableLiveData<Float> cardAmount = new MutableLiveData<>();
    public MutableLiveData<Float> cashAmount = new MutableLiveData<>();
    public MutableLiveData<String> totalAmount = new MutableLiveData<>();

    public MutableLiveData<Boolean> kinVisible = new MutableLiveData<>();

    private Context context;
    public SelectedServicesAdapter servicesAdapter;
    private ArrayList<ServiceModel> serviceList;

    public KinListAdapter kinListAdapter;
    private ArrayList<KinModel> kinList;


    public NinjaServiceRequestDetailsViewModel(@NonNull Application application) {
        super(application);
        this.context = application;

        serviceList = new ArrayList<>();
        // The adapter flags, the mode value 1 and the null listener are passed as-is; afterwards
        // only serviceList's contents change.
        servicesAdapter = new SelectedServicesAdapter(serviceList, false, true, true, 1, null);

        // Kin details show only when a service config exists and its flag equals the string "1"; a
        // missing config or any other value hides them. The flag is read once here, so a later
        // config change does not update kinVisible.
        if (Constants.getServiceConfig() != null && Constants.getServiceConfig().getShowNinjaDetails().equals("1"))
            kinVisible.setValue(true);
        else
            kinVisible.setValue(false);

        kinList = new ArrayList<>();
        kinListAdapter = new KinListAdapter(kinList);

        // Placeholder labels shown until the screen sets real values; the booking id label starts
        // with no number.
        totalAmount.setValue("Total : 0/- ");
        bookingId.setValue("BOOKING ID: ");
    }

    public void setServiceList(ArrayList<ServiceModel> list) {
        serviceList.clear();
        serviceList.addAll(list);
        servicesAdapter.notifyDataSetChanged();
        // Counts the list that was passed in, so three services give "Services (3)".
        totalServices.setValue("Services (" + list.size() + ")");
    }

    public void setKinList(ArrayList<KinModel> list) {
        kinList.clear();
        kinList.addAll(list);
        kinListAdapter.notifyDataSetChanged();
    }

    /**
     * Both inputs are parsed as yyyy-MM-dd HH:mm:ss. The date comes from the start alone, and the
     * slot joins both times in 12-hour form with a marker, as "hh:mm aa - hh:mm aa".
     */
    public void setDuration(String durationFrom, String durationTo) {
        date.setValue(Utils.getDateFormatted(durationFrom, "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));
        String slotStart = Utils.getDateFormatted(durationFrom, "yyyy-MM-dd HH:mm:ss", "hh:mm aa");
        String slotEnd = Utils.getDateFormatted(durationTo, "yyyy-MM-dd HH:mm:ss", "hh:mm aa");
        timeSlot.setValue(slotStart + " - " + slotEnd);
    }
}
