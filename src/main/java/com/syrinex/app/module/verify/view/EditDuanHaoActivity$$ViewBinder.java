/*
 * Generated ButterKnife binder for EditDuanHaoActivity. bind finds the title, the top-right button
 * and the input field and assigns them to the activity's fields. unbind sets the same three fields
 * to null.
 */
package com.syrinex.app.module.verify.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrinex.app.R;

public class EditDuanHaoActivity$$ViewBinder<T extends EditDuanHaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.btn_topRight, "field 'btn_topRight'");
    target.btn_topRight = finder.castView(view, R.id.btn_topRight, "field 'btn_topRight'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
  }

  /**
   * Only the field references are released; the activity sets the button's click listener itself
   * in code.
   */
  @Override public void unbind(T target) {
    target.tv_topTitle = null;
    target.btn_topRight = null;
    target.et_input = null;
  }
}
