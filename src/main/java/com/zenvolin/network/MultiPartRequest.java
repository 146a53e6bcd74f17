package com.zenvolin.network;

import android.content.Context;

import com.zenvolin.model.FileModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.Callable;

/**
 * Posts form fields and any number of files, all under one form name, as multipart/form-data on a
 * background thread, without a progress dialog. The listener gets the reply text, or null on
 * failure, on the main thread.
 */
public class MultiPartRequest {

    private final Context context;
    private final String url;
    private final ArrayList<FileModel> files;
    private final Hashtable<String, String> params;
    private final String fileField;
    private final MultiFileUploadListener listener;

    public MultiPartRequest(Context context, String url, ArrayList<FileModel> files, Hashtable<String, String> params,
                            String fileField, MultiFileUploadListener listener) {
        this.context = context;
        this.url = url;
        this.files = files;
        this.params = params;
        this.fileField = fileField;
        this.listener = listener;
    }

    public void execute() {
        HttpRequestHandler.inBackground(context, false, new Callable<String>() {
            @Override
            public String call() throws IOException {
                ArrayList<File> fileList = new ArrayList<>();
                if (files != null) {
                    for (FileModel fileModel : files) {
                        fileList.add(fileModel.getFile());
                    }
                }
                return UploadFileTask.upload(url, params, fileField, fileList, null);
            }
        }, new UploadFileTask.ListenerOutcome(listener));
    }

    /**
     * Same contract as UploadFileTask.FileUploadListener: the reply text, or null when the request
     * failed.
     */
    public interface MultiFileUploadListener extends UploadFileTask.FileUploadListener {
    }
}
