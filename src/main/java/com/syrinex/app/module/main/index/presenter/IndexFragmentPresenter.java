/*
 * Loads the home page's recommended posts: getIndexReMen asks IndexFragmentModel for them and
 * feeds the returned list to the view. It toasts failures, with one kind of message left out, and
 * reports the end of the load through getRemenFinish from onFinished. Unlike the other presenters
 * here, it does not extend BasePresenter.
 */
package com.syrinex.app.module.main.index.presenter;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.launch.entity.PostsMaxEntity;
import com.syrinex.app.module.main.index.model.IIndexFragmentModel;
import com.syrinex.app.module.main.index.model.IndexFragmentModel;
import com.syrinex.app.module.main.index.view.IIndexFragmentView;

/**
 * description: 首页 fragment: 逻辑 hold model, view
 */
public class IndexFragmentPresenter {
    private IIndexFragmentView iIndexFragmentView;
    private IIndexFragmentModel iIndexFragmentModel;

    public IndexFragmentPresenter(IIndexFragmentView iIndexFragmentView) {
        this.iIndexFragmentView = iIndexFragmentView;
        iIndexFragmentModel = new IndexFragmentModel();
    }

    //获取 推荐
    public void getIndexReMen(String uid, String schoolId) {
        iIndexFragmentModel.getIndexReMen(uid, schoolId, new HttpDataResultCallBack<PostsMaxEntity>(PostsMaxEntity.class) {
            @Override
            public void onSuccess(String code, String msg, String data, PostsMaxEntity responseResult, Object originalObject) {
                // A null entity or a null info list is dropped with no toast and no view update.
                if (responseResult != null && responseResult.getInfo() != null) {
                    iIndexFragmentView.updateRemenContent(responseResult.getInfo());
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                // A failure whose message is exactly the name of ConcurrentModificationException,
                // spelled with an upper or a lower case first letter, is not toasted. Any other
                // message is shown, a null message included, since the equals calls return false
                // for null.
                if (!"java.util.ConcurrentModificationException".equals(message) && !"java.util.concurrentModificationException".equals(message)){
                    iIndexFragmentView.showTheToast(message);
                }
            }

            @Override
            public void onFinished(Object originalObject) {
                // Called from onFinished, so getRemenFinish does not depend on whether the success
                // handler found any data.
                iIndexFragmentView.getRemenFinish();
            }
        });

    }
}
