/*
 * Fills one row per found user with avatar and nickname, and wires the row's attention area to a
 * follow request. A click shows the hosting activity's dialog first, then calls the shared
 * presenter with the current user's id, the row user's id, the action code "1" and the row
 * position. The position goes with the request so the result can be tied back to its row.
 */
package com.syrinex.app.module.main.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.framework.adapter.CommonAdapter;
import com.app.framework.adapter.ViewHolder;
import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.ImageUtil;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.utils.GetCommonDefaultUtil;
import com.syrinex.app.module.main.message.entity.SearchFriendEntity;
import com.syrinex.app.module.main.message.presenter.SearchFriendPresenter;

import java.util.List;

/**
 * 搜索好友列表：头像、昵称、关注按钮。context 须为 BaseActivity（点击时转换）。
 * 关注结果由 SearchFriendPresenter 回调到界面的 operaterSuccess 提示。
 */
public class SearchFriendAdapter extends CommonAdapter {
	/**
	 * Kept as its own field so the click handler can cast it to BaseActivity; the presenter is
	 * shared by every row.
	 */
	private Context context;
	private SearchFriendPresenter searchFriendPresenter;

	public SearchFriendAdapter(Context context, List mDatas, int itemLayoutId,
			SearchFriendPresenter searchFriendPresenter) {
		super(context, mDatas, itemLayoutId);
		this.context = context;
		this.searchFriendPresenter = searchFriendPresenter;
	}

	@Override
	public void convert(ViewHolder helper, Object item, final int position) {
		final SearchFriendEntity.Info data = (SearchFriendEntity.Info) item;
		ImageView iv_icon = helper.getView(R.id.iv_icon);
		ImageUtil.displayImage(ImageSourceType.FROM_NET, data.getLogoPath() == null ? "" : data.getLogoPath(), iv_icon,
				GetCommonDefaultUtil.getHeadDefaultIconOptions());
		helper.setText(R.id.tv_name, data.getNickName() == null ? "" : data.getNickName());

		LinearLayout ll_attention = helper.getView(R.id.ll_attention);
		// A new listener is set on each bind, replacing any earlier one, so a reused row view
		// always acts for the item it now shows.
		ll_attention.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((BaseActivity) context).showDialog();
				// CurrentConstant.curUser must be non-null when the click happens, or getId throws
				// NullPointerException; the presenter must also be non-null.
				searchFriendPresenter.operater(CurrentConstant.curUser.getId(), data.getId(),
						"1",// 关注
						position);
			}
		});
	}

}
