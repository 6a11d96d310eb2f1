/*
 * Renders a chat-style list of comment messages. Each message gets a left or right bubble layout
 * depending on whether its sender id matches the current user. getView picks the view type, then
 * either builds a TextHolder through initTextView or reuses the one stored on a recycled row.
 * setTimeLine shows a time header by comparing each message's parsed creation time (getTime) with
 * the one before it. Tapping the avatar either opens a detail screen or appends a mention to the
 * shared input box, depending on the type given at construction, and long-pressing a message
 * copies its text.
 */
package com.syrinex.app.multimodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.DateUtil;
import com.app.framework.utils.ImageUtil;
import com.app.framework.utils.UIUtil;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.utils.EmojUtils;
import com.syrinex.app.common.utils.GetCommonDefaultUtil;
import com.syrinex.app.common.utils.GetTimeUtils;
import com.syrinex.app.lifemanager.MyApplication;
import com.syrinex.app.multimodule.entity.CommentChatEntity;
import com.syrinex.app.multimodule.entity.InfoDetailIntentEntity;
import com.syrinex.app.multimodule.view.CommentChatActivity;
import com.syrinex.app.multimodule.view.InfoDetailActivity;

import java.util.ArrayList;

public class CommentChatAdapter extends BaseAdapter {

    private Context context;


    /**
     * These view-type values must stay 0 and 1, because a ListView expects types in the range 0 to
     * getViewTypeCount() minus 1.
     */
    private final static int LEFT_TEXT = 0;
    private final static int RIGHT_TEXT = 1;
    private ArrayList<CommentChatEntity.Info> dataList;
    /**
     * Compared with CommentChatActivity.Chat_Type in the avatar click handler to choose between
     * opening the detail screen and inserting a mention.
     */
    private int commonType;
    /**
     * Input box owned by the hosting screen; the mention branch checks it for null before writing
     * to it.
     */
    private EditText et_content;

    /**
     *
     * @param context
     * @param dataList
     * @param type 为 0 时点击头像跳转详情；否则在输入框中 @ 对方
     */
    public CommentChatAdapter(Context context,EditText et_content, ArrayList<CommentChatEntity.Info> dataList,int type) {
        this.context = context;
        this.et_content = et_content;
        this.dataList = dataList;
        this.commonType = type;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        //左右消息的Type设置
        return !CurrentConstant.curUser.getId().equals(dataList.get(position).getFromUid())
                ? LEFT_TEXT : RIGHT_TEXT ;
    }

    @Override
    public int getViewTypeCount() {
        //item显示类型数目，有多少种不同的item
        return 2;
    }

    /**
     * 设置item展现
     * @param position
     * @param convertView
     * @param viewGroup
     * @return
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // The type is worked out again on each bind, and a recycled convertView always matches it,
        // because the list keeps a separate recycle pool for each of the two types.
        int type = getItemViewType(position);
        final CommentChatEntity.Info data = dataList.get(position);
        TextHolder textHolder = null;
        if(convertView == null){
            switch (type){
                //text left view
                case LEFT_TEXT:
                    textHolder = new TextHolder();
                    //通过inflate获取layout
                    convertView =  initTextView(textHolder,convertView,R.layout.adapter_message_chat_left_text);
                    break;
                case RIGHT_TEXT:
                    textHolder = new TextHolder();
                    convertView =  initTextView(textHolder,convertView,R.layout.adapter_message_chat_rigtht_text);
                    break;
            }
        }else{
            //有convertView，按照之前的类型，取出ViewHolder
            switch (type) {
                case LEFT_TEXT:
                    // The holder was attached as the view's tag in initTextView; both cases do the
                    // same thing because both layouts use the same child ids.
                    textHolder = (TextHolder) convertView.getTag();
                    break;
                case RIGHT_TEXT:
                    textHolder = (TextHolder) convertView.getTag();
                    break;
            }
        }



        // Runs on every bind because a recycled row still carries the visibility and text of the
        // message it showed before.
        setTimeLine(textHolder.timeLineView,position);

        //加载头像
        ImageUtil.displayImage(ImageSourceType.FROM_NET, data.getFromLogoPath()==null ? "" : data.getFromLogoPath(), textHolder.iconView, GetCommonDefaultUtil.getHeadDefaultIconOptions());
        // The listener is set again on each bind so that it captures this position's data, not
        // that of the message the recycled row held earlier.
        textHolder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(commonType == CommentChatActivity.Chat_Type){
                    //跳转到默认的页面
                    Intent intent = new Intent(CommentChatAdapter.this.context, InfoDetailActivity.class);
                    InfoDetailIntentEntity intentData = new InfoDetailIntentEntity();
                    intentData.setLogoPath(data.getFromLogoPath());
                    intentData.setNickName(data.getFromNickName());
                    intentData.setSchooldId("");
                    intentData.setSex("1");
                    intentData.setUid(data.getFromUid());
                    intent.putExtra("data", intentData);
                    ((BaseActivity)CommentChatAdapter.this.context).jumpToActivityFromRight(intent);
                }else{

                    if(CommentChatAdapter.this.et_content!=null){
                        // The mention is added after the existing text, e.g. "hi" plus nickname
                        // "Tom" gives "hi@Tom"; a null nickname leaves a bare "@". setText then
                        // replaces the whole box content.
                        StringBuffer sb = new StringBuffer();
                        sb.append(CommentChatAdapter.this.et_content.getText().toString());
                        sb.append("@");
                        sb.append(data.getFromNickName()==null? "" : data.getFromNickName());

                        CommentChatAdapter.this.et_content.setText(sb.toString());
                    }

                }
            }
        });


        //设置消息内容
        textHolder.messageView.setText(
                EmojUtils.convertNormalStringToSpannableString(context,data.getContent()==null? "": data.getContent(),false));
        //长按消息复制文本
        textHolder.messageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                UIUtil.copyToClipboard(MyApplication.getApplication(),data.getContent()==null? "": data.getContent());
                Toast.makeText(MyApplication.getApplication(),"文本已经复制成功！",Toast.LENGTH_SHORT).show();
                // Returning false leaves the long press unconsumed, so other long-click handling
                // on the view can still run after the copy.
                return false;
            }
        });
        return convertView;
    }

    class TextHolder{
        //消息信息，消息文本，头像，时间线
        public TextView messageView,nickNameView,timeLineView;
        public ImageView iconView;
        public ImageButton failView;
    }


    /**
     * 初始化消息内容
     * @return
     */
    private View initTextView(TextHolder textHolder,View convertView , int id)  {
        // Inflated without a parent, so the root element's layout parameters from the XML are not
        // resolved against the list.
        convertView = LayoutInflater.from(context).inflate(id, null);
        textHolder.messageView = (TextView) convertView.findViewById(R.id.chat_item_message_tv);
        textHolder.iconView = (ImageView) convertView.findViewById(R.id.chat_item_icon_iv);
        textHolder.failView = ((ImageButton) convertView.findViewById(R.id.chat_item_fail_ib));
        textHolder.nickNameView = ((TextView) convertView.findViewById(R.id.chat_item_nickName_tv));
        textHolder.timeLineView = (TextView) convertView.findViewById(R.id.chat_item_timeLine_tv);
        // Storing the holder as the tag is what lets the recycled-view branch of getView skip the
        // findViewById lookups.
        convertView.setTag(textHolder);
        return convertView;
    }

    /**
     * 设置外部时间线
     * @param timeLineView
     * @param position
     */
    private void setTimeLine(TextView timeLineView, int position) {
        //设置外部时间线
        if (position > 0) {
            //判断上下两条记录的时间相差超过1分钟，就显示：设置TimeLine显示出来
            long pretime = getTime( dataList.get(position - 1).getCreateTime());
            // Example: previous at 10:00:00 and this one at 10:01:30 gives 90000 ms, which is over
            // 60000, so the header shows; a gap of exactly 60 s keeps it hidden.
            long time = getTime( dataList.get(position).getCreateTime());
            if (time - pretime > 60000) {
                timeLineView.setVisibility(View.VISIBLE);
                // A null createTime shows an empty header rather than a formatted time.
                String currentTime = dataList.get(position).getCreateTime()==null? "" : GetTimeUtils.getTime(DateUtil.myyyyMMddHHmmssHXFormat, dataList.get(position).getCreateTime());
                timeLineView.setText(currentTime);
            }
            //否则不显示
            else {
                timeLineView.setVisibility(View.GONE);
            }
        }
        //第一条数据，timeline必显示
        else {
            timeLineView.setVisibility(View.VISIBLE);
            timeLineView.setText(dataList.get(position).getCreateTime()==null? "" : GetTimeUtils.getTime(DateUtil.myyyyMMddHHmmssHXFormat, dataList.get(position).getCreateTime()));
        }
    }

    private long getTime(String createTime) {
        long time;
        //解析消息的创建时间，失败时使用当前时间
        try {
            // Any exception, including one from a null or badly formatted string, falls back to
            // the current time; this can make a gap look large or negative in setTimeLine.
            time = DateUtil.myyyyMMddHHmmssHXFormat.parse(createTime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            time = System.currentTimeMillis();
        }
        return time;
    }

}
