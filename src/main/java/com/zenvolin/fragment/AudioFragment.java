/*
 * Lists audio files found by FetchFileTask with the "audio" type, shown newest-first through
 * MusicRecyclerAdapter, and lets the caller delete or unselect the files picked in the adapter.
 * Loading starts when the layout is inflated: on API 23 and up it runs only once
 * READ_EXTERNAL_STORAGE is granted, otherwise the permission is requested and the load resumes in
 * onRequestPermissionsResult. Each result clears the shared list, reverses the new files into it
 * and builds a new adapter.
 */
package com.zenvolin.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.adapter.MusicRecyclerAdapter;
import com.zenvolin.interfaces.FetchFileListener;
import com.zenvolin.model.FileModel;
import com.zenvolin.util.FetchFileTask;
import com.zenvolin.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class AudioFragment extends BaseFragment  implements FetchFileListener{

    private RecyclerView audioRecyclerView;
    /**
     * The adapter holds this list instance, so changes to it, such as selection flags, are what
     * the adapter draws.
     */
    private ArrayList<FileModel> rithmAudioArrayList;
    private MusicRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Must match the case in onRequestPermissionsResult, where a grant starts the load.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 103;

    private String audio="audio";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_mybox_audio,container,false);
        rithmAudioArrayList=new ArrayList<>();
        // The file fetch starts here, as soon as the layout is inflated.
        getFileFromStorage();

        return view;
    }

    private void getFileFromStorage(){

        // From API 23 on, loading waits for the permission check; below that the permission needs
        // no runtime grant, so the task runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(checkPermissionGallery()){
                FetchFileTask myAsyncTask=new FetchFileTask(getActivity(), this,audio);
                myAsyncTask.execute();
            }

        }else{
            FetchFileTask myAsyncTask=new FetchFileTask(getActivity(), this,audio);
            myAsyncTask.execute();


        }
    }

    private boolean checkPermissionGallery() {

        // Returns true only on API 23 or later with the permission granted; when it is missing,
        // the request is sent and false is returned.
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                }
                 requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                         MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onFetchFileResult(ArrayList<FileModel> fileList) {
        rithmAudioArrayList.clear();
        // Reverses the list the task passed in, in place; for example, files [a, b, c] show as c,
        // b, a.
        Collections.reverse(fileList);
        rithmAudioArrayList.addAll(fileList);
        setRecyclerAdapter();
    }

    private void setRecyclerAdapter(){
        layoutManager = new LinearLayoutManager(getActivity());
        audioRecyclerView.setLayoutManager(layoutManager);
        adapter = new MusicRecyclerAdapter(getActivity(), rithmAudioArrayList,1);
        audioRecyclerView.setAdapter(adapter);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
        @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:{
                // An empty result array, which a cancelled request gives, or a denial leaves the
                // list unloaded with no retry.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    FetchFileTask myAsyncTask=new FetchFileTask(getActivity(), this,audio);
                    myAsyncTask.execute();
                }
                break;
            }
        }
    }

    @Override
    public void initUI(View view) {
        audioRecyclerView=view.findViewById(R.id.my_box_audio_recycler_view);
    }

    @Override
    public void initialiseListener() {
        // Resets the shared audio-selection flag each time this fragment's view is set up.
        Utils.isAudioSelected=false;
    }

    @Override
    public void setData() {

    }

    public void deleteImageFile(){
        // Deletes each selected path that still exists, skips missing ones, then clears the
        // selection and reloads from storage so the list shows what is left.
        if(adapter.getSelectedFileList()!=null){
            ArrayList<FileModel>selectedlist=adapter.getSelectedFileList();
            for(int i=0;i<selectedlist.size();i++){
                File file = new File(selectedlist.get(i).getFilePath());
                if (file.exists()) {
                    file.delete();
                }

            }
            adapter.clearSelecteFileList();
            getFileFromStorage();
        }

    }

    public void clearSelection(){
        adapter.clearSelecteFileList();
        // The selection is cleared in the adapter's list and in each model's flag, so the redraw
        // shows nothing selected.
        for(int i=0;i<rithmAudioArrayList.size();i++){
            rithmAudioArrayList.get(i).setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }
}
