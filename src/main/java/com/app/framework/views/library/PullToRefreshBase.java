/*
 * Wraps a scrollable view between a header bar and a footer bar in a vertical LinearLayout and
 * turns an over-scroll drag into a refresh request. onInterceptTouchEvent records where the finger
 * went down. It takes over the gesture only once the finger has moved past the touch slop in an
 * allowed direction while the subclass reports that edge reached. onTouchEvent then grows the
 * matching bar by half the finger travel. Releasing with the bar at least mBarHeight tall holds
 * the bar at that height, sets the refreshing flag and calls the listener; the flag blocks new
 * drags until onRefreshComplete collapses both bars.
 */
package com.app.framework.views.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可下拉刷新、上拉加载的容器：竖排 头部提示 + 可刷新控件 + 底部提示。
 * 在可刷新控件到顶时下拉（或到底时上拉）超过提示条高度后松手，进入刷新状态并回调 OnRefreshListener2；
 * 数据处理完后调用 onRefreshComplete 收起提示条。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        //不可拉动
        DISABLED,
        //只能下拉刷新
        PULL_FROM_START,
        //只能上拉加载
        PULL_FROM_END,
        //两个方向都可以
        BOTH
    }

    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    //拉动距离与手指移动距离之比
    private static final float FRICTION = 2.0f;

    private final T mRefreshableView;
    private final TextView mHeaderView;
    private final TextView mFooterView;
    /**
     * 50 dp in pixels; it is both the release threshold and the height a bar is held at while
     * refreshing. Example: at density 2 it is 100 px.
     */
    private final int mBarHeight;
    /**
     * Minimum finger travel before a move counts as a drag, so taps and small jitters still reach
     * the wrapped view.
     */
    private final int mTouchSlop;

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mIsRefreshing = false;
    private boolean mIsBeingDragged = false;
    //true 为下拉（头部），false 为上拉（底部）
    private boolean mPullFromStart = true;
    /**
     * Y of the last ACTION_DOWN seen by onInterceptTouchEvent; every later pull distance is
     * measured from it.
     */
    private float mInitialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mBarHeight = (int) (50 * getResources().getDisplayMetrics().density);

        mHeaderView = createBar(context);
        // createRefreshableView runs during this base constructor, before a subclass's own field
        // initialisers, so an implementation can rely only on the arguments passed in.
        mRefreshableView = createRefreshableView(context, attrs);
        mFooterView = createBar(context);
        // Both bars start at height 0 and grow only through setBarHeight. The wrapped view gets
        // weight 1 with height 0, so it takes whatever height the bars leave.
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private TextView createBar(Context context) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        return bar;
    }

    /**
     * 创建被包裹的可刷新控件。
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 可刷新控件是否已滚到最顶端。
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 可刷新控件是否已滚到最底端。
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public boolean isRefreshing() {
        return mIsRefreshing;
    }

    /**
     * 刷新结束，收起提示条，可以再次拉动。
     */
    public void onRefreshComplete() {
        mIsRefreshing = false;
        // Both bars are collapsed, since this method does not know which one started the refresh.
        setBarHeight(mHeaderView, 0);
        setBarHeight(mFooterView, 0);
    }

    private boolean canPullFromStart() {
        return mMode == Mode.PULL_FROM_START || mMode == Mode.BOTH;
    }

    private boolean canPullFromEnd() {
        return mMode == Mode.PULL_FROM_END || mMode == Mode.BOTH;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, every event passes to the wrapped view, so a second refresh cannot
        // start until onRefreshComplete clears the flag.
        if (mMode == Mode.DISABLED || mIsRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Resetting the drag flag on each new touch keeps a gesture from inheriting the
                // previous one's direction.
                mInitialY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mInitialY;
                // With BOTH and a view that is at both edges, such as an empty list, a downward
                // move pulls the header and an upward move pulls the footer.
                if (dy > mTouchSlop && canPullFromStart() && isReadyForPullStart()) {
                    mPullFromStart = true;
                    mIsBeingDragged = true;
                } else if (dy < -mTouchSlop && canPullFromEnd() && isReadyForPullEnd()) {
                    mPullFromStart = false;
                    mIsBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        // Once this returns true, the rest of the gesture is delivered to onTouchEvent and the
        // wrapped view receives ACTION_CANCEL.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a drag started in onInterceptTouchEvent is handled here; any other event is left
        // unconsumed.
        if (!mIsBeingDragged) {
            return false;
        }
        // Measured from the ACTION_DOWN point, so the slop already travelled counts. Example: a
        // 120 px finger move gives 120 / 2 = 60 px, which at density 1 passes the 50 px threshold.
        int pull = (int) (Math.abs(event.getY() - mInitialY) / FRICTION);
        TextView bar = mPullFromStart ? mHeaderView : mFooterView;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setBarHeight(bar, pull);
                if (pull >= mBarHeight) {
                    bar.setText("松开立即刷新");
                } else {
                    bar.setText(mPullFromStart ? "下拉刷新" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                // Only ACTION_UP can start a refresh; a cancelled gesture collapses the bar even
                // when it was past the threshold.
                if (pull >= mBarHeight && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // The flag and the fixed bar height are set before the listener runs, so a
                    // listener that finishes at once and calls onRefreshComplete leaves the bars
                    // collapsed.
                    mIsRefreshing = true;
                    setBarHeight(bar, mBarHeight);
                    bar.setText("正在加载…");
                    if (mOnRefreshListener2 != null) {
                        if (mPullFromStart) {
                            mOnRefreshListener2.onPullDownToRefresh(this);
                        } else {
                            mOnRefreshListener2.onPullUpToRefresh(this);
                        }
                    }
                } else {
                    setBarHeight(bar, 0);
                }
                return true;
        }
        // Any other action during a drag, such as a second pointer going down, is consumed without
        // changing the bar.
        return true;
    }

    private void setBarHeight(View bar, int height) {
        // The cast holds because each bar was added with LinearLayout params in the constructor;
        // setting the params back requests a new layout at the new height.
        LayoutParams lp = (LayoutParams) bar.getLayoutParams();
        lp.height = height;
        bar.setLayoutParams(lp);
    }
}
