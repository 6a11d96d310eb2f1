/*
 * Shows and edits the signed-in user's profile as a column of rows added in code to ll_listitem,
 * then submits changes through PersonalInfoPresenter. onCreatAfterSuper creates the presenter,
 * builds the rows, then fills them from CurrentConstant.mineInfo, or first fetches the profile
 * through MyFragmentPrensenter when that cache is missing or flagged as changed; the fetch's
 * updateUI callback refills the rows. Saving checks the avatar and nickname, uploads a newly
 * picked local avatar before updating the profile, and on success writes the result back to
 * CurrentConstant and closes the screen.
 */
package com.syrinex.app.module.main.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.ImageUtil;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.constant.GlobalConstant;
import com.syrinex.app.common.utils.GetCommonDefaultUtil;
import com.syrinex.app.common.utils.MyCameraUtil;
import com.syrinex.app.module.main.mine.entity.MineInfoEntity;
import com.syrinex.app.module.main.mine.entity.NewUpdateMineInfoEntity;
import com.syrinex.app.module.main.mine.presenter.MyFragmentPrensenter;
import com.syrinex.app.module.main.mine.presenter.PersonalInfoPresenter;
import com.syrinex.app.module.verify.bean.JiaXiangEntity;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends BaseActivity
        implements View.OnClickListener ,IPersonalInfoView, IMyFragmentView {
    @Bind(R.id.iv_icon)       ImageView iv_icon;
    @Bind(R.id.ll_listitem)   LinearLayout ll_listitem;
    @Bind(R.id.rb_student)    CheckBox rb_student;
    @Bind(R.id.rb_notstudent) CheckBox rb_notstudent;
    @Bind(R.id.tv_value)      TextView  tv_value;
    @Bind(R.id.btn_topRight)  Button    btn_topRight;
    @Bind(R.id.tv_topTitle)   TextView  tv_topTitle;

    /**
     * Created in initViews; each EditText is the et_value of its own inflated row, and only
     * ll_className and ll_idCode keep the whole row so its label or visibility can be changed
     * later.
     */
    private LinearLayout ll_className, ll_idCode;
    private EditText     nickName,mobilePhone,shortNumber,realName,
                    className,idCode,schoolName;
    private CheckBox rb_woman, rb_man;

    private LayoutInflater inflater;
    /**
     * Identity code shared by setStudentState, switchStudentState and the submit: 2 means student,
     * 1 non-student; it stays 1 until a profile is shown.
     */
    private int     student_state = 1;
    /**
     * Sex code read back by the submit: 1 male, 2 female; it stays 1 until a profile is shown.
     */
    private int sex_state = 1;
    private MyCameraUtil myCameraUtil;
    private PersonalInfoPresenter personalInfoPresenter;
    /**
     * Avatar source for the submit: the remote path from the profile, or a local file path after
     * picking a photo; empty means none and blocks saving.
     */
    private String curIconPath = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_personalinfo;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        initPresenter();
        initViews();
        updateViews();
    }

    /**
     * Each row helper appends to ll_listitem, so the order of the calls here is the order of the
     * rows on screen; all fields must be created before updateViews runs.
     */
    private void initViews() {
        tv_topTitle.setText("个人信息");
        btn_topRight.setVisibility(View.VISIBLE);
        btn_topRight.setOnClickListener(this);
        myCameraUtil = new MyCameraUtil();

        // 设置昵称
        nickName = (EditText) setOptionsView(View.INVISIBLE, "昵称", "请输入昵称", null);
        // 性别
        View view = setSexOptionsView(null);
        // The sex row has no text field, so its two boxes are found inside the row itself; the QR
        // row that follows carries the only intent, so tapping it opens MyQRCodeActivity unless
        // getDefaultIntent returned null because the screen was finishing.
        rb_man = (CheckBox) view.findViewById(R.id.rb_man);
        rb_woman = (CheckBox) view.findViewById(R.id.rb_woman);
        // 我的二维码
        setQRCodeOptionsView(getDefaultIntent(MyQRCodeActivity.class));
        // 手机号
        mobilePhone = (EditText) setOptionsView(View.INVISIBLE, "手机号", "请输入手机号", null);
        // The phone number is shown but disabled; View.INVISIBLE on these rows hides the tag
        // marker while keeping its space.
        mobilePhone.setEnabled(false);
        mobilePhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        //短号
        shortNumber = (EditText) setOptionsView(View.INVISIBLE, "校园短号", "请输入校园短号", null);
        shortNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 真实姓名
        realName = (EditText) setOptionsView(View.INVISIBLE, "真实姓名", "请输入真实姓名", null);
        realName.setEnabled(false);

        // 年级专业
        int visibleResult = (CurrentConstant.curUser!=null && !"2".equals(CurrentConstant.curUser.getIdentity()))?View.GONE:View.VISIBLE;
        ll_className = (LinearLayout) setLinearView(View.INVISIBLE, "年级专业","请输入年级专业", null, visibleResult);
        className = (EditText) ll_className.findViewById(R.id.et_value);
        className.setEnabled(false);

        // The same identity test picks the label of the id row, student card for "2" and identity
        // card otherwise, and the hint is built from that label.
        if (CurrentConstant.curUser!=null && "2".equals(CurrentConstant.curUser.getIdentity())){
            idData = "学生证";
        }else{
            idData = "身份证";
        }
        ll_idCode = (LinearLayout) setLinearView(View.INVISIBLE, idData, "请输入"+idData+"号码", null, View.VISIBLE);
        idCode = (EditText) ll_idCode.findViewById(R.id.et_value);
        idCode.setEnabled(false);
        // 所在学校
        schoolName = (EditText) setOptionsView(View.INVISIBLE, "所在学校", "请输入所在学校", null);
        schoolName.setEnabled(false);
    }

    /**
     * Label of the id row, set in initViews and again in switchStudentState.
     */
    String idData = "";
    private void updateViews(){
        // The rows are filled only from a cached profile that is not flagged as changed; otherwise
        // a progress dialog is shown and a fresh profile is requested, which needs
        // CurrentConstant.curUser to be set.
        if (CurrentConstant.mineInfo!=null && !CurrentConstant.mineInfoIsChange){
            MineInfoEntity.Info info = CurrentConstant.mineInfo;
            ImageUtil.displayImage(ImageSourceType.FROM_NET, info.getLogoPath() == null ? "" : info.getLogoPath(), iv_icon, GetCommonDefaultUtil.getHeadDefaultIconOptions());
            // Keeps the existing avatar path so a save without a new photo reuses it; because that
            // path starts with http, the save then skips the upload.
            curIconPath = (info.getLogoPath()==null?"":info.getLogoPath());
            nickName.setText(info.getNickName()==null?"":info.getNickName());
            mobilePhone.setText(info.getUserName()==null?"":info.getUserName());
            shortNumber.setText(info.getShortNumber()==null?"":info.getShortNumber());
            realName.setText(info.getRealName()==null?"":info.getRealName());
            className.setText(info.getProfession()==null?"":info.getProfession());
            idCode.setText(info.getStudentNo()==null?"":info.getStudentNo());
            // The school row shows the school id string held in the profile.
            schoolName.setText(info.getSchoolId()==null?"":info.getSchoolId());
            // Only "0" counts as unverified; any other value, null included, shows the verified
            // label, which jumpToIdentify later reads back.
            tv_value.setText("0".equals(info.getVerified())?"认证后体验更多功能":"已认证");

            // These run last because they also lock the identity and sex boxes as read-only.
            setStudentState(info.getIdentity());
            setSex(info.getSex());
        }else{
            // The fetched profile arrives in updateUI, which calls this method again to fill the
            // rows.
            showDialog();
            MyFragmentPrensenter myFragmentPrensenter = new MyFragmentPrensenter(this);
            myFragmentPrensenter.getInfo(CurrentConstant.curUser.getId());
        }
    }

    /**
     * A null or non-numeric identity falls to 0, which checks neither box; "2" checks student and
     * "1" checks non-student, and both boxes are then disabled so the value can't be changed here.
     */
    public void setStudentState(String identity) {
        try {
            student_state = Integer.parseInt(identity);
        } catch (Exception e) {
            student_state = 0;
        }
        rb_student.setChecked(2 == student_state);
        rb_notstudent.setChecked(1 == student_state);

        rb_student.setEnabled(false);
        rb_notstudent.setEnabled(false);
    }

    /**
     * Unlike identity, a null or non-numeric sex falls back to 1, so the male box is checked; for
     * "2" only the female box is checked. Both boxes are then disabled.
     */
    public void setSex(String sex) {
        try {
            sex_state = Integer.parseInt(sex);
        } catch (Exception e) {
            sex_state = 1;
        }
        rb_man.setChecked(1 == sex_state);
        rb_woman.setChecked(2 == sex_state);
        rb_man.setEnabled(false);
        rb_woman.setEnabled(false);
    }

    private void initPresenter(){
        personalInfoPresenter = new PersonalInfoPresenter(this);
    }

    /**
     * 当身份点选为：
     * 学生时 显示 “学生证”;
     * 非学生时 显示 “身份证”
     */
    private void switchStudentState() {
        // Example: student_state 2 shows the major row and labels the id row as student card; any
        // other value hides the major row and labels it identity card, and the hint is rebuilt
        // from the new label.
        if (2 == student_state) {
            ll_className.setVisibility(View.VISIBLE);
            idData = "学生证";
        } else {
            ll_className.setVisibility(View.GONE);
            idData = "身份证";
        }
        TextView tv_key = (TextView) ll_idCode.findViewById(R.id.tv_key);
        tv_key.setText(idData);

        String hintStr = "请输入" + idData + "号码";
        idCode.setHint(hintStr);
    }

    /**
     * 点击后，跳转到身份认证页面。
     * 未认证时才可跳转
     */
    @OnClick(R.id.ll_identify) void jumpToIdentify() {
        // The check uses the label updateViews placed in tv_value, so it reflects the verified
        // state only once the profile has been shown.
        String verifyStr = tv_value.getText().toString().trim();
        if ("已认证".equals(verifyStr)){
            // 已经认证不允许再认证
        }else {
            jumpToActivityFromRight(IdentifyVerifyActivity.class);
        }
    }




    /**
     * Returns null while the activity is finishing; the row click handlers then skip navigation.
     */
    public Intent getDefaultIntent(Class<?> className){
        Intent intent = null;
        if (this!=null && !isFinishing()) {
            intent = new Intent(mContext, className);
        }
        return intent;
    }



    /**
     * 设置选项
     *
     * @param tv_taginify
     *            : 是否显示tag
     * @param tv_keyStr
     * @param et_hintStr
     */
    public View setOptionsView(int tv_taginify, String tv_keyStr, String et_hintStr, final Intent intent) {
        // Same as the five-argument form, with the row visible.
        return setOptionsView(tv_taginify, tv_keyStr, et_hintStr, intent, View.VISIBLE);
    }
    /**
     * 设置选项
     *
     * @param tv_taginify
     *            : 是否显示tag
     * @param tv_keyStr
     * @param et_hintStr
     */
    public View setOptionsView(int tv_taginify, String tv_keyStr, String et_hintStr, final Intent intent, int visible) {
        // The inflater is created by whichever row builder runs first and then shared by all four.
        if (inflater == null) {
            this.inflater = LayoutInflater.from(mContext);
        }

        // Inflated without a parent, so the row takes ll_listitem's default layout params when
        // addView attaches it.
        View view = inflater.inflate(R.layout.view_personalinfo_listitem, null);
        view.setVisibility(visible);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click only navigates while the screen is still alive and an intent was
                // supplied; rows built with a null intent ignore clicks.
                if (PersonalInfoActivity.this != null && !PersonalInfoActivity.this.isFinishing()) {
                    if (intent != null) {
                        jumpToActivityFromRight(intent);
                    }
                }
            }
        });

        TextView tv_key = (TextView) view.findViewById(R.id.tv_key);
        TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        EditText et_value = (EditText) view.findViewById(R.id.et_value);

        tv_tag.setVisibility(tv_taginify);
        tv_key.setText(tv_keyStr == null ? "" : tv_keyStr);
        et_value.setHint(et_hintStr == null ? "" : et_hintStr);
        ll_listitem.addView(view);

        // Returns the input field rather than the row, so callers can cast the result straight to
        // EditText.
        return et_value;
    }
    /**
     * 设置选项
     *
     * @param tv_taginify
     *            : 是否显示tag
     * @param tv_keyStr
     * @param et_hintStr
     */
    public View setLinearView(int tv_taginify, String tv_keyStr, String et_hintStr, final Intent intent, int visible) {
        // Same layout and wiring as setOptionsView, but returns the whole row so the caller can
        // change its visibility or label and find et_value inside it.
        if (inflater == null) {
            this.inflater = LayoutInflater.from(mContext);
        }

        View view = inflater.inflate(R.layout.view_personalinfo_listitem, null);
        view.setVisibility(visible);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PersonalInfoActivity.this != null && !PersonalInfoActivity.this.isFinishing()) {
                    if (intent != null) {
                        jumpToActivityFromRight(intent);
                    }
                }
            }
        });

        TextView tv_key = (TextView) view.findViewById(R.id.tv_key);
        TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        EditText et_value = (EditText) view.findViewById(R.id.et_value);

        tv_tag.setVisibility(tv_taginify);
        tv_key.setText(tv_keyStr == null ? "" : tv_keyStr);
        et_value.setHint(et_hintStr == null ? "" : et_hintStr);
        ll_listitem.addView(view);

        return view;
    }
    /**
     * 设置性别选项
     *
     * @param intent
     */
    public View setSexOptionsView(final Intent intent) {
        if (inflater == null) {
            this.inflater = LayoutInflater.from(mContext);
        }

        // Uses a separate sex layout with no label or hint; the caller finds the two boxes in the
        // returned row.
        View view = inflater.inflate(R.layout.view_personalinfo_listitem_sex, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PersonalInfoActivity.this != null && !PersonalInfoActivity.this.isFinishing()) {
                    if (intent != null) {
                        jumpToActivityFromRight(intent);
                    }
                }
            }
        });
        ll_listitem.addView(view);

        return view;
    }

    /**
     * 设置二维码选项
     *
     * @param intent
     */
    public View setQRCodeOptionsView(final Intent intent) {
        if (inflater == null) {
            this.inflater = LayoutInflater.from(mContext);
        }

        // Uses a separate QR layout; the row's click opens the given intent when it is not null.
        View view = inflater.inflate(R.layout.view_personalinfo_listitem_qrcode, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PersonalInfoActivity.this != null && !PersonalInfoActivity.this.isFinishing()) {
                    if (intent != null) {
                        jumpToActivityFromRight(intent);
                    }
                }
            }
        });
        ll_listitem.addView(view);

        return view;
    }

    /**
     * Opens the photo picker dialog with a temporary image path; the chosen or captured image
     * comes back through onActivityResult.
     */
    @OnClick(R.id.iv_icon) public void clickIcon(){
        myCameraUtil.ShowPickDialog(this, GlobalConstant.fileInPhone_tempimage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three picker request codes share one branch that asks MyCameraUtil for the image
        // path; other request codes are ignored.
        switch (requestCode) {
            // 拍照或选取图片后的返回
            case MyCameraUtil.Camera:
            case MyCameraUtil.Picture:
            case MyCameraUtil.INTENT_REQUEST_CODE_JUMP_CHOOSE_MULTI_PHOTO_ONE:
                String path = myCameraUtil.getImagePath(this, requestCode, resultCode, data);
                // An empty path leaves the previous avatar in curIconPath and only shows a failure
                // toast.
                if (!TextUtils.isEmpty(path)) {
                    curIconPath = path;
                    // The new local image is shown from storage at once; it is uploaded only when
                    // the user saves.
                    ImageUtil.displayImage(ImageSourceType.FROM_SDCARD, curIconPath, iv_icon, GetCommonDefaultUtil.getHeadDefaultIconOptions());
                } else {
                    showTheToast("获取照片失败");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_topRight:
                // 提交个人信息
                MineInfoEntity.Info info = new MineInfoEntity.Info();
                // Both checks run before anything is sent: no avatar, or a nickname that is empty
                // after trimming, stops with a toast and no dialog.
                if (TextUtils.isEmpty(curIconPath)){
                    showTheToast("请选择头像图片");
                    return;
                }
                if(TextUtils.isEmpty(nickName.getText().toString().trim())){
                    showTheToast("请输入昵称");
                    return;
                }
                info.setId(CurrentConstant.curUser.getId());
                info.setLogoPath(curIconPath);
                info.setNickName(nickName.getText().toString().trim());
                // Sex and identity come from the state codes set when the profile was shown,
                // turned back into strings, e.g. 2 becomes "2".
                info.setSex(""+sex_state);
                info.setIdentity("" + student_state);
                info.setShortNumber(shortNumber.getText().toString().trim());
                // 学生时才设置年级专业
                String professionStr = (2 != student_state) ? "" :
                        className.getText().toString().trim();
                // Non-students always send an empty major, whatever the hidden field holds.
                info.setProfession(professionStr);
                info.setRealName(realName.getText().toString().trim());
                info.setStudentNo(idCode.getText().toString().trim());
                showDlg();
                // A path starting with http is the profile's existing remote avatar and goes
                // straight to updateInfo; a local path is uploaded first, and the update follows
                // in uploadImageSuccess.
                if (info.getLogoPath().startsWith("http")){
                    personalInfoPresenter.updateInfo(info);
                }else{
                    personalInfoPresenter.uploadImage(this, info);
                }
                break;
        }
    }

    @Override
    public void uploadImageSuccess(MineInfoEntity.Info info) {
        // Second step of a save with a new photo; the info passed here comes from the upload step.
        personalInfoPresenter.updateInfo(info);
    }

    @Override
    public void updateInfoSuccess(MineInfoEntity.Info info) {
        // Both the cached profile and the current user are refreshed before the screen closes, so
        // later reads of CurrentConstant see the saved values.
        CurrentConstant.updateMineInfo(info);
        CurrentConstant.updateCurUser(info);
        showTheToast("保存成功");
        finish();
    }

    @Override
    public void updateUI(MineInfoEntity.Info info) {
        // Refills the rows from CurrentConstant.mineInfo rather than from the passed info, after
        // the fetch started in updateViews.
        updateViews();
    }

    /**
     * The remaining IMyFragmentView and IPersonalInfoView callbacks do nothing on this screen.
     */
    @Override public void updateUI(MineInfoEntity.Info info, boolean isUpdateLocal) {}

    @Override public void newUpdateInfoSuccess(NewUpdateMineInfoEntity entity) {}

    @Override public void newUploadImageSuccess(NewUpdateMineInfoEntity info) {}

    @Override public void getAreaSuccess(JiaXiangEntity entity, TextView tv) {}
}
