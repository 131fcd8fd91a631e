/*
 * Runs each request on a pool thread: fetch downloads the URL (as a form POST when the request
 * asks for one), the request parses the bytes and records its server return code, and send turns
 * the outcome into either data or a TVRespErrorData. The outcome is then posted to the main looper
 * for get, or run directly on the pool thread for getOnSubThread. The request object is read again
 * after parsing, so it carries its own return code and message as state between parseBody and the
 * delivery.
 */
package com.tencent.qqlivetv.modules.ott.network;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.model.ApiRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's network service: fetches a request's URL on a background thread, has the request parse
 * the body and hands the result, or the error (the server's return code when it is not 0), to the
 * response, on the main thread (get) or on
 * the network thread (getOnSubThread).
 */
public class TVNetwork {
    private static final String TAG = "TVNetwork";
    private static final TVNetwork sInstance = new TVNetwork();
    private static Application sContext;

    /**
     * Four worker threads; any further requests wait in the executor's queue until a thread is
     * free.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(4);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Until this is set, clearImageCache does nothing.
     */
    public static void setContext(Application context) {
        sContext = context;
    }

    public static TVNetwork getInstance() {
        return sInstance;
    }

    public <T> void get(ApiRequest<T> request, ITVResponse<T> response) {
        send(request, response, true);
    }

    public <T> void getOnSubThread(ApiRequest<T> request, ITVResponse<T> response) {
        send(request, response, false);
    }

    /** Frees the images held in memory. */
    public void clearImageCache() {
        if (sContext != null) {
            Glide.get(sContext).clearMemory();
        }
    }

    private <T> void send(ApiRequest<T> request, ITVResponse<T> response, boolean onMain) {
        mExecutor.execute(() -> {
            T result = null;
            TVRespErrorData error = null;
            try {
                // Method 1 sends the request's params as a POST body; any other method passes
                // null, so fetch makes a plain GET. The parsing runs here on the worker thread,
                // not on the main thread.
                result = request.parseBody(fetch(request.makeRequestUrl(),
                        request.getMethod() == 1 ? request.getParams() : null));
                // A non-zero server return code fails the request even when HTTP gave 200; errCode
                // is then 0 and bizCode holds that code.
                if (request.getReturnCode() != 0) {
                    error = new TVRespErrorData(0, request.getReturnCode(), request.getReturnMsg());
                }
            } catch (HttpError e) {
                // Non-200 HTTP status, e.g. 404 gives errCode 404 with bizCode 0.
                error = new TVRespErrorData(e.code, 0, e.getMessage());
            } catch (Exception e) {
                // Timeouts, connection errors and parse exceptions all end up as errCode -1.
                error = new TVRespErrorData(-1, 0, String.valueOf(e));
            }
            TVCommonLog.i(TAG, request.getRequstName() + (error == null ? " ok" : " failed " + error));
            final T data = result;
            final TVRespErrorData failure = error;
            Runnable deliver = () -> {
                // Cancellation is only checked at delivery, so a canceled request is still fetched
                // and parsed, but neither callback runs.
                if (request.isCanceled()) {
                    return;
                }
                if (failure == null) {
                    // fromCache is false on every path here, since nothing is cached.
                    response.onSuccess(data, false);
                } else {
                    response.onFailure(failure);
                }
            };
            if (onMain) {
                mMainHandler.post(deliver);
            } else {
                // For getOnSubThread the callbacks run on the pool thread, so they must not touch
                // views.
                deliver.run();
            }
        });
    }

    /** Fetches the url; with form fields, posts them as the request's body. */
    private static byte[] fetch(String url, Map<String, String> form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds each for connecting and for reading; exceeding either throws, which send
        // reports as errCode -1.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (form != null) {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> field : form.entrySet()) {
                    // Fields are joined in the map's iteration order, with '&' before every field
                    // but the first; e.g. {a=1, b=x y} gives "a=1&b=x+y", and a null value is sent
                    // as "null".
                    body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
                }
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Only 200 counts as success, so 204 or an unfollowed redirect also becomes an
            // HttpError.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new HttpError(code, connection.getResponseMessage());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at end of stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            // Runs on success and on every exception, so each call releases its connection.
            connection.disconnect();
        }
    }

    /**
     * Extends IOException so fetch can throw it under its throws clause; send catches it before
     * the general Exception to keep the HTTP status.
     */
    private static class HttpError extends IOException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
