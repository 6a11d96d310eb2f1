/*
 * Runs the app's entry screen. On first launch it shows three swipeable guide images over a GIF;
 * on later launches it shows a launch image loaded from the network with a three-second skip
 * countdown. It then routes the user to school choice, to automatic login or to the login screen.
 * onCreatAfterSuper starts the banner fetch and the location call, then posts a delayed message to
 * LauchHandler, which builds the chosen layout. Every exit path (timer, skip button, GIF tap, last
 * guide page) goes through jumpNextActivity, which is gated by leadNextFlag.
 */
package com.syrinex.app.module.launch.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.ImageUtil;
import com.app.framework.views.ViewPagerIndicator.CirclePageIndicator;
import com.app.framework.views.autoScrollViewPager.AutoScrollViewPager;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.datautils.SharePreferencesUtil;
import com.syrinex.app.common.utils.Index_Location_Bean;
import com.syrinex.app.common.utils.SystemBarUtils;
import com.syrinex.app.common.views.GifMovieView;
import com.syrinex.app.lifemanager.MyApplication;
import com.syrinex.app.module.chooseschool.View.NewChooseSchoolActivity;
import com.syrinex.app.module.launch.Presenter.LauchingPresenter;
import com.syrinex.app.module.launch.adapter.LeadPage_Adapter;
import com.syrinex.app.module.login.view.LoginActivity;
import com.syrinex.app.multimodule.presenter.LoginCommonPresenter;
import com.syrinex.app.multimodule.view.ILoginCommonView;

import java.util.ArrayList;
import java.util.List;

public class LauchingActivity extends BaseActivity implements ILauchingView,ILoginCommonView {

    /**
     * Message codes for LauchHandler: show the guide, show the launch image, or leave for the next
     * screen.
     */
    public static final int  LEAD_WAY=0; //引导页启动方式
    public static final int LAUCH_WAY=1;    //启动页启动方式
    public static final int LAUCH_AD_WAY=2; //跳转下一页
    @Bind(R.id.iv_launchpage)
    ImageView iv_launchpage;
    @Bind(R.id.rl_leadpage)
    RelativeLayout rl_leadpage;
    @Bind(R.id.gif_view)
    GifMovieView gif_view;
    @Bind(R.id.as_leadpage)
    AutoScrollViewPager as_leadpage;
    @Bind(R.id.vp_index_indicator)
    CirclePageIndicator vp_index_indicator;
    @Bind(R.id.bt_jump)
    Button bt_jump;
    /**
     * The handler is created along with the activity on the main thread, so the view changes in
     * handleMessage run on that thread.
     */
    public LauchHandler lauchHandler = new LauchHandler();
    private jumPTimeCount timeCount;
    private LauchingPresenter lauchingPresenter;

    private LoginCommonPresenter loginCommonPresenter;
    @Override
    protected int getContentView() { return R.layout.activity_lauching;}

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        initPresenter();
        initLaunchWay();
        // 设置状态栏
        SystemBarUtils.applyKitKatTranslucencySetColor(LauchingActivity.this,R.color.white);
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        lauchingPresenter = new LauchingPresenter(this);
        lauchingPresenter.getIndexBannerList();
        loginCommonPresenter = new LoginCommonPresenter(this);
        Index_Location_Bean.getLocation(MyApplication.getApplication());
    }

    /**
     * 通过handler选择启动方式
     */
    private void initLaunchWay() {
        // The countdown lasts three seconds and ticks each second. It only starts in
        // initLauchViews, so the guide path never runs it.
        timeCount = new jumPTimeCount(3000, 1000);
        // The first-launch flag is read before it is cleared below, so only the very first run
        // sees the guide. Both paths wait one second before the layout is chosen.
        if (SharePreferencesUtil.isFirstLauch(this)) {
            lauchHandler.sendEmptyMessageDelayed(LEAD_WAY, 1000);
        } else {
            lauchHandler.sendEmptyMessageDelayed(LAUCH_WAY, 1000);
        }
        SharePreferencesUtil.updateFirstLauch(this, false);//修改为不是新用户
    }

    /**
     * 初始化引导页面
     */
    private void initLeadViews() {
        bt_jump.setVisibility(View.GONE);
        iv_launchpage.setVisibility(View.GONE);
        rl_leadpage.setVisibility(View.VISIBLE);
        gif_view.setVisibility(View.VISIBLE);
        // This blocks jumpNextActivity until the runnable below sets the flag again, while the
        // launch-image path keeps the default value of true.
        leadNextFlag = false;
        LeadPage_Adapter leadPage_adapter = new LeadPage_Adapter(getLeadViews());
        as_leadpage.setAdapter(leadPage_adapter);
        vp_index_indicator.setViewPager(as_leadpage);
        // The delay is the GIF length minus 12000 ms, so a 20000 ms movie allows leaving after
        // 8000 ms.
        gif_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                leadNextFlag = true;
            }
        },gif_view.getMovie().duration()-12000); // 动画结束前12秒起允许跳转
    }

    /**
     * 初始化启动页面
     */
    private void initLauchViews() {
        bt_jump.setVisibility(View.VISIBLE);
        iv_launchpage.setVisibility(View.VISIBLE);
        as_leadpage.setVisibility(View.GONE);
        rl_leadpage.setVisibility(View.GONE);
        gif_view.setVisibility(View.GONE);
        vp_index_indicator.setVisibility(View.GONE);
        // A stored address that starts with http is used as it is. Any other value is appended to
        // the server base, so a relative path such as img/a.png becomes the base followed by
        // img/a.png.
        ImageUtil.displayImage(ImageSourceType.FROM_NET,
                SharePreferencesUtil.getLauchAdvert(this).startsWith("http")? SharePreferencesUtil.getLauchAdvert(this):"http://app.example:8521/"+ SharePreferencesUtil.getLauchAdvert(this),
                iv_launchpage,ImageUtil.getDisplayOptions(0,R.mipmap.lauchdefault2,R.mipmap.lauchdefault2,R.mipmap.lauchdefault2,true));
        timeCount.start();
    }

    @OnClick(R.id.bt_jump)
    public void jump(){
        // Cancelling the timer after leaving stops its onFinish from sending a second
        // LAUCH_AD_WAY.
        lauchHandler.sendEmptyMessage(LAUCH_AD_WAY);
        timeCount.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and drops queued messages, so no pending tick or delayed layout
        // change touches this activity's views after it is destroyed.
        timeCount.cancel();
        lauchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick(R.id.gif_view)
    public void jumpToActivity() {
        jumpNextActivity();
    }

    class jumPTimeCount extends CountDownTimer {
        public jumPTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            lauchHandler.sendEmptyMessage(LAUCH_AD_WAY);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Shows whole seconds left, rounded down, so 2400 ms remaining shows as 2s.
            bt_jump.setText("跳过 " + millisUntilFinished / 1000 + "s");
        }
    }

    class LauchHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes other than the three constants are ignored.
            switch (msg.what) {
                case LEAD_WAY:
                    initLeadViews();
                    break;
                case LAUCH_WAY:
                    initLauchViews();
                    break;
                case LAUCH_AD_WAY:
                    jumpNextActivity();
                    break;
            }
        }
    }

    /**
     * Builds one full-screen, stretched ImageView for each guide drawable, for use in the pager.
     */
    private List<View> getLeadViews() {
        List<View> leadPageViews = new ArrayList<>();
        int[] LeadViews = {R.mipmap.leadpage1, R.mipmap.leadpage2, R.mipmap.leadpage3};
        for (int i = 0; i < LeadViews.length; i++) {
            ImageView imageView = new ImageView(this);
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            params.width = ViewPager.LayoutParams.MATCH_PARENT;
            params.height = ViewPager.LayoutParams.MATCH_PARENT;
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(LeadViews[i]);
            // Only the last image gets a click listener, which makes tapping it the guide's exit,
            // and that exit still obeys leadNextFlag.
            if (i == LeadViews.length-1) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpNextActivity();
                    }
                });
            }
            leadPageViews.add(imageView);
        }
        return leadPageViews;
    }

    /**
     * 是否可以跳转下一个activity，防止引导页还没播完就跳转
     */
    boolean leadNextFlag = true;
    /**
     * While leadNextFlag is false, calls are ignored, so early taps during the guide do nothing
     * and are not queued.
     */
    public void jumpNextActivity() {
        if (leadNextFlag == true) {
           processJumpNextActivity();
        }
    }

    /**
     * Routes by stored data. Without a school id the user goes to school choice. With a school and
     * a saved account and password, the app logs in again through the login presenter. With a
     * school but no saved credentials, the user goes to the login screen.
     */
    private void processJumpNextActivity() {
        if(TextUtils.isEmpty(SharePreferencesUtil.getSchoolId(this))){ //用户没有学校信息
            jumpToActivityFromRight(NewChooseSchoolActivity.class);
            finish();
        }else {
            if (!TextUtils.isEmpty(SharePreferencesUtil.getAccount(this)) && !TextUtils.isEmpty(SharePreferencesUtil.getPassword(this))){ //如果没有退出登录直接进行登录
                // Unlike the other branches, this one does not call finish here.
                loginCommonPresenter.login(this, SharePreferencesUtil.getAccount(this),SharePreferencesUtil.getPassword(this));
            }else {  //否则跳转到登录界面重新登录
                jumpToActivityFromRight(LoginActivity.class);
                finish();
            }
        }
    }
}
