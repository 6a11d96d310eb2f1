/*
 * Loads one page of system messages for a school through SystemMessageModel and hands the result
 * to ISystemMessageView. searchMessageList passes the school id and page straight to the model.
 * The callback turns the reply into either a list update or a failure signal, and the finished
 * hook then closes the dialog and tells the view that loading has ended.
 */
package com.syrinex.app.module.main.mine.presenter;

import com.syrinex.app.common.basemvp.BasePresenter;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.mine.entity.SystemMessageEntity;
import com.syrinex.app.module.main.mine.model.ISystemMessageModel;
import com.syrinex.app.module.main.mine.model.SystemMessageModel;
import com.syrinex.app.module.main.mine.view.ISystemMessageView;

import java.util.ArrayList;

public class SystemMessagePresenter extends BasePresenter{

    private ISystemMessageView iSystemMessageView;
    private ISystemMessageModel iSystemMessageModel;

    public SystemMessagePresenter(ISystemMessageView iSystemMessageView){
        this.iSystemMessageView = iSystemMessageView;
        //用于获取登陆信息、更新信息、新密码、操作的流程都写在Model中
        iSystemMessageModel = new SystemMessageModel();
    }

    public void searchMessageList(String schoolId, int page) {
        iSystemMessageModel.searchMessageList(schoolId, page, new HttpDataResultCallBack<SystemMessageEntity>(SystemMessageEntity.class) {

            @Override
            public void onSuccess(String code, String msg, String data, SystemMessageEntity responseResult, Object originalObject) {
                //有数据，更新数据
                if (responseResult != null) {
                    ArrayList<SystemMessageEntity.Info> dataList;
                    // A reply without info still counts as success: the view gets an empty list,
                    // so updateDataList never receives null.
                    if (responseResult.getInfo() == null) {
                        dataList = new ArrayList<SystemMessageEntity.Info>();
                    } else {
                        dataList = responseResult.getInfo();
                    }
                    iSystemMessageView.updateDataList(dataList);
                } else {
                    // A null parsed entity is handled like a failed request: a "系统错误" (system
                    // error) toast, then getDataFaild.
                    iSystemMessageView.showTheToast("系统错误");
                    iSystemMessageView.getDataFaild();
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iSystemMessageView.showTheToast(message);
                iSystemMessageView.getDataFaild();
            }

            @Override
            public void onFinished(Object originalObject) {
                // Kept out of the success and failure branches, so both end with the dialog closed
                // and getDataFinished called.
                iSystemMessageView.closeDialog();
                iSystemMessageView.getDataFinished();
            }
        });
    }
}
