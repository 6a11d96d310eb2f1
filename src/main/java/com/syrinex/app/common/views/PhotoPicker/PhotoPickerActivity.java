/*
 * Photo grid screen backed by PhotoPickerFragment, where the user checks up to maxCount photos and
 * the done button returns their paths under KEY_SELECTED_PHOTOS. The show-camera, show-gif and
 * max-count options come from the intent in initViews. The check listener keeps the done label and
 * the fragment's preview count in step with the selection. Tapping a photo opens
 * PhotoPagerActivity with request code 2. Its result either finishes this screen with that
 * selection when it was closed with done, or copies the selection back into the grid and refreshes
 * the counts.
 */
package com.syrinex.app.common.views.PhotoPicker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.views.PhotoPicker.entity.Photo;
import com.syrinex.app.common.views.PhotoPicker.event.OnItemCheckListener;
import com.syrinex.app.common.views.PhotoPicker.event.OnPhotoClickListener;
import com.syrinex.app.common.views.PhotoPicker.fragment.ImagePagerFragment;
import com.syrinex.app.common.views.PhotoPicker.fragment.PhotoPickerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片挑选页面类
 */
public class PhotoPickerActivity extends BaseActivity {
    /**
     * Extra keys shared with PhotoPagerActivity; at most 9 photos can be selected unless the
     * caller passes EXTRA_MAX_COUNT.
     */
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    public static final int DEFAULT_MAX_COUNT = 9;
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    private PhotoPickerFragment pickerFragment;
    private ImagePagerFragment imagePagerFragment;

    private TextView mDoneBtnTV;

    private int maxCount = DEFAULT_MAX_COUNT;
    private boolean showGif = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_photo_picker;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        initTitles();
        initViews();
        setListener();
    }

    private void initTitles() {
        mDoneBtnTV = (TextView) findViewById(R.id.btn_topRight);
        mDoneBtnTV.setVisibility(View.VISIBLE);
        mDoneBtnTV.setText(getString(R.string.done));
        mDoneBtnTV.setTextColor(getResources().getColorStateList(R.color.white));
        // Disabled until at least one photo is checked; the check listener and onActivityResult
        // re-enable it.
        mDoneBtnTV.setEnabled(false);
    }

    public void initViews() {
        // The camera cell is shown unless the caller passes false.
        boolean showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        boolean showGif = getIntent().getBooleanExtra(EXTRA_SHOW_GIF, false);
        setShowGif(showGif);
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, DEFAULT_MAX_COUNT);
        pickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentById(R.id.photoPickerFragment);
        // Whether the camera cell is shown shifts grid positions by one; see the photo click
        // listener.
        pickerFragment.getPhotoGridAdapter().setShowCamera(showCamera);
        pickerFragment.setMaxCount(maxCount);
    }

    public void setListener() {
        mDoneBtnTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The result is whatever the grid adapter currently holds as selected paths.
                ArrayList<String> selectedPhotos = pickerFragment.getPhotoGridAdapter().getSelectedPhotoPaths();
                intent.putStringArrayListExtra(KEY_SELECTED_PHOTOS, selectedPhotos);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        pickerFragment.getPhotoGridAdapter().setOnPhotoClickListener(new OnPhotoClickListener() {
            @Override
            public void onClick(View v, int position, boolean showCamera) {
                // When the camera cell takes the first grid slot, grid position 3 maps to photo
                // index 2 in the pager's list.
                int currentItem = showCamera ? position - 1 : position;
                Intent intent=new Intent(getActivity(),PhotoPagerActivity.class);
                intent.putExtra(PhotoPagerActivity.EXTRA_CURRENT_ITEM,currentItem);
                ArrayList<String> photos=(ArrayList<String>)pickerFragment.getPhotoGridAdapter().getCurrentPhotoPaths();
                intent.putExtra(PhotoPagerActivity.EXTRA_PHOTOS, photos);
                intent.putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS,pickerFragment.getPhotoGridAdapter().getSelectedPhotoPaths());
                intent.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT,maxCount);
                // Request code 2 is the one handled in onActivityResult.
                startActivityForResult(intent,2);
            }
        });
        pickerFragment.getPhotoGridAdapter().setOnItemCheckListener(new OnItemCheckListener() {
            @Override
            public boolean OnItemCheck(int position, Photo photo, boolean isCheck,
                                       int selectedItemCount) {
                // The count passed in does not yet include this tap: one is subtracted when
                // isCheck is true and added otherwise, so 3 and false give 4.
                int totalSelectedNum = selectedItemCount + (isCheck ? -1 : 1);
                mDoneBtnTV.setEnabled(totalSelectedNum > 0);
                // In single-choice mode, tapping a photo that is not already selected clears the
                // old selection first; this mode always accepts the tap and shows a count of 1 or
                // 0.
                if (maxCount <= 1) {
                    List<Photo> photos = pickerFragment.getPhotoGridAdapter().getSelectedPhotos();
                    if (!photos.contains(photo)) {
                        photos.clear();
                        pickerFragment.getPhotoGridAdapter().notifyDataSetChanged();
                    }
                    updateSelectedPhotoNumText(totalSelectedNum > 0 ? 1 : 0);
                    return true;
                }
                // With maxCount 9 and 9 already selected, a tenth check gives 10, so a toast is
                // shown and false is returned before the label changes.
                if (totalSelectedNum > maxCount) {
                    Toast.makeText(getActivity(), getString(R.string.over_max_count_tips, maxCount),
                            Toast.LENGTH_LONG).show();
                    return false;
                }
                updateSelectedPhotoNumText(totalSelectedNum);


                return true;
            }
        });
    }

    private void updateSelectedPhotoNumText(int selectedPhotoNum) {
        // Keeps the done label and the fragment's preview count showing the same number.
        mDoneBtnTV.setText(
                selectedPhotoNum > 0 ? getString(R.string.done_with_count, selectedPhotoNum, maxCount)
                        : getString(R.string.done));
        pickerFragment.updatePreviewNumText(selectedPhotoNum);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; PhotoPagerActivity always returns it, while other results
        // pass straight to super.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 2:
                    ArrayList<String> selectedPhotos = data.getStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS);
                    boolean isDone = data.getBooleanExtra(PhotoPagerActivity.EXTRA_IS_DONE, false);
                    // Done in the pager passes its selection straight back as this screen's result
                    // and finishes, so the grid is never updated and super is skipped.
                    if (isDone) {
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, selectedPhotos);
                        getActivity().setResult(RESULT_OK, intent);
                        getActivity().finish();
                        return;
                    }
                    // Otherwise the pager's selection replaces the grid's, and the count is read
                    // back from the fragment to refresh the done button and the preview count.
                    if (selectedPhotos != null) {
                        pickerFragment.getPhotoGridAdapter().setSelectedPhotoPaths(selectedPhotos);
                    }
                    pickerFragment.getPhotoGridAdapter().notifyDataSetChanged();
                    int selectedNum = pickerFragment.getSelectedPhotoPaths().size();
                    mDoneBtnTV.setEnabled(selectedNum > 0);
                    mDoneBtnTV.setText(selectedNum > 0
                            ? getString(R.string.done_with_count, selectedNum,
                            maxCount) : getString(R.string.done));
                    pickerFragment.updatePreviewNumText(selectedNum);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // While the pager fragment is visible, back plays its exit animation and then pops the
        // back stack. Otherwise the activity finishes without setting a result, which Android
        // reports as RESULT_CANCELED.
        if (imagePagerFragment != null && imagePagerFragment.isVisible()) {
            imagePagerFragment.runExitAnimation(new Runnable() {
                public void run() {
                    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getSupportFragmentManager().popBackStack();
                    }
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Returns this activity, for use inside the anonymous listeners, where "this" is the listener
     * itself.
     */
    public PhotoPickerActivity getActivity() {
        return this;
    }

    public boolean isShowGif() {
        return showGif;
    }

    public void setShowGif(boolean showGif) {
        this.showGif = showGif;
    }


}
