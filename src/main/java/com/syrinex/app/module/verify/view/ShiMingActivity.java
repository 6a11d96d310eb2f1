/*
 * Lets the user shoot or pick a photo through MyCameraUtil and previews it. On confirm it
 * compresses the photo to at most 1024 by 1024 and uploads it with UpLoadImageUtil. On success it
 * stores a URL built from the upload key in the shared entity and moves to PersonInfoActivity.
 * curphoto carries the chosen local path from onActivityResult to clickConfirm, and its empty
 * start value blocks confirm until a picture exists. Like the name and ID screen, it registers in
 * Step3Activity.verifyActivityList.
 */
package com.syrinex.app.module.verify.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.ImageUtil;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.GlobalConstant;
import com.syrinex.app.common.utils.GetCommonDefaultUtil;
import com.syrinex.app.common.utils.MyCameraUtil;
import com.syrinex.app.common.utils.ScaleImageSizeUtil;
import com.syrinex.app.common.utils.UpLoadImageUtil;
import com.syrinex.app.module.main.mine.entity.NewUpdateMineInfoEntity;

/**
 * 描述：实名认证之上传照片
 */
public class ShiMingActivity extends BaseActivity {

    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;
    @Bind(R.id.iv_logonicon)
    ImageView iv_logonicon;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;

    //当前上传的实体，也要传递下去
    public NewUpdateMineInfoEntity curUpLoadEntity;
    //当前照片路径
    private String curphoto="";
    /**
     * The same instance opens the picker and later resolves the returned image path in
     * onActivityResult.
     */
    private MyCameraUtil myCameraUtil;

    @Override
    protected int getContentView() {
        return R.layout.activity_shiming;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        curUpLoadEntity= (NewUpdateMineInfoEntity) getIntent().getSerializableExtra("curUpLoadEntity");
        myCameraUtil = new MyCameraUtil();
        btn_confirm.setText("下一步");
        tv_topTitle.setText("身份认证");
        Step3Activity.verifyActivityList.add(this);
    }

    @OnClick(R.id.iv_logonicon)
    void clickloginicon() {
        myCameraUtil.ShowPickDialog(this, GlobalConstant.fileInPhone_tempimage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three request codes share one branch; getImagePath gets requestCode and resultCode
        // to handle each source, and any other code is ignored.
        switch (requestCode) {
            case MyCameraUtil.Camera:
            case MyCameraUtil.Picture:
            case MyCameraUtil.INTENT_REQUEST_CODE_JUMP_CHOOSE_MULTI_PHOTO_ONE:
                String path = myCameraUtil.getImagePath(this, requestCode, resultCode, data);
                // An empty path leaves the earlier choice and its preview unchanged.
                if (!TextUtils.isEmpty(path)) {
                    curphoto=path;
                    ImageUtil.displayImage(ImageSourceType.FROM_SDCARD,
                            curphoto, iv_logonicon,
                            GetCommonDefaultUtil.getHeadDefaultIconOptions());
                }
                break;
        }
    }

    @OnClick(R.id.btn_confirm)
    void clickConfirm(){
        if(TextUtils.isEmpty(curphoto)){
            showTheToast("请上传图片");
        }else{
            showDialog();
            final int maxWidth = 1024, maxHeight = 1024;
            // The compressed copy is uploaded, not the original, and the key is derived from that
            // copy's path.
            final String newPath = ScaleImageSizeUtil.compressBitmap(mContext, curphoto, maxWidth, maxHeight, false);
            final String key = UpLoadImageUtil.getImageNameKey(newPath);
            // Both callbacks close the dialog opened just before compression, so the progress
            // dialog ends whatever the upload result.
            UpLoadImageUtil.updateImgae(key, newPath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    closeDlg();
                    // The stored photo URL is a fixed prefix plus the same key used for the
                    // upload, so it names the object just written.
                    curUpLoadEntity.setPhoto("http://upload-bucket.example/" + key);
                    //上传成功，下一步
                    Intent intent = new Intent(mContext, PersonInfoActivity.class);
                    intent.putExtra("curUpLoadEntity", curUpLoadEntity);
                    jumpToActivityFromRight(intent);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                   // On failure the entity is untouched and curphoto is kept, so tapping confirm
                   // again recompresses and re-uploads the same picture.
                   closeDlg();
                    showTheToast("上传图片失败，请重试");
                }
            });
        }
    }
}
