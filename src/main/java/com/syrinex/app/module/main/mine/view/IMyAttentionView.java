/*
 * Callbacks for a list screen: a batch of MyAttentionEntity.Info items to show, plus separate
 * signals for a finished load and a failed one.
 */
package com.syrinex.app.module.main.mine.view;

import com.syrinex.app.common.basemvp.IBaseView;
import com.syrinex.app.module.main.mine.entity.MyAttentionEntity;

import java.util.ArrayList;

/**
 * 我的关注/粉丝界面
 */
public interface IMyAttentionView extends IBaseView{
    void updateDataList(ArrayList<MyAttentionEntity.Info> list);
    void getDataFinished();
    void getDataFaild();
}
