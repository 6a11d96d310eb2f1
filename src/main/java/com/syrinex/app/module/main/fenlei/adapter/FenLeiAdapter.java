/*
 * Binds each category item to a grid cell whose background swaps between a normal and a pressed
 * logo. On a cell's first bind it looks for both logos in the image loader's memory cache, then in
 * its disk cache. When both are found it builds a StateListDrawable and stores it on the item, so
 * later binds reuse it. When either is missing it shows the normal logo through the loader and
 * fetches the pressed logo into the caches, so a later bind can find both.
 */
package com.syrinex.app.module.main.fenlei.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import com.app.framework.adapter.CommonAdapter;
import com.app.framework.adapter.ViewHolder;
import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syrinex.app.R;
import com.syrinex.app.common.utils.GetCommonDefaultUtil;
import com.syrinex.app.module.main.fenlei.FenLeiEntity;

import java.io.File;
import java.util.List;

public class FenLeiAdapter extends CommonAdapter{


	
    private Context context;
    
	/**
	 * @param context
	 * @param mDatas 数据集
	 * @param itemLayoutId  item的布局ID
	 */
	public FenLeiAdapter(Context context, List mDatas,
			int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder helper, Object item,int position) {
		 // Items must be FenLeiEntity.Info; any other type throws ClassCastException here. The
		 // cell text is the item's id value, or empty when it is null.
		 FenLeiEntity.Info data = (FenLeiEntity.Info)item;
	        //配置ui数据和逻辑
	        helper.setText(R.id.tv_all_text, data.getId() == null?"":data.getId());

	        // The branch below runs only while the item has no stored drawable; once one is
	        // stored, every later bind skips the lookups and sets it directly.
	        ImageView iv_all_bg = 	(ImageView)helper.getView(R.id.iv_all_bg);
	        //第一次进入使用缓存图片
       	 	if(data.getStateListDrawable() == null){
				// The memory cache is tried first; if it misses, the disk-cached file for the same
				// URL is decoded. bmpNormal stays null when neither holds the image.
				Bitmap bmpNormal = ImageUtil.getBitmapFromCache(ImageSourceType.FROM_NET, data.getLogoNormal());
				if(bmpNormal == null){
					File file = ImageUtil.getFileFromDiskCache(ImageSourceType.FROM_NET, data.getLogoNormal());//根据URL获取缓存文件
					if(file != null){
						bmpNormal = BitmapFactory.decodeFile(file.getAbsolutePath());
					}
				}
	
				Bitmap bmpPress = ImageUtil.getBitmapFromCache(ImageSourceType.FROM_NET, data.getLogoPoint());
				if(bmpPress == null){
					File file = ImageUtil.getFileFromDiskCache(ImageSourceType.FROM_NET, data.getLogoPoint());//根据URL获取缓存文件
					if(file != null){
						bmpPress = BitmapFactory.decodeFile(file.getAbsolutePath());
					}
				}
				//两张图都已缓存时直接组装状态图
				if(bmpNormal != null && bmpPress != null){
						StateListDrawable sd = new StateListDrawable();
						Drawable drawableNormal= new BitmapDrawable(bmpNormal);
						Drawable drawablePress= new BitmapDrawable(bmpPress);
						// Order matters: StateListDrawable uses the first entry whose states
						// match, so the pressed entry must come before the enabled one. The empty
						// state set is last and matches any state, acting as the fallback.
						sd.addState(new int[] {android.R.attr.state_pressed },///按下
								drawablePress);
						sd.addState(new int[] {android.R.attr.state_enabled },///默认状态
								drawableNormal);
						sd.addState(new int[] {  },///没有状态
								drawableNormal);
						iv_all_bg.setImageDrawable(sd);
						// Kept on the item itself, so the drawable follows the data rather than
						// the recycled cell view.
						data.setStateListDrawable(sd);//本地缓存
				}else{
			        ImageUtil.displayImage(ImageSourceType.FROM_NET, data.getLogoNormal() == null?"":data.getLogoNormal(),  iv_all_bg, GetCommonDefaultUtil.getImageDefaulOptions());
			        // The null listener only warms the memory and disk caches and shows nothing.
			        // The pressed look is absent until a later bind finds both bitmaps.
			        ImageLoader.getInstance().loadImage(data.getLogoPoint(),new DisplayImageOptions.Builder()
	                .cacheInMemory(true)
	                .cacheOnDisk(true).build(), null);
				}
	       	}else{
	       		//本地缓存了需要使用的资源
	       		iv_all_bg.setImageDrawable((Drawable) data.getStateListDrawable());
	       	}
	       
		
	}
	

  
	
}
