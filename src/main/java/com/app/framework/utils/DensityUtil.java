/*
 * Converts dp to px by multiplying by the display density and adding 0.5 before truncating. For
 * example, 3dp at density 1.5 gives 4.5 + 0.5, which is 5px.
 */
package com.app.framework.utils;

import android.content.Context;

/**
 * dp 与 px 换算。
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * getScreenDensity(context) + 0.5f);
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
