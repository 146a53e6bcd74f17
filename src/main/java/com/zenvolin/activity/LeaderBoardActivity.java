/*
 * Shows a leaderboard for one entry, selected by the "wham_id" extra: its name and title,
 * participant count, total distance, the current user's own row, the first-ranked user in a card
 * and everyone else in a list. Progress toward a goal is computed locally from two amount extras
 * and shown as a bar and a percentage. The screen data comes from a single GetLeaderBoardApiCall
 * started in setData. When that call succeeds, the result is stored in leaderBoardData, which
 * setLeaderBoardData and setAdapter then read.
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.adapter.LeaderTopperAdapter;
import com.zenvolin.model.LeaderBoardModel;
import com.zenvolin.model.WhamLeaderBoardUserModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetLeaderBoardApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class LeaderBoardActivity extends BaseActivity implements View.OnClickListener {

    private TextView totalParticipantsText;
    private TextView topicNameText;
    private TextView topicTitle;
    private TextView totalDistanceText;
    private Toolbar toolBar;
    private ImageView searchImage;
    private TextView title;
    private RecyclerView rvLeaderTopper;
    private CardView toperCard;
    private ImageView toperImage;
    private TextView toperName;
    private TextView toperDistance;
    private LeaderTopperAdapter leaderTopperAdapter;
    private ArrayList<WhamLeaderBoardUserModel> topperArrayList;
    private LeaderBoardModel leaderBoardData;
    private String whamId;
    private String userId;
    private TextView tvPercentage;
    private String totalAmount;
    private String amountEarned;
    private ProgressBar progressBar;
    private ImageView ivSelfImage;
    private TextView selfName;
    private TextView selftTotalKm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);
        // setToolBar reads toolBar, title and searchImage, so the views must already be bound by
        // initUI before this runs.
        setToolBar();
    }

    @Override
    public void initUI() {
        totalParticipantsText = findViewById(R.id.tv_total_participants_count);
        topicNameText = findViewById(R.id.tv_topic_name);
        topicTitle = findViewById(R.id.tv_topic_title);
        totalDistanceText = findViewById(R.id.tv_total_distance);
        toolBar = findViewById(R.id.toolbar);
        searchImage = findViewById(R.id.toolbar_search);
        title = findViewById(R.id.toolbar_title);
        rvLeaderTopper = findViewById(R.id.rv_leader_topper_list);
        toperCard = findViewById(R.id.top_leader);
        toperImage = findViewById(R.id.toper_image);
        toperName = findViewById(R.id.contact_name);
        toperDistance = findViewById(R.id.tv_travel_count);
        tvPercentage = findViewById(R.id.tv_percentage);
        progressBar = findViewById(R.id.progress_bar);
        selfName = findViewById(R.id.self_contact_name);
        ivSelfImage = findViewById(R.id.self_image);
        selftTotalKm = findViewById(R.id.tv_self_travel_count);
    }

    @Override
    public void initialiseListener() {
        // The user id comes from shared preferences, not the intent. Both ids are then passed to
        // the leaderboard request in getLeaderBoardData.
        whamId = getIntent().getStringExtra("wham_id");
        userId = SharedPreference.getStringPreference(LeaderBoardActivity.this,"userId");
        totalAmount = getIntent().getStringExtra("TOTAL_AMOUNT");
        amountEarned = getIntent().getStringExtra("AMOUNT_COLLECTED");

        // For example, a collected amount of "250" and a total of "1000" give 25.0, which sets the
        // bar to 25 and the text to "25.00%". A missing or non-numeric extra throws inside the
        // try, so the bar and text stay as laid out.
        try {
            double percentage = (Double.parseDouble(amountEarned) * 100) / Double.parseDouble(totalAmount);
            progressBar.setProgress((int) percentage);
            // The number is formatted with the device's default locale, so the decimal separator
            // can be a comma.
            tvPercentage.setText(String.format("%.2f", percentage) + "%");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void setData() {
        getLeaderBoardData();
    }

    private void setLeaderBoardData(){

        topicNameText.setText(leaderBoardData.getWhamName());
        topicTitle.setText(leaderBoardData.getWhamTitle());
        totalParticipantsText.setText(leaderBoardData.getTotalParticipants());
        try {
            // Distances arrive as metre strings. The cast to int drops any fraction of a metre
            // before the value is converted to km, so "1500.9" becomes 1500, then 1.5, then
            // "1.50". An unparsable value leaves the view unchanged.
            int distanceInMeters = (int) Float.parseFloat(leaderBoardData.getTotalDistance());
            double distanceInKm = distanceInMeters / 1000.0;
            String distanceInKmStr = String.format("%.2f", distanceInKm);
            totalDistanceText.setText(distanceInKmStr);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The user's own row is filled only when the response includes self details. Otherwise
        // those views keep their layout defaults.
        if(leaderBoardData.getSelfDetail()!=null){
            selfName.setText(leaderBoardData.getSelfDetail().getUserName());
            ImageLoaderUtils.loadProfileImage(leaderBoardData.getSelfDetail().getUserImage(),ivSelfImage);

            try {
                // The same metre-to-km conversion as the total distance, with a " Km" suffix
                // added.
                int distanceInMeters = (int) Float.parseFloat(leaderBoardData.getSelfDetail().getDistanceCovered());
                double distanceInKm = distanceInMeters / 1000.0;
                String distanceInKmStr = String.format("%.2f", distanceInKm);
                selftTotalKm.setText(distanceInKmStr +" Km");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void setToolBar() {
        setSupportActionBar(toolBar);
        toolBar.setTitle("");
        title.setText(R.string.tv_leaderboard);
        searchImage.setVisibility(View.GONE);
        // Shows the up arrow. onOptionsItemSelected handles its tap by closing the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Precondition: the user list has at least one element, which the caller checks before
     * calling. The first element is treated as the leader and gets its own card.
     */
    private void setAdapter() {

        topperArrayList = leaderBoardData.getWhamUserList();
        // The first entry in the server's list fills the leader card, so the list is assumed to
        // arrive already ranked.
        WhamLeaderBoardUserModel topUserModel = topperArrayList.get(0);

        ImageLoaderUtils.loadProfileImage(topUserModel.getUserImage(), toperImage);
        try {
            int distanceInMeters = (int) Float.parseFloat(topUserModel.getDistanceCovered());
            double distanceInKm = distanceInMeters / 1000.0;
            String distanceInKmStr = String.format("%.2f", distanceInKm);
            toperDistance.setText(distanceInKmStr +" Km");
        }catch (Exception e){
            e.printStackTrace();
        }

        toperName.setText(topUserModel.getUserName());
        // The top user is shown in its own card, the rest go to the list
        topperArrayList.remove(0);

        // The adapter is given the list after the leader has been removed, so the leader never
        // appears twice.
        leaderTopperAdapter = new LeaderTopperAdapter(this, topperArrayList,0);
        rvLeaderTopper.setAdapter(leaderTopperAdapter);
        rvLeaderTopper.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports the android.R.id.home item. Any other item goes to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a progress dialog, runs the request, and hides the dialog first thing in the callback,
     * whatever the outcome. A transport exception is passed to Utils.handleError with an empty
     * callback, so the screen stays open. An error reported by the API shows an alert and closes
     * the screen once the alert's callback runs. Success fills the views.
     */
    private void getLeaderBoardData(){

        final GetLeaderBoardApiCall getLeaderBoardApiCall = new GetLeaderBoardApiCall(this,userId, whamId);
        final ProgressDialog progressDialog = DialogUtils.getProgressDialog(this);
        progressDialog.show();
        HttpRequestHandler.getInstance(this).executeRequest(getLeaderBoardApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception exception) {
                DialogUtils.hideProgressDialog(progressDialog);
                if (exception == null) {
                    if (getLeaderBoardApiCall.getError() != null) {
                        System.out.print("error code " + getLeaderBoardApiCall.getError());
                        DialogUtils.showAlert(LeaderBoardActivity.this, getLeaderBoardApiCall.getError(), new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });

                    } else {
                        leaderBoardData = getLeaderBoardApiCall.getValue();
                        setLeaderBoardData();
                        // The leader card is shown only when the user list is non-empty, and
                        // setAdapter depends on that guarantee. With an empty list the card is
                        // hidden and no adapter is set.
                        if(leaderBoardData!=null &&leaderBoardData.getWhamUserList().size()>0){
                            toperCard.setVisibility(View.VISIBLE);
                            setAdapter();
                        }else{
                            toperCard.setVisibility(View.GONE);
                        }
                    }

                } else {
                    Utils.handleError(exception, LeaderBoardActivity.this, new Runnable() {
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
