/*
 * One callback reporting a post operation by list position, type and state string.
 */
package com.syrinex.app.multimodule.view;

import com.syrinex.app.common.basemvp.IBaseView;

/**
 * 对动态的操作接口(比如评论，赞等)
 */
public interface IPostsOperationView  extends IBaseView {

    void operationOnZanAndComment(int position,int type,String state);

}
