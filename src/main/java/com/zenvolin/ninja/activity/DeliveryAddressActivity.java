/*
 * Runs the delivery step of checkout and also serves as a plain address book, switched by the
 * "Caller" extra read from the launching intent. It fetches the user's addresses and wallet
 * balance for the current locality, narrows the delivery time slots to those every cart product
 * offers, and checks that an address, a slot and a payment mode are chosen before sending the
 * place-order request. A successful order leads either to the confirmation screen or to the
 * card-payment web view. A rejected order stores the server's per-variant stock so that
 * onEditClick can correct the shared cart and return to the shopping bag. The locality and cart
 * contents are read from static CartUtils state that other screens also change.
 */
package com.zenvolin.ninja.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.BaseActivity;
import com.zenvolin.ccavenuepayment.NonSeamlessWebViewActivity;
import com.zenvolin.ccavenuepayment.utility.CCAvenueConstant;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetDeliveryAddressApiCall;
import com.zenvolin.network.apicall.GetPlaceOrderDetailsApiCall;
import com.zenvolin.network.apicall.RemoveApiCall;
import com.zenvolin.ninja.adapter.DeliveryAddressRecyclerAdapter;
import com.zenvolin.ninja.fragment.AddAddressDialogFragment;
import com.zenvolin.ninja.fragment.DeliveryTimeDialog;
import com.zenvolin.ninja.fragment.OrderEditDialog;
import com.zenvolin.ninja.interfaces.OnAddressClickListener;
import com.zenvolin.ninja.interfaces.OnOrderEditListener;
import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.ninja.models.ChangeVariantCount;
import com.zenvolin.ninja.models.CouponModel;
import com.zenvolin.ninja.models.PlaceOrderDetailsModel;
import com.zenvolin.ninja.models.ProductModel;
import com.zenvolin.ninja.models.TaxModel;
import com.zenvolin.ninja.models.TimeSlotModel;
import com.zenvolin.ninja.utils.CartUtils;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.ninja.utils.NinjaUtils;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Listens for its own clicks, address row actions, results from the add-address dialog and the
 * edit choice from the order-rejected dialog; setDeliveryTimeSlot is public so that slot choices
 * can be passed back in from outside.
 */
public class DeliveryAddressActivity extends BaseActivity implements View.OnClickListener, OnAddressClickListener, AddAddressDialogFragment.OnAddressAddListener, OnOrderEditListener {

    private Toolbar mToolbar;
    private RecyclerView addressRecyclerView;
    private DeliveryAddressRecyclerAdapter adapter;
    private ArrayList<AddressModel> addressList;
    private RelativeLayout rlProceedPay;
    private LinearLayout selectDeliveryTimeLayout;
    /**
     * Cash on delivery and online are kept mutually exclusive by their click listeners, while the
     * wallet may be combined with either one.
     */
    private CheckBox cbCashOnDelivery, cbWallet, cbOnline;
    private TextView tvTimeSlot;
    /**
     * Sorted intersection of the cart products' delivery slots; selectedTimeSlotPosition indexes
     * this list, so its order must not change once a slot has been chosen.
     */
    private ArrayList<TimeSlotModel> timeSlotList;
    /**
     * Scratch set used only while building timeSlotList, and emptied straight afterwards.
     */
    private Set<TimeSlotModel> timeSlotSet;
    /**
     * -1 means no slot has been chosen yet; placeOrderValidate refuses to place the order in that
     * state.
     */
    private int selectedTimeSlotPosition = -1;
    private String emailId, couponId, discountAmount, localityId, couponPercentage, couponCode;
    /**
     * walletBalance stays 0 until the address request returns; both values drive the wallet
     * checkbox and the payment-mode checks.
     */
    private float totalAmount = 0, walletBalance = 0;
    private ArrayList<TaxModel> taxList;
    private ArrayList<CouponModel> couponList;
    private List<ProductModel> cartList;
    /**
     * Address the order will ship to and whose details fill the billing fields of the payment
     * screen; it is reset every time the address list is replaced.
     */
    private AddressModel selectedAddressModel;
    private TextView tvAddAddress;
    /**
     * 1 selects the checkout mode; any other value gives the address-book mode, with the payment
     * section hidden and no address chosen automatically.
     */
    private int callerType = 1;
    /**
     * Filled only when the server rejects an order, and read later by onEditClick.
     */
    private ArrayList<ChangeVariantCount> changeVariantList;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_delivery_address);
        setToolBar();
        getDataFromBundle();
        setAddressRecyclerAdapter(-1);
        // In checkout mode the request is filtered by locality and a default address is picked;
        // the other branch also changes the heading and hides the payment section.
        if (callerType == 1) {
            getDeliveryAddressApiCall();
        } else {
            // The list is emptied before the size check, so in this branch the fetch is always
            // made.
            addressList.clear();
            addressList.clear();
            if (addressList.size() == 0) {
                getDeliveryAddressApiCall();
            } else {
                adapter.notifyDataSetChanged();
            }
            findViewById(R.id.pay_ll).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_choose_delivery)).setText(getString(R.string.delivery_address));
        }
    }

    private void getDataFromBundle() {
        // A missing "Caller" extra gives 0, which overrides the field's initial value of 1 and so
        // opens the address-book mode.
        callerType = getIntent().getIntExtra("Caller", 0);
        // Any of these extras may be absent, which leaves the list or string null; the values are
        // passed on unchanged to the order request and to ShoppingBagActivity.
        taxList = getIntent().getParcelableArrayListExtra("taxList");
        totalAmount = getIntent().getFloatExtra("total_amount", 0f);
        couponId = getIntent().getStringExtra("COUPON_ID");
        couponCode = getIntent().getStringExtra("COUPON_CODE");
        couponPercentage = getIntent().getStringExtra("COUPON_PERCENTAGE");
        discountAmount = getIntent().getStringExtra("DISCOUNT_AMOUNT");
        couponList = getIntent().getParcelableArrayListExtra("coupon_list");

        Log.i("DeliveryAddressActivity", "CouponId=>" + couponId + " ,discountAmount=>" + discountAmount);
    }

    /**
     * The extra keys written here must match the keys that getDataFromBundle reads back; the
     * coupon and tax values are only passed through to the order request and back to the shopping
     * bag.
     */
    public static Intent getInstance(Context context, float totalAmount, ArrayList<TaxModel> list, int caller,
                                     String couponId, String discountAmount, ArrayList<CouponModel> couponList, String couponCode, String couponPercentage) {

        Intent intent = new Intent(context, DeliveryAddressActivity.class);
        intent.putExtra("total_amount", totalAmount);
        intent.putParcelableArrayListExtra("taxList", list);
        intent.putParcelableArrayListExtra("coupon_list", couponList);
        intent.putExtra("COUPON_ID", couponId);
        intent.putExtra("COUPON_CODE", couponCode);
        intent.putExtra("COUPON_PERCENTAGE", couponPercentage);
        intent.putExtra("DISCOUNT_AMOUNT", discountAmount);
        intent.putExtra("Caller", caller);
        return intent;

    }

    @Override
    public void initUI() {
        addressRecyclerView = findViewById(R.id.delivey_address_recycler_view);
        rlProceedPay = findViewById(R.id.rl_proceed_pay);
        tvAddAddress = findViewById(R.id.tv_add_address);
        selectDeliveryTimeLayout = findViewById(R.id.select_delivery_time_layout);
        cbCashOnDelivery = findViewById(R.id.cb_cash_on_delivery);
        cbWallet = findViewById(R.id.cb_wallet);
        cbOnline = findViewById(R.id.cb_online);
        tvTimeSlot = findViewById(R.id.tv_time_slot);
        // Shows "(0)" as a placeholder after the wallet label; getDeliveryAddressApiCall replaces
        // this text with the real balance.
        cbWallet.setText(cbWallet.getText().toString()+"(0)");
    }

    @Override
    public void initialiseListener() {

        // Also creates addressList, which setAddressRecyclerAdapter in onCreate hands to the
        // adapter, so this method has to run before that call.
        emailId = SharedPreference.getStringPreference(this, "email_id");
        addressList = new ArrayList<>();
        timeSlotList = new ArrayList<>();
        cartList = new ArrayList<>();
        // TreeSet and Collections.sort both depend on TimeSlotModel's natural ordering.
        timeSlotSet = new TreeSet<>();
        cartList = new ArrayList<>(CartUtils.cartHashMap.values());
        // The first product's slots seed the intersection, and each cart product's slots then
        // narrow it. The address book (caller 2) may open with an empty cart: no slots then.
        Set<TimeSlotModel> timeSlotSet1 = new TreeSet<>(cartList.isEmpty() ? new ArrayList<TimeSlotModel>()
                : cartList.get(0).getDeliverySlotModels());
        // Gathers one slot list per cart product so that the loop below can intersect them.
        List<List<? extends TimeSlotModel>> slotList = new ArrayList<>();
        for (ProductModel productModel : cartList) {
            slotList.add(productModel.getDeliverySlotModels());
        }

        // Keep only the delivery slots that every product in the cart offers.
        for (List<? extends TimeSlotModel> timeSlotModels : slotList) {
            // The HashSet lookup compares slots with equals and hashCode, so two products share a
            // slot only when their slot models are equal. For example, {A,B,C} narrowed by {B,C,D}
            // leaves {B,C}.
            timeSlotSet1.retainAll(new HashSet<>(timeSlotModels));
        }
        // The surviving slots are copied into timeSlotList and sorted, which fixes the positions
        // the time dialog shows and later returns.
        timeSlotSet.addAll(timeSlotSet1);
        timeSlotSet1.clear();
        timeSlotList.addAll(timeSlotSet);
        Collections.sort(timeSlotList);
        timeSlotSet.clear();
        rlProceedPay.setOnClickListener(this);
        tvAddAddress.setOnClickListener(this);
        selectDeliveryTimeLayout.setOnClickListener(this);

        // When the wallet covers the whole total (balance 500 against a total of 300), online and
        // cash on delivery are unchecked and disabled. With a balance of 100 they stay enabled,
        // and placeOrderValidate then asks for a second mode to pay the rest.
        cbWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (cbWallet.isChecked()) {
                    // Both values are compared as floats; when they are equal, the wallet alone
                    // counts as enough.
                    if (walletBalance >= totalAmount) {
                        cbOnline.setChecked(false);
                        cbCashOnDelivery.setChecked(false);
                        cbOnline.setEnabled(false);
                        cbCashOnDelivery.setEnabled(false);
                    }
                    ((TextView) findViewById(R.id.tv_proceed_pay)).setText(getString(R.string.place_order));
                } else {
                    // Unchecking the wallet enables the other two modes again; the button goes
                    // back to "proceed to pay" only when none of the three boxes is checked.
                    cbOnline.setEnabled(true);
                    cbCashOnDelivery.setEnabled(true);
                    if (!cbCashOnDelivery.isChecked() && !cbOnline.isChecked()) {
                        ((TextView) findViewById(R.id.tv_proceed_pay)).setText(getString(R.string.str_proceed_to_pay));
                    }
                }
            }
        });

        cbCashOnDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checking or unchecking cash on delivery always clears online, so the two are
                // never both checked.
                if (cbOnline.isChecked()) {
                    cbOnline.setChecked(false);
                }

                if (cbCashOnDelivery.isChecked()) {
                    ((TextView) findViewById(R.id.tv_proceed_pay)).setText(getString(R.string.place_order));
                } else {
                    if (!cbOnline.isChecked() && !cbWallet.isChecked()) {
                        ((TextView) findViewById(R.id.tv_proceed_pay)).setText(getString(R.string.str_proceed_to_pay));
                    }
                }
            }
        });

        cbOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mirrors the cash-on-delivery listener: online and cash on delivery are never
                // both checked.
                if (cbCashOnDelivery.isChecked()) {
                    cbCashOnDelivery.setChecked(false);
                }

                if (cbOnline.isChecked()) {
                    ((TextView) findViewById(R.id.tv_proceed_pay)).setText(getString(R.string.place_order));
                } else {
                    if (!cbCashOnDelivery.isChecked() && !cbWallet.isChecked()) {
                        ((TextView) findViewById(R.id.tv_proceed_pay)).setText(getString(R.string.str_proceed_to_pay));
                    }
                }
            }
        });
    }

    @Override
    public void setData() {
        // Takes the locality shared through CartUtils; onRestart reads it again and
        // onActivityResult overwrites it with the newly chosen one.
        localityId = CartUtils.localityId;
    }

    /**
     * Builds a new adapter on addressList, so later changes go through notifyDataSetChanged.
     * defaultPosi marks the preselected row, with -1 meaning none.
     */
    private void setAddressRecyclerAdapter(int defaultPosi) {
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeliveryAddressRecyclerAdapter(this, addressList, this,defaultPosi, callerType);
        addressRecyclerView.setAdapter(adapter);
    }

    private void setToolBar() {
        mToolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.delivery_address));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View view) {

        // The payment checkbox listeners are set up separately in initialiseListener; this switch
        // handles only the three views registered with this activity as listener.
        switch (view.getId()) {

            case R.id.rl_proceed_pay:
                placeOrderValidate();
                break;

            case R.id.select_delivery_time_layout:
                DeliveryTimeDialog.getInstance(timeSlotList, selectedTimeSlotPosition)
                        .show(getSupportFragmentManager(), "Select Delivery Time");
                break;
            // An address can be added only after a locality is chosen. A null, empty or "0"
            // locality sends the user to city selection instead, and the result comes back in
            // onActivityResult.
            case R.id.tv_add_address:
                if (localityId == null || localityId.isEmpty() || localityId.equals("0")) {
                    DialogUtils.showAlertNoCancel(this, "Message", getString(R.string.select_locality), "Ok", new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = SelectCityActivity.getInstance(DeliveryAddressActivity.this, "Change");
                            startActivityForResult(intent, NinjaConstant.CHANGE_LOCATION_REQUEST_CODE);
                        }
                    });
                    return;
                }
                showAddAddressDialog(null, false);
                break;
        }
    }

    /**
     * The checks run in a fixed order and each failure shows one toast: address, slot, any payment
     * mode, enough funds when the wallet is used, then network.
     */
    private void placeOrderValidate() {
        if (selectedAddressModel == null) {
            Toast.makeText(this, "Please select delivery address.", Toast.LENGTH_SHORT).show();
        } else if (selectedTimeSlotPosition == -1) {
            Toast.makeText(this, "Please select delivery time slot.", Toast.LENGTH_SHORT).show();
        } else if (!cbOnline.isChecked() && !cbWallet.isChecked() && !cbCashOnDelivery.isChecked() ) {
            Toast.makeText(this, "Please select Payment mode.", Toast.LENGTH_SHORT).show();

        }else if(cbWallet.isChecked() && ((totalAmount > walletBalance)
                && !( cbOnline.isChecked() || cbCashOnDelivery.isChecked()))){
            Toast.makeText(this, "Please select Payment mode to pay balance amount.", Toast.LENGTH_SHORT).show();

        }
        else if (Utils.isNetworkAvailable(this)) {
            // Anything other than cash on delivery, including wallet-only, is sent as the online
            // mode; wallet use is passed separately as the checkbox state.
            int paymentMode = 0;
            if (cbCashOnDelivery.isChecked()) {
                paymentMode = NinjaConstant.PaymentMode.CashOnDelivery.getModeId();
            } else {
                paymentMode = NinjaConstant.PaymentMode.Online.getModeId();
            }
            // The order is not sent for any payment mode when a merchant setting is empty;
            // callPlaceOrderApi checks the same values again before opening the payment page.
            if (CCAvenueConstant.TRANS_URL.isEmpty() || CCAvenueConstant.accessCode.isEmpty() ||
                    CCAvenueConstant.redirectUrl.isEmpty() || CCAvenueConstant.cancelUrl.isEmpty()) {
                Toast.makeText(this, getString(R.string.merchant_data_not_available), Toast.LENGTH_SHORT).show();
            } else {
                // The chosen slot's id and date are read from timeSlotList at the stored position,
                // which relies on that list's order staying the same.
                callPlaceOrderApi(selectedAddressModel.getAddressId(), paymentMode + "", timeSlotList.get(selectedTimeSlotPosition).getSlotId()
                , timeSlotList.get(selectedTimeSlotPosition).getDate());
            }


        } else {
            Toast.makeText(this, getString(R.string.alert_no_network), Toast.LENGTH_SHORT).show();
        }

    }


    private void showAddAddressDialog(AddressModel model, boolean isEditAddress) {

        // Passes whether the address list is empty as a flag, along with the model to edit (null
        // when adding a new address).
        AddAddressDialogFragment.getInstance(model, isEditAddress, addressList.size() == 0, "DeliverAddress").show(getSupportFragmentManager(), "Add New Address");

    }


    /**
     * slotPosition must be a valid index into timeSlotList. The label is built as from time, to
     * time, then the formatted date, each pair separated by two spaces.
     */
    public void setDeliveryTimeSlot(int slotPosition) {
        selectedTimeSlotPosition = slotPosition;
        tvTimeSlot.setText(String.format("%s  %s", timeSlotList.get(slotPosition).getFromTime(),
                String.format("%s  %s", timeSlotList.get(slotPosition).getToTime(),
                        NinjaUtils.getDateFromDate(timeSlotList.get(slotPosition).getDate()))));
    }

    @Override
    public void onAddressSelected(int position) {
        // position is taken as an index into addressList as it stands now, so it must match the
        // adapter's rows.
        selectedAddressModel = addressList.get(position);
    }

    @Override
    public void onAddressEdit(int position) {
        showAddAddressDialog(addressList.get(position), true);
    }

    @Override
    public void onAddressRemove(String addressId) {
        removeDeliveryAddressApiCall(addressId);
    }

    @Override
    public void onAdded(ArrayList<AddressModel> list) {
        Utils.hideSoftKeyboard(this);
        resetAddressList(list);
    }

    /**
     * Replaces the whole list with the server's copy, so the selection is worked out again each
     * time; in the address-book mode nothing is selected and defaultPosi stays -1.
     */
    private void resetAddressList(ArrayList<AddressModel> list) {
        addressList.clear();
        addressList.addAll(list);
        int defaultPosi = -1;
        if(callerType == 1) {
            selectedAddressModel = null;

            // The loop does not stop at the first match, so the last address flagged "1" wins;
            // flags of "0","1","1" select index 2.
            for (int i = 0; i < addressList.size(); i++) {
                if (addressList.get(i).getIsDefault().equals("1")) {
                    selectedAddressModel = addressList.get(i);
                    defaultPosi = i;
                }
            }

            // With no address flagged as default, the first one is chosen; an empty list leaves
            // the selection null and the position at -1.
            if ((addressList.size() > 0) && (selectedAddressModel == null)) {
                selectedAddressModel = addressList.get(0);
                defaultPosi = 0;
            }
        }
        // The adapter's highlighted row is updated before notifyDataSetChanged so that the redraw
        // shows the new selection.
        adapter.setDefaultPosi(defaultPosi);

        // tv_no_data is shown only when the list is empty.
        if (addressList.size() > 0) {
            findViewById(R.id.tv_no_data).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
    }

    private void removeDeliveryAddressApiCall(String addressId) {
        // The request returns the updated address list, which is passed to resetAddressList, so
        // the current selection may move to another address.
        final RemoveApiCall removeAddressApiCall = new RemoveApiCall(this, addressId, 0);

        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        // The callback hides the progress dialog first; an API-level error and a transport
        // exception are reported separately, and in either case the list is left unchanged.
        HttpRequestHandler.getInstance(this).executeRequest(removeAddressApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception ex) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (ex == null) {
                    if (removeAddressApiCall.getError() != null) {
                        System.out.print("error code " + removeAddressApiCall.getError());
                        DialogUtils.showAlert(DeliveryAddressActivity.this, removeAddressApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                    } else {
                        Toast.makeText(DeliveryAddressActivity.this, "Address has removed", Toast.LENGTH_SHORT).show();
                        resetAddressList(removeAddressApiCall.getValue());
                    }
                } else {
                    Utils.handleError(ex, DeliveryAddressActivity.this, new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    ex.printStackTrace();
                }
            }
        }, false);
    }

    private void callPlaceOrderApi(String deliveryAddress, String paymentMode, String slotId, String slotDate) {
        // Sends the float total, tax list, coupon id, discount, locality and the wallet flag
        // together with the chosen address, payment mode and slot.
        final GetPlaceOrderDetailsApiCall getPlaceOrderDetailsApiCall = new GetPlaceOrderDetailsApiCall(this, deliveryAddress, slotId
                , paymentMode, slotDate, totalAmount, taxList, couponId, discountAmount, localityId, cbWallet.isChecked());

        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(getPlaceOrderDetailsApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception ex) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (ex == null) {
                    if (getPlaceOrderDetailsApiCall.getError() != null) {
                        System.out.print("error code " + getPlaceOrderDetailsApiCall.getError());
                        DialogUtils.showAlert(DeliveryAddressActivity.this, getPlaceOrderDetailsApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {
                        // An order status other than "1" is treated as a rejection: the server's
                        // message is shown in OrderEditDialog and the per-variant stock is kept
                        // for onEditClick.
                        if(getPlaceOrderDetailsApiCall.getOrderStatus().equals("1")) {
                            PlaceOrderDetailsModel model = getPlaceOrderDetailsApiCall.getValue();
                            if (model != null) {
                                // paymentMode is the string built in placeOrderValidate, so it is
                                // compared as the mode id plus an empty string.
                                if (paymentMode.equals(NinjaConstant.PaymentMode.CashOnDelivery.getModeId() + "")) {
                                    // With the wallet in use, the confirmation shows the server's
                                    // amount for the order; without it, it shows the local total.
                                    if(cbWallet.isChecked()){
                                        callOrderConfirmationActivity(model.getOrderId(), NinjaConstant.OrderStatus.COD.getId(), model.getAmount()+"");
                                    }else{
                                        callOrderConfirmationActivity(model.getOrderId(), NinjaConstant.OrderStatus.COD.getId(), totalAmount+"");
                                    }
                                    CartUtils.clearCart(DeliveryAddressActivity.this);
                                } else {
                                    if (CCAvenueConstant.TRANS_URL.isEmpty() || CCAvenueConstant.accessCode.isEmpty() ||
                                            CCAvenueConstant.redirectUrl.isEmpty() || CCAvenueConstant.cancelUrl.isEmpty()) {
                                        Toast.makeText(DeliveryAddressActivity.this, getString(R.string.merchant_data_not_available), Toast.LENGTH_SHORT).show();
                                    } else {
                                        try {
                                            // A value that cannot be parsed throws, and the
                                            // exception is only printed; the finish() below still
                                            // closes this screen.
                                            float payableAmount = Float.parseFloat(model.getAmount());
                                            // A positive amount still has to be paid by card. Zero
                                            // or less means the wallet covered it all, so the
                                            // order is confirmed with the wallet status and the
                                            // cart is emptied here.
                                            if (payableAmount > 0) {
                                                callSeamlessWeb(model);
                                            }else{
                                               // The amount is passed as an empty string for a
                                               // wallet-paid order; callOrderConfirmationActivity
                                               // adds another empty string to it.
                                               callOrderConfirmationActivity(model.getOrderId(), NinjaConstant.OrderStatus.PAY_WALLET.getId(), "");
                                               CartUtils.clearCart(DeliveryAddressActivity.this);
                                            }
                                            Log.d("PayableAmount", payableAmount + "");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // Runs after every branch where the model is present, including
                                // the merchant-data toast and the payment web view.
                                finish();
                            } else {
                                Toast.makeText(DeliveryAddressActivity.this, "Order Id Not Found", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            OrderEditDialog.getInstance(getPlaceOrderDetailsApiCall.getOrderFailedMessage()).show(getSupportFragmentManager(), "Message");
                            // The dialog is shown first; the list is stored just after and stays
                            // in place until onEditClick reads it.
                            changeVariantList = getPlaceOrderDetailsApiCall.getVariantList();
                        }

                    }
                } else {
                    Utils.handleError(ex, DeliveryAddressActivity.this, new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    ex.printStackTrace();
                }
            }
        }, false);

    }

    /**
     * Passes the amount, order id and status as string extras and closes this screen, so Back does
     * not return to checkout.
     */
    private void callOrderConfirmationActivity(String orderId, String statusId, String amount) {
        Intent intent = new Intent(DeliveryAddressActivity.this, OrderConfirmationActivity.class);
        intent.putExtra(Constants.CALLER_KEY, Constants.CALLER.ORDER.getType());
        intent.putExtra("total_amount", amount + "");
        intent.putExtra("order_id", orderId);
        intent.putExtra("StatusId", statusId);
        startActivity(intent);
        finish();
    }

    /**
     * Starts the payment web view with the order's amount and the merchant settings; the billing
     * fields come from selectedAddressModel, which placeOrderValidate has already checked is
     * non-null.
     */
    private void callSeamlessWeb(PlaceOrderDetailsModel model) {
        Intent intent = new Intent(DeliveryAddressActivity.this, NonSeamlessWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Constants.CALLER_KEY, Constants.CALLER.ORDER.getType());
        bundle.putString("order_id", model.getOrderId());
        bundle.putString("amount", model.getAmount());
        bundle.putString("access_code", CCAvenueConstant.accessCode);
        bundle.putString("working_key", CCAvenueConstant.workingKey);
        bundle.putString("merchant_id", "YOUR_MERCHANT_ID");
        bundle.putString("redirect_url", CCAvenueConstant.redirectUrl);
        bundle.putString("cancel_url", CCAvenueConstant.cancelUrl);
        bundle.putString("currency", "INR");

        bundle.putString("language", "EN");

        // Billing name, address, city, state, phone and pin code are all taken from the chosen
        // delivery address, while currency and country are fixed values.
        bundle.putString("billing_name", selectedAddressModel.getName());
        bundle.putString("billing_address", selectedAddressModel.getAddress());
        bundle.putString("billing_city", selectedAddressModel.getCity());
        bundle.putString("billing_country", "India");
        // emailId is read from shared preferences in initialiseListener.
        bundle.putString("billing_email", emailId);
        bundle.putString("billing_state", selectedAddressModel.getState());
        bundle.putString("billing_tel", selectedAddressModel.getContactNo());
        bundle.putString("billing_zip", selectedAddressModel.getPinCode());
        bundle.putString("merchant_param1", "");

        intent.putExtras(bundle);
        startActivity(intent);
    }


    private void getDeliveryAddressApiCall() {
        // Checkout mode filters by the current locality; the address-book mode sends "0" in its
        // place.
        final GetDeliveryAddressApiCall mGetDeliveryAddressApiCall = new GetDeliveryAddressApiCall(this, (callerType == 1) ? localityId: "0");

        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(mGetDeliveryAddressApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception ex) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (ex == null) {
                    if (mGetDeliveryAddressApiCall.getError() != null) {
                        System.out.print("error code " + mGetDeliveryAddressApiCall.getError());
                        DialogUtils.showAlert(DeliveryAddressActivity.this, mGetDeliveryAddressApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {
                        resetAddressList(mGetDeliveryAddressApiCall.getValue());

                        // The balance arrives with the address response, so before this the wallet
                        // checks compare against 0.
                        walletBalance = mGetDeliveryAddressApiCall.getWalletBalance();
                        cbWallet.setText(getString(R.string.str_pay_by_wallet)+"(" + walletBalance + ")");
                        // The checkbox is made visible only for a positive balance, and nothing
                        // here hides it again, so a zero balance leaves its visibility as set in
                        // the layout.
                        if(walletBalance > 0){
                            cbWallet.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    Utils.handleError(ex, DeliveryAddressActivity.this, new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    ex.printStackTrace();
                }
            }
        }, false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from city selection is handled. The new locality replaces the
        // field, and the addresses are fetched again for it.
        if(requestCode == NinjaConstant.CHANGE_LOCATION_REQUEST_CODE && resultCode == RESULT_OK) {
            localityId = data.getStringExtra("locality_id");
            getDeliveryAddressApiCall();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reads the shared locality again when the activity comes back into view, so a change made
        // on another screen is used by the next request.
        localityId = CartUtils.localityId;
    }

    @Override
    public void onEditClick() {
        // Each rejected variant still in the cart is updated: a count above zero replaces the
        // quantity, and zero removes the line and lowers cartCounter. A count of 2 against 5 in
        // the cart sets it to 2, and a count of 0 takes the line out.
        if(changeVariantList != null) {
            for (int i = 0; i < changeVariantList.size(); i++) {
                // Variants that are no longer in the cart are skipped, so cartCounter changes only
                // for lines that are actually removed.
                if(CartUtils.cartHashMap.containsKey(changeVariantList.get(i).getVariantId())) {
                    if (changeVariantList.get(i).getAvailableCount() > 0) {
                        ProductModel productModel = CartUtils.cartHashMap.get(changeVariantList.get(i).getVariantId());
                        productModel.setCount(changeVariantList.get(i).getAvailableCount());
                        CartUtils.cartHashMap.put(changeVariantList.get(i).getVariantId(), productModel);
                    } else {
                        CartUtils.cartHashMap.remove(changeVariantList.get(i).getVariantId());
                        CartUtils.cartCounter--;
                    }
                }
            }
        }

        // Saves the corrected cart before leaving so that the shopping bag and later sessions see
        // the same quantities.
        SharedPreference.saveCartList(this, CartUtils.cartHashMap);
        // Passes the tax, coupon list and coupon details received from the caller back to the
        // shopping bag, and closes this screen so checkout starts again from there.
        startActivity(ShoppingBagActivity.getInstance(this, taxList, couponList, "1", couponId, couponCode, couponPercentage));
        finish();
    }
}
