/*
 * Shows a list of ninja services as rows and, when an active row is tapped, decides where the user
 * goes next. Silver and pink services fetch a service configuration from the server. The result is
 * stored in static fields of Constants and CartUtils and in a shared preference, and then one of
 * several screens opens depending on the returned user details. Any other service fetches delivery
 * addresses, copies one of them into CartUtils' locality fields, and then opens the product
 * category screen or city selection. Both network calls show a progress dialog, hide it on
 * completion and report failures in an alert, and they fill the static state before startActivity
 * so the opened screen can read it.
 */
package com.zenvolin.ninja.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetDeliveryAddressApiCall;
import com.zenvolin.network.apicall.GetNinjaConfigApiCall;
import com.zenvolin.ninja.activity.ProductSuperCategoryActivity;
import com.zenvolin.ninja.activity.SelectCityActivity;
import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.ninja.models.NinjaServiceModel;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.ninjaservice.activity.CustomerKinListActivity;
import com.zenvolin.ninjaservice.activity.NinjaRegistrationActivity;
import com.zenvolin.ninjaservice.activity.ServiceHomeActivity;
import com.zenvolin.ninjaservice.activity.ServiceTypeSelectActivity;
import com.zenvolin.ninjaservice.model.UserDetailsModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

/**
 * Adapter Class for handle the list of ninja services
 *
 */
public class NinjaServiceAdapter extends RecyclerView.Adapter<NinjaServiceAdapter.VHService> {

    /**
     * Used for every outside call the adapter makes: inflating rows, loading images, showing
     * dialogs, running network requests, reading preferences and starting activities.
     */
    private Context context;

    /**
     * The caller's list is kept without copying, so getItemCount, binding and click handling all
     * read its current contents.
     */
    private ArrayList<NinjaServiceModel> ninjaServiceList;

    public NinjaServiceAdapter(Context context, ArrayList<NinjaServiceModel> ninjaServiceList) {
        this.context = context;
        this.ninjaServiceList = ninjaServiceList;
    }

    @NonNull
    @Override
    public VHService onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent so it gets the parent's layout params, but
        // attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_rv_buddy_item, parent, false);
        return new VHService(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VHService holder, int position) {
        holder.tvName.setText(ninjaServiceList.get(position).getName());
        holder.tvDescription.setText(ninjaServiceList.get(position).getDescription());
        ImageLoaderUtils.loadCategoryImage(ninjaServiceList.get(position).getImage(), holder.ivNinjaService);

        // Only the exact string "1" counts as active; any other value hides nothing and shows the
        // coming-soon label with the server's message instead.
        if(ninjaServiceList.get(position).getIsActive().equals("1")){
            holder.tvComingSoon.setVisibility(View.GONE);
        }else {
            holder.tvComingSoon.setVisibility(View.VISIBLE);
            // Concatenating with "" turns a null message into the text "null" rather than passing
            // null to setText.
            holder.tvComingSoon.setText("" + ninjaServiceList.get(position).getIsActiveMessage());
        }

        // Color.parseColor throws on an unrecognised or null color string. The catch lets binding
        // finish, but the row then keeps whatever background the holder already had, which for a
        // recycled holder is the previous row's color.
        try {
            holder.layout.setBackgroundColor(Color.parseColor(ninjaServiceList.get(position).getColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return ninjaServiceList.size();
    }

    /**
     * Inner rather than static so that the click listener can read the adapter's list and context
     * and call its private network methods.
     */
    class VHService extends RecyclerView.ViewHolder {
        TextView tvName, tvDescription, tvComingSoon;
        ImageView ivNinjaService;
        LinearLayout layout;

        public VHService(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.rl_silver_buddy);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDescription = itemView.findViewById(R.id.tv_description);
            tvComingSoon = itemView.findViewById(R.id.tv_coming_soon);
            ivNinjaService = itemView.findViewById(R.id.iv_ninja_service);

            // Registered once per holder. The listener reads getAdapterPosition at click time, so
            // it acts on whichever row the holder is bound to at that moment.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (ninjaServiceList.get(getAdapterPosition()).getIsActive().equals("1")) {
                        // Reset before branching. Only a successful callGetServiceConfiguration
                        // sets it again, so the address path and a failed configuration call both
                        // leave it at -1.
                        Constants.selectedServiceType = -1;
                        // Stored for every active service, whichever of the three paths follows.
                        CartUtils.mainServiceId = ninjaServiceList.get(getAdapterPosition()).getId();

                        // Silver and pink take identical calls with their own category type; every
                        // other category type goes to the delivery-address path.
                        if(ninjaServiceList.get(getAdapterPosition()).getServiceCategoryType() == Constants.ServiceType.SILVER.getType()) {
                            // if selected Service is Silver
                            callGetServiceConfiguration(ninjaServiceList.get(getAdapterPosition()).getServiceCategoryType());

                        }else if(ninjaServiceList.get(getAdapterPosition()).getServiceCategoryType() == Constants.ServiceType.PINK.getType()) {
                            // if selected Service is Pink
                            callGetServiceConfiguration(ninjaServiceList.get(getAdapterPosition()).getServiceCategoryType());

                        }else {
                            getDeliveryAddressApiCall();
                        }
                    }else {
                        // An inactive row only shows its message; no shared state is changed.
                        DialogUtils.showAlert(context, "" + ninjaServiceList.get(getAdapterPosition()).getIsActiveMessage());
                    }
                }
            });
        }
    }

    // This method return true,
    // if it have atleast one default delivery address otherwise
    // return false
    private boolean initialiseDefaultDeliveryAddress(ArrayList<AddressModel> deliveryAddressList) {
        // Returns true exactly when the list is non-empty. Either way it overwrites all five
        // CartUtils locality fields, and an empty list resets them.
        boolean isDefaultAddress = false;
        // The loop does not stop at the first match, so if several addresses have isDefault "1",
        // the last one in the list is the one left in CartUtils.
        for (AddressModel addressModel : deliveryAddressList) {
            if (addressModel.getIsDefault().equals("1")) {
                CartUtils.localityId = addressModel.getLocalityId();
                CartUtils.localityCity = addressModel.getCity();
                CartUtils.localityPinCode = addressModel.getPinCode();
                // Joins locality name and city with a space; for example, "Sector 5" and "Pune"
                // become "Sector 5 Pune".
                CartUtils.localityName = addressModel.getLocalityName() + " " + addressModel.getCity();
                CartUtils.localityState = addressModel.getState();
                isDefaultAddress = true;
            }
        }

        // if there are no default address, but atleast one address exit
        // then set first address as default address
        if (!isDefaultAddress) {
            // With no address marked default, the first address stands in for the default.
            if (deliveryAddressList.size() > 0) {
                AddressModel addressModel = deliveryAddressList.get(0);
                CartUtils.localityId = addressModel.getLocalityId();
                CartUtils.localityCity = addressModel.getCity();
                CartUtils.localityPinCode = addressModel.getPinCode();
                CartUtils.localityName = addressModel.getLocalityName() + " " + addressModel.getCity();
                CartUtils.localityState = addressModel.getState();
                isDefaultAddress = true;
            } else {
                // An empty list resets the fields, with localityId set to "0" rather than "", and
                // the method returns false.
                CartUtils.localityState = "";
                CartUtils.localityId = "0";
                CartUtils.localityCity = "";
                CartUtils.localityPinCode = "";
                CartUtils.localityName = "";
            }
        }
        return isDefaultAddress;
    }

    // call the api get the delivery address
    // by the calling this API.
    private void getDeliveryAddressApiCall() {
        // The connectivity check returns before any progress dialog is shown, so nothing needs
        // hiding on this path.
        if (!Utils.isNetworkAvailable(context)) {
            DialogUtils.showAlert(context, context.getString(R.string.alert_no_network));
            return;
        }

        final GetDeliveryAddressApiCall deliveryAddressApiCall = new GetDeliveryAddressApiCall(context, "0");
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
        progressDialog.show();

        // The listener runs once the request finishes; everything after this call happens inside
        // onComplete.
        HttpRequestHandler.getInstance(context).executeRequest(deliveryAddressApiCall,
                new ApiCall.OnApiCallCompleteListener() {

                    @Override
                    public void onComplete(Exception error) {
                        // Hidden first so the dialog is dismissed on every outcome, before any
                        // alert or navigation.
                        DialogUtils.hideProgressDialog(progressDialog);
                        // Two failure layers are handled here: an exception passed to the listener
                        // goes to Utils.handleError, and an error text held by the call object is
                        // shown as an alert.
                        if (error == null) {
                            if (deliveryAddressApiCall.getError() != null) {
                                System.out.print("error code " + deliveryAddressApiCall.getError());
                                DialogUtils.showAlert(context, deliveryAddressApiCall.getError(), new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            } else {
                                // Stays false when the service list is empty, which sends the user
                                // to city selection.
                                boolean isDefaultAddress = false;


                                //checking that suppose my service list have some value then only we will initialise default delivery address

                                // if it is true
                                // then we will initialize default delivery_address in CartUtils class
                                // otherwise
                                // we will show all city according to our service area
                                // by calling seltect_city_activity class
                                if(ninjaServiceList.size() > 0){
                                    // Fills the CartUtils locality fields from the returned
                                    // addresses; the result is true for any non-empty address
                                    // list.
                                    isDefaultAddress = initialiseDefaultDeliveryAddress(deliveryAddressApiCall.getValue());
                                }

                                //Checking our default address is initialised inside else goto city selection screen
                                if (isDefaultAddress) {
                                    //if Default address initialised inside cartUtils class then
                                    // go to product super category screen
                                    Intent intent = new Intent(context, ProductSuperCategoryActivity.class);
                                    // Reached only after CartUtils holds a chosen address.
                                    context.startActivity(intent);
                                } else {
                                    //otherwise goto Select city screen to select proper city
                                    context.startActivity(SelectCityActivity.getInstance(context, null));
                                }
                            }
                        } else {
                            // The empty Runnable means nothing further happens after the error is
                            // reported.
                            Utils.handleError(error, context, new Runnable() {
                                @Override
                                public void run() {

                                }
                            });

                            error.printStackTrace();
                        }
                    }
                }, false);
    }

    // call to the server to get the service configuration
    private void callGetServiceConfiguration(final int serviceCategoryType) {
        // The category type is sent as its decimal text; a type of 3, for example, is sent as "3".
        // Unlike the address path, no connectivity check precedes the request.
        final GetNinjaConfigApiCall ninjaConfigApi = new GetNinjaConfigApiCall(context, "" + serviceCategoryType);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(context);
        progressDialog.show();

        HttpRequestHandler.getInstance(context).executeRequest(ninjaConfigApi,
                new ApiCall.OnApiCallCompleteListener() {

                    @Override
                    public void onComplete(Exception error) {
                        // Hidden first so the progress dialog never outlives the request, whatever
                        // the outcome.
                        DialogUtils.hideProgressDialog(progressDialog);
                        if (error == null) {
                            if (ninjaConfigApi.getError() != null) {
                                System.out.print("error code " + ninjaConfigApi.getError());
                                DialogUtils.showAlert(context, ninjaConfigApi.getError(), new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            } else {

                                //checking for which service we are calling this api
                                //accordingly updating selected service to constant
                                if (serviceCategoryType == Constants.ServiceType.SILVER.getType()) {
                                    // Only silver and pink reach this method, so any type that is
                                    // not silver is recorded as pink.
                                    Constants.selectedServiceType = Constants.ServiceType.SILVER.getType();

                                } else {
                                    Constants.selectedServiceType = Constants.ServiceType.PINK.getType();
                                }

                                // initializing service config model configuration
                                Constants.setServiceConfig(ninjaConfigApi.getConfigModel());

                                // initializing time slot list
                                Constants.availableTimeSlotList = ninjaConfigApi.getTimeSlotList();
                                // The language and document lists from the response are stored
                                // globally alongside the time slots.
                                Constants.ninjaLanguageList = ninjaConfigApi.getLanguageList();
                                Constants.ninjaDocumentList = ninjaConfigApi.getDocumentList();

                                // initializing service category list
                                Constants.serviceCategoryList = ninjaConfigApi.getServiceCategoryList();

                                //removing old cached serviceUserId
                                SharedPreference.setStringPreference(context, Constants.SERVICE_USER_ID, "");
                                // The stored service user ID was cleared just before this, so it
                                // stays empty whenever the response carries no user details.
                                UserDetailsModel userDetailsModel = ninjaConfigApi.getUserDetailsModel();


                                // if userDetails is not null
                                // it means, user is already exist in this system
                                // & we proceed with normal flow
                                // otherwise we open the service type selection screen
                                Constants.userDetailsModel = userDetailsModel;

                                //checking if userId is not null, so directing user to accordingly home screen
                                if (userDetailsModel != null) {
                                    // The user's saved locality replaces whatever CartUtils held.
                                    // Unlike the address path, the name is copied as is, without
                                    // the city appended.
                                    CartUtils.localityId = userDetailsModel.getLocalityId();
                                    CartUtils.localityName = userDetailsModel.getLocalityName();
                                    CartUtils.localityCity = userDetailsModel.getLocalityCity();
                                    CartUtils.localityState = userDetailsModel.getLocalityState();
                                    CartUtils.localityPinCode = userDetailsModel.getLocalityPincode();

                                    //saving serviceUserId
                                    SharedPreference.setStringPreference(context, Constants.SERVICE_USER_ID, userDetailsModel.getId());

                                    // Only the exact user type "customer" takes the customer
                                    // branch; any other value is treated as a ninja.
                                    if (userDetailsModel.getUserType().equals("customer")) {

                                        Constants.serviceCallerType = Constants.ServiceCallerType.CUSTOMER.getType();

                                        // matching and getting config details, that kin is required
                                        // if it is required we check whether user has added a kin
                                        if (Constants.getServiceConfig().getIsKinRequired().equals("1") && userDetailsModel.getIsKinAdded().equals("0")) {
                                            context.startActivity(CustomerKinListActivity.getInstance(context, 0));
                                        } else {
                                            context.startActivity(ServiceHomeActivity.getInstance(context));
                                        }

                                    } else {
                                        Constants.serviceCallerType = Constants.ServiceCallerType.NINJA.getType();
                                        // Registration is read from the configuration model, not
                                        // from the user details.
                                        if (ninjaConfigApi.getConfigModel().getIsNinjaRegistered().equals("1")) {
                                            context.startActivity(ServiceHomeActivity.getInstance(context));
                                        } else {
                                            context.startActivity(NinjaRegistrationActivity.getInstance(context));
                                        }
                                    }

                                } else {
                                    // No user details in the response means an unknown user, who
                                    // is sent to choose a service type.
                                    context.startActivity(ServiceTypeSelectActivity.getInstance(context));
                                }
                            }
                        } else {
                            // A request-level exception is reported through the shared handler,
                            // and its stack trace is logged afterwards.
                            Utils.handleError(error, context, new Runnable() {
                                @Override
                                public void run() {

                                }
                            });

                            error.printStackTrace();
                        }
                    }
                }, false);
    }
}
