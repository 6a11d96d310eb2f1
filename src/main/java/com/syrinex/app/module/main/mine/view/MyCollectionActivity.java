/*
 * Shows the current user's saved posts page by page, with pull-down refresh and pull-up loading
 * through MyCollectionPresenter. The shared page counter decides whether updatePostUI replaces or
 * appends rows, and getDataFaild rolls it back after a failed load. Tapping a row opens
 * GoodsDetailActivity with a copy of that post. Long-pressing a row asks for confirmation, sends a
 * delete request for it, and deleteSuccess then removes the row at the reported position.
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
import com.app.framework.views.dialog.instance.SureAndNotDialog;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.module.main.index.view.GoodsDetailActivity;
import com.syrinex.app.module.main.mine.presenter.MyCollectionPresenter;
import com.syrinex.app.multimodule.adapter.CommonIndexAdapter;
import com.syrinex.app.multimodule.entity.PostEntity;

import java.util.ArrayList;

/**
 * Description：我的收藏页面
 */
public class MyCollectionActivity extends BaseActivity implements IMyCollectionView,
        PullToRefreshLayout.OnPullToRefreshListener {
    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;

    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout common_refresh_layout;// 列表刷新布局
    @Bind(R.id.common_refresh_lv)
    ListView common_refresh_lv;// 列表刷新控件

    private MyCollectionPresenter myCollectionPresenter;
    private int page = 1;// 加载页码数
    /**
     * The adapter receives this same instance, so rows change only through in-place edits followed
     * by notifyDataSetChanged.
     */
    private ArrayList<PostEntity.Info> dataList = new ArrayList<>();// 数据列表
    private CommonIndexAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_mycollection;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        initPresenter();
        initViews();
        initDatas();
    }

    private void initPresenter() {
        myCollectionPresenter = new MyCollectionPresenter(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        tv_topTitle.setText("收藏");

        // 向下滑动加载支持
        common_refresh_layout.setPullUpToLoadEnable(true);
        common_refresh_layout.setOnPullToRefreshListener(this);
        // The same adapter and row layout as the index list, with null as its last argument.
        adapter = new CommonIndexAdapter(mContext, dataList, R.layout.item_lv_index, null);
        common_refresh_lv.setAdapter(adapter);

        // 商品点击
        common_refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a tap on a position that the list no longer holds.
                if (dataList != null && dataList.size() > position) {
                    Intent mIntent = new Intent(mContext, GoodsDetailActivity.class);
                    // The row is copied into a NotViewInfo through updateData, and that object,
                    // not the list entry, travels as the "data" extra.
                    PostEntity.NotViewInfo notViewData = new PostEntity.NotViewInfo();
                    notViewData.updateData(dataList.get(position));
                    mIntent.putExtra("data", notViewData);
                    ((BaseActivity) mContext).jumpToActivityFromRight(mIntent);
                }
            }
        });

        // 取消收藏
        common_refresh_lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                SureAndNotDialog dialog = new SureAndNotDialog(MyCollectionActivity.this, "提示", "确定要删除吗？",
                        "确定", "取消", "", new SureAndNotDialog.onChooseCallBack() {

                    @Override
                    public void onSure(Object tag) {
                        // Reads the row with the position captured at the long press, then passes
                        // that position on so deleteSuccess can remove the same index.
                        myCollectionPresenter.deleteCollect(
                                CurrentConstant.curUser.getId(), dataList.get(position).getPostsId(), position);
                    }

                    @Override
                    public void onNotSure(Object tag) {

                    }
                });
                dialog.show();
                // Returning true consumes the long press, so the tap handler does not also open
                // the detail page.
                return true;
            }
        });
    }

    private void initDatas() {
        // Starts from page 1 so the first result replaces the list, in the same way as a pull-down
        // refresh.
        page = 1;
        common_refresh_layout.setRefreshing(true);
        // 重置是否还有更多数据标识(上拉加载中)
        common_refresh_layout.setHasNoMoreData(false);
        getData();
    }

    /**
     * 获取数据
     */
    public void getData() {
        // Uses the current user's id together with the current page, so CurrentConstant.curUser
        // must be set before the first call.
        myCollectionPresenter.getCollect(CurrentConstant.curUser.getId(), page);
    }

    /**
     * 下拉刷新的响应
     */
    @Override
    public void OnPullDownToRefresh() {
        page = 1;
        common_refresh_layout.setRefreshing(true);
        // 重置是否还有更多数据标识(上拉加载中)
        common_refresh_layout.setHasNoMoreData(false);
        getData();
    }

    /**
     * 上拉加载的响应
     */
    @Override
    public void OnPullUpToLoad() {
        // Advances before the request, so the next result is appended, and a failure steps the
        // counter back.
        page++;
        getData();
    }

    @Override
    public void updatePostUI(ArrayList<PostEntity.Info> dataList) {
        if (dataList != null) {
            // A page-1 result clears the old rows first, and any later page is added after the
            // existing ones.
            if (page == 1) {
                this.dataList.clear();
            }
            if (dataList.size() == 0) {
                // An empty result flags the layout as having no more data, and the existing rows
                // stay.
                common_refresh_layout.setHasNoMoreData(true);
            }
            this.dataList.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    // 没有获取到数据时
    @Override
    public void getDataFaild() {
        // A failed page 3 sets the counter back to 2, so the next pull-up asks for 3 again, and
        // page 1 is never lowered.
        if (page > 1) {
            page--;
        }
    }

    // 无论是否成功都会调用
    @Override
    public void getDataFinished() {
        // The check covers a callback that arrives after unbind has set the layout field to null.
        if (common_refresh_layout != null) {
            common_refresh_layout.setRefreshing(false);
            common_refresh_layout.setLoading(false);
        }
    }

    @Override
    public void deleteSuccess(int position) {
        // A stale position beyond the list size is ignored, so with 2 rows a position of 2 changes
        // nothing.
        if (dataList.size() > position) {
            dataList.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

}
