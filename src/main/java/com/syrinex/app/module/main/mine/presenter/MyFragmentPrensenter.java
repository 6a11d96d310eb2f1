/*
 * Fetches profile info for a user id and hands it to the view. When the id is the signed-in
 * user's, the result is also written to shared preferences and stored in CurrentConstant.mineInfo
 * before the view is updated, so later readers of those see the fresh data. The one-argument
 * getInfo makes the same call with isUpdateLocal set to false. Errors only show a toast, and
 * onFinished always closes the dialog.
 */
package com.syrinex.app.module.main.mine.presenter;

import com.app.framework.utils.LogUtil;
import com.syrinex.app.common.basemvp.BasePresenter;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.datautils.SharePreferencesUtil;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.lifemanager.MyApplication;
import com.syrinex.app.module.main.mine.entity.MineInfoEntity;
import com.syrinex.app.module.main.mine.model.IMyFragmentModel;
import com.syrinex.app.module.main.mine.model.MyFragmentModel;
import com.syrinex.app.module.main.mine.view.IMyFragmentView;

public class MyFragmentPrensenter extends BasePresenter {
    private IMyFragmentModel iMyFragmentModel;
    private IMyFragmentView iMyFragmentView;

    public MyFragmentPrensenter(IMyFragmentView iMyFragmentView) {
        this.iMyFragmentView = iMyFragmentView;
        iMyFragmentModel = new MyFragmentModel();
    }

    public void getInfo(String uid) {
        getInfo(uid, false);
    }

    public void getInfo(final String uid, final boolean isUpdateLocal) {
        iMyFragmentModel.getInfo(uid, new HttpDataResultCallBack<MineInfoEntity>(MineInfoEntity.class) {
            @Override
            public void onSuccess(String code, String msg, String data, MineInfoEntity responseResult, Object originalObject) {
                if (responseResult != null && responseResult.getInfo() != null) {
                    // CurrentConstant.curUser and uid must both be non-null here, or this
                    // comparison throws inside the callback; profiles of other users skip the
                    // local cache entirely.
                    if (uid.equals(CurrentConstant.curUser.getId())) {
                        SharePreferencesUtil.updateMineInfo(MyApplication.getApplication(), responseResult.getInfo());
                        LogUtil.printTest(676, "getInfo isUpdateLocal=" + isUpdateLocal);
                        CurrentConstant.mineInfo = responseResult.getInfo();
                    }

                    // isUpdateLocal picks which updateUI overload the view gets: true uses the
                    // two-argument form carrying the flag, and false uses the one-argument form.
                    if (isUpdateLocal) {
                        iMyFragmentView.updateUI(responseResult.getInfo(), isUpdateLocal);
                    } else {
                        iMyFragmentView.updateUI(responseResult.getInfo());
                    }
                } else {
                    iMyFragmentView.showTheToast("系统错误");
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iMyFragmentView.showTheToast(message);
            }

            @Override
            public void onFinished(Object originalObject) {
                iMyFragmentView.closeDialog();
            }
        });
    }
}
