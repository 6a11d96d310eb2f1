/*
 * Shows the about-us screen: getContentView supplies activity_aboutus, and onCreatAfterSuper sets
 * the bound top title to "关于我们" (about us).
 */
package com.syrinex.app.module.main.mine.view;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;

    @Override
    protected int getContentView() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        initViews();
    }

    private void initViews() {
        tv_topTitle.setText("关于我们");
    }
}
