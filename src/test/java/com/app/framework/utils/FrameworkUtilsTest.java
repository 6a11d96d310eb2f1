/*
 * Checks two utilities under Robolectric. ToastUtil shows a custom-layout toast and skips empty
 * text, and TestHelperUtils takes process snapshots, compares two of them into a text report and
 * builds large test arrays.
 */
package com.app.framework.utils;

import static org.junit.Assert.*;

import android.app.Application;
import android.widget.TextView;

import com.app.framework.R;
import com.app.framework.utils.testhelper.TestHelperUtils;
import com.app.framework.utils.testhelper.TestInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FrameworkUtilsTest {

    @Test
    public void toastShowsMessageAndSkipsEmptyText() {
        Application app = RuntimeEnvironment.getApplication();
        ToastUtil.showMsg(app, "");
        assertEquals(0, ShadowToast.shownToastCount());
        ToastUtil.showMsg(app, "保存成功");
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv_content);
        assertEquals("保存成功", text.getText().toString());
    }

    @Test
    public void testHelperComparesTwoSnapshots() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric, getUid returns -1 for the application.
        assertEquals(-1, TestHelperUtils.getUid(app));
        TestInfo start = TestHelperUtils.getDetailInfo(android.os.Process.myUid());
        Thread.sleep(40);
        TestInfo end = TestHelperUtils.getDetailInfo(android.os.Process.myUid());
        // The report is split into lines: the first holds the elapsed value after its label, and
        // the fifth holds the memory used, in kb.
        String[] lines = TestHelperUtils.getDetailCompareResult(end, start, 2).split("\n");
        assertEquals(10, lines.length);
        long elapsed = Long.parseLong(lines[0].substring("运行时间:".length()));
        // After a 40 ms sleep, the elapsed value must be at least 20 and below 5000.
        assertTrue(lines[0], elapsed >= 20 && elapsed < 5000);
        assertTrue(lines[4], lines[4].startsWith("消耗内存:") && lines[4].endsWith("kb"));
        assertTrue(end.getAppCpuTime() > 0 && end.getTotalCpuTime() >= end.getAppCpuTime());
    }

    /**
     * The 20-second timeout fails the test if any array builder does not return.
     */
    @Test(timeout = 20000)
    public void testHelperArraysAreFinite() {
        assertTrue(TestHelperUtils.getIntArray().length > 500);
        assertTrue(TestHelperUtils.getLongArray().length > 500);
        assertTrue(TestHelperUtils.getDoubleArray().length > 500);
    }
}
