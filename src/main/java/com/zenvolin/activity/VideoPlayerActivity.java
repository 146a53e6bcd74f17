/*
 * Plays a locally stored video with the EasyVideoPlayer library, with the file chosen through
 * intent extras and playback started automatically. setData resolves the path: a "filePath" extra
 * takes precedence, and otherwise fileName is looked up in a shared external folder or in
 * app-private storage depending on "deleteTime". The activity registers itself as the player
 * callback, but only onPaused acts. The toolbar navigation button goes through onBackPressed.
 */
package com.zenvolin.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.zenvolin.R;

import java.io.File;

public class VideoPlayerActivity extends BaseActivity implements EasyVideoCallback {

    private EasyVideoPlayer player;
    private Toolbar mToolbar;
    private String fileName;
    private TextView toolbarTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        setUpToolbar();
    }

    @Override
    public void initUI() {
        player = findViewById(R.id.player);
        mToolbar = findViewById(R.id.toolbar);
    }

    /**
     * Sets a fixed "View" label in the custom title view and hides the action bar's own title, so
     * only the custom label shows.
     */
    private void setUpToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("View");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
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

    @Override
    public void initialiseListener() {
        // Registers this activity to receive the player's lifecycle callbacks below.
        player.setCallback(this);
    }


    @Override
    public void setData() {
        fileName = getIntent().getStringExtra("fileName");
        String path;
        // An explicit path wins; fileName is then not used to build the source.
        if (getIntent().getStringExtra("filePath") != null) {
            path = getIntent().getStringExtra("filePath");
        } else {
            // When "filePath" is absent, a "deleteTime" extra is required, or equals throws. "0"
            // means the shared ZenvoLin/video folder. Any other value means app-private storage.
            if (getIntent().getStringExtra("deleteTime").equals("0")) {
                // For example, fileName "a.mp4" resolves to <external
                // storage>/ZenvoLin/video/a.mp4.
                path = Environment.getExternalStorageDirectory() + File.separator + "ZenvoLin" + File.separator + "video" + File.separator + fileName;
            } else {
                // For example, fileName "a.mp4" resolves to the app's files directory plus
                // "/a.mp4".
                path = new File(getFilesDir(), fileName).getAbsolutePath();
            }
        }

        player.setSource(Uri.parse(path));
        // Auto-play starts playback as soon as the source is prepared, with no user action.
        player.setAutoPlay(true);
    }

    @Override
    public void onStarted(EasyVideoPlayer player) {
    }

    @Override
    public void onPaused(EasyVideoPlayer player) {
        // Uses the player passed in, which shadows the field of the same name.
        player.pause();
    }

    @Override
    public void onPreparing(EasyVideoPlayer player) {

    }

    @Override
    public void onPrepared(EasyVideoPlayer player) {

    }

    @Override
    public void onBuffering(int percent) {

    }

    @Override
    public void onError(EasyVideoPlayer player, Exception e) {

    }

    @Override
    public void onCompletion(EasyVideoPlayer player) {
    }

    @Override
    public void onRetry(EasyVideoPlayer player, Uri source) {

    }

    @Override
    public void onSubmit(EasyVideoPlayer player, Uri source) {

    }
}
