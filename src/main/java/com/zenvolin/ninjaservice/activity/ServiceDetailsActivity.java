/*
 * Hosts one booking or service detail screen, chosen by an integer type from the launch intent and
 * shown in R.id.main_frame, with the order id passed to the fragment. getInstance packs the type
 * and order id into extras and initialiseListener reads them back. setData then sets the toolbar
 * title and attaches the fragment, so it depends on the extras having been read first. For type 1,
 * both the toolbar arrow and the back key go to ServiceHomeActivity instead of the previous
 * screen.
 */
package com.zenvolin.ninjaservice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zenvolin.R;
import com.zenvolin.databinding.ActivityServiceBookingDetailsBinding;
import com.zenvolin.ninjaservice.fragment.CustomerServiceBookedFragment;
import com.zenvolin.ninjaservice.fragment.NinjaServiceRequestDetailsFragment;
import com.zenvolin.ninjaservice.fragment.ServiceLogHistoryDetailsFragment;
import com.zenvolin.util.Constants;

public class ServiceDetailsActivity extends BindingBaseActivity {
    private ActivityServiceBookingDetailsBinding binding;
    /**
     * Extra keys shared by getInstance and getDataFromBundle, so both always use the same names.
     */
    private static String TYPE = "type";
    private static String ORDER_ID = "order_id";
    private int type;
    private String orderId;

    public static Intent getInstance(Context context, int type, String orderId) {
        Intent intent = new Intent(context, ServiceDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putString(ORDER_ID, orderId);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()){
            setTheme(R.style.SilverTheme);
        } else {
            setTheme(R.style.PinkTheme);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_service_booking_details);
        loadUI();
    }

    private void getDataFromBundle() {
        // A missing type extra reads as 0 and a missing order id as null.
        type = getIntent().getIntExtra(TYPE, 0);
        orderId = getIntent().getStringExtra(ORDER_ID);
    }

    @Override
    public void initialiseListener() {
        getDataFromBundle();
    }

    @Override
    public void setData() {
        setUpToolbar();
        attachFragment();
    }

    private void attachFragment() {
        Fragment fragment;
        // Types 3 and 4 share one fragment; only the toolbar title set in setUpToolbar tells
        // request and history apart.
        switch (type) {
            case 1:
                // Customer Service Booked Fragment
                fragment = CustomerServiceBookedFragment.getInstance(orderId);
                break;
            case 2:
                // Service Log History
                fragment = ServiceLogHistoryDetailsFragment.getInstance(orderId);
                break;
            case 3:   // Ninja Service Request
            case 4:   // Ninja Service History
                fragment = NinjaServiceRequestDetailsFragment.getInstance(orderId);
                break;
            default:
                fragment = null;

        }
        // replace removes any fragment already in main_frame before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment).commit();
    }

    private void setUpToolbar() {
        setSupportActionBar(binding.mToolbar.toolbar);
        // Types 3 and 4 get fixed titles; every other type shows "BOOKING ID: " followed by the
        // order id.
        if (type == 3) {
            binding.mToolbar.tvTitle.setText(getString(R.string.str_req));
        } else if (type == 4) {
            binding.mToolbar.tvTitle.setText(getString(R.string.str_history));
        } else {
            binding.mToolbar.tvTitle.setText("BOOKING ID: " + orderId);
        }
        binding.mToolbar.toolbar.setNavigationOnClickListener(view -> {
            if (type == 1) {
                Intent intent = new Intent(this, ServiceHomeActivity.class);
                // If a ServiceHomeActivity is already in the task, CLEAR_TOP closes every activity
                // above it, this one included, instead of stacking a new copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else
                onBackPressed();
        });
        binding.mToolbar.tvHelp.setOnClickListener(view -> showHelpDialog());
    }

    @Override
    public void onBackPressed() {
        // Mirrors the toolbar arrow, so both ways out behave alike for type 1.
        if (type == 1) {
            Intent intent = new Intent(this, ServiceHomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else
            super.onBackPressed();
    }
}
