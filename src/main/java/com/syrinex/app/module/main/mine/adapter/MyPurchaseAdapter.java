/*
 * Fills each purchase record row with its remark, creation time and amount, and shows empty text
 * for any value that is null.
 */
package com.syrinex.app.module.main.mine.adapter;

import android.content.Context;

import com.app.framework.adapter.CommonAdapter;
import com.app.framework.adapter.ViewHolder;
import com.syrinex.app.R;

import java.util.List;

public class MyPurchaseAdapter extends CommonAdapter {

	public MyPurchaseAdapter(Context context, List mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder helper, Object item, int position) {
		MyPurchaseEntity.Record data = (MyPurchaseEntity.Record) item;
		helper.setText(R.id.tv_title, data.getRemark() == null ? "" : data.getRemark());
		helper.setText(R.id.tv_time, data.getCreateTime() == null ? "" : data.getCreateTime());
		// A present amount gets a leading plus, so "50" shows as "+50". A null amount shows
		// nothing, with no sign.
		helper.setText(R.id.tv_conut, data.getAmount() == null ? "" : "+"+data.getAmount());
	}

}
