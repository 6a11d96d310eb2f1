/*
 * Wires BugNowActivity's @Bind fields to views found by id in the source: each id is looked up
 * with findRequiredView, cast to the field's type and assigned. The confirm button and the two
 * payment rows also get a DebouncingOnClickListener that calls sumbitData, clickzhifubao or
 * clickweixin, the activity's @OnClick methods. unbind nulls the same nine fields, so the activity
 * must not touch them after unbinding.
 */
package com.syrinex.app.module.main.mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrinex.app.R;

public class BugNowActivity$$ViewBinder<T extends com.syrinex.app.module.main.mine.view.BugNowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    // One lookup serves both the field and the click listener, so the description names both; a
    // missing id fails with that text.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'sumbitData'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap does not call sumbitData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sumbitData();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_lineone, "field 'll_lineone'");
    target.ll_lineone = finder.castView(view, R.id.ll_lineone, "field 'll_lineone'");
    view = finder.findRequiredView(source, R.id.ll_linetwo, "field 'll_linetwo'");
    target.ll_linetwo = finder.castView(view, R.id.ll_linetwo, "field 'll_linetwo'");
    view = finder.findRequiredView(source, R.id.ll_normalpost, "field 'll_normalpost'");
    target.ll_normalpost = finder.castView(view, R.id.ll_normalpost, "field 'll_normalpost'");
    view = finder.findRequiredView(source, R.id.ll_zhifubao, "field 'll_zhifubao' and method 'clickzhifubao'");
    target.ll_zhifubao = finder.castView(view, R.id.ll_zhifubao, "field 'll_zhifubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickzhifubao();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weixin, "field 'll_weixin' and method 'clickweixin'");
    target.ll_weixin = finder.castView(view, R.id.ll_weixin, "field 'll_weixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickweixin();
      }
    });
    view = finder.findRequiredView(source, R.id.ck_zhifubao, "field 'ck_zhifubao'");
    target.ck_zhifubao = finder.castView(view, R.id.ck_zhifubao, "field 'ck_zhifubao'");
    view = finder.findRequiredView(source, R.id.ck_weixin, "field 'ck_weixin'");
    target.ck_weixin = finder.castView(view, R.id.ck_weixin, "field 'ck_weixin'");
  }

  /**
   * Nulls every field that bind assigned; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.tv_topTitle = null;
    target.btn_confirm = null;
    target.ll_lineone = null;
    target.ll_linetwo = null;
    target.ll_normalpost = null;
    target.ll_zhifubao = null;
    target.ll_weixin = null;
    target.ck_zhifubao = null;
    target.ck_weixin = null;
  }
}
