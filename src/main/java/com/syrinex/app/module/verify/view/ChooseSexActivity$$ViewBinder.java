/*
 * Generated ButterKnife binder for ChooseSexActivity. bind finds the title, the two sex check
 * boxes and the confirm button, assigns them to the activity's fields, and attaches a click
 * listener to each of the three clickable views that calls the matching activity method. unbind
 * clears the four field references.
 */
package com.syrinex.app.module.verify.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrinex.app.R;

public class ChooseSexActivity$$ViewBinder<T extends ChooseSexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    // The description string names both the field and the method, so an error about a missing view
    // points to both bindings.
    view = finder.findRequiredView(source, R.id.ck_nanxing, "field 'ck_nanxing' and method 'clickNanXing'");
    target.ck_nanxing = finder.castView(view, R.id.ck_nanxing, "field 'ck_nanxing'");
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so rapid taps do not toggle the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickNanXing();
      }
    });
    view = finder.findRequiredView(source, R.id.ck_nvxing, "field 'ck_nvxing' and method 'clickXvXing'");
    target.ck_nvxing = finder.castView(view, R.id.ck_nvxing, "field 'ck_nvxing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickXvXing();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'clickConfirm'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  /**
   * The click listeners stay attached to the views and still refer to the target; only the fields
   * are set to null.
   */
  @Override public void unbind(T target) {
    target.tv_topTitle = null;
    target.ck_nanxing = null;
    target.ck_nvxing = null;
    target.btn_confirm = null;
  }
}
