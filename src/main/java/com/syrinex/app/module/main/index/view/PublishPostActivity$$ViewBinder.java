/*
 * Fills PublishPostActivity's nine view fields by id and attaches debouncing click listeners.
 * btn_confirm runs jumpToBuyNow and btn_confirm2 runs publishPost. unbind nulls the same nine
 * fields.
 */
package com.syrinex.app.module.main.index.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.framework.views.flowlayout.FlowLayout;
import com.syrinex.app.R;

public class PublishPostActivity$$ViewBinder<T extends PublishPostActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.images_type, "field 'images_type'");
    target.images_type = finder.castView(view, R.id.images_type, "field 'images_type'");
    view = finder.findRequiredView(source, R.id.images_pic, "field 'images_pic'");
    target.images_pic = finder.castView(view, R.id.images_pic, "field 'images_pic'");
    // One lookup serves both the field and the listener, so the button is stored and made
    // clickable from the same view.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'jumpToBuyNow'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has settled,
    // so a quick double tap calls the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.jumpToBuyNow();
      }
    });
    // castView casts to the field's declared type, a LinearLayout for btn_confirm2, so the layout
    // must use a matching view for this id or binding fails.
    view = finder.findRequiredView(source, R.id.btn_confirm2, "field 'btn_confirm2' and method 'publishPost'");
    target.btn_confirm2 = finder.castView(view, R.id.btn_confirm2, "field 'btn_confirm2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.publishPost();
      }
    });
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
    view = finder.findRequiredView(source, R.id.ll_nopostview, "field 'll_nopostview'");
    target.ll_nopostview = finder.castView(view, R.id.ll_nopostview, "field 'll_nopostview'");
    view = finder.findRequiredView(source, R.id.sv_publisview, "field 'sv_publisview'");
    target.sv_publisview = finder.castView(view, R.id.sv_publisview, "field 'sv_publisview'");
    view = finder.findRequiredView(source, R.id.rl_addpicture, "field 'rl_addpicture'");
    target.rl_addpicture = finder.castView(view, R.id.rl_addpicture, "field 'rl_addpicture'");
  }

  /**
   * Only fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tv_topTitle = null;
    target.images_type = null;
    target.images_pic = null;
    target.btn_confirm = null;
    target.btn_confirm2 = null;
    target.et_input = null;
    target.ll_nopostview = null;
    target.sv_publisview = null;
    target.rl_addpicture = null;
  }
}
