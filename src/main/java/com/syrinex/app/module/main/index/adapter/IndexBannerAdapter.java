/*
 * Backs a banner pager. addAlladvert copies the banner list, pads it when short, and builds one
 * ImageView per entry, tagged with its index. instantiateItem maps every pager position onto that
 * view list with a modulo, so the same views serve every lap. A tap on a view opens
 * WebViewActivity with the URL of the entry at that view's tag. bannerList and bannerViewList must
 * keep the same length and order, because a view's tag indexes bannerList.
 */
package com.syrinex.app.module.main.index.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.ImageUtil;
import com.app.framework.utils.LogUtil;
import com.syrinex.app.R;
import com.syrinex.app.module.launch.entity.BannerEntity;
import com.syrinex.app.multimodule.view.WebViewActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 广告的adapter
 */
public class IndexBannerAdapter extends PagerAdapter implements View.OnClickListener {
    /**
     * Holds one view per entry of bannerList, at the same index; initViewList replaces it as a
     * whole.
     */
    private ArrayList<ImageView> bannerViewList = new ArrayList<ImageView>();
    private Activity activity;
    private ArrayList<BannerEntity.Info>  bannerList = new ArrayList<BannerEntity.Info>();
    private boolean existHost = false;
    public IndexBannerAdapter(){
        existHost = false;
    }
    public IndexBannerAdapter(Activity activity,boolean existHost){
        this.activity = activity;
        this.existHost = existHost;
    }

    public void addAlladvert(List<BannerEntity.Info> advertlist){
        // A null list is ignored and keeps the current banners; an empty list clears them.
        if (advertlist != null) {
            bannerList.clear();
            bannerList.addAll(advertlist);
            LogUtil.printTest(991, "-addAlladvert-->" + bannerList.size());
            //不支持递增,特殊处理补充循环,最多新增俩
            if(bannerList.size() == 2){
            	// Loops over a snapshot because the loop appends to bannerList; iterating
            	// bannerList itself would throw ConcurrentModificationException.
            	List<BannerEntity.Info> listbanner = new ArrayList<BannerEntity.Info>(bannerList);
            	for (Iterator<BannerEntity.Info> iterator = listbanner.iterator(); iterator
						.hasNext();) {
            		BannerEntity.Info itmodel = iterator.next();
            		BannerEntity.Info info = new BannerEntity.Info();
            		info.setId(itmodel.getId());
            		info.setPath(itmodel.getPath());
            		info.setUrl(itmodel.getUrl());
            		bannerList.add(info);
            		LogUtil.printTest(991, "-bannerList.size() == 2-->" + bannerList.size());
            	}
            }else if(bannerList.size() == 1){
            	List<BannerEntity.Info> listbanner = new ArrayList<BannerEntity.Info>(bannerList);
            	for (Iterator<BannerEntity.Info> iterator = listbanner.iterator(); iterator
						.hasNext();) {
            		BannerEntity.Info itmodel = iterator.next();
            		BannerEntity.Info info = new BannerEntity.Info();
            		info.setId(itmodel.getId());
            		info.setPath(itmodel.getPath());
            		info.setUrl(itmodel.getUrl());
            		
            		BannerEntity.Info info1 = new BannerEntity.Info();
            		info1.setId(itmodel.getId());
            		info1.setPath(itmodel.getPath());
            		info1.setUrl(itmodel.getUrl());
            		

            		bannerList.add(info);
            		bannerList.add(info1);
            		LogUtil.printTest(991, "-bannerList.size() == 1-->" + bannerList.size());
            	}
            }
            initViewList(bannerList);
        }
    }



    /**
     * 初始化广告图片
     *
     * @param advertList
     */
    private void initViewList(ArrayList<BannerEntity.Info> advertList) {
        ArrayList<ImageView> tempViewList = new ArrayList<ImageView>();
        for (int i = 0; i < advertList.size(); i++) {
            ImageView imageView = new ImageView(activity);
            //填充数据
            imageView.setTag(i);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(this);

            // A path starting with "http" is used as is; any other path gets the server base
            // prefixed.
            ImageUtil.displayImage(ImageSourceType.FROM_NET
                    , advertList.get(i).getPath().startsWith("http")?     advertList.get(i).getPath():"http://app.example:8521/"+advertList.get(i).getPath()
                    , imageView
                    , ImageUtil.getDisplayOptions(0, R.mipmap.defaultimage, R.mipmap.defaultimage, R.mipmap.defaultimage, true));
            tempViewList.add(imageView);
            LogUtil.printTest(991, "-initViewList-->");
        }
        // The new views replace the old ones only after all are built; notifyDataSetChanged then
        // lets the pager refresh.
        bannerViewList.clear();
        bannerViewList.addAll(tempViewList);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
    }

    @Override
    public int getCount() {
        LogUtil.printTest(991, "-getCount-->" + bannerViewList.size());

            return bannerViewList.size();
    }
    
    @Override
	public View instantiateItem(View container, int position) {
    	// Wraps the pager position, e.g. position 5 with 4 views gives index 1; the check below
    	// maps a negative remainder back into range. Needs at least one view, since a modulo by
    	// zero throws ArithmeticException.
    	position %= bannerViewList.size();
		if (position<0){
			position = bannerViewList.size()+position;    
        }
        ImageView view;
        try {
        	view = bannerViewList.get(position);
		} catch (Exception e) {
			// If the lookup fails, a placeholder with a null tag is used, so onClick ignores taps
			// on it.
			view = new ImageView(activity);
	        //填充数据
	        view.setTag(null);
	        view.setScaleType(ImageView.ScaleType.FIT_XY);
	        view.setOnClickListener(this);
	        
	        ImageUtil.displayImage(ImageSourceType.FROM_NET
	                , ""
	                , view
	                , ImageUtil.getDisplayOptions(0, R.mipmap.defaultimage, R.mipmap.defaultimage, R.mipmap.defaultimage, true));
		}
        // The same view can still be attached from an earlier lap, and a View can have only one
        // parent, so it is detached before being added again.
        ViewParent vp =  view.getParent();
        if (vp!=null){
        	ViewGroup parent = (ViewGroup)vp;
           parent.removeView(view);
        }
        LogUtil.printTest(991, "-instantiateItem-->");
        ((ViewPager)container).addView(view, 0);
        
        return view;
        
	}
    @Override
    public boolean isViewFromObject(View view, Object object) {

            // Each page's key object is the view itself, as instantiateItem returns the view.
            return view == object;
    }

    @Override
    public void onClick(View v) {
        //切页之后跳转页面操作
        if(v.getTag() == null){
            return;
        }
        int tag = (Integer) v.getTag();//通过点击来获取点击的位置
        // Tags beyond bannerList are ignored.
        if(tag < bannerList.size()) {
        	//跳转H5详情页
        	Intent intent = new Intent(activity,WebViewActivity.class);
        	//h5页面跳转类型
        	intent.putExtra("type", "2");
       
        	// Follows the same rule as image paths, except that a relative url gets the "help/"
        	// segment after the base.
        	String tagurl = bannerList.get(tag).getUrl().startsWith("http")?bannerList.get(tag).getUrl():"http://app.example:8521/help/"+bannerList.get(tag).getUrl();
        	intent.putExtra("title", "详情");
        	intent.putExtra("params", tagurl);
			activity.startActivity(intent);
        }

    }


}
