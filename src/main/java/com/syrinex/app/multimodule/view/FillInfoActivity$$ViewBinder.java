/*
 * Connects FillInfoActivity's annotated fields and click handlers to the views of its layout
 * through ButterKnife's ViewBinder contract. bind looks up each id in the source with the finder,
 * casts the view to the field's widget type and stores it on the target. Four of the views also
 * get a DebouncingOnClickListener that calls the matching target method. unbind clears the same
 * six fields.
 */
package com.syrinex.app.multimodule.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrinex.app.R;

public class FillInfoActivity$$ViewBinder<T extends com.syrinex.app.multimodule.view.FillInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and, where present, the handler; the finder uses it
    // in the error it raises when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = (TextView) finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon' and method 'clickIcon'");
    target.iv_icon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    // The listener captures the final target, so each click calls back into the activity instance
    // that was bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickIcon();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_listitem, "field 'll_listitem'");
    target.ll_listitem = (LinearLayout) finder.castView(view, R.id.ll_listitem, "field 'll_listitem'");
    view = finder.findRequiredView(source, R.id.rb_student, "field 'rb_student' and method 'clickRBstudent'");
    target.rb_student = (CheckBox) finder.castView(view, R.id.rb_student, "field 'rb_student'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickRBstudent();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_notstudent, "field 'rb_notstudent' and method 'clickRBNotstudent'");
    target.rb_notstudent = (CheckBox) finder.castView(view, R.id.rb_notstudent, "field 'rb_notstudent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickRBNotstudent();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'clickConfirm'");
    target.btn_confirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tv_topTitle = null;
    target.iv_icon = null;
    target.ll_listitem = null;
    target.rb_student = null;
    target.rb_notstudent = null;
    target.btn_confirm = null;
  }
}
