package com.zenvolin.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.zenvolin.interfaces.FetchFileListener;
import com.zenvolin.model.FileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Lists pictures and videos off the main thread and hands them to the listener on it. The file
 * type is MediaStore's media type as text: "1" image, "3" video.
 * Type "image" or "video" lists the app's own folder (ZenvoLin/image or ZenvoLin/video, My Box),
 * oldest first. Any other type lists the device gallery (images and videos) from MediaStore,
 * newest first.
 */
public class FetchGalleryImageTask extends AsyncTask<Void, Void, ArrayList<FileModel>> {

    private static final String TAG = "FetchGalleryImageTask";

    private final Context context;
    private final FetchFileListener listener;
    private final String type;

    public FetchGalleryImageTask(Context context, FetchFileListener listener, String type) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.type = type;
    }

    @Override
    protected ArrayList<FileModel> doInBackground(Void... voids) {
        if ("image".equals(type) || "video".equals(type)) {
            File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "ZenvoLin"
                    + File.separator + type);
            return listFolder(folder, "image".equals(type)
                    ? String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
                    : String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        }
        ArrayList<FileModel> files = new ArrayList<>();
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.MEDIA_TYPE};
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (?, ?)";
        String[] args = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                String name = cursor.getString(1);
                files.add(fileModel(name != null ? name : new File(path).getName(), path,
                        String.valueOf(cursor.getInt(2))));
            }
        } catch (Exception e) {
            Log.e(TAG, "Gallery not listed", e);
        }
        return files;
    }

    @Override
    protected void onPostExecute(ArrayList<FileModel> files) {
        if (listener != null) {
            listener.onFetchFileResult(files);
        }
    }

    /**
     * The files (not folders) of a folder, oldest first; empty when it does not exist.
     */
    static ArrayList<FileModel> listFolder(File folder, String fileType) {
        ArrayList<FileModel> files = new ArrayList<>();
        File[] entries = folder.listFiles();
        if (entries == null) {
            return files;
        }
        Arrays.sort(entries, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : entries) {
            if (file.isFile() && !file.isHidden()) {
                files.add(fileModel(file.getName(), file.getAbsolutePath(), fileType));
            }
        }
        return files;
    }

    static FileModel fileModel(String name, String path, String fileType) {
        FileModel fileModel = new FileModel();
        fileModel.setFileName(name);
        fileModel.setFilePath(path);
        fileModel.setFileType(fileType);
        return fileModel;
    }
}
