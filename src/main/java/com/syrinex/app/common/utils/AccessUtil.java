/*
 * Gates navigation on the login and identity state held in CurrentConstant.curUser. verify sends a
 * user who is not logged in to LoginActivity. A user whose identity is neither "1" nor "2" gets a
 * dialog leading to IsStudentActivity, a pending or rejected review shows a dialog, and otherwise
 * the given intent is started. Redirects carry "byfragment" and "toclass" extras, which
 * verifyAtMainActivity and verifyAtMainFragment read back to choose the main tab (0 to 4) and
 * reopen the target class.
 */
package com.syrinex.app.common.utils;

import android.content.Intent;

import com.app.framework.utils.LogUtil;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.module.chooseschool.View.NewChooseSchoolActivity;
import com.syrinex.app.module.login.view.LoginActivity;
import com.syrinex.app.module.main.index.widget.ChooseSchoolDialog;
import com.syrinex.app.module.main.index.widget.FillPersonalInfoDialog;
import com.syrinex.app.module.main.index.widget.MeiTongGuoDialog;
import com.syrinex.app.module.main.index.widget.YanZhengZhongDialog;
import com.syrinex.app.module.main.main.view.MainActivity;
import com.syrinex.app.module.verify.view.IsStudentActivity;

/**
 * 访问权限验证；如果没登录去登录；如果去没完善资料的去完善个人资料
 */
public class AccessUtil {

    /**
     * 验证一定要登录，如果需要登录，但是当前数据未登录，去登录
     * 如果activity.isFinishing()，则不做任何处理
     *
     * @param activity
     * @param intent：当验证通过时，通过intent跳转
     * @param byfragment   验证不通过时，告诉主页要跳转到哪个窗口
     * @return
     */
    public static boolean verify(BaseActivity activity, Intent intent, int byfragment, Class toclassName) {
        // The result stays false on every redirect or dialog path and is true only when all checks
        // pass.
        boolean result = false;
        // toclassName is required because it is stored as the "toclass" extra on every redirect.
        if (null == activity || activity.isFinishing() || null == toclassName) {
            return false;
        }
        if (CurrentConstant.curUser == null) {
            jumpToNextActivity(activity, intent, byfragment, toclassName, LoginActivity.class);
        } else {
            result = verifyNotFinishPersonalInfo(activity, intent, byfragment, toclassName);
        }
        return result;
    }

    /**
     * 验证直接跳转页面，activity是否已经完善身份来判断
     *
     * @param activity：
     * @param intent             ：当验证通过时，通过intent跳转
     * @param byfragment：验证不通过时，告诉主页要跳转到哪个窗口
     * @param toclassName：验证不通过      时，要跳转到那个页面
     */
    private static boolean verifyNotFinishPersonalInfo(BaseActivity activity, Intent intent, int byfragment, Class toclassName) {
        boolean result = false;
        // 身份既不是1也不是2时，先去完善身份信息
        if (!"1".equals(CurrentConstant.curUser.getIdentity())
                && !"2".equals(CurrentConstant.curUser.getIdentity())) {
            jumpToNextActivity(activity, intent, byfragment, toclassName, IsStudentActivity.class);

        } else {//0：正在验证中    1：验证通过  2：未通过
            LogUtil.printTest(899, "isRight=" + CurrentConstant.curUser.getIsRight());
            // Any isRight value other than "0" or "2", including null, falls through to the passed
            // branch.
            if ("0".equals(CurrentConstant.curUser.getIsRight())) {
                // 正在审核
                YanZhengZhongDialog dialog = new YanZhengZhongDialog(activity);
                dialog.show();
            } else if ("2".equals(CurrentConstant.curUser.getIsRight())) {
                // 未通过
                MeiTongGuoDialog dialog = new MeiTongGuoDialog(activity);
                dialog.show();
            } else {// 验证通过后，单独判断是不是选择学校
                // Opening the school chooser additionally requires verified to equal "1".
                // Otherwise a dialog is shown and false is returned.
                if (toclassName == NewChooseSchoolActivity.class
                        && !"1".equals(CurrentConstant.curUser.getVerified())) {
                    ChooseSchoolDialog chooseSchoolDialog = new ChooseSchoolDialog(activity);
                    chooseSchoolDialog.show();
                } else {
                    // A null intent still returns true, so the caller can navigate on its own.
                    if (null != intent) {
                        activity.jumpToActivityFromRight(intent);
                    }
                    result = true;
                }
            }

        }
        return result;
    }

    /**
     * 跳转到下一个需要跳转的页面
     *
     * @param activity
     * @param intent      ：当验证通过时，通过intent跳转
     * @param byfragment  ：验证不通过时，告诉主页要跳转到哪个窗口
     * @param toclassName ：验证不通过时，要跳转到那个页面
     */
    private static void jumpToNextActivity(BaseActivity activity, Intent intent,
                                           int byfragment, Class toclassName, Class nextActivity) {
        // The caller's intent is reused when given, so its extras and target class are overwritten
        // here. A null intent is replaced so the extras can still be attached.
        if (null == intent) {
            intent = new Intent();
        }
        intent.putExtra("byfragment", byfragment);
        intent.putExtra("toclass", toclassName);
        intent.setClass(activity, nextActivity);
        // Non-login targets are not opened directly. The prepared intent is handed to
        // FillPersonalInfoDialog, which the user goes through first.
        if (nextActivity != LoginActivity.class) {
            if (null != activity && !activity.isFinishing()) {
                FillPersonalInfoDialog dialog = new FillPersonalInfoDialog(activity, intent);
                dialog.show();
            }
        } else {
            activity.jumpToActivityFromRight(intent);
        }
    }


    /**
     * 获取在MainActivity里面要选择哪个窗口
     *
     * @param intent
     * @return 窗口序号，不在0到4之间时返回0
     */
    public static int verifyAtMainActivity(Intent intent) {
        int byfragment;
        if (null == intent) {
            byfragment = 0;
        } else {
            byfragment = intent.getIntExtra("byfragment", 0);
            // Out-of-range indexes reset to the first tab: an extra of 7 or -1 gives 0, while 3
            // stays 3.
            byfragment = (byfragment < 0 || byfragment > 4
                    ? 0 : byfragment);
        }
        return byfragment;
    }

    /**
     * 根据intent验证应该到哪一个fragment界面
     *
     * @param activity
     * @param intent
     */
    public static void verifyAtMainFragment(BaseActivity activity, Intent intent) {
        if (null == activity || activity.isFinishing() || null == intent) {
            return;
        }
        // The class was stored as a Serializable extra by jumpToNextActivity. Nothing happens when
        // it is absent or is MainActivity.
        Class toclass = (Class) intent.getSerializableExtra("toclass");
        if (null != toclass) {
            if (toclass != MainActivity.class) {
                intent.setClass(activity, toclass);
                activity.jumpToActivityFromRight(intent);
            }
        }
    }

}
