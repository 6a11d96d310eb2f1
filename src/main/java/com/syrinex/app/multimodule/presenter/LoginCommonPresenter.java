/*
 * Performs a login request and, on a usable result, sets up the session and opens MainActivity
 * after finishing all activities. A successful user is saved to preferences and set as
 * CurrentConstant.curUser. Its school id, the account name and the password are also saved, and
 * the user id is registered as the JPush alias. If the result is unusable or the request fails on
 * any screen other than LoginActivity, all activities are finished and LoginActivity is opened
 * instead. The view field is cleared after either navigation, so the later null checks skip the
 * view.
 */
package com.syrinex.app.multimodule.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.basemvp.BasePresenter;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.datautils.SharePreferencesUtil;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.utils.jpush.JPushSetAlias;
import com.syrinex.app.lifemanager.MyApplication;
import com.syrinex.app.module.login.entity.UserEntity;
import com.syrinex.app.module.login.view.LoginActivity;
import com.syrinex.app.module.main.main.view.MainActivity;
import com.syrinex.app.multimodule.model.ILoginCommonModel;
import com.syrinex.app.multimodule.model.LoginCommonModel;
import com.syrinex.app.multimodule.view.ILoginCommonView;

public class LoginCommonPresenter extends BasePresenter {
    private ILoginCommonView iLoginCommonView;
    private ILoginCommonModel iLoginCommonModel;

    public LoginCommonPresenter(ILoginCommonView iLoginCommonView) {
        this.iLoginCommonView = iLoginCommonView;
        iLoginCommonModel = new LoginCommonModel();
    }

    /**
     * userName and pwd are final because the success callback stores them after the response
     * arrives. activity serves both as the preferences context and as the source for navigation.
     */
    public void login(final BaseActivity activity,final String userName, final String pwd) {
        iLoginCommonModel.login(userName, pwd, new HttpDataResultCallBack<UserEntity>(UserEntity.class) {
            @Override
            public void onSuccess(String errorCode, String message, String result, UserEntity responseResult, Object originalObject) {
                // The activity must still be alive before any state is written; a finishing
                // activity falls through to the error branch, just like a null result.
                if(responseResult!=null&&responseResult.getInfo()!=null&&activity!=null&&!activity.isFinishing()) {
                    SharePreferencesUtil.updateCurUser(activity, responseResult.getInfo());//保存本地
                    // curUser is set before the school id and alias steps because both read it
                    // back from CurrentConstant.
                    CurrentConstant.curUser = responseResult.getInfo();//更新当前用户信息
                    if (!TextUtils.isEmpty(CurrentConstant.curUser.getSchoolId()))
                        SharePreferencesUtil.updateSchoolId(activity, CurrentConstant.curUser.getSchoolId());

                    SharePreferencesUtil.updateAccount(activity, userName);
                    SharePreferencesUtil.updatePassword(activity, pwd);
                    JPushSetAlias jpush = new JPushSetAlias(MyApplication.getApplication());
                    jpush.setAlias(CurrentConstant.curUser.getId());
                    LoginCommonPresenter.this.jumpNextActivity(activity);
                    // With the view cleared, onFinished skips closeDialog once the screen has
                    // moved on to MainActivity.
                    iLoginCommonView = null;
                }else{
                    if(iLoginCommonView!=null)
                        iLoginCommonView.showTheToast("登录异常");

                    // On the login screen itself, the user stays there after the toast. From any
                    // other screen, the activities are finished and the login page is opened.
                    if (activity.getClass() != LoginActivity.class) {
                        MyApplication.getApplication().finishAllActivities();
                        activity.jumpToActivityFromRight(LoginActivity.class);
                        iLoginCommonView = null;
                    }
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object o) {
                if(iLoginCommonView!=null)
                    iLoginCommonView.showTheToast(message);

                if (activity.getClass() != LoginActivity.class) {
                    MyApplication.getApplication().finishAllActivities();
                    activity.jumpToActivityFromRight(LoginActivity.class);
                    iLoginCommonView = null;
                }
            }

            @Override
            public void onFinished(Object originalObject) {
                if(iLoginCommonView!=null)
                    iLoginCommonView.closeDialog();
            }
        });
    }




    /**
     * Reuses the current activity's intent when there is one, so its extras go along to
     * MainActivity; setClass changes only the target. finishAllActivities is called before the
     * jump, so the old activities are told to finish before MainActivity is started.
     */
    private void jumpNextActivity(BaseActivity activity) {
        Intent intent = activity.getIntent();
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(activity, MainActivity.class);
        MyApplication.getApplication().finishAllActivities();
        activity.jumpToActivityFromRight(intent);
    }
}
