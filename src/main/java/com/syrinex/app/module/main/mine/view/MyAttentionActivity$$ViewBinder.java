/*
 * Connects the title text view, the pull-to-refresh layout and the list view of
 * MyAttentionActivity to the views with matching ids in the given source, and clears those fields
 * again in unbind.
 */
package com.syrinex.app.module.main.mine.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.framework.views.SwipeRefresh.PullToRefreshLayout;
import com.syrinex.app.R;

public class MyAttentionActivity$$ViewBinder<T extends com.syrinex.app.module.main.mine.view.MyAttentionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view with this id exists, and the field description is used
    // in that failure message.
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    // castView converts the found view to the declared field type, so a layout that gives this id
    // to a different widget type fails here.
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'common_refresh_layout'");
    target.common_refresh_layout = finder.castView(view, R.id.common_refresh_layout, "field 'common_refresh_layout'");
    view = finder.findRequiredView(source, R.id.common_refresh_lv, "field 'common_refresh_lv'");
    target.common_refresh_lv = finder.castView(view, R.id.common_refresh_lv, "field 'common_refresh_lv'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity holds no references to these views, so its code must null-check
    // them if it can run later.
    target.tv_topTitle = null;
    target.common_refresh_layout = null;
    target.common_refresh_lv = null;
  }
}
