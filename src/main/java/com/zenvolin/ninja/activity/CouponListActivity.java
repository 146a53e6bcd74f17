/*
 * Shows the coupons passed in through the launching intent and returns the one the user picks.
 * getInstance packs the list under "coupon_list" and the cart total under "total_amount", and
 * onCreate reads them back. It then hands both to CouponRecyclerAdapter, with this activity as its
 * CouponApplyListener. When the adapter reports a pick through onCouponSelected, the coupon goes
 * back to the caller as the result and the screen closes.
 */
package com.zenvolin.ninja.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.BaseActivity;
import com.zenvolin.ninja.adapter.CouponRecyclerAdapter;
import com.zenvolin.ninja.models.CouponModel;

import java.util.ArrayList;

public class CouponListActivity extends BaseActivity implements CouponRecyclerAdapter.CouponApplyListener {

    private Toolbar mToolbar;
    private RecyclerView couponRecycler;
    private TextView tvNoActiveCode;
    private CouponRecyclerAdapter adapter;
    private ArrayList<CouponModel> couponList;
    /**
     * Cart total passed to the adapter. It stays 0 when the intent has no "total_amount" extra,
     * because 0 is the default given to getFloatExtra.
     */
    private float cartAmountValue = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        setToolBar();
        getDataFromBundle();
        setCouponRecyclerAdapter();
    }

    private void getDataFromBundle() {
        couponList = getIntent().getParcelableArrayListExtra("coupon_list");
        cartAmountValue = getIntent().getFloatExtra("total_amount", 0);
    }

    /**
     * Builds the launch intent. The extra keys used here must match the ones read in
     * getDataFromBundle.
     */
    public static Intent getInstance(Context mContext, ArrayList<CouponModel> couponModels, float totalAmount) {
        Intent intent = new Intent(mContext, CouponListActivity.class);
        intent.putParcelableArrayListExtra("coupon_list", couponModels);
        intent.putExtra("total_amount", totalAmount);
        return intent;
    }

    private void setToolBar() {
        mToolbar = findViewById(R.id.toolbar);

        TextView mToolbarTextTitle = findViewById(R.id.toolbar_title);

        mToolbarTextTitle.setText(getString(R.string.str_apply_coupons));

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
    public void initUI() {
        couponRecycler = findViewById(R.id.coupon_recycler_view);
        tvNoActiveCode = findViewById(R.id.tv_no_active);
    }

    @Override
    public void initialiseListener() {

    }

    /**
     * Uses couponRecycler and tvNoActiveCode, which are assigned in initUI, so those views must
     * already be set when this runs. An empty list shows the no-active-code message in place of
     * the list.
     */
    private void setCouponRecyclerAdapter() {
        adapter = new CouponRecyclerAdapter(this, couponList, this,cartAmountValue);
        couponRecycler.setLayoutManager(new LinearLayoutManager(this));
        couponRecycler.setAdapter(adapter);
        if (couponList.size() > 0) {
            tvNoActiveCode.setVisibility(View.GONE);
        } else {
            tvNoActiveCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setData() {

    }

    /**
     * Puts the chosen coupon in the result intent under "COUPON_MODEL" with RESULT_OK, then
     * finishes so the caller receives it.
     */
    @Override
    public void onCouponSelected(CouponModel couponModel) {
        Intent intent = new Intent();
        intent.putExtra("COUPON_MODEL", couponModel);
        setResult(RESULT_OK, intent);
        finish();
    }
}
