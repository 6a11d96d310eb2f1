/*
 * Butter Knife binder that fills PhotoPagerActivity's @Bind fields from its inflated layout and
 * clears them again. bind looks up each id through the finder as a required view; the quoted field
 * description is passed along so a missing view can be named. castView then converts the view to
 * the field's declared type, while the navigation bar and bottom bar stay plain View. unbind nulls
 * the same six fields, so bind must have run before the activity reads any of them.
 */
package com.syrinex.app.common.views.PhotoPicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrinex.app.R;

/**
 * 查看图片页面类的视图绑定
 */
public class PhotoPagerActivity$$ViewBinder<T extends PhotoPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_pager_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
    view = finder.findRequiredView(source, R.id.navigation_bar_normale_iv_left_btn, "field 'mGoBackBtnIV'");
    target.mGoBackBtnIV = finder.castView(view, R.id.navigation_bar_normale_iv_left_btn, "field 'mGoBackBtnIV'");
    view = finder.findRequiredView(source, R.id.navigation_bar_normale_tv_left_title, "field 'mPageIndicatorTV'");
    target.mPageIndicatorTV = finder.castView(view, R.id.navigation_bar_normale_tv_left_title, "field 'mPageIndicatorTV'");
    view = finder.findRequiredView(source, R.id.navigation_bar_normale_tv_right_title, "field 'mDoneBtnTV'");
    target.mDoneBtnTV = finder.castView(view, R.id.navigation_bar_normale_tv_right_title, "field 'mDoneBtnTV'");
    view = finder.findRequiredView(source, R.id.photo_pager_bottom_bar, "field 'mBottomBar'");
    target.mBottomBar = view;
    view = finder.findRequiredView(source, R.id.photo_pager_tv_selected_state, "field 'mSelectedStateTV'");
    target.mSelectedStateTV = finder.castView(view, R.id.photo_pager_tv_selected_state, "field 'mSelectedStateTV'");
  }

  /**
   * Mirrors bind field by field, so any field added to bind also needs to be nulled here.
   */
  @Override public void unbind(T target) {
    target.mNavigationBar = null;
    target.mGoBackBtnIV = null;
    target.mPageIndicatorTV = null;
    target.mDoneBtnTV = null;
    target.mBottomBar = null;
    target.mSelectedStateTV = null;
  }
}
