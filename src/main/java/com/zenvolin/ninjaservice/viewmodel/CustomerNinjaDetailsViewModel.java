/*
 * Loads a service provider's details for the customer from a single GetNinjaDetailsApiCall and
 * fills three adapters and several LiveData with the result. ninjaId, servicesIds and addressId
 * must be set through the setters before fetchNinjaDetailsListApi runs. serviceList,
 * userReviewList and serviceCategoryList are shared by reference with SelectedServicesAdapter,
 * NinjaReviewAdapter and SuperServiceCategoryAdapter, so each is refilled in place and its adapter
 * notified. The view model is itself the OnRemoveListener of the services adapter: onRemove only
 * posts the position to removeAlert. removeService, when called with a position, drops that
 * service and posts dismissActivity once none remain. reviewsClick toggles the review list.
 */
package com.zenvolin.ninjaservice.viewmodel;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zenvolin.R;
import com.zenvolin.interfaces.OnRemoveListener;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetNinjaDetailsApiCall;
import com.zenvolin.ninjaservice.adapter.NinjaReviewAdapter;
import com.zenvolin.ninjaservice.adapter.SelectedServicesAdapter;
import com.zenvolin.ninjaservice.adapter.SuperServiceCategoryAdapter;
import com.zenvolin.ninjaservice.model.NinjaModel;
import com.zenvolin.ninjaservice.model.ServiceCategory;
import com.zenvolin.ninjaservice.model.ServiceModel;
import com.zenvolin.ninjaservice.model.UserDetailsModel;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class CustomerNinjaDetailsViewModel extends AndroidViewModel implements OnRemoveListener {

    private Context context;
    public MutableLiveData<Integer> removeAlert = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<String> showDialog = new MutableLiveData<>();
    public MutableLiveData<NinjaModel> ninjaDetails = new MutableLiveData<>();
    public MutableLiveData<Boolean> dismissActivity = new MutableLiveData<>();
    /**
     * Exposed through getReview. setReview swaps the whole LiveData object, so observers attached
     * to the previous instance receive no further values.
     */
    private MutableLiveData<String> review = new MutableLiveData<>();
    public MutableLiveData<Boolean> isNewNinja= new MutableLiveData<>();
    public MutableLiveData<Boolean> visibleNinjaCharge = new MutableLiveData<>();
    private ArrayList<ServiceModel> serviceList;
    public SelectedServicesAdapter srevicesAdapter;
    public MutableLiveData<Boolean> reviewVisible;
    public MutableLiveData<Boolean> reviewListVisible;
    private ArrayList<UserDetailsModel> userReviewList;
    public NinjaReviewAdapter reviewAdapter;
    public ArrayList<ServiceCategory> serviceCategoryList;
    public SuperServiceCategoryAdapter superServiceCategoryAdapter;
    /**
     * Passed unchanged to the details request; all are null until their setters run.
     */
    private String ninjaId, servicesIds, addressId;


    public MutableLiveData<String> getReview() {
        return review;
    }

    public void setReview(MutableLiveData<String> review) {
        this.review = review;
    }

    public void setNinjaId(String ninjaId) {
        this.ninjaId = ninjaId;
    }

    public void setServicesIds(String servicesIds) {
        this.servicesIds = servicesIds;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public CustomerNinjaDetailsViewModel(@NonNull Application application) {
        super(application);
        context = application;
        serviceList = new ArrayList<>();
        reviewVisible = new MutableLiveData<>();
        reviewListVisible = new MutableLiveData<>();
        reviewVisible.setValue(false);
        reviewListVisible.setValue(false);
        // Passing this makes remove taps in the services list arrive at onRemove below.
        srevicesAdapter = new SelectedServicesAdapter(serviceList, true, false, true, 1, this);
        userReviewList = new ArrayList<>();
        reviewAdapter = new NinjaReviewAdapter(userReviewList);
        serviceCategoryList = new ArrayList<>();
        // This listener ignores its argument and only checks whether serviceList is already empty,
        // asking the screen to close if so.
        superServiceCategoryAdapter = new SuperServiceCategoryAdapter(context, serviceCategoryList, 2, new OnRemoveListener() {
            @Override
            public void onRemove(int ninjaId) {
                if (serviceList.size() < 1) {
                    dismissActivity.setValue(true);
                }
            }
        });

    }

    /**
     * Removes by index; notifyItemRemoved keeps the adapter's positions in step with the list.
     * Removing the last service posts dismissActivity.
     */
    public void removeService(int position) {
        serviceList.remove(position);
        srevicesAdapter.notifyItemRemoved(position);
        if (serviceList.size() == 0)
            dismissActivity.setValue(true);
    }

    public void fetchNinjaDetailsListApi() {
        // When offline, only a toast is shown: no request is made and isLoading is not touched.
        if (!Utils.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.alert_no_network), Toast.LENGTH_SHORT).show();
        } else {
            GetNinjaDetailsApiCall detailsApiCall = new GetNinjaDetailsApiCall(context, ninjaId, servicesIds, addressId, "", "NJ_GET_SERVICE_PROVIDER_DETAILS");
            isLoading.setValue(true);
            HttpRequestHandler.getInstance(context).executeRequest(detailsApiCall, new ApiCall.OnApiCallCompleteListener() {
                @Override
                public void onComplete(Exception error) {
                    isLoading.setValue(false);
                    if (error == null) {
                        /*if successful conn to server */
                        if (detailsApiCall.getError() != null) {
                            System.out.print("error code " + detailsApiCall.getError());
                            showDialog.setValue(detailsApiCall.getError());
                        } else {
                            // The review list collapses on every successful load. Because
                            // postValue delivers later on the main thread, observers see it after
                            // the setValue updates made in this block.
                            reviewListVisible.postValue(false);
                            ninjaDetails.setValue(detailsApiCall.getNinjaModel());
                            // The provider counts as new when getIsNew returns "0"; for example,
                            // "1" gives false.
                            isNewNinja.setValue(detailsApiCall.getNinjaModel().getIsNew().equals("0") ? true : false);
                            userReviewList.clear();
                            userReviewList.addAll(detailsApiCall.getUserReviewList());
                            reviewAdapter.notifyDataSetChanged();
                            // This is only ever set to true here, so a later load with no reviews
                            // leaves the previous visibility in place.
                            if (userReviewList.size() > 0) {
                                reviewVisible.setValue(true);
                            }
                            // For example, four reviews produce the label "Reviews (4)".
                            review.postValue("Reviews (" + detailsApiCall.getUserReviewList().size() + ")");
                            serviceList.clear();
                            serviceList.addAll(detailsApiCall.getServiceList());
                            srevicesAdapter.notifyDataSetChanged();
                            serviceCategoryList.clear();
                            serviceCategoryList.addAll(detailsApiCall.getOtherServicesList());
                            superServiceCategoryAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showDialog.setValue("Something went wrong");
                    }
                }
            }, false);
        }
    }

    public void reviewsClick() {
        // Flips the current value; because the constructor starts it at false, the first tap shows
        // the list.
        reviewListVisible.setValue(!reviewListVisible.getValue());
    }

    @Override
    public void onRemove(int pos) {
        removeAlert.setValue(pos);
    }
}
