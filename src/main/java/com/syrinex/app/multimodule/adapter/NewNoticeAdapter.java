package com.syrinex.app.multimodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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
import com.syrinex.app.multimodule.entity.NewNoticeEntity;
import com.syrinex.app.multimodule.presenter.GetPostsInfoPresenter;
import com.syrinex.app.multimodule.presenter.NewNoticePresenter;
import com.syrinex.app.multimodule.view.IGetPostsInfoView;
import com.syrinex.app.multimodule.view.INewNoticeView;

import java.util.ArrayList;
import java.util.List;

public class NewNoticeAdapter extends CommonAdapter implements INewNoticeView,IGetPostsInfoView {
    private Context context;
    private ArrayList<NewNoticeEntity.Info> dataList;
    private NewNoticePresenter newNoticePresenter;
    private GetPostsInfoPresenter getPostsInfoPresenter;
    /**
     * Measured once, on the first bind, and reused for every later row. The value -1 means it has
     * not been measured yet.
     */
    private int spaceWidth = -1;//一个空格的宽度

    public NewNoticeAdapter(Context context, List mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.context = context;
        // The same list object is kept as an ArrayList so setDate can look up the previous row,
        // which means mDatas must be an ArrayList.
        this.dataList = (ArrayList) mDatas;
        newNoticePresenter = new NewNoticePresenter(this);
        getPostsInfoPresenter = new GetPostsInfoPresenter(this);
    }

    @Override
    public void convert(final ViewHolder helper, Object item, final int position) {
        //设置日期
        if (position % 5 == 0) {//每5条显示日期
            helper.getView(R.id.v_height).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_day).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_month).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.v_height).setVisibility(View.GONE);
            helper.getView(R.id.tv_day).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_month).setVisibility(View.INVISIBLE);
        }

        final NewNoticeEntity.Info data = ((NewNoticeEntity.Info) item);
        setTagAndContent(helper, data);
        setDate(helper, data, position);
        ImageView image = (ImageView) helper.getView(R.id.iv_icon);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtil.displayImage(ImageSourceType.FROM_NET,data.getPhoto() == null ? "" : data.getPhoto(), image, ImageUtil.getDisplayOptions(4, R.mipmap.defaultimage, R.mipmap.defaultimage, R.mipmap.defaultimage, true));

        ImageView iv_mycollectionflag = (ImageView) helper.getView(R.id.iv_mycollectionflag);//我的收藏标志
        TextView tv_unreadCount = (TextView) helper.getView(R.id.tv_unreadCount);//新回复数量
        // Comparing from the constant side means a null isCollect simply hides the flag.
        if ("1".equals(data.getIsCollect()))
            iv_mycollectionflag.setVisibility(View.VISIBLE);
        else
            iv_mycollectionflag.setVisibility(View.GONE);
        /**
         * 回复数量
         */

        try {
            // Over 99 new replies shows a bare 8dp dot with no number, and 1 to 99 shows the count
            // in an 18dp badge. Zero and negative values hide the badge, and a null or non-numeric
            // value hides it through the catch below.
            int newRely = Integer.parseInt(data.getNewReply());
            if (newRely > 99) {
                tv_unreadCount.setText("");
                tv_unreadCount.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_unreadCount.getLayoutParams();
                params.width = DensityUtil.dip2px(mContext, 8);
                params.height = DensityUtil.dip2px(mContext, 8);
                params.setMargins(DensityUtil.dip2px(mContext, -10), 0, 0, 0);
                tv_unreadCount.setLayoutParams(params);
            } else if (newRely <= 0) {
                tv_unreadCount.setVisibility(View.GONE);
            } else {
                tv_unreadCount.setVisibility(View.VISIBLE);
                tv_unreadCount.setText(newRely + "");
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_unreadCount.getLayoutParams();
                params.width = DensityUtil.dip2px(mContext, 18);
                params.height = DensityUtil.dip2px(mContext, 18);
                params.setMargins(DensityUtil.dip2px(mContext, -15), 0, 0, 0);
                tv_unreadCount.setLayoutParams(params);
            }
        } catch (Exception e) {
            LogUtil.printTest(2222, e.toString());
            tv_unreadCount.setVisibility(View.GONE);
        }

        // Zeroing newReply on the entity first keeps the badge hidden if this row is rebound
        // before the server is updated. CurrentConstant.curUser must be set before any row is
        // tapped.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setNewReply("0");//点击后把最新回复清零
                ((TextView) helper.getView(R.id.tv_unreadCount)).setVisibility(View.GONE);

                //更新服务器数据
                newNoticePresenter.clearNewReply(CurrentConstant.curUser.getId(), data.getPostsId());
                //获取帖子内容
                getPostsInfoPresenter.getPostsInfo(mContext, data.getPostsId(), CurrentConstant.curUser.getId());
            }
        });
    }

    /**
     * 设置标签和内容
     *
     * @param helper
     * @param data
     */
    private void setTagAndContent(ViewHolder helper, NewNoticeEntity.Info data) {
        helper.setText(R.id.tv_tag, data.getTagId() == null ? "" : data.getTagId());
        TextView tv_tag = ((TextView) helper.getView(R.id.tv_tag)); //标签
        tv_tag.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tv_content = ((TextView) helper.getView(R.id.tv_content)); //帖子内容
        if (spaceWidth == -1) {//算出空格的宽度
            helper.setText(R.id.tv_content, " ");
            tv_content.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            spaceWidth = tv_content.getMeasuredWidth();
        }

        // Pads the content with one more space than fits across the tag, so the text starts past
        // the tag. For example, a 50px tag and a 12px space give 50/12 = 4, so 5 spaces (60px) are
        // added.
        int beishu = tv_tag.getMeasuredWidth() / spaceWidth;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < beishu + 1; i++) {
            sb.append(" ");
        }

        // Writes an empty string back into the entity, so later binds of this row no longer see
        // null.
        if (data.getContent() == null) {//有的content是空的
            data.setContent("");
        }
        String content = sb.toString() + data.getContent();
        helper.setText(R.id.tv_content, content);

    }

    /**
     * Shows the date header on the first row and on any row whose reply month differs from the
     * previous row's; rows in the same month hide it. Rows at or beyond dataList's size keep
     * whatever convert set.
     */
    private void setDate(ViewHolder helper, NewNoticeEntity.Info data, int position) {
        //设置日期
        if (position < 1) {//第一条数据都要设置日期
            helper.getView(R.id.v_height).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_day).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_month).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_month, GetTimeUtils.getMonth(DateUtil.myyyyMMddHXFormat, data.getReplyTime()));
            helper.setText(R.id.tv_day, GetTimeUtils.getDay(DateUtil.myyyyMMddHXFormat, data.getReplyTime()));
        } else {
            if (dataList.size() > position) {
                //不在同一月在显示日期
                if (GetTimeUtils.isSameMonth(DateUtil.myyyyMMddHXFormat, dataList.get(position - 1).getReplyTime(), dataList.get(position).getReplyTime())) {
                    //在同一月不显示
                    helper.getView(R.id.v_height).setVisibility(View.GONE);
                    helper.getView(R.id.tv_day).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.tv_month).setVisibility(View.INVISIBLE);
                } else {
                    //不在同一月在显示日期
                    helper.getView(R.id.v_height).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_day).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_month).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_month, GetTimeUtils.getMonth(DateUtil.myyyyMMddHXFormat, data.getReplyTime()));
                    helper.setText(R.id.tv_day, GetTimeUtils.getDay(DateUtil.myyyyMMddHXFormat, data.getReplyTime()));
                }
            }
        }
    }

    /**
     * These view callbacks are empty, so presenter results and failures never change this list.
     */
    @Override
    public void updateUI(ArrayList<NewNoticeEntity.Info> dataList) {

    }

    @Override
    public void getDataFailed() {

    }

    @Override
    public void getDataFinished() {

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
