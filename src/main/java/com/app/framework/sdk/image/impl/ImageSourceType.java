package com.app.framework.sdk.image.impl;

/**
 * 说明：加载图片类型来源：网络图片/本地图片
 */

public interface ImageSourceType {

    /**
     * 加载网络图片
     */
    int FROM_NET = 0;
    /**
     * 本地图片的来源（ContentProvider）
     */
    int FROM_CONTENPROVIDER = 1;
    /**
     * 本地图片的来源（assets文件下）
     */
    int FROM_ASSETS = 2;
    /**
     * 本地图片的来源（Drawable资源文件夹）
     */
    int FROM_DRAWABLE = 3;
    /**
     * 本地图片的来源（SDCard文件路径）
     */
    int FROM_SDCARD = 4;
}
