/*
 * Looks up the view with id gv_fenlei in the given source, assigns it to the target's gv_fenlei
 * field, and clears that field on unbind.
 */
package com.syrinex.app.module.main.fenlei.view;

import android.view.View;

import butterknife.ButterKnife;

import com.app.framework.views.headergridview.HeaderGridView;
import com.syrinex.app.R;

public class FenLeiFragment$$ViewBinder<T extends FenLeiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with an error naming the field 'gv_fenlei' if the source has no such view.
    view = finder.findRequiredView(source, R.id.gv_fenlei, "field 'gv_fenlei'");
    target.gv_fenlei = finder.castView(view, R.id.gv_fenlei, "field 'gv_fenlei'");
  }

  @Override public void unbind(T target) {
    target.gv_fenlei = null;
  }
}
