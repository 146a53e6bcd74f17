/*
 * Shows the device's video files in a three-column grid and deletes the files the user selects in
 * the adapter. FetchGalleryImageTask loads the files in the background with the "video" type; on
 * Android M and later it starts only once READ_EXTERNAL_STORAGE is granted. Results arrive in
 * onFetchFileResult, which refills rithmVideosArrayList and refreshes the adapter. The fetch
 * starts in onCreateView, but the adapter is built in setData, so notifying the adapter depends on
 * setData having run first. Deleting a file removes its media-store entry and the file itself,
 * then loads the list again.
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

public class VideoFragment extends BaseFragment implements FetchFileListener {

    /**
     * Request code that onRequestPermissionsResult matches in order to start the fetch after a
     * grant.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 103;
    private RecyclerView videosRecyclerView;
    private GridLayoutManager layoutManager;
    /**
     * The same instance is shared with the adapter and refilled in place by onFetchFileResult.
     */
    private ArrayList<FileModel> rithmVideosArrayList;
    private GalleryAdapter adapter;
    /**
     * Media type passed to every FetchGalleryImageTask this screen starts.
     */
    private String video = "video";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mybox_video, container, false);
        // Created before the fetch starts so that the result callback has a list to fill.
        rithmVideosArrayList = new ArrayList<>();
        getFileFromStorage();
        return view;
    }

    /**
     * On M and later, the fetch starts here only if the permission is already held; otherwise the
     * request dialog opens and onRequestPermissionsResult starts the fetch after a grant. Older
     * versions fetch directly.
     */
    private void getFileFromStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermissionGallery()) {
                new FetchGalleryImageTask(getActivity(), this, video).execute();
            }
        } else {
            new FetchGalleryImageTask(getActivity(), this, video).execute();
        }
    }


    /**
     * Returns true only on M and later when the permission is held. When it is missing, it
     * requests the permission and returns false.
     */
    private boolean checkPermissionGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);


                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE: {
                // Only one permission is requested, so only the first result is checked; a denial
                // or an empty result array leaves the grid empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new FetchGalleryImageTask(getActivity(), this, video).execute();
                }
            }
        }
    }

    @Override
    public void initUI(View vi) {
        videosRecyclerView = vi.findViewById(R.id.my_box_videos_recycler_view);

    }

    @Override
    public void initialiseListener() {
        Utils.isVideoSelcted=false;
    }

    @Override
    public void setData() {
        setRecyclerAdapter();
    }

    private void setRecyclerAdapter() {
        // Called once, from setData; each call adds another spacing decoration on top of any
        // earlier ones.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        videosRecyclerView.setLayoutManager(layoutManager);
        adapter = new GalleryAdapter(getActivity(), rithmVideosArrayList, Constants.myBoxVideoType,"","","","");
        videosRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        videosRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onFetchFileResult(ArrayList<FileModel> fileResult) {
        //Consume data
        rithmVideosArrayList.clear();
        // Reverses the caller's list in place before copying it, so a result of a, b, c is shown
        // as c, b, a.
        Collections.reverse(fileResult);
        rithmVideosArrayList.addAll(fileResult);
        adapter.notifyDataSetChanged();

    }



    /**
     * Each selected path that still exists is scanned to get its content URI, and the scan
     * callback deletes both the media entry and the file. Paths that no longer exist are skipped.
     * Every completed scan clears the selection and refetches, so deleting three files triggers
     * three fetches.
     */
    public void deleteImageFile(){
        if(adapter.getSelectedFileList()!=null){
            ArrayList<FileModel> listFilePath=adapter.getSelectedFileList();
            for(int i=0;i<listFilePath.size();i++){
                String fileName=listFilePath.get(i).getFilePath();
                final File file = new File(fileName);
                if (file.exists()) {
                    // Kept, as the screen may be left before the scan ends.
                    final Activity activity = getActivity();
                    MediaScannerConnection.scanFile(activity, new String[] {file.getAbsolutePath()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {

                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    if (uri != null) {
                                        activity.getContentResolver().delete(uri, null, null);
                                    }
                                    try{
                                        file.delete();
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }
                                    // The scan callback is not on the UI thread, so adapter and
                                    // list changes are posted back to it, and skipped once the
                                    // screen is gone.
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
     * Empties the adapter's selection and unmarks every item, so that all rows redraw as
     * unselected.
     */
    public void clearSelection() {
        adapter.clearSelecteFileList();
        for(int i =0 ; i< rithmVideosArrayList.size();i++){
            rithmVideosArrayList.get(i).setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }
}
