/*
 * Lists the signed-in user's new-reply notices in a pull-to-refresh list with pull-up paging.
 * initData shows a dialog and loads page 1 through NewNoticePresenter. Results come back through
 * updateUI, getDataFailed and getDataFinished. The shared page field decides whether a result
 * replaces dataList or extends it.
 */
package com.syrinex.app.multimodule.view;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.app.framework.utils.LogUtil;
import com.app.framework.views.SwipeRefresh.PullToRefreshLayout;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.datautils.SharePreferencesUtil;
import com.syrinex.app.multimodule.adapter.NewNoticeAdapter;
import com.syrinex.app.multimodule.entity.NewNoticeEntity;
import com.syrinex.app.multimodule.presenter.NewNoticePresenter;

import java.util.ArrayList;

/**
 * 即时消息
 */
public class NewNoticeActivity extends BaseActivity implements INewNoticeView,PullToRefreshLayout.OnPullToRefreshListener {
    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout common_refresh_layout;
    @Bind(R.id.common_refresh_lv)
    ListView common_refresh_lv;
    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;
    private NewNoticePresenter newNoticePresenter;
    private NewNoticeAdapter adapter;
    /**
     * Page that getData requests. 1 replaces the list; higher pages append.
     */
    private int page=1;
    private ArrayList<NewNoticeEntity.Info> dataList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_newnotice;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        tv_topTitle.setText("即时消息");
        initPresenter();
        initViews();
        initData();
    }

    private void initPresenter() {
        newNoticePresenter = new NewNoticePresenter(this);
    }

    private void initData() {
        showDlg();
        page=1;
        getData();
    }

    private void initViews() {
        common_refresh_layout.setPullUpToLoadEnable(true);
        common_refresh_layout.setOnPullToRefreshListener(this);
        // The adapter holds dataList itself, so updateUI changes the list in place and then
        // notifies the adapter.
        adapter = new NewNoticeAdapter(this,dataList,R.layout.item_lv_infodetail);
        common_refresh_lv.setDividerHeight(0);
        common_refresh_lv.setAdapter(adapter);
    }

    @Override
    public void updateUI(ArrayList<NewNoticeEntity.Info> dataList) {
        LogUtil.printTest(666, "-updateUI->" + dataList.size());
        SharePreferencesUtil.updateShowNewNoticeFlag(NewNoticeActivity.this, false);
        if (page==1){
            this.dataList.clear();
        }
        this.dataList.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getDataFailed() {
        if(page>1){
            page--;//加载错误恢复page
        }
    }

    @Override
    public void getDataFinished() {
        if (common_refresh_layout != null) {
            common_refresh_layout.setRefreshing(false);
            common_refresh_layout.setLoading(false);
        }
    }

    @Override
    public void OnPullDownToRefresh() {
        page = 1;
        common_refresh_layout.setRefreshing(true);//执行下拉刷新动画，但不回调下拉刷新（必须）
        common_refresh_layout.setHasNoMoreData(false);//还原状态（必须）
        getData();
    }

    @Override
    public void OnPullUpToLoad() {
        page++;
        getData();
    }

    /**
     * Always requests notices for the signed-in user, using the current page.
     */
    public void getData() {
        newNoticePresenter.getIndexNewReply(CurrentConstant.curUser.getId(), page);
    }
}
