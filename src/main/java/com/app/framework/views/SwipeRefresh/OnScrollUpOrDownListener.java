package com.app.framework.views.SwipeRefresh;

import android.widget.AbsListView;

/**
 * Names follow the content, not the finger: the Up callbacks fire when the finger moves down.
 */
public interface OnScrollUpOrDownListener {

    public void onScrollUp();

    public void onScrollDown();

    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount);


    /**
     * 判断下拉(手指往下)移动的距离
     *
     * @param moveY 相对于原点的移动距离
     * @param dy    相对于上次onTouch的移动距离
     */
    public void onScrollUp(int moveY, int dy);

    /**
     * 判断上拉(手指往上)移动的距离
     *
     * @param moveY 相对于原点的移动距离
     * @param dy    相对于上次onTouch的移动距离
     */
    public void onScrollDown(int moveY, int dy);
}
