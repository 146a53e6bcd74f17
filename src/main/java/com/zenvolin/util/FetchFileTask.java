package com.zenvolin.util;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.zenvolin.interfaces.FetchFileListener;
import com.zenvolin.model.FileModel;

import java.util.ArrayList;

/**
 * Lists audio files off the main thread and hands them to the listener on it.
 * Type "audio" lists the app's own audio folder (ZenvoLin/audio, My Box), oldest first, with file
 * type "1". Any other type lists the device's music from MediaStore by title, with file type "2"
 * (MediaStore's audio media type); the music picker shows a selector for those rows only.
 */
public class FetchFileTask extends AsyncTask<Void, Void, ArrayList<FileModel>> {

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
            return FetchGalleryImageTask.listFolder("audio", "1");
        }
        return FetchGalleryImageTask.query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE + " ASC", "2");
    }

    @Override
    protected void onPostExecute(ArrayList<FileModel> files) {
        if (listener != null) {
            listener.onFetchFileResult(files);
        }
    }
}
