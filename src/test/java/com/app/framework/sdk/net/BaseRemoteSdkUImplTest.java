/*
 * Exercises the remote SDK's string requests against a local HTTP server on port 8531 that records
 * every request and answers {"code":0}, or 404 for /missing. Requests to /slow are held until the
 * release latch opens, so a test can cancel a request in flight or keep one open while another
 * ends. Each request goes through sdk.requestForString with a Result callback. await then pumps
 * the main looper until onFinished arrives, and lastSeen returns the server's record of the latest
 * request.
 */
package com.app.framework.sdk.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseRemoteSdkUImplTest {
    static final String HOST = "http://api.example:8531";
    HttpServer server;
    /**
     * One entry per request: "METHOD path?query content-type", a newline, then the body. Server
     * threads add to it, so every access locks on the list.
     */
    final List<String> seen = new ArrayList<>();
    /**
     * Opened by the handler when a /slow request arrives, so a test knows that request is on the
     * server before acting on it.
     */
    final CountDownLatch slowArrived = new CountDownLatch(1);
    final CountDownLatch release = new CountDownLatch(1);
    final IBaseRemoteSdk sdk = new BaseRemoteSdkUImpl();

    /** Records what the callback hears. */
    static class Result extends IHttpResponseCallBack<String> {
        String success, failMsg, cancelled;
        int failCode;
        boolean finished;
        public void onSuccess(String r, Object o) { success = r; }
        public void onFail(int code, String msg, String resp, Object o) { failCode = code; failMsg = msg; }
        public void onCancelled(String cex, Object o) { cancelled = cex; }
        public void onFinished(Object o) { finished = true; }
    }

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 8531), 0);
        server.createContext("/", ex -> {
            String body;
            // The whole body is read and recorded before any response, including for /slow and
            // /missing.
            try (InputStream in = ex.getRequestBody()) { body = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
            synchronized (seen) {
                seen.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + "?" + ex.getRequestURI().getQuery()
                        + " " + ex.getRequestHeaders().getFirst("Content-Type") + "\n" + body);
            }
            if (ex.getRequestURI().getPath().equals("/slow")) {
                slowArrived.countDown();
                // Waits at most 10 seconds, so the handler still finishes if a test never opens
                // release.
                try { release.await(10, TimeUnit.SECONDS); } catch (InterruptedException ignored) { }
            }
            int status = ex.getRequestURI().getPath().equals("/missing") ? 404 : 200;
            byte[] out = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, out.length);
            // Write failures are ignored, since a cancelled client may already have closed the
            // connection.
            try (OutputStream os = ex.getResponseBody()) { os.write(out); } catch (Exception ignored) { }
        });
        server.setExecutor(Executors.newCachedThreadPool()); // a held /slow request blocks no other
        server.start();
        sdk.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        // Opening release first lets any handler still held on /slow return before the server
        // stops.
        release.countDown();
        server.stop(0);
    }

    /**
     * Builds params with one string parameter, a 5-second connect timeout and HOST plus path as
     * the URL; an empty path leaves just HOST.
     */
    static HttpRequestParams params(HttpRequestType type, String path, String key, String value) {
        HashMap<String, String> p = new HashMap<>();
        p.put(key, value);
        return new HttpRequestParams.Builder().setRequestType(type).setConnectTimeout(5000)
                .setHostUrl(HOST + path).setStrParams(p).build();
    }

    /**
     * Polls for up to 10 seconds, idling the main looper each pass so callbacks posted there run,
     * and fails the test if onFinished never came.
     */
    static void await(Result r) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!r.finished && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("onFinished not delivered", r.finished);
    }

    Result run(HttpRequestParams p) throws Exception {
        Result r = new Result();
        sdk.requestForString(p, r);
        await(r);
        return r;
    }

    String lastSeen() {
        // Throws if no request has been recorded yet.
        synchronized (seen) { return seen.get(seen.size() - 1); }
    }

    @Test
    public void formPostReachesServer() throws Exception {
        Result r = run(params(HttpRequestType.POST_FORM, "/help/user/sign.do", "userName", "张三"));
        assertEquals("{\"code\":0}", r.success);
        String req = lastSeen();
        // ?null means the request URI had no query, so the parameter travelled in the form body
        // instead.
        assertTrue(req, req.startsWith("POST /help/user/sign.do?null application/x-www-form-urlencoded"));
        // The value arrives as its UTF-8 bytes, percent-encoded.
        assertTrue(req, req.endsWith("userName=%E5%BC%A0%E4%B8%89"));
    }

    @Test
    public void getSendsParamsInQuery() throws Exception {
        Result r = run(params(HttpRequestType.GET, "/help/list.do", "page", "2"));
        assertEquals("{\"code\":0}", r.success);
        // Here the parameter is in the query; the trailing space separates it from the content
        // type.
        assertTrue(lastSeen(), lastSeen().startsWith("GET /help/list.do?page=2 "));
    }

    @Test
    public void multipartUploadSendsFieldsAndFile() throws Exception {
        HttpRequestParams p = params(HttpRequestType.POST_MULTIPART, "/upload.do", "uid", "7");
        p.submitFileList.add(new SubmitFileBean("file",
                new ByteArrayInputStream("picture-bytes".getBytes(StandardCharsets.UTF_8)), "image/png", "a.png"));
        Result r = run(p);
        assertEquals("{\"code\":0}", r.success);
        String req = lastSeen();
        assertTrue(req, req.contains(" multipart/form-data"));
        // The uid part's value sits alone between CRLFs, as multipart bodies frame each part.
        assertTrue(req, req.contains("name=\"uid\"") && req.contains("\r\n7\r\n"));
        assertTrue(req, req.contains("name=\"file\"; filename=\"a.png\"") && req.contains("picture-bytes"));
    }

    @Test
    public void nullParamsAndEmptyUrlFailWithoutSending() throws Exception {
        Result r = new Result();
        sdk.requestForString(null, r);
        // No looper idling happens here, so for a null or empty-URL request the SDK must finish
        // with fail code -1 before requestForString returns.
        assertTrue(r.finished);
        assertEquals(-1, r.failCode);
        HttpRequestParams p = params(HttpRequestType.POST_FORM, "", "a", "b");
        p.hostUrl = "";
        Result r2 = new Result();
        sdk.requestForString(p, r2);
        assertTrue(r2.finished);
        assertEquals(-1, r2.failCode);
        assertNull(r2.success);
        // An empty record shows that neither bad request reached the server.
        assertTrue(seen.isEmpty());
    }

    @Test
    public void http404IsReportedAsFail() throws Exception {
        Result r = run(params(HttpRequestType.GET, "/missing", "a", "b"));
        assertNull(r.success);
        assertEquals(404, r.failCode);
        assertEquals("HTTP Status 404", r.failMsg);
    }

    @Test
    public void cancelledRequestReportsCancelled() throws Exception {
        HttpRequestParams p = params(HttpRequestType.GET, "/slow", "a", "b");
        Result r = new Result();
        sdk.requestForString(p, r);
        // Cancelling only once the server holds the request makes sure it is in flight, not just
        // queued.
        assertTrue(slowArrived.await(10, TimeUnit.SECONDS));
        sdk.cancelRequest(p);
        await(r);
        assertNotNull(r.cancelled);
        assertNull(r.success);
    }

    @Test
    public void firstRequestsEndLeavesSecondWithSameParamsRunning() throws Exception {
        HttpRequestParams p = params(HttpRequestType.GET, "/help/list.do", "a", "b");
        Result first = new Result(), second = new Result();
        // Both calls use the same params object, with its URL changed between them. The test
        // checks that the first request's completion does not cancel or drop the second request,
        // which shares those params.
        sdk.requestForString(p, first);
        p.hostUrl = HOST + "/slow";
        sdk.requestForString(p, second);
        assertTrue(slowArrived.await(10, TimeUnit.SECONDS));
        await(first);
        // Releasing /slow only after the first request has finished fixes the order in which the
        // two end.
        release.countDown();
        await(second);
        assertNull(second.cancelled);
        assertEquals("{\"code\":0}", second.success);
    }
}
