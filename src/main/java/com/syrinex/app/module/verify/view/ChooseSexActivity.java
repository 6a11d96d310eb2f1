/*
 * First step of the verification flow, where the user chooses a sex before going on. The profile
 * entity arrives in the intent, the two check boxes act as a pair driven by one state value, and
 * confirming writes that value into the entity. A prompt dialog then opens the next identity
 * screen, chosen by the entity's identity field. The activity also adds itself to Step3Activity's
 * shared list.
 */
package com.syrinex.app.module.verify.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.module.chooseschool.widget.NewSureAndNotDialog;
import com.syrinex.app.module.main.mine.entity.NewUpdateMineInfoEntity;

public class ChooseSexActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_choosesex;
    }

    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;

    @Bind(R.id.ck_nanxing) CheckBox ck_nanxing;
    @Bind(R.id.ck_nvxing) CheckBox ck_nvxing;
    @Bind(R.id.btn_confirm) Button btn_confirm;

    /**
     * A value of -1 means nothing has been chosen yet. The check boxes are always redrawn from
     * this value, not from their own checked state.
     */
    private int sex_state = -1; // 1:男  2:女
    public NewUpdateMineInfoEntity curUpLoadEntity;


    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        // The entity travels from screen to screen as a Serializable extra, and clickConfirm later
        // writes into it, so the caller must supply it.
        curUpLoadEntity = (NewUpdateMineInfoEntity)getIntent().getSerializableExtra("curUpLoadEntity");

        btn_confirm.setText("下一步");
        tv_topTitle.setText("选择你的性别");

        // The activity puts itself into the static list kept by Step3Activity.
        Step3Activity.verifyActivityList.add(this);

    }

    @OnClick(R.id.ck_nanxing)
    void clickNanXing(){
        // Trace: starting from -1 a tap gives 1. After that, each tap on this box swaps the value,
        // so 1 becomes 2 and 2 becomes 1; tapping the already chosen male box therefore switches
        // the choice to female.
        if(sex_state == -1){
            sex_state = 1;
        } else {
            sex_state = (1 == sex_state?2:1);
        }
        // Both boxes are set from sex_state every time, so the box the user tapped cannot drift
        // from the stored value and exactly one box ends up checked.
        ck_nanxing.setChecked(1 == sex_state);
        ck_nvxing.setChecked(2 == sex_state);
    }

    @OnClick(R.id.ck_nvxing)
    void clickXvXing(){
        // Mirror of clickNanXing: from -1 it becomes 2, and later taps swap 2 and 1.
        if(sex_state == -1){
            sex_state = 2;
        } else {
            sex_state = (2 == sex_state?1:2);
        }
        ck_nanxing.setChecked(1 == sex_state);
        ck_nvxing.setChecked(2 == sex_state);
    }

    @OnClick(R.id.btn_confirm)
    void clickConfirm(){
        if(sex_state == -1){
            showTheToast("请选择性别");
        } else {
            // The sex is stored as a string, so 1 becomes "1" and 2 becomes "2".
            curUpLoadEntity.setSex(""+sex_state);

            final Intent intent;
            // An identity of "2" leads to ShiMingActivity. Any other value, including null, leads
            // to ShenFenRenZhenActivity.
            if("2".equals(curUpLoadEntity.getIdentity())){
                intent = new Intent(mContext, ShiMingActivity.class);
            } else {
                intent = new Intent(mContext, ShenFenRenZhenActivity.class);
            }
            intent.putExtra("curUpLoadEntity", curUpLoadEntity);

            // The intent is built before the dialog is shown, so the entity already carries the
            // chosen sex; navigation happens only when the user confirms in onSure.
            final NewSureAndNotDialog dialog = new NewSureAndNotDialog(1, this, "温馨提示"
                            ,"为了提高平台的真实性，预防诈骗\n行为，我们将对您的信息进行实名\n认证。",null,
                    new NewSureAndNotDialog.onChooseCallBack() {
                        @Override
                        public void onSure(Object tag) {
                            jumpToActivityFromRight(intent);
                        }
                    });
            dialog.show();
        }
    }
}
