/*
 * Connects EditLingyuActivity's three view fields to their layout views by id when bind runs,
 * casting each found view to the field's declared type. unbind nulls the same three fields, so the
 * target keeps no view references afterwards.
 */
package com.syrinex.app.module.verify.view;

import android.view.View;

import butterknife.ButterKnife;

import com.syrinex.app.R;

public class EditLingyuActivity$$ViewBinder<T extends EditLingyuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup: if an id is missing from source, binding fails instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.btn_topRight, "field 'btn_topRight'");
    target.btn_topRight = finder.castView(view, R.id.btn_topRight, "field 'btn_topRight'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
  }

  @Override public void unbind(T target) {
    target.tv_topTitle = null;
    target.btn_topRight = null;
    target.et_input = null;
  }
}
