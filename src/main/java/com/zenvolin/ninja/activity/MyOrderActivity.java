/*
 * Shows the user's orders in a tabbed pager. initUI sets up the toolbar first. It then attaches
 * MyOrderAdpater, built on the support fragment manager, to the ViewPager and links the TabLayout
 * to that pager, so the pages and tab titles come from the adapter.
 */
package com.zenvolin.ninja.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvolin.R;
import com.zenvolin.activity.BaseActivity;
import com.zenvolin.ninja.adapter.MyOrderAdpater;

public class MyOrderActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyOrderAdpater orderAdapter;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
    }

    public static Intent getInstance(Context context){
        Intent intent = new Intent(context, MyOrderActivity.class);
        return intent;
    }

    @Override
    public void initUI() {
        // Runs from initUI rather than onCreate, so it relies on the layout already being inflated
        // when initUI is called.
        setToolBar();
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabs);
        orderAdapter = new MyOrderAdpater(getSupportFragmentManager());
        viewPager.setAdapter(orderAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setToolBar() {
        mToolbar = findViewById(R.id.toolbar);

        TextView mToolbarTextTitle = findViewById(R.id.toolbar_title);

        mToolbarTextTitle.setText(getString(R.string.my_order));

        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // The toolbar's navigation arrow behaves like the back button.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initialiseListener() {

    }

    @Override
    public void setData() {

    }

    /**
     * Switches the pager to its second page (index 1). It must only be called after initUI has
     * assigned viewPager.
     */
    public void moveToOrderHistoryIfEmpty() {
        viewPager.setCurrentItem(1);
    }
}
