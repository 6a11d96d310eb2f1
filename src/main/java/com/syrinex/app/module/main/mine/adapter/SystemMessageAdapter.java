/*
 * Fills each system message row with its title and creation time, and shows empty text for a null
 * value.
 */
package com.syrinex.app.module.main.mine.adapter;

import android.content.Context;

import com.app.framework.adapter.CommonAdapter;
import com.app.framework.adapter.ViewHolder;
import com.syrinex.app.R;
import com.syrinex.app.module.main.mine.entity.SystemMessageEntity;

import java.util.List;

public class SystemMessageAdapter extends CommonAdapter {

	public SystemMessageAdapter(Context context, List mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder helper, Object item, int position) {
		// Items must be SystemMessageEntity.Info, or this cast fails when the row is drawn.
		SystemMessageEntity.Info data = (SystemMessageEntity.Info) item;
		helper.setText(R.id.tv_title, data.getTitle() == null ? "" : data.getTitle());
		helper.setText(R.id.tv_time, data.getCreateTime() == null ? "" : data.getCreateTime());
	}

}
