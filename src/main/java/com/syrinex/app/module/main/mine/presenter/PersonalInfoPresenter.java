/*
 * Backs a profile editing screen with two parallel flows, one for MineInfoEntity.Info and one for
 * NewUpdateMineInfoEntity, plus an area lookup. In each flow the image upload compresses the local
 * logo and uploads it under a key derived from the compressed path. It then overwrites the
 * entity's logo path with a fixed address prefix plus that key and returns the same entity to the
 * view, which can pass it to updateInfo or newUpdateInfo to save. On each success the view gets
 * back the entity it sent, not server data. Upload failures close the dialog and show a retry
 * toast.
 */
package com.syrinex.app.module.main.mine.presenter;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.syrinex.app.common.basemvp.BasePresenter;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.utils.ScaleImageSizeUtil;
import com.syrinex.app.common.utils.UpLoadImageUtil;
import com.syrinex.app.module.main.mine.entity.MineInfoEntity;
import com.syrinex.app.module.main.mine.entity.NewUpdateMineInfoEntity;
import com.syrinex.app.module.main.mine.model.IPersonalInfoModel;
import com.syrinex.app.module.main.mine.model.PersonalInfoModel;
import com.syrinex.app.module.main.mine.view.IPersonalInfoView;
import com.syrinex.app.module.verify.bean.JiaXiangEntity;

public class PersonalInfoPresenter extends BasePresenter {
    private IPersonalInfoModel iPersonalInfoModel;
    private IPersonalInfoView iPersonalInfoView;

    public PersonalInfoPresenter(IPersonalInfoView view) {
        this.iPersonalInfoView = view;
        iPersonalInfoModel = new PersonalInfoModel();
    }

    /**
     * info is held final and handed back on success; the String response is not read, so the view
     * sees only the values it sent.
     */
    public void updateInfo(final MineInfoEntity.Info info) {
        iPersonalInfoModel.updateInfo(info, new HttpDataResultCallBack<String>(String.class) {
            @Override
            public void onSuccess(String code, String msg, String data, String responseResult, Object originalObject) {
                iPersonalInfoView.updateInfoSuccess(info);
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iPersonalInfoView.showTheToast(message);
            }

            @Override
            public void onFinished(Object originalObject) {
                iPersonalInfoView.closeDialog();
            }
        });
    }

    /**
     * info's logo path must hold a local file path on entry; after a successful upload it holds
     * the remote address instead, so the same info can go straight to updateInfo.
     */
    public void uploadImage(Context context, final MineInfoEntity.Info info) {
        String filePath = info.getLogoPath();
        //先压缩图片
        String compressFilePath = ScaleImageSizeUtil.compressBitmap(context, filePath, 1024, 1024, false);
        final String imageName = UpLoadImageUtil.getImageNameKey(compressFilePath);
        //上传图片
        UpLoadImageUtil.updateImgae(imageName, compressFilePath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                // 上传成功
                info.setLogoPath("http://image-store.example/" + imageName);
                iPersonalInfoView.uploadImageSuccess(info);
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientExcepion, ServiceException
                    serviceException) {
                // 上传失败
                iPersonalInfoView.closeDialog();
                iPersonalInfoView.showTheToast("上传图片失败，请重试");
            }
        });
    }

    /**
     * Same steps as uploadImage, but for NewUpdateMineInfoEntity, reporting through
     * newUploadImageSuccess.
     */
    public void newUploadImage(Context context, final NewUpdateMineInfoEntity entity) {
        String filePath = entity.getLogoPath();
        //先压缩图片
        String compressFilePath = ScaleImageSizeUtil.compressBitmap(context, filePath, 1024, 1024, false);
        final String imageName = UpLoadImageUtil.getImageNameKey(compressFilePath);
        //上传图片
        UpLoadImageUtil.updateImgae(imageName, compressFilePath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                // 上传成功
                entity.setLogoPath("http://image-store.example/" + imageName);
                iPersonalInfoView.newUploadImageSuccess(entity);
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientExcepion, ServiceException
                    serviceException) {
                // 上传失败
                iPersonalInfoView.closeDialog();
                iPersonalInfoView.showTheToast("上传图片失败，请重试");
            }
        });
    }

    /**
     * Unlike updateInfo, the dialog is closed here only in onFail, since onFinished is empty; the
     * failure toast appends a method tag and the error code to the message.
     */
    public void newUpdateInfo(final NewUpdateMineInfoEntity entity) {
        iPersonalInfoModel.newUpdateInfo(entity, new HttpDataResultCallBack<String>(String.class) {
            @Override
            public void onSuccess(String code, String msg, String data, String responseResult, Object originalObject) {
                iPersonalInfoView.newUpdateInfoSuccess(entity);
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iPersonalInfoView.showTheToast(message + "-newUpdateInfo--" + errorCode);
                iPersonalInfoView.closeDialog();
            }

            @Override
            public void onFinished(Object originalObject) {
            }
        });
    }

    /**
     * tv is only carried through the callback and given back with the area data, so the view can
     * tell which field the result belongs to.
     */
    public void getArea(final TextView tv) {
        iPersonalInfoModel.getArea(new HttpDataResultCallBack<JiaXiangEntity>(JiaXiangEntity.class) {
            @Override
            public void onSuccess(String code, String msg, String data, JiaXiangEntity responseResult, Object originalObject) {
                // A null body shows a load-error toast; the entity's contents are not checked
                // here, so getAreaSuccess receives the whole entity as returned.
                if (responseResult != null) {
                    iPersonalInfoView.getAreaSuccess(responseResult, tv);
                } else {
                    iPersonalInfoView.showTheToast("加载错误");
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iPersonalInfoView.showTheToast(message);
            }

            @Override
            public void onFinished(Object originalObject) {
                iPersonalInfoView.closeDialog();
            }
        });
    }
}
