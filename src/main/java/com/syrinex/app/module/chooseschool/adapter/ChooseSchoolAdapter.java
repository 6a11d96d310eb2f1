/*
 * Binds each school search result to one list row that shows the school's name.
 */
package com.syrinex.app.module.chooseschool.adapter;

import android.content.Context;

import com.app.framework.adapter.CommonAdapter;
import com.app.framework.adapter.ViewHolder;
import com.syrinex.app.R;
import com.syrinex.app.module.chooseschool.entity.SchoolEntity;

import java.util.List;

/**
 * 学校搜索结果列表，一行一个学校名
 */
public class ChooseSchoolAdapter extends CommonAdapter {

	public ChooseSchoolAdapter(Context context, List mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder helper, Object item, int position) {
		// Items must be SchoolEntity.Info; any other type fails this cast.
		SchoolEntity.Info data = (SchoolEntity.Info) item;
		// A null name is written as an empty string.
		helper.setText(R.id.tv_schoolname, data.getSchoolName() == null ? "" : data.getSchoolName());
	}

}
