/*
 * Hosts the four main tabs in one container and keeps one fragment per tab, created on first
 * selection and after that only hidden or shown. selectTab is the single switch point: it guards
 * the two tabs that need a logged-in user, swaps the fragments, recolors the tab labels, resets
 * the bars, and may cover the screen with a first-visit guide. IndexFragment calls back into this
 * activity to hide or show the title and bottom bars while its list scrolls. The new-reply count
 * fetched through NewNoticePresenter is written straight into views held by IndexFragment and
 * MyFragment.
 */
package com.syrinex.app.module.main.main.view;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.ImageUtil;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.datautils.SharePreferencesUtil;
import com.syrinex.app.common.utils.AccessUtil;
import com.syrinex.app.common.utils.GetCommonDefaultUtil;
import com.syrinex.app.module.main.fenlei.view.FenLeiFragment;
import com.syrinex.app.module.main.index.view.IndexFragment;
import com.syrinex.app.module.main.message.view.MessageFragment;
import com.syrinex.app.module.main.mine.view.MyFragment;
import com.syrinex.app.multimodule.entity.NewNoticeEntity;
import com.syrinex.app.multimodule.presenter.NewNoticePresenter;
import com.syrinex.app.multimodule.view.GuideView1;
import com.syrinex.app.multimodule.view.GuideView2;
import com.syrinex.app.multimodule.view.INewNoticeView;

import java.util.ArrayList;

/**
 * 主界面：首页、分类、消息、我的 四个窗口，底部标签栏切换。
 * 首页的标题栏（学校名、弹幕开关）和底部栏随首页列表的滑动显示或隐藏。
 */
public class MainActivity extends BaseActivity implements INewNoticeView {

    /**
     * 首页弹幕开关，IndexFragment 读取
     */
    public boolean isOpenDanmu = true;

    private RelativeLayout rl_title;
    private TextView tv_topTitle;
    private ImageView iv_topRight_danmu;
    private LinearLayout ll_bottom;
    /**
     * Tab labels in tab order, so a label's array position is the tab index that selectTab takes.
     */
    private TextView[] tabViews;

    private IndexFragment indexFragment;
    private FenLeiFragment fenLeiFragment;
    private MessageFragment messageFragment;
    private MyFragment myFragment;
    /**
     * Stays -1 until the first tab is shown; selectTab uses this to tell the first call from
     * onCreate apart from later taps.
     */
    private int curTab = -1;

    /**
     * 标题栏（和底部栏）当前是否显示
     */
    private boolean titleVisible = true;

    /**
     * Reports back through updateUI, getDataFailed and getDataFinished on this activity.
     */
    private NewNoticePresenter newNoticePresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        newNoticePresenter = new NewNoticePresenter(this);
        initViews();
        // byfragment 0..4 (AccessUtil); only 0..3 are tabs, anything else opens the home tab.
        int byfragment = AccessUtil.verifyAtMainActivity(getIntent());
        // For example, byfragment 4 selects tab 0, and byfragment 2 selects the message tab, which
        // can still fall back to home when no user is logged in.
        selectTab(byfragment > 3 ? 0 : byfragment);
    }

    private void initViews() {
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        tv_topTitle = (TextView) findViewById(R.id.tv_topTitle);
        // The title shows the school name, since the stored schoolId is the school name.
        tv_topTitle.setText(SharePreferencesUtil.getSchoolId(this));
        iv_topRight_danmu = (ImageView) findViewById(R.id.iv_topRight_danmu);
        iv_topRight_danmu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSettingDanmu();
            }
        });
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tabViews = new TextView[]{(TextView) findViewById(R.id.tv_tab_index), (TextView) findViewById(R.id.tv_tab_fenlei),
                (TextView) findViewById(R.id.tv_tab_message), (TextView) findViewById(R.id.tv_tab_my)};
        for (int i = 0; i < tabViews.length; i++) {
            // Copied into a final local so each anonymous listener keeps its own index.
            final int index = i;
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
    }

    /**
     * 切换窗口。消息和我的要用到当前用户：未登录时去登录，登录后回到这个窗口。
     */
    private void selectTab(int index) {
        // A tap on the current tab does nothing, so a fragment is never added twice.
        if (index == curTab) {
            return;
        }
        if ((index == 2 || index == 3) && CurrentConstant.curUser == null) {
            AccessUtil.verify(this, null, index, MainActivity.class);
            // Once a tab is showing, a tap on a guarded tab leaves the screen as it is. Only the
            // very first selection falls through to the home tab, so the activity never starts
            // with an empty container.
            if (curTab != -1) {
                return;
            }
            index = 0;
        }
        // Every existing fragment is hidden first, so after the commit exactly one of them is
        // visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction, indexFragment);
        hideFragment(transaction, fenLeiFragment);
        hideFragment(transaction, messageFragment);
        hideFragment(transaction, myFragment);
        switch (index) {
            case 0:
                if (indexFragment == null) {
                    indexFragment = new IndexFragment();
                    // Also stored in the static CurrentConstant.indexFragment, a reference that
                    // lives outside this activity.
                    CurrentConstant.indexFragment = indexFragment;
                    transaction.add(R.id.fl_content, indexFragment);
                } else {
                    transaction.show(indexFragment);
                }
                break;
            case 1:
                if (fenLeiFragment == null) {
                    fenLeiFragment = new FenLeiFragment();
                    transaction.add(R.id.fl_content, fenLeiFragment);
                } else {
                    transaction.show(fenLeiFragment);
                }
                break;
            case 2:
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.fl_content, messageFragment);
                } else {
                    transaction.show(messageFragment);
                }
                break;
            // Index 3 lands here and shows the mine tab; onCreate already maps values above 3 to
            // 0.
            default:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.fl_content, myFragment);
                } else {
                    transaction.show(myFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the state has been saved,
        // for example from a result callback. The cost is that the change can be lost if the
        // activity is restored.
        transaction.commitAllowingStateLoss();
        // Recorded only after the commit, and after the login check may have changed index to 0.
        curTab = index;
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(getCustomColor(i == index ? R.color.maincolor : R.color.common_color_2));
        }
        // The title bar belongs to the home tab; the bottom bar always shows again on a switch.
        titleVisible = true;
        rl_title.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        ll_bottom.setVisibility(View.VISIBLE);
        // 第一次进入首页、我的页面时盖上引导层，点一下去掉
        if (index == 0 && SharePreferencesUtil.isFirstIndex(this)) {
            // The first-visit flag is cleared in showGuide's click handler, not here, so the guide
            // keeps appearing until it has been tapped once.
            showGuide(new GuideView1(this), true);
        } else if (index == 3 && SharePreferencesUtil.isFirstMine(this)) {
            showGuide(new GuideView2(this), false);
        }
    }

    private void showGuide(final View guide, final boolean isIndex) {
        // The guide goes into the window's content root, above the tabs and bars, not into a
        // fragment.
        final ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        content.addView(guide);
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.removeView(guide);
                if (isIndex) {
                    SharePreferencesUtil.updateIsFirstIndex(MainActivity.this, false);
                } else {
                    SharePreferencesUtil.updateIsFirstMine(MainActivity.this, false);
                }
            }
        });
    }

    private void hideFragment(FragmentTransaction transaction, Fragment fragment) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    /**
     * 开关弹幕
     */
    private void clickSettingDanmu() {
        isOpenDanmu = !isOpenDanmu;
        // The icon is switched together with the flag, so it always shows the current state.
        iv_topRight_danmu.setImageResource(isOpenDanmu ? R.mipmap.barrage_open : R.mipmap.barrage_close);
        if (indexFragment != null) {
            if (isOpenDanmu) {
                indexFragment.updateDaMu();
            } else {
                // Turning off hides the danmu view, found by id anywhere in the activity; turning
                // on leaves the redraw to IndexFragment.updateDaMu.
                View id_all_danmu = findViewById(R.id.id_all_danmu);
                if (id_all_danmu != null) {
                    id_all_danmu.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 首页列表滑动时显示（isShow，手指向下）或隐藏（手指向上）标题栏和底部栏。
     * 只在首页头部背景 headBg 已滑出屏幕时隐藏，列表在顶部时两栏一直显示。
     *
     * @param moveY 相对于按下点的移动距离
     * @param dy    相对于上次的移动距离
     */
    public void setTitileAndBottomVisible(boolean isShow, int moveY, int dy, View headBg) {
        // Scrolling changes the bars only on the home tab; on other tabs this does nothing.
        if (curTab != 0) {
            return;
        }
        // A hide request becomes a show while any part of headBg is still on screen. For example,
        // a short upward swipe near the top keeps both bars visible.
        if (!isShow && headBg != null && headBg.isShown() && headBg.getGlobalVisibleRect(new Rect())) {
            isShow = true;
        }
        // The state is stored first and then applied by getTitleVisibleState, so scrolling and
        // later refreshes set the bars the same way.
        titleVisible = isShow;
        getTitleVisibleState();
    }

    /**
     * 底部栏显隐（首页评论输入栏打开时隐藏）
     */
    public void setBottomVisible(int visibility) {
        // Changes only the bottom bar, not titleVisible, so the next getTitleVisibleState on the
        // home tab restores it from the stored state.
        ll_bottom.setVisibility(visibility);
    }

    /**
     * 按记录的状态重新设置标题栏和底部栏，返回标题栏是否显示
     */
    public boolean getTitleVisibleState() {
        // Off the home tab nothing changes, and only the stored flag is returned.
        if (curTab == 0) {
            rl_title.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
            ll_bottom.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        }
        return titleVisible;
    }

    /**
     * 获取最新回复数，在首页和我的页面显示“N条新消息”
     */
    public void getIndexNewReply() {
        // With no logged-in user no request is made, so the new-reply views keep their last state.
        if (CurrentConstant.curUser == null) {
            return;
        }
        newNoticePresenter.getIndexNewReply(CurrentConstant.curUser.getId(), 1);
    }

    @Override
    public void updateUI(ArrayList<NewNoticeEntity.Info> list) {
        // The reply can arrive after the activity has begun finishing; the fragments' views are
        // then left alone.
        if (isFinishing()) {
            return;
        }
        // Sums newReply over all entries. For example, the values 2, abc and 3 give 5, and the
        // icon comes from the first entry with a positive count.
        int account = 0;
        String pathIcon = null;
        for (NewNoticeEntity.Info info : list) {
            int newReply = 0;
            try {
                newReply = Integer.parseInt(info.getNewReply());
            } catch (Exception e) {
                // 非数字按0
            }
            if (newReply > 0) {
                account += newReply;
                if (pathIcon == null) {
                    pathIcon = info.getPhoto();
                }
            }
        }
        // Each fragment is updated only if it exists and its views are bound, since the tabs are
        // created lazily.
        if (indexFragment != null && indexFragment.ll_newnotice != null) {
            if (account > 0) {
                indexFragment.ll_newnotice.setVisibility(View.VISIBLE);
                // An empty path is passed when no entry had a photo, so the display call never
                // receives null.
                ImageUtil.displayImage(ImageSourceType.FROM_NET, pathIcon == null ? "" : pathIcon, indexFragment.iv_newnoticeicon, GetCommonDefaultUtil.getSpecialHeadDefaultIconOptions(4));
                indexFragment.tv_newnoticeaccount.setText(account + "条新消息");
            } else {
                indexFragment.ll_newnotice.setVisibility(View.GONE);
            }
        }
        if (myFragment != null && myFragment.tv_newnoticeaccount != null) {
            if (account > 0) {
                myFragment.tv_newnoticeaccount.setVisibility(View.VISIBLE);
                myFragment.tv_newnoticeaccount.setText(account + "条新消息");
            } else {
                myFragment.tv_newnoticeaccount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getDataFailed() {
    }

    @Override
    public void getDataFinished() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once MyFragment exists its onResume asks for the new replies.
        if (myFragment == null) {
            getIndexNewReply();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes are handled here; any other result gets only the call to
        // super.
        if (requestCode == 10002) {
            // 从私聊回来，刷新会话列表
            if (messageFragment != null) {
                messageFragment.updateMessageUI();
            }
        } else if (requestCode == 10003) {
            // 从首页热门帖子详情回来，有改变时刷新首页
            if (data != null && data.getBooleanExtra("ischange", false) && indexFragment != null) {
                indexFragment.updateData();
            }
        }
    }
}
