/*
 * Collects a name and an ID number, checks that neither is blank, and hands both to
 * ValidateInfoPresenter, which answers through validateSuccess or validateFailed. On success the
 * trimmed values are written into the NewUpdateMineInfoEntity received under the extra
 * "curUpLoadEntity", and that same entity is forwarded under the same key to PersonInfoActivity.
 * The screen registers itself in Step3Activity.verifyActivityList so that the final step can close
 * it.
 */
package com.syrinex.app.module.verify.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.module.main.mine.entity.NewUpdateMineInfoEntity;
import com.syrinex.app.multimodule.presenter.ValidateInfoPresenter;
import com.syrinex.app.multimodule.view.IValidateInfoView;

/**
 * 描述：实名认证验证姓名和学号
 */
public class ShenFenRenZhenActivity extends BaseActivity implements IValidateInfoView{

    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;
    @Bind(R.id.et_input_name)
    EditText et_input_name;
    @Bind(R.id.et_shenfenzheng)
    EditText et_shenfenzheng;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;
    @Bind(R.id.iv_tips)
    ImageView iv_tips;

    private ValidateInfoPresenter validateInfoPresenter;
    //当前上传的实体，也要传递下去
    public NewUpdateMineInfoEntity curUpLoadEntity;

    @Override
    protected int getContentView() {
        return R.layout.activity_shenfenrenzhen;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        // The caller must supply the entity under this key, because validateSuccess calls its
        // setters without a null check.
        curUpLoadEntity= (NewUpdateMineInfoEntity) getIntent().getSerializableExtra("curUpLoadEntity");
        btn_confirm.setText("下一步");
        validateInfoPresenter=new ValidateInfoPresenter(this);
        tv_topTitle.setText("身份认证");
        // Registering here lets Step3Activity finish this screen when the flow reaches it, so it
        // does not stay on the back stack.
        Step3Activity.verifyActivityList.add(this);

    }

    @OnClick(R.id.btn_confirm)
    void clickConfirm() {
        // The checks run name first, then ID, so only the first missing field is reported; input
        // made only of spaces counts as empty because of trim.
        if (TextUtils.isEmpty(et_input_name.getText().toString().trim())) {
            showTheToast("请输入姓名");
        } else if (TextUtils.isEmpty(et_shenfenzheng.getText().toString().trim())) {
            showTheToast("请输入身份证");
        } else {
            showDialog();
            // The presenter takes the ID value first and the name second.
            validateInfoPresenter.validateInfo(et_shenfenzheng.getText().toString().trim(),et_input_name.getText().toString().trim());
        }
    }

    @Override
    public void validateSuccess() {
        iv_tips.setVisibility(View.GONE);
        curUpLoadEntity.setRealName(et_input_name.getText().toString().trim());
        // The text from the ID field is stored through setStudentNo.
        curUpLoadEntity.setStudentNo(et_shenfenzheng.getText().toString().trim());
        //检测通过，下一步
        Intent intent = new Intent(mContext, PersonInfoActivity.class);
        intent.putExtra("curUpLoadEntity", curUpLoadEntity);
        jumpToActivityFromRight(intent);
    }

    @Override
    public void validateFailed(String message) {
        // The failure message is ignored; only the tip image appears, and the user can edit the
        // fields and confirm again.
        iv_tips.setVisibility(View.VISIBLE);;
    }
}
