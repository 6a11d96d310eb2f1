/*
 * Connects the five view fields of InfoDetailActivity to views looked up by resource id in the
 * given source, and clears them again. bind finds each view as required and casts it to the
 * field's declared type; the quoted field name is what the finder puts in its error when a view is
 * missing or has the wrong type. unbind sets the same five fields back to null so the activity no
 * longer holds those views.
 */
package com.syrinex.app.multimodule.view;

import android.view.View;

import butterknife.ButterKnife;

import com.syrinex.app.R;

public class InfoDetailActivity$$ViewBinder<T extends InfoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.iv_topLeft, "field 'iv_topLeft'");
    target.iv_topLeft = finder.castView(view, R.id.iv_topLeft, "field 'iv_topLeft'");
    view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'common_refresh_layout'");
    target.common_refresh_layout = finder.castView(view, R.id.common_refresh_layout, "field 'common_refresh_layout'");
    view = finder.findRequiredView(source, R.id.common_refresh_lv, "field 'common_refresh_lv'");
    target.common_refresh_lv = finder.castView(view, R.id.common_refresh_lv, "field 'common_refresh_lv'");
  }

  /**
   * Must clear every field that bind assigns, or that view stays referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.rl_title = null;
    target.tv_topTitle = null;
    target.iv_topLeft = null;
    target.common_refresh_layout = null;
    target.common_refresh_lv = null;
  }
}
