/*
 * Shows a feedback form. After the base activity sets the layout, it sets the title and creates
 * the presenter. The confirm button sends the trimmed text, with the current user's id and
 * nickname, to the presenter. saveOpinionSuccess then toasts and closes the screen.
 */
package com.syrinex.app.module.main.index.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.module.main.index.presenter.FeedBackPresenter;

public class FeedBackActivity extends BaseActivity implements IFeedBackView {


    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;
    @Bind(R.id.et_input)
    EditText et_input;
    private FeedBackPresenter feedBackPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        initViews();
        // The presenter is created here, after the views, so sumbit has one to call.
        initPresenter();
    }

    private void initViews() {
        tv_topTitle.setText("建议反馈");
    }

    private void initPresenter() {
        feedBackPresenter = new FeedBackPresenter(this);
    }

    @OnClick(R.id.btn_confirm)
    void sumbit() {
        // Trimming first means whitespace-only input is rejected the same as empty input.
        if (TextUtils.isEmpty(et_input.getText().toString().trim())) {
            showTheToast("请输入您的反馈信息");
        } else {
            // With no current user, empty strings are sent as id and nickname rather than skipping
            // the request.
            feedBackPresenter.saveOpinion(CurrentConstant.curUser == null ? "" : CurrentConstant.curUser.getId(),
                    CurrentConstant.curUser == null ? "" : CurrentConstant.curUser.getNickName(),
                    et_input.getText().toString().trim());
        }
    }

    @Override
    public void saveOpinionSuccess() {
        showTheToast("提交反馈成功");
        // Closing only after success keeps the typed text on screen when saving fails.
        finish();
    }
}
