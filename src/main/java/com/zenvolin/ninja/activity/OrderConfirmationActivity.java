/*
 * Shows the outcome screen after a payment, either for an order or for adding money to the wallet.
 * onCreate picks a theme from Constants.selectedServiceType, inflates the layout and reads the
 * result extras into fields. callerType then chooses between setWalletView and setOrderStatus,
 * which both fill the views that initUI looked up. Each button wired in initialiseListener opens
 * another screen with FLAG_ACTIVITY_CLEAR_TOP and closes this one. On destroy the screen posts
 * "finish" to lifeCyleState on the activity-scoped AddWalletMoneyViewModel.
 */
package com.zenvolin.ninja.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.zenvolin.R;
import com.zenvolin.activity.BaseActivity;
import com.zenvolin.activity.WalletActivity;
import com.zenvolin.ninja.utils.NinjaConstant;
import com.zenvolin.ninja.viewmodels.AddWalletMoneyViewModel;
import com.zenvolin.util.Constants;

public class OrderConfirmationActivity extends BaseActivity {

    private TextView tvTransStatus, tvOrderSuccessSummary, tvOrderFailSummary;
    private ImageView ivOrder;
    private String payableAmount;
    private String orderId;
    private String statusId;
    private String transStatus;
    private String callerType;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setTheme comes before setContentView so the layout inflates with the silver or pink
        // theme. Any other service type keeps the default theme.
        if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()) {
            setTheme(R.style.SilverTheme);
        } else if (Constants.selectedServiceType == Constants.ServiceType.PINK.getType()) {
            setTheme(R.style.PinkTheme);
        }
        setContentView(R.layout.activity_order_confirmation);
        getDataFromBundle();
        // A null caller type gets the order view, as do ORDER and NINJA. Any other non-null caller
        // gets the wallet view.
        if (callerType != null && (!callerType.equals(Constants.CALLER.ORDER.getType())
                && !callerType.equals(Constants.CALLER.NINJA.getType()))) {
            setWalletView();
        } else {
            setOrderStatus();
        }
    }

    /**
     * Any status other than the Success id counts as a failed top-up. Both branches show only the
     * wallet button and hide the continue-shopping and home buttons.
     */
    private void setWalletView() {
        String orderSuccessSummary = "";

        if (statusId.equals(NinjaConstant.OrderStatus.Success.getId())) {
            orderSuccessSummary = "Added Money Successfully.";
            tvTransStatus.setText("Success");
            tvOrderFailSummary.setVisibility(View.GONE);
        } else {
            orderSuccessSummary = "Failed to add money.";
            ivOrder.setImageDrawable(getResources().getDrawable(R.drawable.payment_failed));
            tvTransStatus.setText("Failed");
            tvOrderFailSummary.setVisibility(View.VISIBLE);
            tvOrderFailSummary.setTextColor(getResources().getColor(R.color.colorNinjaUIText));
        }
        tvOrderSuccessSummary.setText(orderSuccessSummary);
        findViewById(R.id.tv_wallet).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_continue_shopping).setVisibility(View.GONE);
        findViewById(R.id.tv_home).setVisibility(View.GONE);
    }

    private void setOrderStatus() {
        String orderSuccessSummary = "Your Order " + orderId + " has been confirmed. " +
                "You will get confirmation on your registered email and mobile.";
        String orderPendingSummary = "";

        // Success, COD and PAY_WALLET all show "Success". Any other status id is treated as a
        // failed payment.
        if (statusId.equals(NinjaConstant.OrderStatus.Success.getId())) {
            tvTransStatus.setText("Success");
            tvOrderFailSummary.setVisibility(View.GONE);
        } else if (statusId.equals(NinjaConstant.OrderStatus.COD.getId())) {
            tvTransStatus.setText("Success");
            tvOrderFailSummary.setVisibility(View.VISIBLE);
            tvOrderFailSummary.setTextColor(getResources().getColor(R.color.colorNinjaUIText));
            // The cash note shows only for a positive amount. For example, "150.5" keeps it
            // visible with "Request you to keep Rs 150.5 ready in cash.", while "0" hides it. If
            // parsing throws, the exception is caught and the note stays visible from the line
            // above.
            try {
                if (Float.parseFloat(payableAmount) > 0)
                    tvOrderFailSummary.setVisibility(View.VISIBLE);
                else
                    tvOrderFailSummary.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }
            orderPendingSummary = "Request you to keep Rs " + payableAmount + " ready in cash.";
        } else if (statusId.equals(NinjaConstant.OrderStatus.PAY_WALLET.getId())) {
            // This branch ends with the note hidden, because the later GONE overrides the VISIBLE.
            // Its text stays empty.
            tvTransStatus.setText("Success");
            tvOrderFailSummary.setVisibility(View.VISIBLE);
            tvOrderFailSummary.setTextColor(getResources().getColor(R.color.colorNinjaUIText));
            tvOrderFailSummary.setVisibility(View.GONE);
        } else {
            // On failure the success summary and both navigation buttons are hidden, which leaves
            // the red fail note as the main message.
            orderPendingSummary = "Payment was not successful";
            ivOrder.setImageDrawable(getResources().getDrawable(R.drawable.payment_failed));
            tvTransStatus.setText("Failed");
            tvOrderFailSummary.setVisibility(View.VISIBLE);
            tvOrderFailSummary.setTextColor(getResources().getColor(R.color.red));
            tvOrderSuccessSummary.setVisibility(View.GONE);
            findViewById(R.id.tv_continue_shopping).setVisibility(View.GONE);
            findViewById(R.id.tv_home).setVisibility(View.GONE);
        }
        // Both texts are set after the branches. The success summary keeps the order-id text even
        // when it is hidden.
        tvOrderSuccessSummary.setText(orderSuccessSummary);
        tvOrderFailSummary.setText(orderPendingSummary);
    }

    /**
     * Here total_amount is read as a String, so callers must put it as one. A float extra under
     * the same key would come back null.
     */
    private void getDataFromBundle() {
        try {
            payableAmount = getIntent().getStringExtra("total_amount");
            orderId = getIntent().getStringExtra("order_id");
            statusId = getIntent().getStringExtra("StatusId");
            transStatus = getIntent().getStringExtra("transStatus");
            callerType = getIntent().getStringExtra(Constants.CALLER_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initUI() {
        tvTransStatus = findViewById(R.id.tv_trans_status);
        tvOrderSuccessSummary = findViewById(R.id.tv_order_summary);
        tvOrderFailSummary = findViewById(R.id.tv_order_fail_summary);
        ivOrder = findViewById(R.id.iv_order);
    }

    @Override
    public void initialiseListener() {
        // CLEAR_TOP brings an existing instance of the target screen forward and removes the
        // screens above it, and finish closes this one too.
        findViewById(R.id.tv_continue_shopping).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderConfirmationActivity.this, ProductSuperCategoryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderConfirmationActivity.this, ServiceCategoryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        findViewById(R.id.tv_wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderConfirmationActivity.this, WalletActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void setData() {

    }

    /**
     * Tells observers of lifeCyleState that this screen is closing. setValue is allowed here
     * because onDestroy runs on the main thread.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewModelProviders.of(this).get(AddWalletMoneyViewModel.class).lifeCyleState.setValue("finish");
    }
}
