package com.syrinex.app.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.syrinex.app.R;

/**
 * 功能描述:状态栏着色
 * On Android 5.0 and later the status bar is drawn by the window in the given colour; below that
 * it is left as the system draws it.
 */
public class SystemBarUtils {

    /**
     * 状态栏使用主题色（标题栏的颜色）
     */
    public static void applyKitKatTranslucency(Activity activity) {
        applyKitKatTranslucency(activity, R.color.maincolor);
    }

    /**
     * 状态栏使用指定颜色
     *
     * @param colorResId 颜色资源id
     */
    public static void applyKitKatTranslucency(Activity activity, int colorResId) {
        setStatusBarColor(activity, colorResId);
    }

    /**
     * 页面创建后改变状态栏颜色（覆盖基类设置的颜色）
     *
     * @param colorResId 颜色资源id
     */
    public static void applyKitKatTranslucencySetColor(Activity activity, int colorResId) {
        setStatusBarColor(activity, colorResId);
    }

    private static void setStatusBarColor(Activity activity, int colorResId) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(colorResId));
    }
}
