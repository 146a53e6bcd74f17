/*
 * Shows a user profile: another user's when a "targetUserId" extra is present, otherwise the
 * signed-in user's. For the signed-in user the views are first filled from SharedPreference, then
 * every profile is refreshed from GetProfileApiCall, whose result replaces socialSingInModel. The
 * starred-message count and list come from the local database, and the list is handed on when the
 * starred row is tapped. The edit icon opens MyProfileActivity with request code 1, and
 * onActivityResult applies the model it returns.
 */
package com.zenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenvolin.R;
import com.zenvolin.database.RithmDatabaseHelper;
import com.zenvolin.model.ChatMessageModel;
import com.zenvolin.model.SocialSingInModel;
import com.zenvolin.network.HttpRequestHandler;
import com.zenvolin.network.api.ApiCall;
import com.zenvolin.network.apicall.GetProfileApiCall;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.SharedPreference;
import com.zenvolin.util.Utils;

import java.util.ArrayList;

public class ViewProfileActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private ImageView ivProfilePic;
    private TextView tvTitle, tvName, tvTotalMsgs,tvPhoneNo,tvIsdCode;
    private ImageView ivEditProfile;
    private RelativeLayout starredMessageLayout, whamParticipationLayout;
    /**
     * Starts as an empty model and is replaced by the server profile or the edit result; taps on
     * the edit icon or the picture before the profile loads pass this empty model's values.
     */
    private SocialSingInModel socialSingInModel = new SocialSingInModel();
    private ArrayList<ChatMessageModel> messageList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);
    }

    @Override
    public void initUI() {
        toolbar = findViewById(R.id.toolbar);
        ivProfilePic = findViewById(R.id.iv_profile_pic);
        tvTitle = findViewById(R.id.tv_title);
        tvName = findViewById(R.id.tv_name);
        ivEditProfile = findViewById(R.id.iv_edit_profile);
        starredMessageLayout = findViewById(R.id.starred_message_layout);
        whamParticipationLayout = findViewById(R.id.wham_partition_layout);
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        tvTotalMsgs = findViewById(R.id.tv_total_msg);
        tvPhoneNo = findViewById(R.id.tv_phone_no);
        tvIsdCode = findViewById(R.id.tv_isd_code);

        // Enables the collapsing title, which is set from the profile title in
        // setData(SocialSingInModel) and onActivityResult.
        collapsingToolbarLayout.setTitleEnabled(true);
    }

    @Override
    public void initialiseListener() {
        ivEditProfile.setOnClickListener(this);
        starredMessageLayout.setOnClickListener(this);
        whamParticipationLayout.setOnClickListener(this);

        ivProfilePic.setOnClickListener(this);


        getStarredMessages();
        setUpToolbar();

    }

    public ArrayList<ChatMessageModel> getStarredMessages() {
        try {
           // Any exception here is only printed, so messageList keeps its earlier value (an empty
           // list at first) and the count text is not changed.
           messageList = RithmDatabaseHelper.getInstance(this).getStarredMessages("1");
           tvTotalMsgs.setText(String.valueOf(messageList.size()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageList;
    }

    @Override
    public void setData() {

        String targetUserId;
        if (getIntent().hasExtra("targetUserId")) {
            ivEditProfile.setVisibility(View.GONE);
            // A target user's profile hides the edit icon and the other-info section and gets no
            // prefilled values; its views stay empty until the request returns.
            findViewById(R.id.ll_other_info).setVisibility(View.GONE);

            targetUserId = getIntent().getStringExtra("targetUserId");
        } else {
            findViewById(R.id.ll_other_info).setVisibility(View.VISIBLE);
            // For the signed-in user the id and the shown values come from stored preferences, so
            // the screen has content before the network answer and keeps it if there is no
            // network.
            targetUserId = SharedPreference.getStringPreference(this, "userId");
            tvName.setText(SharedPreference.getStringPreference(this, "name"));
            tvTitle.setText(SharedPreference.getStringPreference(this, "title"));
            tvPhoneNo.setText(SharedPreference.getStringPreference(this, "mobNo"));
            ImageLoaderUtils.loadProfileImage(SharedPreference.getStringPreference(this, "profilePic"), ivProfilePic);
        }
        if (Utils.isNetworkAvailable(this)) {
            callApiGetProfile(targetUserId);
        } else {
            // With no network no request is made and only an alert is shown.
            DialogUtils.showAlert(this, getString(R.string.alert_no_network));
        }
    }

    public void callApiGetProfile(String targetUserId) {
        final GetProfileApiCall getUserProfileApiCall = new GetProfileApiCall(this, targetUserId);
        HttpRequestHandler.getInstance(this).executeRequest(getUserProfileApiCall, new ApiCall.OnApiCallCompleteListener() {
            @Override
            public void onComplete(Exception ex) {
                if (ex == null) {
                    // A non-empty error description is passed through Utils.decodeStr before it is
                    // shown; a request exception is only printed and the views keep what they
                    // already hold.
                    if (getUserProfileApiCall.getErrorDesc() != null && !getUserProfileApiCall.getErrorDesc().isEmpty()) {
                        DialogUtils.showAlert(ViewProfileActivity.this, Utils.decodeStr(getUserProfileApiCall.getErrorDesc()), null);
                    } else {

                        socialSingInModel = getUserProfileApiCall.getProfile();
                        // This is the one-argument setData overload, which fills the views from
                        // the model, not the lifecycle setData above.
                        setData(socialSingInModel);
                    }
                } else {
                    ex.printStackTrace();
                }
            }
        }, false);
    }

    public void setData(SocialSingInModel socialSingInModel) {
        ImageLoaderUtils.loadProfileImage(socialSingInModel.getProfilePic(), ivProfilePic);
        tvTitle.setText(socialSingInModel.getTitle());
        tvName.setText(socialSingInModel.getName());
        tvPhoneNo.setText(socialSingInModel.getMobileNo());
        // Only this method sets the ISD code; onActivityResult leaves the phone and ISD views as
        // they were.
        tvIsdCode.setText(socialSingInModel.getIsdCode());
        collapsingToolbarLayout.setTitle(socialSingInModel.getTitle());
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The action bar's own title is turned off because the collapsing toolbar shows the
            // profile title.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_edit_profile:
                Intent intent = new Intent(this, MyProfileActivity.class);
                intent.putExtra("type", "editProfile");
                intent.putExtra("model", socialSingInModel);
                intent.putExtra("isdCode", socialSingInModel.getIsdCode());
                // Request code 1 is the value onActivityResult checks before it reads the returned
                // model.
                startActivityForResult(intent, 1);
                break;
            case R.id.starred_message_layout:
                Intent starredMessageIntent = new Intent(this, StarredMessageActivity.class);
                Bundle bundle = new Bundle();
                // The starred list goes as a Serializable bundle extra under "ARRAY_LIST", holding
                // whatever getStarredMessages last loaded.
                bundle.putSerializable("ARRAY_LIST", messageList);
                starredMessageIntent.putExtras(bundle);
                startActivity(starredMessageIntent);
                break;
            case R.id.wham_partition_layout:
                startActivity(new Intent(this,PastWorkOutActivity.class));
                break;

                case R.id.iv_profile_pic:
                Intent viewProfileIntent = new Intent(ViewProfileActivity.this, ImageViewActivity.class);
                viewProfileIntent.putExtra("ImageUrl", socialSingInModel.getProfilePic());
                viewProfileIntent.putExtra("Title", "Preview");
                viewProfileIntent.putExtra("type", "profilePic");
                startActivity(viewProfileIntent);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // A RESULT_OK for request code 1 is expected to carry a "model" extra; the returned
            // model replaces socialSingInModel, so a later edit starts from it.
            socialSingInModel = (SocialSingInModel) data.getSerializableExtra("model");

            ImageLoaderUtils.loadProfileImage(socialSingInModel.getProfilePic(), ivProfilePic);
            tvTitle.setText(socialSingInModel.getTitle());
            tvName.setText(socialSingInModel.getName());
            collapsingToolbarLayout.setTitle(socialSingInModel.getTitle());
        }
    }
}
