/*
 * Runs each HTTP request on a new background thread with HttpURLConnection and hands the outcome
 * back to the main thread through one shared Handler. post always sends a form body, request
 * chooses GET or POST from whether a body is present, and both go through send. A 2xx status
 * yields the UTF-8 response body. Any other status yields that code with the status message, and
 * an exception yields code 0 with the exception message.
 */
package sdk.core.common.net.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pay.sdk.api.PayCallback;

/**
 * 网络请求在子线程执行，回调在主线程：2xx -> onSuccess(body)；HTTP 错误 -> onFailure(状态码, 信息)；
 * 没有应答 -> onFailure(0, 信息)。timeout 单位为秒。
 */
public class HttpUtil {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 表单 POST。
     */
    public static void post(String url, String params, int timeout, PayCallback callback) {
        send(url, "POST", params, timeout, callback);
    }

    /**
     * body 为空时 GET，否则 POST body。
     */
    public static void request(String url, String body, int timeout, PayCallback callback) {
        // An empty string counts as no body, so callers that pass "" issue a GET with their
        // parameters in the URL.
        send(url, body == null || body.isEmpty() ? "GET" : "POST", body, timeout, callback);
    }

    private static void send(final String url, final String method, final String body, final int timeout, final PayCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // These defaults mean failure with code 0 unless a response status is read.
                boolean ok = false;
                int code = 0;
                String result;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // The timeout is in seconds, so 9 becomes 9000 milliseconds for both
                    // connecting and reading.
                    conn.setConnectTimeout(timeout * 1000);
                    conn.setReadTimeout(timeout * 1000);
                    conn.setRequestMethod(method);
                    if (method.equals("POST")) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        OutputStream out = conn.getOutputStream();
                        out.write(body.getBytes("UTF-8"));
                        out.close();
                    }
                    code = conn.getResponseCode();
                    ok = code >= 200 && code < 300;
                    // Only a 2xx body is read. For any other status the status-line text is passed
                    // on instead, so a 404 gives onFailure(404, its reason phrase).
                    result = ok ? read(conn.getInputStream()) : conn.getResponseMessage();
                    conn.disconnect();
                } catch (Exception e) {
                    // Resetting to 0 marks a failure with no HTTP status, even if a status was
                    // already read before the exception.
                    code = 0;
                    result = String.valueOf(e.getMessage());
                }
                // Copied into finals so the main-thread runnable can capture them.
                final boolean success = ok;
                final int failCode = code;
                final String answer = result;
                // Callbacks always run on the main looper, so callers can touch views inside them.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onSuccess(answer);
                        } else {
                            callback.onFailure(failCode, answer);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Reads the stream to its end in 4 KB chunks and decodes the whole buffer as UTF-8 at once, so
     * multi-byte characters split across chunks stay intact.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
