/*
 * Shows a pull-to-refresh message list in one of two modes, chosen from the launching intent: a
 * private chat with the user uidTo, or the comments on the post postsId. Loads go through
 * getDatas, which picks the chat or comment presenter and anchors the request on the first or last
 * item's createTime. Results return through getDataSuccess, or through updateCommentListUI for
 * comments, and getDataFinished reopens the isFreshing gate. While the activity is visible,
 * ChatUpdateHandler repeats a load every 8 seconds. A five-page emoji panel inserts image spans
 * into the input, and sendMessage posts the text through the presenter for the current mode.
 */
package com.syrinex.app.multimodule.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.framework.utils.LogUtil;
import com.app.framework.utils.UIUtil;
import com.app.framework.views.ViewPagerIndicator.CirclePageIndicator;
import com.app.framework.views.library.PullToRefreshBase;
import com.app.framework.views.library.PullToRefreshListView;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.utils.EmojUtils;
import com.syrinex.app.module.main.index.entity.CommentEntity;
import com.syrinex.app.module.main.index.entity.PointEntity;
import com.syrinex.app.module.main.index.presenter.GoodsDetailPresenter;
import com.syrinex.app.module.main.index.view.IGoodsDetailView;
import com.syrinex.app.multimodule.adapter.CommentChatAdapter;
import com.syrinex.app.multimodule.adapter.FaceAdapter;
import com.syrinex.app.multimodule.adapter.FacePageAdeapter;
import com.syrinex.app.multimodule.entity.CommentChatEntity;
import com.syrinex.app.multimodule.presenter.CommentChatPresenter;
import com.syrinex.app.multimodule.presenter.PostsOperationPresenter;

import java.util.ArrayList;
import java.util.List;

public class CommentChatActivity extends BaseActivity implements IPostsOperationView, IGoodsDetailView, ICommentChatView,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    @Bind(R.id.pl_chat_list)
    PullToRefreshListView pl_chat_list;

    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;

    @Bind(R.id.et_content)
    EditText et_content;

    @Bind(R.id.face_ll)
    LinearLayout face_ll;

    @Bind(R.id.face_pager)
    ViewPager mFaceViewPager;

    @Bind(R.id.indicator)
    CirclePageIndicator indicator;

    @Bind(R.id.wanwanxiaoer_bg)
    ImageView wanwanxiaoer_bg;

    /**
     * Set before every request and cleared in getDataFinished. getDatas drops calls while it is
     * true, so a pull, a poll and a post-send reload never overlap. Because the field is static,
     * every instance of this activity shares it.
     */
    private static boolean isFreshing = false;

    private CommentChatAdapter adapter;

    private CommentChatPresenter commentChatPresenter;

    private GoodsDetailPresenter goodsDetailPresenter;

    private PostsOperationPresenter postsOperationPresenter;

    /**
     * Index of the emoji page in view. The indicator listener keeps it current, and onItemClick
     * uses it to turn a grid position into a global emoji index.
     */
    private int mCurrentPage = 0; // 当前页

    /**
     * Only setDataResult reads it, and nothing here changes it, so the result always reports true.
     */
    private boolean dataIsChange = true;

    /**
     * CommentChatAdapter is given this list, so new rows appear by adding to it and then calling
     * notifyDataSetChanged. Pull-down batches go in at index 0 and pull-up batches at the end.
     */
    private ArrayList<CommentChatEntity.Info> dataList = new ArrayList<>();

    /**
     * 是聊天type还是评论type
     */
    private int type = Chat_Type;
    public static final int Chat_Type = 0;
    public static final int Comment_Type = 1;

    /**
     * 参数
     */
    private String postsId;
    private String nickNameTo;
    private String uidTo;

    /**
     * handler
     */
    public static final int Update_fresh = 0;
    private static final int Fresh_Up = 1;
    private static final int Fresh_Down = 2;
    private ChatUpdateHandler handler = new ChatUpdateHandler();


    @Override
    protected int getContentView() {
        return R.layout.activity_commentchat;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        // The order matters: the mode and ids from the intent must be set before the adapter is
        // built with type and before the first load picks a presenter.
        initGetIntent();
        initPresenter();
        initView();
        // On the first load dataList is empty, so the request goes out with empty type and time.
        getDatas(Fresh_Down);

        // The result is set at creation, so it is in place however the activity closes.
        setDataResult();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A delay of 0 starts the poll loop at once; each handled message then schedules the next
        // one.
        handler.sendEmptyMessageDelayed(Update_fresh, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the pending poll so no loads run while the activity is stopped; onResume
        // restarts the loop.
        handler.removeMessages(Update_fresh);
    }


    private void initGetIntent() {
        if (getIntent() != null) {
            // Any value other than Chat_Type selects comment mode. For example, type 5 gives
            // Comment_Type, and a missing extra gives Chat_Type.
            int theType = getIntent().getIntExtra("type", Chat_Type);
            if (theType == Chat_Type) {
                type = Chat_Type;
            } else {
                type = Comment_Type;
            }

            if (type == Comment_Type) {
                postsId = getIntent().getStringExtra("postsId");
                // finish does not end this method, so the title and background below are still
                // set.
                if (TextUtils.isEmpty(postsId)) {
                    showTheToast("参数错误，请重新加载");
                    finish();
                }

                tv_topTitle.setText("评论");
            } else {
                uidTo = getIntent().getStringExtra("uidTo");
                nickNameTo = getIntent().getStringExtra("nickNameTo");

                tv_topTitle.setText(TextUtils.isEmpty(nickNameTo) ? "" : nickNameTo);

                if (TextUtils.isEmpty(uidTo)) {
                    showTheToast("参数错误，请重新加载");
                    finish();
                }
            }

            // In comment mode uidTo stays null, so the background shows only in a chat with uid
            // "0".
            if ("0".equals(uidTo)) {
                wanwanxiaoer_bg.setVisibility(View.VISIBLE);
            } else {
                wanwanxiaoer_bg.setVisibility(View.INVISIBLE);
            }

        } else {
            showTheToast("参数错误，请重新加载");
            finish();
        }
    }

    private void initPresenter() {
        commentChatPresenter = new CommentChatPresenter(this);
        goodsDetailPresenter = new GoodsDetailPresenter(this);
        postsOperationPresenter = new PostsOperationPresenter(this);
    }

    private void initView() {
        adapter = new CommentChatAdapter(this, et_content, dataList, type);
        pl_chat_list.setAdapter(adapter);

        pl_chat_list.setOnRefreshListener(this);
        // BOTH enables both pull-down, handled by onPullDownToRefresh, and pull-up, handled by
        // onPullUpToRefresh.
        pl_chat_list.setMode(PullToRefreshBase.Mode.BOTH);

        initFacePage();
    }


    /**
     * 刷新UI，freshType为1是上拉获取更多，2是下啦刷新获取最新
     */
    private void getDatas(int freshType) {
        // Requests made while another is in flight are dropped, not queued.
        if (!isFreshing) {
            if (type == Chat_Type) {
                getChatData(freshType);
            } else {
                getCommentData(freshType);
            }
        }
    }


    /**
     * 获取聊天信息
     */
    public void getChatData(int freshType) {
        // This local type is the request kind sent to the server; it hides the mode field of the
        // same name.
        String type = "";
        String time = "";
        // Pull-up anchors on the last item with "1", and any other freshType anchors on the first
        // item with "2". With an empty list both values stay "". Example: for items created
        // t1..t5, pull-up sends ("1", t5) and pull-down sends ("2", t1).
        if (Fresh_Up == freshType) {
            if (dataList != null && dataList.size() > 0) {
                type = "1";// 上拉加载更多
                time = dataList.get(dataList.size() - 1).getCreateTime();
            }
        } else {
            if (dataList != null && dataList.size() > 0) {
                type = "2";// 下拉刷新获取最新
                time = dataList.get(0).getCreateTime();
            }
        }

        // Set before the call so that a poll arriving while this request runs is dropped.
        isFreshing = true;
        commentChatPresenter.getSessionDetailList(freshType, CurrentConstant.curUser.getId(), uidTo, type, time);
    }


    /**
     * 获取评论列表
     */
    public void getCommentData(int freshType) {
        // The same anchor rules as getChatData. freshType comes back in
        // updateCommentListUI.
        LogUtil.printTest(6, "freshType=" + freshType);
        String type = "";
        String time = "";
        if (Fresh_Up == freshType) {
            if (dataList != null && dataList.size() > 0) {
                type = "1";// 上拉加载更多
                time = dataList.get(dataList.size() - 1).getCreateTime();
            }
        } else {
            if (dataList != null && dataList.size() > 0) {
                type = "2";// 下拉刷新获取最新
                time = dataList.get(0).getCreateTime();
            }
        }

        isFreshing = true;
        goodsDetailPresenter.searchCommentList(postsId, type, time, "2", freshType);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        getDatas(Fresh_Down);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        getDatas(Fresh_Up);
    }


    @Override
    public void operationOnZanAndComment(int pistion, int type, String state) {
        saveDataSuccess();
    }


    @Override
    public void getDataSuccess(int freshType, ArrayList<CommentChatEntity.Info> dataList) {
        // A null or empty batch changes nothing, including the scroll position, and a finishing
        // activity is not updated.
        if (dataList == null || dataList.size() == 0 || isFinishing() == true) {
            return;
        }

        // Pull-up results go at the end, and the list jumps to the last row.
        if (Fresh_Up == freshType) {
            LogUtil.printTest(4, "dataList.size()  1   =" + dataList.size());
            this.dataList.addAll(dataList);
            adapter.notifyDataSetChanged();
            pl_chat_list.getRefreshableView().setSelection(this.dataList.size());
        } else {
            // Pull-down results go in front. The Runnable's dataList is the parameter, the new
            // batch, not the field. Selecting the index equal to the batch size keeps the old
            // first row in view: 3 new items move it to index 3. post defers this until the list
            // has laid out the new rows.
            this.dataList.addAll(0, dataList);
            LogUtil.printTest(4, "dataList.size()=" + dataList.size());
            adapter.notifyDataSetChanged();

            pl_chat_list.clearFocus();
            pl_chat_list.post(new Runnable() {
                @Override
                public void run() {
                    pl_chat_list.getRefreshableView().setSelection(dataList.size());
                }
            });
        }
    }

    @Override
    public void updateZanListUI(ArrayList<PointEntity.Info> dataList) {
    }

    @Override
    public void updateCommentListUI(ArrayList<CommentEntity.Info> dataList, int freshType) {
        // Comment items are added to the chat-item list as they are, so comments follow the same
        // merge and scroll rules. A null list becomes an empty one, and getDataSuccess then does
        // nothing.
        ArrayList<CommentChatEntity.Info> transformList = new ArrayList<>();
        if (dataList != null) {
            for (CommentEntity.Info data : dataList) {
                transformList.add(data);
            }
        }

        getDataSuccess(freshType, transformList);
    }

    @Override
    public void functionSuccess(int clientType) {

    }

    @Override
    public void getDataFaild() {
        // A failure only ends the refresh spinner and reopens the isFreshing gate; the list stays
        // as it was.
        getDataFinished();
    }

    @Override
    public void getDataFinished() {
        pl_chat_list.onRefreshComplete();
        isFreshing = false;
    }

    @OnClick(R.id.iv_face)
    public void clickFace() {
        // Toggles the emoji panel, hiding the keyboard first whenever the panel opens.
        if (face_ll.getVisibility() == View.VISIBLE) {
            face_ll.setVisibility(View.GONE);
        } else {
            UIUtil.hideSoftKeyboard(this, et_content);//隐藏键盘

            face_ll.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.et_content)
    public void clickContentInput() {
        face_ll.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_send)
    public void sendMessage() {
        // Text that is only whitespace sends nothing. In chat mode the trimmed text goes to the
        // chat presenter; otherwise it goes to the post operation presenter along with postsId.
        if (!TextUtils.isEmpty(et_content.getText().toString().trim())) {

            if (type == Chat_Type) {
                commentChatPresenter.saveSessionDetail(CurrentConstant.curUser.getId(), uidTo, et_content.getText().toString().trim());
            } else {
                postsOperationPresenter.postsOperation(1, -1, CurrentConstant.curUser.getId(), postsId, 2, "", et_content.getText().toString().trim());
            }

            // The box is cleared as soon as the request is made, not when it succeeds;
            // saveDataSuccess clears it again.
            et_content.setText("");
        }
    }

    @Override
    public void saveDataSuccess() {
        // Fetches items past the current last one with Fresh_Up; if a load is already running,
        // this call is dropped.
        getDatas(Fresh_Up);

        et_content.setText("");
        face_ll.setVisibility(View.GONE);
        UIUtil.hideSoftKeyboard(this, et_content);//隐藏键盘
    }


    /**
     * 表情显示
     */
    private void initFacePage() {
        List<View> lv = new ArrayList<View>();
        // Builds five pages of one GridView each, and getGridView passes each page index to
        // FaceAdapter.
        for (int i = 0; i < 5; i++) {
            lv.add(getGridView(i));
        }

        PagerAdapter mPagerAdapter = new FacePageAdeapter(lv);
        mFaceViewPager.setAdapter(mPagerAdapter);
        mFaceViewPager.setCurrentItem(mCurrentPage);
        indicator.setViewPager(mFaceViewPager);

        // The listener is set on the indicator, which receives the pager's page changes once
        // setViewPager has linked the two.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mCurrentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private GridView getGridView(int i) {
        GridView gv = new GridView(this);
        gv.setNumColumns(7);
        gv.setSelector(new ColorDrawable(Color.WHITE));
        gv.setBackgroundColor(Color.WHITE);
        gv.setCacheColorHint(Color.WHITE);
        gv.setHorizontalSpacing(1);
        gv.setVerticalSpacing(1);
        gv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        gv.setGravity(Gravity.CENTER);

        FaceAdapter adapter = new FaceAdapter(this, i);
        gv.setAdapter(adapter);
        // Stops the grid from scrolling on drags; see forbidenScroll.
        gv.setOnTouchListener(forbidenScroll());
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position NUM is the delete cell, so each page holds NUM emoji at positions 0 to
                // NUM-1, followed by the delete cell.
                if (position == EmojUtils.NUM) {
                    // 如果点击了最后一个回退按钮,则调用删除键事件
                    int selection = et_content.getSelectionStart();
                    String text = et_content.getText().toString();

                    // With the caret at 0 there is no character before it to delete.
                    if (selection > 0) {
                        // This takes everything from the caret minus one to the end. So it matches
                        // only when the caret is at the end and the text ends in ']' after a '['.
                        // Example: "ab[x]" with the caret at 5 deletes 2..5, leaving "ab".
                        String tail = text.substring(selection - 1);

                        if ("]".equals(tail) && text.lastIndexOf("[") >= 0) {
                            int start = text.lastIndexOf("[");
                            int end = selection;

                            et_content.getText().delete(start, end);
                        } else {
                            // In every other case, only the one character before the caret is
                            // removed.
                            et_content.getText().delete(selection - 1, selection);
                        }
                    }
                } else {
                    // Global emoji index: on page 2, position 3 gives 2 * NUM + 3.
                    int count = mCurrentPage * EmojUtils.NUM + position;

                    // The drawable at index count in mFaceMap's values and the key at index count
                    // in mFaceMapKeys must be the same emoji; otherwise the inserted text and its
                    // picture differ.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(),(int) EmojUtils.mFaceMap.values().toArray()[count]);

                    if (bitmap != null) {
                        int rawHeigh = bitmap.getHeight();
                        int rawWidth = bitmap.getWidth();
                        // Each picture is scaled to 60 by 60 pixels whatever its shape. For
                        // example, a 120 by 90 bitmap gets widthScale 0.5 and heightScale about
                        // 0.667.
                        int newHeight = 60;
                        int newWidth = 60;
                        // 计算缩放因子
                        float heightScale = ((float) newHeight) / rawHeigh;
                        float widthScale = ((float) newWidth) / rawWidth;
                        // 新建立矩阵
                        Matrix matrix = new Matrix();
                        matrix.postScale(widthScale, heightScale);
                        // 压缩后图片的宽和高以及kB大小均会变化
                        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, rawWidth,
                                rawHeigh, matrix, true);
                        ImageSpan imageSpan = new ImageSpan(mContext, newBitmap);
                        String emojiStr = EmojUtils.mFaceMapKeys.get(count);
                        SpannableString spannableString = new SpannableString(emojiStr);
                        // The image covers the key from its '[' to its ']' inclusive. The text
                        // stays the bracketed key with the picture drawn over it, so sendMessage
                        // sends that key text.
                        spannableString.setSpan(imageSpan, emojiStr.indexOf('['), emojiStr.indexOf(']') + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        et_content.append(spannableString);
                    }
                }
            }
        });
        return gv;
    }

    /**
     * Consumes move events so dragging inside a page does not scroll the grid. Down and up events
     * pass through, so taps still reach onItemClick.
     */
    private View.OnTouchListener forbidenScroll() {
        return new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        };
    }


    private class ChatUpdateHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Update_fresh:
                    // Reschedules only while the activity is alive; once it is finishing, the loop
                    // ends.
                    if (!isFinishing()) {
                        // The next poll is scheduled before this load starts, so the 8-second
                        // rhythm continues even when getDatas drops this load.
                        sendShowNextMessage(8000);
                        getDatas(Fresh_Up);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void sendShowNextMessage(long delayTimeInMills) {
        // Removing first keeps at most one Update_fresh pending, even if onResume has posted one
        // as well.
        handler.removeMessages(Update_fresh);
        handler.sendEmptyMessageDelayed(Update_fresh, delayTimeInMills);
    }

    public void setDataResult() {
        Intent intent = new Intent();
        intent.putExtra("ischange", dataIsChange);
        setResult(RESULT_OK, intent);
    }


}
