package com.zenvolin.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.zenvolin.model.FileModel;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Volley request that posts form fields and any number of files, all under one form name, as
 * multipart/form-data. The listener gets the reply text, or null on failure, on the main thread.
 */
public class MultiPartRequest extends Request<String> {

    private static RequestQueue requestQueue;

    private final Context context;
    private final ArrayList<FileModel> files;
    private final Hashtable<String, String> params;
    private final String fileField;
    private final MultiFileUploadListener listener;
    private MultipartBody body;

    public MultiPartRequest(Context context, String url, ArrayList<FileModel> files, Hashtable<String, String> params,
                            String fileField, final MultiFileUploadListener listener) {
        super(Method.POST, HttpRequestHandler.serverUrl(url), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                listener.onComplete(null);
            }
        });
        this.context = context;
        this.files = files;
        this.params = params;
        this.fileField = fileField;
        this.listener = listener;
        // An upload is not repeated on timeout, so the server never gets it twice.
        setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1f));
        setShouldCache(false);
    }

    /**
     * Queues the request on the app-wide queue.
     */
    public void execute() {
        synchronized (MultiPartRequest.class) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
        }
        requestQueue.add(this);
    }

    private synchronized MultipartBody body() {
        if (body == null) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    builder.addFormDataPart(param.getKey(), param.getValue());
                }
            }
            if (files != null) {
                for (FileModel fileModel : files) {
                    File file = fileModel.getFile();
                    builder.addFormDataPart(fileField, file.getName(), RequestBody.create(
                            MediaType.parse(UploadFileTask.mediaType(file.getName(), null)), file));
                }
            }
            body = builder.build();
        }
        return body;
    }

    @Override
    public String getBodyContentType() {
        return body().contentType().toString();
    }

    /**
     * Runs on Volley's network thread; a file that cannot be read fails the request.
     */
    @Override
    public byte[] getBody() {
        Buffer buffer = new Buffer();
        try {
            body().writeTo(buffer);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return buffer.readByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
        return Response.success(new String(response.data, Charset.forName(charset)),
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onComplete(response);
    }

    public interface MultiFileUploadListener {
        /**
         * @param result the server's reply text, or null when the request failed
         */
        void onComplete(String result);
    }
}
