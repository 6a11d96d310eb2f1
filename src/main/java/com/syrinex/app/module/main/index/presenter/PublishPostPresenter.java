/*
 * Runs the publish-post screen: it sends posts, checks the user's posting allowance for a type,
 * loads the tag list from the category model, and uploads images. The view is driven only through
 * IPublishPostView calls. The SearchTimes outcome is read from the error code and message rather
 * than from the reply data. Image upload goes straight through UpLoadImageUtil, outside the HTTP
 * models.
 */
package com.syrinex.app.module.main.index.presenter;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.framework.utils.LogUtil;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.utils.UpLoadImageUtil;
import com.syrinex.app.module.main.fenlei.FenLeiEntity;
import com.syrinex.app.module.main.fenlei.model.FenLeiFragmentModel;
import com.syrinex.app.module.main.fenlei.model.IFenLeiFragmentModel;
import com.syrinex.app.module.main.index.entity.PublishPostEntity;
import com.syrinex.app.module.main.index.model.IPublishPostMode;
import com.syrinex.app.module.main.index.model.PublishPostModel;
import com.syrinex.app.module.main.index.view.IPublishPostView;

/**
 * Description : 发帖子的逻辑
 */

public class PublishPostPresenter {
    private IPublishPostView iPublishPostView;
    private IPublishPostMode iPublishPostMode;
    /**
     * This model is taken from the category module, and only searchTagList uses it.
     */
    private IFenLeiFragmentModel iFenLeiFragmentModel;

    public PublishPostPresenter(IPublishPostView iPublishPostView) {
        this.iPublishPostView = iPublishPostView;
        iPublishPostMode = new PublishPostModel();
        iFenLeiFragmentModel = new FenLeiFragmentModel();
    }

    //发布帖子
    public void SendPosts(PublishPostEntity entity) {
        iPublishPostMode.SendPosts(entity, new HttpDataResultCallBack<String>(String.class) {
            @Override
            public void onSuccess(String code, String msg, String data, String responseResult, Object originalObject) {
                iPublishPostView.sendPostSuccess();
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iPublishPostView.showTheToast(message);
            }

            @Override
            public void onFinished(Object originalObject) {
                iPublishPostView.closeDialog();
            }
        });
    }

    public void SearchTimes(String uid, String type) {
        iPublishPostMode.SearchTimes(uid, type, new HttpDataResultCallBack<String>(String.class) {
            @Override
            public void onSuccess(String code, String msg, String data, String responseResult, Object originalObject) {
                // On success the view gets 1: type "0" updates the normal counter, and any other
                // value, null included, goes to updatehaveMoneyPeoplePostCount, e.g. type "1"
                // calls updatehaveMoneyPeoplePostCount(1).
                if ("0".equals(type)) {
                    iPublishPostView.updateNormalPostCount(1);//通知界面刷新
                } else {
                    iPublishPostView.updatehaveMoneyPeoplePostCount(1);//通知界面刷新
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                // Error code 20001 is handled on its own: if the message is one of the two exact
                // limit texts, fengdingle is called. Any other 20001 message sends 0 to the same
                // counter that a success would set to 1. Every other code only toasts the message.
                if ("20001".equals(errorCode)) {//如果已经封顶
                    if ("今日发布的帖子数已达上限".equals(message) || "您今天的推广帖子发布已达上限!".equals(message)) {
                        iPublishPostView.fengdingle();//通知界面刷新
                    } else {
                        if ("0".equals(type)) {
                            iPublishPostView.updateNormalPostCount(0);//通知界面刷新
                        } else {
                            iPublishPostView.updatehaveMoneyPeoplePostCount(0);//通知界面刷新
                        }
                    }
                } else {
                    iPublishPostView.showTheToast(message);
                }
            }

            // Nothing closes the dialog for this request, unlike SendPosts and searchTagList.
            @Override
            public void onFinished(Object originalObject) {
            }
        });
    }

    //更新页面上的标签布局
    public void searchTagList() {
        iFenLeiFragmentModel.searchTagList(new HttpDataResultCallBack<FenLeiEntity>(FenLeiEntity.class) {
            @Override
            public void onSuccess(String code, String msg, String data, FenLeiEntity responseResult, Object originalObject) {
                // Only a null entity is caught; the whole FenLeiEntity is passed to updateUI, not
                // just one list from it.
                if (responseResult != null) {
                    iPublishPostView.updateUI(responseResult);
                } else {
                    iPublishPostView.showTheToast("系统错误");
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iPublishPostView.showTheToast(message);
            }

            @Override
            public void onFinished(Object originalObject) {
                iPublishPostView.closeDialog();
            }

        });
    }

    //上传图片
    public void uploadImage(final String imageName, String path) {
        // Uploads the local file at path under imageName through UpLoadImageUtil; this OSS
        // callback has only success and failure hooks, so there is no finish step.
        UpLoadImageUtil.updateImgae(imageName, path, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                LogUtil.printTest(16, "aaa=" + putObjectRequest.getUploadFilePath());
                // The URL given to the view is a fixed image host prefix plus imageName, not read
                // from the upload result, so imageName serves as both the upload name and the URL
                // suffix.
                iPublishPostView.uploadImageSuccess("http://images.example/" + imageName);
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                // On failure the presenter closes the dialog itself before showing the retry
                // toast; on success, closing is left to the view.
                iPublishPostView.closeDialog();
                iPublishPostView.showTheToast("上传图片失败，请重试");
            }
        });
    }

}
