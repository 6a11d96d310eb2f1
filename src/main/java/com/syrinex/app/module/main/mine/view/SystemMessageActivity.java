/*
 * Shows a paged list of system messages for the stored school id, with pull down to reload and
 * pull up to load the next page. Requests go through SystemMessagePresenter, which reports back
 * through updateDataList, getDataFaild and getDataFinished. The page field is shared by the
 * request and these callbacks and decides whether a reply replaces or extends the list. Tapping a
 * message opens a web view for that message's id.
 */
package com.syrinex.app.module.main.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.app.framework.views.SwipeRefresh.PullToRefreshLayout;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.datautils.SharePreferencesUtil;
import com.syrinex.app.module.main.mine.adapter.SystemMessageAdapter;
import com.syrinex.app.module.main.mine.entity.SystemMessageEntity;
import com.syrinex.app.module.main.mine.presenter.SystemMessagePresenter;
import com.syrinex.app.multimodule.view.WebViewActivity;

import java.util.ArrayList;

/**
 * 系统信息
 */
public class SystemMessageActivity extends BaseActivity implements ISystemMessageView, PullToRefreshLayout.OnPullToRefreshListener {

    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;
    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout common_refresh_layout;
    @Bind(R.id.common_refresh_lv)
    ListView common_refresh_lv;

    private SystemMessagePresenter systemMessagePresenter;
    private SystemMessageAdapter adapter;
    /**
     * The adapter gets this same list instance, so the list is changed in place and the change is
     * followed by notifyDataSetChanged.
     */
    private ArrayList<SystemMessageEntity.Info> dataList = new ArrayList<>();
    /**
     * One-based page number; a reply while it is 1 replaces the list instead of appending to it.
     */
    private int page = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_systemmessage;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        initPresenter();
        initViews();

        // Clearing the no-more-data flag before the first load allows pull-up loading.
        // setRefreshing shows the spinner while page 1 loads.
        common_refresh_layout.setHasNoMoreData(false);
        common_refresh_layout.setRefreshing(true);
        getData();
    }

    private void initPresenter() {
        systemMessagePresenter = new SystemMessagePresenter(this);
    }

    private void initViews() {
        tv_topTitle.setText("系统信息");

        common_refresh_layout.setPullUpToLoadEnable(true);
        common_refresh_layout.setOnPullToRefreshListener(this);
        adapter = new SystemMessageAdapter(this, dataList, R.layout.item_lv_systemmessage);
        common_refresh_lv.setAdapter(adapter);
        common_refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("title", "详细");
                // The tapped row's position indexes dataList directly to find the message id.
                intent.putExtra("params", dataList.get(position).getId());
                jumpToActivityFromRight(intent);
            }
        });
    }

    private void getData() {
        systemMessagePresenter.searchMessageList(SharePreferencesUtil.getSchoolId(this), page);
    }

    @Override
    public void updateDataList(ArrayList<SystemMessageEntity.Info> dataList) {
        if (dataList != null) {
            // Example: a pull-down sets page to 1, so old rows are dropped before the new ones are
            // added; a reply while page is 3 is appended.
            if (page == 1) {
                this.dataList.clear();
            }

            // Only an empty page marks the layout as having no more data. A short but non-empty
            // page does not.
            if (dataList.size() == 0) {
                common_refresh_layout.setHasNoMoreData(true);
            }
            this.dataList.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDataFaild() {
        // Undoes the increment made by OnPullUpToLoad. For example, a failed load of page 3 leaves
        // page at 2, so the next pull-up asks for 3 again. Page 1 never drops below 1.
        if (page > 1) {
            page = page - 1;
        }
    }

    @Override
    public void getDataFinished() {
        // Guards against the layout field already being null when this callback runs.
        if (common_refresh_layout != null) {
            common_refresh_layout.setRefreshing(false);
            // Both states are cleared because the same callback ends both refresh and load-more
            // requests.
            common_refresh_layout.setLoading(false);
        }
    }

    @Override
    public void OnPullDownToRefresh() {
        page = 1;
        common_refresh_layout.setHasNoMoreData(false);
        common_refresh_layout.setRefreshing(true);
        getData();
    }

    @Override
    public void OnPullUpToLoad() {
        // Incremented before the request goes out; getDataFaild rolls it back if the load fails.
        page++;
        getData();
    }

    @Override
    public void onStart() {
        // While a refresh is under way, turning the indicator off and on again restarts it as the
        // screen becomes visible.
        if (common_refresh_layout.isRefreshing()) {
            common_refresh_layout.setRefreshing(false);
            common_refresh_layout.setRefreshing(true);
        }
        super.onStart();
    }
}
