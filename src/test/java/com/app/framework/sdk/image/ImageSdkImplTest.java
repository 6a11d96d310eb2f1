/*
 * Checks the image SDK end to end against a local HTTP server. Each test starts a server on
 * loopback port 8532 that serves one generated 12×8 PNG at /pic.png and answers 404 for every
 * other path, then initialises the SDK with the Robolectric application. The display helper starts
 * a load and pumps the main looper until the listener hears success or failure. The tests then
 * inspect the listener, the ImageView's drawable or the SDK's memory cache.
 */
package com.app.framework.sdk.image;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageSdkImplTest {
    /**
     * Recreated in start and stopped in stop, so every test gets a fresh server on the same fixed
     * port.
     */
    HttpServer server;
    final IImageSdk sdk = new ImageSdkImpl();

    /** Remembers how loading ended. */
    static class Outcome implements IImageLoadingListener {
        /**
         * Stays null until onLoadingComplete; display uses it, together with failReason, as its
         * end condition.
         */
        Bitmap bitmap;
        String failReason;
        public void onLoadingStarted(String uri, View v) { }
        public void onLoadingFailed(String uri, View v, String reason) { failReason = reason; }
        public void onLoadingComplete(String uri, View v, Bitmap b) { bitmap = b; }
        public void onLoadingCancelled(String uri, View v) { }
    }

    @Before
    public void start() throws Exception {
        BufferedImage img = new BufferedImage(12, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        final byte[] bytes = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 8532), 0);
        // A missing path gets length -1, meaning no body, so the stream is closed without writing;
        // the PNG content type is sent even with a 404.
        server.createContext("/", ex -> {
            boolean found = ex.getRequestURI().getPath().equals("/pic.png");
            ex.getResponseHeaders().add("Content-Type", "image/png");
            ex.sendResponseHeaders(found ? 200 : 404, found ? bytes.length : -1);
            try (OutputStream os = ex.getResponseBody()) { if (found) os.write(bytes); }
        });
        server.start();
        sdk.initImageSDK(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() { server.stop(0); }

    /**
     * Returns once the load has succeeded or failed, or after 10 seconds with both fields still
     * null. Each pass idles the main looper so callbacks posted to it run, and sleeps 10 ms so
     * background download work can move on. The final idle delivers anything posted after the last
     * check, such as setting the drawable.
     */
    Outcome display(String url, ImageView view) throws Exception {
        ImageSdkOptions options = new ImageSdkOptions();
        // Gives failedUrlShowsFailImage a known resource to look for on the view.
        options.setErrorImgResID(android.R.drawable.ic_delete);
        Outcome outcome = new Outcome();
        sdk.displayImage(options, 0, 0, url, view, outcome, null);
        long deadline = System.currentTimeMillis() + 10_000;
        while (outcome.bitmap == null && outcome.failReason == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return outcome;
    }

    @Test
    public void loadsServedPictureIntoImageView() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Outcome outcome = display("http://images.example:8532/pic.png", view);
        // The reason doubles as the assertion message, so a failed load prints why it failed.
        assertNull(outcome.failReason, outcome.failReason);
        // 12 is the width of the image generated in start.
        assertEquals(12, outcome.bitmap.getWidth());
        assertSame(outcome.bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    @Test
    public void clearingOneUriDropsItsCachedBitmap() throws Exception {
        String url = "http://images.example:8532/pic.png";
        display(url, new ImageView(RuntimeEnvironment.getApplication()));
        // The leading 0 is the same value display passes to displayImage.
        assertNotNull(sdk.getBitmapFromCache(0, url));
        sdk.clearMemoryCache(0, url);
        assertNull(sdk.getBitmapFromCache(0, url));
    }

    @Test
    public void failedUrlShowsFailImage() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // The server answers 404 for this path, so the load must fail and leave the error image
        // from display's options on the view.
        Outcome outcome = display("http://images.example:8532/missing.png", view);
        assertNotNull(outcome.failReason);
        assertNull(outcome.bitmap);
        assertEquals(android.R.drawable.ic_delete, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
