package com.tencent.qqlivetv.arch;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.qq.taf.jce.JceStruct;

/**
 * Requests a JCE structure for a view model and hands it to a callback.
 */
public class JceRequester {
    /** Told of the outcome of a request, on the main thread. */
    public interface JceCallback<T> {
        void onSuccess(T data);

        void onFailure(int errorCode, String message);
    }

    private static final int TIMEOUT_MS = 10000;

    /**
     * Posts the request body to the action URL and decodes the reply into a new cls; the callback
     * hears of it on the main thread (an HTTP error code, or -1 for a failed connection or
     * reply).
     */
    public <T extends JceStruct> void request(final Class<T> cls, final byte[] body, final String action,
            final JceCallback<T> callback) {
        new Thread(() -> {
            T result = null;
            int code = -1;
            String message = null;
            java.net.HttpURLConnection connection = null;
            try {
                connection = (java.net.HttpURLConnection) new java.net.URL(action).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                try (java.io.OutputStream out = connection.getOutputStream()) {
                    out.write(body == null ? new byte[0] : body);
                }
                code = connection.getResponseCode();
                if (code == java.net.HttpURLConnection.HTTP_OK) {
                    try (java.io.InputStream in = connection.getInputStream()) {
                        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            bytes.write(buffer, 0, n);
                        }
                        result = decode(cls, bytes.toByteArray());
                    }
                }
                message = connection.getResponseMessage();
            } catch (java.io.IOException | RuntimeException e) {
                message = e.toString();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            final T data = result;
            final int errorCode = data != null ? 0 : (code == java.net.HttpURLConnection.HTTP_OK ? -1 : code);
            final String errorMessage = message;
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                if (callback == null) {
                    return;
                }
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onFailure(errorCode, errorMessage);
                }
            });
        }, "JceRequester").start();
    }

    /** The item's view data decoded as cls (or the item itself when it is a cls); null when it cannot be. */
    public static <T> T convert(Class<T> cls, ItemInfo item) {
        if (cls == null || item == null) {
            return null;
        }
        if (cls.isInstance(item)) {
            return cls.cast(item);
        }
        return item.view == null ? null : decode(cls, item.view.viewData);
    }

    private static <T> T decode(Class<T> cls, byte[] data) {
        if (data == null || !JceStruct.class.isAssignableFrom(cls)) {
            return null;
        }
        try {
            T value = cls.getDeclaredConstructor().newInstance();
            ((JceStruct) value).readFrom(data);
            return value;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
