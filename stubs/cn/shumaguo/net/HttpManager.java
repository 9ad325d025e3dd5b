/*
 * Stand-in for the HttpManager of the cn.shumaguo.net HTTP client library, which no registry serves.
 * post() does a real HTTP POST off the main thread and calls back on the main looper: onStart, then
 * onSuccess with the body on status 200, else onFailure with the error and a message.
 */
package cn.shumaguo.net;

import android.os.Handler;
import android.os.Looper;

import cn.shumaguo.net.http.AjaxCallBack;
import cn.shumaguo.net.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpManager {
    private static HttpManager instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private int timeout = 10 * 1000;
    private String userAgent;

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void configUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void post(final String url, final AjaxParams params, final AjaxCallBack callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Runnable result;
                try {
                    final String body = send(url, params == null ? "" : params.getParamString());
                    result = new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(body);
                        }
                    };
                } catch (final Exception e) {
                    result = new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(e, String.valueOf(e.getMessage()));
                        }
                    };
                }
                main.post(result);
            }
        });
    }

    private String send(String url, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            for (Map.Entry<String, String> h : headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            if (userAgent != null) {
                conn.setRequestProperty("User-Agent", userAgent);
            }
            byte[] bytes = body.getBytes("UTF-8");
            conn.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
            int status = conn.getResponseCode();
            if (status != 200) {
                throw new IOException("HTTP " + status + " " + conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
