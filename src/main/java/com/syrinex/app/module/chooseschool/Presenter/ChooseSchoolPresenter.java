/*
 * Bridges the school-choosing screen and its model: each method hands the request to
 * ChooseSchoolModel with a callback that turns the reply into a call on the view. Search results
 * always reach the view as a list, never null, and a failed request only shows its message as a
 * toast. In both requests closeDialog is called from onFinished, so a loading dialog opened by the
 * view is closed through that one callback.
 */
package com.syrinex.app.module.chooseschool.Presenter;

import com.syrinex.app.common.basemvp.BasePresenter;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.chooseschool.View.IChooseSchoolView;
import com.syrinex.app.module.chooseschool.entity.SchoolEntity;
import com.syrinex.app.module.chooseschool.model.ChooseSchoolModel;
import com.syrinex.app.module.chooseschool.model.IChooseSchoolModel;

import java.util.ArrayList;

/**
 *  功能描述:选择学校控制器
 */

public class ChooseSchoolPresenter extends BasePresenter {

    /**
     * Receives every result. It is fixed at construction and is never checked for null.
     */
    private IChooseSchoolView iChooseSchoolView;
    private IChooseSchoolModel iChooseSchoolModel;

    public ChooseSchoolPresenter(IChooseSchoolView iChooseSchoolView) {
        this.iChooseSchoolView = iChooseSchoolView;
        // The model is created here rather than passed in, so each presenter has its own
        // ChooseSchoolModel.
        iChooseSchoolModel = new ChooseSchoolModel();
    }

    /**
     * 搜索学校，关键字为空时搜索附近的学校
     *
     * @param schoolName 关键字
     * @param lat        纬度
     * @param lng        经度
     */
    public void chooseSchool(String schoolName, String lat, String lng) {
        // SchoolEntity.class tells the callback which type to parse the reply into before
        // onSuccess runs.
        iChooseSchoolModel.chooseSchool(schoolName, lat, lng, new HttpDataResultCallBack<SchoolEntity>(SchoolEntity.class) {
            @Override
            public void onSuccess(String msgCode, String msg, String result, SchoolEntity responseResult, Object originalObject) {
                // No info counts as no school found.
                if (responseResult != null && responseResult.getInfo() != null) {
                    iChooseSchoolView.upDateUI(responseResult.getInfo());
                } else {
                    // A fresh empty list rather than null, so the view can treat nothing found
                    // like any list of size zero.
                    iChooseSchoolView.upDateUI(new ArrayList<SchoolEntity.Info>());
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iChooseSchoolView.showTheToast(message);
            }

            @Override
            public void onFinished(Object originalObject) {
                iChooseSchoolView.closeDialog();
            }
        });
    }

    /**
     * 更换学校
     *
     * @param uid      用户id
     * @param schoolId 学校（学校名）
     */
    public void changeSchool(String uid, final String schoolId) {
        // The reply body is ignored. On success the view gets back the schoolId it sent, which is
        // why the parameter is final: the anonymous callback captures it.
        iChooseSchoolModel.changeSchool(uid, schoolId, new HttpDataResultCallBack<String>(String.class) {
            @Override
            public void onSuccess(String msgCode, String msg, String result, String responseResult, Object originalObject) {
                iChooseSchoolView.changeSchoolSuccess(schoolId);
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {
                iChooseSchoolView.showTheToast(message);
            }

            @Override
            public void onFinished(Object originalObject) {
                iChooseSchoolView.closeDialog();
            }
        });
    }
}
