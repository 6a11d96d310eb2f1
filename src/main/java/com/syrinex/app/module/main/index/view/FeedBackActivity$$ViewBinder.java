/*
 * Fills FeedBackActivity's title and input fields by id and wires the confirm button to sumbit
 * through a debouncing click listener. unbind clears the two view fields again. The description
 * strings passed to findRequiredView and castView name the field or method in ButterKnife's
 * binding error.
 */
package com.syrinex.app.module.main.index.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrinex.app.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
    // The button is looked up only to attach the listener; it has no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'sumbit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.sumbit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_topTitle = null;
    target.et_input = null;
  }
}
