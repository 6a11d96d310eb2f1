/*
 * Fills the shared parts of a post row in a list: an image grid inside a FlowLayout, the author
 * avatar, the comment icon and nickname colour, a type tag, and the like, comment and time fields.
 * setImage first caches the usable width and hides every existing child. It then reuses children
 * before adding new ImageViews, so a recycled row keeps its views. Image clicks open
 * ImgLookActivity with the URLs and the tapped index, and avatar clicks go through AccessUtil to
 * InfoDetailActivity. Click handlers cast their context to BaseActivity, so it must be one.
 */
package com.syrinex.app.common.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.DateUtil;
import com.app.framework.utils.DensityUtil;
import com.app.framework.utils.ImageUtil;
import com.app.framework.utils.LogUtil;
import com.app.framework.utils.WindowUtil;
import com.app.framework.views.flowlayout.FlowLayout;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.multimodule.entity.InfoDetailIntentEntity;
import com.syrinex.app.multimodule.entity.PostEntity;
import com.syrinex.app.multimodule.view.ImgLookActivity;
import com.syrinex.app.multimodule.view.InfoDetailActivity;

import java.util.ArrayList;

/**
 * 说明： 照顾发表的，转发，回复等列表布局，统一 在此编写相应的方法，方面每个地方的统一
 */
public class PostViewHelperUtils {

	/**
	 * Context given to the constructor; setIcon and setCommentIconViewAndNickName use it instead
	 * of a parameter, so it must be a BaseActivity for avatar clicks to work.
	 */
	private Context mContext;

	public PostViewHelperUtils(final Context context) {
		this.mContext = context;
	}

	/**
	 * The value -1 means not yet measured; getFlowLayoutWidth fills both on the first setImage
	 * call and never refreshes them for the life of this instance.
	 */
	private int flowLayoutWidth = -1;
	private int windowHeight = -1;

	/**
	 * 设置图片
	 * 
	 * @param context
	 * @param mFlowLayout
	 * @param data
	 */
	public void setImage(final Context context, FlowLayout mFlowLayout,
			final ArrayList<String> data) {
		this.getFlowLayoutWidth(context, mFlowLayout);

		// Because every child is hidden first, counts the switch skips (0, or more than 6) leave
		// the grid empty, and surplus children from a reused layout stay hidden.
		setViewGone(mFlowLayout);

		// The divisor sets the tile width from flowLayoutWidth: 2.7 for two images, 2.9 for four,
		// and 3 for three, five or six.
		switch (data.size()) {
		case 1:
			setOneImageLayout(context, mFlowLayout, data);
			break;
		case 2:
			setTwoImageLayout(context, mFlowLayout, data, 2.7);
			break;
		case 3:
			setTwoImageLayout(context, mFlowLayout, data, 3);
			break;

		case 4:
			setTwoImageLayout(context, mFlowLayout, data, 2.9);
			break;
		case 5:
			setTwoImageLayout(context, mFlowLayout, data, 3);
			break;
		case 6:
			setTwoImageLayout(context, mFlowLayout, data, 3);
			break;

		default:
			break;
		}
	}

	/**
	 * 获取显示图片的框架的宽度
	 * 
	 * @param context
	 * @param imageViewHolder
	 */
	private void getFlowLayoutWidth(Context context, FlowLayout imageViewHolder) {
		// Example: a 1080px window at density 3 gives 1080 - 120 = 960.
		if (flowLayoutWidth == -1)
			flowLayoutWidth = WindowUtil.getWindowWidth(context)
					- DensityUtil.dip2px(context, 40) ;
		if (windowHeight == -1)
			windowHeight = WindowUtil.getWindowHeight(context);
	}

	/**
	 * 设置图片隐藏
	 * 
	 * @param imageViewHolder
	 */
	public void setViewGone(FlowLayout imageViewHolder) {
		for (int i = 0; i < imageViewHolder.getChildCount(); i++) {
			imageViewHolder.getChildAt(i).setVisibility(View.GONE);
		}
	}

	/**
	 * @param context
	 * @param mFlowLayout
	 * @param data
	 */
	private void setOneImageLayout(final Context context,
			FlowLayout mFlowLayout, final ArrayList<String> data) {
		ImageView img;

		// A reused layout keeps its first child, resized to full width with a 4:3 height (960
		// gives 720); otherwise a new ImageView is added at that size.
		if (mFlowLayout.getChildCount() > 0) {
			img = (ImageView) mFlowLayout.getChildAt(0);
			FlowLayout.LayoutParams multiImageParam = (FlowLayout.LayoutParams) img
					.getLayoutParams();
			multiImageParam.width = flowLayoutWidth ;
			multiImageParam.height = (int) (flowLayoutWidth * 0.75) ;
			img.setLayoutParams(multiImageParam);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			img.setVisibility(View.VISIBLE);
		} else {
			img = new ImageView(context);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mFlowLayout.addView(img , flowLayoutWidth, (int) (flowLayoutWidth * 0.75) );
		}
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ImgLookActivity.class);
				// Here the list is copied when the click happens, so later changes to data reach
				// the viewer; setTwoImageLayout copies its list when the layout is built instead.
				String dataS[] = new String[data.size()];
				for (int i = 0; i < data.size(); i++) {
					dataS[i] = data.get(i);
				}
				intent.putExtra("imageUrls", dataS);
				intent.putExtra("index", 0);
				((BaseActivity) context).jumpToActivityFromRight(intent);
			}
		});
		// Null URLs become an empty string before loading, here and in every network load in this
		// class.
		ImageUtil.displayImage(ImageSourceType.FROM_NET, data.get(0) == null ? "" : data.get(0), img,
				GetCommonDefaultUtil.getImageDefaulOptions());
	}

	/**
	 * @param context
	 * @param mFlowLayout
	 * @param data
	 */
	private void setTwoImageLayout(final Context context, FlowLayout mFlowLayout,
			final ArrayList<String> data, double per) {
		ImageView img;
		// A snapshot taken once and shared by every tile's click handler, so each tile opens the
		// viewer on the same list at its own index.
		final String[] imageUrls = new String[data.size()];
		for (int i = 0; i < data.size(); i++) {
			imageUrls[i] = data.get(i);
		}

		// Example: 960 / 2.7 = 355.5, truncated to 355; 960 / 3 = 320. Tiles are square, so the
		// height takes the same value.
		int width = (int) (flowLayoutWidth / per);  //根据屏幕的宽，图片个数是多少，计算出对应的图片宽度
		final int childCount = mFlowLayout.getChildCount();
		final int newCount = data.size() - childCount;
		if (newCount < 0) { //服务器返回的数据数量，少于mFlowLayout里的子试图 只显示前面的几个，后面的隐藏
			// Children past data.size() keep the GONE state set by setViewGone.
			for (int i = 0; i < data.size(); i++) {
				img = (ImageView) mFlowLayout.getChildAt(i);
				FlowLayout.LayoutParams multiImageParam = (FlowLayout.LayoutParams) img
						.getLayoutParams();
				multiImageParam.width = width;
				multiImageParam.height = width;
				img.setLayoutParams(multiImageParam);
				img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				img.setVisibility(View.VISIBLE);
				setImageOnclick(context, img, i, imageUrls);
				ImageUtil.displayImage(ImageSourceType.FROM_NET, data.get(i) == null ? "" : data.get(i),
						img, GetCommonDefaultUtil.getImageDefaulOptions());
			}
		} else { //服务器返回的数据 大于等于 显示图片的数量；
			// With equal counts only the existing children are refitted; when data is longer, the
			// second loop appends views for indexes childCount onward, so the grid grows and is
			// reused on the next call.
			for (int i = 0; i < childCount; i++) {
				img = (ImageView) mFlowLayout.getChildAt(i);
				FlowLayout.LayoutParams multiImageParam = (FlowLayout.LayoutParams) img
						.getLayoutParams();
				multiImageParam.width = width;
				multiImageParam.height = width;
				img.setLayoutParams(multiImageParam);
				img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				img.setVisibility(View.VISIBLE);

				setImageOnclick(context, img, i, imageUrls);
				ImageUtil.displayImage(ImageSourceType.FROM_NET, data.get(i) == null ? "" : data.get(i),
						img, GetCommonDefaultUtil.getImageDefaulOptions());

			}

			for (int i = 0; i < data.size() - childCount; i++) {
				ImageView newImg = new ImageView(context);
				newImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
				mFlowLayout.addView(newImg, width, width);
				// The index is offset by childCount so it matches this URL's position in
				// imageUrls.
				setImageOnclick(context, newImg, i + childCount, imageUrls);
				ImageUtil
						.displayImage(ImageSourceType.FROM_NET,
								data.get(i + childCount) == null ? ""
										: data.get(i + childCount), newImg,
								GetCommonDefaultUtil.getImageDefaulOptions());
			}
		}

	}

	/**
	 * @param context
	 * @param img
	 * @param i
	 * @param imageUrls
	 */
	private void setImageOnclick(final Context context, ImageView img,
			final int i, final String[] imageUrls) {
		// This replaces any listener set earlier on a reused view, so a recycled tile opens the
		// current post's images.
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ImgLookActivity.class);
				intent.putExtra("imageUrls", imageUrls);
				LogUtil.printTest(5, "imageUrls=" + imageUrls.length);
				intent.putExtra("index", i);
				((BaseActivity) context).jumpToActivityFromRight(intent);
			}
		});
	}

	/**
	 * 显示头像的ImageView处理
	 * 
	 * @param mImageView
	 * @param data
	 */
	public void setIcon(ImageView mImageView, final PostEntity.NotViewInfo data) {
		mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageUtil.displayImage(ImageSourceType.FROM_NET,
				data.getLogoPath() == null ? "" : data.getLogoPath(),
				mImageView, GetCommonDefaultUtil.getHeadDefaultIconOptions());

		mImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every null field becomes an empty string before the entity goes into the intent;
				// AccessUtil.verify then receives the intent, request code 0 and the target class.
				Intent intent = new Intent(mContext, InfoDetailActivity.class);
				InfoDetailIntentEntity intentData = new InfoDetailIntentEntity();
				intentData.setLogoPath(data.getLogoPath() == null?"" : data.getLogoPath());
				intentData.setNickName(data.getNickName() == null?"" : data.getNickName());
				intentData.setSchooldId(data.getSchoolId() == null?"" : data.getSchoolId());
				intentData.setSex(data.getSex() == null?"" : data.getSex());
				intentData.setUid(data.getUid() == null?"" : data.getUid());
				intent.putExtra("data", intentData);
				AccessUtil.verify((BaseActivity) mContext, intent, 0,
						InfoDetailActivity.class);
			}
		});
	}

	/**
	 * 处理评论的icon和nickName
	 * @param iv_comments
	 * @param tv_nickName
	 * @param data
	 */
	public void setCommentIconViewAndNickName(ImageView iv_comments, TextView tv_nickName,
			PostEntity.NotViewInfo data) {
		// A posts type of "1" gets the red comment icon and red nickname; any other value,
		// including null, gets the dark icon and common colour. Either view may be null and is
		// then skipped.
		if ("1".equals(data.getPostsType())) {
			if (iv_comments != null)
				iv_comments.setImageResource(R.mipmap.comment_red);
			if (tv_nickName != null) {
				tv_nickName.setTextColor(mContext.getResources().getColor(R.color.rea));
				tv_nickName.setText(data.getNickName() == null ? "" : data
						.getNickName());
			}
		} else {
			if (iv_comments != null)
				iv_comments.setImageResource(R.mipmap.comment_dark);
			if (tv_nickName != null) {
				tv_nickName.setTextColor(mContext.getResources().getColor(R.color.common_color_1));
				tv_nickName.setText(data.getNickName() == null ? "" : data
						.getNickName());
			}
		}
	}

	/**
	 * 处理表白或者百科类型
	 * @param iv_type
	 * @param data
	 */
	public void setTagType(ImageView iv_type, PostEntity.NotViewInfo data) {
		if ("1".equals(data.getStatus())) { //匿名
			// Status "1" loads a bundled drawable named by a fixed resource id string, using the
			// head icon options, instead of the post's small logo.
			ImageUtil.displayImage(ImageSourceType.FROM_DRAWABLE,
					"2130903189", iv_type,
					GetCommonDefaultUtil.getHeadDefaultIconOptions());
		} else {
			ImageUtil.displayImage(ImageSourceType.FROM_NET,
					data.getLogoSmall() == null ? "" : data.getLogoSmall(),
					iv_type, GetCommonDefaultUtil.getImageDefaulOptions());
		}
	}

	/**
	 * 点赞，发表时间，评论个数，点赞数
	 * @param iv_zan
	 * @param tv_time
	 * @param tv_zan
	 * @param tv_commit
	 * @param data
	 */
	public void setZan(ImageView iv_zan, TextView tv_time, TextView tv_zan,
			TextView tv_commit, PostEntity.NotViewInfo data) {
		// A point status of "1" picks one like icon and any other value the other. Counts are
		// shown as given, and the time is formatted by GetTimeUtils with the DateUtil pattern only
		// when present. Unlike the other setters, these views must not be null.
		if ("1".equals(data.getPointStatus())) {
			iv_zan.setImageResource(R.mipmap.zan_nc);
		} else {
			iv_zan.setImageResource(R.mipmap.zan_nb);
		}
		tv_zan.setText(data.getPointCount() == null ? "" : data.getPointCount());
		tv_commit.setText(data.getCommentCount() == null ? "" : data.getCommentCount());
		tv_time.setText(data.getCreateTime() == null ? "" : GetTimeUtils
				.getTime(DateUtil.myyyyMMddHHmmssHXFormat,
						data.getCreateTime()));
	}

}
