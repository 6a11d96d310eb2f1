/*
 * View-side callbacks for an MVP screen that loads and saves comment-chat entries.
 */
package com.syrinex.app.multimodule.view;

import com.syrinex.app.common.basemvp.IBaseView;
import com.syrinex.app.multimodule.entity.CommentChatEntity;

import java.util.ArrayList;

public interface ICommentChatView extends IBaseView {
    /**
     * freshType is passed back with the list unchanged.
     */
    void getDataSuccess(int freshType,ArrayList<CommentChatEntity.Info> list);
    void saveDataSuccess();
    /**
     * Declared apart from the success callbacks, and carries no data.
     */
    void getDataFinished();
}
