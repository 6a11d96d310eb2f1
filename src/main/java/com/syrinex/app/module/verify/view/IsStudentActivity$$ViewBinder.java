/*
 * Connects the two choice views of IsStudentActivity by id to its clickIsStudent and
 * clickNotStudent methods. It uses debouncing listeners so that rapid repeated taps do not run a
 * handler twice. unbind has nothing to clear because the target keeps no view fields.
 */
package com.syrinex.app.module.verify.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrinex.app.R;

public class IsStudentActivity$$ViewBinder<T extends IsStudentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_isstudent, "method 'clickIsStudent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickIsStudent();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_notstudent, "method 'clickNotStudent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickNotStudent();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
