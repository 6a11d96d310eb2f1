/*
 * Lets the signed-in user fill in the first half of their profile: avatar, nickname, sex and
 * whether they are a student. On creation it builds the nickname and sex rows into ll_listitem,
 * then requests the user's info through MyFragmentPrensenter. The updateUI callback loads
 * CurrentConstant.mineInfo into local state and fills the widgets. Checkbox clicks keep
 * student_state and sex_state in step with the two pairs of boxes, and the avatar click opens a
 * picker whose result arrives in onActivityResult. Confirming validates the input, writes it into
 * info and opens FillInfoSecondActivity for a result, closing itself when that screen reports
 * success.
 */
package com.syrinex.app.multimodule.view;

import android.content.Intent;
import android.os.Bundle;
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
import com.app.framework.utils.LogUtil;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.constant.GlobalConstant;
import com.syrinex.app.common.utils.GetCommonDefaultUtil;
import com.syrinex.app.common.utils.MyCameraUtil;
import com.syrinex.app.module.main.mine.entity.MineInfoEntity;
import com.syrinex.app.module.main.mine.presenter.MyFragmentPrensenter;
import com.syrinex.app.module.main.mine.presenter.PersonalInfoPresenter;
import com.syrinex.app.module.main.mine.view.IMyFragmentView;

/**
 * 完善信息页面
 */
public class FillInfoActivity extends BaseActivity implements IMyFragmentView {
    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;

    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    /**
     * Stays null until updateUI runs, which is why clickConfirm checks it first.
     */
    private MineInfoEntity.Info info;
    private PersonalInfoPresenter personalInfoPresenter;
    private MyCameraUtil myCameraUtil = new MyCameraUtil();
    @Bind(R.id.ll_listitem)
    LinearLayout ll_listitem;

    private LayoutInflater inflater;
    @Bind(R.id.rb_student)
    CheckBox rb_student;//是否是学生
    @Bind(R.id.rb_notstudent)
    CheckBox rb_notstudent;//是否是学生
    @Bind(R.id.btn_confirm)
    Button btn_confirm;

    private EditText nickName;
    private CheckBox rb_man;
    private CheckBox rb_woman;

    // 身份: 2 学生, 1 非学生
    private int student_state = 2;
    // 性别:  男1  女 2
    private int sex_state = 1;
    /**
     * Empty means no avatar yet; it later holds either the server logo path or a picked local
     * file.
     */
    private String curIconPath = "";//当前头像路径

    @Override
    protected int getContentView() {
        return R.layout.activity_fillinfo;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        // initViews must run first, since updateViews later writes into the nickName, rb_man and
        // rb_woman fields it creates.
        initViews();
        initDatas();
    }

    private void initViews() {
        tv_topTitle.setText("完善信息");
        btn_confirm.setText("下一步");
        nickName = (EditText) setOptionsView(View.VISIBLE, "昵称", "请输入昵称", null);
        View view = setSexOptionsView(null);
        rb_man = (CheckBox) view.findViewById(R.id.rb_man);
        rb_woman = (CheckBox) view.findViewById(R.id.rb_woman);
    }

    private void initDatas() {
        showDialog();
        //请求我的信息
        MyFragmentPrensenter myFragmentPrensenter = new MyFragmentPrensenter(this);
        // The request is keyed by the current user's id, and its result comes back through
        // updateUI(Info).
        myFragmentPrensenter.getInfo(CurrentConstant.curUser.getId());
    }

    @Override
    public void updateUI(MineInfoEntity.Info info) {
        // The argument is not read; initGetIntent takes the profile from the shared
        // CurrentConstant.mineInfo instead.
        initGetIntent();
        updateViews();
    }

    @Override
    public void updateUI(MineInfoEntity.Info info, boolean isUpdateLocal) {

    }

    private void initGetIntent() {
        info = CurrentConstant.mineInfo;
        // Only identity "2" counts as student and only sex "1" as male; any other value, null
        // included, falls to the other choice, e.g. identity "0" gives student_state 1.
        student_state = "2".equals(info.getIdentity()) ? 2 : 1;
        sex_state = "1".equals(info.getSex()) ? 1 : 2;
        LogUtil.printTest(19, "initGetIntent student_state=" + student_state);
    }

    private void updateViews() {
        // A click flips sex_state rather than selecting the tapped box, so the pair acts as a
        // toggle: with sex_state 1, tapping the already checked rb_man gives 2, unchecking man and
        // checking woman.
        rb_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex_state = (1 == sex_state) ? 2 : 1;
                rb_man.setChecked(1 == sex_state);
                rb_woman.setChecked(2 == sex_state);
            }
        });
        rb_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex_state = (2 == sex_state) ? 1: 2;
                rb_man.setChecked(1 == sex_state);
                rb_woman.setChecked(2 == sex_state);
            }
        });

        // Null nickname and logo path become empty strings, so a profile without a logo leaves
        // curIconPath empty and forces the user to pick an avatar.
        nickName.setText(info.getNickName() == null ? "" : info.getNickName());
        ImageUtil.displayImage(ImageSourceType.FROM_NET, info.getLogoPath() == null ? "" : info.getLogoPath(), iv_icon, GetCommonDefaultUtil.getHeadDefaultIconOptions());
        curIconPath = info.getLogoPath() == null ? "" : info.getLogoPath();

        rb_student.setChecked(2 == student_state);
        rb_notstudent.setChecked(1 == student_state);
        rb_man.setChecked(1 == sex_state);
        rb_woman.setChecked(2 == sex_state);
    }

    @OnClick(R.id.rb_student)
    void clickRBstudent() {
        // Same toggle as the sex boxes: each click swaps between 2 (student) and 1 (not student)
        // and re-syncs both boxes.
        student_state = (2 == student_state) ? 1 : 2;
        rb_student.setChecked(2 == student_state);
        rb_notstudent.setChecked(1 == student_state);
        LogUtil.printTest(19, "clickRBstudent  student_state=" + student_state);
    }

    @OnClick(R.id.rb_notstudent)
    void clickRBNotstudent() {
        student_state = (1 == student_state) ? 2 : 1;
        rb_student.setChecked(2 == student_state);
        rb_notstudent.setChecked(1 == student_state);
        LogUtil.printTest(19, "clickRBNotstudent  student_state=" + student_state);
    }


    @OnClick(R.id.iv_icon)
    public void clickIcon() {
        // The chosen image comes back through onActivityResult under one of the MyCameraUtil
        // request codes.
        myCameraUtil.ShowPickDialog(this, GlobalConstant.fileInPhone_tempimage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three picker codes share one path; a result that yields an empty path keeps the
        // previous avatar and only shows a toast.
        switch (requestCode) {
            case MyCameraUtil.Camera:
            case MyCameraUtil.Picture:
            case MyCameraUtil.INTENT_REQUEST_CODE_JUMP_CHOOSE_MULTI_PHOTO_ONE:
                // 获取相机的图片路径
                String imgPath = myCameraUtil.getImagePath(this, requestCode, resultCode, data);
                if (!TextUtils.isEmpty(imgPath)) {
                    curIconPath = imgPath;
                    ImageUtil.displayImage(ImageSourceType.FROM_SDCARD, curIconPath, iv_icon, GetCommonDefaultUtil.getHeadDefaultIconOptions());
                } else {
                    showTheToast("获取照片失败");
                }
                break;
            // 10001 is the request code clickConfirm uses; this screen finishes only when the
            // second screen returned the success extra as true, so backing out leaves it open.
            case 10001:
                if (data != null && data.getBooleanExtra("success", false)){
                    finish();
                }
                break;
        }
    }

    @OnClick(R.id.btn_confirm)
    public void clickConfirm() {
        if (info == null) {
            showTheToast( "获取数据出错，请重新载入该页面");
            return;
        }

        if (TextUtils.isEmpty(curIconPath)) {
            showTheToast("请选择头像图片");
            return;
        }
        // The emptiness check trims, but the nickname stored below is the text as typed.
        if (TextUtils.isEmpty(nickName.getText().toString().trim())) {
            showTheToast("请输入昵称");
            return;
        }
        LogUtil.printTest(19, "clickConfirm student_state=" + student_state);
        info.setLogoPath(curIconPath);
        // Both states are stored as the strings "1" or "2", the same format initGetIntent parses.
        info.setSex("" + sex_state);
        info.setIdentity("" + student_state);
        info.setNickName(nickName.getText().toString());
        LogUtil.printTest(19, info.getIdentity() + "," + info.getSex() + ",student_state=" + student_state);

        Intent intent = new Intent(mContext, FillInfoSecondActivity.class);
        // The whole Info travels under the key "mintInfo", which FillInfoSecondActivity reads back
        // as a Serializable.
        intent.putExtra("mintInfo", info);
        jumpToActivityForResultFromRight(intent, 10001);
    }

    /**
     * Inflates one label-and-input row, appends it to ll_listitem and returns the row's EditText,
     * not the row. tv_tagshow sets the tag's visibility, and a null label or hint shows as empty.
     * A row click navigates only when a non-null intent was given and the activity is not
     * finishing.
     */
    public View setOptionsView(int tv_tagshow, String tv_keyStr, String et_hintStr, final Intent intent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(mContext);
        }
        View view = inflater.inflate(R.layout.view_personalinfo_listitem, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FillInfoActivity.this != null && !FillInfoActivity.this.isFinishing()) {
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

    /**
     * Works like setOptionsView for the sex row, but returns the row itself so the caller can find
     * rb_man and rb_woman inside it.
     */
    public View setSexOptionsView(final Intent intent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(mContext);
        }
        View view = inflater.inflate(R.layout.view_personalinfo_listitem_sex, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FillInfoActivity.this != null && !FillInfoActivity.this.isFinishing()) {
                    if (intent != null) {
                        jumpToActivityFromRight(intent);
                    }
                }
            }
        });

        ll_listitem.addView(view);
        return view;
    }
}
