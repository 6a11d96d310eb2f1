/*
 * Generated ButterKnife binder for SystemMessageDetailActivity. bind looks up the title text view
 * and the image view in the inflated layout and stores them in the activity's fields, and unbind
 * clears both fields again.
 */
package com.syrinex.app.module.main.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrinex.app.R;

public class SystemMessageDetailActivity$$ViewBinder<T extends SystemMessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
  }

  /**
   * Only the field references are cleared; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.tv_topTitle = null;
    target.iv_image = null;
  }
}
