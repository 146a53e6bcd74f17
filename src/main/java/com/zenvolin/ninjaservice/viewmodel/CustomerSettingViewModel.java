/*
 * Manages the customer's saved addresses on the settings screen. fetchAddressListApi loads
 * addresses for the locality captured at construction into the list behind addressAdapter and
 * marks the default one. Adapter callbacks publish edit and remove requests as LiveData, and
 * removeAddressApiCall deletes an address and reloads the list on success. isLoading brackets each
 * request, and errors reach observers only through getOnError.
 */
package com.zenvolin.ninjaservice.viewmodel;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenvolin.R;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetCustomerAddressApiCall;
import com.zenvolin.network.apicall.RemoveApiCall;
import com.zenvolin.ninja.interfaces.OnAddressClickListener;
import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.ninjaservice.adapter.CustomerSettingAddressAdapter;

import java.util.ArrayList;

public class CustomerSettingViewModel extends AndroidViewModel implements OnAddressClickListener {

    private Context context;
    private ArrayList<AddressModel> addressList;
    public CustomerSettingAddressAdapter addressAdapter;
    public MutableLiveData<Boolean> isLoading;
    /**
     * Private so that only this class posts errors; observers use getOnError.
     */
    private MutableLiveData<String> onError;
    public MutableLiveData<AddressModel> editAddress;
    public MutableLiveData<String> onRemoveAddress;
    public MutableLiveData<Boolean> addressVisibility;
    /**
     * Read once from CartUtils when the ViewModel is created; a later change there does not affect
     * fetches.
     */
    private String localityId;

    public CustomerSettingViewModel(@NonNull Application application) {
        super(application);
        context= application;
        addressList=new ArrayList<>();
        addressAdapter= new CustomerSettingAddressAdapter(addressList,this);
        isLoading= new MutableLiveData<>();
        onError= new MutableLiveData<>();
        editAddress= new MutableLiveData<>();
        onRemoveAddress= new MutableLiveData<>();
        addressVisibility= new MutableLiveData<>();

        // Must start non-null, because onViewClick negates its unboxed value.
        addressVisibility.setValue(true);
        localityId= CartUtils.localityId;
    }

    public LiveData<String> getOnError() {
        return onError;
    }

    /**
     * Selection is only logged; no state changes.
     */
    @Override
    public void onAddressSelected(int pos) {
        Log.d("Address Selected", pos+"");
    }

    @Override
    public void onAddressEdit(int pos) {
        Log.d("Address Edit", pos+"");
        // Posts the model at the tapped position, so pos must be a valid index into the current
        // list.
        editAddress.setValue(addressList.get(pos));
    }

    @Override
    public void onAddressRemove(String id) {
        Log.d("Address Remove", ""+id);
        onRemoveAddress.setValue(id);
    }

    /**
     * Returns true only while the loaded list is empty.
     */
    public boolean makeDefault(){
        if(addressList.size()==0){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Only the address indicator is handled; it flips the section's visibility.
     */
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.iv_address_indicator:
                addressVisibility.setValue(!addressVisibility.getValue());
                break;
        }
    }

    public void fetchAddressListApi(){
        GetCustomerAddressApiCall addressApiCall= new GetCustomerAddressApiCall(context, localityId);
        isLoading.setValue(true);

        HttpRequestHandler.getInstance(context).executeRequest(addressApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                isLoading.setValue(false);
                if (exception == null) {
                    // An error from the call leaves the previous list and adapter untouched.
                    if(addressApiCall.getError()!=null){
                        System.out.print("error code "+addressApiCall.getError());
                        onError.setValue(addressApiCall.getError());
                    } else {
                        addressList.clear();
                        addressList.addAll(addressApiCall.getAddressList());
                        // Stays -1 when no address has the flag "1"; if several do, the last one
                        // wins, e.g. flags 1,0,1 give 2.
                        int pos=-1;
                        for(int i=0; i<addressList.size(); i++){
                            if(addressList.get(i).getIsDefault().equals("1")){
                                pos=i;
                            }
                        }
                        addressAdapter.setDefaultPosition(pos);
                        addressAdapter.notifyDataSetChanged();
                    }
                } else {
                    onError.setValue("Something went wrong");
                }
            }
        }, false);
    }

    public void removeAddressApiCall(String addressId){
        RemoveApiCall removeAddressApiCall= new RemoveApiCall(context, addressId, 1);
        isLoading.setValue(true);
        HttpRequestHandler.getInstance(context).executeRequest(removeAddressApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                isLoading.setValue(false);
                if (exception == null) {
                    if(removeAddressApiCall.getError()!=null){
                        System.out.print("error code "+removeAddressApiCall.getError());
                        onError.setValue(removeAddressApiCall.getError());
                    } else if(removeAddressApiCall.getStatus().equals("success")){
                        fetchAddressListApi();
                    }
                } else {
                    onError.setValue("Something went wrong");
                }
            }
        }, false);
    }
}
