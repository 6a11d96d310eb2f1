/*
 * Shows a category's posts in a paged pull-to-refresh list, plays comments for one post as
 * bullet-screen danmu, and offers a comment box with an emoji pager. onCreatAfterSuper builds
 * presenters and views, reads the "data" extra and asks for page 1; the presenter answers through
 * updatePostUI, getDataFaild and getDataFinished. Each scroll runs startDamu, which finds the row
 * under a fixed point and, when that row changes, requests its comments; getCommentList and
 * updateBulletScreen then drop replies that no longer match curPistion. page, dataList and
 * curPistion are shared by these callbacks, and the adapter reads dataList directly.
 */
package com.syrinex.app.multimodule.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.framework.utils.DensityUtil;
import com.app.framework.utils.LogUtil;
import com.app.framework.utils.UIUtil;
import com.app.framework.views.SwipeRefresh.OnScrollUpOrDownListener;
import com.app.framework.views.SwipeRefresh.PullToRefreshLayout;
import com.app.framework.views.ViewPagerIndicator.CirclePageIndicator;
import com.app.framework.views.bulletscreenview.BulletScreenView;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.datautils.SharePreferencesUtil;
import com.syrinex.app.common.utils.EmojUtils;
import com.syrinex.app.module.main.fenlei.FenLeiEntity;
import com.syrinex.app.module.main.index.adapter.IndexBulletScreenAdapter;
import com.syrinex.app.module.main.index.entity.CommentEntity;
import com.syrinex.app.module.main.index.view.GoodsDetailActivity;
import com.syrinex.app.module.main.index.widget.MorePopup;
import com.syrinex.app.multimodule.adapter.CommonIndexAdapter;
import com.syrinex.app.multimodule.adapter.FaceAdapter;
import com.syrinex.app.multimodule.adapter.FacePageAdeapter;
import com.syrinex.app.multimodule.entity.PostEntity;
import com.syrinex.app.multimodule.presenter.CommonPostPresenter;
import com.syrinex.app.multimodule.presenter.PostsOperationPresenter;

import java.util.ArrayList;
import java.util.List;

public class FenleiCommonActivity extends BaseActivity implements  IPostsOperationView, IShowCommentPublishStateView,ICommonPostView,PullToRefreshLayout.OnPullToRefreshListener {

    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle; //标题
    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout common_refresh_layout; //下拉刷新控件
    @Bind(R.id.common_refresh_lv)
    ListView common_refresh_lv;//listview
    private CommonIndexAdapter adapter;
    private CommonPostPresenter commonPostPresenter;//帖子列表presenter
    @Bind(R.id.bs_comment)
    BulletScreenView bs_comment; //评论弹幕控件
    @Bind(R.id.tv_floor)
    TextView tv_floor; //悬浮评论提示位置
    @Bind(R.id.ll_topfloor)
    LinearLayout ll_topfloor; //悬浮评论按钮控件
    @Bind(R.id.iv_topRight)
    ImageView iv_topRight;//更多按钮
    @Bind(R.id.iv_topRight_danmu)
    ImageView iv_topRight_danmu; //右上角的开关弹幕
    @Bind(R.id.rl_sendedit)
    LinearLayout rl_sendedit; //评论发布view
    @Bind(R.id.id_all_danmu)
    RelativeLayout id_all_danmu; //弹幕
    @Bind(R.id.face_ll)
    LinearLayout face_ll; //选择表情的布局
    @Bind(R.id.et_content)
    EditText et_content; //要评论的内容
    @Bind(R.id.iv_face)
    ImageView iv_face;//选择表情按钮
    @Bind(R.id.iv_send)
    TextView iv_send; //发送评论按钮
    @Bind(R.id.face_pager)
    ViewPager mFaceViewPager;//表情分页
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;
    /**
     * Index of the visible emoji page, kept current by the indicator listener and used to turn a
     * grid cell into a global emoji index.
     */
    private int mCurrentPage = 0;
    /**
     * While false, startDamu and the animation-start callback leave the danmu layer's visibility
     * alone; clickSettingDanmu toggles it.
     */
    public boolean isOpenDanmu = true; //记录是否开启弹幕开关
    private FenLeiEntity.NoViewInfo data; //上一页传过来的分类数据
    /**
     * The adapter gets this same list object, so it is cleared and appended in place and never
     * reassigned.
     */
    private ArrayList<PostEntity.Info> dataList = new ArrayList<>();
    /**
     * 1-based page index: reset on pull-down, advanced on pull-up, rolled back by getDataFaild.
     */
    private int page=1; //默认从第一页开始
    /**
     * List position whose comments were last requested; -1 means none, which forces the next
     * startDamu to request again.
     */
    private int curPistion=-1; //当前位置
    /**
     * The y coordinate (75dp in pixels) where startDamu probes the list for the row under the
     * floating bar.
     */
    private int topFloorHeight=0; //用于定位悬浮窗口下方条目的高度
    private int firstFloorHeight=0;
    private PostsOperationPresenter postsOperationPresenter; //点赞评论
    /**
     * Empty until showCommentPublishState stores a post id; clickSend sends nothing while it is
     * empty.
     */
    private String commentPostId=""; //要评论的id

    @Override
    protected int getContentView() {
        return R.layout.activity_fenleicommon;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        // Presenters must exist before initDatas calls getData, and views must be set up before
        // initDatas writes the title and refresh state.
        initPresenter();
        initViews();
        initDatas();
    }
    private void initPresenter(){
        commonPostPresenter = new CommonPostPresenter(this);
        postsOperationPresenter = new PostsOperationPresenter(this);
    }
    private void initViews() {
        firstFloorHeight= DensityUtil.dip2px(this,48);
        topFloorHeight = DensityUtil.dip2px(this,75);
        // Without this, pulling up would not reach OnPullUpToLoad and later pages would never
        // load.
        common_refresh_layout.setPullUpToLoadEnable(true);
        common_refresh_layout.setOnPullToRefreshListener(this);
        // Every scroll event re-checks which row sits under the floating bar; scrolling up or down
        // also closes the comment box.
        common_refresh_layout.setOnScrollUpOrDownListener(new OnScrollUpOrDownListener() {

            @Override
            public void onScrollUp() {
                startDamu();
                closeCommentPublishState();
            }

            @Override
            public void onScrollUp(int moveY, int dy) {

            }

            @Override
            public void onScrollDown() {
                startDamu();
                closeCommentPublishState();
            }

            @Override
            public void onScrollDown(int moveY, int dy) {

            }

            // onScroll fires many times per gesture; this stays cheap because showBulletScreen
            // only requests comments when the probed row changes.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                startDamu();
            }
        });
        adapter = new CommonIndexAdapter(this,dataList,R.layout.item_lv_index,this);
        common_refresh_lv.setAdapter(adapter);
        common_refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(dataList!=null){
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    PostEntity.NotViewInfo noViewData = new PostEntity.NotViewInfo();
                    // Copies the tapped post into a NotViewInfo and passes it to the detail screen
                    // under the key "data".
                    noViewData.updateData(dataList.get(position));
                    intent.putExtra("data", noViewData);
                    ((BaseActivity) mContext).jumpToActivityFromRight(intent);
                }
            }
        });
        initFacePage();
    }

    /**
     * 开启弹幕
     */
    private void startDamu() {
        // pointToPosition returns the adapter position of the row covering x=150px,
        // y=topFloorHeight, or -1 if none; on a 3x-density screen that is y=225px.
        final int position = common_refresh_lv.pointToPosition(150, topFloorHeight);
        // The size check keeps get() in range if the list was cleared while the ListView still
        // shows old rows.
        if (position > -1 && dataList!=null && dataList.size()>position) {
            if (this != null && isOpenDanmu) {
                settingDanmu(View.VISIBLE);
            }
            // Comments are requested even while danmu is switched off, so they are ready when it
            // is turned back on.
            showBulletScreen(position, dataList.get(position));
        } else {
            if (this != null && isOpenDanmu) {
                settingDanmu(View.GONE);
            }
        }
    }

    /**
     * 实例化数据
     */
    private void initDatas() {
        if(getIntent()!=null) {
            // With no "data" extra the screen shows a toast and finishes without requesting posts.
            data = (FenLeiEntity.NoViewInfo) getIntent().getSerializableExtra("data");
            if(data==null){
                showTheToast("加载错误，请重新加载");
               this.finish();
            }else{
                // The title is set to data.getId(), the same value getData sends as the category
                // argument.
                tv_topTitle.setText(data.getId());
                this.page=1;
                common_refresh_layout.setRefreshing(true);
                common_refresh_layout.setHasNoMoreData(false);
                getData();
            }
        }
    }

    /**
     * 获取数据
     */
    public void getData(){
        // Sends an empty user id when nobody is logged in, plus the stored school id, the current
        // page and the category id; data must be non-null, so this only runs after initDatas
        // succeeds.
        commonPostPresenter.getPostList(CurrentConstant.curUser==null?"":CurrentConstant.curUser.getId(), SharePreferencesUtil.getSchoolId(this),page, data.getId());
    }

    /**
     * 更新弹幕评论列表
     * @param firstVisibleItem
     * @param entity
     */
    private void showBulletScreen(final int firstVisibleItem,final PostEntity.Info entity) {
        // Scrolling within the same row sends no new request; resetting curPistion to -1 forces
        // one.
        if(firstVisibleItem-curPistion!=0) {
            getCommentData(firstVisibleItem,entity);
        }
    }

    public void getCommentData(final int firstVisibleItem,final PostEntity.Info entity){
            // Setting curPistion before the request means a slower reply for an earlier row fails
            // the check in updateBulletScreen.
            curPistion = firstVisibleItem; //获取弹幕信息=======重新获取弹幕
            ll_topfloor.setVisibility(View.VISIBLE);
            tv_floor.setText("评论第" + entity.getId() + "楼");
            ll_topfloor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommentChatActivity.class);
                    intent.putExtra("type",CommentChatActivity.Comment_Type); //从弹幕进入,type传1
                    intent.putExtra("postsId", entity.getPostsId() == null ? "" :entity.getPostsId());
                    ((BaseActivity) mContext).jumpToActivityFromRight(intent);
                }
            });
            // The reply arrives later through getCommentList, carrying back the same entity and
            // position.
            commonPostPresenter.getCommentList(entity, firstVisibleItem ,"","","2",2);
    }

    @Override
    public void getCommentList(PostEntity.Info entity, int position, ArrayList<CommentEntity.Info> dataList,int freshType) {

        LogUtil.printTest(828,"----getCommentList-------->"+position);
        updateBulletScreen(entity, position,dataList);
    }

    public void updateBulletScreen(final PostEntity.Info entity,final int requestPosition,final ArrayList<CommentEntity.Info> dataList){
        // Drops stale replies: the user has moved to another row, the list has shrunk, or that row
        // now holds a different post after a refresh. Example: a request made at position 3 is
        // dropped once scrolling sets curPistion to 5.
        if(requestPosition!=curPistion||this.dataList.size()<=curPistion||!this.dataList.get(curPistion).getId().equals(entity.getId())){
            return;
        }
        LogUtil.printTest(828,"----updateBulletScreen--1------>");
        IndexBulletScreenAdapter bsAdapter = new IndexBulletScreenAdapter(FenleiCommonActivity.this, dataList);
        // When a run ends and bs_comment.curPosition still equals requestPosition, the comments
        // replay through updateBulletScreen, whose stale check stops the loop once the row
        // changes.
        bs_comment.setAdapter(bsAdapter, new BulletScreenView.onViewAnimationEnd() {
            @Override
            public void onAnimationStart() {
                if (FenleiCommonActivity.this != null && isOpenDanmu) {
                    settingDanmu(View.VISIBLE);
                }
            }
            @Override
            public void onAnimationEnd() {
                if(bs_comment.curPosition==requestPosition) {
                    updateBulletScreen(entity,requestPosition,dataList);
                }
            }
        });
        // Label and click target are set again so the bar names the post whose comments are
        // playing.
        tv_floor.setText("评论第" + entity.getId() + "楼");
        ll_topfloor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommentChatActivity.class);
                intent.putExtra("type",CommentChatActivity.Comment_Type); //从弹幕进入,type传1
                intent.putExtra("postsId", entity.getPostsId() == null ? "" : entity.getPostsId());
                ((BaseActivity) mContext).jumpToActivityFromRight(intent);
            }
        });
        // The previous run is stopped before curPosition is changed and the new adapter starts
        // playing.
        bs_comment.stopAutoShows();
        bs_comment.curPosition=requestPosition;
        bs_comment.startAutoShows();
        LogUtil.printTest(828,"----updateBulletScreen-------->");
    }

    /**
     * 隐藏显示弹幕
     * @param viewState
     * @return
     */
    public boolean settingDanmu(int viewState){
        // Returns false when id_all_danmu is null, as after unbind; the callers here ignore the
        // result.
        boolean result = false;
        if(id_all_danmu!=null) {
            id_all_danmu.setVisibility( viewState);
            result = true;
        }
        return result;
    }


    @Override
    public void OnPullDownToRefresh() {
        // Page 1 makes updatePostUI clear the list, and the no-more-data flag is cleared because a
        // new first page may have more.
        page=1;
        common_refresh_layout.setRefreshing(true);
        common_refresh_layout.setHasNoMoreData(false);
        getData();
    }
    @Override
    public void OnPullUpToLoad() {
        // page moves forward before the request, and getDataFaild moves it back: page 3 becomes 4,
        // and a failed load returns it to 3.
        page++;
        getData();
    }

    @Override
    public void updatePostUI(ArrayList<PostEntity.Info> dataList) {
        if (dataList != null) {
            // Page 1 replaces the list. startDamu runs on the now empty list, so the size check
            // fails and the bullet layer is hidden until the next scroll, which reloads the row.
            if (page == 1) {
                this.dataList.clear();
                curPistion = -1;
                startDamu();
            }
            if(dataList.size()==0){
                // An empty page marks the end of the list for the refresh layout.
                common_refresh_layout.setHasNoMoreData(true);
            }
            this.dataList.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDataFaild() {
        // page never drops below 1, so a failed refresh keeps page 1.
        if(page>1) {
            page--;
        }
    }

    @Override
    public void getDataFinished() {
        // Guarded because this callback can arrive after unbind has nulled the field.
        if(common_refresh_layout!=null) {
            common_refresh_layout.setRefreshing(false);
            common_refresh_layout.setLoading(false);
        }
    }

    /**
     * 开关弹幕
     */
    @OnClick(R.id.iv_topRight_danmu)
    void clickSettingDanmu(){
        // Switching on shows the layer at once, even before comments for a row have loaded.
        if(isOpenDanmu){
            settingDanmu(View.GONE);
            isOpenDanmu = false;
            iv_topRight_danmu.setImageResource(R.mipmap.barrage_close);
        }else{
            settingDanmu(View.VISIBLE);
            isOpenDanmu = true;
            iv_topRight_danmu.setImageResource(R.mipmap.barrage_open);
        }
    }
    /**
     * 打开下拉菜单
     */
    @OnClick(R.id.iv_topRight)
    void clickMore(){
        // A new popup is built on every click and shown under the more button.
        final MorePopup morePopup = new MorePopup(mContext, true);
        morePopup.showAsDropDown(iv_topRight);
    }

    /**
     * 显示评论发布状态
     * @param commentPostId 要评论的帖子id
     */
    @Override
    public void showCommentPublishState(String commentPostId) {
        // Skipped while finishing, so callbacks that arrive late do not touch the keyboard or
        // views.
        if (!this.isFinishing()) {
            rl_sendedit.setVisibility(View.VISIBLE);
            et_content.requestFocus();
            UIUtil.showSoftKeyboard(this, et_content, 200);
            // Remembers which post the comment will go to when clickSend runs.
            this.commentPostId = commentPostId;
        }
    }

    /**
     * 关闭评论
     */
    @Override
    public void closeCommentPublishState() {
        if (!this.isFinishing()) {
            UIUtil.hideSoftKeyboard(this, et_content);
            rl_sendedit.setVisibility(View.GONE);
            face_ll.setVisibility(View.GONE);
        }
    }
    /**
     * 切换到表情选择界面
     */
    @OnClick(R.id.iv_face)
    public void clickFace(){
        switchForFaceAndEdit();
    }
    @Override
    public void switchForFaceAndEdit() {
        // The emoji panel and the soft keyboard are swapped: showing one hides the other.
        if(face_ll.getVisibility()==View.VISIBLE){
            face_ll.setVisibility(View.GONE);
            UIUtil.showSoftKeyboard(this, et_content);
        }else{
            face_ll.setVisibility(View.VISIBLE);
            UIUtil.hideSoftKeyboard(this, et_content);
        }
    }
    /**
     * 发送评论
     */
    @OnClick(R.id.iv_send)
    public void clickSend(){
        // Whitespace-only text counts as empty because of the trim.
        if(TextUtils.isEmpty(et_content.getText().toString().trim())){
            showTheToast("评论内容不能为空");
            return;
        }
        if(TextUtils.isEmpty(commentPostId)){
            // Passing -10 with type 2 makes operationOnZanAndComment return at once, so nothing is
            // sent and the box stays open.
            operationOnZanAndComment(-10,2,"");
            return;
        }
        // Sends the trimmed text as a comment on commentPostId for the current user.
        postsOperationPresenter.postsOperation(1,-1,CurrentConstant.curUser.getId(),commentPostId,2,"",et_content.getText().toString().trim());
    }

    /**
     * 点赞、评论
     *
     * @param pistion 信息列表索引
     * @param type    2评论
     */
    @Override
    public void operationOnZanAndComment(int pistion, final int type, String state) {
        // Continues only for type 2 with a real index; -10 is the value clickSend uses when there
        // is no target post.
        if (2 == type) { //评论
            if(pistion==-10){
                return;
            }
        } else {
            return;
        }
        // After a comment, the box closes and is cleared, and both curPistion and
        // bs_comment.curPosition go to -1. startDamu then fetches comments for the current row
        // again, and the pending replay no longer matches.
        closeCommentPublishState();
        et_content.setText("");
        curPistion=-1;
        bs_comment.curPosition=-1;
        startDamu();
    }

    /**
     * 表情选择
     *
     */
    private void initFacePage(){
        // Five pages, each a GridView whose FaceAdapter receives the page index.
        List<View> lv = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            lv.add(getGridView(i));
        }
        FacePageAdeapter adapter = new FacePageAdeapter(lv);
        mFaceViewPager.setAdapter(adapter);
        mFaceViewPager.setCurrentItem(mCurrentPage);
        indicator.setViewPager(mFaceViewPager);
        // Keeps mCurrentPage in step with swipes so an emoji cell maps to the right global index.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    private GridView getGridView(int i) {
        GridView gv = new GridView(mContext);
        gv.setNumColumns(7);
        gv.setSelector(new ColorDrawable(Color.WHITE));// 去掉GridView的选中的背景
        gv.setBackgroundColor(Color.WHITE);
        gv.setCacheColorHint(Color.WHITE);
        gv.setHorizontalSpacing(1);
        gv.setVerticalSpacing(1);
        gv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        gv.setGravity(Gravity.CENTER);
        gv.setAdapter(new FaceAdapter(mContext, i));
        // Stops the grid from scrolling on its own while taps still reach the item listener.
        gv.setOnTouchListener(forbidenScroll());
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Cell EmojUtils.NUM on each page is the delete key, so each page's emoji take
                // cells 0 to NUM-1.
                if (position == EmojUtils.NUM) {// 点击的是删除图标
                    int selection = et_content.getSelectionStart();
                    String text = et_content.getText().toString();
                    // With the caret at the start nothing is deleted.
                    if (selection > 0) {
                        // tail runs from the character before the caret to the end of the text.
                        // The whole "[...]" token is removed only when the caret is at the end and
                        // the last character is "]" after a "[". Otherwise one character is deleted.
                        String tail = text.substring(selection - 1);
                        if ("]".equals(tail) && text.lastIndexOf("[") >= 0) {
                            // Example: text "ab[x]" with the caret at 5 gives tail "]", start 2,
                            // and delete(2, 5) leaves "ab".
                            int start = text.lastIndexOf("[");
                            int end = selection;
                            et_content.getText().delete(start, end);
                            return;
                        }
                        // Otherwise only the character before the caret goes: in "abcd" with the
                        // caret at 3, "c" is removed.
                        et_content.getText().delete(selection - 1, selection);
                    }
                } else {
                    // Global index across pages: page 1, cell 3 gives NUM + 3.
                    int count = mCurrentPage * EmojUtils.NUM + position;
                    Bitmap bitmap = null;
                    // The resource is taken by position from mFaceMap's values, and the text key
                    // comes from mFaceMapKeys at the same index, so both must list the emoji in
                    // the same order.
                    bitmap = BitmapFactory.decodeResource(getResources(), (Integer) EmojUtils.mFaceMap.values().toArray()[count]);
                    if (bitmap != null) {
                        int rawHeigh = bitmap.getHeight();
                        int rawWidth = bitmap.getWidth();
                        // Each emoji is scaled to 60x60 px: a 120x90 bitmap gets widthScale 0.5
                        // and heightScale about 0.667.
                        int newHeight = 60;
                        int newWidth = 60;
                        // 计算缩放因子
                        float heightScale = ((float) newHeight) / rawHeigh;
                        float widthScale = ((float) newWidth) / rawWidth;
                        // 新建立矩阵
                        Matrix matrix = new Matrix();
                        matrix.postScale(widthScale, heightScale);
                        // 生成缩放后的图片
                        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, rawWidth, rawHeigh, matrix, true);
                        ImageSpan imageSpan = new ImageSpan(mContext, newBitmap);
                        String emojiStr = EmojUtils.mFaceMapKeys.get(count);
                        SpannableString spannableString = new SpannableString(emojiStr);
                        // The image covers the text from '[' through ']' inclusive, and the result
                        // is appended at the end of the text, not at the caret.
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
     * Returning true consumes ACTION_MOVE, so the grid never scrolls; down and up return false, so
     * item clicks still fire.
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



}
