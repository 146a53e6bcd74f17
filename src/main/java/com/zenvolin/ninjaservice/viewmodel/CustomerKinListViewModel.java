/*
 * Loads the kins of a customer into a RecyclerView and handles edit and remove taps coming from
 * CustomerKinRecyclerAdapter, which receives this view model as its listener. kinList is shared
 * with the adapter by reference: fetchKinListApi refills it in place and notifies the adapter
 * instead of handing over a new list. Edit and remove taps are only forwarded as LiveData
 * (editableKin, onRemoveDialog). Deletion happens when removeKinApiCall is called with an id, and
 * on success it refetches the list for the service user id stored in SharedPreference. callerType
 * picks the screen mode: only 0 reveals the next button when kins exist.
 */
package com.zenvolin.ninjaservice.viewmodel;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetCustomerKinListApiCall;
import com.zenvolin.network.apicall.RemoveApiCall;
import com.zenvolin.ninja.interfaces.OnAddressClickListener;
import com.zenvolin.ninjaservice.adapter.CustomerKinRecyclerAdapter;
import com.zenvolin.ninjaservice.model.KinModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;

import java.util.ArrayList;

public class CustomerKinListViewModel extends AndroidViewModel implements OnAddressClickListener {

    private Context context;
    public CustomerKinRecyclerAdapter adapter;
    /**
     * The adapter holds this same instance, so it must be changed in place (clear/addAll) and
     * never reassigned, or the adapter stops seeing updates.
     */
    private ArrayList<KinModel> kinList;
    public MutableLiveData<Boolean> isLoading;
    /**
     * Holds View.GONE or View.VISIBLE, ready to apply directly to the empty-state view.
     */
    public MutableLiveData<Integer> showEmpty;
    /**
     * Mutable only inside the class; observers get the read-only view through getOnError.
     */
    private MutableLiveData<String> onError;
    public MutableLiveData<KinModel> editableKin;
    public MutableLiveData<String> onRemoveDialog;
    public MutableLiveData<Boolean> visibleNextBtn;
    /**
     * Defaults to 0, the mode in which a non-empty list makes the next button visible.
     */
    public int callerType;

    public CustomerKinListViewModel(@NonNull Application application) {
        super(application);
        context = application;
        kinList = new ArrayList<>();
        adapter = new CustomerKinRecyclerAdapter(kinList, this);
        isLoading = new MutableLiveData<>();
        showEmpty = new MutableLiveData<>();
        onError = new MutableLiveData<>();
        editableKin = new MutableLiveData<>();
        onRemoveDialog = new MutableLiveData<>();
        visibleNextBtn = new MutableLiveData<>();
        visibleNextBtn.setValue(false);
    }

    public LiveData<String> getOnError() {
        return onError;
    }

    @Override
    public void onAddressSelected(int pos) {

    }

    @Override
    public void onAddressEdit(int pos) {
        // pos indexes kinList, which is the list the adapter draws, so the positions match.
        editableKin.setValue(kinList.get(pos));
    }

    @Override
    public void onAddressRemove(String id) {
        onRemoveDialog.setValue(id);
    }

    public void removeKinApiCall(String id) {
        RemoveApiCall removeApiCall = new RemoveApiCall(context, id,2);
        isLoading.setValue(true);
        HttpRequestHandler.getInstance(context).executeRequest(removeApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception error) {
                isLoading.setValue(false);
                if (error == null) {
                    /*if successful conn to server */
                    if (removeApiCall.getError() != null) {
                        System.out.print("error code " + removeApiCall.getError());
                        onError.setValue(removeApiCall.getError());
                    } else {
                        // Only the exact status "success" triggers a refetch; any other status
                        // leaves the list unchanged and posts nothing.
                        if (removeApiCall.getStatus().equals("success")) {
                            // The refetch always uses the stored service user id, not whatever id
                            // the previous fetch was called with.
                            fetchKinListApi(SharedPreference.getStringPreference(context, Constants.SERVICE_USER_ID));
                        }
                    }
                } else {
                    onError.setValue("Something went wrong");
                }
            }
        }, false);
    }

    public void fetchKinListApi(String id) {
        GetCustomerKinListApiCall kinListApi = new GetCustomerKinListApiCall(context, id);
        isLoading.setValue(true);
        HttpRequestHandler.getInstance(context).executeRequest(kinListApi, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception error) {
                isLoading.setValue(false);
                if (error == null) {
                    /*if successful conn to server */
                    if (kinListApi.getError() != null) {
                        System.out.print("error code " + kinListApi.getError());
                        onError.setValue(kinListApi.getError());
                    } else {
                        kinList.clear();
                        kinList.addAll(kinListApi.getValue());
                        adapter.notifyDataSetChanged();
                        // For example, three kins with callerType 0 give GONE and a visible next
                        // button, while with callerType 1 the button is left as it was. An empty
                        // list always shows the empty view and hides the button.
                        if (kinList.size()>0){
                            showEmpty.setValue(View.GONE);
                            if (callerType == 0)
                                visibleNextBtn.setValue(true);
                        }else {
                            showEmpty.setValue(View.VISIBLE);
                            visibleNextBtn.setValue(false);
                        }
                    }
                } else {
                    onError.setValue("Something went wrong");
                }
            }
        }, false);
    }
}
