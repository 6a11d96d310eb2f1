package com.app.framework.sdk.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

/**
 * 说明：加载网络图片或本地图片接口定义
 */
public interface IImageSdk {

    /**
     * 初始化并采用默认设置
     * @param context 上下文
     */
    void initImageSDK(Context context);

    /**
     * 显示本地图片,control com.bumptech.glide库的使用，
     * 图片可以是来自于本地图片文件，也可以是来自于resource 中的drawable文件
     * 不能同时传递drawableResId 和 path 参数，先检查drawableResId是否为空，再检查path是否为空
     * @param context 上下文
     * @param drawableResId 图片资源，本地图片的路径，不为空时，取此值；
     * @param imgPath 图片路径 ，drawableResId 为空，并且imgPath 不为空 时，取此值；
     * @param mImageView ImageView 控件对象
     * @param isCenterCrop 是否其图片居中
     * @param loadingImgResID 加载中药显示的图片
     * @param compressionRatio 图片压缩比例 ： 例如，原分辨率的60%，那么compressionRatio为:(float) 0.6
     */
    void displayLoacalImage(Context context, Integer drawableResId, String imgPath, ImageView mImageView,
                            boolean isCenterCrop, Integer loadingImgResID, float compressionRatio);


    /**
     * 根据路径获取网络图片
     *
     * @param options                 请求网络图片的时候，图片显示效果参数设置类
     * @param imageSouce              加载图片来源（资源drawable封装了 FROM_DRAWABLE；网络图片封装了FROM_NET;本地图片封装了FROM_SDCARD）
     * @param url                     获取图片的路径（网络图片路径或者本地图片路径，由imageSouce 确定）
     * @param mImageView              加载图片的控件
     * @param listener                加载图片的执行中返回状态
     * @param loadingProgressListener 下载图片进度返回接口
     */
    void displayImage(ImageSdkOptions options, int FadeInDurationMillis, int imageSouce, String url,
                      ImageView mImageView, IImageLoadingListener listener, IImageLoadingProgressListener loadingProgressListener);

    /**
     * 从内存中获取图片
     *
     * @param url 图片url,网络图片路径或者本地图片路径，由imageSouce 确定
     * @return Bitmap图片对象
     */
    Bitmap getBitmapFromCache(int imageSource, String url);

    /**
     * 清楚内存中指定图片资源
     *
     * @param url 网络图片路径或者本地图片路径，由imageSouce 确定
     */
    void clearMemoryCache(int imageSource, String url);

    /**
     * 清楚内存中的图片缓存
     */
    void clearMemoryCache();

    /**
     * 获取文件系统中缓存的图片文件
     *
     * @param url 网络图片路径或者本地图片路径，由imageSouce 确定
     * @return File 缓存的图片文件
     */
    File getFileFromDiskCache(int imageSource, String url);

    /**
     * 清除指定的磁盘文件缓存
     * @param imageSource  网络图片/本地图片
     * @param url 网络图片路径或者本地图片路径，由imageSouce 确定
     */
    void clearDiskCache(int imageSource, String url);

    /**
     * 清除磁盘图片缓存
     */
    void clearDiskCache();
}
