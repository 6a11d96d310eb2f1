/*
 * Image view that draws through its own Matrix. fitCenter resets the matrix to fit and centre the
 * drawable whenever the image or the view size changes. Pinch gestures scale around the fingers
 * within the allowed range, and drags translate the image. After every scale or drag,
 * fixTranslation centres or clamps the image before the matrix is applied. mScale tracks zoom
 * relative to the fitted state and also decides whether the parent may take over touches.
 */
package com.syrinex.app.common.views.zoomableimageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 可双指缩放、拖动的ImageView。图片先等比缩放居中显示，缩放范围为 1~MAX_SCALE 倍；
 * 单击交给自己或父控件的点击事件，长按回调 OnLongTouchListener。
 */
public class ZoomableImageView extends ImageView {

    /**
     * Upper bound on mScale; the fitted size, 1, is the lower bound.
     */
    private static final float MAX_SCALE = 4f;

    /**
     * 长按回调
     */
    public interface OnLongTouchListener {
        void onLongTouch();
    }

    private OnLongTouchListener onLongTouchListener;
    /**
     * The single matrix that every gesture edits in place; setImageMatrix is called after each
     * change to apply it.
     */
    private final Matrix mMatrix = new Matrix();
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    /**
     * 相对于居中显示时的缩放倍数
     */
    private float mScale = 1f;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the combined scale, and the next line derives the factor actually
                // applied. For example, at mScale 3.5 a pinch of 1.5 gives a target of 4, so the
                // applied factor is 4 / 3.5 ≈ 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
                factor = target / mScale;
                mScale = target;
                // Scaling about the focus point keeps the spot between the fingers fixed on
                // screen.
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixTranslation();
                setImageMatrix(mMatrix);
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are the previous position minus the current one, so they are
                // negated to make the image follow the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                // At 1x the image fits inside the view, so this re-centres it and a drag has no
                // visible effect.
                fixTranslation();
                setImageMatrix(mMatrix);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // 自己没有点击事件时交给父控件（如整页点击关闭）
                if (hasOnClickListeners()) {
                    performClick();
                } else if (getParent() instanceof View) {
                    ((View) getParent()).performClick();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onLongTouchListener != null) {
                    onLongTouchListener.onLongTouch();
                }
            }
        });
    }

    public void setOnLongTouchListener(OnLongTouchListener onLongTouchListener) {
        this.onLongTouchListener = onLongTouchListener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Every new drawable resets the zoom to the fitted state.
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is known only after layout, so fitting is retried here for a drawable that was
        // set while the size was still zero.
        fitCenter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, the scale detector first.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // 放大后拖动时不让ViewPager等父控件拦截
        if (getParent() != null) {
            // The parent may intercept only at 1x with a single finger, so a pager can still swipe
            // between unzoomed images.
            getParent().requestDisallowInterceptTouchEvent(mScale > 1f || event.getPointerCount() > 1);
        }
        // Consumes the whole gesture so that later events keep arriving here; taps reach click
        // listeners only through onSingleTapConfirmed.
        return true;
    }

    /**
     * 图片等比缩放后居中，并恢复为1倍
     */
    private void fitCenter() {
        Drawable d = getDrawable();
        // mMatrix 在父类构造调用 setImageDrawable 时还未初始化
        if (mMatrix == null || d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // For example, a 2000x1000 image in a 1000x1000 view scales by 0.5 to 1000x500 and is
        // shifted down by 250.
        float scale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        mMatrix.reset();
        mMatrix.postScale(scale, scale);
        mMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2f,
                (getHeight() - d.getIntrinsicHeight() * scale) / 2f);
        // The fitted state defines 1x, so zoom starts again from here.
        mScale = 1f;
        setImageMatrix(mMatrix);
    }

    /**
     * 图片比控件小的方向居中，比控件大的方向不留空白
     */
    private void fixTranslation() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        // Maps the drawable's bounds through the matrix to get its on-screen rectangle.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        float dx = 0, dy = 0;
        if (rect.width() <= getWidth()) {
            // For example, an image 600 wide in a view 1000 wide with left at 100 gives dx = 200 -
            // 100 = 100, which centres it.
            dx = (getWidth() - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            // When the image is wider than the view, this closes a gap on the left, or the next
            // branch closes one on the right, so that the image edge meets the view edge.
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        // Only adjusts the matrix; the caller applies it with setImageMatrix.
        mMatrix.postTranslate(dx, dy);
    }
}
