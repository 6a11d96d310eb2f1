/*
 * Binds the title text, the pull-to-refresh container and its list view of the purchase screen to
 * the activity's fields, and nulls them again on unbind. Each lookup uses findRequiredView, so a
 * layout missing any of the three ids throws during binding instead of leaving a null field
 * behind.
 */
package com.syrinex.app.module.main.mine.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.framework.views.SwipeRefresh.PullToRefreshLayout;
import com.syrinex.app.R;

public class MyPurchaseActivity$$ViewBinder<T extends MyPurchaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'common_refresh_layout'");
    target.common_refresh_layout = finder.castView(view, R.id.common_refresh_layout, "field 'common_refresh_layout'");
    view = finder.findRequiredView(source, R.id.common_refresh_lv, "field 'common_refresh_lv'");
    target.common_refresh_lv = finder.castView(view, R.id.common_refresh_lv, "field 'common_refresh_lv'");
  }

  @Override public void unbind(T target) {
    target.tv_topTitle = null;
    target.common_refresh_layout = null;
    target.common_refresh_lv = null;
  }
}
