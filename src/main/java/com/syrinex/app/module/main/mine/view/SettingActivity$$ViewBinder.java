/*
 * Binds the settings screen by storing only the title view in tv_topTitle. The rows
 * ll_replacephone, ll_feedback and ll_clear are looked up solely to attach debouncing listeners,
 * which call jumpToReplacePhone, jumpToFeedBack and clear.
 */
package com.syrinex.app.module.main.mine.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrinex.app.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    // These rows are never kept in fields, which is why unbind has only the title to clear.
    view = finder.findRequiredView(source, R.id.ll_replacephone, "method 'jumpToReplacePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToReplacePhone();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_feedback, "method 'jumpToFeedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToFeedBack();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_clear, "method 'clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_topTitle = null;
  }
}
