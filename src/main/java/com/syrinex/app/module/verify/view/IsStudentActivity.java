/*
 * Lets the current user choose between student and non-student. On creation it builds an update
 * entity from the current user's id and logo path. Each choice opens a confirmation dialog warning
 * that identity cannot change after registration. On confirm, the entity gets identity "2"
 * (student) or "1" (not a student) and is sent to ChooseSexActivity as the "curUpLoadEntity"
 * extra.
 */
package com.syrinex.app.module.verify.view;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.module.chooseschool.widget.NewSureAndNotDialog;
import com.syrinex.app.module.main.mine.entity.NewUpdateMineInfoEntity;

public class IsStudentActivity extends BaseActivity {
    // 更新用户信息使用的实体
    public NewUpdateMineInfoEntity curUpLoadEntity;

    @Override
    protected int getContentView() {
        return R.layout.activity_isstudent;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        // This needs CurrentConstant.curUser to be set before the screen opens.
        curUpLoadEntity = new NewUpdateMineInfoEntity();
        curUpLoadEntity.setId(CurrentConstant.curUser.getId());
        curUpLoadEntity.setLogoPath(CurrentConstant.curUser.getLogoPath());

        // Adds this screen to the static list held by Step3Activity, so a reference to it outlives
        // this method.
        Step3Activity.verifyActivityList.add(this);
    }

    @OnClick(R.id.tv_isstudent)
    public void clickIsStudent() {
        showSureDialog("2");
    }

    @OnClick(R.id.tv_notstudent)
    public void clickNotStudent() {
        showSureDialog("1");
    }

    private void showSureDialog(final String identity) {
        NewSureAndNotDialog dialog = new NewSureAndNotDialog(2, this, "温馨提示", "一旦注册成功后，将无法更改\n身份，请谨慎操作！", null, new NewSureAndNotDialog.onChooseCallBack() {
            @Override
            public void onSure(Object tag) {
                // Identity is set only on confirm, so dismissing the dialog leaves it unchanged
                // and the user can choose again.
                curUpLoadEntity.setIdentity(identity);

                Intent intent = new Intent(mContext, ChooseSexActivity.class);
                intent.putExtra("curUpLoadEntity", curUpLoadEntity);
                jumpToActivityFromRight(intent);
            }
        });
        dialog.show();
    }
}
