/*
 * Runs HTTP GET requests on a shared pool of daemon threads and hands each result to a listener.
 * get wraps the URL in a Request, queues it and returns it at once, so the caller can cancel it
 * later. Request.run opens the connection and reads the body of a success or an error response
 * through FileUtils. Unless the request was canceled, it then calls exactly one of the two
 * listener methods, on the pool thread.
 */
package com.zenrino.utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Simple asynchronous HTTP GET. The listener is called on a worker thread; callers that touch views
 * post to the main thread themselves.
 */
public final class HttpUtils {

    /**
     * Applies separately to connecting and to each read, so a slow response can take longer than
     * 30 seconds in total.
     */
    private static final int TIMEOUT_MS = 30000;

    /**
     * A cached pool creates threads on demand and reuses idle ones; as daemon threads they do not
     * keep the JVM alive.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "HttpUtils");
        t.setDaemon(true);
        return t;
    });

    private HttpUtils() {
    }

    public interface Listener {
        void onHttpUtilsRequestComplete(Request request, byte[] responseBody);

        /**
         * errorCode is the HTTP status, or -1 when no response arrived.
         */
        void onHttpUtilsRequestFailed(Request request, int errorCode, byte[] responseBody);
    }

    public static class Request implements Runnable {
        private final String url;
        /**
         * Volatile, like canceled, so a cancel made on another thread is seen by run on the pool
         * thread.
         */
        private volatile Listener listener;
        private volatile boolean canceled;

        Request(String url, Listener listener) {
            this.url = url;
            this.listener = listener;
        }

        public String getUrl() {
            return url;
        }

        /**
         * No callback is made after cancel.
         */
        public void cancel() {
            canceled = true;
            listener = null;
        }

        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public void run() {
            // Stays -1 when no response code is obtained. The catch also forces -1, so a failure
            // after the status was read, such as when opening the stream, is reported as no
            // response.
            int status = -1;
            byte[] body = null;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setInstanceFollowRedirects(true);
                status = connection.getResponseCode();
                // 2xx responses are read from the input stream and all others from the error
                // stream, which may be null; readBytesFromStream then returns null.
                InputStream in = status >= 200 && status < 300 ? connection.getInputStream() : connection.getErrorStream();
                body = FileUtils.readBytesFromStream(in);
            } catch (Exception e) {
                status = -1;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Copied once so that the null check and the call below use the same reference even if
            // cancel runs in between.
            Listener l = listener;
            if (canceled || l == null) {
                return;
            }
            // A 2xx response with an empty body counts as a failure. For example, a 204 reply
            // reaches onHttpUtilsRequestFailed with errorCode 204 and an empty body.
            if (status >= 200 && status < 300 && body != null && body.length > 0) {
                l.onHttpUtilsRequestComplete(this, body);
            } else {
                l.onHttpUtilsRequestFailed(this, status, body);
            }
        }
    }

    public static Request get(String url, Listener listener) {
        Request request = new Request(url, listener);
        // The request starts on a pool thread. cancel only suppresses the callback; the download
        // itself still runs to its end.
        executor.execute(request);
        return request;
    }

    /**
     * Loads the bytes of an image; the listener decodes them.
     */
    public static Request urlAsImage(String url, Listener listener) {
        return get(url, listener);
    }
}
