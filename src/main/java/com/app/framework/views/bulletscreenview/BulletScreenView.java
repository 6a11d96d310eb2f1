/*
 * Shows adapter items as a stack of rows that moves up one step per tick. A Handler message,
 * rescheduled each tick with the adapter's show duration, runs showNextView. It fetches the next
 * adapter item, reusing a cached view when there is one, and adds it hidden and right-aligned.
 * While under the display limit the new item fades in below the others. Otherwise every row moves
 * up by the first row's height while the first fades out. When that exit animation ends, the view
 * is moved to the cache, and once none remain the ticks stop and onAnimationEnd fires. setAdapter
 * resets the state and must come before startAutoShows.
 */
package com.app.framework.views.bulletscreenview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.framework.utils.WindowUtil;

import java.util.ArrayList;

/**
 * @Class: BulletScreenView
 * @Description: 弹幕的ViewGroup
 */
public class BulletScreenView extends FrameLayout {
    /**
     * Used to get the window width when this view's width is MATCH_PARENT.
     */
    private Context mContext;
    /**
     * Message code for the show tick.
     */
    public final static int SHOW_NEXTVIEWS = 0;
    /**
     * Rows in top-to-bottom order; the last one may still be GONE, having just been added.
     */
    private ArrayList<View> showViews;//显示出来的View
    /**
     * Views removed after their exit animation, passed back to the adapter as convertView.
     */
    private ArrayList<View> cacheViews;//当前可用的View，缓存用
    private BSBaseAdapter adapter;
    /**
     * Next adapter position to fetch; once it reaches getCount no views are added, but ticks keep
     * moving the existing rows up until all have left.
     */
    private int theCurrentGetViewPositions;
    public int curPosition = -1;
    private BulletScreenHandler handler;
    private onViewAnimationEnd onViewAnimationEnd;
    /**
     * Animations started by the latest tick, kept so clean can cancel them.
     */
    private ArrayList<AnimatorSet> curAnimSet;//当前View进行的动画

    /**
     * 接口，动画开始和结束的回调
     */
    public interface onViewAnimationEnd {
        void onAnimationStart();

        void onAnimationEnd();
    }


    public BulletScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    /**
     * Removing the pending message first keeps at most one tick queued.
     */
    private void sendShowNextMessage(long delayTimeInMills) {
        handler.removeMessages(SHOW_NEXTVIEWS);
        handler.sendEmptyMessageDelayed(SHOW_NEXTVIEWS, delayTimeInMills);
    }

    public BulletScreenView(Context context) {
        this(context, null);
    }

    private void init(Context context){
        this.mContext = context;
        handler = new BulletScreenHandler();
        showViews = new ArrayList<>();
        cacheViews = new ArrayList<>();
    }

    public void setAdapter(BSBaseAdapter adapter, onViewAnimationEnd onViewAnimationEnd) {
        this.adapter = adapter;
        this.onViewAnimationEnd = onViewAnimationEnd;
        clean();
        adjustHeight();
    }

    private void clean() {
        removeAllViews();
        showViews.clear();
        cacheViews.clear();
        theCurrentGetViewPositions = 0;
        // Cancelling sets each exit listener's cancelled flag, so its end callback skips the lists
        // emptied here.
        if (curAnimSet != null) {
            for (AnimatorSet anim : curAnimSet) {
                anim.cancel();
                Log.i("test3", "cancel()");
            }
        }
    }

    private void adjustHeight() {
        // Needs layout params to exist already, e.g. from inflation, or this fails.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(params);
    }

    public void startAutoShows() {
        if (adapter != null) {
            if (onViewAnimationEnd != null) {
                onViewAnimationEnd.onAnimationStart();
            }
            handler.sendEmptyMessageDelayed(SHOW_NEXTVIEWS, 0);
        }
    }

    public void stopAutoShows() {
        handler.removeMessages(SHOW_NEXTVIEWS);
    }

    /**
     * The new view is fetched first so it is already in showViews when the animation is chosen.
     */
    private void showNextView() {
        //获取显示的view,获得当前应该显示的view，等会对view做动画
        getViewsInShowList();

        //获得当前动画
        ArrayList<AnimatorSet> animSet = getTheViewAnim();
       //开始动画
        startAnim(animSet);

    }

    private void getViewsInShowList() {
        if (theCurrentGetViewPositions < adapter.getCount()) {
            View view;
            if (cacheViews.size() > 0) {
                //有缓存的view
                view = adapter.getView(theCurrentGetViewPositions, cacheViews.get(0), this);
                cacheViews.remove(0);
            } else {
                //没有缓存的view
                view = adapter.getView(theCurrentGetViewPositions, null, this);
            }
            //测量
            view.measure(0, 0);
            //判断宽度
            if (getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
                // Writes the window width into the layout params themselves, so later width checks
                // compare pixels.
                getLayoutParams().width = WindowUtil.getWindowWidth(mContext);
            }
            // A view wider than this one is measured again at exactly this width, with height
            // still unspecified so it may grow taller.
            if (view.getMeasuredWidth() > getLayoutParams().width) {
                int w = View.MeasureSpec.makeMeasureSpec(getLayoutParams().width, View.MeasureSpec.EXACTLY);
                view.measure(w, 0);
            }
            //将view加入ViewGroup中
            addView(view, view.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Stays hidden until getTheViewAnim makes it visible.
            view.setVisibility(View.GONE);
            //将刚刚加入到ViewGroup中的View加入到ShowViews
            showViews.add(view);
            if (view.getMeasuredWidth() <= getLayoutParams().width) {
                // Right-aligns the row; e.g. width 1080 and a 300px row give x 780.
                view.setX(getLayoutParams().width - view.getMeasuredWidth());
            }
            theCurrentGetViewPositions++;
        }
    }

    private ArrayList<AnimatorSet> getTheViewAnim() {
        ArrayList<AnimatorSet> animSetList = new ArrayList<>();
        // With no rows the list is empty and nothing animates.
        if (showViews.size() >= 1) {
            // Example with a limit of 3: the third row fades in below two others, while a fourth
            // (size 4 > 3), or a tick after the adapter is exhausted (last row visible), takes the
            // move-up path.
            if (showViews.get(showViews.size() - 1).getVisibility() == View.GONE && showViews.size() <= adapter.getMaxShowViews()) {//未达到界面显示上限，则显示新添加的项目
                getAddAnimSetList(animSetList);
            } else {
                getTranslateAndDeleteAnimSetList(animSetList);//达到显示界面上限或者界面中有多行弹幕，则把界面中的第一个弹幕编程delete状态，其他的上移
            }
        }
        return animSetList;
    }


    private void getAddAnimSetList(ArrayList<AnimatorSet> animSetList) {
        View lastView;
        //界面未达到最大显示项目要求，则该刚刚加入进来的View显示到页面最下方
        lastView = showViews.get(showViews.size() - 1);
        lastView.setVisibility(View.VISIBLE);
        // Placed just below the rows already shown.
        lastView.setY(getShowsHeight());
        AnimatorSet addAnim =
                getAddShowAnimatorSet(lastView, adapter.getAnimDuration());
        animSetList.add(addAnim);
    }

    /**
     * 第一项做向上移动隐藏动画，其他项目做向上位移动画
     *
     * @param animSetList 显示的所有动画
     */
    private void getTranslateAndDeleteAnimSetList(ArrayList<AnimatorSet> animSetList) {
        //ShowViews中第一项做向上移动隐藏动画
        float translateLength = showViews.get(0).getMeasuredHeight();
        // Every row moves by the first row's height, closing exactly the gap it leaves.
        animSetList.add(getDeleteTranslateAnimatorSet(showViews.get(0), adapter.getAnimDuration(), translateLength));

        // Middle rows only; the first exits above and the last is handled below.
        for (int i = 1; i < showViews.size() - 1; i++) {//i从1开始所以可以用showViews.get(0).getMeasuredHeight()
            animSetList.add(getTranslateAnimatorSet(showViews.get(i), adapter.getAnimDuration(), translateLength));
        }

        // With a single row only its exit animation runs.
        if (showViews.size() > 1) {
            if (showViews.get(showViews.size() - 1).getVisibility() == View.GONE) {
                showViews.get(showViews.size() - 1).setVisibility(View.VISIBLE);// 最新的一项显示出来
                // Example: three rows of 60 give y 180, then it fades in while rising to 120.
                showViews.get(showViews.size() - 1).setY(getShowsHeight());
                animSetList.add(getAddTranslateShowAnimatorSet(showViews.get(showViews.size() - 1), adapter.getAnimDuration(), translateLength));//最新的一项做向上移动显示动画
            } else {
                animSetList.add(getTranslateAnimatorSet(showViews.get(showViews.size() - 1), adapter.getAnimDuration(), translateLength));//已经显示了的项目做向上移动动画
            }
        }
    }
    /**
     * 获取当前页面中已显示项目的总长度，但除去刚刚被添加进来的项目的长度
     *
     * @return
     */
    private int getShowsHeight() {
        int hasShowHeight = 0;
        //不算最后一项，因为最后一项刚刚添加进来
        for (int i = 0; i < showViews.size() - 1; i++) {
            // Example: rows of 50 and 70 plus a new one give 120.
            hasShowHeight += showViews.get(i).getMeasuredHeight();
        }
        return hasShowHeight;
    }
    private void startAnim(ArrayList<AnimatorSet> animSet) {
        // Replaced each tick, so sets from earlier ticks still running are no longer tracked.
        curAnimSet = animSet;
        for (AnimatorSet anim : animSet) {
            anim.start();
        }
    }

    public AnimatorSet getAddShowAnimatorSet(View view, int timeDuration) {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F});
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(timeDuration);
        animSet.playTogether(alphaAnim);
        return animSet;
    }


    /**
     * 处于active状态的新的View进行动画，向上移动
     *
     * @param view
     * @param translatelength
     * @param timeDuration
     * @return
     */
    public AnimatorSet getAddTranslateShowAnimatorSet(View view, int timeDuration, float translatelength) {
        // Rises by the shift length from its current y while fading in, in step with the other
        // rows.
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(view, "translationY", new float[]{view.getY(), view.getY() - translatelength});
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F});
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(timeDuration);
        animSet.playTogether(alphaAnim, translateAnim);
        return animSet;
    }


    /**
     * 处于active状态的除了第一个View进行动画，向上移动
     *
     * @param view
     * @param translatelength
     * @param timeDuration
     * @return
     */
    public AnimatorSet getTranslateAnimatorSet(View view, int timeDuration, float translatelength) {
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(view, "translationY", new float[]{view.getY(), view.getY() - translatelength});
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(timeDuration);
        animSet.playTogether(translateAnim);
        return animSet;
    }

    /**
     * View淡出动画（只播放透明度变化）
     *
     * @param view
     * @param timeDuration
     * @return
     */
    public AnimatorSet getDeleteAnimatorSet(View view, int timeDuration) {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0F, 0.0F});
        ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0F, -350.0F});
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(timeDuration);
        animSet.playTogether(alphaAnim);
        return animSet;
    }

    /**
     * 处于delete状态的第一个View进行动画
     *
     * @param view
     * @param translatelength
     * @param timeDuration
     * @return
     */
    public AnimatorSet getDeleteTranslateAnimatorSet(final View view, int timeDuration, float translatelength) {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", new float[]{1, 0.0F});
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(view, "translationY", new float[]{view.getY(),
                view.getY() - translatelength});
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(timeDuration);
        animSet.playTogether(alphaAnim, translateAnim);
        animSet.addListener(new Animator.AnimatorListener() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Only clean cancels, and it has already emptied the lists this would change.
                if (cancelled) {
                    return;
                }
                // The view leaves the layout and showViews, and the cache makes it the next
                // convertView.
                removeView(view);
                showViews.remove(view);
                cacheViews.add(view);
                //显示列表全部都显示完毕，销毁自己
                if (showViews.size() == 0) {
                    stopAutoShows();
                    if (curAnimSet != null) {
                        curAnimSet.clear();
                    }
                    if (onViewAnimationEnd != null) {
                        onViewAnimationEnd.onAnimationEnd();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        return animSet;
    }
    /**
     * @Description: 内部Handler对象，控制动画的处理
     */
    private class BulletScreenHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_NEXTVIEWS:
                    // The next tick is queued before this one runs, so ticks come every show
                    // duration; adapter must be set here.
                    sendShowNextMessage((adapter.getShowDuration()));
                    showNextView();
                    break;
            }
        }
    }
}
