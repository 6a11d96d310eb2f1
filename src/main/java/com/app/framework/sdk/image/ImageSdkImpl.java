/*
 * Forwards every IImageSdk call unchanged to an ImageLoaderImpl created in the constructor, so
 * callers depend only on the interface and never on the image libraries. Because that delegate
 * keeps its loader in a static field, initImageSDK called through any instance serves later
 * instances too.
 */
package com.app.framework.sdk.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.app.framework.sdk.image.impl.ImageLoaderImpl;

import java.io.File;

/**
 * 说明：加载网络图片或本地图片具体实现类
 */
public class ImageSdkImpl implements IImageSdk {

    /**
     * Set once in the constructor and never null afterwards, so no method here needs a null check.
     */
    private IImageSdk imageSdk;

    /**
     * Each new instance builds its own ImageLoaderImpl, but they all share that class's static
     * loader.
     */
    public ImageSdkImpl() {
        imageSdk = new ImageLoaderImpl();
    }

    @Override
    public void initImageSDK(Context context) {
        // Must run before displayImage or any cache method, or those calls do nothing or return
        // null.
        imageSdk.initImageSDK(context);
    }

    @Override
    public void displayLoacalImage(Context context, Integer drawableResId, String imgPath, ImageView mImageView, boolean isCenterCrop, Integer loadingImgResID,
                                   float compressionRatio) {
        imageSdk.displayLoacalImage(context, drawableResId, imgPath, mImageView, isCenterCrop, loadingImgResID, compressionRatio);
    }

    @Override
    public void displayImage(ImageSdkOptions options, int FadeInDurationMillis, int imageSouce, String url, ImageView mImageView, IImageLoadingListener listener, IImageLoadingProgressListener loadingProgressListener) {
        imageSdk.displayImage(options, FadeInDurationMillis, imageSouce, url, mImageView, listener, loadingProgressListener);
    }

    @Override
    public Bitmap getBitmapFromCache(int imageSource, String url) {
        return imageSdk.getBitmapFromCache(imageSource,url);
    }

    @Override
    public void clearMemoryCache(int imageSource, String url) {
        imageSdk.clearMemoryCache(imageSource,url);
    }

    @Override
    public void clearMemoryCache() {
        imageSdk.clearMemoryCache();
    }

    @Override
    public File getFileFromDiskCache(int imageSource, String url) {
        return imageSdk.getFileFromDiskCache(imageSource,url);
    }

    @Override
    public void clearDiskCache(int imageSource, String url) {
        imageSdk.clearDiskCache(imageSource,url);
    }

    @Override
    public void clearDiskCache() {
        imageSdk.clearDiskCache();
    }
}
