package com.syrinex.app.multimodule.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.FileUtil;
import com.app.framework.utils.ImageUtil;
import com.app.framework.utils.LogUtil;
import com.app.framework.utils.ToastUtil;
import com.app.framework.views.dialog.instance.SureAndNotDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.syrinex.app.R;
import com.syrinex.app.common.constant.GlobalConstant;
import com.syrinex.app.common.utils.GetCommonDefaultUtil;
import com.syrinex.app.common.views.zoomableimageview.ZoomableImageView;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class ImageAdapter extends PagerAdapter{
    private List<String> mPaths;

    private Context mContext;
    private Activity mActivity;

    /**
     * cx must be an Activity, because it is finished on tap and hosts the save dialog. The
     * application context is used for inflating pages and showing toasts.
     */
    public ImageAdapter(Context cx, List<String> mPaths) {
        mActivity = (Activity) cx;
        this.mContext = cx.getApplicationContext();
        this.mPaths = mPaths;
    }

    /**
     * This only swaps the list reference; nothing here tells the pager that the data changed.
     */
    public void change( List<String> mPaths){
        this.mPaths = mPaths;
    }

    /**
     * With two or more images the count is Integer.MAX_VALUE so the pager can be swiped endlessly,
     * and each page maps back to an image by position modulo list size. An empty list gives zero
     * pages, and a single image gives one page with no wrapping.
     */
    @Override
    public int getCount() {
        //当图片数量大于1才设置最多
        return mPaths.size() <= 1 ? mPaths.size() : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough to match pages.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        LogUtil.printTest(11,"33333");
        // 自定义ImageView
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_img, null);
        final ZoomableImageView iv = (ZoomableImageView) view.findViewById(R.id.iv_);
        // A single tap anywhere on the page finishes the viewer Activity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("debug", "2click---->");
                LogUtil.printTest(11,"2222");
                mActivity.finish();
            }
        });
        iv.setOnLongTouchListener(new ZoomableImageView.OnLongTouchListener() {
            @Override
            public void onLongTouch() {
                SureAndNotDialog dialog = new SureAndNotDialog(mActivity, "提示", "确定要保存图片到本地吗？", "确定", "取消", "", new SureAndNotDialog.onChooseCallBack() {
                    @Override
                    public void onSure(Object tag) {
                        saveImageToLocal(position);
                    }

                    @Override
                    public void onNotSure(Object tag) {
                    }
                });
                dialog.show();
            }
        });

        //设置网络图片网络请求
        try {
            // Wraps the endless page index onto the list. For example, position 7 with 3 images
            // shows image 1.
            String path = mPaths.get(position % mPaths.size());
            // A path starting with "http" is loaded through the image loader, and any other string
            // is decoded as a local file path. Errors are only printed, so the page stays blank.
            if (path.startsWith("http")) {
                ImageUtil.displayImage(ImageSourceType.FROM_NET,path, iv, GetCommonDefaultUtil.getImageDefaulOptions());
            } else {
                iv.setImageBitmap(BitmapFactory.decodeFile(path));
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
        container.addView(view);

        return view;
    }

    /**
     * Each save writes a new file named by a random UUID, so repeated saves never overwrite each
     * other. A cached bitmap is written at once; otherwise the image is fetched asynchronously and
     * written only when loading completes.
     */
    private void saveImageToLocal( int position) {
        String path = mPaths.get(position % mPaths.size());
        if (!new File(GlobalConstant.fileInPhone_saveimage).exists()) {
            new File(GlobalConstant.fileInPhone_saveimage).mkdirs();
        }
        final String localPath = (GlobalConstant.fileInPhone_saveimage) + "/" + UUID.randomUUID().toString().trim() + ".jpg";

        if (path.startsWith("http")) {
            if (ImageUtil.getBitmapFromCache(ImageSourceType.FROM_NET,path) == null){
                ImageLoader.getInstance().loadImage(path, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        ToastUtil.showMsg(mContext, "图片保存失败");
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        FileUtil.saveBitmap(bitmap, localPath);
                        ToastUtil.showMsg(mContext, "图片已保存到：" + localPath);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        ToastUtil.showMsg(mContext, "图片保存失败");
                    }
                });
            }else{
                try {
                    FileUtil.saveBitmap(ImageUtil.getBitmapFromCache(ImageSourceType.FROM_NET,path), localPath);
                    ToastUtil.showMsg(mContext, "图片已保存到：" + localPath);
                } catch (Exception e) {
                    ToastUtil.showMsg(mContext, "图片保存失败");
                }
            }

        } else {
            try {
                FileUtil.saveBitmap(BitmapFactory.decodeFile(path), localPath);
                ToastUtil.showMsg(mContext, "图片已保存到：" +  localPath);
            } catch (Exception e) {
                ToastUtil.showMsg(mContext, "图片保存失败");
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
