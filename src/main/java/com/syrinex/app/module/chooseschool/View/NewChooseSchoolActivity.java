/*
 * Lets the user pick one school and then confirm it. A school can come from three places: the
 * search screen's result, a list of nearby schools from the presenter, or a saved school id shown
 * on start. The current pick lives only in ll_chooseschool, with a title row at index 0 and a
 * school row at index 1 tagged with its SchoolEntity.Info. On next step, a user who is not logged
 * in confirms a dialog, the school name is saved and login opens. A logged-in user's change goes
 * through the presenter, and changeSchoolSuccess stores the id it gets back.
 */
package com.syrinex.app.module.chooseschool.View;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.framework.utils.LogUtil;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.datautils.SharePreferencesUtil;
import com.syrinex.app.common.utils.Index_Location_Bean;
import com.syrinex.app.module.chooseschool.Presenter.ChooseSchoolPresenter;
import com.syrinex.app.module.chooseschool.entity.SchoolEntity;
import com.syrinex.app.module.chooseschool.widget.ChoiceMoreThanOneDialog;
import com.syrinex.app.module.chooseschool.widget.NewSureAndNotDialog;
import com.syrinex.app.module.login.view.LoginActivity;

import java.util.ArrayList;

public class NewChooseSchoolActivity extends BaseActivity implements IChooseSchoolView {

    /**
     * Set in onCreatAfterSuper; showSelectSchool inflates both rows with it, so it must exist
     * before any school is shown.
     */
    private LayoutInflater inflater;

    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;
    @Bind(R.id.ll_chooseschool)
    LinearLayout ll_chooseschool;
    @Bind(R.id.iv_bgimage)
    ImageView iv_bgimage;
    private ChooseSchoolPresenter chooseSchoolPresenter;
    /**
     * Tags the search screen launch so onActivityResult can tell that result apart from others.
     */
    private static final int request_To_SearchSchool_Code = 1000;

    @Override
    protected int getContentView() {
        return R.layout.activity_newchooseschool;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        tv_topTitle.setText("选择学校");
        initPresenter();
        // This must run before the saved-school branch below, because showSelectSchool uses the
        // inflater.
        inflater = LayoutInflater.from(this);

        // The school row is shown at start only when a non-empty id was saved earlier; otherwise
        // the list stays empty until the user picks one.
        if (!TextUtils.isEmpty(SharePreferencesUtil.getSchoolId(NewChooseSchoolActivity.this))) {
            showSelectSchool(new SchoolEntity.Info(SharePreferencesUtil.getSchoolId(NewChooseSchoolActivity.this), "0"));
        }
    }

    private void initPresenter() {
        chooseSchoolPresenter = new ChooseSchoolPresenter(this);
    }

    /*
    * 搜索学校
    * */
    @OnClick(R.id.ll_searchSchool)
    public void clickSearchSchool() {
        jumpToActivityForResult(SearchSchoolActivity.class, request_To_SearchSchool_Code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled searches and other request codes fall through, so the current pick stays on
        // screen.
        if (resultCode == RESULT_OK && requestCode == request_To_SearchSchool_Code) { // 搜索学校
            if (null != data) {
                // Reads the Info that SearchSchoolActivity puts under the "selectSchoolEntity"
                // key.
                showSelectSchool(data.getSerializableExtra("selectSchoolEntity") == null ? null : (SchoolEntity.Info) data.getSerializableExtra("selectSchoolEntity"));
            }
        }
    }

    /*
   * 附近定位学校
   * */
    @OnClick(R.id.tv_dingweixuexiao)
    public void clickDingWei() {
        // An empty keyword with the stored coordinates asks for nearby schools; the results come
        // back through upDateUI.
        chooseSchoolPresenter.chooseSchool("", "" + Index_Location_Bean.lat, "" + Index_Location_Bean.lng);
    }

    @Override
    public void upDateUI(ArrayList<SchoolEntity.Info> list) {
        if (list.size() == 0) {
            showToast(this, "附近没发现相关的学校");
        } else {
            ChoiceMoreThanOneDialog dialog = new ChoiceMoreThanOneDialog(NewChooseSchoolActivity.this, "你附近的学校", list, new ChoiceMoreThanOneDialog.OnSelectCallBack() {
                @Override
                public void onselect(SchoolEntity.Info entity) {
                    showSelectSchool(entity);
                }
            });
            dialog.show();
        }
    }

    /**
     * Each call replaces the previous pick. It hides the background image, clears the container,
     * then adds the title row and the school row, so the container always ends with exactly two
     * children.
     */
    public void showSelectSchool(SchoolEntity.Info entity) {
        iv_bgimage.setVisibility(View.GONE);
        ll_chooseschool.removeAllViews();
        View titleView = inflater.inflate(R.layout.common_single_tv_left12dp, null);
        ll_chooseschool.addView(titleView);

        View view = inflater.inflate(R.layout.item_lv_chooseschool, null);
        TextView tv_schoolname = (TextView) view.findViewById(R.id.tv_schoolname);
        tv_schoolname.setText(entity.getSchoolName() == null ? "" : entity.getSchoolName());
        // clickNextStep reads the pick back from this tag on the child at index 1.
        view.setTag(entity);
        ll_chooseschool.addView(view);
    }


    @OnClick(R.id.tv_nextstep)
    public void clickNextStep() {
        // Fewer than two children means no school row was ever added, since each pick adds two
        // rows at once.
        if (ll_chooseschool.getChildCount() <= 1) {
            showTheToast("请先选择学校");
            return;
        }
        LogUtil.printTest(1019, "-->" + ll_chooseschool.getChildAt(1).getTag());
        final SchoolEntity.Info entity = ll_chooseschool.getChildAt(1).getTag() == null ? null : (SchoolEntity.Info) ll_chooseschool.getChildAt(1).getTag();
        LogUtil.printTest(1019, "-->" + entity + ",ll_chooseschool=" + ll_chooseschool.getChildCount());

        // A missing tag or an empty school name is rejected before any save or network call.
        if (entity == null || TextUtils.isEmpty(entity.getSchoolName())) {
            showTheToast("学校信息有误，请重新选择");
            return;
        }
        // Without a logged-in user, nothing goes to the presenter. After the dialog is confirmed,
        // the school name is saved, the login screen opens and this screen closes; the return
        // skips the presenter call below.
        if(CurrentConstant.curUser == null){
            NewSureAndNotDialog dialog = new NewSureAndNotDialog(NewChooseSchoolActivity.this, "温馨提示", "一旦注册成功后，将无法更改\n校园，请谨慎操作！", null, new NewSureAndNotDialog.onChooseCallBack() {
                @Override
                public void onSure(Object tag) {
                    SharePreferencesUtil.updateSchoolId(mContext, entity.getSchoolName());
                    // The user is checked again when the dialog is confirmed, not only when it
                    // opened.
                    if(CurrentConstant.curUser == null){
                        jumpToActivityFromRight(LoginActivity.class);
                    }
                    finish();
                }
            });
            dialog.show();
            return;
        }

        // Logged-in path: shows a dialog, then passes the user id and the chosen school name to
        // the presenter.
        showDlg();
        chooseSchoolPresenter.changeSchool(CurrentConstant.curUser.getId(),entity.getSchoolName());

    }

    @Override
    public void changeSchoolSuccess(String schoolId) {
        SharePreferencesUtil.updateSchoolId(mContext, schoolId);
        finish();
    }
}
