/*
 * Supplies one page of emoji cells for a grid. The first EmojUtils.NUM cells show faces from
 * EmojUtils.mFaceMap, starting at offset NUM × currentPage, and the extra last cell shows a delete
 * icon.
 */
package com.syrinex.app.multimodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.framework.utils.DensityUtil;
import com.syrinex.app.R;
import com.syrinex.app.common.utils.EmojUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 表情适配器
 * 就是对表情的一些控制
 */
public class FaceAdapter extends BaseAdapter {

    private int currentPage = 0;
    private Context context;
    private float density;

    private List<Integer> faceList = new ArrayList<>();

    public FaceAdapter(Context context, int currentPage){
        this.context = context;
        this.currentPage = currentPage;
        // faceList follows whatever order mFaceMap's entrySet iterates in, and getView indexes
        // into that order.
        for (Map.Entry<String, Integer> entry : EmojUtils.mFaceMap.entrySet()) {
            faceList.add(entry.getValue());
        }
        density = DensityUtil.getScreenDensity(context);
    }

    @Override
    public int getCount() {
        // NUM face cells plus one trailing delete cell.
        return EmojUtils.NUM+1;
    }

    @Override
    public Object getItem(int position) {
        return faceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = new ImageView(context);
            convertView.setBackgroundResource(R.drawable.chat_item_icon_bg_selector);
            // The cell size is 38dp, scaled by screen density, while the padding of 12 is in raw
            // pixels.
            convertView.setLayoutParams(new AbsListView.LayoutParams((int) (38 * density), (int) (38 * density)));
            convertView.setPadding(12, 12, 12, 12);
        }
        ImageView faceView = (ImageView) convertView;
        if (position == EmojUtils.NUM) {
            faceView.setImageResource(R.mipmap.emotion_del_normal);
            // The delete cell drops the selector background that was set when the view was
            // created.
            faceView.setBackgroundDrawable(null);
        } else {
            // Global face index: with NUM faces per page, page 2 position 3 reads index 2 × NUM +
            // 3.
            int count = EmojUtils.NUM * currentPage + position;
            if (count < 100) {
                faceView.setImageResource(faceList.get(count));
            } else {
                // Cleared because a recycled cell may still hold an earlier face.
                faceView.setImageDrawable(null);
            }
        }
        return convertView;
    }
}
