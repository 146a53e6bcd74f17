/*
 * Shows the device's gallery images in a three-column grid so the user can pick one to send to a
 * user or group named in the launching intent. initialiseListener reads the target's name, id,
 * picture and group id from the intent and builds the toolbar. setData starts
 * FetchGalleryImageTask, on Android 6.0 and later only once READ_EXTERNAL_STORAGE is granted,
 * otherwise from onRequestPermissionsResult after the user grants it. The task reports back
 * through onFetchFileResult, which refills galleyList and builds the adapter, passing it the same
 * target details.
 */
package com.zenvolin.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.adapter.GalleryAdapter;
import com.zenvolin.interfaces.FetchFileListener;
import com.zenvolin.model.FileModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.FetchGalleryImageTask;
import com.zenvolin.util.GridSpacingItemDecoration;
import com.zenvolin.util.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class GalleryActivity extends BaseActivity implements FetchFileListener {
    private ArrayList<FileModel> galleyList;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private GalleryAdapter adapter;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the storage prompt.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 103;
    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private ImageView searchImage;
    private String targetUserName;
    private CircleImageView profileImage;
    private String targetUserId, profilePic, groupId = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
    }

    @Override
    public void initUI() {
        // add toolbar
        mToolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.gallery_recycler_view);

    }

    @Override
    public void initialiseListener() {
        targetUserName = getIntent().getStringExtra("name");
        targetUserId = getIntent().getStringExtra("targetUserId");
        profilePic = getIntent().getStringExtra("profilePic");
        // Replaces the "0" default; setUpToolbar and the adapter both read the result.
        groupId = getIntent().getStringExtra("targetGroupId");
        setUpToolbar();
    }

    private void setUpToolbar() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        profileImage = findViewById(R.id.toolbar_profile);
        // "0" marks a single user, so the toolbar picture uses the profile-image loader; any other
        // id uses the group-image loader.
        if (groupId.equals("0"))
            ImageLoaderUtils.loadProfileImage(profilePic, profileImage);
        else
            ImageLoaderUtils.loadGroupImage(profilePic, profileImage);
        searchImage = findViewById(R.id.toolbar_search);
        // In this screen the profile picture takes the place of the search icon in the toolbar.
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
                onBackPressed();
            }
        });

    }

    @Override
    public void setData() {
        // A fresh list is made each time setData runs, and onFetchFileResult fills this same
        // instance.
        galleyList = new ArrayList<>();
        // Below Android 6.0 the storage permission is granted at install, so the fetch starts at
        // once; on 6.0 and later it waits for checkPermissionGallery.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermissionGallery()) {
                new FetchGalleryImageTask(this, this, "").execute();
            }
        } else {
            new FetchGalleryImageTask(this, this, "").execute();
        }
    }

    /**
     * Returns true only on 6.0 and later with the permission already granted. When it is missing,
     * it opens the system prompt and returns false, so the fetch is left to
     * onRequestPermissionsResult. The false for versions below 6.0 is never reached from setData,
     * which handles that case itself.
     */
    private boolean checkPermissionGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    private void setRecyclerAdapter() {
        // Three columns; the first argument to GridSpacingItemDecoration below repeats that span
        // count.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GalleryAdapter(this, galleyList, Constants.galleryType, targetUserName, targetUserId, profilePic, groupId);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new FetchGalleryImageTask(this, this, "").execute();
            }
        }
    }

    @Override
    public void onFetchFileResult(ArrayList<FileModel> list) {
        // Clears and refills the existing list instead of replacing it, then builds a new layout
        // manager and adapter each time results arrive.
        this.galleyList.clear();
        this.galleyList.addAll(list);
        setRecyclerAdapter();
    }
}
