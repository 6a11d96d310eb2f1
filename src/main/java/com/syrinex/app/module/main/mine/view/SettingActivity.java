/*
 * Settings screen with three actions: open the phone-change screen, open feedback, and clear
 * cached images after a confirmation. Clicks arrive through the generated binder. A
 * SettingPresenter is created with this activity as its view, but none of the methods here call
 * it.
 */
package com.syrinex.app.module.main.mine.view;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.framework.views.dialog.instance.SureAndNotDialog;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.utils.CommonUtils;
import com.syrinex.app.module.main.index.view.FeedBackActivity;
import com.syrinex.app.module.main.mine.presenter.SettingPresenter;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements ISettingView {

    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;

    private SettingPresenter settingPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        initViews();
        initPresenter();
    }

    private void initViews() {
        tv_topTitle.setText("设置");
    }

    private void initPresenter() {
        settingPresenter = new SettingPresenter(this);
    }

    @OnClick(R.id.ll_replacephone)
    void jumpToReplacePhone() {
        jumpToActivity(ReplacePhoneActivity.class);
    }

    @OnClick(R.id.ll_feedback)
    void jumpToFeedBack() {
        jumpToActivity(FeedBackActivity.class);
    }

    @OnClick(R.id.ll_clear)
    void clear() {
        // Nothing is cleared until the user taps the confirm button. The cancel callback is empty,
        // so backing out leaves the cache as it was.
        SureAndNotDialog dialog = new SureAndNotDialog(SettingActivity.this, "提示", "确定将所有图片等缓存清除吗", "确定", "取消", "", new SureAndNotDialog.onChooseCallBack() {
            @Override
            public void onSure(Object tag) {
                // The success toast is shown before CommonUtils.clear runs.
                showTheToast("清除成功");
                CommonUtils.clear();
            }

            @Override
            public void onNotSure(Object tag) {

            }
        });
        dialog.show();

    }
}
