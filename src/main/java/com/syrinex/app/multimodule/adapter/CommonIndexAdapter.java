/*
 * Binds post entries to list rows through the framework CommonAdapter, and hands icon, nickname,
 * tag, like and image rendering to PostViewHelperUtils. When AccessUtil.verify passes, each row's
 * comment icon opens a CommentPop dropdown wired to this adapter and a shared
 * PostsOperationPresenter. The adapter serves as that presenter's view and passes dialog and toast
 * requests on to the hosting BaseActivity. updateZanUI changes the like status and count stored on
 * the entity, then rebinds the list.
 */
package com.syrinex.app.multimodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.framework.adapter.CommonAdapter;
import com.app.framework.adapter.ViewHolder;
import com.app.framework.utils.DensityUtil;
import com.app.framework.utils.UIUtil;
import com.app.framework.views.flowlayout.FlowLayout;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.utils.AccessUtil;
import com.syrinex.app.common.utils.PostViewHelperUtils;
import com.syrinex.app.module.main.index.widget.CommentPop;
import com.syrinex.app.module.main.main.view.MainActivity;
import com.syrinex.app.multimodule.entity.PostEntity;
import com.syrinex.app.multimodule.presenter.PostsOperationPresenter;
import com.syrinex.app.multimodule.view.IPostsOperationView;
import com.syrinex.app.multimodule.view.IShowCommentPublishStateView;

import java.util.List;

public class CommonIndexAdapter extends CommonAdapter implements IPostsOperationView {

    private Context context;
    private PostViewHelperUtils postViewHelperUtils;
    private int popX;
    private PostsOperationPresenter postsOperationPresenter;
    private IShowCommentPublishStateView iShowCommentPublishStateView;



    public CommonIndexAdapter(Context context, List mDatas, int itemLayoutId, IShowCommentPublishStateView iShowCommentPublishStateView) {
        super(context, mDatas, itemLayoutId);
        this.context = context;
        this.postViewHelperUtils = new PostViewHelperUtils(context);


        // This CommentPop has no post, no presenter and position -1; it is built only so its width
        // can be read into popX.
        CommentPop pop = new CommentPop(context, true, null, null, -1, null,iShowCommentPublishStateView);
        this.popX = pop.getViewWidth();
        this.postsOperationPresenter = new PostsOperationPresenter(this);

        this.iShowCommentPublishStateView = iShowCommentPublishStateView;

    }

    @Override
    public void convert(ViewHolder helper, Object item, final int position) {
        // The list handed to the constructor must hold PostEntity.Info items, or this cast fails.
        final PostEntity.Info data = (PostEntity.Info) item;

        ImageView iv_icon = helper.getView(R.id.iv_icon);
        this.postViewHelperUtils.setIcon(iv_icon, data);

        final ImageView iv_comments = helper.getView(R.id.iv_comments);
        TextView tv_title = helper.getView(R.id.tv_title);
        this.postViewHelperUtils.setCommentIconViewAndNickName(iv_comments,tv_title,data);


        // The floor label is built from the post id, e.g. id "12" gives "第12楼"; a null id gives
        // "第楼".
        helper.setText(R.id.tv_floor, "第" + (data.getId()==null?"" : data.getId()) + "楼");
        helper.setText(R.id.tv_content,data.getContent()==null?"":data.getContent());
        final TextView tv_content = helper.getView(R.id.tv_content);
        tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Copies the TextView's current text rather than the entity field, so the copy
                // matches what the row shows.
                UIUtil.copyToClipboard(mContext,tv_content.getText().toString());
                showTheToast("复制成功");
                return false;
            }
        });
        ImageView iv_type = helper.getView(R.id.iv_type);
        this.postViewHelperUtils.setTagType(iv_type,data);

        ImageView iv_zan= helper.getView(R.id.iv_zan);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_zanamount = helper.getView(R.id.tv_zanamount);
        TextView tv_commentamount = helper.getView(R.id.tv_commentamount);

        this.postViewHelperUtils.setZan(iv_zan,tv_time,tv_zanamount,tv_commentamount,data);

        ImageView isVip = helper.getView(R.id.isvip);
        // Only a verified value of exactly "1" shows the badge; any other value, including null,
        // hides it.
        if("1".equals(data.getVerified())){
            isVip.setVisibility(View.VISIBLE);
        }else{
            isVip.setVisibility(View.GONE);
        }

        ImageView wanwanxiaoer= helper.getView(R.id.wanwanxiaoer);
        // Only a uid of exactly "0" shows this icon. Both branches set visibility because rows are
        // recycled.
        if("0".equals(data.getUid())){
            wanwanxiaoer.setVisibility(View.VISIBLE);
        }else{
            wanwanxiaoer.setVisibility(View.GONE);
        }


        FlowLayout images = helper.getView(R.id.images);
        this.postViewHelperUtils.setImage(this.context,images, data.getPhotos());
        data.setShowView(helper.getConvertView());
        iv_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires the context to be a BaseActivity; the popup is only built when verify
                // returns true.
                boolean isLogin = AccessUtil.verify((BaseActivity) CommonIndexAdapter.this.context, null, 0, MainActivity.class);
                if(isLogin){
                    CommentPop pop = new CommentPop(CommonIndexAdapter.this.context, true, data, postsOperationPresenter, position, CommonIndexAdapter.this,iShowCommentPublishStateView);
                    // showAsDropDown places the popup at the anchor's bottom-left. An x offset of
                    // minus its own width moves it fully to the left of the icon, and the y offset
                    // raises it by 28dp.
                    pop.showAsDropDown(iv_comments, -pop.getViewWidth(), -DensityUtil.dip2px(mContext, 28));
                }
            }
        });
    }


    /**
     * Example: count "5" with state "1" sets status "1" and count "6"; any other state sets "0"
     * and "4". If pointCount does not parse, count stays -1, so only the status changes; null data
     * does nothing.
     */
    public void updateZanUI(PostEntity.Info data,String state){
        if(data!=null){
            int count = -1;
            try{
                count = Integer.parseInt(data.getPointCount());
            }catch (Exception ex){

            }

            if("1".equals(state)){
                data.setPointStatus("1");
                if(count!=-1){
                    count++;
                    data.setPointCount(""+count);
                }

            }else{
                data.setPointStatus("0");
                if(count!=-1){
                    count--;
                    data.setPointCount(""+count);
                }
            }
            // Rebinds the visible rows so the changed status and count reach the like views.
            notifyDataSetChanged();
        }

    }

    @Override
    public void operationOnZanAndComment(int pistion, int type, String state) {

    }

    @Override
    public void showDialog() {
        ((BaseActivity) this.context).showDialog();
    }

    @Override
    public void closeDialog() {
        if(this.context != null)
            ((BaseActivity) this.context).closeDialog();
    }

    @Override
    public void showTheToast(String msg) {
        if(this.context != null)
            ((BaseActivity) this.context).showTheToast(msg);
    }
}
