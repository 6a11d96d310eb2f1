/*
 * Custom view that decodes a GIF once at construction and animates it by redrawing over and over.
 * Each onDraw sets the Movie's time from the uptime elapsed since the first frame, draws the GIF
 * scaled and centred, and schedules the next frame while the view is visible. onMeasure sizes the
 * view to the GIF unless the layout gives an exact size.
 */
package com.syrinex.app.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.syrinex.app.R;

/**
 * 播放GIF的控件，GIF由布局属性 app:gif（raw资源）指定，经 android.graphics.Movie 循环播放，
 * 画面等比缩放后居中。
 */
public class GifMovieView extends View {

    private Movie mMovie;
    /**
     * 开始播放的时刻，第一次绘制时记下
     */
    private long mMovieStart = 0;

    public GifMovieView(Context context) {
        this(context, null);
    }

    public GifMovieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifMovieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Movie 只能用软件绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GifMovieView, defStyleAttr, 0);
        int gifId = a.getResourceId(R.styleable.GifMovieView_gif, 0);
        a.recycle();
        if (gifId != 0) {
            // Decoding can return null for an unreadable resource, and onDraw then treats the view
            // as having no GIF.
            mMovie = Movie.decodeStream(getResources().openRawResource(gifId));
        }
    }

    /**
     * 当前播放的GIF，布局里没有给 gif 属性时为 null
     */
    public Movie getMovie() {
        return mMovie;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content 时取GIF本身的大小
        int w = mMovie != null ? mMovie.width() : 0;
        int h = mMovie != null ? mMovie.height() : 0;
        // resolveSize honours an exact size and caps at an at-most size, so match_parent or a
        // fixed size overrides the GIF's own size.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMovie == null || mMovie.width() <= 0 || mMovie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Zero doubles as "not started", so the clock begins on the first frame actually drawn.
        if (mMovieStart == 0) {
            mMovieStart = now;
        }
        int duration = mMovie.duration();
        // 时长为0的GIF只显示第一帧
        mMovie.setTime(duration > 0 ? (int) ((now - mMovieStart) % duration) : 0);
        // The smaller ratio makes the whole GIF fit. For example, a 100x50 GIF in a 300x300 view
        // scales by min(3, 6) = 3 to 300x150, and the translate then shifts it down by (300 - 150)
        // / 2 = 75 to centre it.
        float scale = Math.min((float) getWidth() / mMovie.width(), (float) getHeight() / mMovie.height());
        canvas.save();
        canvas.translate((getWidth() - mMovie.width() * scale) / 2f, (getHeight() - mMovie.height() * scale) / 2f);
        canvas.scale(scale, scale);
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
        // While the view is not visible the loop stops until something invalidates it. The frame
        // shown next still follows uptime since mMovieStart, so playback does not resume where it
        // paused.
        if (getVisibility() == VISIBLE) {
            // 继续下一帧
            postInvalidateOnAnimation();
        }
    }
}
