/*
 * Connects the activity's view fields and click handlers to an inflated view hierarchy. bind looks
 * up each required id in source through the Finder, casts the view into the matching field of
 * target, and for iv_topRight, iv_topRight_danmu, iv_face and iv_send also attaches a listener
 * that forwards to the target's click method. unbind sets the same sixteen fields back to null.
 * The target may only use these fields between a bind call and the matching unbind.
 */
package com.syrinex.app.multimodule.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrinex.app.R;

public class FenleiCommonActivity$$ViewBinder<T extends FenleiCommonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each setOnClickListener below acts on the view
    // found just before it.
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field (and method, where there is one) in that failure.
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    // castView casts to the field's declared type, reporting the same description if the view is
    // of another type.
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'common_refresh_layout'");
    target.common_refresh_layout = finder.castView(view, R.id.common_refresh_layout, "field 'common_refresh_layout'");
    view = finder.findRequiredView(source, R.id.common_refresh_lv, "field 'common_refresh_lv'");
    target.common_refresh_lv = finder.castView(view, R.id.common_refresh_lv, "field 'common_refresh_lv'");
    view = finder.findRequiredView(source, R.id.bs_comment, "field 'bs_comment'");
    target.bs_comment = finder.castView(view, R.id.bs_comment, "field 'bs_comment'");
    view = finder.findRequiredView(source, R.id.tv_floor, "field 'tv_floor'");
    target.tv_floor = finder.castView(view, R.id.tv_floor, "field 'tv_floor'");
    view = finder.findRequiredView(source, R.id.ll_topfloor, "field 'll_topfloor'");
    target.ll_topfloor = finder.castView(view, R.id.ll_topfloor, "field 'll_topfloor'");
    view = finder.findRequiredView(source, R.id.iv_topRight, "field 'iv_topRight' and method 'clickMore'");
    target.iv_topRight = finder.castView(view, R.id.iv_topRight, "field 'iv_topRight'");
    // ButterKnife's debouncing listener drops a click that comes while an earlier one is still
    // pending, so a double tap calls clickMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // clickMore is package-private; the binder can call it only because it sits in the same
        // package as the activity.
        target.clickMore();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_topRight_danmu, "field 'iv_topRight_danmu' and method 'clickSettingDanmu'");
    target.iv_topRight_danmu = finder.castView(view, R.id.iv_topRight_danmu, "field 'iv_topRight_danmu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSettingDanmu();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sendedit, "field 'rl_sendedit'");
    target.rl_sendedit = finder.castView(view, R.id.rl_sendedit, "field 'rl_sendedit'");
    view = finder.findRequiredView(source, R.id.id_all_danmu, "field 'id_all_danmu'");
    target.id_all_danmu = finder.castView(view, R.id.id_all_danmu, "field 'id_all_danmu'");
    view = finder.findRequiredView(source, R.id.face_ll, "field 'face_ll'");
    target.face_ll = finder.castView(view, R.id.face_ll, "field 'face_ll'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.iv_face, "field 'iv_face' and method 'clickFace'");
    target.iv_face = finder.castView(view, R.id.iv_face, "field 'iv_face'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFace();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_send, "field 'iv_send' and method 'clickSend'");
    target.iv_send = finder.castView(view, R.id.iv_send, "field 'iv_send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSend();
      }
    });
    // The field name and the id differ here: id face_pager fills mFaceViewPager.
    view = finder.findRequiredView(source, R.id.face_pager, "field 'mFaceViewPager'");
    target.mFaceViewPager = finder.castView(view, R.id.face_pager, "field 'mFaceViewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  /**
   * Only the field references are cleared; click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tv_topTitle = null;
    target.common_refresh_layout = null;
    target.common_refresh_lv = null;
    target.bs_comment = null;
    target.tv_floor = null;
    target.ll_topfloor = null;
    target.iv_topRight = null;
    target.iv_topRight_danmu = null;
    target.rl_sendedit = null;
    target.id_all_danmu = null;
    target.face_ll = null;
    target.et_content = null;
    target.iv_face = null;
    target.iv_send = null;
    target.mFaceViewPager = null;
    target.indicator = null;
  }
}
