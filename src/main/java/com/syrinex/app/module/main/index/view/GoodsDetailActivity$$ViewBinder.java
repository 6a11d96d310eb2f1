/*
 * Wires GoodsDetailActivity's views from a layout source through a ButterKnife Finder. For each id
 * it looks up the view and casts it into the matching target field. Where an activity method is
 * bound to that view, it also attaches a listener that forwards to the method. bind must run
 * before the activity touches any of these fields, and unbind clears the same thirteen fields so
 * the activity stops holding the views.
 */
package com.syrinex.app.module.main.index.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrinex.app.R;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception carrying the description string when the id is absent
    // from source, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    // castView checks the found view against the field's declared type, and a mismatch fails with
    // the same description.
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.iv_topRight, "field 'iv_topRight'");
    target.iv_topRight = finder.castView(view, R.id.iv_topRight, "field 'iv_topRight'");
    view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'common_refresh_layout'");
    target.common_refresh_layout = finder.castView(view, R.id.common_refresh_layout, "field 'common_refresh_layout'");
    view = finder.findRequiredView(source, R.id.common_refresh_lv, "field 'common_refresh_lv'");
    target.common_refresh_lv = finder.castView(view, R.id.common_refresh_lv, "field 'common_refresh_lv'");
    // The same view object serves as both the field value and the click source, which is why the
    // description names both the field and clickIvZan.
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'iv_zan' and method 'clickIvZan'");
    target.iv_zan = finder.castView(view, R.id.iv_zan, "field 'iv_zan'");
    // DebouncingOnClickListener drops further clicks until the first has been handled, so a fast
    // double tap calls clickIvZan once rather than toggling the like twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickIvZan();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zanamount, "field 'tv_zanamount'");
    target.tv_zanamount = finder.castView(view, R.id.tv_zanamount, "field 'tv_zanamount'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'iv_comment' and method 'clickIvComment'");
    target.iv_comment = finder.castView(view, R.id.iv_comment, "field 'iv_comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickIvComment();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commentamount, "field 'tv_commentamount' and method 'clickTvCommentAmount'");
    target.tv_commentamount = finder.castView(view, R.id.tv_commentamount, "field 'tv_commentamount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTvCommentAmount();
      }
    });
    view = finder.findRequiredView(source, R.id.et_publishpost, "field 'et_publishpost' and method 'onSoftKeyboardSearchBtnClicked'");
    target.et_publishpost = finder.castView(view, R.id.et_publishpost, "field 'et_publishpost'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The activity's boolean is passed back unchanged, so the activity decides whether the
        // editor action is consumed.
        return target.onSoftKeyboardSearchBtnClicked(p0, p1, p2);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'clickTvPhone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTvPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'iv_phone' and method 'clickIvPhone'");
    target.iv_phone = finder.castView(view, R.id.iv_phone, "field 'iv_phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickIvPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_send, "field 'iv_send' and method 'clickSend'");
    target.iv_send = finder.castView(view, R.id.iv_send, "field 'iv_send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSend();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_contain, "field 'll_contain'");
    target.ll_contain = finder.castView(view, R.id.ll_contain, "field 'll_contain'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tv_topTitle = null;
    target.iv_topRight = null;
    target.common_refresh_layout = null;
    target.common_refresh_lv = null;
    target.iv_zan = null;
    target.tv_zanamount = null;
    target.iv_comment = null;
    target.tv_commentamount = null;
    target.et_publishpost = null;
    target.tv_phone = null;
    target.iv_phone = null;
    target.iv_send = null;
    target.ll_contain = null;
  }
}
