/*
 * Gallery grid for picking photos. onActivityCreated queries MediaStore for jpeg and png images,
 * plus gif when the hosting PhotoPickerActivity asks for it, and hands them to PhotoGridAdapter.
 * The adapter keeps both the photo list and the selection, and draws an optional camera tile at
 * position 0. The camera tile inserts a gallery row, asks a camera app to fill it, and on return
 * deletes the row unless the result was OK, then reloads. The preview button sends the selected
 * paths to PhotoPagerActivity through the host activity. updatePreviewNumText is the public hook
 * that enables that button and shows the count.
 */
package com.syrinex.app.common.views.PhotoPicker.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.ImageUtil;
import com.app.framework.utils.ToastUtil;
import com.syrinex.app.R;
import com.syrinex.app.common.utils.GetCommonDefaultUtil;
import com.syrinex.app.common.views.PhotoPicker.PhotoPagerActivity;
import com.syrinex.app.common.views.PhotoPicker.PhotoPickerActivity;
import com.syrinex.app.common.views.PhotoPicker.entity.Photo;
import com.syrinex.app.common.views.PhotoPicker.event.OnItemCheckListener;
import com.syrinex.app.common.views.PhotoPicker.event.OnPhotoClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片挑选页面的图片网格：列出本机相册（MediaStore）里的图片，新的在前；可显示拍照格，
 * 底部“预览”按钮打开已选图片。
 */
public class PhotoPickerFragment extends Fragment {

    /**
     * Request code for the camera intent, which this fragment starts itself so that the result
     * comes back to its own onActivityResult.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * Also divides the screen width to size each square cell.
     */
    private static final int COLUMN_NUM = 3;

    private PhotoGridAdapter photoGridAdapter;
    private TextView mPreviewTV;
    /**
     * Keeps the PhotoPickerActivity default until setMaxCount overrides it. Here it is only
     * forwarded to the preview screen.
     */
    private int maxCount = PhotoPickerActivity.DEFAULT_MAX_COUNT;
    /**
     * 拍照时写入的相册地址，拍照取消时删掉
     */
    private Uri mCameraUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity serves as the adapter's context for inflating cells and reading display
        // metrics.
        photoGridAdapter = new PhotoGridAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_picker, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.gv_photos);
        gridView.setNumColumns(COLUMN_NUM);
        gridView.setAdapter(photoGridAdapter);
        mPreviewTV = (TextView) view.findViewById(R.id.tv_preview);
        // Disabled until updatePreviewNumText reports at least one selection.
        mPreviewTV.setEnabled(false);
        mPreviewTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 结果由 PhotoPickerActivity 按请求码2处理
                ArrayList<String> selected = getSelectedPhotoPaths();
                Intent intent = new Intent(getActivity(), PhotoPagerActivity.class);
                intent.putExtra(PhotoPagerActivity.EXTRA_CURRENT_ITEM, 0);
                // The same paths are sent twice: as EXTRA_PHOTOS in a copied list and as
                // KEY_SELECTED_PHOTOS, with the pager starting at page 0.
                intent.putExtra(PhotoPagerActivity.EXTRA_PHOTOS, new ArrayList<>(selected));
                intent.putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, selected);
                intent.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, maxCount);
                // Started from the activity rather than the fragment, so the result goes to the
                // activity's onActivityResult and not to this fragment's.
                getActivity().startActivityForResult(intent, 2);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 此时 PhotoPickerActivity 已读完 showGif
        loadPhotos();
    }

    /**
     * 查询相册里的图片，不显示GIF时只取 jpeg 和 png
     */
    private void loadPhotos() {
        // Any host other than PhotoPickerActivity gets no GIFs.
        boolean showGif = getActivity() instanceof PhotoPickerActivity
                && ((PhotoPickerActivity) getActivity()).isShowGif();
        // The selection has one placeholder per MIME type, so its count must match args. With
        // showGif it reads mime_type=? or mime_type=? or mime_type=? against three types.
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?"
                + (showGif ? " or " + MediaStore.Images.Media.MIME_TYPE + "=?" : "");
        String[] args = showGif ? new String[]{"image/jpeg", "image/png", "image/gif"}
                : new String[]{"image/jpeg", "image/png"};
        List<Photo> photos = new ArrayList<>();
        // Columns are requested as id then path, which matches getInt(0) and getString(1). Newest
        // additions come first.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                selection, args, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Rows with a null path are skipped, so every Photo has a path to display and
                // compare.
                if (path != null) {
                    photos.add(new Photo(cursor.getInt(0), path));
                }
            }
            cursor.close();
        }
        // Replaces the photo list but keeps the selection. Because Photo equality uses the path,
        // reloaded photos still show as selected.
        photoGridAdapter.setPhotos(photos);
    }

    /**
     * 拍照：照片存进相册，回来后重新列出
     */
    private void takePhoto() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // insert can return null. In that case the camera gets no output Uri, and the cleanup
        // check in onActivityResult skips deletion.
        mCameraUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        try {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showMsg(getActivity(), "没有可用的相机");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera request is handled here.
        if (requestCode != REQUEST_TAKE_PHOTO) {
            return;
        }
        // Any result other than OK, including a cancel, removes the row inserted before the shot.
        if (resultCode != Activity.RESULT_OK && mCameraUri != null) {
            getActivity().getContentResolver().delete(mCameraUri, null, null);
        }
        mCameraUri = null;
        // Reloads so that a kept photo appears; the newest-first order places it near the top.
        loadPhotos();
    }

    public PhotoGridAdapter getPhotoGridAdapter() {
        return photoGridAdapter;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public ArrayList<String> getSelectedPhotoPaths() {
        return photoGridAdapter.getSelectedPhotoPaths();
    }

    /**
     * 底部预览按钮显示已选数量，没有选中时不可点
     */
    public void updatePreviewNumText(int selectedPhotoNum) {
        // Before onCreateView the button does not exist yet, and the count is dropped.
        if (mPreviewTV == null) {
            return;
        }
        mPreviewTV.setEnabled(selectedPhotoNum > 0);
        // For example, three selected photos give the label with (3) appended; zero gives the
        // plain label.
        mPreviewTV.setText(selectedPhotoNum > 0 ? "预览(" + selectedPhotoNum + ")" : "预览");
    }

    /**
     * 图片网格的适配器，显示拍照格时第0格为拍照
     */
    public class PhotoGridAdapter extends BaseAdapter {

        private Context context;
        private List<Photo> photos = new ArrayList<>();
        /**
         * Holds the selection in click order. Duplicates cannot appear, because clicking a photo
         * that is already contained removes it.
         */
        private List<Photo> selectedPhotos = new ArrayList<>();
        /**
         * On by default, so position 0 is the camera tile and photo i sits at position i + 1.
         */
        private boolean showCamera = true;
        private OnPhotoClickListener onPhotoClickListener;
        private OnItemCheckListener onItemCheckListener;

        public PhotoGridAdapter(Context context) {
            this.context = context;
        }

        /**
         * Stores the given list without copying it.
         */
        public void setPhotos(List<Photo> photos) {
            this.photos = photos;
            notifyDataSetChanged();
        }

        public void setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            notifyDataSetChanged();
        }

        public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
            this.onPhotoClickListener = onPhotoClickListener;
        }

        public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
            this.onItemCheckListener = onItemCheckListener;
        }

        /**
         * 已选中的图片，返回的是列表本身
         */
        public List<Photo> getSelectedPhotos() {
            return selectedPhotos;
        }

        public ArrayList<String> getSelectedPhotoPaths() {
            ArrayList<String> paths = new ArrayList<>();
            for (Photo photo : selectedPhotos) {
                paths.add(photo.getPath());
            }
            return paths;
        }

        /**
         * Rebuilds the selection with id 0, which still matches gallery photos because equals uses
         * only the path. It does not notify, so the grid shows the new selection only on its next
         * refresh.
         */
        public void setSelectedPhotoPaths(ArrayList<String> paths) {
            selectedPhotos.clear();
            for (String path : paths) {
                selectedPhotos.add(new Photo(0, path));
            }
        }

        /**
         * 网格里全部图片的路径，不含拍照格
         */
        public List<String> getCurrentPhotoPaths() {
            ArrayList<String> paths = new ArrayList<>();
            for (Photo photo : photos) {
                paths.add(photo.getPath());
            }
            return paths;
        }

        @Override
        public int getCount() {
            // For example, 10 photos plus the camera tile give 11 cells.
            return photos.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Photo getItem(int position) {
            // With the camera tile, position 0 yields null, so callers must check the view type
            // first.
            return showCamera ? (position == 0 ? null : photos.get(position - 1)) : photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two types let camera and photo cells be recycled separately, so convertView always
            // has the matching layout.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return showCamera && position == 0 ? 0 : 1;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // 正方形格子，网格占满屏幕宽度
            int size = context.getResources().getDisplayMetrics().widthPixels / COLUMN_NUM;
            if (getItemViewType(position) == 0) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_picker_camera, parent, false);
                }
                // Fixes the height only; the width comes from the grid column.
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
                // Set again on every bind, because the view may be a recycled cell.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePhoto();
                    }
                });
                return convertView;
            }
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_picker_photo, parent, false);
            }
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            final Photo photo = getItem(position);
            ImageView iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            View v_selected = convertView.findViewById(R.id.v_selected);
            ImageUtil.displayImage(ImageSourceType.FROM_SDCARD, photo.getPath(), iv_photo, GetCommonDefaultUtil.getImageDefaulOptions());
            // Captured at bind time, and this is what the check listener receives. The toggle
            // below checks the live list again instead.
            final boolean isCheck = selectedPhotos.contains(photo);
            v_selected.setSelected(isCheck);
            iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPhotoClickListener != null) {
                        // Passes the raw grid position, so the receiver must subtract one when
                        // showCamera is true to get the photo index.
                        onPhotoClickListener.onClick(v, position, showCamera);
                    }
                }
            });
            v_selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no check listener every toggle is allowed; otherwise the listener can
                    // veto it.
                    boolean allow = onItemCheckListener == null
                            || onItemCheckListener.OnItemCheck(position, photo, isCheck, selectedPhotos.size());
                    if (allow) {
                        if (selectedPhotos.contains(photo)) {
                            selectedPhotos.remove(photo);
                        } else {
                            selectedPhotos.add(photo);
                        }
                        // Redraws the visible cells so the check marks follow the new selection.
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }
    }
}
