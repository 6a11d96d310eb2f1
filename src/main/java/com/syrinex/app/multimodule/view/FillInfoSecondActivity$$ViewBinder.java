/*
 * Connects FillInfoSecondActivity's title, confirm button and row container to its layout through
 * ButterKnife's ViewBinder contract. bind finds each required id, casts it and stores it on the
 * target. Only the confirm button gets a debouncing click listener, which calls clickConfirm.
 * unbind nulls the three fields but leaves that listener on the view.
 */
package com.syrinex.app.multimodule.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrinex.app.R;

public class FillInfoSecondActivity$$ViewBinder<T extends com.syrinex.app.multimodule.view.FillInfoSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = (TextView) finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'clickConfirm'");
    target.btn_confirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    // The listener goes on the same view just stored in btn_confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_listitem, "field 'll_listitem'");
    target.ll_listitem = (LinearLayout) finder.castView(view, R.id.ll_listitem, "field 'll_listitem'");
  }

  @Override public void unbind(T target) {
    target.tv_topTitle = null;
    target.btn_confirm = null;
    target.ll_listitem = null;
  }
}
