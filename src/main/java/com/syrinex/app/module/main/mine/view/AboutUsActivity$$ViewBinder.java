/*
 * Looks up tv_topTitle by id in the given source, casts it and assigns it to the AboutUsActivity
 * field; unbind clears that field. findRequiredView fails when the layout lacks the id.
 */
package com.syrinex.app.module.main.mine.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrinex.app.R;

public class AboutUsActivity$$ViewBinder<T extends com.syrinex.app.module.main.mine.view.AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
  }

  @Override public void unbind(T target) {
    target.tv_topTitle = null;
  }
}
