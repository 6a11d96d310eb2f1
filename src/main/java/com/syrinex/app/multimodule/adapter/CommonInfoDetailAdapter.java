/*
 * Binds a timeline of post entries. Each row shows tag-prefixed content, a thumbnail and a
 * month/day header, plus an unread-reply badge while the host InfoDetailActivity's ll_talk bar is
 * gone. Tapping a row, only when a user is logged in, clears that badge through NewNoticePresenter
 * and asks GetPostsInfoPresenter for the post details. The adapter acts as that presenter's view,
 * but its dialog and toast callbacks do nothing. mContext must be an InfoDetailActivity, and the
 * data list must be an ArrayList of InfoDetailEntity.Info shared with the base adapter.
 */
package com.syrinex.app.multimodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.framework.adapter.CommonAdapter;
import com.app.framework.adapter.ViewHolder;
import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.DateUtil;
import com.app.framework.utils.DensityUtil;
import com.app.framework.utils.ImageUtil;
import com.app.framework.utils.LogUtil;
import com.syrinex.app.R;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.utils.GetTimeUtils;
import com.syrinex.app.multimodule.entity.InfoDetailEntity;
import com.syrinex.app.multimodule.presenter.GetPostsInfoPresenter;
import com.syrinex.app.multimodule.presenter.NewNoticePresenter;
import com.syrinex.app.multimodule.view.IGetPostsInfoView;
import com.syrinex.app.multimodule.view.InfoDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CommonInfoDetailAdapter extends CommonAdapter implements IGetPostsInfoView {

    private ArrayList<InfoDetailEntity.Info> dataList;
    /**
     * Pixel width of one space in tv_content, measured once on the first bind; -1 means not
     * measured yet.
     */
    private int spaceWidth = -1;

    private GetPostsInfoPresenter getPostsInfoPresenter;
    private NewNoticePresenter newNoticePresenter;

    public CommonInfoDetailAdapter(Context context, List mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        // The cast requires the caller to pass an ArrayList; dataList and the base adapter share
        // that same list object.
        dataList = (ArrayList<InfoDetailEntity.Info>) mDatas;

        getPostsInfoPresenter = new GetPostsInfoPresenter(this);
        newNoticePresenter = new NewNoticePresenter(null);
    }



    @Override
    public void convert(final ViewHolder helper, Object orig,final int position) {
        // setDate runs afterwards and overwrites these visibilities at position 0 and wherever a
        // previous entry exists in dataList. So this every-fifth pattern only stays when the
        // position is at or beyond dataList's size.
        if(position%5 ==0){
            helper.getView(R.id.v_height).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_day).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_month).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.v_height).setVisibility(View.GONE);
            helper.getView(R.id.tv_day).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_month).setVisibility(View.INVISIBLE);
        }

        final InfoDetailEntity.Info data = (InfoDetailEntity.Info) orig;

        setTagAndContent(helper,data);

        setDate(helper,data,position);

        ImageView image = helper.getView(R.id.iv_icon);

        image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ImageUtil.displayImage(ImageSourceType.FROM_NET, data.getPhoto1()==null ? "" : data.getPhoto1(), image , ImageUtil.getDisplayOptions(4, R.mipmap.defaultimage, R.mipmap.defaultimage, R.mipmap.defaultimage, true));

        if(((InfoDetailActivity)mContext).ll_talk.getVisibility() == View.GONE) {
            final TextView tv_unreadCount = helper.getView(R.id.tv_unreadCount) ;
            try{
                int newRely = Integer.parseInt(data.getNewReply());
                // More than 99 shows an empty 8dp dot with a -10dp left margin; 1 to 99 shows the
                // number in an 18dp badge with a -15dp margin; 0 or below hides it. Text that does
                // not parse, such as null, is hidden by the catch.
                if(newRely > 99){
                    tv_unreadCount.setText("");
                    tv_unreadCount.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_unreadCount.getLayoutParams();
                    params.width = DensityUtil.dip2px(mContext,8);
                    params.height = DensityUtil.dip2px(mContext,8);
                    params.setMargins(DensityUtil.dip2px(mContext,-10),0,0,0);
                    tv_unreadCount.setLayoutParams(params);
                }else if(newRely <=0){
                    //隐藏布局
                    tv_unreadCount.setVisibility(View.GONE);
                }else{
                    tv_unreadCount.setVisibility(View.VISIBLE);
                    tv_unreadCount.setText(""+newRely);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_unreadCount.getLayoutParams();
                    params.width = DensityUtil.dip2px(mContext,18);
                    params.height = DensityUtil.dip2px(mContext,18);
                    params.setMargins(DensityUtil.dip2px(mContext,-15),0,0,0);
                    tv_unreadCount.setLayoutParams(params);
                }
            }catch(Exception ex){
                LogUtil.printTest(2222,ex.toString());
                tv_unreadCount.setVisibility(View.GONE);
            }
        }



        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //已登录时才处理点击
                if(CurrentConstant.curUser!=null){
                    if(position-1<dataList.size()){
                        //对话栏隐藏时清除未读回复数
                        if(((InfoDetailActivity)mContext).ll_talk.getVisibility() == View.GONE){
                            // The entity and the badge are cleared locally before the presenter
                            // request, so the badge disappears at once and stays hidden when the
                            // row is bound again.
                            data.setNewReply("0");
                            final TextView tv_unreadCount = helper.getView(R.id.tv_unreadCount) ;
                            tv_unreadCount.setVisibility(View.GONE);
                            newNoticePresenter.clearNewReply(CurrentConstant.curUser.getId(),data.getId());
                        }
                        // The details request is sent on every logged-in tap, whether or not
                        // ll_talk is visible.
                        getPostsInfoPresenter.getPostsInfo(mContext,data.getId(), CurrentConstant.curUser.getId());
                    }

                }

            }
        });
    }

    /**
     * The tag is drawn over the start of tv_content, so the content gets leading spaces that
     * together are at least as wide as the tag.
     */
    private void setTagAndContent(ViewHolder helper, InfoDetailEntity.Info data) {
        helper.setText(R.id.tv_tag,data.getTagId()==null?"":data.getTagId());
        TextView tv_tag = helper.getView(R.id.tv_tag);
        // Measured so that getMeasuredWidth reflects the tag text just set; the padding below
        // depends on this width.
        tv_tag.measure(-2,-2);

        TextView tv_content = helper.getView(R.id.tv_content);
        if(spaceWidth == -1){
            helper.setText(R.id.tv_content," ");
            tv_content.measure(-2, -2);
            spaceWidth = tv_content.getMeasuredWidth();
        }

        //标签宽度相当于多少个空格，用空格为标签留出位置
        int beishu = tv_tag.getMeasuredWidth() / spaceWidth;

        StringBuffer sb = new StringBuffer();
        for(int i=0;i<beishu+1;i++){
            sb.append(" ");
        }

        // Null content is replaced on the entity itself, so later binds see an empty string.
        if(data.getContent() == null) data.setContent("");
        String content = sb.toString() + data.getContent();
        helper.setText(R.id.tv_content,content);
    }


    private void setDate(ViewHolder helper, InfoDetailEntity.Info data, int position) {
        // The first entry always shows its header. Later entries show it only when their postsDay
        // falls in a different month from the previous entry's; otherwise day and month become
        // INVISIBLE, keeping their space, while the spacer is GONE.
        if (position<1){
            helper.getView(R.id.v_height).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_day).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_month).setVisibility(View.VISIBLE);
            //设置月份
            helper.setText(R.id.tv_month, GetTimeUtils.getMonth(DateUtil.myyyyMMddHXFormat,data.getPostsDay()));
            helper.setText(R.id.tv_day, GetTimeUtils.getDay(DateUtil.myyyyMMddHXFormat,data.getPostsDay()));
        }else{
            if(dataList.size()>position){
                if(GetTimeUtils.isSameMonth(DateUtil.myyyyMMddHXFormat,dataList.get(position-1).getPostsDay(),dataList.get(position).getPostsDay())){
                    helper.getView(R.id.v_height).setVisibility(View.GONE);
                    helper.getView(R.id.tv_day).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_month).setVisibility(View.INVISIBLE);
                }else{
                    helper.getView(R.id.v_height).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_day).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_month).setVisibility(View.VISIBLE);
                    //设置月份
                    helper.setText(R.id.tv_month, GetTimeUtils.getMonth(DateUtil.myyyyMMddHXFormat,data.getPostsDay()));
                    helper.setText(R.id.tv_day, GetTimeUtils.getDay(DateUtil.myyyyMMddHXFormat,data.getPostsDay()));
                }
            }
        }
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void closeDialog() {

    }

    @Override
    public void showTheToast(String msg) {

    }
}
