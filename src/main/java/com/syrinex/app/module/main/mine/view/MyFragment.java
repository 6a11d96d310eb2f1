/*
 * Builds the user's profile screen: a header with avatar, nickname, sex icon and counts of posts
 * and purchases, and a menu of rows that each open another screen. On view creation it makes the
 * presenter, builds the menu rows into ll_listitem in the order of the setOptionsView calls, then
 * either asks the presenter for the profile or shows the cached copy in CurrentConstant.mineInfo.
 * The presenter answers through updateUI, which fills the header and clears the shared
 * CurrentConstant.mineInfoIsChange flag, so onResume only reloads after something sets that flag
 * again. Taps on header items open screens or a logout confirmation.
 */
package com.syrinex.app.module.main.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.ImageUtil;
import com.app.framework.utils.LogUtil;
import com.app.framework.views.dialog.instance.SureAndNotDialog;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.activity.BaseFragment;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.datautils.SharePreferencesUtil;
import com.syrinex.app.common.utils.AccessUtil;
import com.syrinex.app.common.utils.CommonUtils;
import com.syrinex.app.common.utils.GetCommonDefaultUtil;
import com.syrinex.app.lifemanager.MyApplication;
import com.syrinex.app.module.chooseschool.View.NewChooseSchoolActivity;
import com.syrinex.app.module.main.main.view.MainActivity;
import com.syrinex.app.module.main.mine.entity.MineInfoEntity;
import com.syrinex.app.module.main.mine.presenter.MyFragmentPrensenter;
import com.syrinex.app.module.verify.view.PersonInfoActivity;
import com.syrinex.app.multimodule.entity.InfoDetailIntentEntity;
import com.syrinex.app.multimodule.view.InfoDetailActivity;
import com.syrinex.app.multimodule.view.NewNoticeActivity;
import com.syrinex.app.multimodule.view.WebViewActivity;

/**
 * 描述：我的主界面
 */
public class MyFragment extends BaseFragment implements View.OnClickListener, IMyFragmentView {

    private MyFragmentPrensenter myFragmentPrensenter;
    public TextView tv_myattention;
    private LayoutInflater inflater;

    public TextView tv_newnoticeaccount;

    @Bind(R.id.ll_listitem)
    LinearLayout ll_listitem;

    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;

    @Bind(R.id.iv_sex)
    ImageView iv_sex;

    @Bind(R.id.tv_mypublish)
    TextView tv_mypublish;
    @Bind(R.id.tv_mypurchase)
    TextView tv_mypurchase;


    @Bind(R.id.tv_logout)
    TextView tv_logout;



    @Bind(R.id.ll_headall)
    LinearLayout ll_headall;
    @Bind(R.id.fl_all)
    FrameLayout fl_all;
    /**
     * Natural height of fl_all, measured once by updateUI; 0 means it has not been measured yet.
     */
    private int fl_all_height=0;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void onCreatViewAfterSuper(View view, Bundle savedInstanceState) {
        // The presenter must exist before initDatas, which may call getInfo on it.
        initPresenter();
        initViews(view);
        initDatas();
    }

    private void initPresenter() {
        myFragmentPrensenter = new MyFragmentPrensenter(this);
    }

    private void initViews(View myView) {
        tv_myattention=(TextView)myView.findViewById(R.id.tv_myattention);
        tv_newnoticeaccount=(TextView)myView.findViewById(R.id.tv_newnoticeaccount);
        // Each call appends one row to ll_listitem, so the order of these calls is the order shown
        // on screen; the divider splits the last two rows from the rest.
        setOptionsView(R.mipmap.systemmessage, "系统消息",getDefaultIntent(SystemMessageActivity.class));
        setOptionsView(R.mipmap.aboutus, "关于我们",getAboutUs(WebViewActivity.class));
        setOptionsView(R.mipmap.wodehaoyou1, "我的好友",getAboutUs(MyAttentionActivity.class));
        setOptionsView(R.mipmap.answer, "万能答复", CommonUtils.getWanNengXiaoErIntent(getActivity()));
        setOptionsView(R.mipmap.setting, "设置", getDefaultIntent(SettingActivity.class));
        setOptionsView(R.mipmap.mycollect, "我的收藏", getDefaultIntent(MyCollectionActivity.class));
        setDivider();
        setOptionsView(R.mipmap.fenxiang, "分享应用", getDefaultIntent(ShareActivity.class),true);
        // The target of the cross-school row is chosen once, when the views are built: a verified
        // value of "1" opens school selection and anything else opens identity verification, so a
        // change in status while this fragment lives does not change the row.
        Intent intent;
        if ("1".equals(CurrentConstant.curUser.getVerified())){
            intent=getDefaultIntent(NewChooseSchoolActivity.class);
        }else {
            intent=getDefaultIntent(IdentifyVerifyActivity.class);
        }
        setOptionsView(R.mipmap.viprenzheng, "跨校发布认证", intent);


    }

    private void initDatas() {
        // Loads from the network, showing the progress dialog first, when a user is logged in and
        // the cached profile is missing or marked stale; otherwise a cached profile is drawn at
        // once, and with neither the header stays empty.
        if (null != CurrentConstant.curUser && (CurrentConstant.mineInfo == null || CurrentConstant.mineInfoIsChange)) {
            showDlg();
            myFragmentPrensenter.getInfo(CurrentConstant.curUser.getId());
        } else if (null != CurrentConstant.mineInfo) {
            updateUI(CurrentConstant.mineInfo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when a cached profile exists and is flagged stale, leaving the first load
        // to initDatas. The cast below requires the fragment to be hosted by MainActivity, since
        // any other host throws ClassCastException.
        if (null != CurrentConstant.curUser && null != CurrentConstant.mineInfo && CurrentConstant.mineInfoIsChange) {
            myFragmentPrensenter.getInfo(CurrentConstant.curUser.getId());
        }
        ((MainActivity) getActivity()).getIndexNewReply();

        LogUtil.printTest(12343,"-1-->"+SharePreferencesUtil.isFirstIndex(getActivity()));
    }

    @OnClick(R.id.iv_icon)
    void jumpToPersonalInfo() {
        Intent intent = new Intent(getActivity(), PersonInfoActivity.class);
        intent.putExtra("from", PersonInfoActivity.Type_Personal);
        ((BaseActivity) getActivity()).jumpToActivityFromRight(intent);
    }

    //跳转我的二维码
    @OnClick(R.id.iv_qrcode)
    void jumpToMyQRCode() {
        ((BaseActivity) getActivity()).jumpToActivityFromRight(MyQRCodeActivity.class);
    }

    //跳转我的关注
    @OnClick(R.id.ll_my_attention)
    void jumpToMyAttention() {
        ((BaseActivity) getActivity()).jumpToActivityFromRight(NewNoticeActivity.class);
    }

    //跳转我的发布
    @OnClick(R.id.ll_mypublish)
    void jumpToMyPublish() {
        Intent intent = new Intent(getActivity(), InfoDetailActivity.class);
        InfoDetailIntentEntity intentData = new InfoDetailIntentEntity();
        // The detail screen receives the current user's own avatar, nickname, school, sex and id
        // in an InfoDetailIntentEntity under the "data" key.
        intentData.setLogoPath(CurrentConstant.curUser.getLogoPath());
        intentData.setNickName(CurrentConstant.curUser.getNickName());
        intentData.setSchooldId(CurrentConstant.curUser.getSchoolId());
        intentData.setSex(CurrentConstant.curUser.getSex());
        intentData.setUid(CurrentConstant.curUser.getId());
        intent.putExtra("data", intentData);
        ((BaseActivity) getActivity()).jumpToActivityFromRight(intent);
    }


    //跳转我的购买
    @OnClick(R.id.ll_my_purchase)
    void jumpToMyPurchase() {
        jumpToActivity(MyPurchaseActivity.class);
    }


    @OnClick(R.id.tv_logout)
    void tv_logout() {
        // Logout runs only after the user confirms; cancelling closes the dialog and does nothing
        // else.
        SureAndNotDialog dialog = new SureAndNotDialog(getActivity(), "提示", "确定退出当前账号吗", "确定", "取消", "", new SureAndNotDialog.onChooseCallBack() {
            @Override
            public void onSure(Object params) {
                MyApplication.getApplication().logout("");
            }

            @Override
            public void onNotSure(Object params) {

            }
        });
        dialog.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Returns null when the fragment has no live activity; the menu rows built by setOptionsView
     * ignore taps when their intent is null.
     */
    public Intent getDefaultIntent(Class<?> className) {
        if (getActivity() == null || getActivity().isFinishing())
            return null;
        return new Intent(getActivity(), className);
    }

    /**
     * Adds the same three extras, type "0" plus the about-us title and params, to whatever class
     * it is given, including the friends row built in initViews.
     */
    public Intent getAboutUs(Class<?> className) {
        Intent intent=null;
        if (getActivity() == null || getActivity().isFinishing())
            return null;
        intent=new Intent(getActivity(), className);
        intent.putExtra("type", "0");
        intent.putExtra("title", "关于我们");
        intent.putExtra("params", "关于我们");
        return intent;
    }

    public View setOptionsView(int imageRes, String strInfo, final Intent intent) {
        return setOptionsView(imageRes,strInfo,intent,false);
    }

    /**
     * ishot shows the marker icon on the row; INVISIBLE rather than GONE keeps the icon's space,
     * so all rows line up. The inflater is created on first use and reused for every later row and
     * divider.
     */
    public View setOptionsView(int imageRes, String strInfo, final Intent intent,boolean ishot) {
        if (null == inflater) {
            inflater = LayoutInflater.from(getActivity());
        }
        View view = inflater.inflate(R.layout.view_my_listitem, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at tap time because the activity can be gone by the time a row
                // built earlier is tapped.
                if (getActivity() == null || getActivity().isFinishing() || null == intent) {
                    return;
                }
                jumpToActivityFromRight(intent);
            }
        });
        ImageView icon = (ImageView) view.findViewById(R.id.iv_infoicon);
        TextView tv_value = (TextView) view.findViewById(R.id.tv_value);
        ImageView iv_ishot=(ImageView)view.findViewById(R.id.iv_ishot);

        if (ishot){
            iv_ishot.setVisibility(View.VISIBLE);
        }else {
            iv_ishot.setVisibility(View.INVISIBLE);
        }

        tv_value.setText(strInfo == null ? "" : strInfo);
        // The image loader takes the drawable's resource id as a decimal string, e.g. an id of
        // 2130903040 is passed as "2130903040".
        ImageUtil.displayImage(ImageSourceType.FROM_DRAWABLE, "" + imageRes, icon, GetCommonDefaultUtil.getImageDefaulOptions());
        ll_listitem.addView(view);
        return view;
    }

    public void setDivider() {
        if (null == inflater) {
            inflater = LayoutInflater.from(getActivity());
        }
        // Inflating against ll_listitem without attaching keeps the divider's layout params, which
        // a null parent would drop; the view is then appended as the next child.
        View view = inflater.inflate(R.layout.divider_horizontal_grey_thick, ll_listitem, false);
        ll_listitem.addView(view);
    }

    @Override
    public void updateUI(MineInfoEntity.Info info) {
        iv_icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtil.displayImage(ImageSourceType.FROM_NET, info.getLogoPath(), iv_icon, GetCommonDefaultUtil.getHeadDefaultIconOptions());
        // fl_all is measured with unspecified width and height to get its natural height once;
        // that height is passed to the background builder, and later calls reuse the cached value.
        if (fl_all_height==0) {
            fl_all.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            fl_all_height = fl_all.getMeasuredHeight();
        }
        // The view's tag holds the logo path last used for the background, so the background is
        // rebuilt only when the path changes: a first call with a null tag builds it, and a repeat
        // call with the same path skips it.
        if (null==fl_all.getTag() || !fl_all.getTag().toString().trim().equals(info.getLogoPath())){
            fl_all.setTag(info.getLogoPath());
            CommonUtils.initBackGround(getActivity(), fl_all,info.getLogoPath(), 3,fl_all_height);
        }


        tv_nickname.setText(info.getNickName() == null ? "" : info.getNickName());
        // Only "1" picks the boy icon; any other value, null included, shows the girl icon.
        if ("1".equals(info.getSex())) {
            iv_sex.setImageResource(R.mipmap.boy2con2);
        } else {
            iv_sex.setImageResource(R.mipmap.girl_red_sex);
        }
        tv_mypublish.setText(info.getPostsCount() == null ? "" : info.getPostsCount());
        tv_mypurchase.setText(info.getBuyCount() == null ? "" : info.getBuyCount());
        // Clearing the flag stops onResume from reloading until other code marks the profile
        // changed again.
        CurrentConstant.mineInfoIsChange = false;
        initJumpNextData();
    }

    @Override
    public void updateUI(MineInfoEntity.Info info, boolean isUpdateLocal) {

    }

    private void initJumpNextData(){
        // Passes the host activity's launch intent to AccessUtil; this needs the fragment to be
        // attached to a BaseActivity, since the cast and getIntent run on the host.
        AccessUtil.verifyAtMainFragment((BaseActivity) getActivity(), getActivity().getIntent());
    }


}
