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
        String image = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        String video = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        if ("image".equals(type) || "video".equals(type)) {
            return listFolder(type, "image".equals(type) ? image : video);
        }
        return query(context, MediaStore.Files.getContentUri("external"),
                MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (?, ?)", new String[]{image, video},
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC", null);
    }

    @Override
    protected void onPostExecute(ArrayList<FileModel> files) {
        if (listener != null) {
            listener.onFetchFileResult(files);
        }
    }

    /**
     * The files (not folders) of the app's folder ZenvoLin/folderName, oldest first; empty when it
     * does not exist.
     */
    static ArrayList<FileModel> listFolder(String folderName, String fileType) {
        ArrayList<FileModel> files = new ArrayList<>();
        File[] entries = new File(Environment.getExternalStorageDirectory() + File.separator + "ZenvoLin"
                + File.separator + folderName).listFiles();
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

    /**
     * The rows of a MediaStore query whose file exists. A null fileType takes each row's
     * MEDIA_TYPE.
     */
    static ArrayList<FileModel> query(Context context, Uri uri, String selection, String[] args, String order,
                                      String fileType) {
        ArrayList<FileModel> files = new ArrayList<>();
        String[] projection = fileType != null
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.MEDIA_TYPE};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, order)) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                String name = cursor.getString(1);
                files.add(fileModel(name != null ? name : new File(path).getName(), path,
                        fileType != null ? fileType : String.valueOf(cursor.getInt(2))));
            }
        } catch (Exception e) {
            Log.e(TAG, "Not listed: " + uri, e);
        }
        return files;
    }

    private static FileModel fileModel(String name, String path, String fileType) {
        FileModel fileModel = new FileModel();
        fileModel.setFileName(name);
        fileModel.setFilePath(path);
        fileModel.setFileType(fileType);
        return fileModel;
    }
}
