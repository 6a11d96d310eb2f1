/*
 * Shows the category screen: a header grid whose header row holds a "popular" entry and whose
 * cells hold the tag list. On view creation it creates the presenter, builds the header and
 * adapter, requests the tags, and runs the AccessUtil check against the activity's intent. The
 * presenter answers through updateUI, which fills or hides the header and refills dataList, the
 * list the adapter was built on. Header and cell clicks open FenleiCommonActivity with the chosen
 * entry under the "data" extra.
 */
package com.syrinex.app.module.main.fenlei.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.ImageUtil;
import com.app.framework.utils.LogUtil;
import com.app.framework.views.headergridview.HeaderGridView;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.activity.BaseFragment;
import com.syrinex.app.common.utils.AccessUtil;
import com.syrinex.app.common.utils.GetCommonDefaultUtil;
import com.syrinex.app.module.main.fenlei.FenLeiEntity;
import com.syrinex.app.module.main.fenlei.adapter.FenLeiAdapter;
import com.syrinex.app.module.main.fenlei.presenter.FenLeiFragmentPresenter;
import com.syrinex.app.multimodule.view.FenleiCommonActivity;

import java.util.ArrayList;

public class FenLeiFragment extends BaseFragment implements View.OnClickListener,IFenLeiFragmentView{


	@Bind(R.id.gv_fenlei)
    HeaderGridView gv_fenlei;
	/**
	 * Shared with the adapter: updateUI changes this list in place rather than replacing it, so
	 * the adapter keeps seeing the current items.
	 */
	private ArrayList<FenLeiEntity.Info> dataList = new ArrayList<FenLeiEntity.Info>();
	private FenLeiAdapter adapter;
    private FenLeiFragmentPresenter fenLeiFragmentPresenter;
    private View headView;
    private ImageView iv_all_bg;
    private TextView tv_all_text;
    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_fenlei;
    }

    @Override
    protected void onCreatViewAfterSuper(View view, Bundle savedInstanceState) {
        // Order matters: initData calls the presenter, and updateUI touches adapter and headView,
        // so the presenter and the views must exist before the request is sent.
        initPresenter();
        initViews(view);
        initData();
        initJumpNextData();
    }

    /**
     * 初始化和P
     */
    private void initPresenter() {
        fenLeiFragmentPresenter = new FenLeiFragmentPresenter(this);
    }

    private void initViews(final View indexView) {
    	adapter = new FenLeiAdapter(getActivity(),dataList, R.layout.item_gv_fenlei);
    	headView = LayoutInflater.from(getActivity()).inflate(R.layout.headview_fenlei_gv, null);
    	iv_all_bg = (ImageView)headView.findViewById(R.id.iv_all_bg);
    	tv_all_text = (TextView)headView.findViewById(R.id.tv_all_text);
    	 gv_fenlei.addHeaderView(headView);
    	gv_fenlei.setAdapter(adapter);
    	 gv_fenlei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				LogUtil.printTest(3, "2222");
				    // The header row reports id -1; before the tags arrive it has no click of its own.
				    if (id < 0) return;
				    Intent intent = new Intent(context,FenleiCommonActivity.class);
				    FenLeiEntity.NoViewInfo nd = new FenLeiEntity.NoViewInfo();
				    // The clicked id is used as an index into dataList. The extra carries a
				    // NoViewInfo filled from that item, not the Info itself.
				    nd.updateDatas(dataList.get((int)id));
				    //进入下个页面数据优化
				    intent.putExtra("data",nd);
					jumpToActivityFromRight(intent);
				
			}
		});
    }

    private void initData(){
        //启动调用
    	fenLeiFragmentPresenter.searchTagList();
    	
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            
        
        }
    }
    

	@Override
	public void updateUI(final FenLeiEntity entity) {
		 
		// Without a popular entry the header row is hidden, not removed, so the grid keeps its
		// header view.
		if(entity.getPopular() == null){
			headView.setVisibility(View.GONE);
		}else{
			headView.setVisibility(View.VISIBLE);
			
			 ImageUtil.displayImage(ImageSourceType.FROM_NET, entity.getPopular().getLogoPopular() == null?"":entity.getPopular().getLogoPopular(), iv_all_bg, GetCommonDefaultUtil.getImageDefaulOptions());
			 tv_all_text.setText(entity.getPopular().getId() == null?"":entity.getPopular().getId());
			 headView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 Intent intent = new Intent(context,FenleiCommonActivity.class);
					    // Unlike the grid cells, the popular entry object itself is passed as the
					    // extra.
					    intent.putExtra("data", entity.getPopular());
						jumpToActivityFromRight(intent);
				}
			});
		}
		// Cleared even when getInfo is null, so a response without info empties the grid.
		dataList.clear();
		if(entity.getInfo() != null){
			 dataList.addAll(entity.getInfo());
		}
		adapter.notifyDataSetChanged();
	}
	
	
	/**
	 * 检测下个页面跳转逻辑
	 */
	private void initJumpNextData() {
		// Casts the host activity to BaseActivity; hosting this fragment in any other activity
		// throws ClassCastException.
		AccessUtil.verifyAtMainFragment((BaseActivity)getActivity(),
				getActivity().getIntent());
	}
}
