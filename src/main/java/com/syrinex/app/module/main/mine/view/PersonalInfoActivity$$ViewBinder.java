/*
 * Binds PersonalInfoActivity's views by resource id into its fields and connects two clicks: the
 * avatar to clickIcon and the verification row to jumpToIdentify. Each lookup is required, so the
 * activity layout must contain every listed id before bind runs. unbind clears the seven fields
 * but leaves the click listeners attached to their views.
 */
package com.syrinex.app.module.main.mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrinex.app.R;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    // btn_topRight is only stored here; the activity attaches its own click handler to it in
    // initViews.
    view = finder.findRequiredView(source, R.id.btn_topRight, "field 'btn_topRight'");
    target.btn_topRight = finder.castView(view, R.id.btn_topRight, "field 'btn_topRight'");
    // iv_icon is both a field and a click target, so one lookup serves both and its description
    // names the field and the method together.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon' and method 'clickIcon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    // The debouncing listener drops extra taps until the current one is handled, so a quick double
    // tap on the avatar opens the picker dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickIcon();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_listitem, "field 'll_listitem'");
    target.ll_listitem = finder.castView(view, R.id.ll_listitem, "field 'll_listitem'");
    // The two identity boxes are CheckBox fields despite their rb prefix; the activity checks and
    // disables them itself.
    view = finder.findRequiredView(source, R.id.rb_student, "field 'rb_student'");
    target.rb_student = finder.castView(view, R.id.rb_student, "field 'rb_student'");
    view = finder.findRequiredView(source, R.id.rb_notstudent, "field 'rb_notstudent'");
    target.rb_notstudent = finder.castView(view, R.id.rb_notstudent, "field 'rb_notstudent'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tv_value'");
    target.tv_value = finder.castView(view, R.id.tv_value, "field 'tv_value'");
    // ll_identify gets only a click handler, so it has no field and nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.ll_identify, "method 'jumpToIdentify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.jumpToIdentify();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_topTitle = null;
    target.btn_topRight = null;
    target.iv_icon = null;
    target.ll_listitem = null;
    target.rb_student = null;
    target.rb_notstudent = null;
    target.tv_value = null;
  }
}
