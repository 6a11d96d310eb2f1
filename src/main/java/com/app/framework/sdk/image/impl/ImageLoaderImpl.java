/*
 * Implements the image interface on two libraries: Glide for displayLoacalImage and Universal
 * Image Loader for displayImage and all cache access. initImageSDK builds the Universal Image
 * Loader configuration and stores the loader in a static field; until it runs, displayImage and
 * every cache method silently do nothing or return null. Each request turns a source type plus
 * path into a URI through getFullUrl, and ImageSdkOptions into display options through
 * getDisplayOptionsBuilder. Anonymous listeners adapt the library callbacks to the framework
 * listener interfaces.
 */
package com.app.framework.sdk.image.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.app.framework.R;
import com.app.framework.sdk.image.IImageLoadingListener;
import com.app.framework.sdk.image.IImageLoadingProgressListener;
import com.app.framework.sdk.image.IImageSdk;
import com.app.framework.sdk.image.ImageSdkOptions;
import com.app.framework.utils.MyLog;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.util.List;

/**
 * 说明：加载网络图片或本地图片具体实现类
 */
public class ImageLoaderImpl implements IImageSdk {

    /**
     * 资源drawable图片
     */
    public static final String URI_PREFIX_DRAWABLE = "drawable://";

    /**
     * 网络图片地址头
     */
    public static final String URI_PREFIX_HTTP = "http://";

    /**
     * 本地图片的地址前缀
     */
    public static final String URI_PREFIX_LOCAL_FILE = "file://";

    /**
     * assets文件下图片的地址前缀
     */
    public static final String URI_PREFIX_ASSETS = "assets://";

    /**
     * ContentProvider 存储的图片地址前缀
     */
    public static final String URI_PREFIX_CONTENT = "content://";

    /**
     * Static, so it is shared by every instance of this class; it stays null until initImageSDK
     * runs.
     */
    private static ImageLoader imageLoader;

    @Override
    public void initImageSDK(Context context) {
        // Disk cache is capped at 100 * 1024 * 1024 = 104857600 bytes and 100 files; three threads
        // at priority NORM_PRIORITY - 2 = 3 serve requests LIFO, so the newest request, such as a
        // row just scrolled into view, is handled first; connect and read timeouts are both 60000
        // ms.
        ImageLoaderConfiguration imageLoaderConfig = new ImageLoaderConfiguration.Builder(context)
                .memoryCache(new WeakMemoryCache())
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(100 * 1024 * 1024)
                .diskCacheFileCount(100)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .imageDownloader(new BaseImageDownloader(context, 60 * 1000, 60 * 1000)).build();
        // The loader is a process-wide singleton, so this configuration applies to every user of
        // it.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(imageLoaderConfig);
    }

    /**
     * Uses Glide directly and needs no initImageSDK call; the result goes straight into the view.
     */
    @Override
    public void displayLoacalImage(Context context, Integer drawableResId, String imgPath, ImageView mImageView,
                                   boolean isCenterCrop, Integer loadingImgResID, float compressionRatio) {
        // Logs and returns before Glide.with, which needs the context, and before into, which
        // needs the view.
        if (context == null || mImageView == null) {
            MyLog.printError(ImageLoaderImpl.class, "method DisplayLoacalImage()：context or mImageView = null.");
            return;
        }
        // Two builders are needed because the Integer and String loads have different generic
        // types; at most one of them is ever non-null.
        DrawableRequestBuilder<Integer> requestBuilder = null;
        DrawableRequestBuilder<String> stringDrawableTypeRequest = null;
        // A resource id takes priority, so imgPath is ignored whenever drawableResId is set; with
        // neither, no request is made and the view is left unchanged.
        if (drawableResId != null) {
            requestBuilder = Glide.with(context).load(drawableResId);
        } else {
            if (!TextUtils.isEmpty(imgPath)) {
                // 此处path也有可能是网络图片地址 : http://... （兼容网络图片和本地图片的显示）
                stringDrawableTypeRequest = Glide.with(context).load(imgPath);
            }
        }
        // thumbnail shows a scaled preview first, e.g. 0.6 loads at 60% of full size while the
        // full image loads; any failure shows the broken-image mipmap.
        if (requestBuilder != null) {
            requestBuilder.thumbnail(compressionRatio).error(R.mipmap.ic_broken_image_black_48dp);
        } else if (stringDrawableTypeRequest != null) {
            stringDrawableTypeRequest.thumbnail(compressionRatio).error(R.mipmap.ic_broken_image_black_48dp);
        }

        if (isCenterCrop) {
            if (requestBuilder != null){
                requestBuilder.centerCrop();
            } else if (stringDrawableTypeRequest != null) {
                stringDrawableTypeRequest.centerCrop();
            }
        }

        // Only positive ids are used as the placeholder, so null or 0 means no placeholder.
        if (loadingImgResID != null && loadingImgResID > 0) {
            if (requestBuilder != null) {
                requestBuilder.placeholder(loadingImgResID);
            } else if (stringDrawableTypeRequest != null) {
                stringDrawableTypeRequest.placeholder(loadingImgResID);
            }
        }
        // into starts the request, so it must come after every option has been applied above.
        if (requestBuilder != null) {
            requestBuilder.into(mImageView);
        } else if (stringDrawableTypeRequest != null) {
            stringDrawableTypeRequest.into(mImageView);
        }
    }

    /**
     * The options argument is dereferenced by getDisplayOptionsBuilder, so it must not be null.
     */
    @Override
    public void displayImage(ImageSdkOptions options, final int FadeInDurationMillis, int imageSouce,
                             String url, final ImageView mImageView, final IImageLoadingListener listener,
                             final IImageLoadingProgressListener loadingProgressListener) {
        if (mImageView == null) {

            MyLog.printError(ImageLoaderImpl.class, "method displayImage()： mImageView = null.");
            return;
        }
        // Before initImageSDK the loader is null, and the call returns without loading or calling
        // any listener.
        if (imageLoader != null) {
            imageLoader.displayImage(getFullUrl(imageSouce, url), mImageView, getDisplayOptionsBuilder(options)
                            .build(),
                    // 请求图片的状态回调方法
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                            if (listener != null) {
                                listener.onLoadingStarted(s, view);
                            }
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            if (listener != null) {
                                // The library FailReason is flattened into one string of type plus
                                // cause, e.g. IO_ERROR with no cause gives "IO_ERRORnull".
                                listener.onLoadingFailed(s, view, failReason.getType() + String.valueOf(failReason.getCause()));
                            }
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            // The fade-in runs on the view before the caller's listener is told,
                            // and only for a positive duration.
                            if (FadeInDurationMillis > 0) {
                                FadeInBitmapDisplayer.animate(mImageView, FadeInDurationMillis);
                            }
                            if (listener != null) {
                                listener.onLoadingComplete(s, view, bitmap);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {
                            if (listener != null) {
                                listener.onLoadingCancelled(s, view);
                            }
                        }
                    },
                    // 下载图片进度返回接口
                    new ImageLoadingProgressListener() {

                        @Override
                        public void onProgressUpdate(String s, View view, int current, int total) {
                            if (loadingProgressListener != null) {
                                loadingProgressListener.onProgressUpdate(s, view, current, total);
                            }
                        }
                    });
        }
    }

    /**
     * 获取图片请求地址，根据图片存储位置，添加在服务器返回的图片地址前
     *
     * @param imageSouce 图片来源
     * @param imgUrl     服务器返回的图片地址
     * @return 请求图片的地址
     */
    private static String getFullUrl(int imageSouce, String imgUrl) {
        // A null or empty url becomes "" here, and it stays that way only for FROM_NET and unknown
        // types; every prefixed case below concatenates the original imgUrl.
        String path = TextUtils.isEmpty(imgUrl) ? "" : imgUrl;
        // FROM_NET and any unlisted value fall through with the url unchanged, so network URLs
        // must already carry their own scheme.
        switch (imageSouce) {
            case ImageSourceType.FROM_CONTENPROVIDER:
                path = URI_PREFIX_CONTENT + imgUrl;
                break;
            case ImageSourceType.FROM_ASSETS:
                path = URI_PREFIX_ASSETS + imgUrl;
                break;
            case ImageSourceType.FROM_SDCARD:
                path = URI_PREFIX_LOCAL_FILE + imgUrl;
                break;
            case ImageSourceType.FROM_DRAWABLE:
                path = URI_PREFIX_DRAWABLE + imgUrl;
                break;
        }
        return path;
    }

    /**
     * 初始化图片显示参数
     */
    private static DisplayImageOptions.Builder getDisplayOptionsBuilder(ImageSdkOptions options) {
        BitmapDisplayer bitmapDisplayer;
        // Null and 0 both select SimpleBitmapDisplayer, meaning no corner shape; the sign of a
        // non-zero value chooses between the two shaped displayers.
        if (options.getCornerRadiusPixels() != null && options.getCornerRadiusPixels() != 0) {
            if (options.getCornerRadiusPixels() > 0) {
                bitmapDisplayer = new RoundedBitmapDisplayer(options.getCornerRadiusPixels());
            } else {
                bitmapDisplayer = new SquareBitmapDisplayer(-options.getCornerRadiusPixels());
            }
        } else {
            bitmapDisplayer = new SimpleBitmapDisplayer();
        }
        // 图片加载参数设置
        return new DisplayImageOptions.Builder()
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)  // 默认：Bitmap.Config.ARGB_8888
                .displayer(bitmapDisplayer)
                .showImageOnLoading(options.getLoadingImgResID() == null ? 0 : options.getLoadingImgResID())
                .showImageOnFail(options.getErrorImgResID() == null ? 0 : options.getErrorImgResID())
                .showImageForEmptyUri(options.getEmptyImgResID() == null ? 0 : options.getEmptyImgResID())
                .cacheInMemory(true)
                .cacheOnDisk(options.isCacheOnDisk());
    }

    @Override
    public Bitmap getBitmapFromCache(int imageSource, String url) {
        Bitmap bitmap = null;
        String fullUrl = getFullUrl(imageSource, url);
        // fullUrl is empty only for FROM_NET or unknown types with an empty url, and the lookup is
        // skipped then.
        if (!TextUtils.isEmpty(fullUrl) && null != imageLoader) {
            // Memory cache entries are looked up by URI across every cached size, and the last
            // match in the list is returned; the result is null when nothing is cached.
            List<Bitmap> bitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(fullUrl, imageLoader.getMemoryCache());
            if (null != bitmaps && bitmaps.size() > 0) {
                bitmap = bitmaps.get(bitmaps.size() - 1);
            }
        }
        return bitmap;
    }

    @Override
    public void clearMemoryCache(int imageSource, String url) {
        String fullUrl = getFullUrl(imageSource, url);
        if (null != imageLoader) {
            // Memory cache keys carry the target size after the URI, so every size of it goes.
            MemoryCacheUtils.removeFromCache(fullUrl, imageLoader.getMemoryCache());
        }
    }

    @Override
    public void clearMemoryCache() {
        if (null != imageLoader) {
            imageLoader.clearMemoryCache();
        }
    }

    @Override
    public File getFileFromDiskCache(int imageSource, String url) {
        // Returns null when the loader is not yet initialized, when fullUrl is empty, or when the
        // disk cache holds no file for that URI.
        String fullUrl = getFullUrl(imageSource, url);
        File file = null;
        if (!TextUtils.isEmpty(fullUrl) && null != imageLoader) {
            file = DiskCacheUtils.findInCache(fullUrl, imageLoader.getDiskCache());
        }
        return file;
    }

    @Override
    public void clearDiskCache(int imageSource, String url) {
        // Unlike the lookups, this does not skip an empty fullUrl; it passes the URI key to the
        // disk cache unchanged.
        String fullUrl = getFullUrl(imageSource, url);
        if (null != imageLoader) {
            imageLoader.getDiskCache().remove(fullUrl);
        }
    }

    @Override
    public void clearDiskCache() {
        if (null != imageLoader) {
            imageLoader.clearDiskCache();
        }
    }
}
