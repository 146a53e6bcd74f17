/*
 * Lets a service provider rate the customer of one booking. The activity is started with a booking
 * id through getInstance. initialiseListener reads that id back and prepares the lists and the
 * progress dialog, then setData fetches the booking details. Those details fill the customer,
 * order, service and tax state and redraw the price breakdown. Submitting checks that a customer,
 * an order id and a positive rating are present, posts the rating with the comment and report
 * text, and closes the screen when the server answers Success.
 */
package com.zenvolin.ninjaservice.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zenvolin.R;
import com.zenvolin.databinding.ActivityNinjaRatingBinding;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetNinjaRequestDetailsApiCall;
import com.zenvolin.network.apicall.NinjaRatingApiCall;
import com.zenvolin.ninja.models.OrderDetailsModel;
import com.zenvolin.ninja.models.TaxModel;
import com.zenvolin.ninjaservice.model.CustomerModel;
import com.zenvolin.ninjaservice.model.ServiceModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class NinjaRatingActivity extends BindingBaseActivity {
    private ActivityNinjaRatingBinding binding;
    private static final String BOOKING_ID = "booking_id";
    private String bookingId;
    private ProgressDialog progressDialog;
    private static final String CUSTOMER_MODEL = "customer_model";
    private static final String ORDER_DETAILS_MODEL = "order_details_model";
    private static final String TAX_LIST = "tax_list";
    private static final String SERVICE_LIST = "service_list";
    private CustomerModel customerModel;
    private OrderDetailsModel orderDetailsModel;
    private ArrayList<ServiceModel> serviceList;
    private ArrayList<TaxModel> taxList;
    /**
     * Running totals for the price breakdown; updatePriceDetails resets all four to zero on each
     * call, so they always reflect only the latest details.
     */
    private float totalPricePerService = 0, totalTaxPerService = 0, totalServiceChargePerService = 0, totalAmount = 0;

    /**
     * Builds the launch intent. The booking id travels under BOOKING_ID and is read back by
     * getDataFromBundle, so both sides must use the same key.
     */
    public static Intent getInstance(Context context, String bookingId) {
        Intent intent = new Intent(context, NinjaRatingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BOOKING_ID, bookingId);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView inflates the layout, otherwise the views
        // would be styled with the manifest theme instead of the silver or pink one chosen from
        // the globally selected service type.
        if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()) {
            setTheme(R.style.SilverTheme);
        } else {
            setTheme(R.style.PinkTheme);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ninja_rating);
        binding.setServiceType(Constants.selectedServiceType);
        loadUI();
    }

    private void setUpToolbar() {
        setSupportActionBar(binding.mToolbar.toolbar);
        binding.mToolbar.tvTitle.setText(getString(R.string.str_rating));
        binding.mToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.mToolbar.tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelpDialog();
            }
        });
    }

    @Override
    public void initialiseListener() {
        // The lists are created once here and later refilled in place by getRequestDetailsApi, so
        // updatePriceDetails never sees them null.
        serviceList = new ArrayList<>();
        taxList = new ArrayList<>();
        // The details request started from setData shows this dialog, so it must exist before
        // setData runs.
        progressDialog = DialogUtils.getProgressDialog(this);
        getDataFromBundle();

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {
                    // The rating is sent as text built from the float, so four stars goes out as
                    // "4.0".
                    ratingApiCall(orderDetailsModel.getOrderId(), binding.etComment.getText().toString().trim(),
                            binding.ratingbar.getRating() + "");
                }
            }
        });

        // When the service config flag is "0" the report title, text and input are hidden, so the
        // user cannot fill in the report that ratingApiCall sends.
        if (Constants.getServiceConfig().getShowNinjaDetails().equals("0") ){
            binding.tvReport.setVisibility(View.GONE);
            binding.tvKinReportTitle.setVisibility(View.GONE);
            binding.etReport.setVisibility(View.GONE);
        }

        binding.tvBookingId.setText("Booking ID: #"+bookingId);
    }

    private void getDataFromBundle(){
        Bundle bundle = getIntent().getExtras();
        // Without extras bookingId stays null, and both the details request and the booking label
        // then receive that null.
        if (bundle != null) {
            bookingId = bundle.getString(BOOKING_ID);
        }
    }

    @Override
    public void setData() {
        setUpToolbar();
        getRequestDetailsApi();
    }

    /**
     * Checks run in order and stop at the first failure with a toast: customer id, then order id,
     * then a rating above zero. The customer and order models are only set once the details
     * request succeeds, so tapping submit before then reports the customer id as missing.
     */
    private boolean isValid() {
        String comment = binding.etComment.getText().toString().trim();
        if (customerModel == null || customerModel.getId() == null) {
            Toast.makeText(this, "Customer Id not found", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (orderDetailsModel == null || orderDetailsModel.getOrderId().isEmpty()) {
            Toast.makeText(this, "Order Id not found", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (binding.ratingbar.getRating() <= 0) {
            Toast.makeText(this, "Please Rate", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Rebuilds the price breakdown from serviceList, orderDetailsModel and taxList. Example:
     * services of 100 and 50 with service charges totalling 10 and service tax 5 give a price of
     * 150; a discount of 20 lowers it to 130; a 10 percent tax adds 13 and a flat tax adds 2, so
     * the extra tax is 15 and the final amount is 130 + 10 + 5 + 15 = 160.
     */
    private void updatePriceDetails() {
        totalPricePerService = 0;
        totalTaxPerService = 0;
        totalServiceChargePerService = 0;
        totalAmount = 0;

        // Removes the discount and tax rows from any earlier call so repeated refreshes do not
        // stack duplicate rows.
        binding.taxLayout.removeAllViews();

        if (serviceList != null) {
            for (int i = 0; i < serviceList.size(); i++) {
                float amount = serviceList.get(i).getAmount();
                totalPricePerService += amount;
                totalServiceChargePerService += serviceList.get(i).getServiceCharge();
                totalTaxPerService += serviceList.get(i).getTaxAmount();
            }
        }

        // These labels show the sums before the discount is taken off below.
        binding.tvTotalAmount.setText("Rs " + totalPricePerService);
        binding.tvServiceCharge.setText("Rs " + totalServiceChargePerService);
        binding.tvServiceTax.setText("Rs " + totalTaxPerService);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        TextView tvTaxName, tvTaxAmount;

        // A discount row is added only when the coupon id is non-null, non-empty and neither the
        // text "null" nor "0".
        if (orderDetailsModel != null && orderDetailsModel.getCouponId() != null && !orderDetailsModel.getCouponId().isEmpty() && !orderDetailsModel.getCouponId().equals("null")
                && !orderDetailsModel.getCouponId().equals("0")) {

            view = inflater.inflate(R.layout.tax_layout, null);
            tvTaxName = view.findViewById(R.id.tv_tax_name);
            tvTaxAmount = view.findViewById(R.id.tv_tax_amount);
            tvTaxName.setTextSize(16);
            tvTaxAmount.setTextSize(16);
            tvTaxName.setTextColor(getResources().getColor(R.color.black));
            tvTaxAmount.setTextColor(getResources().getColor(R.color.black));
            tvTaxName.setText("Discount" + " (" + orderDetailsModel.getCouponCode() + " " + orderDetailsModel.getDiscountPercentage() + "%)");
            tvTaxAmount.setText("(-) Rs " + orderDetailsModel.getDiscountAmount());

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params1.setMargins(0, 10, 0, 0);
            view.setLayoutParams(params1);
            binding.taxLayout.addView(view);

            // If the discount text is not a number, the row is still shown but the price is left
            // undiscounted.
            try {
                float discountAmount = Float.parseFloat(orderDetailsModel.getDiscountAmount());
                totalPricePerService = totalPricePerService - discountAmount;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        float totalExtraTax = 0;

        if (taxList != null) {
            for (int i = 0; i < taxList.size(); i++) {
                view = inflater.inflate(R.layout.tax_layout, null);
                tvTaxName = view.findViewById(R.id.tv_tax_name);
                tvTaxAmount = view.findViewById(R.id.tv_tax_amount);
                tvTaxName.setTextSize(16);
                tvTaxAmount.setTextSize(16);
                tvTaxName.setTextColor(getResources().getColor(R.color.black));
                tvTaxAmount.setTextColor(getResources().getColor(R.color.black));
                tvTaxName.setText(taxList.get(i).getTaxName());

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(0, 10, 0, 0);
                view.setLayoutParams(params);

                float taxAmount;
                // An isPercentage value of "0" means a flat amount. Any other value means a
                // percentage of totalPricePerService, which at this point already has the discount
                // taken off.
                if (taxList.get(i).getIsPercentage().equals("0")) {
                    // Flat tax amount
                    taxAmount = taxList.get(i).getTaxAmount();
                } else {
                    // Percentage of the (discounted) service price
                    taxAmount = totalPricePerService * taxList.get(i).getTaxAmount() / 100;
                }
                tvTaxAmount.setText("Rs " + taxAmount);
                totalExtraTax += taxAmount;
                binding.taxLayout.addView(view);
            }
        }

        // The final amount adds the discounted price, the service charges, the per-service tax and
        // the extra taxes from taxList.
        totalAmount = totalPricePerService + totalServiceChargePerService + totalTaxPerService + totalExtraTax;
        binding.tvFinalAmount.setText("Rs " + totalAmount);
    }

    /**
     * Sends the rating with the fixed NJ_SERVICES_PROVIDER_RATING_TO_CUSTOMER tag, the customer
     * id, an empty string in the slot before the report, and the trimmed report text. It relies on
     * isValid having confirmed that customerModel is set.
     */
    private void ratingApiCall(String orderId, String comment, String rating) {
        NinjaRatingApiCall customerRatingApiCall = new NinjaRatingApiCall(this, orderId, comment, rating,
                "NJ_SERVICES_PROVIDER_RATING_TO_CUSTOMER", customerModel.getId(), "", binding.etReport.getText().toString().trim());
        progressDialog.show();

        HttpRequestHandler.getInstance(this).
                executeRequest(customerRatingApiCall, new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception e) {
                        DialogUtils.hideProgressDialog(progressDialog);
                        if (e == null) {
                            // A server error string takes precedence over the status. The alert's
                            // empty callback leaves the screen open so the user can try again.
                            if (customerRatingApiCall.getError() != null) {
                                System.out.print("error code " + customerRatingApiCall.getError());
                                DialogUtils.showAlert(NinjaRatingActivity.this, customerRatingApiCall.getError(), new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            } else {
                                // Only the exact status Success counts. On success the two
                                // Constants change flags are raised before the activity finishes.
                                // Any other status is shown as a toast and the screen stays open.
                                if (customerRatingApiCall.getStatus().equals("Success")) {
                                    Constants.isPendingRequestChanged = true;
                                    Constants.isAcceptedRequestChanged = true;
                                    Toast.makeText(NinjaRatingActivity.this, "Thank you for rating", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(NinjaRatingActivity.this, "" + customerRatingApiCall.getStatus(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // Transport failures go through Utils.handleError instead of the alert
                            // used for server errors.
                            Utils.handleError(e, NinjaRatingActivity.this, new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            e.printStackTrace();
                        }
                    }
                }, false);
    }

    /**
     * Requests the booking details using the owner id stored in shared preferences under
     * SERVICE_USER_ID and the booking id from the intent. On success it fills the customer and
     * order models, replaces the service and tax lists and redraws the prices.
     */
    public void getRequestDetailsApi() {
        String ownerId = SharedPreference.getStringPreference(this, Constants.SERVICE_USER_ID);
        GetNinjaRequestDetailsApiCall getRequestDetailsApiCall = new GetNinjaRequestDetailsApiCall(this, ownerId, bookingId);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).
                executeRequest(getRequestDetailsApiCall, new ApiCall.OnApiCallCompleteListener() {
                    @Override
                    public void onComplete(Exception e) {
                        // The dialog is hidden before branching, so it closes on every outcome.
                        DialogUtils.hideProgressDialog(progressDialog);
                        if (e == null) {
                            if (getRequestDetailsApiCall.getError() != null) {
                                System.out.print("error code " + getRequestDetailsApiCall.getError());
                                DialogUtils.showAlert(NinjaRatingActivity.this, getRequestDetailsApiCall.getError());
                            } else {
                                customerModel = getRequestDetailsApiCall.getCustomerDetails();
                                binding.tvCustomerName.setText(customerModel.getName());

                                orderDetailsModel = getRequestDetailsApiCall.getOrderDetailsModel();

                                // Clearing and refilling keeps the same list objects that
                                // updatePriceDetails reads, instead of swapping in new references.
                                serviceList.clear();
                                serviceList.addAll(getRequestDetailsApiCall.getServiceList());

                                taxList.clear();
                                taxList.addAll(getRequestDetailsApiCall.getTaxList());

                                updatePriceDetails();
                            }
                        } else {
                            // On an exception the models stay unset, so isValid keeps blocking
                            // submission.
                            DialogUtils.showAlert(NinjaRatingActivity.this, "Something went wrong");
                        }
                    }
                }, false);
    }
}
