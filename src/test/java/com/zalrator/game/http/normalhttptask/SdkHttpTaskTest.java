/*
 * Runs SdkHttpTask against a local HTTP server and checks which listener callbacks arrive, in what
 * order, and how many requests the server received. The server echoes each request as its method,
 * Content-Type header and body, so an entry such as "response POST application/json {\"a\":1}"
 * shows exactly what was sent. Path /error answers 500 and /drop closes with no reply, which
 * separates a failure status from a missing body. Each callback appends one string to heard, and
 * the tests wait on heard before asserting.
 */
package com.zalrator.game.http.normalhttptask;

import static com.zalrator.game.AppTesting.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.shumaguo.net.http.AjaxParams;

import com.sun.net.httpserver.HttpServer;
import com.zalrator.game.AppTesting;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** SdkHttpTask against a server: what reaches the listener, and when it tries again. */
@RunWith(RobolectricTestRunner.class)
public class SdkHttpTaskTest {
    /**
     * May be read by await while the listener appends to it, hence a list that tolerates reads
     * during writes.
     */
    private final List<String> heard = new CopyOnWriteArrayList<String>();
    /**
     * Counts every request the server accepts, /drop ones included, which shows how often
     * SdkHttpTask sent.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private final SdkHttpListener listener = new SdkHttpListener() {
        public void onResponse(String response) {
            heard.add("response " + response);
        }

        public void onCancelled() {
            heard.add("cancelled");
        }

        public void onFail(String response) {
            heard.add("fail " + response);
        }
    };
    private Application app;
    private HttpServer server;
    private String url;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = AppTesting.localServer(exchange -> {
            hits.incrementAndGet();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            // Closing without sendResponseHeaders leaves the client with no status or body;
            // noBodyIsTriedThreeTimesInAll expects three requests and one onResponse with null for
            // this.
            if (path.equals("/drop")) {
                exchange.close();
                return;
            }
            // A GET has no Content-Type, so getFirst gives null, and its empty body leaves the
            // echo as "GET null " with a trailing space.
            byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.equals("/error") ? 500 : 200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void awaitResponse() {
        await(() -> heard.stream().anyMatch(h -> h.startsWith("response")));
    }

    @Test
    public void postsFormPairsJsonAndGets() {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("k", "v 1"));
        // The space in "v 1" arrives form-encoded as "v+1"; each call adds exactly one entry, so
        // the later steps wait on heard's size.
        new SdkHttpTask(app).doPost(url + "/form", new ArrayList<NameValuePair>(pairs), listener);
        awaitResponse();
        new SdkHttpTask(app).doPost(url + "/json", "{\"a\":1}", listener);
        await(() -> heard.size() == 2);
        SdkHttpTask.getInstance(app).doGet(listener, url + "/get");
        await(() -> heard.size() == 3);
        AjaxParams params = new AjaxParams();
        params.put("k", "v 1");
        SdkHttpTask.getInstance(app).doPost(url + "/form", params, listener);
        await(() -> heard.size() == 4);
        assertEquals(List.of("response POST application/x-www-form-urlencoded;charset=utf-8 k=v+1",
                "response POST application/json {\"a\":1}", "response GET null ",
                "response POST application/x-www-form-urlencoded;charset=utf-8 k=v+1"), heard);
    }

    @Test
    public void errorStatusGoesToOnFailWithItsBodyAndIsNotRetried() {
        // The 500 reply still carries the echo, so onFail gets "GET null " and then onResponse the
        // same body; hits staying at 1 means no retry.
        new SdkHttpTask(app).doGet(listener, url + "/error");
        awaitResponse();
        assertEquals(List.of("fail GET null ", "response GET null "), heard);
        assertEquals(1, hits.get());
    }

    @Test
    public void noBodyIsTriedThreeTimesInAll() {
        new SdkHttpTask(app).doGet(listener, url + "/drop");
        awaitResponse();
        assertEquals(3, hits.get());
        assertEquals(List.of("response null"), heard);
    }
}
