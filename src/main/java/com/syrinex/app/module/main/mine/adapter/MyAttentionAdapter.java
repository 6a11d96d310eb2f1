/*
 * Shows each followed user in a list row with avatar and nickname, and handles two row actions.
 * Tapping the avatar builds an InfoDetailIntentEntity from the item, with null fields turned into
 * empty strings, and hands it to AccessUtil.verify for InfoDetailActivity. Tapping the follow area
 * asks for confirmation in a SureAndNotDialog. On confirm it calls SearchFriendPresenter.operater
 * with type "2" and the row position.
 */
package com.syrinex.app.module.main.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.framework.adapter.CommonAdapter;
import com.app.framework.adapter.ViewHolder;
import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.ImageUtil;
import com.app.framework.views.dialog.instance.SureAndNotDialog;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.utils.AccessUtil;
import com.syrinex.app.common.utils.GetCommonDefaultUtil;
import com.syrinex.app.module.main.message.presenter.SearchFriendPresenter;
import com.syrinex.app.module.main.mine.entity.MyAttentionEntity;
import com.syrinex.app.multimodule.entity.InfoDetailIntentEntity;
import com.syrinex.app.multimodule.view.InfoDetailActivity;

import java.util.List;

public class MyAttentionAdapter extends CommonAdapter {
	/**
	 * Kept apart from the superclass context. It is cast to Activity and BaseActivity in the
	 * dialog code, so the adapter must be built with a BaseActivity.
	 */
	private Context context;
	private SearchFriendPresenter searchFriendPresenter;

	@SuppressWarnings("unchecked")
	public MyAttentionAdapter(Context context, List mDatas, int itemLayoutId,
			SearchFriendPresenter searchFriendPresenter) {
		super(context, mDatas, itemLayoutId);
		this.context = context;
		this.searchFriendPresenter = searchFriendPresenter;
	}

	@Override
	public void convert(ViewHolder helper, Object item, final int position) {

		// Items must be MyAttentionEntity.Info; any other type fails this cast.
		final MyAttentionEntity.Info data = (MyAttentionEntity.Info) item;
		ImageView iv_icon = helper.getView(R.id.iv_icon);
		// Listeners are set again on every convert call, so a recycled row acts on the item it now
		// shows, not the one it was first made for.
		iv_icon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 包装intent，跳到详情页面
				Intent intent = new Intent(mContext,
						InfoDetailActivity.class);
				InfoDetailIntentEntity intentData = new InfoDetailIntentEntity();
				intentData.setLogoPath(data.getLogoPath() == null ? "" : data.getLogoPath());
				intentData.setNickName(data.getNickName() == null ? "" : data.getNickName());
				intentData.setSchooldId("");
				intentData.setSex(data.getSex() == null ? "" : data.getSex());
				intentData.setUid(data.getId() == null ? "" : data.getId());
				
				intent.putExtra("data", intentData);
				
				AccessUtil.verify((BaseActivity) mContext, intent, 0,InfoDetailActivity.class);
			}
		});
		// A null logo path is passed as empty text, so the default head icon options decide what
		// is drawn.
		ImageUtil.displayImage(ImageSourceType.FROM_NET, data.getLogoPath() == null ? "" : data.getLogoPath(), iv_icon,
				GetCommonDefaultUtil.getHeadDefaultIconOptions());
		helper.setText(R.id.tv_name, data.getNickName() == null ? "" : data.getNickName());

		LinearLayout ll_attention = helper.getView(R.id.ll_attention);

		ll_attention.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SureAndNotDialog sureAndNotDialog = new SureAndNotDialog(
						(Activity) context, "提示", "是否确定取消关注该好友",
						"确定", "取消", "", new SureAndNotDialog.onChooseCallBack() {
							@Override
							public void onSure(Object tag) {
								((BaseActivity) context).showDialog();
								// position is final so this callback sends the row it was made
								// for. The progress dialog shown just before is not closed here.
								searchFriendPresenter.operater(
										CurrentConstant.curUser.getId(), data.getId(),
										"2",// 取消关注
										position);
							}

							@Override
							public void onNotSure(Object tag) {
								// 取消
							}
						});
				sureAndNotDialog.show();
			}
		});

	}

}
