/*
 * Login screen with two input rows for phone number and password, a login button, and links to the
 * reset-password and register screens. The matching view binder fills the @Bind fields, then
 * initViews restyles the views and sets their listeners. Any edit to either field recolors the
 * login button. The button or the keyboard's done action runs login, which checks both fields,
 * shows a progress dialog and hands the trimmed values to LoginCommonPresenter. A message passed
 * in the starting intent is shown as a toast once the screen is set up.
 */
package com.syrinex.app.module.login.view;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.app.framework.utils.DensityUtil;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.utils.SystemBarUtils;
import com.syrinex.app.module.main.main.view.MainActivity;
import com.syrinex.app.multimodule.presenter.LoginCommonPresenter;
import com.syrinex.app.multimodule.view.ILoginCommonView;

/**
 * 功能描述:登陆页面
 */
public class LoginActivity extends BaseActivity implements ILoginCommonView {

    @Bind(R.id.iv_topLeft)
    ImageView iv_topLeft;
    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;
    @Bind(R.id.tv_click_btn)
    TextView tv_click_btn;
    @Bind(R.id.tv_forgetpassword)
    TextView tv_forgetpassword;
    @Bind(R.id.tv_register)
    TextView tv_register;
    @Bind(R.id.rl_title)
    RelativeLayout rl_title;
    @Bind(R.id.ll_account)
    LinearLayout ll_account;
    @Bind(R.id.ll_password)
    LinearLayout ll_password;

    /**
     * Both EditTexts come from a shared row layout. Each is found by R.id.et_input inside
     * ll_account or ll_password, so neither is bound by id directly.
     */
    private EditText et_account_input;//账号edittext
    private EditText et_ll_password_input;//密码edittext

    private LoginCommonPresenter loginCommonPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        // The presenter is created before initViews sets up the listeners that call login, and
        // initToast runs after the views are ready.
        initPresenter();
        initViews();
        initToast();
        //透明状态栏
        SystemBarUtils.applyKitKatTranslucencySetColor(this, R.color.oldmaincolor);
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        loginCommonPresenter = new LoginCommonPresenter(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        tv_topTitle.setVisibility(View.GONE);
        iv_topLeft.setImageResource(R.mipmap.closebtn);
        // Sets the same padding on all sides: 16.5dp converted to pixels for the device density,
        // for example 33 px at a density of 2.0.
        int padding = DensityUtil.dip2px(this, 16.5f);
        iv_topLeft.setPadding(padding, padding, padding, padding);
        iv_topLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getIntExtra returns -3 when byfragment is absent. So a launch without the extra,
                // or with -3, first opens MainActivity, while any other value just closes this
                // screen.
                if (-3 == getIntent().getIntExtra("byfragment", -3)) {
                    jumpToActivityFromRight(MainActivity.class);
                }
                finish();
            }
        });

        rl_title.setBackgroundDrawable(null);

        //账号
        ((ImageView) ll_account.findViewById(R.id.iv_icon)).setImageResource(R.mipmap.user_id);
        et_account_input = (EditText) ll_account.findViewById(R.id.et_input);
        et_account_input.setHint("请输入手机号码");
        et_account_input.setTextColor(getResources().getColor(R.color.white));
        // Uses a number keyboard for the phone number field.
        et_account_input.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_account_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to either field, so the button color tracks both fields.
                changeEdittextState();
            }
        });
        //密码
        ((ImageView) ll_password.findViewById(R.id.iv_icon)).setImageResource(R.mipmap.password);
        et_ll_password_input = (EditText) ll_password.findViewById(R.id.et_input);
        et_ll_password_input.setHint("请输入登录密码");
        et_ll_password_input.setTextColor(getResources().getColor(R.color.white));
        // The text class with the password variation masks the typed characters.
        et_ll_password_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        et_ll_password_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the done action submits; other actions return false so the system handles
                // them.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    login();
                    handled = true;
                }
                return handled;
            }
        });
        et_ll_password_input.addTextChangedListener(new TextWatcher() {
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
        });

        //忘记密码
        tv_forgetpassword.setText("忘记密码？");
        tv_forgetpassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//加下划线
        tv_forgetpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivityFromRight(ResetPasswordActivity.class);
            }
        });

        //注册
        tv_register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//加下划线
        SpannableStringBuilder tipsSSB = new SpannableStringBuilder();
        tipsSSB.append("没有账号?注册");
        // Gives the main color to characters 5 and 6, the last two of the 7-character text. The
        // span's end is inclusive, so text appended at the end would take the color too.
        tipsSSB.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.newmaincolor)), 5, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_register.setText(tipsSSB);
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivityFromRight(RegisterActivity.class);
            }
        });

        //登录按钮
        tv_click_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /**
     * 状态
     */
    private void changeEdittextState() {
        // The button looks disabled when either trimmed field is empty, for example a password
        // made only of spaces. It stays clickable, so login repeats the checks.
        if (TextUtils.isEmpty(et_account_input.getText().toString().trim()) ||
                TextUtils.isEmpty(et_ll_password_input.getText().toString().trim())) {
            tv_click_btn.setBackgroundColor(getResources().getColor(R.color.newgraycolor));
            tv_click_btn.setTextColor(getResources().getColor(R.color.white));
        } else {
            tv_click_btn.setBackgroundColor(getResources().getColor(R.color.newmaincolor));
            tv_click_btn.setTextColor(getResources().getColor(R.color.newtitlecolor));
        }

    }

    /**
     * 登录
     */
    public void login() {
        // The account is checked before the password, so with both fields empty only the
        // phone-number toast appears.
        if (TextUtils.isEmpty(et_account_input.getText().toString().trim())) {
            showTheToast("手机号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(et_ll_password_input.getText().toString().trim())) {
            showTheToast("密码不能为空");
            return;
        }
        // The progress dialog is shown only after both checks pass, and the trimmed values, not
        // the raw text, go to the presenter.
        showDialog();
        loginCommonPresenter.login(this, et_account_input.getText().toString().trim(), et_ll_password_input.getText().toString().trim());
    }

    // 初始化Toast
    private void initToast() {
        Intent data = getIntent();
        if (data != null) {
            String msg = data.getStringExtra("msg");
            // Skips empty or null messages and activities that are already finishing.
            if (!TextUtils.isEmpty(msg) && !isFinishing()) {
                showTheToast(msg);
            }
        }
    }
}
