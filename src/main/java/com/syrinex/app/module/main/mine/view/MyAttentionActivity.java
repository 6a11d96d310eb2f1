/*
 * Shows the current user's followed-friends list page by page, with pull-down refresh and pull-up
 * loading. Each fetch goes through getData to MyAttentionPresenter with the shared page counter,
 * and the results come back through updateDataList, getDataFaild and getDataFinished. Pull-down
 * resets page to 1, pull-up increments it, and a failed load steps it back. The adapter receives
 * SearchFriendPresenter, whose view is also this activity, so a successful item action ends in
 * operaterSuccess removing that row.
 */
package com.syrinex.app.module.main.mine.view;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.app.framework.views.SwipeRefresh.PullToRefreshLayout;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.module.main.message.entity.SearchFriendEntity;
import com.syrinex.app.module.main.message.presenter.SearchFriendPresenter;
import com.syrinex.app.module.main.message.view.ISearchFriendView;
import com.syrinex.app.module.main.mine.adapter.MyAttentionAdapter;
import com.syrinex.app.module.main.mine.entity.MyAttentionEntity;
import com.syrinex.app.module.main.mine.presenter.MyAttentionPresenter;

import java.util.ArrayList;

/**
 * Description：我的好友页面
 */
public class MyAttentionActivity extends BaseActivity implements IMyAttentionView, ISearchFriendView,
        PullToRefreshLayout.OnPullToRefreshListener {
    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;

    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout common_refresh_layout;// 列表刷新布局
    @Bind(R.id.common_refresh_lv)
    ListView common_refresh_lv;// 列表刷新控件

    private MyAttentionPresenter myAttentionPresenter;
    private SearchFriendPresenter searchFriendPresenter;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and each change
     * is followed by notifyDataSetChanged.
     */
    private ArrayList<MyAttentionEntity.Info> dataList = new ArrayList<>();
    /**
     * One-based page of the next request, shared by refresh, load-more and the failure rollback.
     */
    private int page = 1;// 加载页码数
    private MyAttentionAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_myattention;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        initPresenter();
        initViews();
        // Shows the indicator before the first request, and getDataFinished hides it again.
        common_refresh_layout.setRefreshing(true);
        // 重置是否还有更多数据标识(上拉加载中)
        common_refresh_layout.setHasNoMoreData(false);
        getData();
    }

    private void initPresenter() {
        myAttentionPresenter = new MyAttentionPresenter(this);
        searchFriendPresenter = new SearchFriendPresenter(this);
    }

    private void initViews() {
        tv_topTitle.setText("我的好友");

        // 向下滑动加载支持
        common_refresh_layout.setPullUpToLoadEnable(true);
        common_refresh_layout.setOnPullToRefreshListener(this);
        // Passing searchFriendPresenter lets rows trigger friend operations whose results arrive
        // in operaterSuccess.
        adapter = new MyAttentionAdapter(this, dataList, R.layout.item_lv_myattention, searchFriendPresenter);
        common_refresh_lv.setDividerHeight(0);
        common_refresh_lv.setAdapter(adapter);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Needs CurrentConstant.curUser to be set, because its id selects whose list is fetched.
        myAttentionPresenter.getAttention(CurrentConstant.curUser.getId(), page);
    }

    /**
     * 下拉刷新的响应
     */
    @Override
    public void OnPullDownToRefresh() {
        page = 1;
        // 重置是否还有更多数据标识(上拉加载中)
        common_refresh_layout.setHasNoMoreData(false);
        common_refresh_layout.setRefreshing(true);
        getData();
    }

    /**
     * 上拉加载的响应
     */
    @Override
    public void OnPullUpToLoad() {
        // Moves to the next page before the request, and getDataFaild undoes this so a retry asks
        // for the same page.
        page++;
        getData();
    }

    @Override
    public void updateDataList(ArrayList<MyAttentionEntity.Info> dataList) {
        // A null result leaves the current list and the no-more-data flag unchanged.
        if (dataList != null) {
            // Page 1 replaces the list and later pages append to it, so a second page of 10 items
            // after a first page of 10 gives 20 rows.
            if (page == 1) {
                this.dataList.clear();
            }
            // An empty page marks the layout as having no more data, while the rows already shown
            // stay.
            if (dataList.size() == 0) {
                common_refresh_layout.setHasNoMoreData(true);
            }
            this.dataList.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void upDateUI(ArrayList<SearchFriendEntity.Info> list) {

    }

    // 列表item 操作成功响应
    @Override
    public void operaterSuccess(String type, int position) {
        // Ignores positions that are out of range, so with 3 rows a position of 3 removes nothing.
        if (position < dataList.size()) {
            dataList.remove(position);
            adapter.notifyDataSetChanged();
            showTheToast("取消关注成功");
            CurrentConstant.mineInfoIsChange = true;
        }
    }

    @Override
    public void getDataFaild() {
        // Steps back only above page 1, so a failed third page returns the counter to 2 and the
        // counter never drops below 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void getDataFinished() {
        // The check covers a callback that arrives after unbind has set the layout field to null.
        if (common_refresh_layout != null) {
            common_refresh_layout.setRefreshing(false);
            common_refresh_layout.setLoading(false);
        }
    }


    @Override
    public void onStart() {
        // When a refresh is still running, the indicator is switched off and back on so it shows
        // again on restart.
        if (common_refresh_layout.isRefreshing()) {
            common_refresh_layout.setRefreshing(false);
            common_refresh_layout.setRefreshing(true);
        }
        super.onStart();
    }
}
