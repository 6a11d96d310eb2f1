/*
 * Callbacks for a notice screen: a list update, a failure signal, and a completion signal.
 */
package com.syrinex.app.multimodule.view;

import com.syrinex.app.common.basemvp.IBaseView;
import com.syrinex.app.multimodule.entity.NewNoticeEntity;

import java.util.ArrayList;

/**
 * 最新公告界面接口
 */
public interface INewNoticeView  extends IBaseView {

    void updateUI(ArrayList<NewNoticeEntity.Info> list);
    void getDataFailed();
    void getDataFinished();
}
