package com.syrinex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.module.chooseschool.View.NewChooseSchoolActivity;
import com.syrinex.app.module.launch.view.LauchingActivity;
import com.syrinex.app.module.login.view.LoginActivity;
import com.syrinex.app.module.login.view.RegisterActivity;
import com.syrinex.app.module.main.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command: runs the app from its manifest through its own start flow as a user would and,
 * for every screen reached, prints the activity and its visible texts and writes
 * target/screens/NN-Activity.png. Run: mvn -o -B -ntp test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")   // the window is the size of the screens written
public class AppStart {
    private int shots;

    @Test
    public void start() throws Exception {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);   // the device's fix, near the campuses
        fix.setLatitude(23.1590);
        fix.setLongitude(113.3520);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        // first launch: lead pages
        LauchingActivity launch = TestSupport.onTop(Robolectric.buildActivity(LauchingActivity.class).setup().get());
        idle(1000);
        screen(launch, null);
        ViewPager pager = launch.findViewById(R.id.as_leadpage);
        idle(3000);                                   // the GIF lets the user on 12 s before its end
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);   // swipe to the last page
        idle(500);
        screen(launch, null);
        lastPage(pager).performClick();

        // choose school: 定位学校 → nearby list → pick one → 下一步 → warning → confirm
        NewChooseSchoolActivity choose = TestSupport.next(NewChooseSchoolActivity.class);
        screen(choose, null);
        choose.findViewById(R.id.tv_dingweixuexiao).performClick();
        TestSupport.waitFor("nearby schools", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog list = ShadowDialog.getLatestDialog();
        screen(choose, list);
        ListView lv = list.findViewById(R.id.lv_content);
        lv.getAdapter().getView(0, null, lv).performClick();
        idle(100);
        screen(choose, null);
        choose.findViewById(R.id.tv_nextstep).performClick();
        idle(100);
        Dialog warning = ShadowDialog.getLatestDialog();
        screen(choose, warning);
        warning.findViewById(R.id.btn_confirm).performClick();

        // log in → 没有账号?注册 → register with the SMS code
        LoginActivity login = TestSupport.next(LoginActivity.class);
        screen(login, null);
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = TestSupport.next(RegisterActivity.class);
        String phone = TestSupport.newPhone();
        input(register, R.id.ll_phone, phone);
        TextView getCode = register.findViewById(R.id.ll_verifycode).findViewById(R.id.tv_getcode);
        getCode.performClick();
        TestSupport.waitFor("the code countdown", () -> getCode.getText().toString().startsWith("重获"));
        input(register, R.id.ll_newpassword, "pw123456");
        input(register, R.id.ll_querenpassword, "pw123456");
        input(register, R.id.ll_verifycode, TestSupport.smsCode(phone, "1"));
        screen(register, null);
        register.findViewById(R.id.tv_click_btn).performClick();
        MainActivity main = TestSupport.waitForNext(MainActivity.class);
        idle(2000);
        screen(main, null);
        ViewGroup content = main.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();   // the first-entry guide: a tap removes it

        // a later launch (a new process: nothing signed in yet): launch image, countdown, auto-login
        CurrentConstant.curUser = null;
        launch = TestSupport.onTop(Robolectric.buildActivity(LauchingActivity.class).setup().get());
        idle(1100);
        screen(launch, null);
        idle(3000);                                   // the "跳过 Ns" countdown runs out
        main = TestSupport.waitForNext(MainActivity.class);
        idle(2000);
        screen(main, null);
    }

    private static void input(Activity a, int row, String text) {
        ((EditText) a.findViewById(row).findViewById(R.id.et_input)).setText(text);
    }

    private static View lastPage(ViewPager pager) {   // the page that takes a tap
        for (int i = 0; ; i++) if (pager.getChildAt(i).hasOnClickListeners()) return pager.getChildAt(i);
    }

    /** Advances the main looper's clock by ms (timers, delayed messages) and lets HTTP answers in. */
    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Prints the activity's (and a shown dialog's) visible texts and writes a 480×800 PNG of it. */
    private void screen(Activity a, Dialog dialog) throws Exception {
        int w = 480, h = 800;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        View root = a.getWindow().getDecorView();
        draw(root, c, w, h, false);
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        if (dialog != null) {
            c.drawColor(0x99000000);
            draw(dialog.getWindow().getDecorView(), c, w, h, true);
            texts.add("| dialog:");
            texts(dialog.getWindow().getDecorView(), texts);
        }
        String name = String.format("%02d-%s", ++shots, a.getClass().getSimpleName());
        System.out.println("[screen " + name + "] " + String.join(" · ", texts));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fo = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fo);
        }
    }

    private static void draw(View root, Canvas c, int w, int h, boolean centred) {
        root.measure(View.MeasureSpec.makeMeasureSpec(w, centred ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, centred ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
        int x = centred ? (w - root.getMeasuredWidth()) / 2 : 0, y = centred ? (h - root.getMeasuredHeight()) / 2 : 0;
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        c.save();
        c.translate(x, y);
        root.draw(c);
        c.restore();
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String s = t.getText().length() > 0 ? t.getText().toString() : t.getHint() != null ? "[" + t.getHint() + "]" : "";
            if (!s.isEmpty()) out.add(s.replace('\n', ' '));
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
