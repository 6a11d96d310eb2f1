package com.app.framework.sdk.image;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 说明：加载图片状态监听器
 */
public interface IImageLoadingListener {

    /**
     * 当加载图片开始的时候会回调这个方法
     * @param imageUri 图片路径
     * @param view 需要更新UI的View对象
     */
    void onLoadingStarted(String imageUri, View view);

    /**
     * 当图片加载失败的时候会回调这个方法
     * @param imageUri 图片路径
     * @param view 需要更新UI的View对象
     * @param failReason 错误信息
     */
    void onLoadingFailed(String imageUri, View view, String failReason);

    /**
     * 当图片加载完成的时候会回调这个方法
     * @param imageUri 图片路径
     * @param view 需要更新UI的View对象
     * @param loadedImage 图片
     */
    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    /**
     * 当加载图片被取消的时候会回调这个方法
     * @param imageUri 图片路径
     * @param view 需要更新UI的View对象
     */
    void onLoadingCancelled(String imageUri, View view);
}
