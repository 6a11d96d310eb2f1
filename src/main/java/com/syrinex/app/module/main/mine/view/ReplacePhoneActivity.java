/*
 * Screen for changing the signed-in user's phone number from a login password, a new number and a
 * verification code sent to that number. Clicks reach getVerifyCode and btn_confirm through the
 * generated binder. Each checks its inputs, shows a dialog and hands the work to
 * ReplacePhonePresenter, which answers through updatGetCode and replacePhoneSuccess. A
 * sixty-second timer made in initViews locks the get-code label after a code request, and
 * onDestroy cancels it. While the user types, the password is compared with the stored one to show
 * a check mark.
 */
package com.syrinex.app.module.main.mine.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.datautils.SharePreferencesUtil;
import com.syrinex.app.lifemanager.MyApplication;
import com.syrinex.app.module.main.mine.presenter.ReplacePhonePresenter;

/**
 * 更换手机号码
 */
public class ReplacePhoneActivity extends BaseActivity implements IReplacePhoneView {

    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;
    @Bind(R.id.et_inputpassword)
    EditText et_inputpassword;
    @Bind(R.id.et_input_phone)
    EditText et_input_phone;
    @Bind(R.id.et_getcode)
    EditText et_getcode;
    @Bind(R.id.tv_getcode)
    TextView tv_getcode;
    @Bind(R.id.btn_confirm)
    TextView btn_confirm;
    @Bind(R.id.iv_inputsuccess)
    ImageView iv_inputsuccess;

    /**
     * Created before initViews runs, with this activity as its view callback.
     */
    private ReplacePhonePresenter replacePhonePresenter;
    /**
     * Created once in initViews, started from updatGetCode and cancelled in onDestroy.
     */
    private GetVerifyCodeTimeCount timeCount;

    @Override
    protected int getContentView() {
        return R.layout.activity_replacephone;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        initPresenter();
        initViews();
    }

    private void initPresenter() {
        replacePhonePresenter = new ReplacePhonePresenter(this);
    }

    private void initViews() {
        tv_topTitle.setText("更换手机号码");
        btn_confirm.setText("完成修改");
        // The class text flag combined with the password variation masks the typed characters.
        et_inputpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        et_inputpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit and compares the trimmed entry with the password stored in
                // shared preferences. The mark shows only on an exact match.
                if (et_inputpassword.getText().toString().trim()
                        .equals(SharePreferencesUtil.getPassword(mContext))) {
                    iv_inputsuccess.setVisibility(View.VISIBLE);
                } else {
                    iv_inputsuccess.setVisibility(View.GONE);
                }
            }
        });
        // Sixty seconds in one-second ticks. The label shows whole seconds left; for example,
        // 45500 ms remaining displays 45.
        timeCount = new GetVerifyCodeTimeCount(60 * 1000, 1000);
    }

    @OnClick(R.id.tv_getcode)
    public void getVerifyCode() {
        // Only emptiness after trimming is checked before the request is sent.
        if (TextUtils.isEmpty(et_input_phone.getText().toString().trim())) {
            showTheToast("手机号码不能为空");
            return;
        }
        showDialog();
        // The countdown does not start here but only when the presenter calls updatGetCode. The
        // "1" is passed to the presenter as it stands.
        replacePhonePresenter.insertCodeAndGetCode(et_input_phone.getText().toString().trim(), "1");
    }

    @OnClick(R.id.btn_confirm)
    public void btn_confirm() {
        // Checks run in the order password, phone, code, and stop at the first empty field with a
        // single toast.
        if (TextUtils.isEmpty(et_inputpassword.getText().toString().trim())) {
            showTheToast("登录密码不能为空");
            return;
        }

        if (TextUtils.isEmpty(et_input_phone.getText().toString().trim())) {
            showTheToast("手机号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(et_getcode.getText().toString().trim())) {
            showTheToast("请输入验证码");
            return;
        }

        showDialog();
        // The user name comes from the global curUser, which must already be set, and all three
        // inputs are sent trimmed.
        replacePhonePresenter.updatePhone(CurrentConstant.curUser.getUserName(), et_inputpassword.getText().toString().trim(),
                et_input_phone.getText().toString().trim(), et_getcode.getText().toString().trim());
    }

    @Override
    public void updatGetCode() {
        // The presenter's signal that a code request went through; only then does the get-code
        // label start its countdown.
        timeCount.start();
    }

    @Override
    public void replacePhoneSuccess() {
        // On success the screen does not simply finish; it hands the success text to the
        // application's logout.
        MyApplication.getApplication().logout("更换手机号码成功");
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops pending ticks from writing to the label after the screen
        // is destroyed.
        timeCount.cancel();
        super.onDestroy();
    }

    /**
     * A non-static inner class, so its callbacks can reach tv_getcode on the enclosing activity.
     */
    class GetVerifyCodeTimeCount extends CountDownTimer {
        public GetVerifyCodeTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //重新给Button设置文字
            tv_getcode.setText("获取验证码");
            //设置可点击
            tv_getcode.setEnabled(true);
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //倒计时期间不能点击
            tv_getcode.setText("重获(" + millisUntilFinished / 1000 + ")");
            // Disabled on every tick, so the label cannot be tapped again until onFinish
            // re-enables it.
            tv_getcode.setEnabled(false);
        }
    }
}
