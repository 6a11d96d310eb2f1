/*
 * Wires the views of the user's profile fragment to its fields and click handlers, and later
 * clears those fields. bind looks up each view by id in the source, casts it to the field's type
 * and stores it on the target. It gives five views a debounced click listener that calls a method
 * on the target; four of those views (the QR code and the three list entries) are wired for clicks
 * only and get no field. unbind only nulls the nine fields and leaves the click listeners on the
 * views.
 */
package com.syrinex.app.module.main.mine.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrinex.app.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and the quoted text names the field in
    // that error message, so a layout missing any of these ids fails at bind time rather than
    // later.
    view = finder.findRequiredView(source, R.id.ll_listitem, "field 'll_listitem'");
    target.ll_listitem = finder.castView(view, R.id.ll_listitem, "field 'll_listitem'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon' and method 'jumpToPersonalInfo'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    // The listener captures the final target, so each tap calls the fragment method directly;
    // ButterKnife's debouncing listener drops a second tap that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToPersonalInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    target.iv_sex = finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
    view = finder.findRequiredView(source, R.id.tv_mypublish, "field 'tv_mypublish'");
    target.tv_mypublish = finder.castView(view, R.id.tv_mypublish, "field 'tv_mypublish'");
    view = finder.findRequiredView(source, R.id.tv_mypurchase, "field 'tv_mypurchase'");
    target.tv_mypurchase = finder.castView(view, R.id.tv_mypurchase, "field 'tv_mypurchase'");
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'tv_logout'");
    target.tv_logout = finder.castView(view, R.id.tv_logout, "field 'tv_logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_logout();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_headall, "field 'll_headall'");
    target.ll_headall = finder.castView(view, R.id.ll_headall, "field 'll_headall'");
    view = finder.findRequiredView(source, R.id.fl_all, "field 'fl_all'");
    target.fl_all = finder.castView(view, R.id.fl_all, "field 'fl_all'");
    // From here on only listeners are set, because the fragment keeps no field for these views.
    view = finder.findRequiredView(source, R.id.iv_qrcode, "method 'jumpToMyQRCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToMyQRCode();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_attention, "method 'jumpToMyAttention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToMyAttention();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mypublish, "method 'jumpToMyPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToMyPublish();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_purchase, "method 'jumpToMyPurchase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToMyPurchase();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ll_listitem = null;
    target.iv_icon = null;
    target.tv_nickname = null;
    target.iv_sex = null;
    target.tv_mypublish = null;
    target.tv_mypurchase = null;
    target.tv_logout = null;
    target.ll_headall = null;
    target.fl_all = null;
  }
}
