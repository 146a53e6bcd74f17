package com.zenvolin.util;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.zenvolin.interfaces.FetchFileListener;
import com.zenvolin.model.FileModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists audio files off the main thread and hands them to the listener on it.
 * Type "audio" lists the app's own audio folder (ZenvoLin/audio, My Box), oldest first, with file
 * type "1". Any other type lists the device's music from MediaStore by title, with file type "2"
 * (MediaStore's audio media type); the music picker shows a selector for those rows only.
 */
public class FetchFileTask extends AsyncTask<Void, Void, ArrayList<FileModel>> {

    private static final String TAG = "FetchFileTask";

    private final Context context;
    private final FetchFileListener listener;
    private final String type;

    public FetchFileTask(Context context, FetchFileListener listener, String type) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.type = type;
    }

    @Override
    protected ArrayList<FileModel> doInBackground(Void... voids) {
        if ("audio".equals(type)) {
            File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "ZenvoLin"
                    + File.separator + "audio");
            return FetchGalleryImageTask.listFolder(folder, "1");
        }
        ArrayList<FileModel> files = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Audio.Media.IS_MUSIC + " != 0", null,
                MediaStore.Audio.Media.TITLE + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                String name = cursor.getString(1);
                files.add(FetchGalleryImageTask.fileModel(name != null ? name : new File(path).getName(), path, "2"));
            }
        } catch (Exception e) {
            Log.e(TAG, "Music not listed", e);
        }
        return files;
    }

    @Override
    protected void onPostExecute(ArrayList<FileModel> files) {
        if (listener != null) {
            listener.onFetchFileResult(files);
        }
    }
}
