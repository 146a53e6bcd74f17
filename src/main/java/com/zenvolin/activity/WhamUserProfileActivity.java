/*
 * Shows the profile of the user whose id is stored under the "userId" preference. It loads the
 * profile through WhamUserDetailApiCall, fills the name, photo, participation count, distance,
 * earned amount and a level progress bar, and draws up to seven record amounts as a bar chart.
 * onCreate starts the request with the userId field, and the completion callback calls setUserData
 * and, when records exist, setChartData. The callback writes to views found in initUI and appends
 * to recordList created in initialiseListener, so both must have run before the response arrives.
 * Inside setChartData, setYAxisValues updates yMaxValue before the left axis reads it.
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zenvolin.R;
import com.zenvolin.model.WhamRecordModel;
import com.zenvolin.model.WhamUserProfileModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.WhamUserDetailApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class WhamUserProfileActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private ImageView searchImage;
    private boolean isScroll = false;
    private TextView tvTotalWhamParticipated;
    private TextView tvEarnedAmount;
    private TextView tvTotalDistance;
    /**
     * Day labels from setXAxisValues, kept in a field because the x-axis formatter indexes it by
     * bar position when the chart draws.
     */
    ArrayList<String> xVals;
    private BarChart mChart;
    private ImageView whamUserImage;
    private TextView userName;
    /**
     * Records from every completed profile response; entries are only appended, never cleared, so
     * a second response adds to the first.
     */
    private ArrayList<WhamRecordModel> recordList;
    private Button seePastWorkOutBtn;
    private WhamUserProfileModel userProfileModel;
    /**
     * Filled from the "userId" shared preference in initialiseListener; onCreate passes whatever
     * this holds at that moment.
     */
    private String userId;
    /**
     * Largest bar amount rounded up to a multiple of ten; 0 means no bars yet, and then the axis
     * tops out at 10. It only ever grows.
     */
    private int yMaxValue = 0;
    private TextView levelText;
    private ProgressBar progressBar;
    private TextView maxValueText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wham_user);

        // The empty string and "new" are passed unchanged as the time and fromActivity arguments
        // of WhamUserDetailApiCall.
        callWhamUserProfileApiCall(userId , "","new");
    }

    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        searchImage = findViewById(R.id.toolbar_search);
        tvTotalWhamParticipated = findViewById(R.id.tv_total_participanted);
        tvEarnedAmount = findViewById(R.id.tv_earn_amount);
        tvTotalDistance = findViewById(R.id.tv_total_distance);
        mChart = findViewById(R.id.bar_chart);
        whamUserImage = findViewById(R.id.wham_user_profile_image);
        userName = findViewById(R.id.wham_user_name);
        seePastWorkOutBtn = findViewById(R.id.see_past_btn);
        levelText=findViewById(R.id.level_txt);
        progressBar=findViewById(R.id.progress_bar);
        maxValueText=findViewById(R.id.max_value_txt);
    }

    @Override
    public void initialiseListener() {
        recordList = new ArrayList<>();
        // Until this runs the field stays null, so a request built earlier carries no id.
        userId= SharedPreference.getStringPreference(this,"userId");
        seePastWorkOutBtn.setOnClickListener(this);

    }

    @Override
    public void setData() {
        setUpToolbar();
    }

    private void setChartData(ArrayList<WhamRecordModel> recordList) {

       // Stored in the field, not a local, because the axis formatter created below reads the
       // labels later when the chart draws.
       xVals = setXAxisValues(recordList);
        // Building the entries also raises yMaxValue, which the left axis reads further down.
        ArrayList<BarEntry> yVals1 = setYAxisValues(recordList);
        BarDataSet set1;
        set1 = new BarDataSet(yVals1, "Distance");
        // Bar labels come from the entry's data object, which setYAxisValues sets to the same
        // amount; the parsed value is cast to int, so 249.75 shows as the str_rs prefix followed
        // by 249.
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return getString(R.string.str_rs)+(int)(Float.parseFloat(entry.getData().toString()));
            }
        });
        set1.setColor(getResources().getColor(R.color.colorPrimary));
        BarData data = new BarData(set1);
        data.setValueTextSize(10f);
        IAxisValueFormatter formatter = new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // Axis positions 0 to 6 map to Sun through Sat, matching the index each bar gets
                // in setYAxisValues.
                return xVals.get((int) value);
            }
        };


        mChart.setData(data);

        // At most seven x units are shown, one per day label.
        mChart.setVisibleXRange(0, 7);
        mChart.getDescription().setEnabled(false);

        // Click, touch and scale are all off, so the chart is a fixed picture.
        mChart.setClickable(false);
        mChart.setTouchEnabled(false);
        mChart.setScaleEnabled(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getResources().getColor(R.color.black));
        xAxis.setDrawGridLines(false);

        mChart.getAxisRight().setEnabled(false);
        YAxis axisLeft = mChart.getAxisLeft();
        // Forcing exactly six labels spreads them evenly from zero to the maximum: with a maximum
        // of 50 they read 0, 10, 20, 30, 40, 50; with the fallback 10 they read 0, 2, 4, 6, 8, 10.
        axisLeft.setLabelCount(6, true);  // left y-axis
        axisLeft.setGranularity(0.001f);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setStartAtZero(true);
        // yMaxValue is already a multiple of ten at or above every bar, so the tallest bar reaches
        // the axis top or sits just under it.
        if (yMaxValue > 0) {
            axisLeft.setAxisMaxValue(yMaxValue);
        } else {
            axisLeft.setAxisMaxValue(10.0f);
        }
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            int i = 0;

            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // Labels are rounded to whole numbers after the currency prefix.
                return "\u20b9 " + Math.round(value);
            }
        });

        mChart.getLegend().setEnabled(false);
        mChart.invalidate();
    }

    private void setUpToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.str_wham));
        // This second call replaces the text from the first, so the toolbar shows "Profile".
        toolbarTitle.setText("Profile");
        searchImage.setVisibility(View.GONE);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The up arrow acts like the system back button.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


        private void callWhamUserProfileApiCall(String userId,String time,String fromActivity) {

        final WhamUserDetailApiCall whamUserDetailApiCall = new WhamUserDetailApiCall(this,userId,time,fromActivity);
        // The progress dialog stays up until onComplete hides it.
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(whamUserDetailApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                // Hidden first, so the dialog closes on every outcome.
                DialogUtils.hideProgressDialog(progressDialog);
                if (exception == null) {
                    // A reply carrying an error message only shows an alert; no view is changed.
                    if (whamUserDetailApiCall.getError() != null) {

                        System.out.print("error code " + whamUserDetailApiCall.getError());

                        DialogUtils.showAlert(WhamUserProfileActivity.this, whamUserDetailApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {

                            }
                        });

                    } else {

                        userProfileModel=whamUserDetailApiCall.getValue();
                        if(userProfileModel!=null){
                            setUserData(userProfileModel);
                            // Records are appended to the shared list, and the chart is drawn only
                            // when the list is non-empty, so a profile with no records leaves the
                            // chart blank.
                            if(userProfileModel.getRecordList().size()>0){
                                recordList.addAll(userProfileModel.getRecordList());
                            }
                            if(recordList.size()>0) {
                                setChartData(recordList);
                            }
                        }

                    }
                } else {
                    // Exceptions from the request go to Utils.handleError with a follow-up that
                    // does nothing.
                    Utils.handleError(exception, WhamUserProfileActivity.this, new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    exception.printStackTrace();
                }
            }
        }, false);

        }

    private void setUserData(WhamUserProfileModel userProfileModel) {
        tvTotalWhamParticipated.setText(userProfileModel.getTotalWhamParticipated());
        ImageLoaderUtils.loadProfileImage(userProfileModel.getProfilePic(),whamUserImage);
        userName.setText(userProfileModel.getName());
        try{
            // A distance that fails to parse is skipped, and the amount and level views are still
            // set below. The output has two decimals in the default locale, e.g. "3.14159"
            // becomes "3.14".
            String distance=String.format("%.2f",Float.parseFloat(userProfileModel.getDistanceCovered()));
            tvTotalDistance.setText(""+distance);
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            // Only the part before the first dot is kept, so "2750.50" becomes "2750"; the earned
            // text is set before parsing, so it still shows when parseInt fails, while the level
            // views keep their old values.
            String amount=userProfileModel.getTotalAmount().split("\\.")[0];
            tvEarnedAmount.setText(getString(R.string.str_rs)+" "+amount);
            int total=Integer.parseInt(amount);
            // Bands are tested from the lowest bound up, each later branch reached only when total
            // exceeds the previous bound: 2750 lands in Level 4 with a bar maximum of 3000. Zero
            // and negative totals land in Level 5, and totals above 20000 match no branch, leaving
            // the level views unchanged.
            if(total<=500){
                maxValueText.setText(getString(R.string.str_rs)+" "+500);
                levelText.setText("Level 5");
                progressBar.setMax(500);
                progressBar.setProgress(total);

            }else if(total>0&&total<=3000){
                levelText.setText("Level 4");
                progressBar.setMax(3000);
                maxValueText.setText(getString(R.string.str_rs)+" "+3000);

                progressBar.setProgress(total);
            }
            else if(total>0&&total<=6000){
                levelText.setText("Level 3");
                progressBar.setMax(6000);
                maxValueText.setText(getString(R.string.str_rs)+" "+6000);

                progressBar.setProgress(total);
            } else if(total>0&&total<=10000){
                levelText.setText("Level 2");
                progressBar.setMax(10000);
                maxValueText.setText(getString(R.string.str_rs)+" "+10000);

                progressBar.setProgress(total);
            }else if(total>0&&total<=20000){
                levelText.setText("Level 1");
                maxValueText.setText(getString(R.string.str_rs)+" "+20000);
                progressBar.setMax(20000);
                progressBar.setProgress(total);
            }

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    private ArrayList<String> setXAxisValues(ArrayList<WhamRecordModel> recodList){
        // The record list is not read: the labels are always these seven day names in this order.
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("Sun");
        xVals.add("Mon");
        xVals.add("Tue");
        xVals.add("Wed");
        xVals.add("Thu");
        xVals.add("Fri");
        xVals.add("Sat");
        return xVals;
    }

    private ArrayList<BarEntry> setYAxisValues(ArrayList<WhamRecordModel> recodList){

        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
        for (int i = 0; i < recodList.size(); i++) {
            // Only the first seven records become bars, at x positions 0 to 6.
            if(i<7) {
                // A totalAmount that is not a number throws NumberFormatException, which neither
                // this method nor setChartData catches.
                float amount = Float.parseFloat(recodList.get(i).getTotalAmount());
                // The amount is stored as both the bar height and its data object, which the bar
                // value formatter parses back.
                BarEntry barEntry = new BarEntry(i, amount, amount);
                yVals.add(barEntry);
                // round up to the next multiple of ten for the axis maximum
                int mid = (int) Math.ceil(amount / 10) * 10;
                // For example, amounts 43 and 17.5 round to 50 and 20, leaving 50; the field is
                // never reset, so a later set of smaller amounts keeps the earlier maximum.
                if (mid > yMaxValue) {
                    yMaxValue = mid;
                }
            }
        }
        return yVals;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.see_past_btn:

                // Opens the past workouts screen with no extras.
                Intent pastWorkOut=new Intent(WhamUserProfileActivity.this,PastWorkOutActivity.class);
                startActivity(pastWorkOut);

                break;


        }

    }
}
