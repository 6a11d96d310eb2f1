/*
 * Wraps an Activity-bound Dialog whose content is a FrameLayout sized by WindowUtil's window width
 * and height, holding at most one content view. Size, gravity and margins are written into that
 * child's FrameLayout.LayoutParams, so they do nothing until setDialogView has added a child. The
 * four addXDistanceForCur methods add offsets to addDistance. setDistance then turns those offsets
 * into absolute margins, measured from the child's current position in the window, and waits for a
 * first layout if the child has no height yet. setDialogMargin clears the stored offsets. A click
 * that reaches the container hides the dialog unless setIsHideTouchOutside(false) was called.
 */
package com.app.framework.views.dialog.define;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.app.framework.R;
import com.app.framework.utils.WindowUtil;

/**
 * @功能简述: Dialog基本类
 */
public class BaseDialogImpl extends Dialog implements IBaseDialog {

    public Activity activity;
    private Window mDialogWindow;

    /**
     * Filled on the first call to getWindowLayoutParams and returned as the same object after
     * that.
     */
    private WindowManager.LayoutParams windowLparams;

    private boolean isHideTouchOutside = true;


    /**
     * Pending offsets in the order left, top, right, bottom. Each move adds to one side and
     * subtracts the same amount from the opposite side, so the child shifts without changing size.
     */
    private int[] addDistance = {0, 0, 0, 0};

    /**
     * Full-window container for the single content view. Its click listener hides the dialog.
     */
    private FrameLayout decorContentView;

    public BaseDialogImpl(Activity activity) {
        this(activity, R.style.BaseDialog);
    }

    public BaseDialogImpl(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
        init();
    }

    private void init() {
        this.mDialogWindow = getWindow();

        // The container is given the window's full size so that clicks outside the child land on
        // it and can hide the dialog.
        decorContentView = new FrameLayout(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                WindowUtil.getWindowWidth(activity), WindowUtil.getWindowHeight(activity));
        setContentView(decorContentView, layoutParams);
        decorContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHideTouchOutside) dismissDialog();
            }
        });
        // Default show and hide animation. setAnim replaces it, and clearAnim removes it.
        getWindow().setWindowAnimations(R.style.BaseDialogAnim);
    }

    // Dialog的WindowManager.LayoutParams
    @Override
    public WindowManager.LayoutParams getWindowLayoutParams() {
        // Edits to the returned attributes only take effect once they are passed back through
        // setWindowLayoutParams, which calls Window.setAttributes.
        if (this.windowLparams == null) {
            this.windowLparams = this.mDialogWindow.getAttributes();
        }

        return this.windowLparams;
    }

    @Override
    public void setWindowLayoutParams(WindowManager.LayoutParams layoutParams) {
        this.mDialogWindow.setAttributes(layoutParams);
    }

    /**
     * 设置DecorContentView背景
     *
     * @param resid
     */
    public void setDecorContentViewBackground(int resid) {
        decorContentView.setBackgroundResource(resid);
    }

    /**
     * 添加内容布局
     *
     * @param view
     */
    public void setDialogView(View view) {
        // Only the first view is added. Later calls are ignored while a child is present.
        if (decorContentView.getChildCount() == 0) {
            decorContentView.addView(view);
        }
    }

    /**
     * 设置 内容 视图的宽度
     *
     * @param width
     */
    public void setDialogWidth(int width) {
        if (decorContentView.getChildCount() != 0) {
            // The child's existing params are changed in place. The cast holds because
            // FrameLayout.addView gives its children FrameLayout.LayoutParams.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) decorContentView.getChildAt(0).getLayoutParams();
            layoutParams.width = width;
        }
    }

    /**
     * 设置 内容 视图的高度
     *
     * @param height
     */
    public void setDialogHeight(int height) {
        if (decorContentView.getChildCount() != 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) decorContentView.getChildAt(0).getLayoutParams();
            layoutParams.height = height;
        }
    }

    /**
     * 设置 内容 视图的Gravity属性
     * Gravity
     *
     * @param gravity
     */
    public void setDialogGravity(int gravity) {
        if (decorContentView.getChildCount() != 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) decorContentView.getChildAt(0).getLayoutParams();
            layoutParams.gravity = gravity;
        }
    }

    /**
     * 为控件向左上右下添加位移。
     *
     * @param distance
     */
    @Override
    public void addLeftDistanceForCur(int distance) {
        // Example: starting from {0,0,0,0}, addLeftDistanceForCur(20) gives {20,0,-20,0}. That
        // means a left margin 20 larger and a right margin 20 smaller.
        addDistance[0] += distance;
        addDistance[2] -= distance;
        setDistance();
    }

    @Override
    public void addTopDistanceForCur(int distance) {
        addDistance[1] += distance;
        addDistance[3] -= distance;
        setDistance();
    }

    @Override
    public void addRightDistanceForCur(int distance) {
        addDistance[2] += distance;
        addDistance[0] -= distance;
        setDistance();
    }

    @Override
    public void addBottomDistanceForCur(int distance) {
        addDistance[3] += distance;
        addDistance[1] -= distance;
        setDistance();
    }

    /**
     * Margins are taken from the child's current window position plus the pending offsets.
     * Example: child at x=100, width 200, window width 1080, offsets left 20 and right -20. The
     * left margin becomes 120, and the right margin becomes 1080-100-200-20 = 760. setDialogMargin
     * then resets the offsets to zero.
     */
    public void setDistance() {
        if (decorContentView.getChildCount() != 0) {
            // A height of 0 means the child has not been laid out yet, so the work is put off
            // until the next global layout.
            if (decorContentView.getChildAt(0).getHeight() == 0) {
                decorContentView.getChildAt(0).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself, so the deferred step runs once.
                        decorContentView.getChildAt(0).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        if (addDistance[0] != 0 || addDistance[1] != 0 || addDistance[2] != 0 || addDistance[3] != 0 || decorContentView.getChildAt(0).getHeight() == 0) {
                            int[] locationXY = WindowUtil.getLocationXYForWindow(decorContentView.getChildAt(0));
                            setDialogMargin(locationXY[0] + addDistance[0],
                                    locationXY[1] + addDistance[1],
                                    WindowUtil.getWindowWidth(activity) - locationXY[0] - decorContentView.getChildAt(0).getWidth() + addDistance[2],
                                    WindowUtil.getWindowHeight(activity) - locationXY[1] - decorContentView.getChildAt(0).getHeight() + addDistance[3]);
                        }
                    }
                });
            } else if (addDistance[0] != 0 || addDistance[1] != 0 || addDistance[2] != 0 || addDistance[3] != 0) {
                int[] locationXY = WindowUtil.getLocationXYForWindow(decorContentView.getChildAt(0));
                setDialogMargin(locationXY[0] + addDistance[0],
                        locationXY[1] + addDistance[1],
                        WindowUtil.getWindowWidth(activity) - locationXY[0] - decorContentView.getChildAt(0).getWidth() + addDistance[2],
                        WindowUtil.getWindowHeight(activity) - locationXY[1] - decorContentView.getChildAt(0).getHeight() + addDistance[3]);
            }
        }
    }

    /**
     * 多次调用默认以最后一次为准
     *
     * @param left_dp
     * @param top_dp
     * @param right_dp
     * @param bottom_dp
     */
    public void setDialogMargin(int left_dp, int top_dp, int right_dp, int bottom_dp) {
        // Does nothing before a child exists. Offsets are cleared first, so later
        // addXDistanceForCur calls count from this new position.
        if (decorContentView.getChildCount() != 0) {
            for (int i = 0; i < addDistance.length; i++) {
                addDistance[i] = 0;
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) decorContentView.getChildAt(0).getLayoutParams();
            layoutParams.setMargins(left_dp, top_dp, right_dp, bottom_dp);
            // Passing the params back through setLayoutParams asks for a new layout so the margins
            // apply.
            decorContentView.getChildAt(0).setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置窗口动画
     */
    public void setAnim(int resid) {
        getWindow().setWindowAnimations(resid);
    }

    /**
     * 清楚窗口动画
     */
    public void clearAnim() {
        // Animation resource 0 means the window uses no animation.
        getWindow().setWindowAnimations(0);
    }


    /**
     * 显示Dialog
     */
    public void showDialog() {
        show();
    }

    /**
     * 隐藏Dialog
     */
    public void dismissDialog() {
        // Uses hide() rather than dismiss(), so the dialog keeps its views and can be shown again
        // with showDialog.
        hide();
    }

    /**
     * 点击外部是否隐藏Dialog
     *
     * @param flag
     */
    public void setIsHideTouchOutside(boolean flag) {
        // Only affects the container's click listener set up in init.
        this.isHideTouchOutside = flag;
    }


}
