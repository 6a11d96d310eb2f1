/*
 * Lets a user compose a post. On create it builds the presenter, sets the titles and the
 * add-picture tile, and requests categories; these come back through updateUI as selectable tags.
 * Picking a tag requests a post count, whose result either reveals the text, picture and publish
 * views or opens a dialog. Pictures from the picker go in front of the add tile in images_pic, up
 * to six. Publishing uploads each picture, collects the URLs in uploadImageSuccess and sends the
 * post once all have arrived, or sends at once when there are none.
 */
package com.syrinex.app.module.main.index.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.DensityUtil;
import com.app.framework.utils.ImageUtil;
import com.app.framework.utils.WindowUtil;
import com.app.framework.views.flowlayout.FlowLayout;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.datautils.SharePreferencesUtil;
import com.syrinex.app.common.utils.GetCommonDefaultUtil;
import com.syrinex.app.common.utils.MyCameraUtil;
import com.syrinex.app.common.utils.ScaleImageSizeUtil;
import com.syrinex.app.common.utils.UpLoadImageUtil;
import com.syrinex.app.lifemanager.MyApplication;
import com.syrinex.app.module.main.fenlei.FenLeiEntity;
import com.syrinex.app.module.main.index.entity.PublishPostEntity;
import com.syrinex.app.module.main.index.presenter.PublishPostPresenter;
import com.syrinex.app.module.main.index.widget.PublishDialog;
import com.syrinex.app.module.main.index.widget.PublishFengDingLeDialog;
import com.syrinex.app.module.main.index.widget.PublishYongWanLeDialog;
import com.syrinex.app.module.main.index.widget.YouQianRenDialog;
import com.syrinex.app.module.main.mine.view.BugNowActivity;

import java.util.ArrayList;

public class PublishPostActivity extends BaseActivity implements IPublishPostView, View.OnClickListener {

    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;
    @Bind(R.id.images_type)
    FlowLayout images_type;
    @Bind(R.id.images_pic)
    FlowLayout images_pic;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;
    @Bind(R.id.btn_confirm2)
    LinearLayout btn_confirm2;
    @Bind(R.id.et_input)
    EditText et_input;
    @Bind(R.id.ll_nopostview)
    LinearLayout ll_nopostview;
    @Bind(R.id.sv_publisview)
    ScrollView sv_publisview;

    private LayoutInflater inflater;
    @Bind(R.id.rl_addpicture)
    RelativeLayout rl_addpicture;
    /**
     * Side of each square picture tile in px, set in initViews.
     */
    private int singleImageWidth = 0;
    private MyCameraUtil myCameraUtil;
    private PublishPostPresenter presenter;

    /**
     * Category tag last tapped; it stays null until one is chosen, and publishPost refuses to send
     * while it is null.
     */
    private TextView curTextViewType = null;
    /**
     * updateViewVisible only shows the compose views while this is false.
     */
    private boolean isShow = false;

    /**
     * Number of uploads the current publish waits for. It is -1 until a publish with pictures
     * starts.
     */
    private int haveUpload = -1;
    /**
     * URLs returned for the current publish, cleared before each batch; their order fills photo1
     * to photo6.
     */
    private ArrayList<String> successUploadImageList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_publishpost;
    }


    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        // Order matters: getType needs the presenter, and updateTypeView needs the inflater
        // created in initTitles when the categories arrive.
        initPresenter();
        initTitles();
        initViews();
        getType();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs 300 ms after resume and only if the activity is not finishing. The first-publish
        // flag is cleared before the dialog shows, so the dialog appears once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PublishPostActivity.this != null
                        && !PublishPostActivity.this.isFinishing()) {
                    boolean isFirstPublish = SharePreferencesUtil.isFirstPublish(PublishPostActivity.this);
                    if (isFirstPublish) {
                        SharePreferencesUtil.updateIsFirstPublish(PublishPostActivity.this, false);
                        YouQianRenDialog dialog = new YouQianRenDialog(PublishPostActivity.this);
                        dialog.show();
                    }
                }
            }
        }, 300);
    }

    private void initPresenter() {
        presenter = new PublishPostPresenter(this);
    }

    private void initTitles() {
        tv_topTitle.setText("发布");
        btn_confirm.setText("购买");
        // btn_confirm2 wraps a child with id btn_confirm. The child gets the text and is made
        // non-clickable, so taps go to the wrapper's publishPost listener.
        TextView tv = (TextView) btn_confirm2.findViewById(R.id.btn_confirm);
        tv.setText("发布");
        btn_confirm2.findViewById(R.id.btn_confirm).setClickable(false);

        inflater = LayoutInflater.from(mContext);
    }

    private void initViews() {
        myCameraUtil = new MyCameraUtil();
        int phoneWIdth = WindowUtil.getWindowWidth(this);
        // Four tiles share the width left after 45dp: on a 1080 px screen at density 3 (45dp = 135
        // px), (1080 − 135) / 4 = 236 px.
        singleImageWidth = (phoneWIdth - DensityUtil.dip2px(this, 45.0F)) / 4;

        ((ImageView) (rl_addpicture.findViewById(R.id.iv_image))).setImageResource(R.mipmap.add);
        // The add tile has the same iv_image and iv_chacha children as a picture tile; here it
        // shows the add icon and its iv_chacha is hidden.
        rl_addpicture.findViewById(R.id.iv_chacha).setVisibility(View.GONE);

        // This cast needs rl_addpicture to sit directly in a FlowLayout.
        FlowLayout.LayoutParams addParams = (FlowLayout.LayoutParams) rl_addpicture.getLayoutParams();
        addParams.width = singleImageWidth;
        addParams.height = singleImageWidth;
        rl_addpicture.setLayoutParams(addParams);

        rl_addpicture.setOnClickListener(this);
    }

    public void getType() {
        showDialog();
        presenter.searchTagList();
    }

    /**
     * Adds one tag per category, labelled with its id or an empty string when the id is null. The
     * "有钱人" tag starts with red styling. A null parent means the FlowLayout supplies layout params
     * on addView.
     */
    private void updateTypeView(FenLeiEntity entity) {
        if (entity.getInfo() != null) {
            for (final FenLeiEntity.Info data : entity.getInfo()) {
                TextView view = (TextView) inflater.inflate(R.layout.view_publish_tv_type, null);
                view.setText(data.getId() == null ? "" : data.getId());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateTypeStyle((TextView) v);
                    }
                });
                if ("有钱人".equals(view.getText().toString())) {
                    view.setBackgroundResource(R.drawable.shape_bg_redd);
                    view.setTextColor(getResources().getColor(R.color.red));
                }
                images_type.addView(view);
            }
        }
    }

    /**
     * Marks v as selected. Every other tag returns to gray, except "有钱人", which returns to its red
     * idle style. v gets the selected color and a red or black background, then the post count is
     * requested with "1" for "有钱人" and "0" otherwise.
     */
    private void updateTypeStyle(TextView v) {
        curTextViewType = v;
        // Each child is cast to TextView, so images_type must hold only tag views.
        for (int i = 0; i < images_type.getChildCount(); i++) {
            TextView tv = (TextView) images_type.getChildAt(i);
            if (tv != v) {
                tv.setBackgroundResource(R.drawable.shape_bg_tvgray);
                tv.setTextColor(getResources().getColor(R.color.common_color_2));
                if ("有钱人".equals(tv.getText().toString())) {
                    tv.setBackgroundResource(R.drawable.shape_bg_redd);
                    tv.setTextColor(getResources().getColor(R.color.red));
                }
            }
        }
        v.setTextColor(getResources().getColor(R.color.newtitlecolor));
        if ("有钱人".equals(v.getText().toString())) {
            v.setBackgroundResource(R.drawable.shape_bg_tvred);
        } else {
            v.setBackgroundResource(R.drawable.shape_bg_tvblack);
        }

        if ("有钱人".equals(v.getText().toString())) {
            getCount("1");
        } else {
            getCount("0");
        }
    }

    /**
     * Type 1 hides the empty view and reveals the compose views; any other value opens
     * PublishDialog instead.
     */
    public void isHaveMoneyPeopleShowNoData(int type) {
        if (type == 1) {
            ll_nopostview.setVisibility(View.GONE);
            sv_publisview.setVisibility(View.VISIBLE);
            updateViewVisible();
        } else {
            PublishDialog dialog = new PublishDialog(this);
            dialog.show();
        }
    }

    /**
     * Same rule for ordinary categories, but a non-1 type opens PublishYongWanLeDialog.
     */
    public void isNormalShowNoData(int type) {
        if (type == 1) {
            ll_nopostview.setVisibility(View.GONE);
            sv_publisview.setVisibility(View.VISIBLE);
            updateViewVisible();
        } else {
            PublishYongWanLeDialog dialog = new PublishYongWanLeDialog(this);
            dialog.show();
        }
    }

    public void updateViewVisible() {
        if (!isShow) {
            et_input.setVisibility(View.VISIBLE);
            images_pic.setVisibility(View.VISIBLE);
            btn_confirm2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a square tile for imagepath and keeps the path in the tile's tag for publishPost. The
     * tile's iv_chacha is tagged "images" so onClick can recognise a delete tap.
     */
    private void addImaview(String imagepath) {
        int phoneWIdth = WindowUtil.getWindowWidth(this);
        final int siglthIconWidth = (phoneWIdth - DensityUtil.dip2px(this, 45.0F)) / 4;


        // Inflating against images_pic without attaching gives FlowLayout params that can be
        // resized before addView.
        RelativeLayout picView = (RelativeLayout) inflater.inflate(R.layout.view_publishpost_publishaddpic, images_pic, false);

        FlowLayout.LayoutParams picParams = (FlowLayout.LayoutParams) picView.getLayoutParams();
        picParams.width = siglthIconWidth;
        picParams.height = siglthIconWidth;
        picView.setLayoutParams(picParams);

        ImageUtil.displayImage(ImageSourceType.FROM_SDCARD, imagepath, (ImageView) picView.findViewById(R.id.iv_image), GetCommonDefaultUtil.getImageDefaulOptions());

        picView.setTag(imagepath);
        picView.setOnClickListener(this);
        picView.findViewById(R.id.iv_chacha).setTag("images");
        picView.findViewById(R.id.iv_chacha).setOnClickListener(this);
        // Index 0 keeps the add tile last, which publishPost relies on when it skips the final
        // child.
        images_pic.addView(picView, 0);

        // six pictures plus the add button: hide the add button
        if (images_pic.getChildCount() == 7) {
            rl_addpicture.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // request codes of the picture picker
            case MyCameraUtil.Camera:
            case MyCameraUtil.Picture:
            case MyCameraUtil.INTENT_REQUEST_CODE_JUMP_CHOOSE_MULTI_PHOTO_MORE:
                // A null list shows a failure toast; otherwise each returned path becomes a tile.
                ArrayList<String> curImagePath = myCameraUtil.getImagePathList(this, requestCode, resultCode, data);
                if (curImagePath != null) {
                    for (String imagepath : curImagePath) {
                        addImaview(imagepath);
                    }
                } else {
                    showToast(this, "获取照片失败");
                }

                break;
        }
    }

    private void getCount(String type) {
        // The reply arrives through updateNormalPostCount or updatehaveMoneyPeoplePostCount.
        presenter.SearchTimes(CurrentConstant.curUser.getId(), type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_addpicture:
                // Free slots are 7 minus the children, add tile included: three pictures plus the
                // add tile leave 7 − 4 = 3.
                myCameraUtil.ShowPickDialog(this, 7 - images_pic.getChildCount());
                break;
            default:
                // Other clicks come from picture tiles, tagged with their path, or from delete
                // marks, tagged "images". Only delete marks are acted on.
                String flag = (String) v.getTag();
                if (flag != null && "images".equals(flag)) {
                    // The mark's grandparent is removed, so the mark must sit two levels below the
                    // tile root.
                    images_pic.removeView((View) v.getParent().getParent());
                    // Six children means five pictures plus the hidden add tile, so the add tile
                    // is shown again.
                    if (images_pic.getChildCount() == 6) {
                        rl_addpicture.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @OnClick(R.id.btn_confirm)
    void jumpToBuyNow() {
        jumpToActivityFromRight(BugNowActivity.class);
    }

    @OnClick(R.id.btn_confirm2)
    void publishPost() {
        // Text is checked before category. The text is trimmed, so whitespace alone is refused.
        if (TextUtils.isEmpty(et_input.getText().toString().trim())) {
            showTheToast("请输入帖子内容");
        } else if (curTextViewType == null) {
            showTheToast("请选择分类");
        } else if (images_pic.getChildCount() > 1) {  //有上传图片
            ArrayList<String> upLoadImagePath = new ArrayList<>();
            // Every child but the last, which is the add tile, gives its stored path.
            for (int i = 0; i < images_pic.getChildCount() - 1; i++) {
                upLoadImagePath.add(images_pic.getChildAt(i).getTag().toString());
            }

            // haveUpload is set and the URL list cleared before any upload starts, so this batch
            // is counted from zero.
            haveUpload = upLoadImagePath.size();
            successUploadImageList.clear();
            showDlg(false);
            for (String path : upLoadImagePath) {
                // The compressed file's path is both uploaded and used to derive the upload name
                // key.
                String newPath = ScaleImageSizeUtil.compressBitmap(this, path, 1024, 1024, false);
                presenter.uploadImage(UpLoadImageUtil.getImageNameKey(newPath), newPath);
            }
        } else {
            // Without pictures the post goes out at once, with all photo fields empty.
            showDlg(false);
            sendPost();
        }
    }

    @Override
    public synchronized void uploadImageSuccess(String url) {
        successUploadImageList.add(url);
        if (successUploadImageList.size() == haveUpload) {  //图片上传完成，准备上传帖子
            sendPost();
        }
    }

    private void sendPost() {
        PublishPostEntity entity = new PublishPostEntity();
        entity.setContent(et_input.getText().toString().trim());
        entity.setUid(CurrentConstant.curUser.getId());
        // tagId is the tag's text, which updateTypeView set from the category id.
        entity.setTagId(curTextViewType.getText().toString().trim());
        entity.setSchoolId(SharePreferencesUtil.getSchoolId(this));
        entity.setPostsType("有钱人".equals(curTextViewType.getText().toString().trim()) ? "1" : "0");
        // Slots beyond the list are empty strings: two URLs fill photo1 and photo2 and leave
        // photo3 to photo6 empty.
        entity.setPhoto1(successUploadImageList.size() > 0 ? successUploadImageList.get(0) : "");
        entity.setPhoto2(1 < successUploadImageList.size() ? successUploadImageList.get(1) : "");
        entity.setPhoto3(2 < successUploadImageList.size() ? successUploadImageList.get(2) : "");
        entity.setPhoto4(3 < successUploadImageList.size() ? successUploadImageList.get(3) : "");
        entity.setPhoto5(4 < successUploadImageList.size() ? successUploadImageList.get(4) : "");
        entity.setPhoto6(5 < successUploadImageList.size() ? successUploadImageList.get(5) : "");
        presenter.SendPosts(entity);
    }

    @Override
    public void sendPostSuccess() {
        showTheToast("发布帖子成功");
        // Sets the app-wide hadPublshPost flag before the screen closes.
        MyApplication.hadPublshPost = true;
        finish();
    }

    @Override
    public void fengdingle() {
        PublishFengDingLeDialog dialog = new PublishFengDingLeDialog(this);
        dialog.show();
    }

    @Override
    public void updateNormalPostCount(int type) {
        isNormalShowNoData(type);
    }

    @Override
    public void updatehaveMoneyPeoplePostCount(int type) {
        isHaveMoneyPeopleShowNoData(type);
    }

    @Override
    public void updateUI(FenLeiEntity entity) {
        updateTypeView(entity);
    }
}
