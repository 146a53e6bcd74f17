/*
 * Shows gallery images from device storage in a three-column grid and lets selected ones be
 * deleted. FetchGalleryImageTask loads the files, and on Android M and later read-storage
 * permission is requested first. The task returns the files through onFetchFileResult, which
 * refills the list shared with the GalleryAdapter. Deletion scans each selected file, removes its
 * media-store entry and the file itself, then refetches on the UI thread.
 */
package com.zenvolin.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.adapter.GalleryAdapter;
import com.zenvolin.interfaces.FetchFileListener;
import com.zenvolin.model.FileModel;
import com.zenvolin.util.Constants;
import com.zenvolin.util.FetchGalleryImageTask;
import com.zenvolin.util.GridSpacingItemDecoration;
import com.zenvolin.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ImagesFragment extends BaseFragment implements FetchFileListener {

    private RecyclerView imagesRecyclerView;

    /**
     * Shared with the adapter and refilled in onFetchFileResult.
     */
    private ArrayList<FileModel> rithmImageArrayList;

    private GridLayoutManager layoutManager;

    private GalleryAdapter adapter;

    /**
     * Type string passed to every FetchGalleryImageTask.
     */
    private String image = "image";

    /**
     * Request code that onRequestPermissionsResult matches against.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 103;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mybox_images, container, false);
        rithmImageArrayList = new ArrayList<>();

        // Starts the load as soon as the view is inflated.
        getFileFromStorage();

        return view;
    }

    /**
     * On M and later the task runs only if permission is already held; otherwise
     * checkPermissionGallery requests it and the load resumes in onRequestPermissionsResult.
     * Earlier versions load at once.
     */
    private void getFileFromStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermissionGallery()) {
                new FetchGalleryImageTask(getActivity(), ImagesFragment.this, image).execute();
            }
        } else {
            new FetchGalleryImageTask(getActivity(), ImagesFragment.this, image).execute();
        }
    }

    @Override
    public void initUI(View view) {
        imagesRecyclerView = view.findViewById(R.id.my_box_images_recycler_view);
    }

    @Override
    public void initialiseListener() {
        rithmImageArrayList = new ArrayList<>();
        // Resets the shared static selection flag whenever this screen is set up.
        Utils.isImageSelected = false;
    }

    /**
     * Returns true only when the permission is already granted; otherwise it starts the system
     * request and returns false.
     */
    private boolean checkPermissionGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                return false;
            } else {
                return true;
            }
        } else return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loads only when the first result is a grant.
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new FetchGalleryImageTask(getActivity(), ImagesFragment.this, image).execute();
            }
        }
    }

    @Override
    public void setData() {
        setRecyclerAdapter();
    }

    private void setRecyclerAdapter() {
        layoutManager = new GridLayoutManager(getActivity(), 3);
        imagesRecyclerView.setLayoutManager(layoutManager);
        adapter = new GalleryAdapter(getActivity(), rithmImageArrayList, Constants.myBoxImagesType, "", "", "", "");
        imagesRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        imagesRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onFetchFileResult(ArrayList<FileModel> list) {
        rithmImageArrayList.clear();
        // The fetched list is reversed in place before it is copied, so the caller's list order
        // changes too; for example, [a, b, c] is shown as c, b, a.
        Collections.reverse(list);
        rithmImageArrayList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Each selected file that still exists gets its own scan, and missing files are skipped. Every
     * completed scan clears the selection and refetches, so deleting three files triggers three
     * refetches.
     */
    public void deleteImageFile() {
        File file;
        if (adapter.getSelectedFileList() != null) {
            ArrayList<FileModel> selectedFiles = adapter.getSelectedFileList();
            for (int i = 0; i < selectedFiles.size(); i++) {
                file = new File(selectedFiles.get(i).getFilePath());
                if (file.exists()) {
                    final File finalFile = file;
                    // Kept, as the screen may be left before the scan ends.
                    final Activity activity = getActivity();
                    MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            // A null uri means the scan found no media entry, and the file is
                            // still deleted.
                            if (uri != null) {
                                activity.getContentResolver().delete(uri, null, null);
                            }
                            try {
                                finalFile.delete();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The adapter and refetch must run on the UI thread, so the work is
                            // posted there from the scan callback, and skipped once the screen is
                            // gone.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded()) {
                                        adapter.clearSelecteFileList();
                                        getFileFromStorage();
                                    }
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * Clears both the adapter's selection list and each model's flag so the grid redraws with
     * nothing selected.
     */
    public void clearSelection() {
        adapter.clearSelecteFileList();
        for (int i = 0; i < rithmImageArrayList.size(); i++) {
            rithmImageArrayList.get(i).setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }
}
