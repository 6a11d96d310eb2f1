/*
 * Collects the second half of the profile (short number, real name, class and ID number) for the
 * Info handed over by FillInfoActivity, then saves it through PersonalInfoPresenter. Creation runs
 * in a fixed order: build the presenter, read the "mintInfo" extra, build the rows, fill them from
 * info. Confirming validates the input, copies the fields into info and either saves directly or
 * uploads the avatar first. The presenter's success callbacks chain into updateInfoSuccess, which
 * refreshes the shared CurrentConstant copies and returns a success result to the caller.
 */
package com.syrinex.app.multimodule.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.module.main.mine.entity.MineInfoEntity;
import com.syrinex.app.module.main.mine.entity.NewUpdateMineInfoEntity;
import com.syrinex.app.module.main.mine.presenter.PersonalInfoPresenter;
import com.syrinex.app.module.main.mine.view.IPersonalInfoView;
import com.syrinex.app.module.verify.bean.JiaXiangEntity;

/**
 * 完善信息页面
 */
public class FillInfoSecondActivity extends BaseActivity implements IPersonalInfoView {
    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;

    @Bind(R.id.btn_confirm)
    Button btn_confirm;
    private MineInfoEntity.Info info;
    private PersonalInfoPresenter personalInfoPresenter;

    @Bind(R.id.ll_listitem)
    LinearLayout ll_listitem;

    private LayoutInflater inflater;

    private EditText mobilePhone;
    private EditText shortNumber;
    private EditText realName;
    private EditText className;
    private EditText idCode;
    /**
     * Label of the ID row, set in initViews from the identity and reused in the missing-ID toast.
     */
    String idData  = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_fillinfo_second;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        initPresenter();
        initGetIntent();
        // initViews needs info for labels and row visibility, and updateViews needs both info and
        // the EditText fields, so this order must hold.
        initViews();
        updateViews();
    }

    private void initPresenter() {
        personalInfoPresenter = new PersonalInfoPresenter(this);
    }

    private void initGetIntent() {
        info = (MineInfoEntity.Info) getIntent().getSerializableExtra("mintInfo");
    }

    private void initViews() {
        tv_topTitle.setText("完善信息");
        btn_confirm.setText("立即体验");
        mobilePhone = (EditText) setOptionsView(View.VISIBLE, "手机号", "请输入手机号", null);
        // The phone row is shown but not editable; it is filled from the user name and
        // clickConfirm never copies it back.
        mobilePhone.setEnabled(false);
        mobilePhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        // INVISIBLE hides only this row's tag and keeps its space, while every other row shows its
        // tag.
        shortNumber = (EditText) setOptionsView(View.INVISIBLE, "校园短号", "请输入校园短号", null);
        shortNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        realName = (EditText) setOptionsView(View.VISIBLE, "真实姓名", "请输入真实姓名", null);
        // The class row is hidden only when info exists and identity is not "2"; with info null it
        // stays visible, while the ID label below falls back to the non-student label.
        int visibleResult = (info == null || "2".equals(info.getIdentity())) ? View.VISIBLE : View.GONE;
        className = (EditText) setOptionsView(View.VISIBLE, "年级专业", "请输入年级专业", null, visibleResult);
        idData = (info != null && "2".equals(info.getIdentity()))? "学生证" : "身份证";
        idCode = (EditText) setOptionsView(View.VISIBLE, idData, "请输入" + idData + "号码", null);
    }

    private void updateViews() {
        mobilePhone.setText(info.getUserName() == null ? "" : info.getUserName());
        shortNumber.setText(info.getShortNumber() == null ? "" : info.getShortNumber());
        realName.setText(info.getRealName() == null ? "" : info.getRealName());
        className.setText(info.getProfession() == null ? "" : info.getProfession());
        idCode.setText(info.getStudentNo() == null ? "" : info.getStudentNo());
    }

    @OnClick(R.id.btn_confirm)
    public void clickConfirm() {
        if (TextUtils.isEmpty(realName.getText().toString().trim())) {
            showTheToast("请输入真实姓名");
            return;
        }

        if (TextUtils.isEmpty(idCode.getText().toString().trim())) {
            showTheToast("请输入" + idData + "号码");
            return;
        }

        // Class is required only for students, so a non-student, whose class row is hidden, passes
        // with an empty value.
        if (info != null && "2".equals(info.getIdentity()) && TextUtils.isEmpty(className.getText().toString().trim())) {
            showTheToast("请输入年级专业");
            return;
        }

        // All stored values are trimmed, so a blank optional short number is saved as an empty
        // string.
        info.setShortNumber(shortNumber.getText().toString().trim());
        info.setRealName(realName.getText().toString().trim());
        info.setProfession(className.getText().toString().trim());
        info.setStudentNo(idCode.getText().toString().trim());

       showDlg();
        // A logo path starting with http is already on the server, so only the info is updated.
        // Anything else, such as a local file picked on the first screen, is uploaded first, and
        // the save continues in uploadImageSuccess.
        if (info.getLogoPath().startsWith("http")){
            personalInfoPresenter.updateInfo(info);
        }else {
            personalInfoPresenter.uploadImage(this, info);//先上传图片

        }
    }

    @Override
    public void uploadImageSuccess(MineInfoEntity.Info info) {
        // Second step of the upload path: the Info passed back by the presenter is saved.
        personalInfoPresenter.updateInfo(info);
    }

    @Override
    public void updateInfoSuccess(MineInfoEntity.Info info) {
        // Both shared copies are refreshed before returning, and the success extra set below is
        // what makes FillInfoActivity close on request code 10001.
        CurrentConstant.updateMineInfo(info);
        CurrentConstant.updateCurUser(info);
        showTheToast("保存成功");
        Intent intent = new Intent();
        intent.putExtra("success", true);
        setResult(RESULT_OK, intent);//返回上一页面
        finish();
    }

    @Override
    public void newUpdateInfoSuccess(NewUpdateMineInfoEntity entity) {

    }

    @Override
    public void newUploadImageSuccess(NewUpdateMineInfoEntity info) {

    }

    @Override
    public void getAreaSuccess(JiaXiangEntity entity, TextView tv) {

    }

    public View setOptionsView(int tv_tagshow, String tv_keyStr, String et_hintStr, Intent intent) {
        // Shorthand that keeps the whole row visible.
        return setOptionsView(tv_tagshow, tv_keyStr, et_hintStr, intent, View.VISIBLE);
    }

    /**
     * visible applies to the whole row, while tv_tagshow applies only to its tag. Like the first
     * screen's version, it returns the row's EditText and navigates on click only when an intent
     * was given.
     */
    public View setOptionsView(int tv_tagshow, String tv_keyStr, String et_hintStr, final Intent intent, final int visible) {
        if (inflater == null) {
            inflater = LayoutInflater.from(mContext);
        }
        View view = inflater.inflate(R.layout.view_personalinfo_listitem, null);
        view.setVisibility(visible);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FillInfoSecondActivity.this != null && !FillInfoSecondActivity.this.isFinishing()) {
                    if (intent != null) {
                        jumpToActivityFromRight(intent);
                    }
                }
            }
        });
        TextView tv_key = (TextView) view.findViewById(R.id.tv_key);
        TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        EditText et_value = (EditText) view.findViewById(R.id.et_value);

        tv_tag.setVisibility(tv_tagshow);
        tv_key.setText(tv_keyStr == null ? "" : tv_keyStr);
        et_value.setHint(et_hintStr == null ? "" : et_hintStr);
        ll_listitem.addView(view);
        return et_value;
    }
}
