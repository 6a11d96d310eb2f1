/*
 * Crops the loaded bitmap to its centered square, then lets Universal Image Loader's
 * RoundedBitmapDisplayer draw it with the given corner radius.
 */
package com.app.framework.sdk.image.impl;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 先把图片从中间裁成正方形，再按 cornerRadiusPixels 画圆角显示（ImageSdkOptions 的圆角半径为负时使用）。
 */
public class SquareBitmapDisplayer extends RoundedBitmapDisplayer {

    public SquareBitmapDisplayer(int cornerRadiusPixels) {
        super(cornerRadiusPixels);
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The offsets center the crop: a 400x300 bitmap gives size 300, an x offset of 50 and a y
        // offset of 0.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        super.display(square, imageAware, loadedFrom);
    }
}
