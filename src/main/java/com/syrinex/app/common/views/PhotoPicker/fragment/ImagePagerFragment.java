/*
 * Shows a list of local image paths as a pager you can swipe. The fragment owns the path list and
 * a single adapter that reads it directly, so setPhotos replaces the list contents and then
 * notifies the adapter. The adapter is created in onCreate and attached to the pager in
 * onCreateView. A setPhotos call before onCreate fails. A call after onCreate but before
 * onCreateView fills the list but cannot move to the requested page.
 */
package com.syrinex.app.common.views.PhotoPicker.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.ImageUtil;
import com.syrinex.app.R;
import com.syrinex.app.common.utils.GetCommonDefaultUtil;
import com.syrinex.app.common.views.PhotoPicker.event.OnPhotoClickListener;
import com.syrinex.app.common.views.zoomableimageview.ZoomableImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 左右滑动查看图片，每页一张可缩放的本地图片。
 */
public class ImagePagerFragment extends Fragment {

    /**
     * Shared with the adapter, which indexes it by page. getPaths returns this list itself, so any
     * outside edit needs a notifyDataSetChanged on the adapter.
     */
    private ArrayList<String> paths = new ArrayList<>();
    private ViewPager mViewPager;
    private PhotoPagerAdapter mPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView, so it outlives view recreation and can receive
        // a click listener before the view exists.
        mPagerAdapter = new PhotoPagerAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_pager, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_photos);
        mViewPager.setAdapter(mPagerAdapter);
        return view;
    }

    /**
     * 设置要看的图片，并翻到 currentItem 页
     */
    public void setPhotos(List<String> paths, int currentItem) {
        this.paths.clear();
        // A null list just empties the pager.
        if (paths != null) {
            this.paths.addAll(paths);
        }
        // Notify before setCurrentItem so the pager already knows the new count; otherwise the
        // requested index could be clamped to the old size.
        mPagerAdapter.notifyDataSetChanged();
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentItem);
        }
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public List<String> getPaths() {
        return paths;
    }

    /**
     * 当前页的图片路径
     */
    public String getCurrentPhoto() {
        // Requires the view to exist and the list to hold at least one path.
        return paths.get(mViewPager.getCurrentItem());
    }

    public PhotoPagerAdapter getPhotoPagerAdapter() {
        return mPagerAdapter;
    }

    /**
     * 淡出后执行 endAction
     */
    public void runExitAnimation(Runnable endAction) {
        // getView is null once the view is destroyed, so this must run while the fragment's view
        // is alive.
        getView().animate().alpha(0f).setDuration(200).withEndAction(endAction).start();
    }

    /**
     * 每页一个 ZoomableImageView，单击回调 OnPhotoClickListener
     */
    public class PhotoPagerAdapter extends PagerAdapter {

        private OnPhotoClickListener onPhotoClickListener;

        public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
            this.onPhotoClickListener = onPhotoClickListener;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the view itself, because instantiateItem returns the image view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new view is built for each page, and destroyItem removes it when the pager drops
            // that page.
            ZoomableImageView iv = new ZoomableImageView(container.getContext());
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPhotoClickListener != null) {
                        // Gives the page index directly; false because the pager has no camera
                        // page.
                        onPhotoClickListener.onClick(v, position, false);
                    }
                }
            });
            ImageUtil.displayImage(ImageSourceType.FROM_SDCARD, paths.get(position), iv, GetCommonDefaultUtil.getImageDefaulOptions());
            container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
