/*
 * Intent aimed at PhotoPickerActivity, with a helper that stores the selection limit under
 * EXTRA_MAX_COUNT.
 */
package com.syrinex.app.common.views.PhotoPicker.utils;

import android.content.Context;
import android.content.Intent;

import com.syrinex.app.common.views.PhotoPicker.PhotoPickerActivity;

/**
 * 打开照片挑选页面的Intent，选中的图片路径列表在结果的 PhotoPickerActivity.KEY_SELECTED_PHOTOS 里。
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    /**
     * 最多可选的图片数
     */
    public void setPhotoCount(int photoCount) {
        // Calling this again overwrites the earlier limit.
        this.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }
}
