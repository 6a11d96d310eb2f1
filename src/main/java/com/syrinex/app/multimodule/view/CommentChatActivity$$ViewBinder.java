/*
 * Connects CommentChatActivity's layout to the activity. bind looks up each view id in source,
 * casts it into the matching field on target, and attaches click listeners that call the
 * activity's handlers. unbind later clears the same seven fields, so they are null again after it
 * runs.
 */
package com.syrinex.app.multimodule.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.framework.views.ViewPagerIndicator.CirclePageIndicator;
import com.app.framework.views.library.PullToRefreshListView;
import com.syrinex.app.R;

public class CommentChatActivity$$ViewBinder<T extends CommentChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source; the quoted text names the field
    // or method in that failure message.
    view = finder.findRequiredView(source, R.id.pl_chat_list, "field 'pl_chat_list'");
    target.pl_chat_list = finder.castView(view, R.id.pl_chat_list, "field 'pl_chat_list'");
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content' and method 'clickContentInput'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    // The input box is both a field and a click target: tapping it calls clickContentInput, which
    // hides the emoji panel. DebouncingOnClickListener ignores a second click that arrives right
    // after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickContentInput();
      }
    });
    view = finder.findRequiredView(source, R.id.face_ll, "field 'face_ll'");
    target.face_ll = finder.castView(view, R.id.face_ll, "field 'face_ll'");
    view = finder.findRequiredView(source, R.id.face_pager, "field 'mFaceViewPager'");
    target.mFaceViewPager = finder.castView(view, R.id.face_pager, "field 'mFaceViewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.wanwanxiaoer_bg, "field 'wanwanxiaoer_bg'");
    target.wanwanxiaoer_bg = finder.castView(view, R.id.wanwanxiaoer_bg, "field 'wanwanxiaoer_bg'");
    // iv_face and iv_send are looked up only for their listeners, so no field is set for them and
    // unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.iv_face, "method 'clickFace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickFace();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_send, "method 'sendMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.sendMessage();
      }
    });
  }

  /**
   * Nulls only the fields; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.pl_chat_list = null;
    target.tv_topTitle = null;
    target.et_content = null;
    target.face_ll = null;
    target.mFaceViewPager = null;
    target.indicator = null;
    target.wanwanxiaoer_bg = null;
  }
}
