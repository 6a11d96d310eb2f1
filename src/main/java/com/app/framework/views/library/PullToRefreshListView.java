/*
 * Supplies a ListView as the refreshable view and decides whether a pull may start from the
 * positions of its first and last visible children.
 */
package com.app.framework.views.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 包裹一个 ListView 的 PullToRefreshBase；布局里写的 ListView 属性（divider、listSelector 等）交给内部的 ListView。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The outer layout's attributes are given to the ListView as well, so list-specific XML
        // attributes apply to it.
        ListView listView = new ListView(context, attrs);
        // 外层已用了布局里的id
        listView.setId(android.R.id.list);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        // An empty list counts as being at both the top and the bottom, so pulling works in either
        // allowed direction.
        if (listView.getCount() == 0) {
            return true;
        }
        View first = listView.getChildAt(0);
        // Ready only when item 0 is showing and its top has not moved above the top padding; a
        // partly scrolled first item fails the check.
        return listView.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        if (listView.getCount() == 0) {
            return true;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        // Ready only when the last item is showing and its bottom sits inside the area above the
        // bottom padding. Example: with height 800 and bottom padding 10, a last-child bottom of
        // 790 passes and 795 fails.
        return listView.getLastVisiblePosition() == listView.getCount() - 1 && last != null
                && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }
}
