/*
 * Called by the grid adapter before it toggles a photo; the adapter changes the selection only
 * when this returns true.
 */
package com.syrinex.app.common.views.PhotoPicker.event;

import com.syrinex.app.common.views.PhotoPicker.entity.Photo;

/**
 * 勾选或取消勾选一张图片前的回调。isCheck 为这张图片当前是否已选中，selectedItemCount 为当前已选数量；
 * 返回 false 时不改变选中状态。
 */
public interface OnItemCheckListener {

    boolean OnItemCheck(int position, Photo photo, boolean isCheck, int selectedItemCount);
}
