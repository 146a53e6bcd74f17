package com.zenvolin.network;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Posts form fields and one optional file as multipart/form-data on a background thread, showing
 * a progress dialog meanwhile, and hands the reply text (null on failure) to the listener on the
 * main thread.
 */
public class UploadFileTask {

    /**
     * Read timeout of an upload, in milliseconds.
     */
    private static final int UPLOAD_TIMEOUT_MS = 120000;

    private final Context context;
    private final String url;
    private final String filePath;
    private final Hashtable<String, String> params;
    private final String fileField;
    private final String fileType;
    private final FileUploadListener listener;

    /**
     * @param filePath  file to send; null or empty sends the fields only
     * @param fileField form name of the file part
     * @param fileType  media type family ("image") used when the file name gives no type
     */
    public UploadFileTask(Context context, String url, String filePath, Hashtable<String, String> params,
                          String fileField, String fileType, FileUploadListener listener) {
        this.context = context;
        this.url = url;
        this.filePath = filePath;
        this.params = params;
        this.fileField = fileField;
        this.fileType = fileType;
        this.listener = listener;
    }

    public void execute() {
        HttpRequestHandler.inBackground(context, true, new Callable<String>() {
            @Override
            public String call() throws IOException {
                List<File> files = filePath == null || filePath.isEmpty()
                        ? Collections.<File>emptyList() : Collections.singletonList(new File(filePath));
                return upload(url, params, fileField, files, fileType);
            }
        }, new ListenerOutcome(listener));
    }

    /**
     * Posts the fields, then each file under fileField, as multipart/form-data and returns the
     * reply text. A file's type comes from its name, else from family ("family/*").
     */
    static String upload(String url, Map<String, String> params, String fileField, List<File> files,
                         String family) throws IOException {
        if (url == null) {
            throw new IOException("No upload URL");
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        for (File file : files) {
            if (!file.isFile()) {
                throw new IOException("File not found: " + file);
            }
            builder.addFormDataPart(fileField, file.getName(),
                    RequestBody.create(MediaType.parse(mediaType(file.getName(), family)), file));
        }
        return HttpRequestHandler.post(url, null, builder.build(), UPLOAD_TIMEOUT_MS);
    }

    /**
     * The type the file name implies, else "family/*" (or application/octet-stream).
     */
    private static String mediaType(String fileName, String family) {
        String type = URLConnection.guessContentTypeFromName(fileName);
        if (type != null) {
            return type;
        }
        return family == null || family.isEmpty() ? "application/octet-stream" : family + "/*";
    }

    /**
     * Logs a failure and hands the reply text, or null, to a listener.
     */
    static class ListenerOutcome implements HttpRequestHandler.Outcome<String> {

        private final FileUploadListener listener;

        ListenerOutcome(FileUploadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDone(String reply, Exception failure) {
            if (failure != null) {
                failure.printStackTrace();
            }
            if (listener != null) {
                listener.onComplete(reply);
            }
        }
    }

    public interface FileUploadListener {
        /**
         * @param response the server's reply text, or null when the upload failed
         */
        void onComplete(String response);
    }
}
