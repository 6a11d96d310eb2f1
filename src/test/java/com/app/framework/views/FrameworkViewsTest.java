/*
 * Drives the framework's custom views in a Robolectric activity rebuilt before each test: the
 * two-button dialog, the pull-to-refresh layout, the bullet screen, the list popup and the base
 * dialog. Callbacks append short strings to events, and each test asserts the exact sequence, so a
 * missing, repeated or out-of-order callback fails. Views are sized by hand or attached to the
 * activity. Wherever a view works with timers or animations, the main looper's clock is advanced
 * explicitly.
 */
package com.app.framework.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.framework.R;
import com.app.framework.utils.CustomExceptionUtil;
import com.app.framework.views.SwipeRefresh.PullToRefreshLayout;
import com.app.framework.views.bulletscreenview.BSBaseAdapter;
import com.app.framework.views.bulletscreenview.BulletScreenView;
import com.app.framework.views.dialog.define.BaseDialogImpl;
import com.app.framework.views.dialog.instance.SureAndNotDialog;
import com.app.framework.views.popup.instance.AbstractListViewPopupBaseAdapter;
import com.app.framework.views.popup.instance.ListViewPopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FrameworkViewsTest {
    Activity activity;
    /**
     * A new list per test, since JUnit makes a new instance of the class for each test method.
     */
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Shows a dialog with the tag "tag"; its callback records which button was pressed together
     * with that tag.
     */
    SureAndNotDialog sureDialog() {
        SureAndNotDialog dialog = new SureAndNotDialog(activity, "标题", "内容", null, null, "tag",
                new SureAndNotDialog.onChooseCallBack() {
                    public void onSure(Object tag) { events.add("sure " + tag); }
                    public void onNotSure(Object tag) { events.add("not " + tag); }
                });
        dialog.show();
        return dialog;
    }

    @Test
    public void sureAndNotDialogCallsBackWithTag() {
        SureAndNotDialog dialog = sureDialog();
        assertEquals("内容", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // Either button must both dismiss the dialog and report once; the second dialog checks the
        // other button.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(dialog.isShowing());
        SureAndNotDialog second = sureDialog();
        second.findViewById(R.id.tv_notsure).performClick();
        assertFalse(second.isShowing());
        assertEquals(Arrays.asList("sure tag", "not tag"), events);
    }

    @Test
    public void pullToRefreshLayoutRefreshesAndLoadsMore() throws Exception {
        PullToRefreshLayout layout = new PullToRefreshLayout(activity);
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        layout.addView(list);
        activity.setContentView(layout);
        // Measuring and laying out by hand gives the layout a 480×800 size, so the touch
        // coordinates below fall inside the list.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        layout.setPullUpToLoadEnable(true);
        // Set before the refresh so the test also checks that refreshing resets this flag.
        layout.setHasNoMoreData(true);
        layout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            public void OnPullDownToRefresh() { events.add("refresh"); }
            public void OnPullUpToLoad() { events.add("load"); }
        });
        // the swipe gesture ends in SwipeRefreshLayout's own listener: call it as the spinner would
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        long t = SystemClock.uptimeMillis();
        // A drag from y 600 up to y 400, a 200-pixel pull upward, ending with the finger lifted.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 400, 0));
        // the refresh cleared "no more data", so the pull-up at the bottom loads once
        assertEquals(Arrays.asList("refresh", "load"), events);
        // Loading leaves exactly one footer view on the list.
        assertEquals(1, list.getFooterViewsCount());
    }

    /**
     * Puts a bullet screen, full width and as tall as its content, into a fresh content root and
     * gives it the test adapter.
     */
    BulletScreenView bulletScreen() {
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        BulletScreenView screen = new BulletScreenView(activity);
        root.addView(screen, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBullets(screen);
        return screen;
    }

    void setBullets(BulletScreenView screen) {
        // Two items, at most two shown at once, each shown for 100 ms with 50 ms animations; the
        // listener records the start and end of the whole run.
        screen.setAdapter(new BSBaseAdapter() {
            public int getAnimDuration() { return 50; }
            public int getShowDuration() { return 100; }
            public int getMaxShowViews() { return 2; }
            public int getCount() { return 2; }
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = new TextView(activity);
                tv.setText("item" + position);
                return tv;
            }
        }, new BulletScreenView.onViewAnimationEnd() {
            public void onAnimationStart() { events.add("start"); }
            public void onAnimationEnd() { events.add("end"); }
        });
    }

    @Test
    public void bulletScreenShowsItemsInTurnThenEnds() {
        BulletScreenView screen = bulletScreen();
        screen.startAutoShows();
        // The first idle shows item0 alone; 100 ms later item1 is added after it, and within a
        // further second both are gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.getChildCount());
        assertEquals("item0", ((TextView) screen.getChildAt(0)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("item1", ((TextView) screen.getChildAt(1)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(0, screen.getChildCount());
        // Start and end are each reported once for the whole run, not once per item.
        assertEquals(Arrays.asList("start", "end"), events);
    }

    @Test
    public void bulletScreenCanBeResetWhileShifting() {
        ShadowChoreographer.setPaused(true); // animations advance only with the clock
        BulletScreenView screen = bulletScreen();
        screen.startAutoShows();
        // Advancing in 10 ms steps stops as soon as the first child has moved off its resting
        // position, which means the shift is in progress.
        do { // until item0's delete-and-shift is under way
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        } while (screen.getChildCount() == 0 || screen.getChildAt(0).getTranslationY() == 0);
        // Setting the adapter again must clear the views mid-animation and report no end.
        setBullets(screen);
        assertEquals(0, screen.getChildCount());
        assertEquals(Arrays.asList("start"), events);
    }

    @Test
    public void listViewPopupKeepsItsOwnMode() throws Exception {
        // The second popup, built with a custom adapter, must not change the mode of this
        // string-list popup created before it.
        ListViewPopupView strings = new ListViewPopupView(activity, 5, -1, 0, new ArrayList<>(Arrays.asList("a")), null);
        new ListViewPopupView(activity, 5, -1, new AbstractListViewPopupBaseAdapter(activity, null) {
            public View showView(int position, View convertView, ViewGroup parent) { return convertView; }
        }, null);
        // The third argument sets the row text colour, which the first row's TextView must show.
        strings.setPopupListView(-1, -1, android.R.color.black);
        ListView list = (ListView) strings.getContentView();
        TextView row = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals(activity.getResources().getColor(android.R.color.black), row.getCurrentTextColor());
    }

    @Test
    public void listViewPopupDeliversChoice() throws Exception {
        ListViewPopupView popup = new ListViewPopupView(activity, 5, -1, 0,
                new ArrayList<>(Arrays.asList("a", "b", "c")), object -> events.add("chose " + object));
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        ListView list = (ListView) popup.getContentView();
        // Clicking position 2 must hand "c" to the callback and close the popup.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList("chose c"), events);
        try {
            // The constructor rejects a null data list with a CustomExceptionUtil.
            new ListViewPopupView(activity, 5, -1, 0, null, object -> events.add("never"));
            fail("null dataList accepted");
        } catch (CustomExceptionUtil expected) {
            assertEquals("dataList is null", expected.getMessage());
        }
    }

    @Test
    public void baseDialogShowsItsViewAndHidesOnOutsideTap() {
        BaseDialogImpl dialog = new BaseDialogImpl(activity);
        TextView content = new TextView(activity);
        dialog.setDialogView(content);
        dialog.showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertTrue(content.isAttachedToWindow());
        ((View) content.getParent()).performClick();
        assertFalse(dialog.isShowing());
    }
}
