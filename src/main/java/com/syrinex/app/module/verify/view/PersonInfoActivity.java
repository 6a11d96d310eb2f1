/*
 * Shows and edits the signed-in user's profile as a list of rows built in code, then validates and
 * saves it. onCreatAfterSuper reads the mode from the "from" extra, builds the rows into
 * ll_listitem, and fills them from the cached or fetched profile through updateUI. Each edit path
 * (activity results, choice dialogs and the area callback) writes both the visible row and the
 * shared curUpLoadEntity, which is the only object clickNextStep validates and submits. A save
 * with a local avatar goes through newUploadImage, newUploadImageSuccess and newUpdateInfo; an
 * http avatar skips the upload, and newUpdateInfoSuccess then requests the profile again.
 */
package com.syrinex.app.module.verify.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.ImageUtil;
import com.app.framework.utils.LogUtil;
import com.app.framework.views.flowlayout.FlowLayout;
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
import com.syrinex.app.module.main.mine.view.IMyFragmentView;
import com.syrinex.app.module.main.mine.view.IPersonalInfoView;
import com.syrinex.app.module.verify.bean.JiaXiangEntity;
import com.syrinex.app.module.verify.widget.ChoiceJiaXiangDialog;
import com.syrinex.app.module.verify.widget.ChooseNianJiDialog;
import com.syrinex.app.module.verify.widget.ChooseNianLingDialog;
import com.syrinex.app.module.verify.widget.ChooseShenFenDialog;

/**
 * 个人资料设置页
 */

public class PersonInfoActivity extends BaseActivity implements IPersonalInfoView, IMyFragmentView {

    /**
     * Assigned by PersonInfoActivity$$ViewBinder in bind(); unbind() sets them back to null.
     */
    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;
    @Bind(R.id.ll_listitem)
    LinearLayout ll_listitem;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;
    @Bind(R.id.iv_icon)
    ImageView iv_icon;

    /**
     * Value TextViews of the rows built in onCreatAfterSuper; each is the tv_value returned by a
     * row builder, so setting its text updates that row on screen.
     */
    TextView tv_nickName;//昵称
    TextView tv_grade;//年级
    TextView tv_shenfen;//身份

    TextView tv_lingyu;//领域
    TextView tv_age;//年龄
    /**
     * Tag container of the row made by setOptionsView2; updateUI and the RequestCode_BiaoQian
     * result clear it and refill it with one coloured TextView per tag.
     */
    private FlowLayout fl_tags;//标签
    TextView tv_duanhao;//短号
    TextView tv_jiaxiang;//家乡

    private LayoutInflater inflater;
    private PersonalInfoPresenter personalInfoPresenter;
    private MyFragmentPrensenter myFragmentPrensenter;
    private MyCameraUtil myCameraUtil;
    /**
     * Current avatar source: an http URL taken in updateUI or a local path from the photo picker;
     * starts empty.
     */
    private String curphoto = "";

    /**
     * Pending profile sent on save. In verify mode it comes from the "curUpLoadEntity" intent
     * extra; otherwise it is created empty. updateUI, activity results and dialogs fill it in.
     */
    public NewUpdateMineInfoEntity curUpLoadEntity;

    @Override
    protected int getContentView() {
        return R.layout.activity_personinfo;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        tv_topTitle.setText("个人资料");
        // A missing "from" extra means verify mode. The mode picks the button text, the
        // short-number editor's "duanhaoType", and what happens after a successful save.
        curType = getIntent().getIntExtra("from", Type_Verify);

        personalInfoPresenter = new PersonalInfoPresenter(this);
        myFragmentPrensenter = new MyFragmentPrensenter(this);

        if (curType == Type_Verify) {
            // Precondition: in verify mode the caller must put "curUpLoadEntity" in the intent,
            // because its identity is read on the next line.
            curUpLoadEntity = (NewUpdateMineInfoEntity) getIntent().getSerializableExtra("curUpLoadEntity");
            if ("2".equals(curUpLoadEntity.getIdentity())) {
                curUpLoadEntity.setIsRight("0");
            }
            btn_confirm.setText("保存");
        } else {
            btn_confirm.setText("完成");
            curUpLoadEntity = new NewUpdateMineInfoEntity();
        }
        myCameraUtil = new MyCameraUtil();
        // Drawn before any profile data arrives; updateUI redraws it when the profile has an http
        // logo.
        ImageUtil.displayImage(ImageSourceType.FROM_NET, CurrentConstant.curUser.getLogoPath() == null ? "" : CurrentConstant.curUser.getLogoPath(), iv_icon, GetCommonDefaultUtil.getHeadDefaultIconOptions());

        // Screen order follows the order of these calls, because each helper appends to
        // ll_listitem. The four dividers split the rows into groups: nickname and age; grade,
        // identity, field and hometown; tags; short number.
        setDivider();
        // The nickname row opens EditDuanHaoActivity, the same screen as the short-number row. The
        // two are told apart by their title and, for the short number, by the "duanhaoType" extra.
        tv_nickName = setOptionsViewForJump("昵称", "", RequestCode_NickName, getJumpIntent(EditDuanHaoActivity.class, "编辑昵称"));
        tv_age = setOptionsViewForDialog("年龄", "", NIAN_LING);
        setDivider();
        tv_grade = setOptionsViewForDialog("年级", "", NIAN_JI);
        tv_shenfen = setOptionsViewForDialog("身份", "", SHENFEN);
        tv_lingyu = setOptionsViewForJump("领域", "", RequestCode_LingYu, getJumpIntent(EditLingyuActivity.class, "编辑领域"));
        tv_jiaxiang = setOptionsViewForDialog("家乡", "", JIA_XIANG);
        setDivider();
        fl_tags = setOptionsView2(GEXINGBIAOQIAN, "", RequestCode_BiaoQian, getJumpIntent(EditBiaoQianActivity.class, "个性标签"));
        setDivider();
        Intent duanhaoIntent = getJumpIntent(EditDuanHaoActivity.class, "编辑短号");
        // The short-number editor learns which mode it serves from "duanhaoType".
        if (curType == Type_Verify) {
            duanhaoIntent.putExtra("duanhaoType", "Verify");
        } else {
            btn_confirm.setText("完成");
            duanhaoIntent.putExtra("duanhaoType", "personinfo");
        }
        tv_duanhao = setOptionsViewForJump("校园短号", "", RequestCode_DuanHao, duanhaoIntent);

        LogUtil.printTest(9292, "--" + ll_listitem.getChildCount());

        // Adds this instance to the static list held by Step3Activity; nothing in this class
        // removes it.
        Step3Activity.verifyActivityList.add(this);

        // A cached profile fills the rows at once; otherwise getInfo is asked for the current
        // user's profile.
        if (CurrentConstant.mineInfo != null) {
            updateUI(CurrentConstant.mineInfo);
        } else {
            myFragmentPrensenter.getInfo(CurrentConstant.curUser.getId());//初次打开奥
        }
    }

    /**
     * Copies a fetched profile into the rows and into curUpLoadEntity. The avatar and curphoto are
     * replaced only when the logo path starts with "http", so a non-URL logo value leaves the
     * image as it is.
     */
    @Override
    public void updateUI(MineInfoEntity.Info info) {
        if (info.getLogoPath() != null && info.getLogoPath().startsWith("http")) {
            curphoto = info.getLogoPath();
            ImageUtil.displayImage(ImageSourceType.FROM_NET, curphoto, iv_icon, GetCommonDefaultUtil.getHeadDefaultIconOptions());
        }

        tv_nickName.setText(info.getNickName() == null ? "" : info.getNickName());
        tv_age.setText(info.getAge() == null ? "" : info.getAge());
        tv_grade.setText(info.getGrade() == null ? "" : info.getGrade());

        // The 身份 row shows field and the 领域 row shows profession, matching the setters used by the
        // dialog and the editor result.
        tv_shenfen.setText(info.getField() == null ? "" : info.getField());
        tv_lingyu.setText(info.getProfession() == null ? "" : info.getProfession());
        LogUtil.printTest(222, "info.getProvince()-->" + info.getProvince());
        // Null parts become empty, so a profile with no province or city shows a single space, ""
        // + " " + "".
        tv_jiaxiang.setText((info.getProvince() == null ? "" : info.getProvince()) + " " + (info.getCity() == null ? "" : info.getCity()));
        // Tags are comma-separated "name-colour" entries with a hex colour written without '#'.
        // For example, "a-FF0000,b-00FF00" adds two TextViews, "a" coloured #FF0000 and "b"
        // coloured #00FF00.
        fl_tags.removeAllViews();
        if (!TextUtils.isEmpty(info.getTag())) {
            String[] tag = info.getTag().split(",");
            StringBuffer strBuffer = new StringBuffer();
            if (tag != null) {
                // One try covers the whole loop. An entry without '-' or with an unparsable colour
                // throws, the exception is swallowed, and tags after it are not added, while those
                // before it stay.
                try {
                    if (tag.length > 0) {
                        for (String s : tag) {
                            String[] nameColor = s.split("-");
                            TextView textView = new TextView(mContext);
                            textView.setText(nameColor[0]);
                            textView.setTextColor(Color.parseColor("#" + nameColor[1]));
                            fl_tags.addView(textView);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        tv_duanhao.setText(info.getShortNumber() == null ? "" : info.getShortNumber());

        // Personal mode arrives without an entity and starts from an empty one made in onCreate.
        if (curUpLoadEntity == null)
            curUpLoadEntity = new NewUpdateMineInfoEntity();
        // The next seven fields keep any value already in the entity, such as one passed in by the
        // verify caller, and take the profile's value only when empty.
        curUpLoadEntity.setId(CurrentConstant.curUser.getId());
        if (TextUtils.isEmpty(curUpLoadEntity.getIdentity()))
            curUpLoadEntity.setIdentity(info.getIdentity());
        if (TextUtils.isEmpty(curUpLoadEntity.getSex()))
            curUpLoadEntity.setSex(info.getSex());
        if (TextUtils.isEmpty(curUpLoadEntity.getProfession()))//领域
            curUpLoadEntity.setProfession(info.getProfession());
        if (TextUtils.isEmpty(curUpLoadEntity.getRealName()))
            curUpLoadEntity.setRealName(info.getRealName());
        if (TextUtils.isEmpty(curUpLoadEntity.getStudentNo()))
            curUpLoadEntity.setStudentNo(info.getStudentNo());
        if (TextUtils.isEmpty(curUpLoadEntity.getDistrict()))
            curUpLoadEntity.setDistrict(info.getDistrict());
        if (TextUtils.isEmpty(curUpLoadEntity.getPhoto()))
            curUpLoadEntity.setPhoto(info.getPhoto());

        // Fields shown on this screen are copied unconditionally. Each call therefore replaces
        // pending local edits, including a picked local avatar path, with the profile's values.
        curUpLoadEntity.setLogoPath(info.getLogoPath());
        curUpLoadEntity.setNickName(info.getNickName());
        curUpLoadEntity.setAge(info.getAge());
        curUpLoadEntity.setGrade(info.getGrade());
        curUpLoadEntity.setField(info.getField());
        curUpLoadEntity.setProfession(info.getProfession());
        curUpLoadEntity.setProvince(info.getProvince());
        curUpLoadEntity.setCity(info.getCity());
        curUpLoadEntity.setTag(info.getTag());
        curUpLoadEntity.setShortNumber(info.getShortNumber());
    }

    //资料完善页面1：
    public static final int RequestCode_NickName = 1001;//昵称
    /**
     * Request codes for the editor screens, matched in onActivityResult's second switch.
     */
    public static final int RequestCode_LingYu = 1002;//领域
    public static final int RequestCode_BiaoQian = 1003;//个性标签
    public static final int RequestCode_DuanHao = 1004;//校园短号

    /**
     * Values of the "from" intent extra that onCreatAfterSuper reads into curType.
     */
    public static int Type_Verify = 0;//验证资料
    public static int Type_Personal = 1;//完善资料
    private int curType = Type_Verify;

    /**
     * Type codes for setOptionsViewForDialog that pick which dialog a row opens.
     */
    private static final int NIAN_LING = 1;
    private static final int NIAN_JI = 2;
    private static final int SHENFEN = 3;
    private static final int JIA_XIANG = 4;

    /**
     * Runs two independent switches in turn: first the photo-picker codes, which MyCameraUtil
     * turns into a local image path, then the editor results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.printTest(666, "curphoto1--->" + curphoto);

        switch (requestCode) {
            case MyCameraUtil.Camera:
            case MyCameraUtil.Picture:
            case MyCameraUtil.INTENT_REQUEST_CODE_JUMP_CHOOSE_MULTI_PHOTO_ONE:
                String imgPath = myCameraUtil.getImagePath(this, requestCode, resultCode, data);
                if (!TextUtils.isEmpty(imgPath)) {
                    curphoto = imgPath;
                    LogUtil.printTest(666, "curphoto2--->" + curphoto);
                    ImageUtil.displayImage(ImageSourceType.FROM_SDCARD, curphoto, iv_icon, GetCommonDefaultUtil.getHeadDefaultIconOptions());
                    // A local path here makes clickNextStep upload the image before it updates the
                    // profile.
                    curUpLoadEntity.setLogoPath(curphoto);
                }
                break;
        }

        // Editor screens report back with RESULT_OK and a non-null "data" string; any other result
        // changes nothing here.
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("data") != null) {
            String returnData = data.getStringExtra("data").toString();
            switch (requestCode) {
                //本地更新
                case RequestCode_NickName://昵称
                    tv_nickName.setText(returnData);
                    curUpLoadEntity.setNickName(returnData);
                    break;
                case RequestCode_LingYu:
                    tv_lingyu.setText(returnData);
                    curUpLoadEntity.setProfession(returnData);
                    break;
                case RequestCode_BiaoQian:
                    // The tag editor returns the full tag string in "data2"; "data" only has to be
                    // non-null for this case to be reached.
                    String tagData = data.getStringExtra("data2").toString();
                    LogUtil.printTest(7272, "data2--->" + tagData);
                    fl_tags.removeAllViews();
                    if (!TextUtils.isEmpty(tagData)) {
                        String[] tag = tagData.split(",");
                        LogUtil.printTest(7272, "tag.length--->" + tag.length);
                        if (tag != null) {
                            try {
                                if (tag.length > 0) {
                                    for (String s : tag) {
                                        String[] nameColor = s.split("-");
                                        TextView textView = new TextView(mContext);
                                        textView.setText(nameColor[0]);
                                        textView.setTextColor(Color.parseColor("#" + nameColor[1]));
                                        LogUtil.printTest(7272, "--->" + nameColor[0]);
                                        // Added with wrap-content size in both directions, while
                                        // updateUI adds tags with the FlowLayout's default params.
                                        fl_tags.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    }
                                }
                            } catch (Exception e) {
                                LogUtil.printTest(7272, "e--->" + e.toString());
                            }
                        }
                    }
                    // The raw string is stored even if some entries failed to render, so the
                    // entity holds exactly what the editor returned.
                    curUpLoadEntity.setTag(tagData);
                    break;
                case RequestCode_DuanHao:
                    tv_duanhao.setText(returnData);
                    curUpLoadEntity.setShortNumber(returnData);
                    break;
            }
        }
    }

    /**
     * Opens MyCameraUtil's picker with GlobalConstant.fileInPhone_tempimage; the chosen image
     * comes back through onActivityResult.
     */
    @OnClick(R.id.iv_icon)
    public void clickIcon() {
        myCameraUtil.ShowPickDialog(this, GlobalConstant.fileInPhone_tempimage);
    }

    /**
     * Checks curUpLoadEntity in a fixed order and shows a toast only for the first empty field;
     * the short number and profession are not checked. When every check passes, the save starts.
     */
    @OnClick(R.id.btn_confirm)
    public void clickNextStep() {
        if (TextUtils.isEmpty(curUpLoadEntity.getLogoPath())) {
            showTheToast("头像不能为空");
        } else if (TextUtils.isEmpty(curUpLoadEntity.getNickName())) {
            showTheToast("昵称不能为空");
        } else if (TextUtils.isEmpty(curUpLoadEntity.getAge())) {
            showTheToast("年龄不能为空");
        } else if (TextUtils.isEmpty(curUpLoadEntity.getGrade())) {
            showTheToast("年级不能为空");
        } else if (TextUtils.isEmpty(curUpLoadEntity.getField())) {
            showTheToast("身份不能为空");
        } else if (TextUtils.isEmpty(curUpLoadEntity.getTag())) {
            showTheToast("标签不能为空");
        } else if (TextUtils.isEmpty(curUpLoadEntity.getProvince())) {
            showTheToast("省份不能为空");
        } else if (TextUtils.isEmpty(curUpLoadEntity.getCity())) {
            showTheToast("城市不能为空");
        } else {
            showDlg();
            // An http logo needs no upload, so only the profile is sent. A local path goes through
            // newUploadImage, whose success callback then passes the returned entity to
            // newUpdateInfo.
            if (curUpLoadEntity.getLogoPath().startsWith("http")) {
                LogUtil.printTest(676, "clickNextStep-http->");
                personalInfoPresenter.newUpdateInfo(curUpLoadEntity);
            } else {
                LogUtil.printTest(676, "clickNextStep-->" + curUpLoadEntity.getLogoPath());
                personalInfoPresenter.newUploadImage(this, curUpLoadEntity);
            }
        }
    }

    /**
     * Second step of a local-avatar save: sends the entity returned by the upload, not
     * curUpLoadEntity, to newUpdateInfo.
     */
    @Override
    public void newUploadImageSuccess(NewUpdateMineInfoEntity info) {
        personalInfoPresenter.newUpdateInfo(info);
    }

    @Override
    public void uploadImageSuccess(MineInfoEntity.Info info) {

    }

    @Override
    public void updateInfoSuccess(MineInfoEntity.Info info) {

    }

    /**
     * Last presenter step of a save: reloads the current user's profile through getInfo's
     * two-argument form.
     */
    @Override
    public void newUpdateInfoSuccess(NewUpdateMineInfoEntity entity) {
        LogUtil.printTest(676, "-newUpdateInfoSuccess->");
        myFragmentPrensenter.getInfo(CurrentConstant.curUser.getId(), true);
    }

    /**
     * Ends the save: CurrentConstant's user is refreshed from info. Personal mode then sets
     * mineInfoIsChange and closes; verify mode moves on to Step3Activity.
     */
    @Override
    public void updateUI(MineInfoEntity.Info info, boolean isUpdateLocal) {
        LogUtil.printTest(676, "-updateUI  isUpdateLocal->");
        CurrentConstant.updateCurUser(info);
        if (curType == Type_Personal) {
            CurrentConstant.mineInfoIsChange = true;
            finish();
        } else {
            jumpToActivityFromRight(Step3Activity.class);
        }
    }

    /**
     * Each editor launched from a row receives its title in the "title" extra.
     */
    private Intent getJumpIntent(Class toActivity, String title) {
        Intent intent = new Intent(mContext, toActivity);
        intent.putExtra("title", title);
        return intent;
    }

    ///加载-新式view for jump
    public TextView setOptionsViewForJump(final String key, String value, final int requestCode, final Intent intent) {
        // Builds a row that opens another screen for a result and returns its value TextView,
        // which onActivityResult later writes to. The inflater is created on first use and shared
        // with the other row builders.
        if (inflater == null)
            inflater = LayoutInflater.from(mContext);
        // Inflated without a parent, so the root view's layout attributes in the XML are ignored
        // and addView's default params apply, unlike in setDivider.
        View view = inflater.inflate(R.layout.view_personalinfo_listitem_newpersoninfo, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same Intent object is reused on every click, so the 领域 row refreshes
                // "textcontent" with the current text before each launch.
                if ("领域".equals(key)) {
                    intent.putExtra("textcontent", tv_lingyu.getText().toString());
                    jumpToActivityForResultFromRight(intent, requestCode);
                } else {
                    jumpToActivityForResultFromRight(intent, requestCode);
                }
            }
        });
        TextView tv_key = (TextView) view.findViewById(R.id.tv_key);
        TextView tv_value = (TextView) view.findViewById(R.id.tv_value);
        tv_key.setText(key);
        tv_value.setText(value);
        ll_listitem.addView(view);
        return tv_value;
    }

    /**
     * Builds a row that edits its value in place through a dialog chosen by type; an unrecognised
     * type gives a row whose click does nothing.
     */
    public TextView setOptionsViewForDialog(final String key, final String value, final int type) {
        if (inflater == null)
            inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.view_personalinfo_listitem_newpersoninfo, null);
        TextView tv_key = (TextView) view.findViewById(R.id.tv_key);
        final TextView tv_value = (TextView) view.findViewById(R.id.tv_value);
        tv_key.setText(key);
        tv_value.setText(value);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == NIAN_LING) {
                    // Each dialog starts from the current row text, or from the entity for 身份. Its
                    // onSure writes the choice to both the row and curUpLoadEntity.
                    ChooseNianLingDialog dialog = new ChooseNianLingDialog(tv_value.getText().toString(), PersonInfoActivity.this,
                            new ChooseNianLingDialog.onChooseCallBack() {
                                @Override
                                public void onSure(String tag) {
                                    tv_value.setText(tag);
                                    curUpLoadEntity.setAge(tag);
                                }
                            });
                    dialog.show();
                } else if (type == NIAN_JI) {
                    ChooseNianJiDialog dialog = new ChooseNianJiDialog(PersonInfoActivity.this, tv_value.getText().toString(), new ChooseNianJiDialog.onChooseCallBack() {
                        @Override
                        public void onSure(String tag) {
                            tv_value.setText(tag);
                            curUpLoadEntity.setGrade(tag);
                        }
                    });
                    dialog.show();
                } else if (type == SHENFEN) {
                    ChooseShenFenDialog dialog = new ChooseShenFenDialog(curUpLoadEntity, PersonInfoActivity.this, new ChooseShenFenDialog.onChooseCallBack() {
                        @Override
                        public void onSure(String tag) {
                            tv_value.setText(tag);
                            curUpLoadEntity.setField(tag);
                        }
                    });
                    dialog.show();
                } else if (type == JIA_XIANG) {
                    // The area list is fetched first. The row's TextView is passed along so
                    // getAreaSuccess can write the chosen province and city into it.
                    showDlg();
                    personalInfoPresenter.getArea(tv_value);
                }
            }
        });
        ll_listitem.addView(view);
        return tv_value;
    }

    /**
     * Key of the tag row; setOptionsView2 compares its key against this to decide whether to pass
     * the current tags.
     */
    private String GEXINGBIAOQIAN = "标签";

    /**
     * Row variant whose value area is a FlowLayout. The local fl_tags shadows the field and is
     * returned so the caller can store it.
     */
    public FlowLayout setOptionsView2(final String key, String value, final int requestCode, final Intent intent) {
        if (inflater == null)
            inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.view_personalinfo_listitem_newpersoninfo2, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.printTest(7272, "--curUpLoadEntity.getTag()--" + curUpLoadEntity.getTag());
                if (GEXINGBIAOQIAN.equals(key)) {
                    LogUtil.printTest(7272, "--GEXINGBIAOQIAN--");
                    // The pending tags go to the editor as "tag", so it starts from unsaved edits
                    // rather than the stored profile.
                    intent.putExtra("tag", curUpLoadEntity.getTag());
                    jumpToActivityForResultFromRight(intent, requestCode);
                } else {
                    jumpToActivityForResultFromRight(intent, requestCode);
                }
            }
        });
        TextView tv_key = (TextView) view.findViewById(R.id.tv_key);
        FlowLayout fl_tags = (FlowLayout) view.findViewById(R.id.fl_tags);
        tv_key.setText(key);
        ll_listitem.addView(view);
        return fl_tags;
    }

    /**
     * Inflates with ll_listitem as parent but attachToRoot false, so the divider keeps the
     * LinearLayout params from its XML and is added exactly once, by addView.
     */
    public void setDivider() {
        if (inflater == null)
            inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.divider_horizontal_grey_thick, ll_listitem, false);
        ll_listitem.addView(view);
    }

    //获取地区数据
    @Override
    public void getAreaSuccess(JiaXiangEntity entity, final TextView tv) {
        // Callback for the area request started by the 家乡 row. It shows a province and city picker
        // built from entity.getInfo(); a selection writes "province city" to the row and both
        // fields to curUpLoadEntity. Any exception while building or showing the dialog is logged,
        // and no picker appears.
        try {
            ChoiceJiaXiangDialog dialog = new ChoiceJiaXiangDialog(mContext, "选择省份", entity.getInfo(), new ChoiceJiaXiangDialog.OnSelectCallBack() {
                @Override
                public void onselect(String sheng, String city) {
                    tv.setText(sheng + " " + city);
                    curUpLoadEntity.setProvince(sheng);
                    curUpLoadEntity.setCity(city);
                }
            });
            dialog.show();
        } catch (Exception e) {
            LogUtil.printTest(4567, "-getAreaSuccess-->1");
        }
    }
}
