/*
 * Generated ButterKnife binder for EditBiaoQianActivity. bind finds the title, the top-right
 * button and the FlowLayout that holds the tags, and stores them in the activity's fields. unbind
 * clears the same three references. No click handlers are attached here, because the activity sets
 * its own listeners in code.
 */
package com.syrinex.app.module.verify.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.framework.views.flowlayout.FlowLayout;
import com.syrinex.app.R;

public class EditBiaoQianActivity$$ViewBinder<T extends EditBiaoQianActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.btn_topRight, "field 'btn_topRight'");
    target.btn_topRight = finder.castView(view, R.id.btn_topRight, "field 'btn_topRight'");
    // images_type is the container that receives one inflated tag view per entry returned by the
    // server.
    view = finder.findRequiredView(source, R.id.images_type, "field 'images_type'");
    target.images_type = finder.castView(view, R.id.images_type, "field 'images_type'");
  }

  /**
   * Only the field references are cleared; any listeners the activity set on these views stay
   * attached.
   */
  @Override public void unbind(T target) {
    target.tv_topTitle = null;
    target.btn_topRight = null;
    target.images_type = null;
  }
}
