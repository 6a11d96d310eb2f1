/*
 * Binds comment items to list rows: avatar, nickname, emoji-converted content and formatted
 * creation time. Tapping the avatar runs AccessUtil.verify and, when it passes, opens
 * InfoDetailActivity for the comment's author. The author's details travel in an
 * InfoDetailIntentEntity under the "data" extra.
 */
package com.syrinex.app.module.main.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.framework.adapter.CommonAdapter;
import com.app.framework.adapter.ViewHolder;
import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.DateUtil;
import com.app.framework.utils.ImageUtil;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.utils.AccessUtil;
import com.syrinex.app.common.utils.EmojUtils;
import com.syrinex.app.common.utils.GetCommonDefaultUtil;
import com.syrinex.app.common.utils.GetTimeUtils;
import com.syrinex.app.module.main.index.entity.CommentEntity;
import com.syrinex.app.module.main.main.view.MainActivity;
import com.syrinex.app.multimodule.entity.InfoDetailIntentEntity;
import com.syrinex.app.multimodule.view.InfoDetailActivity;

import java.util.List;

public class GoodsDetailAdapter extends CommonAdapter{


	
    private Context context;
    
	/**
	 * @param context
	 * @param mDatas 数据集
	 * @param itemLayoutId  item的布局ID
	 */
	public GoodsDetailAdapter(Context context, List mDatas,
			int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder helper, Object item,int position) {
		 // Declared final so the avatar click listener can read this row's item when tapped.
		 final CommentEntity.Info data = (CommentEntity.Info)item;
	        //配置ui数据和逻辑
		    ImageView iv_icon = 	(ImageView)helper.getView(R.id.iv_icon);
		    ImageUtil.displayImage(ImageSourceType.FROM_NET,data.getFromLogoPath()==null?"":data.getFromLogoPath() ,  iv_icon, GetCommonDefaultUtil.getHeadDefaultIconOptions());
		    //圆头像监听
		    iv_icon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 // Both mContext and context are cast to BaseActivity, so the adapter needs a
					 // BaseActivity context or a tap throws ClassCastException. When verify
					 // returns false, nothing opens.
					 if(AccessUtil.verify((BaseActivity)mContext,null, 0,MainActivity.class)){
		            	 Intent intent = new Intent(context,InfoDetailActivity.class);
		            	 InfoDetailIntentEntity intentData = new InfoDetailIntentEntity();
		            	 intentData.setLogoPath(data.getFromLogoPath());
		            	 intentData.setNickName(data.getFromNickName());
		            	 // The school id is always empty and the sex always "1" in this intent,
		            	 // whatever the comment's author.
		            	 intentData.setSchooldId("");
		            	 intentData.setSex("1");
		            	 intentData.setUid(data.getFromUid());
		            	 intent.putExtra("data",intentData);
		            	 ((BaseActivity)context).jumpToActivityFromRight(intent);
		             }
				}
			});
		    helper.setText(R.id.tv_nickname, data.getFromNickName() == null?"":data.getFromNickName());
	         TextView tv_content = (TextView)helper.getView(R.id.tv_floor);
	         // EmojUtils turns the text into a spannable for the row; null content shows as an
	         // empty string.
	         tv_content.setText(EmojUtils.convertNormalStringToSpannableString(context, data.getContent() == null?"":data.getContent().toString(), false));
		    // A null createTime leaves the time blank; otherwise GetTimeUtils formats it with the
		    // shared DateUtil format.
		    helper.setText(R.id.tv_time, data.getCreateTime() == null?"":GetTimeUtils.getTime(DateUtil.myyyyMMddHHmmssHXFormat, data.getCreateTime()));

	}
	
	



  
	
}
