/*
 * Binds MessageFragment's refresh layout and list view fields to views found in the source by
 * resource id, and clears both fields on unbind.
 */
package com.syrinex.app.module.main.message.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.app.framework.views.SwipeRefresh.PullToRefreshLayout;
import com.syrinex.app.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when the id is absent, and the description text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'common_refresh_layout'");
    target.common_refresh_layout = finder.castView(view, R.id.common_refresh_layout, "field 'common_refresh_layout'");
    view = finder.findRequiredView(source, R.id.common_refresh_lv, "field 'common_refresh_lv'");
    target.common_refresh_lv = finder.castView(view, R.id.common_refresh_lv, "field 'common_refresh_lv'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the views after unbind.
    target.common_refresh_layout = null;
    target.common_refresh_lv = null;
  }
}
