/*
 * Callbacks for a list of PostEntity.Info posts: new items, load finished, load failed, and
 * deleteSuccess with the position of the removed item.
 */
package com.syrinex.app.module.main.mine.view;

import com.syrinex.app.common.basemvp.IBaseView;
import com.syrinex.app.multimodule.entity.PostEntity;

import java.util.ArrayList;

/**
 * 我的收藏 接口
 */
public interface IMyCollectionView extends IBaseView {

    void  updatePostUI(ArrayList<PostEntity.Info> list);
    void getDataFinished();

    void deleteSuccess(int position);
    void getDataFaild();
}
