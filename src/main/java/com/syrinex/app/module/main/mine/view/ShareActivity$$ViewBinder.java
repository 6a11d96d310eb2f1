/*
 * Binds the share screen by storing the title view in tv_topTitle. It attaches debouncing click
 * listeners to the four platform rows, each calling its method on the activity: wechat, ll_qq,
 * ll_pengyouquan and ll_kongjian.
 */
package com.syrinex.app.module.main.mine.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrinex.app.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    // Rows are looked up only to attach their listeners and are never stored, so unbind clears
    // just the title. Each row id must still be present, since findRequiredView fails otherwise.
    view = finder.findRequiredView(source, R.id.ll_wechat, "method 'wechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechat();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qq, "method 'll_qq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_qq();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pengyouquan, "method 'll_pengyouquan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_pengyouquan();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_kongjian, "method 'll_kongjian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_kongjian();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_topTitle = null;
  }
}
