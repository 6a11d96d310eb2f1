/*
 * Supplies comment rows to a bullet-screen view; each row shows the author's avatar and the
 * emoji-converted content of the entry at that position. The durations and the maximum view count
 * are fixed constants.
 */
package com.syrinex.app.module.main.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.ImageUtil;
import com.app.framework.views.bulletscreenview.BSBaseAdapter;
import com.syrinex.app.R;
import com.syrinex.app.common.utils.EmojUtils;
import com.syrinex.app.common.utils.GetCommonDefaultUtil;
import com.syrinex.app.module.main.index.entity.CommentEntity;
import com.syrinex.app.multimodule.entity.CommentChatEntity;

import java.util.ArrayList;

public class IndexBulletScreenAdapter implements BSBaseAdapter{
	private LayoutInflater inflater;
	private ArrayList<CommentEntity.Info> dataList;
	 private Context context;
	public IndexBulletScreenAdapter(Context context,ArrayList<CommentEntity.Info> list){
		this.context = context;
		// The list is kept by reference, so getCount and getView follow later changes the caller
		// makes to this same list.
		dataList = list;
		inflater = LayoutInflater.from(context);
	}   
	@Override
	public int getShowDuration() {
		return 2000;
	}

	@Override
	public int getAnimDuration() {
		return 1500;
	}

	@Override
	public int getMaxShowViews() {
		// At most three rows are allowed on screen at once.
		return 3;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentChatEntity.Info data = dataList.get(position);
		// Only a null convertView is inflated; a recycled row is reused, and its avatar and text
		// are reset on every call so no earlier content remains.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_bs_index, null);
		}
		TextView contentTV = (TextView) convertView.findViewById(R.id.tv_commentcontent);
		
		ImageView ci_icon = (ImageView)convertView.findViewById(R.id.ci_icon);
		ImageUtil.displayImage(ImageSourceType.FROM_NET, data.getFromLogoPath() == null?"":data.getFromLogoPath(), ci_icon, GetCommonDefaultUtil.getImageDefaulOptions());
		
		// Null content shows as an empty string.
		contentTV.setText(EmojUtils.convertNormalStringToSpannableString(context, data.getContent() == null ?"":data.getContent(), false));
		return convertView;
	}
	
}
