/*
 * Sets up the RV screen through BaseActivity's layout hooks. initUI finds the views.
 * initialiseListener reads the stored userId and builds the toolbar and the two-page pager.
 * getDataFromBundle then acts on the launching intent. That step needs the adapter attached and
 * userId read, because it can move the pager and send userId to the server. Each resume sets the
 * stored badge count and the launcher badge to zero.
 */
package com.zenvolin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvolin.R;
import com.zenvolin.adapter.TabFragmentPagerAdapter;
import com.zenvolin.fragment.RVHistoryFragment;
import com.zenvolin.fragment.RVReceiveSendRequestFragment;
import com.zenvolin.util.Constants;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

/**
 * Two-tab RV (meeting) screen. Page 0 holds received and sent requests, page 1 the active and
 * in-active meetings. An accepted-request notification opens page 1.
 */
public class RVActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView toolbarTitle;

    private String userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rv);
        // Runs after setContentView, which has read userId and attached the pager adapter.
        getDataFromBundle();
    }

    /**
     * Only the RV_ACCEPT type switches pages. Any other or missing type leaves the pager on page
     * 0. equals is called on the constant's string, so a null extra just fails the test.
     */
    private void getDataFromBundle() {
        String notificationType = getIntent().getStringExtra("notification_type");
        if (Constants.NotificationType.RV_ACCEPT.getNotificationStrValue().equals(notificationType)) {
            viewPager.setCurrentItem(1);
        }
        // A non-empty notification_id marks the notification as read for the current user. A null
        // or empty id sends nothing.
        String notificationId = getIntent().getStringExtra("notification_id");
        if (notificationId != null && !notificationId.isEmpty()) {
            Utils.readNotificationApiCall(this, userId, notificationId);
        }
    }

    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        tabLayout = findViewById(R.id.rv_tab_layout);
        viewPager = findViewById(R.id.rv_view_pager);
    }

    @Override
    public void initialiseListener() {
        // Read before the pager is built, so getDataFromBundle has it when it runs after
        // setContentView.
        userId = SharedPreference.getStringPreference(this, "userId");
        setUpToolbar();
        setViewPagerFragmentAdapter();
    }

    @Override
    public void setData() {

    }

    /**
     * The layout's own TextView carries the heading, so the action bar's built-in title is hidden.
     * The up arrow acts as the back button.
     */
    private void setUpToolbar() {
        toolbarTitle.setText(getString(R.string.rvs));

        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setViewPagerFragmentAdapter() {
        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        // The index 1 used for RV_ACCEPT depends on this order.
        tabFragmentPagerAdapter.addFragment(new RVReceiveSendRequestFragment(), getString(R.string.rv_requests));
        tabFragmentPagerAdapter.addFragment(new RVHistoryFragment(), getString(R.string.str_history));

        // setupWithViewPager takes the tab labels from the adapter, so it must come after
        // setAdapter.
        viewPager.setAdapter(tabFragmentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // As on the alert screen, opening this screen clears the unread badge.
        SharedPreference.setBadgeCount(this, 0);
        Utils.setBadge(this, 0);
    }
}
