package com.syrinex.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.framework.utils.MD5Util;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.utils.MyCameraUtil;
import com.syrinex.app.module.login.entity.UserEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

/** What the app's job tests share: the backend stand-in's test door, waiting, toasts, screens. */
public final class TestSupport {
    public static final String BACKEND = "http://api.example:8521";
    private static final AtomicLong PHONE = new AtomicLong(13900000000L + (System.nanoTime() / 1000) % 1000000 * 100);

    private TestSupport() {
    }

    /** A form POST (or a GET when form is null) to the backend; the answer's body. */
    public static String http(String path, String... form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BACKEND + path).openConnection();
            if (form != null) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i + 1 < form.length; i += 2)
                    sb.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
                c.setDoOutput(true);
                c.setRequestMethod("POST");
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(sb.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; in != null && (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            throw new AssertionError(path, e);
        }
    }

    /** An API call's envelope, asserting success. */
    public static JsonObject api(String path, String... form) {
        JsonObject o = JsonParser.parseString(http("/help/" + path, form)).getAsJsonObject();
        assertEquals(path + ": " + o, "10001", o.get("code").getAsString());
        return o.getAsJsonObject("data");
    }

    public static void resetBackend() {
        http("/admin/reset", new String[0]);
    }

    public static String newPhone() {
        return String.valueOf(PHONE.incrementAndGet());
    }

    /** The SMS code the stand-in issued last for (phone, type). */
    public static String smsCode(String phone, String type) {
        return http("/admin/code?phone=" + phone + "&type=" + type, (String[]) null).trim();
    }

    /** Registers an account through the backend (test set-up); its uid. */
    public static String registerAccount(String phone, String pwd, String schoolId) {
        api("user/insertCodeAndGetCode.do", "phone", phone, "type", "1");
        return api("user/register.do", "userName", phone, "pwd", MD5Util.md5(pwd), "schoolId", schoolId,
                "code", smsCode(phone, "1")).getAsJsonObject("info").get("id").getAsString();
    }

    /**
     * Robolectric runs every test in one process, where a device gives each run of the app a new
     * one: reset the process-wide state that a test can leave half-way. ButterKnife shuts its
     * click gate until a runnable it posted runs, and a chat screen marks a request in flight
     * until its answer comes; Robolectric drops both between tests. And as on a device, the task
     * list names the activity last created or resumed as on top (Robolectric's is empty).
     */
    public static void newProcess() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { onTop(a); }
            @Override public void onActivityResumed(Activity a) { onTop(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.set(null, true);
            f = com.syrinex.app.multimodule.view.CommentChatActivity.class.getDeclaredField("isFreshing");
            f.setAccessible(true);
            f.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs the account in through the backend and makes it the app's current user (test set-up). */
    public static UserEntity.Info signIn(String phone, String pwd) {
        CurrentConstant.curUser = new Gson().fromJson(api("user/sign.do", "userName", phone, "pwd", MD5Util.md5(pwd))
                .getAsJsonObject("info"), UserEntity.Info.class);
        return CurrentConstant.curUser;
    }

    /** Taps the photo view and answers the picker (MyCameraUtil's one-photo request) with a fresh PNG. */
    public static void pickPhoto(Activity a, int viewId) throws Exception {
        assertTrue(a.findViewById(viewId).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MyCameraUtil.INTENT_REQUEST_CODE_JUMP_CHOOSE_MULTI_PHOTO_ONE, r.requestCode);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(plainPicture().getAbsolutePath());
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MyCameraUtil.INTENT_KEY_NAME_SELECTED_PHOTO, paths));
    }

    /** A plain black picture in a temporary PNG file. */
    public static File plainPicture() throws Exception {
        File f = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    /** Idles the main looper until cond holds (HTTP answers arrive on it), failing after 20 s. */
    public static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the latest toast: the app's own toast view (R.id.tv) or a plain one. */
    public static String latestToast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : textOf(t);
    }

    private static String textOf(Toast t) {
        View v = t.getView();
        if (v != null) {
            View tv = v.findViewById(R.id.tv);
            if (tv instanceof TextView) return ((TextView) tv).getText().toString();
            tv = v.findViewById(com.app.framework.R.id.toast_tv_content);
            if (tv instanceof TextView) return ((TextView) tv).getText().toString();
        }
        return t == ShadowToast.getLatestToast() ? ShadowToast.getTextOfLatestToast() : null;
    }

    /** Waits for a toast with this text (a later one may already have followed it). */
    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> {
            for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
                if (text.equals(textOf(t))) return true;
            return false;
        });
    }

    /** The next activity the app started, created and resumed from its intent; fails if none. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started, wanted " + type.getSimpleName(), i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return onTop(Robolectric.buildActivity(type, i).setup().get());
    }

    /** The host's task list names this activity as on top, as a device's does (Robolectric's is empty). */
    public static <T extends Activity> T onTop(T a) {
        ActivityManager.RunningTaskInfo t = new ActivityManager.RunningTaskInfo();
        t.topActivity = a.getComponentName();
        shadowOf((ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(t));
        return a;
    }

    /** Waits until the app starts an activity of this type, then opens it. */
    public static <T extends Activity> T waitForNext(Class<T> type) {
        final Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " to start", () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            return false;
        });
        return onTop(Robolectric.buildActivity(type, found[0]).setup().get());
    }
}
