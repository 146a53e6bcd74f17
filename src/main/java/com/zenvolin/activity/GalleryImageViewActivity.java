/*
 * Shows a list of FileModel images full screen in a swipeable pager, opened at a chosen position.
 * setData reads the list from the ARRAY_LIST extra and the start index from the POSITION extra,
 * and sets the pager adapter only when the list has items. The toolbar Up button and Back both
 * finish the activity.
 */
package com.zenvolin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.zenvolin.R;
import com.zenvolin.adapter.GalleryImageViewPagerAdapter;
import com.zenvolin.model.FileModel;

import java.util.ArrayList;

public class GalleryImageViewActivity extends BaseActivity {
    private Toolbar mToolbar;
    private ViewPager viewPager;
    private ImageView mToolbarSearch;
    private TextView mTitle;
    GalleryImageViewPagerAdapter viewImagePagerAdapter;
    Context context;

    private ArrayList<FileModel> mImageArrayList = new ArrayList<>();
    private int position;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_detail_view);
        context = getApplicationContext();
    }

    @Override
    public void initUI() {
        mToolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.view_pager);
        mToolbarSearch = findViewById(R.id.toolbar_search);
        mTitle = findViewById(R.id.toolbar_title);

    }

    @Override
    public void initialiseListener() {
        mToolbarSearch.setVisibility(View.GONE);
        mTitle.setText(getString(R.string.my_box));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // Rebinds viewPager to viewpager_popupimageview in place of the view_pager view found in
        // initUI; setViewPager uses whichever reference was set last.
        viewPager = findViewById(R.id.viewpager_popupimageview);

    }

    @Override
    public void setData() {
        getDataFromBundle();
    }

    private void getDataFromBundle() {
        Intent intent = getIntent();
        // The cast assumes the sender put an ArrayList of FileModel under this key.
        mImageArrayList = (ArrayList<FileModel>) intent.getSerializableExtra("ARRAY_LIST");
        // Opens at the first page when POSITION is absent.
        position = intent.getIntExtra("POSITION", 0);
        // With an empty list no adapter is set and the pager stays blank.
        if (mImageArrayList.size() != 0) {
            setViewPager();
        }

    }

    private void setViewPager() {
        viewImagePagerAdapter = new GalleryImageViewPagerAdapter(GalleryImageViewActivity.this, mImageArrayList);
        viewPager.setAdapter(viewImagePagerAdapter);
        // Set after the adapter so the pages exist; ViewPager clamps an out-of-range index to the
        // nearest valid page.
        viewPager.setCurrentItem(position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen.
        finish();
    }

}
