/*
 * Connects NewNoticeActivity's title, refresh layout and list fields to views found by id in the
 * given source, casting each to its field type. A missing view makes the finder report an error
 * that names the field. unbind sets all three fields back to null.
 */
package com.syrinex.app.multimodule.view;

import android.view.View;

import butterknife.ButterKnife;

import com.syrinex.app.R;

public class NewNoticeActivity$$ViewBinder<T extends NewNoticeActivity> implements ButterKnife.ViewBinder<T> {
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
