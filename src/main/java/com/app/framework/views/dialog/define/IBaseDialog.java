package com.app.framework.views.dialog.define;

import android.view.View;
import android.view.WindowManager;

/**
 * @功能简述: Dialog控制接口
 */
public interface IBaseDialog {
    // Dialog的WindowManager.LayoutParams
    public WindowManager.LayoutParams getWindowLayoutParams();

    /**
     * The params are applied to the dialog's window.
     */
    public void setWindowLayoutParams(WindowManager.LayoutParams parms);

    /**
     * 设置DecorContentView背景
     *
     * @param resid
     */
    public void setDecorContentViewBackground(int resid);

    /**
     * 添加内容布局
     *
     * @param view
     */
    public void setDialogView(View view);

    /**
     * 设置 内容 视图的宽度
     *
     * @param width
     */
    public void setDialogWidth(int width);

    /**
     * 设置 内容 视图的高度
     *
     * @param height
     */
    public void setDialogHeight(int height);

    /**
     * 设置 内容 视图的Gravity属性
     * Gravity
     *
     * @param gravity
     */
    public void setDialogGravity(int gravity);

    /**
     * 为控件向左上右下添加位移。
     *
     * @param distance
     */
    public void addLeftDistanceForCur(int distance);

    /**
     * In BaseDialogImpl, the top offset grows by the amount the bottom offset shrinks; the right
     * and bottom variants mirror this pairing.
     */
    public void addTopDistanceForCur(int distance);

    public void addRightDistanceForCur(int distance);

    public void addBottomDistanceForCur(int distance);

    /**
     * 多次调用默认以最后一次为准
     *
     * @param left_dp
     * @param top_dp
     * @param right_dp
     * @param bottom_dp
     */
    public void setDialogMargin(int left_dp, int top_dp, int right_dp, int bottom_dp);


    /**
     * 设置窗口动画
     */
    public void setAnim(int resid);

    /**
     * 清楚窗口动画
     */
    public void clearAnim();

    /**
     * 显示Dialog
     */
    public void showDialog();

    /**
     * 隐藏Dialog
     */
    public void dismissDialog();

    /**
     * 点击外部是否隐藏Dialog
     *
     * @param flag
     */
    public void setIsHideTouchOutside(boolean flag);


}
