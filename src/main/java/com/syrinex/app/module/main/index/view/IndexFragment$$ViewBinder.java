/*
 * Finds each view the home fragment needs by its resource id in the given source, casts it and
 * stores it in the matching field of the target. It also attaches debouncing click listeners to
 * four of those views (the publish button, the content input, the face icon and the send button),
 * and each listener calls one handler method on the target. bind has to run before the fragment
 * reads any of these fields. unbind sets all thirteen fields back to null. The text passed with
 * each lookup names the field, and the method where there is one, so a failure can say which
 * binding needed the view.
 */
package com.syrinex.app.module.main.index.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrinex.app.R;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Uses required lookups, so if the layout lacks any of these ids, binding fails instead of
     * leaving that field null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each click listener is attached to the view
        // found on the line just before it.
        View view;
        view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'common_refresh_layout'");
        target.common_refresh_layout = finder.castView(view, R.id.common_refresh_layout, "field 'common_refresh_layout'");
        view = finder.findRequiredView(source, R.id.ll_topfloor, "field 'll_topfloor'");
        target.ll_topfloor = finder.castView(view, R.id.ll_topfloor, "field 'll_topfloor'");
        view = finder.findRequiredView(source, R.id.bs_comment, "field 'bs_comment'");
        target.bs_comment = finder.castView(view, R.id.bs_comment, "field 'bs_comment'");
        view = finder.findRequiredView(source, R.id.id_all_danmu, "field 'id_all_danmu'");
        target.id_all_danmu = finder.castView(view, R.id.id_all_danmu, "field 'id_all_danmu'");
        view = finder.findRequiredView(source, R.id.tv_floor, "field 'tv_floor'");
        target.tv_floor = finder.castView(view, R.id.tv_floor, "field 'tv_floor'");
        // The description names both the field and the click method because this one view is used
        // for both.
        view = finder.findRequiredView(source, R.id.publish, "field 'publish' and method 'publish'");
        target.publish = finder.castView(view, R.id.publish, "field 'publish'");
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so
        // a quick double tap calls publish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.publish();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_sendedit, "field 'rl_sendedit'");
        target.rl_sendedit = finder.castView(view, R.id.rl_sendedit, "field 'rl_sendedit'");
        view = finder.findRequiredView(source, R.id.face_ll, "field 'face_ll'");
        target.face_ll = finder.castView(view, R.id.face_ll, "field 'face_ll'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'et_content' and method 'clickContentInput'");
        target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickContentInput();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_face, "field 'iv_face' and method 'clickFace'");
        target.iv_face = finder.castView(view, R.id.iv_face, "field 'iv_face'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickFace();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_send, "field 'iv_send' and method 'clickSend'");
        target.iv_send = finder.castView(view, R.id.iv_send, "field 'iv_send'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickSend();
            }
        });
        // The field name differs from the id here, and the description uses the field name.
        view = finder.findRequiredView(source, R.id.face_pager, "field 'mFaceViewPager'");
        target.mFaceViewPager = finder.castView(view, R.id.face_pager, "field 'mFaceViewPager'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    }

    /**
     * Clears only the fields set in bind; the click listeners stay attached to the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.common_refresh_layout = null;
        target.ll_topfloor = null;
        target.bs_comment = null;
        target.id_all_danmu = null;
        target.tv_floor = null;
        target.publish = null;
        target.rl_sendedit = null;
        target.face_ll = null;
        target.et_content = null;
        target.iv_face = null;
        target.iv_send = null;
        target.mFaceViewPager = null;
        target.indicator = null;
    }
}
