/*
 * Opens every activity declared in the app's manifest under Robolectric and fails with one report
 * listing each activity that could not be created. Before the loop it checks that the manifest's
 * application class is in use, registers and signs in a fresh account, and builds one set of
 * extras. Each activity receives its own copy of those extras.
 */
package com.syrinex.app;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import android.content.Intent;

import com.syrinex.app.lifemanager.MyApplication;
import com.syrinex.app.module.main.mine.entity.MineInfoEntity;
import com.syrinex.app.module.main.mine.entity.NewUpdateMineInfoEntity;
import com.syrinex.app.multimodule.entity.PostEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppOpensTest {

    @Test
    public void everyActivityInTheManifestOpens() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // GET_ACTIVITIES fills the activities array read here.
        ActivityInfo[] all = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.syrinex.app", PackageManager.GET_ACTIVITIES).activities;
        // the screens behind the gate open for a signed-in user, with the extras their callers send
        String phone = TestSupport.newPhone();
        TestSupport.registerAccount(phone, "pw123456", "华南农业大学");
        TestSupport.signIn(phone, "pw123456");
        Intent extras = new Intent()
                .putExtra("data", new PostEntity.NotViewInfo())
                .putExtra("imageUrls", new String[]{"http://images.example/none.png"})
                .putExtra("curUpLoadEntity", new NewUpdateMineInfoEntity())
                .putExtra("mintInfo", new MineInfoEntity.Info());
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : all) {
            try {
                Class<? extends Activity> c = Class.forName(info.name).asSubclass(Activity.class);
                // A copy per activity, so a change one activity makes to its intent does not reach
                // the next.
                Intent in = new Intent(extras);
                // This activity reads "data" as a different type, so its copy gets that type in
                // place of the shared one.
                if (c.getSimpleName().equals("FenleiCommonActivity"))
                    in.putExtra("data", new com.syrinex.app.module.main.fenlei.FenLeiEntity.NoViewInfo());
                Activity a = Robolectric.buildActivity(c, in.setClassName("com.syrinex.app", info.name)).setup().get();
                assertNotNull(a.getWindow().getDecorView());
            } catch (Throwable t) {
                StringBuilder sb = new StringBuilder(info.name + ": " + t);
                for (Throwable c = t.getCause(); c != null; c = c.getCause()) sb.append(" / ").append(c);
                StackTraceElement[] st = t.getStackTrace();
                for (int i = 0; i < Math.min(6, st.length); i++) sb.append("\n    at ").append(st[i]);
                failed.add(sb.toString());
            }
        }
        // The joined entries form the failure message, so one run shows every activity that
        // failed.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
