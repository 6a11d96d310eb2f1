/*
 * Shows the user's message sessions in a pull-to-refresh list with paging. Every refresh path
 * resets page to 1, re-enables loading more and calls getData, while pull-up increments page
 * first. The presenter answers through the IMessageView methods: updateDataList replaces or
 * appends rows according to page, getDataFaild rolls page back, and getDataFinished stops both
 * indicators. page and dataList are the shared state.
 */
package com.syrinex.app.module.main.message.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.app.framework.views.SwipeRefresh.PullToRefreshLayout;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.activity.BaseFragment;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.utils.AccessUtil;
import com.syrinex.app.module.main.index.widget.MessageMorePopup;
import com.syrinex.app.module.main.message.adapter.MessageAdapter;
import com.syrinex.app.module.main.message.entity.MessageEntity;
import com.syrinex.app.module.main.message.presenter.MessagePrensenter;
import com.syrinex.app.multimodule.view.CommentChatActivity;

import java.util.ArrayList;

/**
 * 首页-消息
 */

public class MessageFragment extends BaseFragment implements View.OnClickListener, IMessageView, PullToRefreshLayout.OnPullToRefreshListener {
    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout common_refresh_layout;
    @Bind(R.id.common_refresh_lv)
    ListView common_refresh_lv;

    /**
     * Next page to request, starting at 1; moved by refresh, pull-up and failure rollback.
     */
    private int page = 1;
    /**
     * The adapter is built over this same list, so its contents are changed in place and never
     * reassigned, followed by notifyDataSetChanged.
     */
    private ArrayList<MessageEntity.Info> dataList = new ArrayList<>();
    private MessageAdapter adapter;
    private ImageView iv_topRight;
    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_message;
    }

    private MessagePrensenter messagePrensenter;
    @Override
    protected void onCreatViewAfterSuper(View view, Bundle savedInstanceState) {
        // The presenter must exist before getData, which calls through messagePrensenter.
        initPresenter();
        initViews(view);
        //重置分页，允许加载更多
        page=1;
        common_refresh_layout.setHasNoMoreData(false);
        common_refresh_layout.setRefreshing(true);
        getData();
        initJumpNextData();
    }

    private void initPresenter() {
        messagePrensenter = new MessagePrensenter(this);
    }
    private void initViews(View messageView) {
        common_refresh_layout.setPullUpToLoadEnable(true);
        common_refresh_layout.setOnPullToRefreshListener(this);

        adapter = new MessageAdapter(context, dataList, R.layout.item_lv_message);

        View headview = LayoutInflater.from(getActivity()).inflate(R.layout.headview_lv_messageindex, null);
        headview.setOnClickListener(this);

        common_refresh_lv.setDividerHeight(0);
        common_refresh_lv.setAdapter(adapter);
        /**
         * ListView的点击事件
         */
        common_refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CommentChatActivity.class);
                // The clicked row is marked read locally and the list redrawn before the chat with
                // that user opens; 10002 is the request code for the result.
                intent.putExtra("uidTo", dataList.get(position).getUid());
                intent.putExtra("nickNameTo", dataList.get(position).getNickName());
                dataList.get(position).setIsRead("1");
                adapter.notifyDataSetChanged();
                ((BaseActivity) getActivity()).jumpToActivityForResultFromRight(intent, 10002);
            }
        });

        iv_topRight = (ImageView) messageView.findViewById(R.id.iv_topRight);
        iv_topRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageMorePopup popup = new MessageMorePopup(getActivity());
                popup.showAsDropDown(iv_topRight);
            }
        });

    }
    private void getData() {
        messagePrensenter.GetSessionList(CurrentConstant.curUser.getId(), page);
    }
    @Override
    public void onClick(View v) {
        // Only the search row id opens the search screen; other ids do nothing.
        switch (v.getId()) {
            case R.id.ll_search:
                jumpToActivity(SearchFriendActivity.class);
                break;
        }
    }
    @Override
    public void OnPullDownToRefresh() {
        page=1;
        //允许加载更多
        common_refresh_layout.setHasNoMoreData(false);
        common_refresh_layout.setRefreshing(true);
        getData();
    }
    @Override
    public void OnPullUpToLoad() {
        // Incremented before the request, for example from 2 to 3; if that load fails,
        // getDataFaild sets it back to 2, so the next pull asks for page 3 again.
        page++;
        getData();
    }

    @Override
    public void updateDataList(ArrayList<MessageEntity.Info> dataList) {
        if (dataList != null) {
            if (page == 1) {
                this.dataList.clear();
            }
            // An empty page sets the no-more-data flag, which the refresh paths clear again; on
            // page 1 it also leaves the list empty.
            if (dataList.size() == 0) {
                common_refresh_layout.setHasNoMoreData(true);
            }
            this.dataList.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDataFaild() {
        // Page 1 is never decremented, so a failed refresh stays on page 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void getDataFinished() {
        // The fields are null once the views are unbound, so a late callback must not touch them.
        if (common_refresh_layout != null) {
            common_refresh_layout.setRefreshing(false);
            common_refresh_layout.setLoading(false);
        }
    }

    @Override
    public void onStart() {
        // An active refresh is switched off and back on when the fragment starts, re-applying the
        // indicator.
        if (common_refresh_layout.isRefreshing()) {
            common_refresh_layout.setRefreshing(false);
            common_refresh_layout.setRefreshing(true);
        }
        super.onStart();
    }

    public void updateMessageUI() {
        // Does nothing when there is no host activity or it is finishing; otherwise it refreshes
        // exactly like a pull-down.
        if(getActivity()!=null&&!getActivity().isFinishing()){
            page=1;
            common_refresh_layout.setHasNoMoreData(false);
            common_refresh_layout.setRefreshing(true);
            getData();
        }
    }

    private void initJumpNextData() {
        // The cast requires the host to be a BaseActivity, which is passed with the host's
        // launching intent.
        AccessUtil.verifyAtMainFragment((BaseActivity) getActivity(), getActivity().getIntent());
    }
}
