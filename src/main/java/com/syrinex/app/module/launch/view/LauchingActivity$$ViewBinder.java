/*
 * Connects LauchingActivity's bound fields and click methods to the views of its layout. bind
 * looks up each id as a required view and casts it into the matching target field, and it gives
 * gif_view and bt_jump click listeners that call jumpToActivity and jump. unbind clears the same
 * six fields. bind needs the layout to exist, because a missing id fails the lookup, and the
 * description string then names the field or method.
 */
package com.syrinex.app.module.launch.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.framework.views.ViewPagerIndicator.CirclePageIndicator;
import com.app.framework.views.autoScrollViewPager.AutoScrollViewPager;
import com.syrinex.app.R;
import com.syrinex.app.common.views.GifMovieView;

public class LauchingActivity$$ViewBinder<T extends com.syrinex.app.module.launch.view.LauchingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_launchpage, "field 'iv_launchpage'");
    target.iv_launchpage = finder.castView(view, R.id.iv_launchpage, "field 'iv_launchpage'");
    view = finder.findRequiredView(source, R.id.rl_leadpage, "field 'rl_leadpage'");
    target.rl_leadpage = finder.castView(view, R.id.rl_leadpage, "field 'rl_leadpage'");
    view = finder.findRequiredView(source, R.id.gif_view, "field 'gif_view' and method 'jumpToActivity'");
    target.gif_view = finder.castView(view, R.id.gif_view, "field 'gif_view'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a quick double tap does not trigger the jump twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.jumpToActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.as_leadpage, "field 'as_leadpage'");
    target.as_leadpage = finder.castView(view, R.id.as_leadpage, "field 'as_leadpage'");
    view = finder.findRequiredView(source, R.id.vp_index_indicator, "field 'vp_index_indicator'");
    target.vp_index_indicator = finder.castView(view, R.id.vp_index_indicator, "field 'vp_index_indicator'");
    view = finder.findRequiredView(source, R.id.bt_jump, "field 'bt_jump' and method 'jump'");
    target.bt_jump = finder.castView(view, R.id.bt_jump, "field 'bt_jump'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.jump();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_launchpage = null;
    target.rl_leadpage = null;
    target.gif_view = null;
    target.as_leadpage = null;
    target.vp_index_indicator = null;
    target.bt_jump = null;
  }
}
