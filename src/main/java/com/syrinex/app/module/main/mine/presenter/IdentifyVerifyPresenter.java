/*
 * Handles a verification screen, which uploads identity images and then submits the verification
 * entity. uploadImage compresses a local image and derives an object key from the compressed path.
 * It uploads the image through UpLoadImageUtil and, on success, reports a URL made from a fixed
 * address prefix plus that key, tagged with the caller's type. SaveVerified sends the entity
 * through the model and returns the payment info along with the entity's pay type. The upload path
 * closes the dialog only on failure, while SaveVerified closes it in onFinished.
 */
package com.syrinex.app.module.main.mine.presenter;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.syrinex.app.common.basemvp.BasePresenter;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.utils.ScaleImageSizeUtil;
import com.syrinex.app.common.utils.UpLoadImageUtil;
import com.syrinex.app.module.main.mine.entity.PayInfoEntity;
import com.syrinex.app.module.main.mine.entity.SaveVerifiedEntity;
import com.syrinex.app.module.main.mine.model.IIdentifyVerifyModel;
import com.syrinex.app.module.main.mine.model.IdentifyVerifyModel;
import com.syrinex.app.module.main.mine.view.IIdentifyVerifyView;

public class IdentifyVerifyPresenter extends BasePresenter {
    private IIdentifyVerifyModel identifyVerifyModel;
    private IIdentifyVerifyView iIdentifyVerifyView;

    public IdentifyVerifyPresenter(IIdentifyVerifyView view) {
        this.iIdentifyVerifyView = view;
        identifyVerifyModel = new IdentifyVerifyModel();
    }

    public void SaveVerified(final SaveVerifiedEntity entity) {
        identifyVerifyModel.SaveVerified(entity, new HttpDataResultCallBack<PayInfoEntity>(PayInfoEntity.class) {
            @Override
            public void onSuccess(String code, String msg, String data, PayInfoEntity responseResult, Object originalObject) {
                iIdentifyVerifyView.SaveVerifiedSuccess(entity.getPayType(), responseResult);
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iIdentifyVerifyView.showTheToast(message);
            }

            @Override
            public void onFinished(Object originalObject) {
                iIdentifyVerifyView.closeDialog();
            }
        });
    }

    /**
     * type goes unchanged to uploadImageSuccess, so one callback can serve several image slots,
     * and the view tells them apart by this value.
     */
    public void uploadImage(Context context, String imagepath, final int type) {
        //先压缩图片
        imagepath = ScaleImageSizeUtil.compressBitmap(context, imagepath, 1024, 1024, false);
        final String imageName = UpLoadImageUtil.getImageNameKey(imagepath);
        //上传图片
        UpLoadImageUtil.updateImgae(imageName, imagepath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // 上传成功
                iIdentifyVerifyView.uploadImageSuccess(type, "http://image-store.example/" + imageName);
            }

            // Failure closes the dialog and shows a retry toast; on success the dialog is left
            // open here, and the view's uploadImageSuccess receives control.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException
                    serviceException) {
                // 上传失败
                iIdentifyVerifyView.closeDialog();
                iIdentifyVerifyView.showTheToast("上传图片失败，请重试");
            }
        });
    }
}
