/*
 * State for an editable list of booked services. servicesAdapter shows serviceList and reports
 * remove taps back through onRemove. Removal takes two steps: onRemove only posts the position to
 * removeAlert so the screen can ask first, and the screen then calls removeService to drop the
 * item.
 */
package com.zenvolin.ninjaservice.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenvolin.interfaces.OnRemoveListener;
import com.zenvolin.ninjaservice.adapter.SelectedServicesAdapter;
import com.zenvolin.ninjaservice.model.NinjaModel;
import com.zenvolin.ninjaservice.model.ServiceModel;

import java.util.ArrayList;

public class CustomerServiceBookedViewModel extends AndroidViewModel implements OnRemoveListener {


    public MutableLiveData<Integer> removeAlert= new MutableLiveData<>();
    public MutableLiveData<NinjaModel> ninjaDetails= new MutableLiveData<>();
    public MutableLiveData<String> totalServices= new MutableLiveData<>();
    public MutableLiveData<Float> walletAmount= new MutableLiveData<>();
    public MutableLiveData<String> totalAmount= new MutableLiveData<>();
    public MutableLiveData<Boolean> isNewNinja= new MutableLiveData<>();
    /**
     * Public and shared with servicesAdapter; each change must be followed by the matching adapter
     * notification.
     */
    public ArrayList<ServiceModel> serviceList;
    private Context context;
    public SelectedServicesAdapter servicesAdapter;

    public CustomerServiceBookedViewModel(@NonNull Application application) {
        super(application);
        context= application;

        serviceList= new ArrayList<>();

        // Passing this as the listener routes the adapter's remove taps to onRemove.
        servicesAdapter= new SelectedServicesAdapter(serviceList,true,false,true,1, this);
        totalAmount.setValue("Total : 0/- ");
    }

    public void setServiceList(ArrayList<ServiceModel> myServiceList) {
        this.serviceList.clear();
        this.serviceList.addAll(myServiceList);
        servicesAdapter.notifyDataSetChanged();
        totalServices.setValue("Services ("+serviceList.size()+")");
    }

    /**
     * notifyItemRemoved refreshes only that row. totalServices is not recomputed here.
     */
    public void removeService(int position) {
        serviceList.remove(position);
        servicesAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onRemove(int position) {
        removeAlert.setValue(position);
    }
}
