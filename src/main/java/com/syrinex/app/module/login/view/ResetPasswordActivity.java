/*
 * Screen where a user resets a password from a phone number, a new password, a repeated password
 * and a verification code. The four inputs come from one shared row layout placed inside four
 * LinearLayouts, and initViews finds each row's icon and EditText and configures them. Requesting
 * a code and submitting both show a dialog and hand the trimmed text to ResetPasswordPresenter.
 * The presenter calls back updatGetCode to start a 60-second countdown on the code label, and
 * resetPasswordSuccess to toast and close. A shared TextWatcher recolours the submit button and
 * updates the match icon on every edit.
 */
package com.syrinex.app.module.login.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.utils.SystemBarUtils;
import com.syrinex.app.module.login.presenter.ResetPasswordPresenter;

public class ResetPasswordActivity extends BaseActivity implements IResetPasswordView{

    /**
     * The EditTexts are not bound by id, because each row reuses the same et_input id. They are
     * found inside their own row container in initViews.
     */
    private EditText et_phone_input;
    private EditText et_newpassword_input;
    @Bind(R.id.ll_querenpassword) LinearLayout ll_querenpassword;
    private EditText et_querenpassword_input;
    private EditText et_verifycode_input;
    @Bind(R.id.ll_phone) LinearLayout ll_phone;
    @Bind(R.id.tv_topTitle) TextView tv_topTitle;
    @Bind(R.id.rl_title) RelativeLayout rl_title;
    @Bind(R.id.ll_newpassword) LinearLayout ll_newpassword;
    @Bind(R.id.ll_verifycode) LinearLayout ll_verifycode;
    @Bind(R.id.tv_click_btn) TextView tv_click_btn;
    private ResetPasswordPresenter resetPasswordPresenter;
    /**
     * Created in initViews and cancelled in onDestroy, so it lives exactly as long as the screen.
     */
    private GetVerifyCodeTimeCount timeCount;
    private TextView tv_getcode;

    /**
     * One watcher is shared by all four inputs. Only afterTextChanged does work, so every edit in
     * any field re-evaluates the whole form.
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
            changeEdittextState();
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_resetpassword;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        // The presenter is created first so that the click handlers set up in initViews can reach
        // it. initViews also relies on the @Bind fields already being filled.
        initPresenter();
        initViews();
        SystemBarUtils.applyKitKatTranslucencySetColor(this, R.color.oldmaincolor);
    }

    private void initPresenter() {
        resetPasswordPresenter = new ResetPasswordPresenter(this);
    }

    private void initViews() {
        // Counts down 60000 ms in 1000 ms steps. onTick divides the remaining time by 1000, so
        // 59999 ms left shows 59.
        timeCount = new GetVerifyCodeTimeCount(60000, 1000);
        tv_topTitle.setText("重置密码");
        // Removes the title bar's background drawable.
        rl_title.setBackgroundDrawable(null);
        ((ImageView) ll_phone.findViewById(R.id.iv_icon)).setImageResource(R.mipmap.user_id);
        // The lookup is scoped to ll_phone, so this gets that row's et_input and not another
        // row's.
        et_phone_input = (EditText) ll_phone.findViewById(R.id.et_input);
        et_phone_input.setHint("手机号码");
        et_phone_input.setTextColor(getResources().getColor(R.color.white));
        // Opens a numeric keyboard for the phone number.
        et_phone_input.setInputType(InputType.TYPE_CLASS_NUMBER);

        ((ImageView) ll_newpassword.findViewById(R.id.iv_icon)).setImageResource(R.mipmap.password);
        et_newpassword_input = (EditText) ll_newpassword.findViewById(R.id.et_input);
        et_newpassword_input.setHint("新密码");
        et_newpassword_input.setTextColor(getResources().getColor(R.color.white));
        // The password variation masks the typed characters. The same setting is applied to the
        // repeat field below.
        et_newpassword_input.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        ((ImageView) ll_querenpassword.findViewById(R.id.iv_icon)).setImageResource(R.mipmap.querenmima);
        et_querenpassword_input = (EditText) ll_querenpassword.findViewById(R.id.et_input);
        et_querenpassword_input.setHint("确认密码");
        et_querenpassword_input.setTextColor(getResources().getColor(R.color.white));
        et_querenpassword_input.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        ((ImageView) ll_verifycode.findViewById(R.id.iv_icon)).setImageResource(R.mipmap.verifycode);
        // No input type is set here, so the verification code field keeps whatever its layout
        // defines.
        et_verifycode_input = (EditText) ll_verifycode.findViewById(R.id.et_input);
        et_verifycode_input.setHint("验证码");
        et_verifycode_input.setTextColor(getResources().getColor(R.color.white));
        // The code button exists only in the verification code row.
        tv_getcode = (TextView) ll_verifycode.findViewById(R.id.tv_getcode);
        tv_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone is required to request a code. Trimming makes a field of spaces
                // count as empty.
                if(TextUtils.isEmpty(et_phone_input.getText().toString().trim())){
                    showTheToast("请输入手机号码");
                    return;
                }

                showDialog();
                // Sends the trimmed phone with the literal "2". The countdown does not start here;
                // it starts only when the presenter calls updatGetCode.
                resetPasswordPresenter.insertCodeAndGetCode(et_phone_input.getText().toString().trim(),"2");
            }
        });


        tv_click_btn.setText("确认");
        tv_click_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and the first failure toasts and returns, so the user
                // sees a single message at a time.
                if(TextUtils.isEmpty(et_phone_input.getText().toString().trim())){
                    showTheToast("手机号码不能为空");
                    return;
                }
                if(TextUtils.isEmpty(et_newpassword_input.getText().toString().trim())){
                    showTheToast("新密码不能为空");
                    return;
                }
                if(TextUtils.isEmpty(et_querenpassword_input.getText().toString().trim())){
                    showTheToast("确认密码不能为空");
                    return;
                }
                if(TextUtils.isEmpty(et_verifycode_input.getText().toString().trim())){
                    showTheToast("请输入验证码");
                    return;
                }

                // Compares the trimmed values, so "abc " and "abc" count as equal.
                if(! et_newpassword_input.getText().toString().trim().equals(et_querenpassword_input.getText().toString().trim()) ){
                    showTheToast("密码跟确认密码不一致");
                    return;
                }

                showDialog();
                // Only the new password is sent. The repeat field serves solely for the equality
                // check above.
                resetPasswordPresenter.resetPassword(et_phone_input.getText().toString().trim(),et_newpassword_input.getText().toString().trim(),et_verifycode_input.getText().toString().trim());

            }
        });

        // The watchers are attached after setup, so the button keeps its layout colour until the
        // first edit.
        et_phone_input.addTextChangedListener(textWatcher);
        et_newpassword_input.addTextChangedListener(textWatcher);
        et_querenpassword_input.addTextChangedListener(textWatcher);
        et_verifycode_input.addTextChangedListener(textWatcher);
    }

    /**
     * Changes only colours and the icon. The button stays clickable, and its click handler repeats
     * the checks. Gray means at least one trimmed field is empty; the main colour means all four
     * are filled.
     */
    private void changeEdittextState() {
        if ( TextUtils.isEmpty(et_phone_input.getText().toString().trim())
                ||TextUtils.isEmpty(et_newpassword_input.getText().toString().trim())
                || TextUtils.isEmpty(et_querenpassword_input.getText().toString().trim())
                || TextUtils.isEmpty(et_verifycode_input.getText().toString().trim())){
            tv_click_btn.setBackgroundColor(getResources().getColor(R.color.newgraycolor));
            tv_click_btn.setTextColor(getResources().getColor(R.color.white));
        } else {
            tv_click_btn.setBackgroundColor(getResources().getColor(R.color.newmaincolor));
            tv_click_btn.setTextColor(getResources().getColor(R.color.newtitlecolor));
        }

        // The emptiness test uses the untrimmed text, so a repeat field holding only spaces still
        // shows the icon.
        if(! TextUtils.isEmpty(et_querenpassword_input.getText().toString())){
            ((ImageView) ll_querenpassword.findViewById(R.id.querenstate)).setVisibility(View.VISIBLE);
            // Success icon when the trimmed values match, delete icon otherwise. The icon is
            // refreshed on edits to any field, not only the repeat field.
            if(et_querenpassword_input.getText().toString().trim().equals(et_newpassword_input.getText().toString().trim())){
                ((ImageView) ll_querenpassword.findViewById(R.id.querenstate)).setImageResource(R.mipmap.success);
            } else {
                ((ImageView) ll_querenpassword.findViewById(R.id.querenstate)).setImageResource(R.mipmap.delete);
            }
        } else {
            ((ImageView) ll_querenpassword.findViewById(R.id.querenstate)).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updatGetCode() {
        // Starts the countdown, which disables the code label until onFinish.
        timeCount.start();
    }

    @Override
    public void resetPasswordSuccess() {
        // Toasts, then finishes the activity, returning to the previous screen.
        showTheToast("重设密码成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops further ticks from writing to tv_getcode after the screen
        // is gone.
        timeCount.cancel();
        super.onDestroy();
    }

    /**
     * 获取验证码倒计时
     */
    class GetVerifyCodeTimeCount extends CountDownTimer {
        /**
         * Takes the total duration and the tick interval, both in milliseconds.
         */
        public GetVerifyCodeTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label and re-enables it so another code can be requested.
            tv_getcode.setText("获取验证码");
            tv_getcode.setEnabled(true);
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45500 ms left shows 45. Disabling on every tick keeps
            // the label unclickable during the count.
            tv_getcode.setText("重获(" + millisUntilFinished / 1000 + ")");
            tv_getcode.setEnabled(false);
        }
    }
}
