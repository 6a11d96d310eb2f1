/*
 * Fills the view fields of a LoginActivity from its layout and clears them again. bind looks up
 * each of eight ids in the source, requires each to exist and casts it to the field's declared
 * type. unbind sets the same eight fields to null. Both methods must stay in step with the @Bind
 * fields in LoginActivity.
 */
package com.syrinex.app.module.login.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrinex.app.R;

/**
 * Writes directly to the target's fields, which is why those fields cannot be private.
 */
public class LoginActivity$$ViewBinder<T extends com.syrinex.app.module.login.view.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing, findRequiredView fails and uses the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.iv_topLeft, "field 'iv_topLeft'");
    target.iv_topLeft = finder.castView(view, R.id.iv_topLeft, "field 'iv_topLeft'");
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.tv_click_btn, "field 'tv_click_btn'");
    target.tv_click_btn = finder.castView(view, R.id.tv_click_btn, "field 'tv_click_btn'");
    view = finder.findRequiredView(source, R.id.tv_forgetpassword, "field 'tv_forgetpassword'");
    target.tv_forgetpassword = finder.castView(view, R.id.tv_forgetpassword, "field 'tv_forgetpassword'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register'");
    target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.ll_account, "field 'll_account'");
    target.ll_account = finder.castView(view, R.id.ll_account, "field 'll_account'");
    view = finder.findRequiredView(source, R.id.ll_password, "field 'll_password'");
    target.ll_password = finder.castView(view, R.id.ll_password, "field 'll_password'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null drops the references to the views once the activity is unbound.
    target.iv_topLeft = null;
    target.tv_topTitle = null;
    target.tv_click_btn = null;
    target.tv_forgetpassword = null;
    target.tv_register = null;
    target.rl_title = null;
    target.ll_account = null;
    target.ll_password = null;
  }
}
