/*
 * Builds display options for the framework image loader, with the default avatar or default image
 * resource as the placeholders. The two common variants are cached in static fields, each guarded
 * by its own lock object.
 */
package com.syrinex.app.common.utils;

import com.app.framework.sdk.image.ImageSdkOptions;
import com.app.framework.utils.ImageUtil;
import com.syrinex.app.R;

public class GetCommonDefaultUtil {
    private static ImageSdkOptions headDefaultIconoptions;
    private static Object headIconOptionsLock = new Object();

    private static ImageSdkOptions imageDefaultOptions;
    private static Object imageOptionsLock = new Object();

    /**
     * Created on the first call, with 10 as the first argument and default_avatar in all three
     * resource slots; later calls return the cached instance.
     */
    public static ImageSdkOptions getHeadDefaultIconOptions() {
        if (headDefaultIconoptions == null) {
            synchronized (headIconOptionsLock) {
                headDefaultIconoptions = ImageUtil.getDisplayOptions(
                        10,
                        R.mipmap.default_avatar,
                        R.mipmap.default_avatar,
                        R.mipmap.default_avatar, true);
            }
        }
        return headDefaultIconoptions;
    }

    // 为指定的imageView中设置不同的圆角
    public static ImageSdkOptions getSpecialHeadDefaultIconOptions(int radius) {

        // Not cached: each call builds a new options object, with radius in place of the 10 used
        // by the shared avatar options.
        return ImageUtil.getDisplayOptions(radius,
                R.mipmap.default_avatar,
                R.mipmap.default_avatar,
                R.mipmap.default_avatar, true);
    }

    /**
     * Same lazy caching as the avatar options, with 0 as the first argument and defaultimage in
     * all three slots.
     */
    public static ImageSdkOptions getImageDefaulOptions() {
        if (imageDefaultOptions == null) {
            synchronized (imageOptionsLock) {
                imageDefaultOptions = ImageUtil.getDisplayOptions(0,
                        R.mipmap.defaultimage,
                        R.mipmap.defaultimage,
                        R.mipmap.defaultimage,
                        true);
            }
        }
        return imageDefaultOptions;
    }
}
