/*
 * Connects an IdentifyVerifyActivity to its inflated layout. bind looks up each of the 13 views by
 * id and assigns it to the matching package-private field of the activity. Seven of these views
 * also get a DebouncingOnClickListener that forwards the tap to one of the activity's handler
 * methods. unbind clears the same 13 fields. Because the activity reads these fields in initViews,
 * bind must run before onCreatAfterSuper uses any view. The binder sits in the same package as the
 * activity so that it can write fields that are not private.
 */
package com.syrinex.app.module.main.mine.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrinex.app.R;

public class IdentifyVerifyActivity$$ViewBinder<T extends com.syrinex.app.module.main.mine.view.IdentifyVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single View local is reused for every lookup; each cast result is stored in the target
    // before the next findRequiredView replaces it.
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted description
    // names the field in that error, so renaming a field means changing the id, the description
    // and the cast together.
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.ll_uploadteach, "field 'll_uploadteach' and method 'jumWebView'");
    target.ll_uploadteach = finder.castView(view, R.id.ll_uploadteach, "field 'll_uploadteach'");
    // The listener captures the final target, so taps call jumWebView on the activity that was
    // bound. ButterKnife's debouncing listener ignores a repeat click that arrives before the
    // first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumWebView();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'sumbitData'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    // A quick double tap on the submit button reaches sumbitData only once, which keeps a second
    // round of uploads from starting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sumbitData();
      }
    });
    view = finder.findRequiredView(source, R.id.et_idcode, "field 'et_idcode'");
    target.et_idcode = finder.castView(view, R.id.et_idcode, "field 'et_idcode'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_realname, "field 'et_realname'");
    target.et_realname = finder.castView(view, R.id.et_realname, "field 'et_realname'");
    view = finder.findRequiredView(source, R.id.iv_handimage, "field 'iv_handimage' and method 'clickiv_handimage'");
    target.iv_handimage = finder.castView(view, R.id.iv_handimage, "field 'iv_handimage'");
    // The three image views share the same pattern; each click handler records which view the next
    // picked photo will fill.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickiv_handimage();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_othersimage1, "field 'iv_othersimage1' and method 'clickiv_othersimage1'");
    target.iv_othersimage1 = finder.castView(view, R.id.iv_othersimage1, "field 'iv_othersimage1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickiv_othersimage1();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_othersimage2, "field 'iv_othersimage2' and method 'clickiv_othersimage2'");
    target.iv_othersimage2 = finder.castView(view, R.id.iv_othersimage2, "field 'iv_othersimage2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickiv_othersimage2();
      }
    });
    // The two payment rows are clickable, while the check boxes bound below are only displayed and
    // get no listener.
    view = finder.findRequiredView(source, R.id.ll_zhifubao, "field 'll_zhifubao' and method 'clickzhifubao'");
    target.ll_zhifubao = finder.castView(view, R.id.ll_zhifubao, "field 'll_zhifubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickzhifubao();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weixin, "field 'll_weixin' and method 'clickweixin'");
    target.ll_weixin = finder.castView(view, R.id.ll_weixin, "field 'll_weixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickweixin();
      }
    });
    view = finder.findRequiredView(source, R.id.ck_zhifubao, "field 'ck_zhifubao'");
    target.ck_zhifubao = finder.castView(view, R.id.ck_zhifubao, "field 'ck_zhifubao'");
    view = finder.findRequiredView(source, R.id.ck_weixin, "field 'ck_weixin'");
    target.ck_weixin = finder.castView(view, R.id.ck_weixin, "field 'ck_weixin'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound field; the listeners stay on the views themselves, so the views must not
    // outlive the activity's use of them.
    target.tv_topTitle = null;
    target.ll_uploadteach = null;
    target.btn_confirm = null;
    target.et_idcode = null;
    target.et_phone = null;
    target.et_realname = null;
    target.iv_handimage = null;
    target.iv_othersimage1 = null;
    target.iv_othersimage2 = null;
    target.ll_zhifubao = null;
    target.ll_weixin = null;
    target.ck_zhifubao = null;
    target.ck_weixin = null;
  }
}
