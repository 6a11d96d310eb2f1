/*
 * Registration screen that collects a phone number, a password and its confirmation, and a
 * verification code, then passes them to a RegisterPresenter. initViews sets up each input row and
 * the click handlers, which validate the input before calling the presenter. It also adds a shared
 * text watcher that recolors the submit button and shows whether the confirmation matches. The
 * IRegisterView callbacks updatGetCode and registerSuccess start a 60-second countdown on the code
 * button and log in with the new credentials through LoginCommonPresenter. The countdown timer is
 * shared by initViews, updatGetCode and onDestroy.
 */
package com.syrinex.app.module.login.view;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.datautils.SharePreferencesUtil;
import com.syrinex.app.common.utils.SystemBarUtils;
import com.syrinex.app.module.login.presenter.RegisterPresenter;
import com.syrinex.app.multimodule.presenter.LoginCommonPresenter;
import com.syrinex.app.multimodule.view.ILoginCommonView;
import com.syrinex.app.multimodule.view.WebViewActivity;

/**
 * Description:注册界面
 */
public class RegisterActivity extends BaseActivity implements IRegisterView, ILoginCommonView {
    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;
    @Bind(R.id.rl_title)
    RelativeLayout rl_title;

    @Bind(R.id.ll_phone)
    LinearLayout ll_phone;
    @Bind(R.id.ll_newpassword)
    LinearLayout ll_newpassword;
    @Bind(R.id.ll_querenpassword)
    LinearLayout ll_querenpassword;
    @Bind(R.id.ll_verifycode)
    LinearLayout ll_verifycode;

    @Bind(R.id.tv_click_btn)
    TextView tv_click_btn;
    @Bind(R.id.tv_agreement)
    TextView tv_agreement;
    private EditText et_phone_input;
    private EditText et_newpassword_input;
    private EditText et_querenpassword_input;
    private EditText et_verifycode_input;
    private GetVerifyCodeTimeCount timeCount;
    private TextView tv_getcode;

    private LoginCommonPresenter loginCommonPresenter;
    private RegisterPresenter registerPresenter;

    @Override
    protected int getContentView() {
        // This layout must contain every @Bind id and the row children looked up in initViews
        // (iv_icon, et_input, tv_getcode, querenstate), or binding or the casts below fail.
        return R.layout.activity_resetpassword;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        // Presenters are created before initViews so they exist before any listener it installs
        // can fire.
        initPresenter();
        initViews();
        SystemBarUtils.applyKitKatTranslucencySetColor(this, R.color.oldmaincolor);
    }

    private void initPresenter() {
        registerPresenter = new RegisterPresenter(this);
        loginCommonPresenter = new LoginCommonPresenter(this);
    }

    private void initViews() {
        // 60000 ms total with a 1000 ms tick, so the code button counts down about sixty times
        // before it is enabled again.
        timeCount = new GetVerifyCodeTimeCount(60000, 1000);
        tv_topTitle.setText("注册");
        rl_title.setBackgroundDrawable(null);
        tv_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_agreement.setVisibility(View.VISIBLE);
        SpannableStringBuilder tipsSSB = new SpannableStringBuilder();
        tipsSSB.append(getString(R.string.agreement));
        // Colors characters 7 to 14 of the agreement string. The string must be at least 15
        // characters long, or setSpan throws IndexOutOfBoundsException.
        tipsSSB.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.newmaincolor)), 7, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_agreement.setText(tipsSSB);
        tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("title", "用户协议");
                intent.putExtra("params", "用户协议");
                jumpToActivityFromRight(intent);
            }
        });
        ((ImageView) ll_phone.findViewById(R.id.iv_icon)).setImageResource(R.mipmap.user_id);
        // Every row reuses the same child ids, so each lookup is scoped to its own row container
        // to reach that row's icon and input.
        et_phone_input = (EditText) ll_phone.findViewById(R.id.et_input);
        et_phone_input.setHint("请输入手机号码");
        et_phone_input.setTextColor(getResources().getColor(R.color.white));
        et_phone_input.setInputType(InputType.TYPE_CLASS_NUMBER);

        ((ImageView) ll_newpassword.findViewById(R.id.iv_icon)).setImageResource(R.mipmap.password);
        et_newpassword_input = (EditText) ll_newpassword.findViewById(R.id.et_input);
        et_newpassword_input.setHint("请设置密码");
        et_newpassword_input.setTextColor(getResources().getColor(R.color.white));
        // The password variation only takes effect together with the text class, and it masks the
        // typed characters.
        et_newpassword_input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        ((ImageView) ll_querenpassword.findViewById(R.id.iv_icon)).setImageResource(R.mipmap.querenmima);
        et_querenpassword_input = (EditText) ll_querenpassword.findViewById(R.id.et_input);
        et_querenpassword_input.setHint("确认密码");
        et_querenpassword_input.setTextColor(getResources().getColor(R.color.white));
        et_querenpassword_input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        ((ImageView) ll_verifycode.findViewById(R.id.iv_icon)).setImageResource(R.mipmap.verifycode);
        et_verifycode_input = (EditText) ll_verifycode.findViewById(R.id.et_input);
        et_verifycode_input.setHint("验证码");
        et_verifycode_input.setTextColor(getResources().getColor(R.color.white));
        tv_getcode = (TextView) ll_verifycode.findViewById(R.id.tv_getcode);
        tv_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code is requested only for a non-blank phone number, and the number is trimmed
                // before it is sent. The "1" is passed through unchanged.
                if (TextUtils.isEmpty(et_phone_input.getText().toString().trim())) {
                    showTheToast("请输入手机号码");
                } else {
                    showDialog();
                    registerPresenter.insertCodeAndGetCode(et_phone_input.getText().toString().trim(), "1");
                }
            }
        });

        tv_click_btn.setText("完成注册");
        tv_click_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in a fixed order and the first failure shows its toast and stops.
                // Empty phone, password, confirmation and code are checked before the match, so
                // two blank password fields report the empty password and not a mismatch.
                if (TextUtils.isEmpty(et_phone_input.getText().toString().trim())) {
                    showTheToast("手机号码不能为空");
                } else if (TextUtils.isEmpty(et_newpassword_input.getText().toString().trim())) {
                    showTheToast("密码不能为空");
                } else if (TextUtils.isEmpty(et_querenpassword_input.getText().toString().trim())) {
                    showTheToast("确认密码不能为空");
                } else if (TextUtils.isEmpty(et_verifycode_input.getText().toString().trim())) {
                    showTheToast("请输入验证码");
                } else if (!et_newpassword_input.getText().toString().trim().equals(et_querenpassword_input.getText().toString().trim())) {
                    showTheToast("密码跟确认密码不一致");
                } else {
                    showDialog();
                    // The school id is read from shared preferences at submit time and is not
                    // entered on this screen.
                    registerPresenter.register(et_phone_input.getText().toString().trim(), et_newpassword_input.getText().toString().trim(), SharePreferencesUtil.getSchoolId(mContext), et_verifycode_input.getText().toString().trim());
                }
            }
        });

        // The watcher is attached only after all four inputs are assigned, because
        // changeEdittextState reads every one of them and would hit a null field if it ran
        // earlier.
        et_phone_input.addTextChangedListener(textWatcher);
        et_newpassword_input.addTextChangedListener(textWatcher);
        et_querenpassword_input.addTextChangedListener(textWatcher);
        et_verifycode_input.addTextChangedListener(textWatcher);
    }

    /**
     * One watcher instance is shared by all four inputs, so an edit in any field re-evaluates the
     * whole form.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Called after every edit, including deletions, so the button and match icon always
            // reflect the current text.
            changeEdittextState();
        }
    };

    private void changeEdittextState() {
        // Only the button's colors change here. The button stays clickable when inputs are blank,
        // and the click handler does its own validation.
        if (TextUtils.isEmpty(et_phone_input.getText().toString().trim()) || TextUtils.isEmpty(et_newpassword_input.getText().toString().trim())
                || TextUtils.isEmpty(et_querenpassword_input.getText().toString().trim()) || TextUtils.isEmpty(et_verifycode_input.getText().toString().trim())) {
            tv_click_btn.setBackgroundColor(getResources().getColor(R.color.newgraycolor));
            tv_click_btn.setTextColor(getResources().getColor(R.color.white));
        } else {
            tv_click_btn.setBackgroundColor(getResources().getColor(R.color.newmaincolor));
            tv_click_btn.setTextColor(getResources().getColor(R.color.newtitlecolor));
        }
        // Emptiness is checked on the untrimmed text while the match uses trimmed text. A
        // confirmation of only spaces shows the icon and compares an empty string with the trimmed
        // password.
        if (!TextUtils.isEmpty(et_querenpassword_input.getText().toString())) {
            ((ImageView) ll_querenpassword.findViewById(R.id.querenstate)).setVisibility(View.VISIBLE);
            if (et_querenpassword_input.getText().toString().trim().equals(et_newpassword_input.getText().toString().trim()))
                ((ImageView) ll_querenpassword.findViewById(R.id.querenstate)).setImageResource(R.mipmap.success);
            else
                ((ImageView) ll_querenpassword.findViewById(R.id.querenstate)).setImageResource(R.mipmap.delete);
        } else
            ((ImageView) ll_querenpassword.findViewById(R.id.querenstate)).setVisibility(View.INVISIBLE);
    }

    @Override
    public void updatGetCode() {
        // Starts the countdown. The code button is disabled by the first onTick, not by this call.
        timeCount.start();
    }

    @Override
    public void registerSuccess(String userName, String password) {
        // Logs in immediately with the credentials just registered, so the user skips the login
        // screen.
        showDialog();
        loginCommonPresenter.login(this, userName, password);
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so no further tick or finish callback touches tv_getcode after the
        // activity is destroyed.
        timeCount.cancel();
        super.onDestroy();
    }

    /**
     * Inner class so its callbacks can update tv_getcode of the enclosing activity directly.
     */
    class GetVerifyCodeTimeCount extends CountDownTimer {
        public GetVerifyCodeTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tv_getcode.setText("获取验证码");
            tv_getcode.setEnabled(true);
            // Restores the label and re-enables the button, so the next updatGetCode call can
            // start a fresh 60-second run.
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division floors the remaining time, so 59500 ms shows as 59.
            tv_getcode.setText("重获(" + millisUntilFinished / 1000 + ")");
            tv_getcode.setEnabled(false);
        }
    }
}
