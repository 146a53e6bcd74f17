/*
 * Shows the service provider and price breakdown of one order and lets the customer send a star
 * rating with a comment. The order id comes in through the launch intent. fetchOrderDetailsApi
 * loads the provider, order, service list and tax list for that id into fields, then
 * setUserDetails and updatePriceDetails draw them. The submit button runs isValid against those
 * loaded fields before ratingApiCall sends the rating, so nothing can be submitted until the
 * details request has succeeded. The lists and progress dialog used by the details request are
 * created in initialiseListener, so that must run before setData.
 */
package com.zenvolin.ninjaservice.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zenvolin.R;
import com.zenvolin.databinding.ActivityCustomerRatingBinding;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetNinjaDetailsApiCall;
import com.zenvolin.network.apicall.NinjaRatingApiCall;
import com.zenvolin.ninja.models.OrderDetailsModel;
import com.zenvolin.ninja.models.TaxModel;
import com.zenvolin.ninjaservice.model.NinjaModel;
import com.zenvolin.ninjaservice.model.ServiceModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomerRatingActivity extends BindingBaseActivity {

    /**
     * Extras key that getInstance writes and getDataFromBundle reads; it is the only key this
     * class puts into or reads from the bundle.
     */
    private static final String ORDER_ID ="order_id" ;
    private static final String ORDER_DETAILS_MODEL = "order_details_model";
    private static final String NINJA_MODEL = "ninja_model";
    private static final String TAX_LIST = "tax_list";
    private static final String SERVICE_LIST = "service_list";
    private ActivityCustomerRatingBinding binding;
    /**
     * Stays empty when the intent has no extras; it is the id sent with the booking-detail
     * request, while submission uses the id from the loaded order instead.
     */
    private String orderId="";

    private NinjaModel ninjaModel ;
    private OrderDetailsModel orderDetailsModel ;

    private ArrayList<ServiceModel> serviceList ;

    private ArrayList<TaxModel> taxList ;
    /**
     * The four totals below are reset to zero at the start of every updatePriceDetails call, so
     * they only ever hold the figures of the last render.
     */
    private float totalPricePerService = 0f;
    private float totalTaxPerService = 0f;
    private float totalServiceChargePerService = 0f;
    private float totalAmount = 0f;

    private ProgressDialog progressDialog;


    /**
     * Builds the intent that opens this screen for one order; the order id is carried as a string
     * extra under ORDER_ID.
     */
    public static Intent getInstance(Context mContext,String orderId) {
        Intent intent =new Intent(mContext,CustomerRatingActivity.class);
        Bundle bundle =new Bundle();
        bundle.putString(ORDER_ID,orderId);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView inflates the layout, so the inflated views take
        // the chosen theme's attributes.
        if (Constants.selectedServiceType== Constants.ServiceType.SILVER.getType()){
            setTheme(R.style.SilverTheme);
        }else {
            setTheme(R.style.PinkTheme);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_rating);
        loadUI();
    }

    @Override
    public void initialiseListener() {

        // The lists are created once here and then cleared and refilled in place by the details
        // callback; fetchOrderDetailsApi calls show() on the progress dialog created here.
        taxList =new ArrayList<>();
        serviceList =new ArrayList<>();
        progressDialog = DialogUtils.getProgressDialog(this);
        getDataFromBundle();
        setUpToolbar();

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValid()){
                    // The rating float becomes a string by concatenation, e.g. 4.5 stars gives
                    // "4.5"; the order id comes from the loaded order details, not from the intent
                    // extra.
                    ratingApiCall(orderDetailsModel.getOrderId(),binding.etComment.getText().toString().trim(),""+binding.ratingbar.getRating());
                }
            }
        });
    }

    private void getDataFromBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            orderId =bundle.getString(ORDER_ID);
        }
    }

    /**
     * Checks run in a fixed order (provider id, then order id, then rating), and the first failing
     * check shows its toast and returns false, so only one message appears per tap.
     */
    private boolean isValid() {
        String  comment = binding.etComment.getText().toString().trim();
        if(ninjaModel!=null && ninjaModel.getId()!=null){

        }else{
            Toast.makeText(this,"Service provider Id not found",Toast.LENGTH_SHORT).show();
            return false;
        }

        if(orderDetailsModel!=null  && !orderDetailsModel.getOrderId().isEmpty()){

        }else{
            Toast.makeText(this,"Order Id not found",Toast.LENGTH_SHORT).show();
            return false;
        }

        // Zero stars counts as not rated, so at least a partial star is required.
        if(binding.ratingbar.getRating()>0){

        }else{
            Toast.makeText(this,"Please Rate",Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public void setData() {

        // Every value on this screen comes from this request's response; until it succeeds the
        // fields stay null and submission is refused.
        fetchOrderDetailsApi();

    }


    /**
     * Method setting up the toolbar
     */
    private void setUpToolbar() {
        setSupportActionBar(binding.mToolbar.toolbar);
        binding.mToolbar.tvTitle.setText(getString(R.string.str_review));
        binding.mToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.mToolbar.tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHelpDialog();
            }
        });

    }

    /**
     * Recomputes and redraws the whole bill. Example: services (500, charge 30, tax 10) and (300,
     * charge 20, tax 10) give subtotal 800, charges 50, tax 20. A coupon discount of "100" lowers
     * the subtotal to 700. A flat extra charge of 40 plus an 18 percent tax entry (126 on 700)
     * give totalTax 166, so the final amount is 700 + 50 + 20 + 166 = 936.
     */
    private void updatePriceDetails() {
        totalPricePerService = 0f;
        totalTaxPerService = 0f;
        totalServiceChargePerService = 0f;
        totalAmount = 0f;
        // Existing rows are cleared first so that repeated calls do not stack duplicate discount
        // or tax rows.
        binding.taxLayout.removeAllViews();

        if (serviceList != null) {
            for (int j = 0; j < serviceList.size(); j++) {
                float total = 0;
                total = serviceList.get(j).getAmount();
                totalPricePerService +=total;
                totalServiceChargePerService += serviceList.get(j).getServiceCharge();
                totalTaxPerService += serviceList.get(j).getTaxAmount();

            }
        }

        // These labels are written before the discount is subtracted, so the total amount label
        // shows the pre-discount subtotal (800 in the example above).
        binding.tvTotalAmount.setText("Rs " + totalPricePerService);
        binding.tvServiceCharge.setText("Rs " + totalServiceChargePerService);
        binding.tvServiceTax.setText("Rs " + totalTaxPerService);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A coupon counts as applied only when its id is non-empty and is neither the text "null"
        // nor "0".
        if (orderDetailsModel != null && orderDetailsModel.getCouponId() != null && !orderDetailsModel.getCouponId().isEmpty() &&
                !orderDetailsModel.getCouponId().equals("null") && !orderDetailsModel.getCouponId().equals("0")) {
            View view = inflater.inflate(R.layout.tax_layout, null);
            TextView tv_tax_name = view.findViewById(R.id.tv_tax_name);
            TextView tv_tax_amount = view.findViewById(R.id.tv_tax_amount);
            tv_tax_name.setTextSize(16);
            tv_tax_amount.setTextSize(16);
            tv_tax_name.setTextColor(getResources().getColor(R.color.black));
            tv_tax_amount.setTextColor(getResources().getColor(R.color.black));
            tv_tax_name.setText("Discount (" + orderDetailsModel.getCouponCode() + " " + orderDetailsModel.getDiscountPercentage() + "%)");
            tv_tax_amount.setText("(-) Rs " + orderDetailsModel.getDiscountAmount());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 10, 0, 0);
            view.setLayoutParams(params);
            binding.taxLayout.addView(view);

            // The discount arrives as a string; if it does not parse, the discount row is still
            // shown but the subtotal is left unreduced.
            try {
                float discount = Float.parseFloat(orderDetailsModel.getDiscountAmount());
                totalPricePerService = totalPricePerService - discount;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        float totalTax = 0;
        // A positive extra charge is inserted at index 0 as a flat entry (isPercentage "0"), so it
        // is drawn first and added to the tax total as its raw amount.
        if (orderDetailsModel != null && orderDetailsModel.getExtraChargeAmount() > 0) {
            TaxModel taxModel = new TaxModel();
            taxModel.setTaxName(orderDetailsModel.getExtraChargeMsg());
            taxModel.setTaxAmount(orderDetailsModel.getExtraChargeAmount());
            taxModel.setIsPercentage("0");
            taxList.add(0, taxModel);

        }
        if (taxList != null) {
            for (int j = 0; j < taxList.size(); j++) {
                View view = inflater.inflate(R.layout.tax_layout, null);
                TextView tv_tax_name = view.findViewById(R.id.tv_tax_name);
                TextView tv_tax_amount = view.findViewById(R.id.tv_tax_amount);
                tv_tax_name.setTextSize(16);
                tv_tax_amount.setTextSize(16);
                tv_tax_name.setTextColor(getResources().getColor(R.color.black));
                tv_tax_amount.setTextColor(getResources().getColor(R.color.black));
                tv_tax_name.setText(taxList.get(j).getTaxName());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 10, 0, 0);
                view.setLayoutParams(params);
                float finalTax =0;
                // "0" marks a flat amount; any other value treats taxAmount as a percent of the
                // already discounted subtotal, e.g. 18 on 700 gives 126.
                if(taxList.get(j).getIsPercentage().equals("0")){
                    finalTax =taxList.get(j).getTaxAmount();
                }else{
                    finalTax = totalPricePerService*taxList.get(j).getTaxAmount()/100;
                }
                tv_tax_amount.setText("Rs " +finalTax);
                totalTax += finalTax;
                binding.taxLayout.addView(view);
            }
        }
        // Service-level tax and the order-level tax rows are both included, so the two kinds of
        // tax add together.
        totalAmount = totalPricePerService + totalServiceChargePerService + totalTaxPerService + totalTax;
        binding.tvFinalAmount.setText("Rs " + totalAmount);
    }


    /**
     * Submits the rating with its own local progress dialog. An API error is shown in an alert,
     * and any status other than "Success" is shown as a toast; in both cases the screen stays open
     * so the user can retry.
     */
    private void ratingApiCall(String orderId,String comment,String rating) {
        final NinjaRatingApiCall customerRatingApiCall = new NinjaRatingApiCall(this,orderId,comment,rating,"NJ_CUSTOMER_RATING_TO_SERVICES_PROVIDER","",ninjaModel.getId(),"");
        ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(customerRatingApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception error) {
                DialogUtils.hideProgressDialog(progressDialog);
                // A null error means the request completed; the API-level error and then the
                // status are still checked before treating it as a success.
                if (error == null) {
                    if (customerRatingApiCall.getError()!=null){
                        System.out.print("error code " +customerRatingApiCall.getError());
                        DialogUtils.showAlert(CustomerRatingActivity.this, customerRatingApiCall.getError(),
                                new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                    }else if(customerRatingApiCall.getStatus().equals("Success")){
                        // These flags mark the upcoming and history logs as changed before the
                        // screen closes.
                        Constants.isUpComingLogChanged = true;
                        Constants.isHistoryComingLogChanged = true;
                        Toast.makeText(CustomerRatingActivity.this, "Thank you for rating", Toast.LENGTH_SHORT).show();
                        finish();
                    }else{
                        Toast.makeText(CustomerRatingActivity.this, ""+customerRatingApiCall.getStatus(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Transport failures go to the shared error handler, and the screen stays
                    // open.
                    Utils.handleError(error, CustomerRatingActivity.this, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    error.printStackTrace();
                }
            }
        },false);
    }

    /**
     * Requests the booking detail for the intent's order id; it calls show() on the shared
     * progress dialog and refills the lists, so initialiseListener must have created them first.
     */
    public void fetchOrderDetailsApi() {
        final GetNinjaDetailsApiCall detailsApiCall = new GetNinjaDetailsApiCall(this,"", "", "",orderId, "NJ_CUSTOMER_LOGS_BOOKING_DETAIL");
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(detailsApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception error) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (error == null) {
                    if (detailsApiCall.getError()!=null){
                        System.out.print("error code " +detailsApiCall.getError());
                        DialogUtils.showAlert(CustomerRatingActivity.this, detailsApiCall.getError());
                    }else{
                        // The models are replaced outright, while the lists are cleared and
                        // refilled so the same list objects stay referenced by the fields.
                        ninjaModel =detailsApiCall.getNinjaModel();
                        orderDetailsModel = detailsApiCall.getOrderDetailsModel();
                        serviceList.clear();
                        serviceList.addAll(detailsApiCall.getServiceList());
                        taxList.clear();
                        taxList.addAll(detailsApiCall.getTaxList());

                        // Both renderers read the fields assigned just above, so they must come
                        // after those assignments.
                        setUserDetails();
                        updatePriceDetails();

                    }
                } else {
                    // Transport failures get a generic message, and the fields keep their previous
                    // values.
                    DialogUtils.showAlert(CustomerRatingActivity.this, "Something went wrong");
                }
            }
        },false);

    }

    /**
     * The image is loaded only for a non-empty URL, with a placeholder shown while it loads; the
     * name is set whenever a provider is present.
     */
    private void setUserDetails() {
        if (ninjaModel!=null && ninjaModel.getProfilePic()!=null && !ninjaModel.getProfilePic().isEmpty()){
                Picasso.get().load(ninjaModel.getProfilePic()).placeholder(R.drawable.category_placeholder).into(binding.ivUser);
        }

        if (ninjaModel!=null){
            binding.tvName.setText(ninjaModel.getName());
        }

    }
}
