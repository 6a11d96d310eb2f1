/*
 * Connects PersonInfoActivity's layout to its fields for ButterKnife: bind looks up four views in
 * source, casts each into the matching activity field, and wires two of them to click handlers.
 * findRequiredView fails when an id is missing, so the layout must contain all four views. unbind
 * only clears the fields.
 */
package com.syrinex.app.module.verify.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrinex.app.R;

public class PersonInfoActivity$$ViewBinder<T extends com.syrinex.app.module.verify.view.PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.ll_listitem, "field 'll_listitem'");
    target.ll_listitem = finder.castView(view, R.id.ll_listitem, "field 'll_listitem'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'clickNextStep'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap on the
    // confirm button starts only one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNextStep();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon' and method 'clickIcon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIcon();
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.tv_topTitle = null;
    target.ll_listitem = null;
    target.btn_confirm = null;
    target.iv_icon = null;
  }
}
