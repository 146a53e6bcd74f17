/*
 * Plays a video from a URL passed in the launching intent inside a VideoView with standard media
 * controls, and shows a cancelable spinner until the player is prepared. The playback position is
 * saved in dur on pause and on configuration change, and the prepared listener seeks to it before
 * starting. Landscape makes the video fill the screen and hides the toolbar, and portrait restores
 * the toolbar with a content-height video.
 */
package com.zenvolin.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import com.zenvolin.R;
import com.zenvolin.util.Utils;

public class VideoPlayActivity extends BaseActivity implements View.OnClickListener {

    private String videoUrl;
    private ProgressDialog dialog;
    private VideoView videoView;
    /**
     * Playback position in milliseconds; 0 means start from the beginning.
     */
    private int dur = 0;
    private Toolbar mToolbar;
    private Toolbar toolbar;
    private ImageView mToolbarSearch;
    private TextView mTitle;
    private String title;

    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbarSearch = findViewById(R.id.toolbar_search);
        mTitle = findViewById(R.id.toolbar_title);
        videoView = findViewById(R.id.VideoView);
    }

    @Override
    public void initialiseListener() {
        mToolbarSearch.setVisibility(View.GONE);
        // The intent data must be read first, because the URL parsed below and the title shown in
        // setData both come from it.
        getDataFromBundle();
        dialog = new ProgressDialog(this);

        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Any exception while setting up the source lands in the catch, which dismisses the
        // spinner so it does not stay on screen.
        try {
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);

            Uri video = Uri.parse(videoUrl);
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(video);
            dialog.setMessage("Loading Please wait...");
            // Cancelable, so the user can dismiss the spinner with back while the video loads.
            dialog.setCancelable(true);
            dialog.show();

        } catch (Exception e) {
            Log.e("video error", e.getMessage());
            dialog.dismiss();
            e.printStackTrace();
        }
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer arg0) {
                videoView.requestFocus();
                videoView.seekTo(dur);
                videoView.start();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void setData() {
        // title is filled by getDataFromBundle, which initialiseListener calls.
        mTitle.setText(title);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
    }

    private void getDataFromBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            videoUrl = intent.getStringExtra("Video_Url");
            title = intent.getStringExtra("Title");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        dur = videoView.getCurrentPosition();

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e("On Config Change", "LANDSCAPE");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            videoView.setLayoutParams(params);
            mToolbar.setVisibility(View.GONE);

        } else {
            Log.e("On Config Change", "PORTRAIT");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            videoView.setLayoutParams(params);
            mToolbar.setVisibility(View.VISIBLE);
        }

        // The superclass call comes after the layout changes.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        // Saves the position so that a later prepare seeks back to it.
        dur = videoView.getCurrentPosition();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a still-showing spinner so the dialog window is not left attached to a
        // destroyed activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button hides the keyboard and closes the screen, and the event is
        // reported as handled.
        if (item.getItemId() == android.R.id.home) {
            Utils.hideSoftKeyboard(this);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
