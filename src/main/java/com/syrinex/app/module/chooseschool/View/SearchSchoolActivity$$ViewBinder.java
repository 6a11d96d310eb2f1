/*
 * Connects the school search screen's layout to its fields and tap handlers. bind casts six views
 * into the activity's fields and adds three debounced click listeners. tv_tofeedback is both a
 * field and a tap target, while iv_delete and tv_search are only tap targets, calling clickDelete
 * and clickSearch. Each lookup is required, so a missing id stops binding with the quoted
 * description. unbind nulls the six fields and leaves the listeners in place.
 */
package com.syrinex.app.module.chooseschool.View;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrinex.app.R;

public class SearchSchoolActivity$$ViewBinder<T extends SearchSchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.ll_notsearchschool, "field 'll_notsearchschool'");
    target.ll_notsearchschool = finder.castView(view, R.id.ll_notsearchschool, "field 'll_notsearchschool'");
    view = finder.findRequiredView(source, R.id.ll_searchschooldata, "field 'll_searchschooldata'");
    target.ll_searchschooldata = finder.castView(view, R.id.ll_searchschooldata, "field 'll_searchschooldata'");
    view = finder.findRequiredView(source, R.id.et_searchschool, "field 'et_searchschool'");
    target.et_searchschool = finder.castView(view, R.id.et_searchschool, "field 'et_searchschool'");
    // The list view that the activity later fills from its adapter is stored here like the other
    // fields.
    view = finder.findRequiredView(source, R.id.common_lv, "field 'common_lv'");
    target.common_lv = finder.castView(view, R.id.common_lv, "field 'common_lv'");
    // One lookup serves both the field and the listener, and the description names both, so an
    // error message covers either use.
    view = finder.findRequiredView(source, R.id.tv_tofeedback, "field 'tv_tofeedback' and method 'tofeedback'");
    target.tv_tofeedback = finder.castView(view, R.id.tv_tofeedback, "field 'tv_tofeedback'");
    // Debounced, so a quick double tap opens the feedback screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.tofeedback();
      }
    });
    // The delete icon has no field; the reused local variable only carries its listener.
    view = finder.findRequiredView(source, R.id.iv_delete, "method 'clickDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickDelete();
      }
    });
    // The search button is also listener-only; its taps go to clickSearch.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'clickSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickSearch();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; listeners stay on the views after unbind.
    target.tv_topTitle = null;
    target.ll_notsearchschool = null;
    target.ll_searchschooldata = null;
    target.et_searchschool = null;
    target.common_lv = null;
    target.tv_tofeedback = null;
  }
}
