/*
 * Loads one leaderboard for the wham id passed in the intent and splits it across two tabs, one
 * for individual users and one for groups. onCreate builds the toolbar, pager and tabs, then sends
 * the request. It relies on initUI and initialiseListener having already set the views, the pager
 * adapter, userId and whamId. A progress dialog covers the request, and on success each fragment
 * receives its part of the response through setListData.
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvolin.R;
import com.zenvolin.adapter.TabFragmentPagerAdapter;
import com.zenvolin.fragment.GroupLeaderBoardFragment;
import com.zenvolin.fragment.IndividualLeaderBoardFragment;
import com.zenvolin.model.LeaderBoardModel;
import com.zenvolin.model.WhamLeaderBoardUserModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetLeaderBoardApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

/**
 * Display leader board of the individual and group.
 */
public class WhamLeaderboardActivity extends BaseActivity {

    private ArrayList<WhamLeaderBoardUserModel> topperArrayList;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabFragmentPagerAdapter viewPagerAdapter;
    private IndividualLeaderBoardFragment individualFragment;
    private GroupLeaderBoardFragment groupFragment;
    private String userId;
    /**
     * Read from the "wham_id" intent extra and sent with the leaderboard request.
     */
    private String whamId;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wham_leaderboard);
        setUpToolbar();
        setUpViewPager();
        setUpTabLayout();
        // Sent only after the fragments exist, because the completion callback writes straight
        // into individualFragment and groupFragment.
        getLeaderBoardData();
    }

    private void setUpTabLayout() {
        // Runs after setUpViewPager so the pager already has its adapter; the tabs are then built
        // from that adapter's pages, in order.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initUI() {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        viewPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
    }

    @Override
    public void initialiseListener() {
        whamId = getIntent().getStringExtra("wham_id");
        userId = SharedPreference.getStringPreference(this, "userId");
    }

    private void setUpViewPager() {
        individualFragment = new IndividualLeaderBoardFragment();
        groupFragment = new GroupLeaderBoardFragment();
        // The order of these calls sets the tab positions: Individual is first and Group is
        // second.
        viewPagerAdapter.addFragment(individualFragment, "Individual");
        viewPagerAdapter.addFragment(groupFragment, "Group");
        viewPager.setAdapter(viewPagerAdapter);
    }

    private void setUpToolbar() {
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.str_leaderboard));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void setData() {

    }


    private void getLeaderBoardData() {
        final GetLeaderBoardApiCall getLeaderBoardApiCall = new GetLeaderBoardApiCall(this, userId, whamId);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(getLeaderBoardApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                // Dismissed before any branch so the dialog closes on every outcome.
                DialogUtils.hideProgressDialog(progressDialog);
                if (exception == null) {
                    // On a server error the alert is shown, and its callback finishes the
                    // activity.
                    if (getLeaderBoardApiCall.getError() != null) {
                        System.out.print("error code " + getLeaderBoardApiCall.getError());
                        DialogUtils.showAlert(WhamLeaderboardActivity.this, getLeaderBoardApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {
                                WhamLeaderboardActivity.this.finish();
                            }
                        });
                    } else {
                        LeaderBoardModel leaderBoardModel = getLeaderBoardApiCall.getValue();
                        // A null model leaves both fragments with whatever they already held.
                        if (leaderBoardModel != null) {
                            individualFragment.setListData(leaderBoardModel.getWhamUserList());
                            groupFragment.setListData(leaderBoardModel.getWhamGroupList());
                        }
                    }
                } else {
                    // Unlike the server-error case, a failed request keeps the activity open.
                    Utils.handleError(exception, WhamLeaderboardActivity.this, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    exception.printStackTrace();
                }
            }
        }, false);
    }
}
