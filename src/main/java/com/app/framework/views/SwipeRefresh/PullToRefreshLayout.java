/*
 * Extends the support SwipeRefreshLayout so that, besides pull-down refresh, an upward drag at the
 * end of its first ListView child loads more data. dispatchTouchEvent records the raw Y at finger
 * down (mYDown) and at each move (mLastY), and isPullUp uses them. On finger lift and on every
 * list scroll callback, canLoad gates loadData, which sets the loading state, shows a footer and
 * calls OnPullUpToLoad. The caller must call setLoading(false) once the load finishes, and
 * setHasNoMoreData(true) blocks loads until the next pull-down refresh clears it. Drag distances
 * are also passed to an optional OnScrollUpOrDownListener.
 */
package com.app.framework.views.SwipeRefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import com.app.framework.R;
import com.app.framework.utils.DensityUtil;

/**
 * @Class: PullToRefreshLayout
 * @Description: 上拉加载，下拉刷新，功能页面下拉刷新
 */
public class PullToRefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    /**
     * Raw Y of the previous touch event, used to get the per-event delta dy; reset at finger down.
     */
    private int lastYValue;
    /**
     * End offset of the refresh spinner in dp, converted to pixels in init.
     */
    private final int progressViewOffsetInDP = 24;
    /**
     * Minimum upward drag in pixels that isPullUp accepts as a pull-up.
     */
    private int mTouchSlop;
    /**
     * Inflated once in the constructor and added to the list the first time loading starts.
     */
    private View mListViewFooter;
    /**
     * Found lazily in onLayout; until then isBottom is false, so no load can start before the
     * first layout.
     */
    private ListView mListView;

    private boolean isPullUpToLoadEnable = false;  //上拉加载是否可用
    private boolean isLoading = false;  //正在刷新时不可以上拉加载
    private boolean isHasNoMoreData = false;//标志是否已经加载全部数据，如果全部加载完则不需要重复加载
    /**
     * mLastY is 0 after a down and after setLoading(false), so isPullUp fails until a move event
     * arrives.
     */
    private int mYDown, mLastY;

    private GestureDetector mGestureDetector;   //做监听用的

    private OnPullToRefreshListener mOnPullToRefreshListener;
    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mListViewFooter = LayoutInflater.from(context).inflate(R.layout.pull_to_load_footer, null, false);
    }


    private void init() {
        setColorSchemeResources(R.color.blue); //设置下拉时的颜色
        // The spinner starts at 0 and ends 24dp down; false means no scale animation.
        setProgressViewOffset(false, 0, DensityUtil.dip2px(getContext(), progressViewOffsetInDP));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The search stops once a list is found; with no ListView child it repeats on every
        // layout.
        if (mListView == null) {
            getListView();
        }
    }

    /**
     * Takes the first direct child that is a ListView and installs this layout as its scroll
     * listener, replacing any listener set earlier on that list.
     */
    private void getListView() {
        int childs = getChildCount();
        for (int i = 0; i < childs; i++) {
            View childView = getChildAt(i);
            if (childView instanceof ListView) {
                mListView = (ListView) childView;
                mListView.setOnScrollListener(this);
                break;
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, so the offsets are not shifted by this view's own
                // position.
                mYDown = (int) event.getRawY();
                mLastY = 0;
                lastYValue = mYDown;
                break;
            case MotionEvent.ACTION_UP:
                // Finger lift is one of two points where a load is tried; the other is onScroll.
                if (canLoad()) {
                    loadData();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY;
                if (mOnScrollUpOrDownListener != null) {
                    moveY = (int) event.getRawY() - mYDown;
                    // Finger more than 50px below the start calls onScrollUp, more than 20px above
                    // it calls onScrollDown, and between the two nothing; e.g. down at 400 and now
                    // at 460 gives moveY 60 and onScrollUp.
                    if (moveY > 50) {
                        mOnScrollUpOrDownListener.onScrollUp();
                    } else if (moveY < -20) {
                        mOnScrollUpOrDownListener.onScrollDown();
                    }
                }

                if (mOnScrollUpOrDownListener != null) {
                    moveY = (int) event.getRawY() - mYDown;

                    // A dy of 0 goes to onScrollDown; e.g. previous 460 and now 455 give
                    // onScrollDown(55, -5).
                    int dy = (int) (event.getRawY() - lastYValue);
                    if (dy > 0) {
                        mOnScrollUpOrDownListener.onScrollUp(moveY, dy);
                    } else {
                        mOnScrollUpOrDownListener.onScrollDown(moveY, dy);
                    }
                }
                // Updated after the listener calls so the dy above was measured from the previous
                // event.
                mLastY = (int) event.getRawY();
                lastYValue = mLastY;
                break;
        }
        // Every event still reaches the base class, so its refresh gesture and the children keep
        // working.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 是否拦截触摸事件
     *
     * @param ev 触发的事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(new YScrollDetector());
        }
        // Intercept only when the base class would and the gesture is at least as vertical as
        // horizontal, so sideways swipes reach the child. The non-short-circuit & lets the
        // detector see every event, the down event included.
        return super.onInterceptTouchEvent(ev) & mGestureDetector.onTouchEvent(ev);
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Equal distances count as vertical.
            return Math.abs(distanceY) >= Math.abs(distanceX);
        }
    }


    /**
     * All six conditions must hold; the isRefreshing check keeps a pull-up load from overlapping a
     * pull-down refresh.
     */
    private boolean canLoad() {
        return isPullUpToLoadEnable && isBottom() && isPullUp()
                && !isHasNoMoreData && !isLoading && !isRefreshing();
    }

    private boolean isBottom() {
        // True only while the adapter's last item is the last visible row.
        return mListView != null && mListView.getAdapter() != null
                && mListView.getLastVisiblePosition() == mListView.getAdapter().getCount() - 1;

    }

    private boolean isPullUp() {
        // Example: slop 24, down at 800, last move at 760 gives 40 >= 24, a pull-up.
        return mLastY != 0 && (mYDown - mLastY) >= mTouchSlop;
    }

    private void loadData() {
        if (mOnPullToRefreshListener != null) {
            // isLoading is set before the callback, so scroll callbacks during the load fail
            // canLoad and don't start it twice.
            setLoading(true);
            mOnPullToRefreshListener.OnPullUpToLoad();
        }
    }


    /**
     * Needs mListView, which exists only after the first layout. false hides the footer but keeps
     * its space (INVISIBLE) and clears the touch positions, so the finished drag cannot trigger
     * another load at once.
     */
    public void setLoading(boolean loading) {
        this.isLoading = loading;
        if (isLoading) {
            mListViewFooter.setVisibility(View.VISIBLE);
            // Any footer counts here, so if the list already has another footer this one is never
            // added.
            if (mListView.getFooterViewsCount() <= 0) {
                mListView.addFooterView(mListViewFooter);
            }
        } else {
            mListViewFooter.setVisibility(View.INVISIBLE);
            mYDown = 0;
            mLastY = 0;
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Reaching the end during a fling or after a data change loads at once, provided the last
        // drag was upward, without waiting for finger lift.
        if (canLoad()) {
            loadData();
        }
        if (mOnScrollUpOrDownListener != null) {
            mOnScrollUpOrDownListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * 设置是否可上拉加载
     *
     * @param isPullUpToLoadEnable 是否可上拉加载
     */
    public void setPullUpToLoadEnable(boolean isPullUpToLoadEnable) {
        this.isPullUpToLoadEnable = isPullUpToLoadEnable;
    }

    /**
     * Wraps the listener into the base refresh listener, so pull-down refreshes reach
     * OnPullDownToRefresh.
     */
    public void setOnPullToRefreshListener(OnPullToRefreshListener l) {
        mOnPullToRefreshListener = l;

        OnRefreshListener system = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cleared before the callback so pull-up loads can resume after a refresh.
                setHasNoMoreData(false);
                mOnPullToRefreshListener.OnPullDownToRefresh();
            }
        };
        setOnRefreshListener(system);
    }

    private OnScrollUpOrDownListener mOnScrollUpOrDownListener;

    public void setOnScrollUpOrDownListener(OnScrollUpOrDownListener l) {
        mOnScrollUpOrDownListener = l;
    }

    /**
     * true makes canLoad fail until it is set false again or a pull-down refresh runs.
     */
    public void setHasNoMoreData(boolean hasNoMoreData) {
        this.isHasNoMoreData = hasNoMoreData;
    }


    /**
     * @Class: OnPullToRefreshListener
     * @Description: 下拉刷新的监听
     */
    public interface OnPullToRefreshListener {
        void OnPullDownToRefresh();

        void OnPullUpToLoad();
    }

}
