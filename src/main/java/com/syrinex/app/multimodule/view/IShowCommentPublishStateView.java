/*
 * Does not extend IBaseView; it covers showing, switching and closing comment input.
 */
package com.syrinex.app.multimodule.view;

/**
 * 显示评论发送的状态
 */
public interface IShowCommentPublishStateView {

    //作用1. 展示评论以及切换表情
    void showCommentPublishState(String content);
    void switchForFaceAndEdit();
    //作用2.直接关闭评论
    void closeCommentPublishState();
}
