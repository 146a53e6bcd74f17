/*
 * Shows the details of one service order and lets the user start or stop the service, cancel the
 * order, or call the assigned ninja. The order id arrives through the fragment arguments, and
 * creating the view immediately fetches the order details from the server. A successful fetch
 * fills the shared view model and the service and tax lists, sets the start/stop state, and
 * rebuilds the price breakdown. Each action sends its own request with the same progress dialog. A
 * successful cancel re-fetches the order, a start redraws the status views, and a stop opens the
 * customer rating screen and finishes the host activity.
 */
package com.zenvolin.ninjaservice.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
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
import com.zenvolin.databinding.FragmentServiceLogHistoryDetailsBinding;
import com.zenvolin.interfaces.ItemClickListener;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetNinjaDetailsApiCall;
import com.zenvolin.network.apicall.ServiceChangeStatusApiCall;
import com.zenvolin.network.apicall.ServiceStartStopApiCall;
import com.zenvolin.ninja.models.OrderDetailsModel;
import com.zenvolin.ninja.models.TaxModel;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.ninjaservice.activity.CustomerRatingActivity;
import com.zenvolin.ninjaservice.model.ServiceModel;
import com.zenvolin.ninjaservice.util.VerticalItemDecorator;
import com.zenvolin.ninjaservice.viewmodel.ServiceLogHistoryDetailsViewModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Receives clicks from the data-bound layout through ItemClickListener. It keeps the fetched
 * order, its lists and the computed totals in fields so that later clicks and redraws can reuse
 * them.
 */
public class ServiceLogHistoryDetailsFragment extends Fragment implements ItemClickListener {
    /**
     * Argument key under which getInstance stores the order id and getDataFromBundle reads it
     * back.
     */
    private static String ORDER_ID = "order_id";
    private ServiceLogHistoryDetailsViewModel viewModel;
    private FragmentServiceLogHistoryDetailsBinding binding;
    private String orderId;
    private ProgressDialog progressDialog;
    private OrderDetailsModel orderDetailsModel;
    private ArrayList<TaxModel> taxList;
    /**
     * Running totals; updatePriceDetails zeroes and rebuilds all four each time it runs.
     */
    private float totalPricePerService = 0;
    private float totalTaxPerService = 0;
    private float totalServiceChargePerService = 0;
    private float totalAmount = 0;
    private ArrayList<ServiceModel> serviceList;
    /**
     * Booking id taken from the fetched order; it is sent with every start/stop request and stays
     * null until a fetch succeeds with order details.
     */
    private String serviceBookingIds;
    /**
     * Set to the ninja's mobile on every successful fetch, and replaced by the admin contact when
     * the call button is pressed during a started service.
     */
    private String ninjaMobileNumber = "";
    /**
     * True while the order status is 6 or after a successful start. It decides the start/stop
     * request flag, the call target and which branch updateUI draws.
     */
    private boolean isServiceStarted = false;

    /**
     * Use this instead of the constructor so the order id survives fragment re-creation through
     * the arguments bundle.
     */
    public static Fragment getInstance(String orderId){
        Fragment fragment = new ServiceLogHistoryDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ID,orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order below matters: initialization creates the progress dialog and view model, and
        // getDataFromBundle sets orderId. fetchOrderDetailsApi needs all three.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_service_log_history_details,container,false);
        binding.setListener(this);
        initialization();
        getDataFromBundle();
        fetchOrderDetailsApi();
        return binding.getRoot();
    }

    private void initialization() {
        progressDialog = DialogUtils.getProgressDialog(getActivity());
        taxList = new ArrayList<>();
        serviceList = new ArrayList<>();
        binding.rvServiceList.addItemDecoration(new VerticalItemDecorator(20f));
        // Scoped to the hosting activity rather than this fragment, so its values persist while
        // the activity lives.
        viewModel = ViewModelProviders.of(getActivity()).get(ServiceLogHistoryDetailsViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getActivity());
    }

    private void getDataFromBundle() {
        Bundle bundle = this.getArguments();
        if(bundle != null){
            orderId = bundle.getString(ORDER_ID);
        }
    }

    @Override
    public void onItemClick(View view) {
        // Dispatches on the clicked view id; ids not listed are ignored.
        switch (view.getId()){
            case R.id.tv_call:
                callNinja();
                break;
            case R.id.tv_cancel:
                // The cancel request is sent only from the dialog's confirm action.
                DialogUtils.showAlertWithCancel(getActivity(), "Yes", "Are you sure you want to remove?", new Runnable() {
                    @Override
                    public void run() {
                        callCancelServiceApi(orderId);
                    }
                }, null);
                break;
            case R.id.btn_start_service:
                String mUserId = SharedPreference.getStringPreference(getActivity(), Constants.SERVICE_USER_ID);
                // The last argument is "0" when the service is running, which requests a stop, and
                // "1" otherwise, which requests a start. The location argument is always empty
                // here.
                serviceStartStopApiCall(orderId,serviceBookingIds,mUserId,"",isServiceStarted?"0":"1");
                break;
        }
    }

    private void callNinja() {
        // Once the service has started, the button works as SOS and dials the admin contact from
        // the service config instead of the ninja.
        if(isServiceStarted){
            ninjaMobileNumber = Constants.getServiceConfig().getAdminContact();
        }
        if (ninjaMobileNumber != null && !ninjaMobileNumber.isEmpty()) {
            if (Utils.checkCallPermission(getActivity())) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + ninjaMobileNumber));
                startActivity(callIntent);
            } else {
                Toast.makeText(getActivity(), "CALL PERMISSION REQUIRED", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Mobile Number Not Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the bill from serviceList, the coupon and taxList. For example, services priced 100
     * and 200 with service charges 10 and 0 and item taxes 5 and 5 give product 300, charge 10 and
     * tax 10. A coupon discount "50" lowers product to 250. An 18% tax row then adds 45, so the
     * total is 315. A wallet payment of 100 leaves 215 as the card or cash amount.
     */
    private void updatePriceDetails() {
        totalPricePerService = 0;
        totalTaxPerService = 0;
        totalServiceChargePerService = 0;
        totalAmount = 0;
        // Clears the rows from any earlier run so a re-fetch does not stack duplicate discount and
        // tax rows.
        binding.taxLayout.removeAllViews();
        for(int i=0;i<serviceList.size();i++){
            float pricePerService = serviceList.get(i).getAmount();
            totalPricePerService = totalPricePerService + pricePerService;
            totalServiceChargePerService = totalServiceChargePerService + serviceList.get(i).getServiceCharge();
            totalTaxPerService = totalTaxPerService + serviceList.get(i).getTaxAmount();
        }

        // For the SILVER service type the service charge is hidden and zeroed, so it never enters
        // the total.
        if(Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()){
            binding.tvProductChargeLabel.setText("Ninja Service Charge(Per Hrs)");
            binding.tvServiceChargeLabel.setVisibility(View.GONE);
            binding.tvServiceCharge.setVisibility(View.GONE);
            totalServiceChargePerService = 0f;
        }
        // Views hidden here are not made visible again by this method.
        if(totalServiceChargePerService > 0f){
            binding.tvServiceCharge.setText("Rs "+totalServiceChargePerService);
        }else {
            binding.tvServiceChargeLabel.setVisibility(View.GONE);
            binding.tvServiceCharge.setVisibility(View.GONE);
        }
        binding.tvProductCharge.setText("Rs "+ totalPricePerService);
        binding.tvServiceTax.setText("Rs " + totalTaxPerService);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //CouponList
        if(orderDetailsModel != null && orderDetailsModel.getCouponId() != null && !orderDetailsModel.getCouponId().isEmpty() && !orderDetailsModel.getCouponId().equals("null") && !orderDetailsModel.getCouponId().equals("0")) {
            View discountView = inflater.inflate(R.layout.tax_layout, null);
            TextView tvTaxName = discountView.findViewById(R.id.tv_tax_name);
            TextView tvTaxAmount = discountView.findViewById(R.id.tv_tax_amount);
            tvTaxName.setTextSize(16);
            tvTaxAmount.setTextSize(16);
            tvTaxName.setTextColor(getResources().getColor(R.color.black));
            tvTaxAmount.setTextColor(getResources().getColor(R.color.black));
            tvTaxName.setText("Discount" + " (" + orderDetailsModel.getCouponCode() + " " + orderDetailsModel.getDiscountPercentage() + "%)");
            tvTaxAmount.setText("(-) " + "Rs " + orderDetailsModel.getDiscountAmount());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 10, 0, 0);
            discountView.setLayoutParams(lp);
            binding.taxLayout.addView(discountView);
            // The discount is taken off the product total before the tax loop, so percentage taxes
            // apply to the discounted price. If the amount cannot be parsed, the discount row is
            // still shown but nothing is subtracted.
            try {
                totalPricePerService = totalPricePerService - Float.parseFloat(orderDetailsModel.getDiscountAmount());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The extra charge is added to taxList as a flat entry at index 0, so it is drawn first
        // and summed with the taxes. This relies on the caller having just refilled taxList;
        // otherwise each call would add another copy.
        if(orderDetailsModel != null && orderDetailsModel.getExtraChargeAmount() > 0) {
            TaxModel model = new TaxModel();
            model.setTaxName(orderDetailsModel.getExtraChargeMsg());
            model.setTaxAmount(orderDetailsModel.getExtraChargeAmount());
            model.setIsPercentage("0");
            taxList.add(0,model);
        }

        float sumOfTaxes = 0;
        for (int i = 0; i < taxList.size(); i++) {
            View view = inflater.inflate(R.layout.tax_layout, null);
            TextView tvTaxName = view.findViewById(R.id.tv_tax_name);
            TextView tvTaxAmount = view.findViewById(R.id.tv_tax_amount);
            tvTaxName.setTextSize(16);
            tvTaxAmount.setTextSize(16);
            tvTaxName.setTextColor(getResources().getColor(R.color.black));
            tvTaxAmount.setTextColor(getResources().getColor(R.color.black));
            tvTaxName.setText(taxList.get(i).getTaxName());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 10, 0, 0);
            view.setLayoutParams(lp);
            float taxValue;
            // An isPercentage of "0" means a flat amount. Any other value means a percentage of
            // the discounted product total, e.g. 18 on 250 gives 45.
            if (taxList.get(i).getIsPercentage().equals("0")) {
                taxValue = taxList.get(i).getTaxAmount();
            } else {
                taxValue = (totalPricePerService * taxList.get(i).getTaxAmount()) / 100;
            }
            tvTaxAmount.setText("Rs " + taxValue);
            sumOfTaxes = sumOfTaxes + taxValue;
            binding.taxLayout.addView(view);
        }
        // The service charge is 0 here for SILVER orders because of the zeroing above.
        totalAmount = totalPricePerService + totalServiceChargePerService + totalTaxPerService + sumOfTaxes;
        binding.tvFinalAmount.setText("Rs "+ String.format(Locale.getDefault(), "%.2f", (float) totalAmount));
        // The displayed totals include the wallet part. Only the card or cash amount below has the
        // wallet payment deducted.
        viewModel.totalAmount.setValue("Total : " + String.format(Locale.getDefault(), "%.2f", (float) totalAmount) + "/- ");
        if(orderDetailsModel != null && orderDetailsModel.getWalletPayAmount() > 0) {
            totalAmount = totalAmount - orderDetailsModel.getWalletPayAmount();
        }
        // A payment mode matching the Online mode id routes the amount to cardAmount. Anything
        // else, including a missing order, routes it to cashAmount.
        if (orderDetailsModel != null && orderDetailsModel.getPaymentMode().equals(NinjaConstant.PaymentMode.Online.getModeId() + "")) {
            viewModel.cardAmount.setValue(totalAmount);
        } else {
            viewModel.cashAmount.setValue(totalAmount);
        }
    }

    /**
     * Runs on creation and after a successful cancel. The progress dialog is hidden on every
     * completion path, and each success path replaces the ninja, order, services and taxes
     * together.
     */
    public void fetchOrderDetailsApi() {
        GetNinjaDetailsApiCall detailsApiCall = new GetNinjaDetailsApiCall(getActivity(), "", "", "", orderId, "NJ_CUSTOMER_LOGS_BOOKING_DETAIL");
        progressDialog.show();
        HttpRequestHandler.getInstance(getActivity()).executeRequest(detailsApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (e == null) {
                    if (detailsApiCall.getError() != null) {
                        // The error is shown in an alert, and no field or view-model value is
                        // changed.
                        System.out.print("error code " + detailsApiCall.getError());
                        DialogUtils.showAlert(getActivity(), detailsApiCall.getError());
                    } else {
                        viewModel.ninjaDetails.setValue(detailsApiCall.getNinjaModel());
                        ninjaMobileNumber = detailsApiCall.getNinjaModel().getMobile();
                        orderDetailsModel = detailsApiCall.getOrderDetailsModel();
                        if(orderDetailsModel != null) {
                            viewModel.setDuration(orderDetailsModel.getServiceStartDateTime(),orderDetailsModel.getServiceEndDateTime());
                            viewModel.walletAmount.setValue(orderDetailsModel.getWalletPayAmount());
                            serviceBookingIds = orderDetailsModel.getServiceBookingId();
                            // isNewNinja is set to true when the ninja's isNew value equals "0".
                            viewModel.isNewNinja.setValue(detailsApiCall.getNinjaModel().getIsNew().equals("0"));
                            // Called only after orderDetailsModel is known to be non-null, which
                            // updateUI's not-started branch depends on.
                            setOrderStatus();
                        }
                        // The lists are refreshed and the bill rebuilt even when the response has
                        // no order details. In that case the coupon, extra-charge, wallet and
                        // payment-mode steps are skipped.
                        serviceList.clear();
                        serviceList.addAll(detailsApiCall.getServiceList());
                        viewModel.setServiceList(detailsApiCall.getServiceList());
                        taxList.clear();
                        taxList.addAll(detailsApiCall.getTaxList());
                        updatePriceDetails();
                    }
                } else {
                    DialogUtils.showAlert(getActivity(), "Something went wrong");
                }
            }
        }, false);

    }

    private void setOrderStatus() {
        // status 6 means the service is ongoing
        isServiceStarted = orderDetailsModel.getStatusOfOrder() == 6;
        updateUI();
    }

    /**
     * Sends status "4" for the order. On "Success" it re-fetches the whole order so the screen
     * shows the server's new state; any other status text is shown as a toast.
     */
    public void callCancelServiceApi(String orderId){
        ServiceChangeStatusApiCall serviceChangeStatusApiCall = new ServiceChangeStatusApiCall(getActivity(), orderId,"4");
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
                        if(serviceChangeStatusApiCall.getStatus().equals("Success")){
                            fetchOrderDetailsApi();
                        }else {
                            Toast.makeText(getActivity(),""+serviceChangeStatusApiCall.getStatus(),Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    DialogUtils.showAlert(getActivity(), "Something went wrong");
                }
            }
        }, false);
    }

    /**
     * On "Success" it flips isServiceStarted. A stop request ("0") then opens the rating screen
     * for the order and finishes the host activity, so nothing here is redrawn. A start redraws
     * through updateUI.
     */
    public void serviceStartStopApiCall(String orderId,String bookingIds,String userId,String bookingLat,String isHolding){
        ServiceStartStopApiCall serviceStartStopApiCall = new ServiceStartStopApiCall(getActivity(),orderId,isHolding,bookingIds,userId,bookingLat);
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
                        if(serviceStartStopApiCall.getStatus().equals("Success")){
                            // The flag is flipped only after the server confirms, so a failed
                            // request leaves the button state unchanged.
                            isServiceStarted = !isServiceStarted;
                            if(isHolding.equals("0")){
                                Toast.makeText(getActivity(),"Service has Stopped!",Toast.LENGTH_SHORT).show();
                                startActivity(CustomerRatingActivity.getInstance(getActivity(),orderId));
                                getActivity().finish();
                            }else {
                                updateUI();
                                Toast.makeText(getActivity(),"Service has Started!",Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(getActivity(),""+serviceStartStopApiCall.getStatus(),Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    DialogUtils.showAlert(getActivity(), "Something went wrong");
                }
            }
        }, false);
    }

    /**
     * The started branch forces booking status 6, hides the status badge and turns the call button
     * into a red SOS button. The other branch shows the badge with colours from the order status
     * and therefore needs orderDetailsModel already loaded.
     */
    private void updateUI() {
        if(isServiceStarted){
            viewModel.bookingStatus.setValue(6);
            binding.btnStartService.setText("STOP");
            binding.layoutStatusBooking.setVisibility(View.GONE);
            binding.tvCall.setText("SOS");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                binding.tvCall.setBackgroundTintList(getResources().getColorStateList(R.color.rejected_color));
        } else {
            binding.layoutStatusBooking.setVisibility(View.VISIBLE);
            binding.tvCall.setText("CALL NINJA");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                binding.tvCall.setBackgroundTintList(getResources().getColorStateList(R.color.approved_color));
            viewModel.bookingStatus.setValue(orderDetailsModel.getStatusOfOrder());
            // mutate() gives this view its own drawable state, so changing the stroke and fill
            // does not alter other views sharing the same background resource.
            GradientDrawable bgShape = (GradientDrawable) binding.layoutStatusBooking.getBackground().mutate();
            bgShape.setStroke(1, Constants.Status.getColor(orderDetailsModel.getStatusOfOrder()));
            bgShape.setColor(Constants.Status.getBgColor(orderDetailsModel.getStatusOfOrder()));
        }
    }
}
