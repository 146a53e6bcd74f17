/*
 * Alerts screen that hosts two alert fragments as tabs in a ViewPager. Setup runs through
 * BaseActivity's hooks during setContentView: views are found, the stored user id is read, and the
 * toolbar and tab adapter are built. Only after that are the launch extras read, so the user id is
 * already set when a notification id from the intent is marked as read. A launch flagged as an
 * alert opens on the second page, and every resume clears the stored and displayed badge count.
 */
package com.zenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvolin.R;
import com.zenvolin.adapter.TabFragmentPagerAdapter;
import com.zenvolin.fragment.AlertsForMeFragment;
import com.zenvolin.fragment.MyAlertsFragment;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.Timer;

public class AlertActivity extends BaseActivity  implements View.OnClickListener,ViewPager.OnPageChangeListener {


    private Toolbar mToolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView toolbarTitle;
    private ImageView searchImage;

    private EditText etSearch;

    private MyAlertsFragment myAlertsFragment;
    private AlertsForMeFragment alertsForMeFragment;

    private String userId;

    private Timer timer;
    /**
     * Index of the page last selected in the pager, kept current by onPageSelected; starts at the
     * first page.
     */
    private int fragPos = 0;

    private boolean isSearch = false;
    private boolean isAlert = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert);
        // Must come after setContentView, because userId is only set in initialiseListener, which
        // that call triggers.
        getDataFromBundle();
        if(isAlert){
            // Switches the pager to its second page, the one built from alertsForMeFragment.
            viewPager.setCurrentItem(1);
        }
    }

    private void getDataFromBundle() {
        isAlert = getIntent().getBooleanExtra("isAlert", false);
        String notificationId = getIntent().getStringExtra("notification_id");
        // The read call is skipped when the notification id extra is missing or empty.
        if (notificationId != null && !notificationId.isEmpty()) {
            Utils.readNotificationApiCall(this, userId, notificationId);
        }
    }

    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.alert_tab_layout);
        viewPager = findViewById(R.id.alert_view_pager);

        searchImage = findViewById(R.id.toolbar_search);
        etSearch = findViewById(R.id.et_search);
    }

    @Override
    public void initialiseListener() {
        userId = SharedPreference.getStringPreference(this,"userId");
        setUpToolbar();
        setViewPagerFragmentAdapter();
        // The search icon is hidden on this screen, so the click listener registered below fires
        // only if the icon is made visible again.
        searchImage.setVisibility(View.GONE);

        searchImage.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void setData() {

    }

    /**
     * Looks up the title and search views itself, but relies on initUI having already set
     * mToolbar.
     */
    private void setUpToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        searchImage = findViewById(R.id.toolbar_search);

        toolbarTitle.setText(getString(R.string.str_alert));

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
     * Creates both fragments, attaches them to the pager and lets the tab layout take its tabs
     * from the pager. Any exception is only printed, which leaves the pager without an adapter.
     */
    private void setViewPagerFragmentAdapter() {
        try{
            myAlertsFragment = new MyAlertsFragment();
            alertsForMeFragment = new AlertsForMeFragment();

            TabFragmentPagerAdapter tabFragmentPagerAdapter= new TabFragmentPagerAdapter(getSupportFragmentManager());
            tabFragmentPagerAdapter.addFragment(myAlertsFragment, getString(R.string.str_my_alert));
            tabFragmentPagerAdapter.addFragment(alertsForMeFragment, getString(R.string.str_alert_for_me));

            viewPager.setAdapter(tabFragmentPagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume resets both the stored badge count and the badge set through Utils to zero.
        SharedPreference.setBadgeCount(this,0);
        Utils.setBadge(this,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent){
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d("AlertActivity", "onActivityResult");
    }

    @Override
    public void onClick(View v) {
        // Only the search icon is handled, and it just hides the soft keyboard.
        switch (v.getId()){
            case R.id.toolbar_search:{
                Utils.hideSoftKeyboard(AlertActivity.this);
            }
            break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps fragPos in step with the visible page.
        fragPos = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
