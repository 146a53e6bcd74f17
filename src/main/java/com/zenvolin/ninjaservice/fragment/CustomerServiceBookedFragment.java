/*
 * Shows the summary of a booked order: the assigned provider's details, the booked services, a
 * price breakdown and the amount to pay. getInstance stores the order id. onCreateView prepares
 * the lists and a CustomerServiceBookedFragViewModel scoped to the activity, reads the id, then
 * calls fetchOrderDetailsApi. A successful response fills the view model and the service and tax
 * lists. updatePriceDetails then recomputes the totals, rebuilds the discount and tax rows, and
 * publishes the total and the card or cash amount. Any click returns to ServiceHomeActivity.
 */
package com.zenvolin.ninjaservice.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.zenvolin.R;
import com.zenvolin.databinding.FragmentServiceBookedBinding;
import com.zenvolin.interfaces.ItemClickListener;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetNinjaDetailsApiCall;
import com.zenvolin.ninja.models.OrderDetailsModel;
import com.zenvolin.ninja.models.TaxModel;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.ninjaservice.activity.ServiceHomeActivity;
import com.zenvolin.ninjaservice.model.ServiceModel;
import com.zenvolin.ninjaservice.util.VerticalItemDecorator;
import com.zenvolin.ninjaservice.viewmodel.CustomerServiceBookedFragViewModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;

import java.util.ArrayList;
import java.util.Locale;

public class CustomerServiceBookedFragment extends Fragment implements ItemClickListener {

    private FragmentServiceBookedBinding binding;
    private static String ORDER_ID = "order_id";
    private String orderId;
    private ProgressDialog progressDialog;
    /**
     * These running totals are reset at the start of each updatePriceDetails call, so repeated
     * fetches do not pile up.
     */
    private float totalPricePerService = 0;
    private float totalTaxPerService = 0;
    private float totalServiceChargePerService = 0;
    private float totalAmount = 0;
    private ArrayList<ServiceModel> serviceList;
    private OrderDetailsModel orderDetailsModel;
    /**
     * The view model is scoped to the host activity, so other fragments of that activity share
     * this instance, and the binding observes it with the activity as lifecycle owner.
     */
    private CustomerServiceBookedFragViewModel viewModel;
    private ArrayList<TaxModel> taxList;

    public static Fragment getInstance(String orderId) {
        Fragment fragment = new CustomerServiceBookedFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ID, orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_service_booked, container, false);
        binding.setListener(this);
        initialization();
        getDataFromBundle();
        // initialization and getDataFromBundle must run first, because the fetch and its callback
        // use the progress dialog, the lists, the view model and orderId.
        fetchOrderDetailsApi();
        return binding.getRoot();
    }

    private void initialization() {
        progressDialog = DialogUtils.getProgressDialog(getActivity());
        taxList = new ArrayList<>();
        serviceList = new ArrayList<>();
        binding.rvServiceList.addItemDecoration(new VerticalItemDecorator(20));
        viewModel = ViewModelProviders.of(getActivity()).get(CustomerServiceBookedFragViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getActivity());
    }

    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString(ORDER_ID);
        }
    }

    @Override
    public void onItemClick(View view) {
        // Every click goes home whichever view was tapped; CLEAR_TOP removes any activities above
        // an existing ServiceHomeActivity in the task.
        Intent intent1 = new Intent(getActivity(), ServiceHomeActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent1);
    }

    /**
     * Sums the per-service figures, applies the service-type and coupon rules, adds order-level
     * taxes, then publishes the display texts and payment amounts.
     */
    private void updatePriceDetails() {
        totalPricePerService = 0;
        totalTaxPerService = 0;
        totalServiceChargePerService = 0;
        totalAmount = 0;

        // Old discount and tax rows are removed so a re-run does not duplicate them.
        binding.taxLayout.removeAllViews();

        // Adds up each service's amount, service charge and own tax amount.
        for (int i = 0; i < serviceList.size(); i++) {

            float servicePrice = serviceList.get(i).getAmount();
            totalPricePerService = totalPricePerService + servicePrice;
            totalServiceChargePerService = totalServiceChargePerService + serviceList.get(i).getServiceCharge();
            totalTaxPerService = totalTaxPerService + serviceList.get(i).getTaxAmount();
        }

        // For the silver service type the product charge is relabelled as hourly, and the service
        // charge is forced to zero, so it is both hidden and left out of the total.
        if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()) {
            binding.tvProductChargeLabel.setText("Ninja Service Charge(Per Hrs)");
            binding.tvServiceChargeLabel.setVisibility(View.GONE);
            binding.tvServiceCharge.setVisibility(View.GONE);
            totalServiceChargePerService = 0;
        }

        // A zero service charge hides its label and value.
        if (totalServiceChargePerService > 0) {
            binding.tvServiceCharge.setText("Rs " + totalServiceChargePerService);
        } else {
            binding.tvServiceChargeLabel.setVisibility(View.GONE);
            binding.tvServiceCharge.setVisibility(View.GONE);
        }

        // These texts are set before the coupon is applied, so the product charge shows the amount
        // before the discount.
        binding.tvProductCharge.setText("Rs " + totalPricePerService);
        binding.tvServiceTax.setText("Rs " + totalTaxPerService);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A coupon counts only when its id is non-empty and is neither the text "null" nor "0". It
        // adds a discount row and lowers the price that the percentage taxes and the total are
        // based on.
        if (orderDetailsModel != null && orderDetailsModel.getCouponId() != null && !orderDetailsModel.getCouponId().isEmpty() && !orderDetailsModel.getCouponId().equals("null") && !orderDetailsModel.getCouponId().equals("0")) {
            final View taxView = inflater.inflate(R.layout.tax_layout, null);
            TextView textView = taxView.findViewById(R.id.tv_tax_name);
            TextView amountTextView = taxView.findViewById(R.id.tv_tax_amount);
            textView.setTextSize(16);
            amountTextView.setTextSize(16);
            textView.setTextColor(getResources().getColor(R.color.black));
            amountTextView.setTextColor(getResources().getColor(R.color.black));
            textView.setText("Discount (" + orderDetailsModel.getCouponCode() + " " + orderDetailsModel.getDiscountPercentage() + "%)");
            amountTextView.setText("(-) Rs " + orderDetailsModel.getDiscountAmount());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 10, 0, 0);
            taxView.setLayoutParams(params);
            binding.taxLayout.addView(taxView);
            try{
                // If the discount text does not parse, the row is still shown but the price stays
                // undiscounted.
                float discountAmount = Float.parseFloat(orderDetailsModel.getDiscountAmount());
                totalPricePerService = totalPricePerService - discountAmount;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        float totalTaxForAllCoupon = 0;
        for (int i = 0; i < taxList.size(); i++) {

            final View taxView = inflater.inflate(R.layout.tax_layout, null);
            TextView textView = taxView.findViewById(R.id.tv_tax_name);
            TextView amountTextView = taxView.findViewById(R.id.tv_tax_amount);
            textView.setTextSize(16);
            amountTextView.setTextSize(16);
            textView.setTextColor(getResources().getColor(R.color.black));
            amountTextView.setTextColor(getResources().getColor(R.color.black));
            textView.setText(taxList.get(i).getTaxName());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 10, 0, 0);
            taxView.setLayoutParams(params);

            float taxAmount = 0;
            // "0" means a fixed tax amount; anything else is a percentage of the discounted price.
            // For example, a price of 1000 with a tax value of 18 gives 180.
            if (taxList.get(i).getIsPercentage().equals("0")) {
                taxAmount = taxList.get(i).getTaxAmount();
            } else {
                taxAmount = (totalPricePerService * taxList.get(i).getTaxAmount() / 100);
            }

            amountTextView.setText("Rs " + taxAmount);
            totalTaxForAllCoupon = totalTaxForAllCoupon + taxAmount;
            binding.taxLayout.addView(taxView);
        }

        // Total is the discounted price plus service charge, per-service tax and order taxes; for
        // example, 1000 + 0 + 50 + 180 gives "Rs 1230.00".
        totalAmount = (totalPricePerService + totalServiceChargePerService + totalTaxPerService + totalTaxForAllCoupon);
        binding.tvFinalAmount.setText(String.format(Locale.getDefault(), "Rs %.2f", totalAmount));
        viewModel.totalAmount.setValue("Total : " + String.format(Locale.getDefault(), "%.2f", totalAmount) + "/- ");

        // The wallet amount is subtracted after the total is displayed, so the shown totals
        // exclude it but the card or cash amount below has it removed.
        if (orderDetailsModel != null && orderDetailsModel.getWalletPayAmount() > 0) {
            totalAmount = totalAmount - orderDetailsModel.getWalletPayAmount();
        }

        // Without order details no payment amount is published, though the price rows are already
        // shown.
        if (orderDetailsModel == null) {
            return;
        }

        // The payment mode string is compared with the online mode id to choose between the card
        // amount and the cash amount.
        if (orderDetailsModel.getPaymentMode().equals("" + NinjaConstant.PaymentMode.Online.getModeId())) {
            // card
            viewModel.cardAmount.setValue(totalAmount);
        } else {

            // The cash amount is not published when the order status is 8.
            if (orderDetailsModel.getStatusOfOrder() != 8) {
                viewModel.cashAmount.setValue(totalAmount);
            }

        }
    }

    public void fetchOrderDetailsApi() {

        // The order is requested by id with the booking-status tag, and the first three arguments
        // are empty.
        final GetNinjaDetailsApiCall getNinjaDetailsApiCall = new GetNinjaDetailsApiCall(getActivity(), "", "", "", orderId, "NJ_ORDER_BOOKING_STATUS");
        progressDialog.show();
        HttpRequestHandler.getInstance(getActivity()).executeRequest(getNinjaDetailsApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                // The progress dialog is hidden before branching, so every outcome clears it.
                DialogUtils.hideProgressDialog(progressDialog);
                if (e == null) {
                    if (getNinjaDetailsApiCall.getError() != null) {
                        System.out.print("error code " + getNinjaDetailsApiCall.getError());
                        DialogUtils.showAlert(getActivity(), getNinjaDetailsApiCall.getError());
                    } else {
                        viewModel.ninjaDetails.setValue(getNinjaDetailsApiCall.getNinjaModel());
                        orderDetailsModel = getNinjaDetailsApiCall.getOrderDetailsModel();
                        // When order details are missing these fields stay unset, but the lists
                        // are still filled and the prices are still computed.
                        if (orderDetailsModel != null) {
                            viewModel.setDuration(orderDetailsModel.getServiceStartDateTime(), orderDetailsModel.getServiceEndDateTime());
                            viewModel.walletAmount.setValue(orderDetailsModel.getWalletPayAmount());
                            viewModel.orderStatus.setValue(orderDetailsModel.getStatusOfOrder());
                            // isNewNinja is set from whether the provider's getIsNew value equals
                            // "0".
                            viewModel.isNewNinja.setValue(getNinjaDetailsApiCall.getNinjaModel().getIsNew().equals("0"));
                        }

                        // Both lists are refilled in place before updatePriceDetails, which reads
                        // them.
                        serviceList.clear();
                        serviceList.addAll(getNinjaDetailsApiCall.getServiceList());
                        viewModel.setServiceList(getNinjaDetailsApiCall.getServiceList());
                        taxList.clear();
                        taxList.addAll(getNinjaDetailsApiCall.getTaxList());

                        updatePriceDetails();
                    }
                } else {
                    DialogUtils.showAlert(getActivity(), "Something went wrong");
                }
            }
        }, false);
    }
}
