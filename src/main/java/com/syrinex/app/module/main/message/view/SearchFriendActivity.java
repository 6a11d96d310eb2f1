/*
 * Lets the user search friends by keyword and shows the matches. A search can start from the
 * search button, the keyboard DONE action, or a searchKey extra at launch. Each of these sets page
 * to 1 and asks SearchFriendPresenter for the list with the current user's id and the trimmed
 * text. The presenter answers through upDateUI, getDataFaild and getDataFinished, and through
 * operaterSuccess after a follow change. upDateUI shows the empty view, fills dataList for the
 * adapter, or opens the detail page when exactly one user matches.
 */
package com.syrinex.app.module.main.message.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.app.framework.views.SwipeRefresh.PullToRefreshLayout;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.module.main.message.adapter.SearchFriendAdapter;
import com.syrinex.app.module.main.message.entity.SearchFriendEntity;
import com.syrinex.app.module.main.message.presenter.SearchFriendPresenter;
import com.syrinex.app.multimodule.entity.InfoDetailIntentEntity;
import com.syrinex.app.multimodule.view.InfoDetailActivity;

import java.util.ArrayList;

/**
 * @desc 搜索好友
 */
public class SearchFriendActivity extends BaseActivity implements
		ISearchFriendView {

	@Bind(R.id.common_refresh_layout)
	PullToRefreshLayout common_refresh_layout;
	@Bind(R.id.common_refresh_lv)
	ListView common_refresh_lv;
	@Bind(R.id.et_searchfriend)
	EditText et_searchfriend;
	@Bind(R.id.ll_nodata)
	LinearLayout ll_nodata;
	@Bind(R.id.ll_listview)
	LinearLayout ll_listview;
	@Bind(R.id.iv_delete)
	ImageView iv_delete;
	@Bind(R.id.tv_search)
	TextView tv_search;

	/**
	 * The same list object is handed to the adapter in initViews. upDateUI only clears and refills
	 * it before calling notifyDataSetChanged.
	 */
	private ArrayList<SearchFriendEntity.Info> dataList = new ArrayList<SearchFriendEntity.Info>();
	private SearchFriendAdapter adapter;

	/**
	 * Sent with each request. Every search path here sets it to 1, and getDataFaild only steps it
	 * back when it is above 1.
	 */
	private int page = 1;

	private SearchFriendPresenter searchFriendPresenter;

	@Override
	protected int getContentView() {
		return R.layout.activity_searchfriend;
	}

	@Override
	protected void onCreatAfterSuper(Bundle savedInstanceState) {
		// Order matters here. The presenter must exist before initViews passes it to the adapter.
		// initGetIntent runs last because it writes the edit text and may start a request through
		// the presenter.
		initPresenter();
		initViews();
		initGetIntent();
	}

	private void initGetIntent() {
		if (getIntent() != null) {
			String searchKey = getIntent().getStringExtra("searchKey");
			// A non-empty searchKey extra runs the search at once, the same way as Search but
			// without the empty-text toast.
			if (!TextUtils.isEmpty(searchKey)) {
				et_searchfriend.setText(searchKey);
				page = 1;
				common_refresh_layout.setHasNoMoreData(false);
				common_refresh_layout.setRefreshing(true);
				getData();
			}
		}
	}

	private void initPresenter() {
		searchFriendPresenter = new SearchFriendPresenter(this);
	}

	private void initViews() {
		// Pull-up loading is off, so the code here only ever requests page 1.
		common_refresh_layout.setPullUpToLoadEnable(false);
		// 创建适配器
		adapter = new SearchFriendAdapter(mContext, dataList,
				R.layout.item_lv_searchfriend, searchFriendPresenter);
		common_refresh_lv.setAdapter(adapter);
		common_refresh_lv.setDividerHeight(0);

		common_refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// 包装intent，跳到详情页面
				Intent intent = new Intent(SearchFriendActivity.this,
						InfoDetailActivity.class);
				InfoDetailIntentEntity intentData = new InfoDetailIntentEntity();
				// position indexes dataList directly, so the list's rows must match dataList one
				// to one. The school id is sent empty and sex is fixed at "1", while
				// MyAttentionAdapter passes the item's own sex.
				intentData.setLogoPath(dataList.get(position).getLogoPath());
				intentData.setNickName(dataList.get(position).getNickName());
				intentData.setSchooldId("");
				intentData.setSex("1");
				intentData.setUid(dataList.get(position).getId());

				intent.putExtra("data", intentData);
				((BaseActivity) mContext).jumpToActivityFromRight(intent);
			}
		});

	}

	/**
	 * @desc 获取数据
	 */
	private void getData() {
		// The field is read at call time and trimmed, so text like "  ab " is sent as "ab".
		searchFriendPresenter.searchFriendsList(CurrentConstant.curUser.getId(),
				et_searchfriend.getText().toString().trim(), page);
	}

	@OnClick(R.id.iv_delete)
	public void cleadInput() {
		et_searchfriend.setText("");
	}

	@OnClick(R.id.iv_topLeft)
	public void finishThisActivity() {
		this.finish();
	}

	@OnClick(R.id.tv_search)
	public void Search() {
		// 判断search为文本
		if (TextUtils.isEmpty(et_searchfriend.getText().toString().trim())) {
			showTheToast("请输入关键字");
		} else {
			page = 1;
			common_refresh_layout.setHasNoMoreData(false);
			common_refresh_layout.setRefreshing(true);
			getData();
		}
	}

	/*
	 * 点击搜索按钮
	 * 
	 * onEditorAction 监听软键盘上的搜索按钮的方法
	 */
	@OnEditorAction(R.id.et_searchfriend)
	boolean onSoftKeyboardSearchBtnClicked(TextView v, int actionId,
			KeyEvent event) {
		// Only the DONE action starts a search, and it returns true to consume the action even
		// when the text was empty. Any other action returns false so default handling goes on.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// 判断search为文本
			if (TextUtils.isEmpty(et_searchfriend.getText().toString().trim())) {
				showTheToast("请输入关键字");
			} else {
				page = 1;
				common_refresh_layout.setHasNoMoreData(false);
				common_refresh_layout.setRefreshing(true);
				getData();
			}
			return true;
		}
		return false;
	}

	/**
	 * @desc 请求成功后 刷新UI
	 */
	@Override
	public void upDateUI(ArrayList<SearchFriendEntity.Info> list) {
		// A null list changes nothing. Size 0 shows the no-data view. Size 2 or more replaces
		// dataList and shows the list. Exactly one match clears the list, drops the pull listener,
		// marks no more data and opens that user's detail page, without changing either
		// container's visibility.
		if (list != null) {
			// 判断有没有找到用户
			if (list.size() == 0) {// 没有找到用户就显示无数据
				ll_nodata.setVisibility(View.VISIBLE);
				ll_listview.setVisibility(View.GONE);
			} else if (list.size() > 1) {// 找到多个用户就列出来
				ll_nodata.setVisibility(View.GONE);
				ll_listview.setVisibility(View.VISIBLE);
				dataList.clear();
				dataList.addAll(list);
				adapter.notifyDataSetChanged();
			} else {// 找到用户直接跳到详情页面
				common_refresh_layout.setPullUpToLoadEnable(false);
				common_refresh_layout.setOnPullToRefreshListener(null);
				common_refresh_layout.setHasNoMoreData(true);
				dataList.clear();
				adapter.notifyDataSetChanged();
				Intent intent = new Intent(this, InfoDetailActivity.class);
				InfoDetailIntentEntity intentData = new InfoDetailIntentEntity();
				intentData.setLogoPath(list.get(0).getLogoPath());
				intentData.setNickName(list.get(0).getNickName());
				intentData.setSchooldId("");
				intentData.setSex("1");
				intentData.setUid(list.get(0).getId());
				intent.putExtra("data", intentData);
				((BaseActivity) mContext).jumpToActivityFromRight(intent);

			}
		}
	}

	/**
	 * @desc 请求失败后
	 */
	@Override
	public void getDataFaild() {
		// Steps page back so a failed later page can be asked for again; at 1 it stays 1.
		if (page > 1) {
			page--;
		}
	}

	/**
	 * @desc 网络请求结束后
	 */
	@Override
	public void getDataFinished() {
		// The binder's unbind sets these fields to null, so a reply that comes after that skips
		// the reset.
		if (common_refresh_layout != null) {
			common_refresh_layout.setRefreshing(false);
			common_refresh_layout.setLoading(false);
		}
	}

	/**
	 * @desc 添加、取消关注成功后 刷新UI
	 */
	@Override
	public void operaterSuccess(String type, int position) {
		// Only type "1" is reported as a follow. Any other value, including null or empty, is
		// reported as an unfollow.
		if (!TextUtils.isEmpty(type) && "1".equals(type)) {//关注
			showTheToast("关注成功");
		} else {//取消
			showTheToast("取消关注成功");
		}
	}

}
