/*
 * Wraps ActivityManager and PackageManager queries. It answers whether an activity is in front and
 * whether a package's task is running, lists installed packages, and gives the app and OS version
 * strings with spaces turned into underscores. ToastUtil.showMsg calls activityIsTop to decide
 * whether a toast may appear.
 */
package com.app.framework.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

public class PackageUtil {

    /**
     * Only the front task's top activity is checked, matched by substring against the package name
     * plus the local class name; e.g. package com.app with local name ui.Main looks for
     * com.app.ui.Main. A null activity gives false.
     */
    public static boolean activityIsTop(Activity activity) {
        boolean result = false;
        if (activity == null) {
            return false;
        }

        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;

        if (cn.getClassName().contains(activity.getPackageName() + "." + activity.getLocalClassName())) {
            result = true;
        }
        return result;
    }

    /**
     * A null context or an empty name gives false before any system service is asked.
     */
    public static boolean checkAppIsRunning(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        return getCurRunningTaskInfo(context, packageName) != null;
    }

    /**
     * Scans up to 100 tasks and returns the first whose top and base activities both belong to
     * packageName, so a task that only passes through one of its activities does not count; null
     * when none match.
     */
    public static ActivityManager.RunningTaskInfo getCurRunningTaskInfo(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> appTaskList = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo runInfo : appTaskList) {
            if (runInfo.topActivity.getPackageName().equals(packageName) && runInfo.baseActivity.getPackageName().equals(packageName)) {
                return runInfo;
            }
        }
        return null;
    }

    public static List<PackageInfo> getInstalledPackages(Context context) {
        PackageManager pm = context.getPackageManager();
        // Flags 0 asks for basic package info only, without activities, permissions or other
        // extras.
        return pm.getInstalledPackages(0);
    }

    /**
     * 获取版本名
     */
    public static String getAppVersion(Context context) {
        String appVersion = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Spaces become underscores, e.g. "1.2 beta" gives "1.2_beta"; if the package is not
            // found or has no version name the result is "".
            appVersion = pi.versionName == null ? null : pi.versionName.replace(" ", "_");
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (appVersion == null) {
            appVersion = "";
        }
        return appVersion;
    }

    /**
     * 获取手机Android 操作系统 版本号
     */
    public static String getOsVersion() {
        // Trims first, then turns inner spaces into underscores, so the result holds no spaces.
        return Build.VERSION.RELEASE.trim().replace(" ", "_");
    }
}
