/*
 * A static front for image loading. One shared IImageSdk instance does the work, and init starts
 * it once per process with the application context. displayImage runs that init from the target
 * view before each display call. The cache and options helpers pass straight through to the
 * instance.
 */
package com.app.framework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.app.framework.sdk.image.IImageSdk;
import com.app.framework.sdk.image.ImageSdkImpl;
import com.app.framework.sdk.image.ImageSdkOptions;

import java.io.File;

/**
 * 图片加载的快捷入口，经由 ImageSdkImpl。imageSource 取 ImageSourceType 的值：
 * 0 网络地址，3 drawable 资源id，4 本地文件路径。
 */
public class ImageUtil {

    private static IImageSdk imageSdk = new ImageSdkImpl();
    /**
     * Read and written only inside the synchronized init, so concurrent first calls initialize the
     * library only once.
     */
    private static boolean isInit = false;

    /**
     * 初始化图片库；displayImage 第一次调用时也会用控件的 Application 自动初始化。
     */
    public static synchronized void init(Context context) {
        if (!isInit) {
            // Passes the application context rather than the caller's context, which may be an
            // activity.
            imageSdk.initImageSDK(context.getApplicationContext());
            isInit = true;
        }
    }

    public static void displayImage(int imageSource, String uri, ImageView imageView, ImageSdkOptions options) {
        // A null imageView skips the automatic init, and the call still goes on to imageSdk.
        if (imageView != null) {
            init(imageView.getContext());
        }
        imageSdk.displayImage(options, 0, imageSource, uri, imageView, null, null);
    }

    /**
     * @param cornerRadiusPixels 圆角半径，0 为直角
     * @param loadingImgResID    加载中显示的图片
     * @param emptyImgResID      地址为空时显示的图片
     * @param errorImgResID      加载失败显示的图片
     * @param isCacheOnDisk      是否缓存到磁盘
     */
    public static ImageSdkOptions getDisplayOptions(int cornerRadiusPixels, int loadingImgResID, int emptyImgResID,
                                                    int errorImgResID, boolean isCacheOnDisk) {
        // Builds a fresh options object on each call, so a caller can change it without affecting
        // others.
        ImageSdkOptions options = new ImageSdkOptions();
        options.setCornerRadiusPixels(cornerRadiusPixels);
        options.setLoadingImgResID(loadingImgResID);
        options.setEmptyImgResID(emptyImgResID);
        options.setErrorImgResID(errorImgResID);
        options.setCacheOnDisk(isCacheOnDisk);
        return options;
    }

    public static Bitmap getBitmapFromCache(int imageSource, String url) {
        return imageSdk.getBitmapFromCache(imageSource, url);
    }

    public static File getFileFromDiskCache(int imageSource, String url) {
        return imageSdk.getFileFromDiskCache(imageSource, url);
    }

    public static void clearDiskCache() {
        imageSdk.clearDiskCache();
    }
}
