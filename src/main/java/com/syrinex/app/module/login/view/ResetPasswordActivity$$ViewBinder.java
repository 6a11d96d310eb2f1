/*
 * Fills seven view fields of a ResetPasswordActivity from a layout source and clears them again.
 * bind looks each view up by id with findRequiredView, which fails when the id is absent, then
 * castView converts it to the field's declared type. unbind nulls the same seven fields. The ids
 * and fields must stay in step with the @Bind annotations on the activity.
 */
package com.syrinex.app.module.login.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrinex.app.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up one required id in source and assigns the cast view to the field
   * of the same name. The quoted text names the field in the failure message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, because each view is stored in its field at once.
    View view;
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'll_phone'");
    target.ll_phone = finder.castView(view, R.id.ll_phone, "field 'll_phone'");
    view = finder.findRequiredView(source, R.id.ll_newpassword, "field 'll_newpassword'");
    target.ll_newpassword = finder.castView(view, R.id.ll_newpassword, "field 'll_newpassword'");
    view = finder.findRequiredView(source, R.id.ll_querenpassword, "field 'll_querenpassword'");
    target.ll_querenpassword = finder.castView(view, R.id.ll_querenpassword, "field 'll_querenpassword'");
    view = finder.findRequiredView(source, R.id.ll_verifycode, "field 'll_verifycode'");
    target.ll_verifycode = finder.castView(view, R.id.ll_verifycode, "field 'll_verifycode'");
    view = finder.findRequiredView(source, R.id.tv_click_btn, "field 'tv_click_btn'");
    target.tv_click_btn = finder.castView(view, R.id.tv_click_btn, "field 'tv_click_btn'");
  }

  /**
   * Drops every reference that bind set, so the target keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_topTitle = null;
    target.rl_title = null;
    target.ll_phone = null;
    target.ll_newpassword = null;
    target.ll_querenpassword = null;
    target.ll_verifycode = null;
    target.tv_click_btn = null;
  }
}
