/*
 * Fetches one post by id and, on success, opens GoodsDetailActivity with that post attached
 * instead of handing the data to a view method. The first entry of the returned info list is
 * copied into a PostEntity.NotViewInfo and put on the intent under the key "data". A missing or
 * empty list shows a parse-failure toast, and a failed request toasts its message. The dialog is
 * closed in the callback's finish hook.
 */
package com.syrinex.app.multimodule.presenter;

import android.content.Context;
import android.content.Intent;

import com.app.framework.utils.LogUtil;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.index.view.GoodsDetailActivity;
import com.syrinex.app.multimodule.entity.PostEntity;
import com.syrinex.app.multimodule.model.GetPostsInfoModel;
import com.syrinex.app.multimodule.model.IGetPostsInfoModel;
import com.syrinex.app.multimodule.view.IGetPostsInfoView;

public class GetPostsInfoPresenter {
    private IGetPostsInfoView iGetPostsInfoView;
    private IGetPostsInfoModel iGetPostsInfoModel;

    public GetPostsInfoPresenter(IGetPostsInfoView view) {
        iGetPostsInfoView = view;
        iGetPostsInfoModel = new GetPostsInfoModel();
    }

    /**
     * context must be a BaseActivity, because the success path casts it to one to start the next
     * screen with the right-side transition. It also serves as the intent's source context.
     */
    public void getPostsInfo(final Context context, String postsId, String uid) {
        iGetPostsInfoModel.getPostsInfo(postsId, uid, new HttpDataResultCallBack<PostEntity>(PostEntity.class) {
            @Override
            public void onSuccess(String errorCode, String message, String result, PostEntity responseResult, Object o) {
                LogUtil.printTest(6,"responseResult="+responseResult);
                if(responseResult!=null&&responseResult.getInfo()!=null&&!responseResult.getInfo().isEmpty()) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    // Only element 0 is used, even if more posts come back. NotViewInfo must be
                    // Parcelable or Serializable for the putExtra call below to compile, which is
                    // what lets the post travel inside the intent.
                    PostEntity.NotViewInfo notViewData=new PostEntity.NotViewInfo();
                    notViewData.updateData(responseResult.getInfo().get(0));
                    intent.putExtra("data",notViewData);
                    ((BaseActivity) context).jumpToActivityFromRight(intent);
                }else{
                    iGetPostsInfoView.showTheToast("解析数据失败");
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object o) {
                iGetPostsInfoView.showTheToast(message);
            }

            @Override
            public void onFinished(Object o) {
                iGetPostsInfoView.closeDialog();
            }
        });
    }
}
