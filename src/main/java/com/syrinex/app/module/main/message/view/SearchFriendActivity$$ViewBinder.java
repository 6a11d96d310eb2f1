/*
 * Wires SearchFriendActivity's views and handlers for ButterKnife. bind looks up each view by id
 * in source through the Finder, casts it into the matching target field, and attaches listeners
 * that forward the keyboard action and clicks to the activity's methods. unbind sets the same
 * seven fields back to null so the activity no longer holds its views. The view that finishes the
 * activity gets only a listener and no field.
 */
package com.syrinex.app.module.main.message.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrinex.app.R;

public class SearchFriendActivity$$ViewBinder<T extends SearchFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the bound layout, so every id here must exist
    // there; the quoted string only names the field or method in that error.
    view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'common_refresh_layout'");
    target.common_refresh_layout = finder.castView(view, R.id.common_refresh_layout, "field 'common_refresh_layout'");
    view = finder.findRequiredView(source, R.id.common_refresh_lv, "field 'common_refresh_lv'");
    target.common_refresh_lv = finder.castView(view, R.id.common_refresh_lv, "field 'common_refresh_lv'");
    // Editor actions from the edit text go to onSoftKeyboardSearchBtnClicked, and its boolean is
    // returned as is, so the activity decides whether the action is consumed.
    view = finder.findRequiredView(source, R.id.et_searchfriend, "field 'et_searchfriend' and method 'onSoftKeyboardSearchBtnClicked'");
    target.et_searchfriend = finder.castView(view, R.id.et_searchfriend, "field 'et_searchfriend'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
          return target.onSoftKeyboardSearchBtnClicked(p0, p1, p2);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'");
    target.ll_nodata = finder.castView(view, R.id.ll_nodata, "field 'll_nodata'");
    view = finder.findRequiredView(source, R.id.ll_listview, "field 'll_listview'");
    target.ll_listview = finder.castView(view, R.id.ll_listview, "field 'll_listview'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'cleadInput'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    // DebouncingOnClickListener drops a click that comes right after another handled click, so a
    // quick double tap does not run cleadInput or Search twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cleadInput();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'Search'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.Search();
        }
      });
    // iv_topLeft gets only a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_topLeft, "method 'finishThisActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.finishThisActivity();
        }
      });
  }

  @Override public void unbind(T target) {
    target.common_refresh_layout = null;
    target.common_refresh_lv = null;
    target.et_searchfriend = null;
    target.ll_nodata = null;
    target.ll_listview = null;
    target.iv_delete = null;
    target.tv_search = null;
  }
}
