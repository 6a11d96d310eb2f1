/*
 * Connects the phone-change screen's views to its activity fields and click handlers by resource
 * id. bind looks up each required view in source and casts it into the matching field. It also
 * attaches click listeners that call getVerifyCode and btn_confirm. unbind sets the same seven
 * fields back to null, so the activity stops holding the views.
 */
package com.syrinex.app.module.main.mine.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrinex.app.R;

public class ReplacePhoneActivity$$ViewBinder<T extends ReplacePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is not found in source, so
    // every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.et_inputpassword, "field 'et_inputpassword'");
    target.et_inputpassword = finder.castView(view, R.id.et_inputpassword, "field 'et_inputpassword'");
    view = finder.findRequiredView(source, R.id.et_input_phone, "field 'et_input_phone'");
    target.et_input_phone = finder.castView(view, R.id.et_input_phone, "field 'et_input_phone'");
    view = finder.findRequiredView(source, R.id.et_getcode, "field 'et_getcode'");
    target.et_getcode = finder.castView(view, R.id.et_getcode, "field 'et_getcode'");
    // This view is both stored in a field and given a click handler, which is why the description
    // names both.
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'getVerifyCode'");
    target.tv_getcode = finder.castView(view, R.id.tv_getcode, "field 'tv_getcode'");
    // DebouncingOnClickListener forwards a click to doClick while filtering rapid repeat taps. The
    // anonymous class captures target, which is why the parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'btn_confirm'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_confirm();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_inputsuccess, "field 'iv_inputsuccess'");
    target.iv_inputsuccess = finder.castView(view, R.id.iv_inputsuccess, "field 'iv_inputsuccess'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to the
    // views.
    target.tv_topTitle = null;
    target.et_inputpassword = null;
    target.et_input_phone = null;
    target.et_getcode = null;
    target.tv_getcode = null;
    target.btn_confirm = null;
    target.iv_inputsuccess = null;
  }
}
