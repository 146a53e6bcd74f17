/*
 * Hosts four tabs in a ViewPager: a text tab and three media tabs, and the media tabs are kept in
 * fields so they can be reached later. The delete icon starts hidden. Once the user confirms, it
 * deletes the selection in whichever tab is showing. Selection state lives in static flags on
 * Utils, and both Back presses and tab changes go through clearSelections, which ends any
 * selection and hides the icon.
 */
package com.zenvolin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvolin.R;
import com.zenvolin.adapter.TabFragmentPagerAdapter;
import com.zenvolin.fragment.AudioFragment;
import com.zenvolin.fragment.ImagesFragment;
import com.zenvolin.fragment.TextFragment;
import com.zenvolin.fragment.VideoFragment;
import com.zenvolin.util.DialogUtils;
import com.zenvolin.util.Utils;

/**
 * My Box: starred texts and the app's images, videos and audio on the device. A long press in a
 * media tab selects files and shows ivDeleteFile, which deletes the selection of the shown tab.
 */
public class MyBoxDiscoverActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Shown and hidden by GalleryAdapter and MusicRecyclerAdapter as files are selected.
     */
    public ImageView ivDeleteFile;

    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabFragmentPagerAdapter tabFragmentPagerAdapter;

    /**
     * Assigned in setData; clearSelections calls these fields directly, so setData must have run
     * before Back is pressed or a tab is changed.
     */
    private ImagesFragment imagesFragment;
    private VideoFragment videoFragment;
    private AudioFragment audioFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_box_discover);
    }

    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        ivDeleteFile = findViewById(R.id.iv_delete_file);
        tabLayout = findViewById(R.id.mybox_tab_layout);
        viewPager = findViewById(R.id.mybox_view_pager);
    }

    @Override
    public void initialiseListener() {
        toolbarTitle.setText(getString(R.string.my_box));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Starts hidden; it only appears when a selection is made in a media tab.
        ivDeleteFile.setVisibility(View.GONE);
        ivDeleteFile.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void setData() {
        imagesFragment = new ImagesFragment();
        videoFragment = new VideoFragment();
        audioFragment = new AudioFragment();

        tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        // The text tab is not kept in a field and has no delete branch, so the delete icon does
        // nothing while it is shown.
        tabFragmentPagerAdapter.addFragment(new TextFragment(), getString(R.string.mybox_text));
        tabFragmentPagerAdapter.addFragment(imagesFragment, getString(R.string.mybox_images));
        tabFragmentPagerAdapter.addFragment(videoFragment, getString(R.string.mybox_videos));
        tabFragmentPagerAdapter.addFragment(audioFragment, getString(R.string.mybox_audio));
        viewPager.setAdapter(tabFragmentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_delete_file) {
            DialogUtils.showAlertWithCancel(this, getString(R.string.ok), getString(R.string.are_you_sure_want_to_delete), new Runnable() {
                @Override
                public void run() {
                    // Runs only after the user confirms; cancelling passes null, so nothing
                    // happens.
                    deleteSelectedFiles();
                }
            }, null);
        }
    }

    private void deleteSelectedFiles() {
        // The target is the tab showing when the user confirms, so only that tab's selection is
        // deleted.
        Fragment fragment = tabFragmentPagerAdapter.getFragmentAtPosition(viewPager.getCurrentItem());
        if (fragment instanceof ImagesFragment) {
            ((ImagesFragment) fragment).deleteImageFile();
        } else if (fragment instanceof VideoFragment) {
            ((VideoFragment) fragment).deleteImageFile();
        } else if (fragment instanceof AudioFragment) {
            ((AudioFragment) fragment).deleteImageFile();
        }
    }

    /**
     * Ends selection mode in each tab that has one; the flags are set by the adapters.
     */
    private boolean clearSelections() {
        // Read before any fragment is asked to clear, so the return value reflects the selection
        // state on entry.
        boolean wasSelected = Utils.isImageSelected || Utils.isVideoSelcted || Utils.isAudioSelected;
        if (Utils.isImageSelected) {
            imagesFragment.clearSelection();
        }
        if (Utils.isVideoSelcted) {
            videoFragment.clearSelection();
        }
        if (Utils.isAudioSelected) {
            audioFragment.clearSelection();
        }
        // Hidden on every call, even when nothing was selected.
        ivDeleteFile.setVisibility(View.GONE);
        return wasSelected;
    }

    @Override
    public void onBackPressed() {
        // When anything was selected, Back only ends selection mode and the screen stays open;
        // otherwise it closes as usual.
        if (!clearSelections()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A selection belongs to the tab it was made in.
        clearSelections();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
