/*
 * Lets the user pick an audio file from device storage, add an optional caption and choose an
 * auto-delete time, then returns all three to the calling activity as a result. setData starts a
 * FetchFileTask at once if read-storage access is available; otherwise it requests the permission,
 * and onRequestPermissionsResult starts the task once access is granted. The task reports back
 * through onFetchFileResult, which fills musicList and creates the adapter. Tapping the send image
 * reads the adapter's selected position and packs the chosen file's path into the result intent.
 */
package com.zenvolin.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.adapter.MusicRecyclerAdapter;
import com.zenvolin.interfaces.FetchFileListener;
import com.zenvolin.model.FileModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.FetchFileTask;
import com.zenvolin.util.ImageLoaderUtils;
import com.zenvolin.util.L;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MusicActivity extends BaseActivity implements FetchFileListener, View.OnClickListener {

    private String audio = "";

    /**
     * The request code used when asking for storage access, and matched in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 103;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MusicRecyclerAdapter adapter;
    private ArrayList<FileModel> musicList;

    private Button okButton;
    private Button cancelButton;
    private ImageView timerImage;
    private ImageView sendCaptionImage;

    private ImageView searchImage;
    private CircleImageView profileImage;
    private TextView toolbarTitle;
    private Toolbar mToolbar;

    private LinearLayout radioLayout;
    private RadioGroup timerRadioGroup;
    private RadioButton radioButtonMin;
    /**
     * Tracks whether the timer radio options are shown. Because it starts false, the first tap on
     * the timer image always shows them.
     */
    private boolean isTimerLayoutVisible = false;
    private EditText captionText;

    private String targetUserName;

    private String profilePic;

    private String groupId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
    }

    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);

        recyclerView = findViewById(R.id.music_recycler_view);

        okButton = findViewById(R.id.ok_button);
        cancelButton = findViewById(R.id.cancel_button);
        timerImage = findViewById(R.id.timer_caption);
        sendCaptionImage = findViewById(R.id.send_music_image);

        radioLayout = findViewById(R.id.caption_timer_radio_layout);
        timerRadioGroup = findViewById(R.id.cation_timer_radio_group);

        captionText = findViewById(R.id.caption_edit_text);
    }

    @Override
    public void initialiseListener() {
        targetUserName = getIntent().getStringExtra("name");
        profilePic = getIntent().getStringExtra("profilePic");

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        timerImage.setOnClickListener(this);
        sendCaptionImage.setOnClickListener(this);

        setUpToolbar();
    }

    @Override
    public void setData() {
        musicList = new ArrayList<>();
        // From API 23 (M), storage access must be granted at runtime. Below that level the
        // permission is granted at install, so the fetch starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermissionGallery()) {
                new FetchFileTask(this, this, audio).execute();
            }
        } else {
            new FetchFileTask(this, this, audio).execute();
        }
    }

    private void setUpToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        profileImage = findViewById(R.id.toolbar_profile);

        // A "targetGroupId" of "0", or no such extra at all, means the recipient is a single user
        // and gets a profile image. Any other id loads a group image.
        if (getIntent().hasExtra("targetGroupId")) {
            if (getIntent().getStringExtra("targetGroupId").equals("0")) {
                ImageLoaderUtils.loadProfileImage(profilePic, profileImage);

            } else {
                ImageLoaderUtils.loadGroupImage(profilePic, profileImage);
            }
        } else {
            ImageLoaderUtils.loadProfileImage(profilePic, profileImage);
        }
        searchImage = findViewById(R.id.toolbar_search);
        profileImage.setVisibility(View.VISIBLE);
        searchImage.setVisibility(View.GONE);


        toolbarTitle.setText("SEND TO " + targetUserName);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Returns true only when read access is already granted. In every other case it requests the
     * permission and returns false, and the fetch is left to onRequestPermissionsResult. The
     * rationale branch and the plain branch both do the same thing. The final return false is
     * reached only below API 23, which setData never passes in.
     */
    private boolean checkPermissionGallery() {
        int permissionCheck = Build.VERSION_CODES.M;
        if (Build.VERSION.SDK_INT >= permissionCheck) {
            int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                    return false;
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                    return false;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFetchFileResult(ArrayList<FileModel> list) {
        // New results are appended to the existing list. A new adapter is then built over the
        // whole list, replacing any earlier one.
        musicList.addAll(list);
        L.d("MusicList Size", "" + musicList.size());

        setRecyclerAdapter();
    }

    private void setRecyclerAdapter() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MusicRecyclerAdapter(MusicActivity.this, musicList, 2);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE: {
                // If the permission is denied, nothing is fetched and adapter stays null. The send
                // action then sees position -1 and does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new FetchFileTask(this, this, audio).execute();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_button:

                break;
            case R.id.cancel_button:
                finish();
                break;
            case R.id.timer_caption:
                if (isTimerLayoutVisible) {
                    radioLayout.setVisibility(View.GONE);
                    isTimerLayoutVisible = false;
                } else {
                    radioLayout.setVisibility(View.VISIBLE);
                    isTimerLayoutVisible = true;
                }
                break;

            case R.id.send_music_image:
                String time = getMessageDeleteTime();
                // A null adapter, meaning no files were loaded, counts as "nothing selected" (-1).
                int position = adapter != null ? adapter.getSelectedPosition() : -1;
                if (position > -1) {
                    Intent openActivity = new Intent();
                    // The caller receives the extras "musicFilePath", "captionText" (trimmed) and
                    // "timeDelete". The selected position indexes musicList, which is the same
                    // list the adapter displays.
                    openActivity.putExtra("musicFilePath", "" + musicList.get(position).getFilePath());
                    openActivity.putExtra("captionText", captionText.getText().toString().trim());
                    openActivity.putExtra("timeDelete", time);
                    setResult(RESULT_OK, openActivity);
                    finish();
                    // This break sits inside the if. With no selection, control simply leaves the
                    // switch, so the screen stays open.
                    break;
                }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                data.getData();
            }
        }
    }

    /**
     * Maps the checked radio button to a delete-time constant. If no button is checked,
     * getCheckedRadioButtonId returns -1, no case matches, and "0" is returned.
     */
    private String getMessageDeleteTime() {
        String time = "0";
        switch (timerRadioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_delete_time_9min:
                time = Constants.min9;
                break;
            case R.id.rb_delete_time_12hr:
                time = Constants.hr12;
                break;
            case R.id.rb_delete_time_30sec:
                time = Constants.sec30;
                break;
            case R.id.rb_delete_3sec:
                time = Constants.sec3;
                break;
            case R.id.rb_delete_na:
                time = Constants.sec0;
                break;
        }
        return time;
    }
}
