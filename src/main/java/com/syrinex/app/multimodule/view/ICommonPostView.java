package com.syrinex.app.multimodule.view;

import com.syrinex.app.common.basemvp.IBaseView;
import com.syrinex.app.module.main.index.entity.CommentEntity;
import com.syrinex.app.multimodule.entity.PostEntity;

import java.util.ArrayList;

/**
 * 通用动态界面接口
 */
public interface ICommonPostView extends IBaseView {
    void getDataFaild();
    void getDataFinished();
    void updatePostUI(ArrayList<PostEntity.Info> infos);
    /**
     * Delivers one post's comments with the list position they were requested for and freshType.
     */
    void getCommentList(PostEntity.Info info, int position, ArrayList<CommentEntity.Info> list, int freshType);
}
