/*
 * View contract for a detail screen that receives comment and zan lists, signals for a failed or
 * finished load, and a success callback keyed by an int type.
 */
package com.syrinex.app.module.main.index.view;

import com.syrinex.app.common.basemvp.IBaseView;
import com.syrinex.app.module.main.index.entity.CommentEntity;
import com.syrinex.app.module.main.index.entity.PointEntity;

import java.util.ArrayList;

public interface IGoodsDetailView extends IBaseView {

    void updateCommentListUI(ArrayList<CommentEntity.Info> commentList,int type);

    void updateZanListUI(ArrayList<PointEntity.Info> zanList);

    void getDataFaild();

    void getDataFinished();

    void functionSuccess(int type);

}
