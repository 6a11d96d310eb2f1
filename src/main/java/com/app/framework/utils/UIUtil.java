/*
 * Static helpers for the input method, the clipboard and resources, plus a box blur. fastblur
 * copies the bitmap and runs blurPass across rows into a temporary array. It then runs blurPass
 * down columns back into the pixel array and writes the result into the copy, leaving the input
 * bitmap unchanged.
 */
package com.app.framework.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 界面相关：软键盘、剪贴板、状态栏高度、图片模糊。
 */
public class UIUtil {

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftKeyboard(Context context, View view) {
        // Focus comes first because the input method shows the keyboard for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 延迟 delayMillis 毫秒后弹出键盘（等界面布局完成）。
     */
    public static void showSoftKeyboard(final Context context, final View view, long delayMillis) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard(context, view);
            }
        }, delayMillis);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the platform's status_bar_height dimension. getIdentifier returns 0 when that
        // dimension is absent, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 返回模糊后的新图：横向、纵向各做一次半径为 radius 的均值模糊；radius < 1 或没有图时返回 null。
     */
    public static Bitmap fastblur(Bitmap sentBitmap, int radius) {
        if (radius < 1 || sentBitmap == null) {
            return null;
        }
        // Copying to a mutable ARGB_8888 bitmap gives a known pixel layout and allows setPixels.
        Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        blurPass(pix, tmp, w, h, radius, 1, w);
        // In the second pass the roles swap: tmp is the source, each line is a column (lineStep
        // 1), and pixels within a column are w apart.
        blurPass(tmp, pix, h, w, radius, w, 1);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    // 沿一个方向做均值模糊：每条线 len 个像素，step 是线内相邻像素的下标差，lineStep 是相邻线的下标差
    private static void blurPass(int[] src, int[] dst, int len, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges. With radius 2, pixel 0 averages only pixels
                // 0 to 2, so n is 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = src[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Each channel average stays within 0..255, so the four channels pack back into
                // one ARGB int without overlap.
                dst[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
