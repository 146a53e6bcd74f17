package com.zenvolin.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenvolin.util.DialogUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * Posts form fields and one optional file as multipart/form-data on a background thread, showing
 * a progress dialog meanwhile, and hands the reply text (null on failure) to the listener on the
 * main thread.
 */
public class UploadFileTask {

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
        ProgressDialog dialog = null;
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = DialogUtils.getProgressDialog(context);
            dialog.show();
        }
        final ProgressDialog progressDialog = dialog;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String reply = null;
                try {
                    reply = upload();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String result = reply;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            DialogUtils.hideProgressDialog(progressDialog);
                        }
                        if (listener != null) {
                            listener.onComplete(result);
                        }
                    }
                });
            }
        }, "UploadFileTask").start();
    }

    private String upload() throws IOException {
        if (url == null) {
            throw new IOException("No upload URL");
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        if (filePath != null && !filePath.isEmpty()) {
            File file = new File(filePath);
            if (!file.isFile()) {
                throw new IOException("File not found: " + filePath);
            }
            builder.addFormDataPart(fileField, file.getName(),
                    RequestBody.create(MediaType.parse(mediaType(file.getName(), fileType)), file));
        }
        MultipartBody body = builder.build();

        HttpURLConnection connection = (HttpURLConnection) new URL(HttpRequestHandler.serverUrl(url)).openConnection();
        try {
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(120000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", body.contentType().toString());
            connection.setFixedLengthStreamingMode(body.contentLength());
            OutputStream out = connection.getOutputStream();
            BufferedSink sink = Okio.buffer(Okio.sink(out));
            try {
                body.writeTo(sink);
            } finally {
                sink.close();
            }
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " from " + connection.getURL());
            }
            return HttpRequestHandler.readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The type the file name implies, else "family/*" (or application/octet-stream).
     */
    static String mediaType(String fileName, String family) {
        String type = URLConnection.guessContentTypeFromName(fileName);
        if (type != null) {
            return type;
        }
        return family == null || family.isEmpty() ? "application/octet-stream" : family + "/*";
    }

    public interface FileUploadListener {
        /**
         * @param response the server's reply text, or null when the upload failed
         */
        void onComplete(String response);
    }
}
