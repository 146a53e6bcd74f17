/*
 * Shows the provider's service requests in two tabs, Accepted and Pending, under a toolbar with
 * back and help actions. onCreate picks the silver or pink theme from the selected service type,
 * binds the layout and hands the binding this activity and the fragment manager. setData then
 * builds the pager and the toolbar, while initialiseListener has nothing to set up.
 */
package com.zenvolin.ninjaservice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zenvolin.R;
import com.zenvolin.adapter.TabFragmentPagerAdapter;
import com.zenvolin.databinding.ActivityServiceRequestBinding;
import com.zenvolin.ninjaservice.fragment.NinjaRequestAcceptedFragment;
import com.zenvolin.ninjaservice.fragment.NinjaRequestPendingFragment;
import com.zenvolin.ninjaservice.util.ThemeColors;
import com.zenvolin.util.Constants;

public class NinjaServiceRequestActivity extends BindingBaseActivity {
    private ActivityServiceRequestBinding binding;

    public static Intent getInstance(Context context) {
        Intent intent = new Intent(context, NinjaServiceRequestActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeColors themeColors = new ThemeColors(this);

        // The theme must be applied before setContentView inflates the views for the selected
        // style to take effect.
        if (Constants.selectedServiceType == Constants.ServiceType.SILVER.getType()) {
            setTheme(R.style.SilverTheme);
        } else {
            setTheme(R.style.PinkTheme);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_service_request);
        binding.setActivity(this);
        binding.setManager(getSupportFragmentManager());

        loadUI();
    }

    @Override
    public void initialiseListener() {

    }

    @Override
    public void setData() {
        setPagerAdapter();
        setUpToolbar();
    }

    private void setUpToolbar() {
        setSupportActionBar(binding.mToolbar.toolbar);
        binding.mToolbar.tvTitle.setText(getString(R.string.str_req));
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

    private void setPagerAdapter() {
        // Tabs appear in the order the fragments are added, so Accepted comes first.
        // setupWithViewPager takes each tab's label from the titles given here.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(NinjaRequestAcceptedFragment.getInstance(), "Accepted");
        adapter.addFragment(NinjaRequestPendingFragment.getInstance(), "Pending");

        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
