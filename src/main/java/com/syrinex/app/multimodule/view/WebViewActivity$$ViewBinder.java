/*
 * Connects WebViewActivity's title text and ProgressWebView fields to views found by id in the
 * given source, casting each to its field type. unbind sets both fields back to null.
 */
package com.syrinex.app.multimodule.view;

import android.view.View;

import butterknife.ButterKnife;

import com.syrinex.app.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.tv_topTitle = null;
    target.webview = null;
  }
}
