/*
 * Fills one list row per conversation from a MessageEntity.Info: avatar, nickname, last message
 * text with emoji, formatted time and an unread marker. Every text field that is null is shown as
 * an empty string rather than passed on as null. The list given to the constructor must hold only
 * MessageEntity.Info objects, because each item is cast to that type.
 */
package com.syrinex.app.module.main.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.framework.adapter.CommonAdapter;
import com.app.framework.adapter.ViewHolder;
import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.DateUtil;
import com.app.framework.utils.ImageUtil;
import com.syrinex.app.R;
import com.syrinex.app.common.utils.EmojUtils;
import com.syrinex.app.common.utils.GetCommonDefaultUtil;
import com.syrinex.app.common.utils.GetTimeUtils;
import com.syrinex.app.module.main.message.entity.MessageEntity;

import java.util.List;

/**
 * 消息列表：一行一个会话（头像、昵称、最后一条内容、时间、未读标志）
 */
public class MessageAdapter extends CommonAdapter {

	public MessageAdapter(Context context, List mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder helper, Object item, int position) {
		// The cast throws ClassCastException if the list holds any other type.
		MessageEntity.Info data = (MessageEntity.Info) item;
		ImageView iv_icon = helper.getView(R.id.iv_icon);
		// A null logo path becomes "" so the image call always gets a non-null string, and the
		// default head-icon options are used.
		ImageUtil.displayImage(ImageSourceType.FROM_NET, data.getLogoPath() == null ? "" : data.getLogoPath(), iv_icon,
				GetCommonDefaultUtil.getHeadDefaultIconOptions());
		helper.setText(R.id.tv_name, data.getNickName() == null ? "" : data.getNickName());
		// 内容里可能带表情
		TextView tv_content = helper.getView(R.id.tv_content);
		tv_content.setText(EmojUtils.convertNormalStringToSpannableString(mContext,
				data.getContent() == null ? "" : data.getContent(), false));
		// A null createTime leaves the time blank instead of being passed to the formatter.
		helper.setText(R.id.tv_time, data.getCreateTime() == null ? ""
				: GetTimeUtils.getTime(DateUtil.myyyyMMddHHmmssHXFormat, data.getCreateTime()));
		// isRead "1" 为已读，其余显示未读标志
		View iv_unread = helper.getView(R.id.iv_unread);
		// The string compare is null-safe, so a null isRead or a value such as "0" both show the
		// unread marker; only exactly "1" hides it.
		iv_unread.setVisibility("1".equals(data.getIsRead()) ? View.GONE : View.VISIBLE);
	}

}
