/*
 * Callback for image download progress, reporting current and total counts per URI and view.
 */
package com.app.framework.sdk.image;

import android.view.View;

/**
 * 说明：显示加载进度接口定义
 */
public interface IImageLoadingProgressListener {

    void onProgressUpdate(String imageUri, View view, int current, int total);

}
