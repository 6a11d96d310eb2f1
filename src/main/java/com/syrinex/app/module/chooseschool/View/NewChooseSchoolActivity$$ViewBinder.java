/*
 * Connects the choose-school screen's layout to its fields and tap handlers. bind looks up each
 * required view in the source and casts three of them into the activity's fields. It also puts
 * debounced click listeners on three other views, which pass taps to clickSearchSchool,
 * clickDingWei and clickNextStep. unbind clears only the three field references and leaves the
 * listeners on the views.
 */
package com.syrinex.app.module.chooseschool.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrinex.app.R;

public class NewChooseSchoolActivity$$ViewBinder<T extends NewChooseSchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a renamed id breaks binding at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.ll_chooseschool, "field 'll_chooseschool'");
    target.ll_chooseschool = finder.castView(view, R.id.ll_chooseschool, "field 'll_chooseschool'");
    view = finder.findRequiredView(source, R.id.iv_bgimage, "field 'iv_bgimage'");
    target.iv_bgimage = finder.castView(view, R.id.iv_bgimage, "field 'iv_bgimage'");
    // This view is only a tap target, so no field is set and the local variable is reused just to
    // attach the listener.
    view = finder.findRequiredView(source, R.id.ll_searchSchool, "method 'clickSearchSchool'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickSearchSchool();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dingweixuexiao, "method 'clickDingWei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickDingWei();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nextstep, "method 'clickNextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickNextStep();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are cleared; the click listeners stay attached to their views.
    target.tv_topTitle = null;
    target.ll_chooseschool = null;
    target.iv_bgimage = null;
  }
}
