/*
 * Gets grid or pager positions; the pager always passes showCamera as false.
 */
package com.syrinex.app.common.views.PhotoPicker.event;

import android.view.View;

/**
 * 点击一张图片的回调。position 为控件里的位置，显示拍照格时比图片序号大1，showCamera 表示是否显示了拍照格。
 */
public interface OnPhotoClickListener {

    void onClick(View v, int position, boolean showCamera);
}
