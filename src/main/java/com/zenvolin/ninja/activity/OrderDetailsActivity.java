/*
 * Shows one order fetched from the server by the id in the "ORDER_ID" intent extra: its status,
 * dates, items, delivery address and a price breakdown with discount, taxes and wallet deduction.
 * The user can cancel a pending or approved order, or pay the remaining amount through
 * NonSeamlessWebViewActivity. onCreate reads the id, sets up the toolbar and starts the details
 * request. The response callback stores the model and paymentMode, then setOrderDetailsData fills
 * every view. updatePriceDetails computes totalAmount, which decides whether pay-now appears and
 * is the amount sent to the payment screen.
 */
package com.zenvolin.ninja.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.BaseActivity;
import com.zenvolin.ccavenuepayment.NonSeamlessWebViewActivity;
import com.zenvolin.ccavenuepayment.utility.CCAvenueConstant;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.CancelOrderApiCall;
import com.zenvolin.network.apicall.OrderDetailsApiCall;
import com.zenvolin.ninja.adapter.ShoppingBagAdapter;
import com.zenvolin.ninja.models.AddressModel;
import com.zenvolin.ninja.models.OrderDetailsModel;
import com.zenvolin.ninja.models.ProductModel;
import com.zenvolin.ninja.models.TaxModel;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.ninja.utils.NinjaUtils;
import com.zenvolin.util.Constants;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

/**
 * Screen state is shared across callbacks: orderDetailsModel and paymentMode are set only once the
 * details response arrives, so cancel and pay-now read values from the last successful load.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Handed to ShoppingBagAdapter as its mode argument so the product list is built for the
     * order-details case.
     */
    public static final int ORDER_DETAIL = 2;

    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private RecyclerView rvProductsRecyclerView;
    private ShoppingBagAdapter shoppingBagAdapter;
    private TextView tvOrderId, tvOrderStatus, tvCreatedTime, tvDeliveredTime, tvDeliveredBy, tvTotalItem, tvAddressName, tvAddressType,
            tvAddress, tvContactNo;
    private LinearLayout taxLayout;
    private TextView tvTotalAmountPayable;
    private TextView tvTotalMrp;
    private OrderDetailsModel orderDetailsModel;
    private TextView tvPaymentMode;
    /**
     * Starts as the sum of selling price times count over all products, then has the coupon
     * discount subtracted; percentage taxes are computed on this reduced value.
     */
    private float itemTotalMrp = 0;
    /**
     * Items-after-discount plus taxes, minus any wallet payment; this is both the displayed
     * payable amount and the amount passed to the payment screen.
     */
    private float totalAmount = 0;
    private TextView tvPaybyTitle;
    private TextView tvCancelOrder;
    private RelativeLayout payNowLayout;
    /**
     * Read from shared preferences in initialiseListener and used only as the billing email for
     * online payment.
     */
    private String emailId;
    private String orderId;
    /**
     * Copied from the loaded order so that the cancel request can send it along with the order id.
     */
    private String paymentMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        getDataFromBundle();
        setToolBar();
        callOrderDetailsApi(orderId);
    }

    @Override
    public void setData() {

    }

    /**
     * Returns null into orderId when the extra is absent; the title then reads "Order: null" and
     * the request is sent with a null id.
     */
    private void getDataFromBundle() {
        orderId = getIntent().getStringExtra("ORDER_ID");
    }

    /**
     * setToolBar writes to toolbarTitle, which is assigned only here, so this lookup must have run
     * before setToolBar is called.
     */
    @Override
    public void initUI() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        rvProductsRecyclerView = findViewById(R.id.rv_products);
        tvOrderId = findViewById(R.id.tv_order_id);
        tvOrderStatus = findViewById(R.id.tv_order_status);
        tvCreatedTime = findViewById(R.id.tv_created_time);
        tvDeliveredTime = findViewById(R.id.tv_delivered_time);
        tvDeliveredBy = findViewById(R.id.tv_delivery_by);
        tvTotalItem = findViewById(R.id.tv_total_item);
        tvAddressName = findViewById(R.id.tv_name);
        tvAddressType = findViewById(R.id.tv_address_type);
        tvAddress = findViewById(R.id.tv_address);
        tvContactNo = findViewById(R.id.tv_contact_no);
        taxLayout = findViewById(R.id.tax_layout);
        tvTotalAmountPayable = findViewById(R.id.tv_amount_payable);
        tvTotalMrp = findViewById(R.id.tv_total_mrp);
        tvCancelOrder = findViewById(R.id.tv_cancel_order);
        tvPaymentMode = findViewById(R.id.tv_payment_mode);
        payNowLayout = findViewById(R.id.rl_pay_now);
        tvPaybyTitle = findViewById(R.id.tv_amount_payable_title);

    }

    /**
     * Besides wiring the two click targets, this caches the user's email for later payment
     * billing.
     */
    @Override
    public void initialiseListener() {
        emailId = SharedPreference.getStringPreference(this, "email_id");
        tvCancelOrder.setOnClickListener(this);
        payNowLayout.setOnClickListener(this);
    }

    /**
     * The navigation arrow calls onBackPressed, so up-navigation behaves the same as the system
     * back button.
     */
    private void setToolBar() {
        mToolbar = findViewById(R.id.toolbar);
        toolbarTitle.setText("Order: " + orderId);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    /**
     * The item count label and adapter are rebuilt from the given list; an empty list shows
     * "Items(0)" and an empty RecyclerView.
     */
    private void setShoppingAdapter(ArrayList<ProductModel> productModelList) {
        tvTotalItem.setText("Items(" + productModelList.size() + ")");
        rvProductsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        shoppingBagAdapter = new ShoppingBagAdapter(this, productModelList, null, ORDER_DETAIL);
        rvProductsRecyclerView.setAdapter(shoppingBagAdapter);
    }


    /**
     * The progress dialog is shown before the request and hidden first in onComplete, so it is
     * dismissed on every outcome: success, server error or exception.
     */
    private void callOrderDetailsApi(String orderId) {

        OrderDetailsApiCall orderDetailsApiCall = new OrderDetailsApiCall(this, orderId);
        final ProgressDialog progressDialog = DialogUtils. getProgressDialog(OrderDetailsActivity.this);
        progressDialog.show();
        HttpRequestHandler.getInstance(OrderDetailsActivity.this).executeRequest(orderDetailsApiCall, new ApiCall.OnApiCallCompleteListener() {

            @Override
            public void onComplete(Exception e) {
                // A null exception only means the request ran; a server-side failure is still
                // reported separately through getError.
                DialogUtils.hideProgressDialog(progressDialog);

                // check equal null means no exception in API call
                if (e == null) {

                    // check for any error occur during API call

                    if (orderDetailsApiCall.getError() != null) {
                        System.out.print("error code " + orderDetailsApiCall.getError());
                        DialogUtils.showAlert(OrderDetailsActivity.this, orderDetailsApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {

                        // The field must be set before setOrderDetailsData runs, because
                        // setAddressData reads the field rather than a parameter. A null value
                        // leaves the screen unfilled without any message.
                        orderDetailsModel = orderDetailsApiCall.getValue();
                        if (orderDetailsModel != null){
                            paymentMode = orderDetailsModel.getPaymentMode();
                            setOrderDetailsData(orderDetailsModel);
                        }
                    }
                } else {
                    // Transport or parsing exceptions go to the shared handler with an empty
                    // follow-up action, so the user stays on this screen.
                    Utils.handleError(e, OrderDetailsActivity.this, new Runnable() {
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
     * Status is compared as text by prefixing "" so the checks work whatever type getStatusOfOrder
     * returns. Price details are computed before the payment-section logic because that logic
     * reads totalAmount.
     */
    private void setOrderDetailsData(final OrderDetailsModel orderDetailsModel) {

        tvOrderId.setText("Order " + orderDetailsModel.getOrderId());
        tvCreatedTime.setText(Html.fromHtml("<b>Created at- </b>" + NinjaUtils.formatDate(orderDetailsModel.getCreatedAt(), NinjaUtils.inputDateFormat, NinjaUtils.outputDateFormat)));
        // Delivered shows delivery time and courier; Cancel hides both rows; every other status
        // shows the scheduled date and time and hides the courier row.
        if (("" + orderDetailsModel.getStatusOfOrder()).equals(NinjaConstant.OrderStatus.Delivered.getId())) {
            tvDeliveredTime.setText(Html.fromHtml("<b>Delivered at- </b>" + NinjaUtils.formatDate(orderDetailsModel.getDeliveredAt(), NinjaUtils.inputDateFormat, NinjaUtils.outputDateFormat)));
            tvDeliveredBy.setText(Html.fromHtml("<b>Delivered By- </b>" + orderDetailsModel.getDeliveryBy()));
        } else if (("" + orderDetailsModel.getStatusOfOrder()).equals(NinjaConstant.OrderStatus.Cancel.getId())) {
            tvDeliveredBy.setVisibility(View.GONE);
            tvDeliveredTime.setVisibility(View.GONE);
        } else {
            // Scheduled dates use the inputFormat/outputFormat pair, while created and delivered
            // timestamps use inputDateFormat/outputDateFormat.
            tvDeliveredTime.setText(Html.fromHtml("<b>Delivery Scheduled For- </b>" + NinjaUtils.formatDate(orderDetailsModel.getDeliveryByDate(), NinjaUtils.inputFormat, NinjaUtils.outputFormat) + " " + orderDetailsModel.getDeliveryByTime()));
            tvDeliveredBy.setVisibility(View.GONE);
        }

        tvPaymentMode.setText(Html.fromHtml("<b>Payment Mode- </b>" + NinjaConstant.PaymentMode.getModeById(orderDetailsModel.getPaymentMode(),1)));

        tvOrderStatus.setText(NinjaConstant.OrderStatus.getStatusById("" + orderDetailsModel.getStatusOfOrder()));
        tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(NinjaConstant.OrderStatus.getDrawableByStatusId("" + orderDetailsModel.getStatusOfOrder()), 0, 0, 0);
        setShoppingAdapter(orderDetailsModel.getProductList());
        setAddressData(orderDetailsModel.getDeliveryAddressList());

        // Rebuilds the price rows and recomputes itemTotalMrp and totalAmount for this order.
        updatePriceDetails(orderDetailsModel, orderDetailsModel.getProductList(), orderDetailsModel.getTaxList());
        // Cancelling is offered only while the order is Pending or Approved; any other status
        // hides the button.
        if (("" + orderDetailsModel.getStatusOfOrder()).equals(NinjaConstant.OrderStatus.Pending.getId()) || ("" + orderDetailsModel.getStatusOfOrder()).equals(NinjaConstant.OrderStatus.Approved.getId())) {
            tvCancelOrder.setVisibility(View.VISIBLE);
        } else {
            tvCancelOrder.setVisibility(View.GONE);
        }

        // Delivered orders only get a paid-by label, chosen by whether the payment mode equals the
        // Online mode id as text.
        if (("" + orderDetailsModel.getStatusOfOrder()).equals(NinjaConstant.OrderStatus.Delivered.getId())) {

            if (orderDetailsModel.getPaymentMode().equals(""+NinjaConstant.PaymentMode.Online.getModeId())) {
                tvPaybyTitle.setText(getString(R.string.paid_by_online));
            } else {
                tvPaybyTitle.setText(getString(R.string.paid_by_cash));
            }

        } else if (("" + orderDetailsModel.getStatusOfOrder()).equals(NinjaConstant.OrderStatus.Pending.getId()) || ("" + orderDetailsModel.getStatusOfOrder()).equals(NinjaConstant.OrderStatus.Approved.getId())) {
            // Pending or approved online orders are treated as already paid, so pay-now is hidden.
            // Other modes show pay-now only when an amount remains.
            if (orderDetailsModel.getPaymentMode().equals(""+NinjaConstant.PaymentMode.Online.getModeId())) {
                payNowLayout.setVisibility(View.GONE);
                tvPaybyTitle.setText(getString(R.string.paid_by_online));
            } else {
                // Depends on totalAmount having just been set by updatePriceDetails. If the wallet
                // covered everything, for example total 100 with wallet 100, pay-now stays as laid
                // out.
                if (totalAmount > 0) {
                    payNowLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (orderDetailsModel.getPaymentMode().equals(""+NinjaConstant.PaymentMode.Online.getModeId())) {
                tvPaybyTitle.setText(getString(R.string.paid_by_online));
            }
        }
    }

    /**
     * The heading switches between "Delivered Address" and "Delivery Address" from the order
     * status. Only the first address is shown.
     */
    private void setAddressData(ArrayList<AddressModel> deliveryAddressList) {

        if (("" + orderDetailsModel.getStatusOfOrder()).equals(NinjaConstant.OrderStatus.Delivered.getId())) {
            ((TextView) findViewById(R.id.tv_delivery_address)).setText("Delivered Address");
        } else {
            ((TextView) findViewById(R.id.tv_delivery_address)).setText("Delivery Address");
        }

        // With an empty address list the name, type, address and phone views keep their layout
        // defaults.
        if (deliveryAddressList.size() > 0){

            AddressModel addressModel = deliveryAddressList.get(0);

            tvAddressType.setText(addressModel.getAddressType());
            tvAddress.setText(addressModel.getAddress() + ", " + addressModel.getCity() + ", " + addressModel.getState() + " - " + addressModel.getPinCode());
            tvContactNo.setText(addressModel.getContactNo());
            // An isDefault value of exactly "1" marks the address as default; any other value
            // shows the plain name.
            if (addressModel.getIsDefault().equals("1")) {
                tvAddressName.setText(addressModel.getName() + " (Default)");
            } else {
                tvAddressName.setText(addressModel.getName());
            }

        }
    }

    /**
     * Clears previous rows and totals first, so calling it again for a reloaded order does not
     * stack duplicate rows or add onto old sums.
     */
    private void updatePriceDetails(OrderDetailsModel orderDetailsModel, ArrayList<ProductModel> productList, ArrayList<TaxModel> taxList) {
        itemTotalMrp = 0;
        totalAmount = 0;
        taxLayout.removeAllViews();

        // Example: products at 100 x 2 and 50 x 1 give itemTotalMrp 250.
        for (int i = 0; i < productList.size(); i++) {
            float productTotalPrice = (productList.get(i).getProductSellingPrice() * productList.get(i).getCount());
            itemTotalMrp = itemTotalMrp + productTotalPrice;
        }

        ((TextView) findViewById(R.id.tv_price_item)).setText("Price(" + productList.size() + " Items)");
        tvTotalMrp.setText("" + itemTotalMrp);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A coupon row is added only when the coupon id is neither empty nor "0".
        if (!orderDetailsModel.getCouponId().isEmpty()) {
            if (!orderDetailsModel.getCouponId().equals("0")) {

                View discountView = inflater.inflate(R.layout.tax_layout, null);
                TextView tvDiscountName = discountView.findViewById(R.id.tv_tax_name);
                TextView tvDiscountPrice = discountView.findViewById(R.id.tv_tax_amount);
                tvDiscountName.setText("Discount (" + orderDetailsModel.getCouponCode() + " " + orderDetailsModel.getDiscountPercentage() + "%)");
                tvDiscountPrice.setText("" + orderDetailsModel.getDiscountAmount());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 10, 0, 0);
                discountView.setLayoutParams(lp);
                taxLayout.addView(discountView);
                try {
                    // The discount amount arrives as text. If it does not parse, the discount row
                    // is still shown but the total is not reduced. Example: "25" turns 250 into
                    // 225.
                    float discount = Float.parseFloat(orderDetailsModel.getDiscountAmount());
                    itemTotalMrp = itemTotalMrp - discount;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // Each tax gets its own row in taxLayout after the discount row, and its amount is added
        // to taxTotal.
        float taxTotal = 0;
        if (taxList != null) {
            for (int i = 0; i < taxList.size(); i++) {

                View taxView = inflater.inflate(R.layout.tax_layout, null);
                TextView tvTaxName = taxView.findViewById(R.id.tv_tax_name);
                TextView tvTaxPrice = taxView.findViewById(R.id.tv_tax_amount);
                tvTaxName.setText(taxList.get(i).getTaxName());

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 10, 0, 0);
                taxView.setLayoutParams(lp);
                float price;
                // An isPercentage of "0" means a flat amount; any other value is a percent of the
                // discounted items total.
                if (taxList.get(i).getIsPercentage().equals("0")) {
                    price = taxList.get(i).getTaxAmount();
                } else {
                    // Example: a 10 percent tax on 225 gives 22.5; adding a flat tax of 5 gives
                    // taxTotal 27.5.
                    price = (itemTotalMrp * taxList.get(i).getTaxAmount()) / 100;
                }
                tvTaxPrice.setText("" + price);
                taxTotal = taxTotal + price;

                taxLayout.addView(taxView);
            }

        }

        // Continuing the example, 225 + 27.5 gives 252.5 as the order total before wallet.
        totalAmount = itemTotalMrp + taxTotal;
        ((TextView) findViewById(R.id.tv_total_amount)).setText("" + totalAmount);
        //paid by wallet
        if (orderDetailsModel.getWalletPayAmount() > 0) {
            findViewById(R.id.rl_paid_by_wallet).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_paid_by_wallet)).setText("" + orderDetailsModel.getWalletPayAmount());
            try {
                // A wallet payment of 50 would leave 202.5 payable. The wallet row appears only
                // for a positive wallet amount.
                totalAmount = totalAmount - orderDetailsModel.getWalletPayAmount();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvTotalAmountPayable.setText("" + totalAmount);

        // Evaluated as taxes present OR (coupon set and not "0"), so the divider shows exactly
        // when at least one row was added above it.
        if ((taxList != null && taxList.size() > 0) || !orderDetailsModel.getCouponId().isEmpty() && !orderDetailsModel.getCouponId().equals("0")) {
            findViewById(R.id.tax_divider).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tax_divider).setVisibility(View.GONE);
        }

        // The payable row is hidden when nothing remains, including a zero or negative result
        // after the wallet deduction.
        if (totalAmount > 0) {
            findViewById(R.id.rl_amount_payable).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rl_amount_payable).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Cancel asks for confirmation first; only the "Yes" action runs the cancel request, and
        // the other action does nothing.
        switch (view.getId()) {
            case R.id.tv_cancel_order:
                DialogUtils.showAlertWithCancel(OrderDetailsActivity.this, "Yes", "Are you sure you want to cancel this order?", new Runnable() {
                    @Override
                    public void run() {
                        callCancelOrderApi();
                    }
                }, null);
                break;
            case R.id.rl_pay_now:
                // Payment opens only when all four CCAvenue settings are non-empty. Otherwise a
                // toast says merchant data is unavailable.
                if (!CCAvenueConstant.TRANS_URL.isEmpty() &&
                        !CCAvenueConstant.accessCode.isEmpty() &&
                        !CCAvenueConstant.redirectUrl.isEmpty() &&
                        !CCAvenueConstant.cancelUrl.isEmpty()) {

                    callSeamlessWeb(orderDetailsModel, totalAmount);
                } else {
                    Toast.makeText(this, getString(R.string.merchant_data_not_available), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Uses orderId from the intent and paymentMode from the loaded order, with the same
     * progress-dialog and error handling as the details request.
     */
    private void callCancelOrderApi() {

        CancelOrderApiCall cancelOrderApiCall = new CancelOrderApiCall(this, orderId, paymentMode);
        final ProgressDialog progressDialog = DialogUtils. getProgressDialog(OrderDetailsActivity.this);
        progressDialog.show();
        HttpRequestHandler.getInstance(OrderDetailsActivity.this).executeRequest(cancelOrderApiCall, new ApiCall.OnApiCallCompleteListener() {

            @Override
            public void onComplete(Exception e) {
                DialogUtils.hideProgressDialog(progressDialog);

                // check equal null means no exception in API call
                if (e == null) {

                    // check for any error occur during API call

                    if (cancelOrderApiCall.getError() != null) {
                        System.out.print("error code " + cancelOrderApiCall.getError());
                        DialogUtils.showAlert(OrderDetailsActivity.this, cancelOrderApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    } else {

                        String value = cancelOrderApiCall.getValue();
                        // Only the exact reply "success" sets the ISDATACHANGED and
                        // ISHISTORYCHANGE flags to 1 and closes the screen. Any other reply leaves
                        // the user here with no message.
                        if (value.equals("success")) {
                            NinjaConstant.ISDATACHANGED = 1;
                            NinjaConstant.ISHISTORYCHANGE = 1;
                            finish();
                        }

                    }
                } else {
                    Utils.handleError(e, OrderDetailsActivity.this, new Runnable() {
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
     * The caller key marks this payment as coming from an order, and the payable totalAmount is
     * converted to text. For example, 202.5 becomes "202.5".
     */
    private void callSeamlessWeb(OrderDetailsModel orderDetailsModel, float totalAmount) {
        Intent intent = new Intent(this, NonSeamlessWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Constants.CALLER_KEY, Constants.CALLER.ORDER.getType());

        // Nothing happens when the order has no delivery address, because the bundle is filled and
        // the activity started only inside this branch.
        if (orderDetailsModel.getDeliveryAddressList().size() > 0) {
            AddressModel deliveryAddress = orderDetailsModel.getDeliveryAddressList().get(0);

            bundle.putString("order_id", orderDetailsModel.getOrderId());
            bundle.putString("access_code", CCAvenueConstant.accessCode);
            bundle.putString("working_key", CCAvenueConstant.workingKey);

            bundle.putString("merchant_id", "YOUR_MERCHANT_ID");
            bundle.putString("amount", "" + totalAmount);
            bundle.putString("redirect_url", CCAvenueConstant.redirectUrl);
            bundle.putString("cancel_url", CCAvenueConstant.cancelUrl);
            bundle.putString("currency", "INR");
            bundle.putString("language", "EN");

            // Billing details come from the first delivery address, with the country fixed to
            // India and the email cached from preferences.
            bundle.putString("billing_name", deliveryAddress.getName());
            bundle.putString("billing_address", deliveryAddress.getAddress());
            bundle.putString("billing_city", deliveryAddress.getCity());
            bundle.putString("billing_country", "India");
            bundle.putString("billing_email", emailId);
            bundle.putString("billing_state", deliveryAddress.getState());
            bundle.putString("billing_tel", deliveryAddress.getContactNo());
            bundle.putString("billing_zip", deliveryAddress.getPinCode());

            bundle.putString("merchant_param1", "");
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
