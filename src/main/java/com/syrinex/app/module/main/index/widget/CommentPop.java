/*
 * Popup of actions on one post in a list: like or unlike, open the comment input, and dial the
 * poster's numbers. The constructor stores the post, presenter, list position, adapter and comment
 * callback, then init inflates pop_comment and binds each row, and every row handler dismisses the
 * popup after acting. The like row sends the toggle through PostsOperationPresenter and refreshes
 * the list item through CommonIndexAdapter. The comment row hands the post id to
 * IShowCommentPublishStateView, and the phone row opens ChoosePhoneDialog. When asked, init also
 * measures the content so callers can read its width.
 */
package com.syrinex.app.module.main.index.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.utils.AccessUtil;
import com.app.framework.views.popup.define.AbstractBasePopup;
import com.syrinex.app.module.main.main.view.MainActivity;
import com.syrinex.app.multimodule.adapter.CommonIndexAdapter;
import com.syrinex.app.multimodule.entity.PostEntity;
import com.syrinex.app.multimodule.presenter.PostsOperationPresenter;
import com.syrinex.app.multimodule.view.IShowCommentPublishStateView;

public class CommentPop extends AbstractBasePopup{
    /**
     * Stays MATCH_PARENT (-1) unless the constructor asks for measuring. Callers read it through
     * getViewWidth.
     */
    private int viewWidth=ViewGroup.LayoutParams.MATCH_PARENT;
    private TextView mBlockBtnTV;
    private PostEntity.Info data;
    private PostsOperationPresenter postsOperationPresenter;
    private int position;
    private CommonIndexAdapter adapter;
    private IShowCommentPublishStateView iShowCommentPublishStateView;

    public CommentPop(Context context, boolean isMeasureWidth, PostEntity.Info data, PostsOperationPresenter postsOperationPresenter,
                      int position, CommonIndexAdapter adapter, IShowCommentPublishStateView iShowCommentPublishStateView) {
        super(context);
        this.data = data;
        this.postsOperationPresenter = postsOperationPresenter;
        this.position = position;
        this.adapter = adapter;
        this.iShowCommentPublishStateView = iShowCommentPublishStateView;
        // init runs last because the status check and the click handlers read the fields assigned
        // above.
        init(isMeasureWidth);
    }

    private View divider_one;
    private LinearLayout ll_phone;

    private void init(boolean isMeasureWidth) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_comment, null);
        setContentView(view);

        divider_one = view.findViewById(R.id.divider_one);
        ll_phone = (LinearLayout)view.findViewById(R.id.ll_phone);

        // A post whose status is "1" hides the phone row and its divider. Any other status, or a
        // null post, keeps them visible.
        if(data != null && "1".equals(data.getStatus())) {
            ll_phone.setVisibility(View.GONE);
            divider_one.setVisibility(View.GONE);
        }

        ll_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(data != null){
                    ChoosePhoneDialog choosePhoneDialog = new ChoosePhoneDialog(context,data.getShortNumber(),data.getPhone());
                    choosePhoneDialog.show();
                }

                dismiss();
            }
        });

        // Measuring runs after the phone row may have been hidden, so a GONE row adds no width.
        // measure(0,0) passes two UNSPECIFIED specs, so the result is the content's natural width.
        if (isMeasureWidth) {
            view.measure(0,0);
            viewWidth=view.getMeasuredWidth();
        }

        LinearLayout ll_zan = (LinearLayout)view.findViewById(R.id.ll_zan);
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(data != null) {
                    // verify reports whether the user is logged in, and the context must be a
                    // BaseActivity for the cast. When the user is not logged in, nothing is sent
                    // and the popup still closes.
                    boolean hasLogin = AccessUtil.verify((BaseActivity)context, null, 0, MainActivity.class);
                    if(hasLogin){
                        // The new like state is the inverse of pointStatus: "1" becomes "0" and
                        // anything else becomes "1". For example, a liked post with pointStatus
                        // "1" sends "0", shows the cancel-like toast and passes "0" to
                        // updateZanUI.
                        postsOperationPresenter.postsOperation(0,position,CurrentConstant.curUser.getId(),data.getPostsId(), 1,"1".equals(data.getPointStatus()) ? "0" : "1","");

                        //气泡的提示文字
                        if("1".equals(data.getPointStatus())){
                            ((BaseActivity)context).showTheToast("取消点赞成功");
                        }else {
                            ((BaseActivity)context).showTheToast("点赞成功");
                        }

                        // pointStatus is read again here and must still hold the old value. The
                        // toast branch above relies on the same read.
                        adapter.updateZanUI(data,"1".equals(data.getPointStatus()) ? "0" : "1");
                    }
                }
                dismiss();
            }
        });

        LinearLayout ll_comment = (LinearLayout)view.findViewById(R.id.ll_comment);
        ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either the post or the callback may be null, and the popup closes in both cases.
                if(data != null && iShowCommentPublishStateView != null){
                    iShowCommentPublishStateView.showCommentPublishState(data.getPostsId());
                }

                dismiss();
            }
        });

        // 设置弹窗关闭监听
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    public int getViewWidth() {
        return viewWidth;
    }
}
