/*
 * Shows the final booking screen for a set of services with a chosen service person, date, time
 * slot and address, prices the booking, and submits it. The flow starts when initialiseListener
 * reads the launch extras and builds the lists and dialogs. setData then fetches booking details,
 * which fill the view model's service list, taxes and coupons, and updatePriceDetails recomputes
 * every total. Removing services and applying or dropping coupons also end in updatePriceDetails,
 * which rewrites totalAmount. Paying checks the form, sends the booking with totalAmount, and
 * opens either the order details or the web payment screen.
 */
package com.zenvolin.ninjaservice.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zenvolin.R;
import com.zenvolin.activity.WalletActivity;
import com.zenvolin.ccavenuepayment.NonSeamlessWebViewActivity;
import com.zenvolin.ccavenuepayment.utility.CCAvenueConstant;
import com.zenvolin.databinding.ActivityNinjaCustomerCompleteBookingBinding;
import com.zenvolin.interfaces.ItemClickListener;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.CouponValidateApiCall;
import com.zenvolin.network.apicall.CustomerServiceBookingApiCall;
import com.zenvolin.network.apicall.GetNinjaDetailsApiCall;
import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.ninja.models.CouponModel;
import com.zenvolin.ninja.models.PlaceOrderDetailsModel;
import com.zenvolin.ninja.models.TaxModel;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.ninjaservice.fragment.ApplyCouponCodeDialogFragment;
import com.zenvolin.ninjaservice.model.ServiceModel;
import com.zenvolin.ninjaservice.viewmodel.CustomerServiceBookedViewModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The coupon state fields are declared further down but share the same lifetime.
 * updatePriceDetails is the only method that writes the totals, and the booking call sends them as
 * they were left.
 */
public class CustomerCompleteBookingActivity extends BindingBaseActivity implements ItemClickListener {
    private ActivityNinjaCustomerCompleteBookingBinding binding;
    private String serviceIds, date, fromTime, toTime, selectedKinIds, ninjaId, localityId;
    private AddressModel selectedAddress;
    private CustomerServiceBookedViewModel viewModel;
    /**
     * Bundle keys shared by getInstance and getDataFromBundle. Both must use the same key for each
     * value, or the value reads back as null.
     */
    private static String SERVICE_ID = "serviceId";
    private static String DATE = "date";
    private static String FROM_TIME = "fromTime";
    private static String TO_TIME = "toTime";
    private static String ADDRESS_MODEL = "address_model";
    private static String OTHER_SERVICES = "other_services";
    private static String NINJA_ID = "ninjaId";
    private static String KIN_IDS = "selected_kin_ids";
    private ArrayList<TaxModel> taxList;
    private ArrayList<CouponModel> couponList;
    private ProgressDialog progressDialog;
    private String emailId;
    /**
     * Request code for the wallet screen. onActivityResult does not check it.
     */
    private int ADD_MONEY_REQ = 231;
    private float walletBalance;

    /**
     * Running totals rebuilt from zero on each updatePriceDetails call. withoutDiscountTotalMrp
     * keeps the price sum before any coupon discount.
     */
    private float withoutDiscountTotalMrp = 0f, totalPricePerService = 0f, totalTaxPerService = 0f, totalServiceChargePerService = 0f;
    private float totalAmount = 0f;

    /**
     * Builds the launch intent. The date is expected as yyyy-MM-dd and the times as hh:mm aa,
     * because setData and callServiceBookingApi parse them with those patterns.
     */
    public static Intent getInstance(Context context, String serviceId, String date, String fromTime, String toTime, AddressModel addressModel, String selectedKinIds, String ninjaId) {
        Intent intent = new Intent(context, CustomerCompleteBookingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(SERVICE_ID, serviceId);
        bundle.putString(DATE, date);
        bundle.putString(FROM_TIME, fromTime);
        bundle.putString(TO_TIME, toTime);
        bundle.putParcelable(ADDRESS_MODEL, addressModel);
        bundle.putString(KIN_IDS, selectedKinIds);
        bundle.putString(NINJA_ID, ninjaId);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen before setContentView so that the inflated layout picks up the
        // silver or pink styling.
        if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()) {
            setTheme(R.style.SilverTheme);
        } else {
            setTheme(R.style.PinkTheme);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ninja_customer_complete_booking);
        binding.setListener(this);

        loadUI();
    }

    @Override
    public void initialiseListener() {
        // The extras, lists, progress dialog and view model set up here are used by setData's
        // details fetch, so this setup has to run first.
        getDataFromBundle();
        taxList = new ArrayList<>();
        couponList = new ArrayList<>();
        emailId = SharedPreference.getStringPreference(this, "email_id");
        progressDialog = DialogUtils.getProgressDialog(this);
        viewModel = ViewModelProviders.of(this).get(CustomerServiceBookedViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // The cash and card buttons are kept exclusive by hand. Clicking cash sets card to the
        // opposite of cash's new state, so a checked cash leaves card unchecked, and the card
        // listener mirrors this.
        binding.radioCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.radioCard.setChecked(!binding.radioCash.isChecked());
            }
        });
        binding.radioCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.radioCash.setChecked(!binding.radioCard.isChecked());
            }
        });

        setObserver();
    }

    private void getDataFromBundle() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, every launch field stays null.
        if (bundle != null) {
            serviceIds = bundle.getString(SERVICE_ID);
            date = bundle.getString(DATE);
            fromTime = bundle.getString(FROM_TIME);
            toTime = bundle.getString(TO_TIME);
            selectedAddress = bundle.getParcelable(ADDRESS_MODEL);
            selectedKinIds = bundle.getString(KIN_IDS);
            ninjaId = bundle.getString(NINJA_ID);
        }
    }

    @Override
    public void setData() {
        setUpToolbar();
        // Converts the stored yyyy-MM-dd date into a display form such as a three-letter month,
        // the day and the year.
        binding.tvDate.setText(Utils.getDateFormatted(date, "yyyy-MM-dd", "MMM dd, yyyy"));
        binding.tvTimeSlot.setText(fromTime + " - " + toTime);
        fetchDetailsListApi();
        // localityId is copied from the shared cart state, not from the extras.
        // bookServiceValidate refuses to book while it is null or empty.
        localityId = CartUtils.localityId;
    }

    private void setUpToolbar() {
        setSupportActionBar(binding.mToolbar.toolbar);
        binding.mToolbar.tvTitle.setText(getString(R.string.str_complete_booking));
        binding.mToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    public void clickAddWalletMoney(View v) {
        Intent intent = new Intent(this, WalletActivity.class);
        startActivityForResult(intent, ADD_MONEY_REQ);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request and result codes are ignored. The balance is re-read from the shared cart
        // value whenever any started screen returns, and only a non-null value updates
        // walletBalance and the view model.
        if (CartUtils.walletAmount != null) {
            Log.d("AMOUNT", CartUtils.walletAmount);
            walletBalance = Utils.strToFloat(CartUtils.walletAmount);
            viewModel.walletAmount.setValue(walletBalance);
        }
    }


    @Override
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.layout_coupon_code:
                // The coupon dialog gets the pre-discount price sum, so it depends on
                // updatePriceDetails having run after the details fetch.
                if (couponList.size() > 0)
                    ApplyCouponCodeDialogFragment.getInstance(couponList, withoutDiscountTotalMrp).show(getSupportFragmentManager(), "Apply Coupon Code");
                else
                    DialogUtils.showAlert(this, "Coupon not available!");
                break;
            case R.id.btn_pay:
                bookServiceValidate();
                break;
            // The icon cases always deselect the wallet icon. Payment validity is judged from the
            // radio buttons and the wallet checkbox, not from these icons.
            case R.id.iv_cash:
                binding.ivCash.setSelected(true);
                binding.ivWallet.setSelected(false);
                binding.ivCard.setSelected(false);
                break;
            case R.id.iv_card:
                binding.ivCash.setSelected(false);
                binding.ivWallet.setSelected(false);
                binding.ivCard.setSelected(true);
                break;
            case R.id.tv_discount_amount:
                DialogUtils.showAlertWithCancel(this, "Yes", "Do you want to remove coupon?", new Runnable() {
                    @Override
                    public void run() {
                        removeCoupon();
                    }
                }, null);
                break;
        }
    }

    private void setObserver() {
        // removeAlert carries the list position of the service the user asked to remove.
        viewModel.removeAlert.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(final Integer position) {
                DialogUtils.showAlertWithCancel(CustomerCompleteBookingActivity.this, "Yes", "Are you sure you want to remove?", new Runnable() {
                    @Override
                    public void run() {
                        viewModel.removeService(position);
                        // Removing the last service opens the service list screen. This activity
                        // is not finished, so it stays on the back stack.
                        if (viewModel.serviceList.size() == 0) {
                            Intent intent = new Intent(CustomerCompleteBookingActivity.this, CustomerServiceListActivity.class);
                            startActivity(intent);
                        } else {
                            // The discount is dropped first, and the prices are recomputed so that
                            // withoutDiscountTotalMrp holds the new sum. Only then is a chosen
                            // coupon (couponId other than "0") revalidated against that sum.
                            isCouponValid = false;
                            updatePriceDetails();
                            if (couponId != null && !couponId.equals("0")) {
                                couponValidateApiCall(couponId);
                            }
                        }
                    }
                }, null);
            }
        });
    }


    /**
     * Rebuilds every total from the view model's services, tax list and coupon state, and redraws
     * the price rows. The final value is stored in totalAmount for the booking call. For example,
     * prices 500 and 300, a service charge of 50, per-service tax of 40, a valid discount of 80
     * and one 18 percent tax give 720 + 50 + 40 + 129.6 = 939.6, shown as 939.60.
     */
    private void updatePriceDetails() {
        withoutDiscountTotalMrp = 0f;
        totalPricePerService = 0f;
        totalTaxPerService = 0f;
        totalServiceChargePerService = 0f;
        totalAmount = 0f;
        // The old tax rows are removed so that repeated calls do not stack duplicate rows.
        binding.taxLayout.removeAllViews();
        ArrayList<ServiceModel> list = viewModel.serviceList;
        for (int i = 0; i < list.size(); i++) {
            totalPricePerService = totalPricePerService + list.get(i).getAmount();
            totalServiceChargePerService = totalServiceChargePerService + list.get(i).getServiceCharge();
            totalTaxPerService = totalTaxPerService + list.get(i).getTaxAmount();
        }

        // For the silver service type, the service charge is relabelled, hidden and zeroed, so it
        // never reaches the total.
        if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()) {
            binding.tvProductChargeLabel.setText("Ninja Service Charge(Per Hrs)");
            binding.tvServiceChargeLabel.setVisibility(View.GONE);
            binding.tvServiceCharge.setVisibility(View.GONE);
            totalServiceChargePerService = 0f;
        }
        // These rows print the raw float, for example Rs 800.0, unlike the two-decimal final
        // amount.
        binding.tvProductCharge.setText("Rs " + totalPricePerService);
        if (totalServiceChargePerService > 0f) {
            binding.tvServiceCharge.setText("Rs " + totalServiceChargePerService);
        } else {
            binding.tvServiceChargeLabel.setVisibility(View.GONE);
            binding.tvServiceCharge.setVisibility(View.GONE);
        }
        binding.tvServiceTax.setText("Rs " + totalTaxPerService);

        // Captured before the discount is subtracted. Coupon validation and the coupon dialog both
        // work from this undiscounted figure.
        withoutDiscountTotalMrp = totalPricePerService;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding.tvDiscountLabel.setVisibility(View.GONE);
        binding.tvDiscountAmount.setVisibility(View.GONE);
        // The discount applies only while the coupon is flagged valid and has both a code and a
        // percentage. Otherwise the row stays hidden and the price is unchanged.
        if (isCouponValid && couponDiscountPercentage != null && !couponDiscountPercentage.isEmpty() && couponCode != null && !couponCode.isEmpty()) {
            binding.tvDiscountLabel.setVisibility(View.VISIBLE);
            binding.tvDiscountAmount.setVisibility(View.VISIBLE);
            binding.tvDiscountLabel.setText("Discount (" + couponCode + " " + couponDiscountPercentage + "%)");
            binding.tvDiscountAmount.setText("(-) " + "Rs " + discountAmount);
            totalPricePerService = totalPricePerService - discountAmount;
        }
        float totalTaxAmount = 0;
        if (taxList != null) {
            for (int i = 0; i < taxList.size(); i++) {
                View taxView = inflater.inflate(R.layout.tax_layout, null);
                TextView taxNameTV = taxView.findViewById(R.id.tv_tax_name);
                TextView taxAmountTV = taxView.findViewById(R.id.tv_tax_amount);

                taxNameTV.setTextSize(16.0f);
                taxAmountTV.setTextSize(16.0f);

                taxNameTV.setTextColor(getResources().getColor(R.color.black));
                taxAmountTV.setTextColor(getResources().getColor(R.color.black));


                taxNameTV.setText(taxList.get(i).getTaxName());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so the 10 is a 10 px top gap, not dp.
                layoutParams.setMargins(0, 10, 0, 0);
                taxView.setLayoutParams(layoutParams);
                // isPercentage "0" means a fixed amount, otherwise a percentage of the discounted price
                float taxAmount = 0f;
                if (taxList.get(i).getIsPercentage().equals("0")) {
                    taxAmount = taxList.get(i).getTaxAmount();
                } else {
                    // Percentage taxes use the price after the discount, so applying a coupon also
                    // lowers them. For example, 18 percent of 720 is 129.6.
                    taxAmount = ((totalPricePerService) * taxList.get(i).getTaxAmount()) / 100;
                }

                taxAmountTV.setText("Rs " + taxAmount);
                totalTaxAmount = totalTaxAmount + taxAmount;
                binding.taxLayout.addView(taxView);
            }
        }


        // The sum takes the discounted price, the service charge, the per-service tax total and
        // the tax-list total. String.format with the default locale may use a comma as the decimal
        // separator.
        totalAmount = totalPricePerService + totalServiceChargePerService + totalTaxPerService + totalTaxAmount;
        binding.tvFinalAmount.setText("Rs " + String.format(Locale.getDefault(), "%.2f", totalAmount));
        viewModel.totalAmount.setValue("Total : " + String.format(Locale.getDefault(), "%.2f", totalAmount) + "/- ");
    }

    public void fetchDetailsListApi() {
        // The request carries the service person id, the service ids, the address id, an empty
        // field and the NJ_GET_BOOKING_DETAILS action name.
        final GetNinjaDetailsApiCall detailsApiCall = new GetNinjaDetailsApiCall(this, ninjaId, serviceIds, selectedAddress.getAddressId(), "", "NJ_GET_BOOKING_DETAILS");
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(detailsApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                // The progress dialog is hidden before any branch, so it closes on success, on a
                // server error message and on an exception alike.
                DialogUtils.hideProgressDialog(progressDialog);
                if (e == null) {
                    if (detailsApiCall.getError() != null) {
                        System.out.print("error code " + detailsApiCall.getError());
                        DialogUtils.showAlert(CustomerCompleteBookingActivity.this, detailsApiCall.getError());

                    } else {
                        // ninjaDetails is set here and only here. callServiceBookingApi refuses to
                        // book while it is null.
                        viewModel.ninjaDetails.setValue(detailsApiCall.getNinjaModel());
                        walletBalance = detailsApiCall.getWalletBalance();
                        viewModel.setServiceList(detailsApiCall.getServiceList());
                        viewModel.walletAmount.setValue(detailsApiCall.getWalletBalance());
                        // isNewNinja is true when the returned flag equals "0".
                        viewModel.isNewNinja.setValue(detailsApiCall.getNinjaModel().getIsNew().equals("0"));
                        // Both lists are cleared before refilling, so a repeated fetch replaces
                        // rather than appends. The price update comes last because it reads them.
                        taxList.clear();
                        taxList.addAll(detailsApiCall.getTaxList());
                        couponList.clear();
                        couponList.addAll(detailsApiCall.getCouponList());
                        updatePriceDetails();

                    }
                } else {
                    DialogUtils.showAlert(CustomerCompleteBookingActivity.this, "Something went wrong");
                }
            }
        }, false);
    }


    private void bookServiceValidate() {
        // The checks run in order and show only the first failure: locality, then any payment
        // choice, then wallet-only cover.
        if (localityId == null || localityId.isEmpty()) {
            Toast.makeText(this, "Please select delivery address.", Toast.LENGTH_SHORT).show();
        } else if (!binding.radioCash.isChecked() && !binding.cbWallet.isChecked() && !binding.radioCard.isChecked()) {
            Toast.makeText(this, "Please select Payment mode.", Toast.LENGTH_SHORT).show();
        } else if (binding.cbWallet.isChecked() && totalAmount > walletBalance && !binding.radioCard.isChecked() && !binding.radioCash.isChecked()) {
            Toast.makeText(this, "Please select Payment mode to pay balance amount.", Toast.LENGTH_SHORT).show();
        } else {
            if (Utils.isNetworkAvailable(this)) {
                // Anything other than cash, including wallet alone or wallet with card, is sent as
                // the online mode.
                int paymentMode = binding.radioCash.isChecked() ? NinjaConstant.PaymentMode.CashOnDelivery.getModeId() : NinjaConstant.PaymentMode.Online.getModeId();
                // The payment gateway settings must all be non-empty even for a cash booking,
                // since this check runs before the mode is used.
                if (CCAvenueConstant.TRANS_URL.isEmpty() || CCAvenueConstant.accessCode.isEmpty() || CCAvenueConstant.redirectUrl.isEmpty() || CCAvenueConstant.cancelUrl.isEmpty()) {
                    Toast.makeText(this, getString(R.string.merchant_data_not_available), Toast.LENGTH_SHORT).show();
                    return;
                }
                callServiceBookingApi(paymentMode);
            } else {
                Toast.makeText(this, getString(R.string.alert_no_network), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void callServiceBookingApi(final int paymentMode) {
        // Joins the date and 12-hour time and reformats to 24-hour, so a time of 02:30 PM becomes
        // 14:30:00 on the same date.
        String fromDate = Utils.getDateFormatted(date + " " + fromTime, "yyyy-MM-dd hh:mm aa", "yyyy-MM-dd HH:mm:ss");
        String toDate = Utils.getDateFormatted(date + " " + toTime, "yyyy-MM-dd hh:mm aa", "yyyy-MM-dd HH:mm:ss");

        // This relies on ninjaDetails having been set by a successful details fetch, so the
        // booking is not sent without it.
        if (viewModel.ninjaDetails.getValue() == null) {
            DialogUtils.showAlert(this, "Something went wrong");
            return;
        }
        // Sends the last computed totalAmount, the tax list, the services and the coupon id ("0"
        // when none). It also sends the discount, the wallet flag, the service type number, the
        // distance from the fetched details and the per-service tax sum, each sent as a string
        // where the call expects one.
        final CustomerServiceBookingApiCall apiCall = new CustomerServiceBookingApiCall(this, fromDate, toDate, totalAmount, String.valueOf(paymentMode), taxList, viewModel.serviceList, ninjaId, selectedKinIds, selectedAddress.getAddressId(), couponId, localityId, String.valueOf(discountAmount), binding.cbWallet.isChecked(), Constants.selectedServiceType + "", viewModel.ninjaDetails.getValue().getDistance(), totalTaxPerService + "");
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(apiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (e == null) {
                    if (apiCall.getError() != null) {
                        System.out.print("error code " + apiCall.getError());
                        DialogUtils.showAlert(CustomerCompleteBookingActivity.this, apiCall.getError());
                    } else {
                        // Only an order status of "1" is handled. Any other status ends the call
                        // with no message.
                        if (apiCall.getOrderStatus().equals("1")) {
                            PlaceOrderDetailsModel bookServiceDetail = apiCall.getBookServiceDetail();
                            if (bookServiceDetail != null) {
                                // Cash bookings go straight to the order details screen. Online
                                // bookings are charged through the web screen only if the server
                                // leaves a positive amount to pay.
                                if (paymentMode == NinjaConstant.PaymentMode.CashOnDelivery.getModeId()) {
                                    startActivity(ServiceDetailsActivity.getInstance(CustomerCompleteBookingActivity.this, 1, bookServiceDetail.getOrderId()));
                                    finish();
                                } else {
                                    try {
                                        float payableAmount = Float.parseFloat(bookServiceDetail.getAmount());
                                        if (payableAmount > 0f) {
                                            callSeamlessWeb(bookServiceDetail);
                                        } else {
                                            startActivity(ServiceDetailsActivity.getInstance(CustomerCompleteBookingActivity.this, 1, bookServiceDetail.getOrderId()));
                                        }
                                        Log.d("PayableAmount", payableAmount + "");

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    // finish runs after the try block, so the screen closes even
                                    // when the amount fails to parse and no next screen was
                                    // started.
                                    finish();
                                }
                            } else {
                                Toast.makeText(CustomerCompleteBookingActivity.this, "Order Id Not Found", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                } else {
                    DialogUtils.showAlert(CustomerCompleteBookingActivity.this, "Something went wrong");
                }
            }
        }, false);
    }

    private void callSeamlessWeb(PlaceOrderDetailsModel placeOrderDetailsModel) {
        // Passes the order id and amount from the booking response, together with the gateway keys
        // and URLs, to the web payment screen. It also passes billing details from the chosen
        // address and the stored email.
        Intent webIntent = new Intent(this, NonSeamlessWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Constants.CALLER_KEY, Constants.CALLER.NINJA.getType());
        bundle.putString("order_id", placeOrderDetailsModel.getOrderId());

        bundle.putString("amount", placeOrderDetailsModel.getAmount());
        bundle.putString("access_code", CCAvenueConstant.accessCode);
        bundle.putString("working_key", CCAvenueConstant.workingKey);
        bundle.putString("merchant_id", "YOUR_MERCHANT_ID");
        bundle.putString("redirect_url", CCAvenueConstant.redirectUrl);
        bundle.putString("cancel_url", CCAvenueConstant.cancelUrl);
        bundle.putString("currency", "INR");
        bundle.putString("language", "EN");
        bundle.putString("billing_name", selectedAddress.getName());
        bundle.putString("billing_address", selectedAddress.getAddress());
        bundle.putString("billing_city", selectedAddress.getCity());
        bundle.putString("billing_country", "India");
        bundle.putString("billing_email", emailId);
        bundle.putString("billing_state", selectedAddress.getState());
        bundle.putString("billing_tel", selectedAddress.getContactNo());
        bundle.putString("billing_zip", selectedAddress.getPinCode());
        // merchant_param1 and CALLER_KEY both tag the payment as coming from this service flow.
        bundle.putString("merchant_param1", "NINJA");

        webIntent.putExtras(bundle);
        startActivity(webIntent);
    }

    /**
     * Coupon state. couponId "0" means no coupon is chosen, which the service-removal path checks
     * before revalidating. discountAmount is only ever set from a validation response.
     */
    private String couponId = "0";
    private String couponCode = "";
    private String couponDiscountPercentage = "";
    private float discountAmount = 0f;
    private boolean isCouponValid = false;
    private CouponModel selectedCouponModel = null;

    /**
     * A null coupon is ignored. Prices are not recomputed here, so the screen changes only when
     * the validation response arrives.
     */
    public void setSelectedCoupon(CouponModel selectReplacementModel) {
        selectedCouponModel = selectReplacementModel;
        if (selectedCouponModel != null) {
            Log.d("CouponID", selectedCouponModel.getCouponId());
            // The coupon is flagged valid at once; the validation call then sets the discount
            // amount, or clears the coupon when it fails.
            couponId = selectedCouponModel.getCouponId() + "";
            couponCode = selectedCouponModel.getCouponCode() + "";
            couponDiscountPercentage = selectedCouponModel.getDiscountPercentage() + "";
            isCouponValid = true;
            couponValidateApiCall(couponId);
        }
    }

    /**
     * Drops the coupon and recomputes the prices without a discount.
     */
    private void removeCoupon() {
        // The code and percentage are left as they were. Clearing the valid flag alone is enough
        // to hide the discount row in updatePriceDetails.
        isCouponValid = false;
        couponId = "0";
        discountAmount = 0f;
        updatePriceDetails();
    }

    /**
     * The parameter shadows the couponId field, which is why the failure branch writes the field
     * through the outer instance.
     */
    private void couponValidateApiCall(String couponId) {
        Log.d("ShoppingBag", "WithoutDiscountAmount " + withoutDiscountTotalMrp);

        // The coupon is checked against the undiscounted price sum, so updatePriceDetails must
        // have run on the current services first.
        final CouponValidateApiCall couponValidateApiCall = new CouponValidateApiCall(CustomerCompleteBookingActivity.this, couponId, withoutDiscountTotalMrp + "");
        // Uses its own progress dialog rather than the shared field, so it does not interfere with
        // the details or booking dialogs.
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(CustomerCompleteBookingActivity.this);
        progressDialog.show();
        HttpRequestHandler.getInstance(CustomerCompleteBookingActivity.this).executeRequest(couponValidateApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception e) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (e == null) {
                    // On an error message or an exception, the coupon is cleared and the prices
                    // are recomputed without a discount.
                    if (couponValidateApiCall.getError() != null) {
                        System.out.print("error code " + couponValidateApiCall.getError());
                        removeCoupon();
                        DialogUtils.showAlert(CustomerCompleteBookingActivity.this, couponValidateApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {
                        if (couponValidateApiCall.getStatus().equals("success")) {
                            try {
                                // If the amount does not parse, discountAmount and the valid flag
                                // keep their previous values.
                                discountAmount = Float.parseFloat(couponValidateApiCall.getDiscountAmount());
                                isCouponValid = true;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            // A non-success status clears all coupon fields, including the code
                            // and percentage, and shows the server message.
                            discountAmount = 0f;
                            isCouponValid = false;
                            selectedCouponModel = null;
                            couponCode = "";
                            CustomerCompleteBookingActivity.this.couponId = "0";
                            couponDiscountPercentage = "";
                            Toast.makeText(CustomerCompleteBookingActivity.this, "" + couponValidateApiCall.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        updatePriceDetails();
                    }
                } else {
                    // On an exception the coupon is dropped before the error is shown, so the
                    // total never keeps an unconfirmed discount.
                    removeCoupon();
                    Utils.handleError(e, CustomerCompleteBookingActivity.this, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    e.printStackTrace();
                }
            }
        }, false);

    }
}
