/*
 * Looks up each view MyQRCodeActivity needs by resource id, casts it into the matching activity
 * field, and wires the scan icon to the activity's ScanQRcode method; unbind later clears those
 * fields. bind must run after the activity's layout is set, because every lookup is required and
 * fails if its id is absent.
 */
package com.syrinex.app.module.main.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrinex.app.R;

public class MyQRCodeActivity$$ViewBinder<T extends MyQRCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error raised when a required view is missing, so
    // it names the field that could not be bound.
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    target.iv_sex = finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
    view = finder.findRequiredView(source, R.id.tv_peopleinfo, "field 'tv_peopleinfo'");
    target.tv_peopleinfo = finder.castView(view, R.id.tv_peopleinfo, "field 'tv_peopleinfo'");
    view = finder.findRequiredView(source, R.id.iv_qrcodeimage, "field 'iv_qrcodeimage'");
    target.iv_qrcodeimage = finder.castView(view, R.id.iv_qrcodeimage, "field 'iv_qrcodeimage'");
    // The scan icon is looked up only for its click, so no field is set for it and unbind has
    // nothing to clear; the debouncing listener drops further taps until the current one has been
    // handled.
    view = finder.findRequiredView(source, R.id.iv_scan, "method 'ScanQRcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ScanQRcode();
      }
    });
  }

  /**
   * Nulls the six view fields so the activity no longer holds its views; the click listener set on
   * the scan icon stays on that view.
   */
  @Override public void unbind(T target) {
    target.tv_topTitle = null;
    target.iv_icon = null;
    target.tv_nickname = null;
    target.iv_sex = null;
    target.tv_peopleinfo = null;
    target.iv_qrcodeimage = null;
  }
}
