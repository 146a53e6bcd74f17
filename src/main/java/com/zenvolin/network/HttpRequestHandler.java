package com.zenvolin.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenvolin.network.api.ApiCall;
import com.zenvolin.util.DialogUtils;

import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * Posts an ApiCall's JSON request to its URL on a background thread, hands the parsed reply to the
 * call, and reports the outcome on the main thread. The uploads (UploadFileTask, MultiPartRequest)
 * share its background run and its POST.
 */
public class HttpRequestHandler {

    /**
     * System property that points the app at another server, e.g. "http://127.0.0.1:8089".
     */
    static final String SERVER_PROPERTY = "zenvolin.server";

    private static final int CONNECT_TIMEOUT_MS = 30000;
    private static final int READ_TIMEOUT_MS = 60000;

    private final Context context;

    private HttpRequestHandler(Context context) {
        this.context = context;
    }

    /**
     * The context is used only for the progress dialog.
     */
    public static HttpRequestHandler getInstance(Context context) {
        return new HttpRequestHandler(context);
    }

    /**
     * Same as executeRequest(apiCall, listener, false).
     */
    public void executeRequest(ApiCall apiCall, ApiCall.OnApiCallCompleteListener listener) {
        executeRequest(apiCall, listener, false);
    }

    /**
     * @param showProgress shows a progress dialog until the request ends (only when the context
     *                     is an Activity)
     */
    public void executeRequest(final ApiCall apiCall, final ApiCall.OnApiCallCompleteListener listener,
                               boolean showProgress) {
        inBackground(context, showProgress, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                String url = apiCall.getServiceURL();
                Map<String, String> headers = apiCall.getHeaders();
                Object request = apiCall.getRequest();
                byte[] body = (request == null ? "" : request.toString()).getBytes(StandardCharsets.UTF_8);
                String reply = post(url, headers, RequestBody.create(null, body), READ_TIMEOUT_MS);
                apiCall.populateFromResponse(new JSONTokener(reply).nextValue());
                return null;
            }
        }, new Outcome<Void>() {
            @Override
            public void onDone(Void result, Exception failure) {
                if (listener != null) {
                    listener.onComplete(failure);
                }
            }
        });
    }

    /**
     * Runs work on a background thread, with a progress dialog meanwhile when asked and the
     * context is an Activity, then hands its result or failure to outcome on the main thread.
     */
    static <T> void inBackground(Context context, boolean showProgress, final Callable<T> work,
                                 final Outcome<T> outcome) {
        ProgressDialog dialog = null;
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = DialogUtils.getProgressDialog(context);
            dialog.show();
        }
        final ProgressDialog progressDialog = dialog;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                T value = null;
                Exception failure = null;
                try {
                    value = work.call();
                } catch (Exception e) {
                    failure = e;
                }
                final T result = value;
                final Exception error = failure;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            DialogUtils.hideProgressDialog(progressDialog);
                        }
                        outcome.onDone(result, error);
                    }
                });
            }
        }, "HttpRequestHandler").start();
    }

    /**
     * POSTs body (with its content type, when it has one) and returns the reply text.
     *
     * @throws IOException also when the reply status is not 2xx
     */
    static String post(String url, Map<String, String> headers, RequestBody body, int readTimeoutMs)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
        try {
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(readTimeoutMs);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body.contentType() != null) {
                connection.setRequestProperty("Content-Type", body.contentType().toString());
            }
            connection.setFixedLengthStreamingMode(body.contentLength());
            BufferedSink sink = Okio.buffer(Okio.sink(connection.getOutputStream()));
            try {
                body.writeTo(sink);
            } finally {
                sink.close();
            }
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " from " + connection.getURL());
            }
            return readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    public static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    /**
     * Replaces the scheme://host[:port] part of url by the zenvolin.server property when it is
     * set, keeping path and query; otherwise returns url unchanged.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (url == null || server == null || server.trim().isEmpty()) {
            return url;
        }
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', hostStart + 3);
        String rest = pathStart < 0 ? "" : url.substring(pathStart);
        server = server.trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + rest;
    }

    /**
     * The end of a background job, on the main thread.
     */
    interface Outcome<T> {
        /**
         * @param failure null when the work finished, else what it threw
         */
        void onDone(T result, Exception failure);
    }
}
