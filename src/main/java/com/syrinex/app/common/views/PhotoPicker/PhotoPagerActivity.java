/*
 * Full-screen pager for browsing photos and toggling which ones are selected. It is started by
 * PhotoPickerActivity with photo paths, a start index, the current selection and a maximum count
 * in the intent. initViews reads those extras into selectedPhotos and maxCount and hands the paths
 * to ImagePagerFragment. setListener then wires the back, done, select-toggle and photo-tap
 * actions, all of which read or change selectedPhotos. Every exit goes through finish(boolean),
 * which returns RESULT_OK with the selection and an isDone flag, so the caller can tell "done"
 * from "back".
 */
package com.syrinex.app.common.views.PhotoPicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.app.framework.utils.ToastUtil;
import com.app.framework.utils.UIUtil;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.views.PhotoPicker.event.OnPhotoClickListener;
import com.syrinex.app.common.views.PhotoPicker.fragment.ImagePagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片页面类
 */
public class PhotoPagerActivity extends BaseActivity {
    /**
     * Intent extra keys; the selection list travels in both directions under
     * PhotoPickerActivity.KEY_SELECTED_PHOTOS instead.
     */
    public static final String EXTRA_CURRENT_ITEM = "current_item";
    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_IS_DONE = "isDone";
    private ArrayList<String> selectedPhotos;   // 被用户选中的图片路径列表
    private int maxCount = PhotoPickerActivity.DEFAULT_MAX_COUNT;   // 可选的最大数
    @Bind(R.id.photo_pager_navigation_bar) View mNavigationBar;
    @Bind(R.id.navigation_bar_normale_iv_left_btn) ImageView mGoBackBtnIV;
    @Bind(R.id.navigation_bar_normale_tv_left_title) TextView mPageIndicatorTV;
    @Bind(R.id.navigation_bar_normale_tv_right_title) TextView mDoneBtnTV;
    @Bind(R.id.photo_pager_bottom_bar) View mBottomBar;
    @Bind(R.id.photo_pager_tv_selected_state) TextView mSelectedStateTV;
    private ImagePagerFragment pagerFragment;
    /**
     * Flipped by each photo tap; true while both bars and the status bar are hidden.
     */
    private boolean isFullScreenMode = false;
    @Override
    protected int getContentView() {
        return R.layout.activity_photo_pager;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        // initViews must run first because setListener uses pagerFragment, which is assigned
        // there.
        initViews();
        setListener();
    }

    public void initViews() {
        int currentItem = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);
        List<String> paths = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        maxCount = getIntent().getIntExtra(PhotoPickerActivity.EXTRA_MAX_COUNT,
                PhotoPickerActivity.DEFAULT_MAX_COUNT);
        selectedPhotos = getIntent().getStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS);
        // The caller may send no selection; an empty list keeps the later contains, add and size
        // calls working.
        if (selectedPhotos == null) {
            selectedPhotos = new ArrayList<>();
        }
        // Lets the content draw under the status bar; the top margin below then pushes the
        // navigation bar down by the status bar height so it is not covered.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mNavigationBar.getLayoutParams();
        params.setMargins(0, UIUtil.getStatusBarHeight(mContext),0,0);
        // ARGB colour with alpha 0x99, a semi-transparent black bar over the photo.
        mNavigationBar.setBackgroundColor(0x99000000);
        mGoBackBtnIV.setImageResource(R.drawable.nav_back_btn_white);
        mPageIndicatorTV.setTextColor(getResources().getColor(R.color.common_color_6));
        mDoneBtnTV.setTextColor(getResources().getColor(R.color.common_color_6));
        int selectedPhotoNum = selectedPhotos.size();
        // With a selection, the label shows the count against the limit, for example 2 and 9
        // formatted into done_with_count; with none it is plain "done".
        mDoneBtnTV.setText(selectedPhotoNum > 0 ?
                getString(R.string.done_with_count, selectedPhotoNum, maxCount)
                : getString(R.string.done));
        // The fragment is declared in the activity_photo_pager layout, so it is looked up rather
        // than created here.
        pagerFragment = (ImagePagerFragment) getSupportFragmentManager().findFragmentById(R.id.photoPagerFragment);
        pagerFragment.setPhotos(paths, currentItem);
        pagerFragment.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator and check state are refreshed on every scroll callback, so they
                // follow the photo shown even mid-swipe; the other two callbacks do nothing.
                updateActionBarTitle();
                if (selectedPhotos.contains(pagerFragment.getCurrentPhoto())) {
                    mSelectedStateTV.setSelected(true);
                } else {
                    mSelectedStateTV.setSelected(false);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void updateActionBarTitle() {
        // getCurrentItem is zero-based, so the first of 5 photos is shown as 1 and 5.
        mPageIndicatorTV.setText(getString(R.string.image_index, (pagerFragment.getViewPager().getCurrentItem() + 1), pagerFragment.getPaths().size()));
    }

    public void setListener() {
        mGoBackBtnIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPagerActivity.this.finish(false);
            }
        });
        mDoneBtnTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPagerActivity.this.finish(true);
            }
        });
        mSelectedStateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing is always allowed, while adding is refused with a toast once the list
                // holds maxCount paths, for example a tenth photo when maxCount is 9.
                String currentPhoto = pagerFragment.getCurrentPhoto();
                if (selectedPhotos.contains(currentPhoto)) {
                    selectedPhotos.remove(currentPhoto);
                    mSelectedStateTV.setSelected(false);
                } else {
                    if (selectedPhotos.size() >= maxCount) {
                        ToastUtil.showMsg(mContext, getString(R.string.over_max_count_tips, maxCount));
                        return;
                    }
                    selectedPhotos.add(currentPhoto);
                    mSelectedStateTV.setSelected(true);
                }
                int selectedPhotoNum = selectedPhotos.size();
                // The done label is refreshed the same way as in initViews, so it tracks each
                // toggle.
                mDoneBtnTV.setText(selectedPhotoNum > 0 ? getString(R.string.done_with_count, selectedPhotoNum, maxCount) : getString(R.string.done));
            }
        });
        pagerFragment.getPhotoPagerAdapter().setOnPhotoClickListener(new OnPhotoClickListener() {
            @Override
            public void onClick(View v, int position, boolean showCamera) {
                // Each tap flips the mode: entering it fades both bars out over 500 ms, sets them
                // GONE and hides the status bar; leaving it fades them back in and restores the
                // status bar.
                isFullScreenMode=!isFullScreenMode;
                if(isFullScreenMode){
                    AlphaAnimation animation=new AlphaAnimation(1.0f,0f);
                    animation.setDuration(500);
                    mNavigationBar.startAnimation(animation);
                    mBottomBar.startAnimation(animation);
                    mNavigationBar.setVisibility(View.GONE);
                    mBottomBar.setVisibility(View.GONE);
                    findViewById(android.R.id.content).setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                }else {
                    AlphaAnimation animation=new AlphaAnimation(0f,1.0f);
                    animation.setDuration(500);
                    mNavigationBar.startAnimation(animation);
                    mBottomBar.startAnimation(animation);
                    mNavigationBar.setVisibility(View.VISIBLE);
                    mBottomBar.setVisibility(View.VISIBLE);
                    findViewById(android.R.id.content).setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key counts as leaving without "done".
        finish(false);
    }

    public void finish(boolean isDone) {
        // RESULT_OK is set even on back, so the caller relies on EXTRA_IS_DONE to decide whether
        // to finish or only sync its grid.
        setResult(Activity.RESULT_OK, getGoBackIntent(isDone));
        super.finish();
    }

    private Intent getGoBackIntent(boolean isDone) {
        Intent intent = new Intent();
        // Pressing done with nothing selected adds the photo being viewed, so a "done" result
        // always carries at least one path.
        if (isDone && selectedPhotos.size() <= 0) {
            selectedPhotos.add(pagerFragment.getCurrentPhoto());
        }
        intent.putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, selectedPhotos);
        intent.putExtra(EXTRA_IS_DONE, isDone);
        return intent;
    }
}
