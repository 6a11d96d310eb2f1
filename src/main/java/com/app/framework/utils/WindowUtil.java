/*
 * Reads the display's pixel width and height, and a view's position inside its window.
 */
package com.app.framework.utils;

import android.content.Context;
import android.view.View;

/**
 * 窗口尺寸与控件在窗口中的位置。
 */
public class WindowUtil {

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 控件左上角在窗口中的坐标 {x, y}。
     */
    public static int[] getLocationXYForWindow(View view) {
        // The position is relative to the window, unlike getLocationOnScreen.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }
}
