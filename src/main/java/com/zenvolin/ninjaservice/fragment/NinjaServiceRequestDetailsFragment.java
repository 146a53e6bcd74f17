/*
 * Shows one service order to a service provider: it loads the order from the server when the view
 * is created and lets the user accept, reject, cancel, send the follow-up status, start or stop
 * the service, or place a call. onCreateView binds the layout, reads the order id from the
 * arguments, attaches an empty services adapter and sends the details request. That request's
 * callback fills the activity-scoped view model, stores orderDetailsModel, derives
 * isServiceStarted and rebuilds the price breakdown. A successful status change requests the
 * details again. A successful start/stop flips the started flag and either refreshes the buttons
 * or, on stop, opens the rating screen and finishes the activity.
 */
package com.zenvolin.ninjaservice.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.zenvolin.R;
import com.zenvolin.databinding.FragmentServiceRequestDetailsBinding;
import com.zenvolin.interfaces.ItemClickListener;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetNinjaRequestDetailsApiCall;
import com.zenvolin.network.apicall.ServiceChangeStatusApiCall;
import com.zenvolin.network.apicall.ServiceStartStopApiCall;
import com.zenvolin.ninja.models.OrderDetailsModel;
import com.zenvolin.ninja.models.TaxModel;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.ninjaservice.activity.NinjaRatingActivity;
import com.zenvolin.ninjaservice.adapter.SelectedServicesAdapter;
import com.zenvolin.ninjaservice.model.ServiceModel;
import com.zenvolin.ninjaservice.util.VerticalItemDecorator;
import com.zenvolin.ninjaservice.viewmodel.NinjaServiceRequestDetailsViewModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class NinjaServiceRequestDetailsFragment extends Fragment implements ItemClickListener {

    /**
     * Bundle key that getInstance writes and getDataFromBundle reads.
     */
    private static String ORDER_ID = "order_id";
    private String orderId;

    private FragmentServiceRequestDetailsBinding binding;
    private SelectedServicesAdapter selectedSrevicesAdapter;
    private ArrayList<ServiceModel> serviceList;
    private ArrayList<TaxModel> taxList;
    private NinjaServiceRequestDetailsViewModel viewModel;
    private ProgressDialog progressDialog;
    /**
     * Totals rebuilt from zero by updatePriceDetails on every details response. By the end of that
     * method, totalAmount holds the amount still payable after any wallet deduction.
     */
    private float totalPricePerService = 0, totalTaxPerService = 0, totalServiceChargePerService = 0, totalAmount = 0;
    /**
     * Number that callNinja dials. callNinja recomputes it on every tap, so the value stored by
     * the details callback is only a starting value.
     */
    private String ninjaMobileNumber="";
    /**
     * Set from the order status, where 6 means started, and flipped after each successful
     * start/stop call. It picks the start/stop value that is sent, the button labels and whom
     * callNinja dials.
     */
    private boolean isServiceStarted = false;
    /**
     * Null until the first successful details response. The click branches for cancel, accept and
     * start read it without a null check.
     */
    private OrderDetailsModel orderDetailsModel;

    public NinjaServiceRequestDetailsFragment() {
    }

    /**
     * Passes the order id through the argument bundle, which Android restores when it recreates
     * the fragment, instead of through a constructor.
     */
    public static Fragment getInstance(String orderId) {
        Fragment fragment = new NinjaServiceRequestDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ID, orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_service_request_details, container, false);
        binding.setListener(this);
        binding.setServiceType(Constants.selectedServiceType);
        // The order matters: initialization creates the view model and progress dialog, which
        // getDataFromBundle and getRequestDetailsApi then use.
        initialization();
        getDataFromBundle();
        setSelectedServicesAdapter();
        getRequestDetailsApi();
        return binding.getRoot();
    }

    private void initialization() {
        binding.ivLocate.setImageDrawable(getResources().getDrawable(R.drawable.ic_locate));
        progressDialog = DialogUtils.getProgressDialog(getActivity());
        taxList = new ArrayList<>();
        serviceList = new ArrayList<>();
        binding.rvServiceList.addItemDecoration(new VerticalItemDecorator(20));
        // Scoped to the host activity, so every fragment of that activity that asks for this class
        // gets the same instance and LiveData values.
        viewModel = ViewModelProviders.of(getActivity()).get(NinjaServiceRequestDetailsViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
    }

    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString(ORDER_ID);
        }
        // If there are no arguments, orderId stays null, and Java string concatenation renders it
        // as "null" in this label.
        viewModel.bookingId.setValue("BOOKING ID: #"+orderId);

    }

    private void setSelectedServicesAdapter() {
        // Starts with an empty list.
        selectedSrevicesAdapter = new SelectedServicesAdapter(new ArrayList(), false, true, true, 1, null);
        binding.rvServiceList.setNestedScrollingEnabled(false);
        VerticalItemDecorator verticalItemDecorator = new VerticalItemDecorator(getResources().getDimension(R.dimen.margin_20));
        // initialization has already added one decorator, so on this path the count is 1 and this
        // dimension-based decorator is skipped.
        if (binding.rvServiceList.getItemDecorationCount() == 0) binding.rvServiceList.addItemDecoration(verticalItemDecorator);
        binding.rvServiceList.setAdapter(selectedSrevicesAdapter);
    }

    @Override
    public void onItemClick(View view) {
        // Dispatches on the id of the clicked view. Ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.tv_cancel_reject:
                // status 1: request still pending, so it is rejected rather than cancelled
                if (orderDetailsModel.getStatusOfOrder() == 1) {
                    DialogUtils.showAlertWithCancel(getActivity(), "Yes", "Are you sure you want to reject?", new Runnable() {
                        @Override
                        public void run() {
                            // The rejection is sent as status "5" only after the user confirms.
                            // Cancelling below sends "4".
                            changeStatusApiCall(orderId, "5");
                        }
                    }, null);
                } else {
                    DialogUtils.showAlertWithCancel(getActivity(), "Yes", "Are you sure you want to cancel?", new Runnable() {
                        @Override
                        public void run() {
                            changeStatusApiCall(orderId, "4");
                        }
                    }, null);
                }
                break;

            case R.id.btn_reached_accept:
                // A pending order (status 1) asks for confirmation and then sends "2". Any other
                // status sends "7" at once, with no dialog.
                if (orderDetailsModel.getStatusOfOrder() == 1) {
                    DialogUtils.showAlertWithCancel(getActivity(), "Yes", "Are you sure you want to accept?", new Runnable() {
                        @Override
                        public void run() {
                            changeStatusApiCall(orderId, "2");
                        }
                    }, null);
                } else {
                    changeStatusApiCall(orderId, "7");
                }
                break;
            case R.id.btn_start_service:
                String userId = SharedPreference.getStringPreference(getActivity(), Constants.SERVICE_USER_ID);
                // Sends "0" to stop when the service is running and "1" to start it. Remarks are
                // always empty here.
                serviceStartStopApiCall(orderId, orderDetailsModel.getServiceBookingId(), "", userId, isServiceStarted ? "0" : "1");
                break;
            case R.id.tv_call:
                callNinja();
                break;
        }
    }

    private void callNinja() {
        // the admin is called once the service has started or the order has status 7
        if (!isServiceStarted && (orderDetailsModel == null || orderDetailsModel.getStatusOfOrder() != 7) ) {
            // Reads the customer's mobile number from the view model, which the details callback
            // fills in.
            ninjaMobileNumber = viewModel.customerDetail.getValue().getMobile();
        }else{
            ninjaMobileNumber = Constants.getServiceConfig().getAdminContact();
        }
        // A null or empty number only produces a toast, with no call attempt.
        if (ninjaMobileNumber != null && !ninjaMobileNumber.isEmpty()) {
            boolean checkPermission = Utils.checkCallPermission(getActivity());
            // When the permission is missing, the user only gets a toast. No permission request is
            // made here.
            if (checkPermission) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + ninjaMobileNumber));
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "CALL PERMISSION REQUIRED", Toast.LENGTH_SHORT).show();

            }

        } else {
            Toast.makeText(getActivity(), "Mobile Number Not Found", Toast.LENGTH_SHORT).show();
        }
    }

    private void updatePriceDetails() {

        // Resetting first stops the totals from piling up, because this method runs again after
        // every details refresh.
        totalPricePerService = 0;
        totalTaxPerService = 0;
        totalServiceChargePerService = 0;
        totalAmount = 0;
        // Clears the discount and tax rows added by the previous run before new ones are inflated.
        binding.taxLayout.removeAllViews();

        // Sums each service's base amount, service charge and per-service tax into the three
        // running totals.
        for (int i = 0; i < serviceList.size(); i++) {
            totalPricePerService += serviceList.get(i).getAmount();
            totalServiceChargePerService += serviceList.get(i).getServiceCharge();
            totalTaxPerService+= serviceList.get(i).getTaxAmount();
        }

        // For the SILVER service type, the product line is relabelled as an hourly charge, and the
        // service charge is hidden and excluded from the total.
        if(Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()){
            binding.tvProductChargeLabel.setText("Ninja Service Charge(Per Hrs)");
            binding.tvServiceChargeLabel.setVisibility(View.GONE);
            binding.tvServiceCharge.setVisibility(View.GONE);
            totalServiceChargePerService = 0;
        }

        // A zero or negative service charge hides both the label and the value.
        if (totalServiceChargePerService >0){
            binding.tvServiceCharge.setText("Rs "+totalServiceChargePerService);
        }else {
            binding.tvServiceChargeLabel.setVisibility(View.GONE);
            binding.tvServiceCharge.setVisibility(View.GONE);
        }
        binding.tvProductCharge.setText("Rs "+totalPricePerService);
        binding.tvServiceTax.setText("Rs "+ totalTaxPerService);

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A coupon counts as applied unless the id is null, empty, the literal text "null", or
        // "0".
        if(orderDetailsModel != null && orderDetailsModel.getCouponId() != null && !orderDetailsModel.getCouponId().isEmpty() && !orderDetailsModel.getCouponId().equals("null") && !orderDetailsModel.getCouponId().equals("0"))
        {
            View couponView = layoutInflater.inflate(R.layout.tax_layout, null);
            TextView taxName = couponView.findViewById(R.id.tv_tax_name);
            TextView taxValue = couponView.findViewById(R.id.tv_tax_amount);
            taxName.setTextSize(16);
            taxValue.setTextSize(16);
            taxName.setTextColor(getResources().getColor(R.color.black));
            taxValue.setTextColor(getResources().getColor(R.color.black));
            taxName.setText("Discount"+" ("+orderDetailsModel.getCouponCode()+" "+orderDetailsModel.getDiscountPercentage()+"%)");
            taxValue.setText("(-) Rs "+orderDetailsModel.getDiscountAmount());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 10, 0, 0);
            couponView.setLayoutParams(layoutParams);
            binding.taxLayout.addView(couponView);

            // The discount comes off the product total before the tax loop below, so percentage
            // taxes are computed on the discounted amount. If the amount does not parse, the row
            // is still shown but nothing is subtracted.
            try {
                float discountAmount = Float.parseFloat(orderDetailsModel.getDiscountAmount());
                totalPricePerService -= discountAmount;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Accumulates the taxes from taxList, which are added on top of the per-service taxes
        // already in totalTaxPerService.
        float extraAmount = 0f;
        for (int i = 0; i < taxList.size(); i++) {
            View view = layoutInflater.inflate(R.layout.tax_layout, null);
            TextView taxName = view.findViewById(R.id.tv_tax_name);
            TextView taxValue = view.findViewById(R.id.tv_tax_amount);
            taxName.setTextSize(16);
            taxValue.setTextSize(16);
            taxName.setTextColor(getResources().getColor(R.color.black));
            taxValue.setTextColor(getResources().getColor(R.color.black));
            taxName.setText(taxList.get(i).getTaxName());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 10, 0, 0);
            view.setLayoutParams(layoutParams);

            float tax;
            // An isPercentage value of "0" means a flat amount. Anything else is a percentage of
            // totalPricePerService only, leaving out service charge and per-service tax. Example:
            // a price of 500 with a 50 discount gives 450, and an 18 tax then adds 81.
            if (taxList.get(i).getIsPercentage().equals("0")) {
                tax = taxList.get(i).getTaxAmount();
            } else {
                tax = totalPricePerService * taxList.get(i).getTaxAmount() / 100;
            }
            taxValue.setText("Rs "+tax);
            extraAmount = extraAmount + tax;
            binding.taxLayout.addView(view);
        }
        // Continuing the example with no service charge and 20 of per-service tax: 450 + 0 + 20 +
        // 81 = 551.
        totalAmount = totalPricePerService+ totalServiceChargePerService +totalTaxPerService +extraAmount;
        // Formatted to two decimals in the device locale, so the decimal separator can be a comma.
        binding.tvFinalAmount.setText("Rs "+ String.format(Locale.getDefault(), "%.2f", totalAmount));
        viewModel.totalAmount.setValue("Total : "+ String.format(Locale.getDefault(), "%.2f", totalAmount)+"/- ");

        // The wallet part is taken off after the displayed totals are set. The screen still shows
        // the full 551, while a wallet payment of 100 leaves 451 for card or cash.
        if(orderDetailsModel!=null && orderDetailsModel.getWalletPayAmount()>0){
            totalAmount = totalAmount - orderDetailsModel.getWalletPayAmount();
        }

        // The payment mode string is compared with the online mode id. Any other mode, and a null
        // orderDetailsModel, routes the remainder to the cash amount.
        if( orderDetailsModel != null && orderDetailsModel.getPaymentMode().equals(""+ NinjaConstant.PaymentMode.Online.getModeId())) {
            viewModel.cardAmount.setValue(totalAmount);
        }else {
            viewModel.cashAmount.setValue(totalAmount);
        }

    }

    private void setOrderStatus() {
        // Status 6 is the only status treated as a running service. Every other status clears the
        // flag.
        if (orderDetailsModel.getStatusOfOrder() == 6) {
            isServiceStarted = true;
        } else {
            isServiceStarted = false;
        }
        updateUI();

    }

    /**
     * Applies isServiceStarted to the screen. While the service runs, the booking status is forced
     * to 6 and the buttons become stop and SOS. Otherwise the status comes from the order and the
     * call button targets the customer.
     */
    private void updateUI() {
        if (isServiceStarted) {
            viewModel.bookingStatus.setValue(6);
            binding.btnStartService.setText("STOP SERVICE");
            binding.tvCall.setText("SOS");
            // setBackgroundTintList on a View needs API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.tvCall.setBackgroundTintList(getResources().getColorStateList(R.color.rejected_color));
            }

        } else {
            binding.tvCall.setText("CALL Customer");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.tvCall.setBackgroundTintList(getResources().getColorStateList(R.color.approved_color));
            }
            // Reads orderDetailsModel, so it must be non-null when this branch runs.
            viewModel.bookingStatus.setValue(orderDetailsModel.getStatusOfOrder());

        }
    }


    /**
     * Fetches the order for the stored service user id and this orderId. All screen state is
     * rebuilt from the response in the callback.
     */
    public void getRequestDetailsApi() {
        String userId = SharedPreference.getStringPreference(getActivity(), Constants.SERVICE_USER_ID);
        GetNinjaRequestDetailsApiCall detailsApiCall = new GetNinjaRequestDetailsApiCall(getActivity(), userId, orderId);
        progressDialog.show();
        HttpRequestHandler.getInstance(getActivity()).executeRequest(detailsApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                // The progress dialog is hidden before any branch, so it closes on every outcome.
                DialogUtils.hideProgressDialog(progressDialog);
                if (e == null) {
                    // A non-null error from the call means the server answered with an error
                    // message, which is shown as is. A non-null exception instead gets the generic
                    // alert.
                    if (detailsApiCall.getError() != null) {
                        System.out.print("error code " + detailsApiCall.getError());
                        DialogUtils.showAlert(getActivity(), detailsApiCall.getError());
                    } else {
                        viewModel.customerDetail.setValue(detailsApiCall.getCustomerDetails());
                        ninjaMobileNumber = detailsApiCall.getCustomerDetails().getMobile();
                        orderDetailsModel = detailsApiCall.getOrderDetailsModel();

                        // When the response has no order model, the duration, wallet amount and
                        // started flag keep their previous values.
                        if(orderDetailsModel != null){
                            viewModel.setDuration(orderDetailsModel.getServiceStartDateTime(),orderDetailsModel.getServiceEndDateTime());
                            viewModel.walletAmount.setValue(orderDetailsModel.getWalletPayAmount());
                            setOrderStatus();
                        }


                        // Clear-then-add replaces the lists on each refresh rather than appending
                        // to them.
                        serviceList.clear();
                        serviceList.addAll(detailsApiCall.getServiceList());

                        viewModel.setServiceList(detailsApiCall.getServiceList());
                        viewModel.setKinList(detailsApiCall.getKinList());
                        taxList.clear();
                        taxList.addAll(detailsApiCall.getTaxList());
                        // Runs last because it reads the refreshed service and tax lists and the
                        // new orderDetailsModel (coupon, wallet, payment mode).
                        updatePriceDetails();
                    }
                } else {
                    DialogUtils.showAlert(getActivity(), "Something went wrong");
                }
            }
        }, false);
    }

    /**
     * Sends the new status code for the order. Only an exact "Success" status counts as done.
     */
    public void changeStatusApiCall(String orderId, String status) {
        ServiceChangeStatusApiCall serviceChangeStatusApiCall = new ServiceChangeStatusApiCall(getActivity(), orderId, status);
        progressDialog.show();
        HttpRequestHandler.getInstance(getActivity()).executeRequest(serviceChangeStatusApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (e == null) {
                    if (serviceChangeStatusApiCall.getError() != null) {
                        System.out.print("error code " + serviceChangeStatusApiCall.getError());
                        DialogUtils.showAlert(getActivity(), serviceChangeStatusApiCall.getError());
                    } else {
                        if (serviceChangeStatusApiCall.getStatus().equals("Success")) {
                            // Raises both shared change flags in Constants, which stay set for
                            // code outside this fragment.
                            Constants.isPendingRequestChanged = true;
                            Constants.isAcceptedRequestChanged = true;
                            // Reloads the order so the buttons and booking status show the new
                            // server-side status.
                            getRequestDetailsApi();
                        } else {
                            // Any status other than "Success" is shown to the user as a toast.
                            Toast.makeText(getActivity(), "" + serviceChangeStatusApiCall.getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    DialogUtils.showAlert(getActivity(), "Something went wrong");
                }
            }
        }, false);

    }

    /**
     * Starts the service ("1") or stops it ("0") for this booking. The outcome decides whether
     * this screen stays open.
     */
    public void serviceStartStopApiCall(String orderId,String serviceBookingId, String remarks, String userId, String startStop) {
        ServiceStartStopApiCall serviceStartStopApiCall = new ServiceStartStopApiCall(getActivity(), orderId,startStop, serviceBookingId, remarks, userId);
        progressDialog.show();
        HttpRequestHandler.getInstance(getActivity()).executeRequest(serviceStartStopApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (e == null) {
                    if (serviceStartStopApiCall.getError() != null) {
                        System.out.print("error code " + serviceStartStopApiCall.getError());
                        DialogUtils.showAlert(getActivity(), serviceStartStopApiCall.getError());
                    } else {
                        if (serviceStartStopApiCall.getStatus().equals("Success")) {
                            // Flipped before the branch below, so after a stop it is false and
                            // after a start it is true.
                            isServiceStarted = !isServiceStarted;
                            if (startStop.equals("0")) {
                                Toast.makeText(getActivity(), "Service has Stopped!", Toast.LENGTH_SHORT).show();
                                // Stopping ends this screen: the rating screen opens for the same
                                // order and the host activity finishes.
                                startActivity(NinjaRatingActivity.getInstance(getActivity(),orderId));
                                getActivity().finish();
                            } else {
                                // After a start the screen stays open, and updateUI switches the
                                // buttons to stop and SOS.
                                updateUI();
                                Toast.makeText(getActivity(), "Service has Started!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "" + serviceStartStopApiCall.getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    DialogUtils.showAlert(getActivity(), "Something went wrong");
                }
            }
        }, false);
    }

}
