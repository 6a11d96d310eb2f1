/*
 * Shows one post passed in the launching intent: a list header holds the author, text, images and
 * liker avatars, and the list below pages through comments inside a pull-to-refresh layout.
 * onCreatAfterSuper builds the presenters, views and header. After that, onResume and pull
 * gestures ask GoodsDetailPresenter for comments, whose results come back through
 * updateCommentListUI and getDataFinished. Liking, commenting, the more menu and phone calls run
 * only after AccessUtil.verify passes. Likes update the screen at once, while comments update in
 * operationOnZanAndComment. Each change to the post sets dataIsChange and re-sets the activity
 * result so the caller sees an ischange flag.
 */
package com.syrinex.app.module.main.index.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.DensityUtil;
import com.app.framework.utils.ImageUtil;
import com.app.framework.utils.LogUtil;
import com.app.framework.utils.UIUtil;
import com.app.framework.utils.WindowUtil;
import com.app.framework.views.SwipeRefresh.PullToRefreshLayout;
import com.app.framework.views.dialog.instance.SureAndNotDialog;
import com.app.framework.views.flowlayout.FlowLayout;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.utils.AccessUtil;
import com.syrinex.app.common.utils.PostViewHelperUtils;
import com.syrinex.app.lifemanager.MyApplication;
import com.syrinex.app.module.main.index.adapter.GoodsDetailAdapter;
import com.syrinex.app.module.main.index.entity.CommentEntity;
import com.syrinex.app.module.main.index.entity.PointEntity;
import com.syrinex.app.module.main.index.entity.ShareInfoEntity;
import com.syrinex.app.module.main.index.presenter.GoodsDetailPresenter;
import com.syrinex.app.module.main.index.presenter.ShareInfoPresenter;
import com.syrinex.app.module.main.index.widget.ChoosePhoneDialog;
import com.syrinex.app.module.main.index.widget.MoreDialog;
import com.syrinex.app.module.main.index.widget.ShareDialog;
import com.syrinex.app.module.main.main.view.MainActivity;
import com.syrinex.app.multimodule.entity.PostEntity;
import com.syrinex.app.multimodule.presenter.PostsOperationPresenter;
import com.syrinex.app.multimodule.view.CommentChatActivity;
import com.syrinex.app.multimodule.view.IPostsOperationView;

import java.util.ArrayList;

/**
 * Description : 详情页面
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener, IShareInfoView, IGoodsDetailView, IPostsOperationView, PullToRefreshLayout.OnPullToRefreshListener {
    /**
     * Post being shown, read from the intent extra named data; header, menu, phone, like and
     * comment code all read and update this one object.
     */
    private PostEntity.NotViewInfo data;
    private TextView tv_title, tv_content, tv_time;  //TextView
    private ImageView iv_icon, iv_type, isVip, wanwanxiaoer;//ImageView
    /**
     * images holds the post's pictures and fl_goodsdetail the liker avatars, both inside the list
     * header.
     */
    private FlowLayout images, fl_goodsdetail;  //FlowLayout

    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;
    @Bind(R.id.iv_topRight)
    ImageView iv_topRight;
    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout common_refresh_layout;//刷新的控件
    @Bind(R.id.common_refresh_lv)
    ListView common_refresh_lv;//Listview
    @Bind(R.id.iv_zan)
    ImageView iv_zan;
    @Bind(R.id.tv_zanamount)
    TextView tv_zanamount;
    @Bind(R.id.iv_comment)
    ImageView iv_comment;
    @Bind(R.id.tv_commentamount)
    TextView tv_commentamount;
    @Bind(R.id.et_publishpost)
    EditText et_publishpost;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.iv_phone)
    ImageView iv_phone;
    @Bind(R.id.iv_send)
    TextView iv_send;
    @Bind(R.id.ll_contain)
    LinearLayout ll_contain;

    /**
     * The same list instance is handed to goodsDetailAdapter, so it is changed in place and
     * followed by notifyDataSetChanged. getData treats index 0 as the newest comment and the last
     * index as the oldest.
     */
    private ArrayList<CommentEntity.Info> commentDataList = new ArrayList<>();
    private GoodsDetailPresenter goodsDetailPresenter;
    private PostsOperationPresenter postsOperationPresenter;
    private GoodsDetailAdapter goodsDetailAdapter;
    /**
     * Set in initHeadViews and reused by updateZanListUI and updateZanUI, so those must not run
     * before initViews.
     */
    private LayoutInflater inflater;
    /**
     * Fresh_Up asks for comments after the last one, while Fresh_Down, and any other value passed
     * to getData, asks for comments before the first.
     */
    private static final int Fresh_Up = 1;
    private static final int Fresh_Down = 2;
    private ShareInfoPresenter shareInfoPresenter;
    /**
     * Built with this activity at field initialisation, before onCreate runs.
     */
    private PostViewHelperUtils postViewHelperUtils = new PostViewHelperUtils(this);
    /**
     * Starts false, so the result set during creation reports no change until a like, comment,
     * status toggle or delete happens.
     */
    private boolean dataIsChange = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_goodsdetail;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        initPresenter();
        initViews();
        initDatas();
        setDataResult();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate, which is where comments are
        // first loaded.
        updateData();
    }

    /**
     * Same steps as a pull-down: shows the spinner and clears the no-more-data flag so pull-up
     * paging works again. It then asks for newer comments.
     */
    private void updateData() {
        common_refresh_layout.setRefreshing(true);
        common_refresh_layout.setHasNoMoreData(false);
        getData(Fresh_Down);
    }

    private void initPresenter() {
        goodsDetailPresenter = new GoodsDetailPresenter(this);
        postsOperationPresenter = new PostsOperationPresenter(this);
        shareInfoPresenter = new ShareInfoPresenter(this);
    }

    /**
     * description 初始化控件
     **/
    private void initViews() {
        tv_topTitle.setText("详情");
        // Only afterTextChanged acts. Empty text shows ll_contain and hides iv_send, and any text
        // does the reverse. Clearing the field in operationOnZanAndComment triggers the same swap.
        et_publishpost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.printTest(222, "--->" + s.toString());
                if (TextUtils.isEmpty(et_publishpost.getText().toString())) {
                    ll_contain.setVisibility(View.VISIBLE);
                    iv_send.setVisibility(View.GONE);
                } else {
                    ll_contain.setVisibility(View.GONE);
                    iv_send.setVisibility(View.VISIBLE);
                }
            }
        });
        View headview = initHeadViews();
        // Passing false makes the header unselectable, and it takes list position 0, which shifts
        // every comment position by one.
        common_refresh_lv.addHeaderView(headview, null, false);
        iv_topRight.setVisibility(View.VISIBLE);
        iv_topRight.setImageResource(R.mipmap.more);
        iv_topRight.setOnClickListener(this);
        common_refresh_layout.setPullUpToLoadEnable(true);//开启上拉加载
        common_refresh_layout.setOnPullToRefreshListener(this);
        goodsDetailAdapter = new GoodsDetailAdapter(mContext, commentDataList, R.layout.item_lv_goodsdetail);
        common_refresh_lv.setAdapter(goodsDetailAdapter);
        common_refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * @description 初始化数据
     **/
    private void initDatas() {
        if (getIntent() != null) {
            data = (PostEntity.NotViewInfo) getIntent().getSerializableExtra("data");
            // Without a post, the activity shows an error toast and finishes. updateHeadView and
            // the liker request run only when a post is present.
            if (data == null) {
                showTheToast("加载错误，请重新加载");
                finish();
            } else {
                updateHeadView();
                // A null post id is sent as an empty string; the liker avatars come back later
                // through updateZanListUI.
                goodsDetailPresenter.searchPointList(data.getPostsId() == null ? "" : data.getPostsId());
            }
        }

    }

    /**
     * @param freshType 刷新类型
     * @description
     **/
    public void getData(int freshType) {
        // With an empty list, type and time stay empty strings in either direction, so the request
        // carries no reference comment. For example, comments created at t3, t2, t1 in list order
        // give type 2 with t1 for a pull-up, and type 1 with t3 for a pull-down.
        String type = "";
        String time = "";
        if (Fresh_Up == freshType) {
            if (commentDataList != null && commentDataList.size() > 0) {
                type = "2";
                time = commentDataList.get(commentDataList.size() - 1).getCreateTime();
            }
        } else {
            if (commentDataList != null && commentDataList.size() > 0) {
                type = "1";
                time = commentDataList.get(0).getCreateTime();
            }
        }
        LogUtil.printTest(10, data.getPostsId());
        goodsDetailPresenter.searchCommentList(data.getPostsId() == null ? "" : data.getPostsId(),
                type, time, "1", freshType);
    }

    /**
     * @description 更新头部控件的数据
     **/
    private void updateHeadView() {
        // setZan also writes the bottom bar's like and comment counts, and updateZanUI and
        // operationOnZanAndComment later parse those texts back as integers.
        postViewHelperUtils.setIcon(iv_icon, data);
        //公用的昵称
        postViewHelperUtils.setCommentIconViewAndNickName(null, tv_title, data);
        //内容
        tv_content.setText(data.getContent() == null ? "" : data.getContent());
        //图片
        postViewHelperUtils.setImage(this, images, data.getPhotos() == null ? new ArrayList<>() : data.getPhotos());
        postViewHelperUtils.setZan(iv_zan, tv_time, tv_zanamount, tv_commentamount, data);
        // Verified value 1 shows the badge; otherwise it is INVISIBLE and still keeps its space.
        if ("1".equals(data.getVerified())) {
            isVip.setVisibility(View.VISIBLE);
        } else {
            isVip.setVisibility(View.INVISIBLE);
        }
        // This badge shows only for uid 0 and is GONE otherwise, so it then takes no space.
        if ("0".equals(data.getUid())) {
            wanwanxiaoer.setVisibility(View.VISIBLE);
        } else {
            wanwanxiaoer.setVisibility(View.GONE);
        }

        postViewHelperUtils.setTagType(iv_type, data);
        setPhoneGone(data.getStatus());

        //长按复制内容
        tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                UIUtil.copyToClipboard(mContext, tv_content.getText().toString());
                showTheToast("复制成功");
                // Returning false leaves the long press unconsumed, so other long-click handling
                // on the view still runs.
                return false;
            }
        });
    }

    /**
     * @return
     * @description 初始化ListView的头部控件
     **/
    private View initHeadViews() {
        inflater = LayoutInflater.from(this);
        View headview = inflater.inflate(R.layout.headview_index_goodsdetail, null);
        iv_icon = (ImageView) headview.findViewById(R.id.iv_icon);
        tv_title = (TextView) headview.findViewById(R.id.tv_title);
        tv_content = (TextView) headview.findViewById(R.id.tv_content);
        images = (FlowLayout) headview.findViewById(R.id.images);
        iv_type = (ImageView) headview.findViewById(R.id.iv_type);
        tv_time = (TextView) headview.findViewById(R.id.tv_time);
        isVip = (ImageView) headview.findViewById(R.id.isvip);
        wanwanxiaoer = (ImageView) headview.findViewById(R.id.wanwanxiaoer);
        TextView tv_floor = (TextView) headview.findViewById(R.id.tv_floor);
        LinearLayout ll_comment = (LinearLayout) headview.findViewById(R.id.ll_comment);
        // These locals share names with the bound bottom-bar fields but are the header's own
        // copies. Hiding them leaves the bottom bar as the only like and comment controls.
        ImageView iv_zan = (ImageView) headview.findViewById(R.id.iv_zan);
        TextView tv_zanamount = (TextView) headview.findViewById(R.id.tv_zanamount);
        ImageView iv_comment = (ImageView) headview.findViewById(R.id.iv_comment);
        TextView tv_commentamount = (TextView) headview.findViewById(R.id.tv_commentamount);

        ll_comment.setVisibility(View.GONE);
        iv_zan.setVisibility(View.GONE);
        tv_zanamount.setVisibility(View.GONE);
        iv_comment.setVisibility(View.GONE);
        tv_commentamount.setVisibility(View.GONE);
        tv_floor.setVisibility(View.GONE);
        fl_goodsdetail = (FlowLayout) headview.findViewById(R.id.fl_goodsdetail);
        return headview;
    }

    //下拉获取的数据
    @Override
    public void OnPullDownToRefresh() {
        common_refresh_layout.setRefreshing(true);
        common_refresh_layout.setHasNoMoreData(false);
        getData(Fresh_Down);
    }

    //上拉获取的数据
    @Override
    public void OnPullUpToLoad() {
        // Its loading state is cleared later by getDataFinished through setLoading(false).
        getData(Fresh_Up);
    }

    //获取网络数据失败
    @Override
    public void getDataFaild() {

    }

    //获取网络数据结束
    @Override
    public void getDataFinished() {
        // Both indicators are cleared because this callback does not say which direction finished.
        if (common_refresh_layout != null) {
            common_refresh_layout.setRefreshing(false);
            common_refresh_layout.setLoading(false);
        }
    }

    @Override
    public void updateCommentListUI(ArrayList<CommentEntity.Info> dataList, int freshType) {
        // Null or empty results, and callbacks that arrive while finishing, leave the list
        // untouched.
        if (dataList != null && dataList.size() != 0 && !isFinishing()) {
            if (Fresh_Up == freshType) {
                //加载下一页
                commentDataList.addAll(dataList);
                goodsDetailAdapter.notifyDataSetChanged();
            } else {
                //加载最新的数据
                commentDataList.addAll(0, dataList);
                // Position 0 is the header, so position dataList.size() is the last newly inserted
                // comment. For example, with 3 new comments, position 3 is the third one. A first
                // page into an empty list keeps the header in view.
                if (commentDataList.size() > dataList.size())
                    common_refresh_lv.setSelection(dataList.size());
                goodsDetailAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void updateZanListUI(ArrayList<PointEntity.Info> dataList) {
        //更新赞列表
        int width = WindowUtil.getWindowWidth(this);
        // Eight avatars fit per row after a 45dp margin. For example, a 1080px screen at density 3
        // gives (1080 - 135) / 8 = 118px per square icon.
        int siglthIconWidth = (width - DensityUtil.dip2px(this, 45)) / 8;
        // Adds one avatar per liker to whatever fl_goodsdetail already holds. Each view's tag
        // keeps its PointEntity.Info, so updateZanUI can find the current user's avatar by uid.
        for (int i = 0; i < dataList.size(); i++) {
            ImageView view = (ImageView) inflater.inflate(R.layout.common_smallheadicon_single_iv, null);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //设置tag
            view.setTag(dataList.get(i));
            // A null logo path becomes an empty string, and the default avatar covers loading,
            // empty and failed images.
            ImageUtil.displayImage(ImageSourceType.FROM_NET, dataList.get(i).getLogoPath() == null ? "" : dataList.get(i).getLogoPath(), view,
                    ImageUtil.getDisplayOptions(0, R.mipmap.default_avatar, R.mipmap.default_avatar, R.mipmap.default_avatar, true));
            fl_goodsdetail.addView(view, siglthIconWidth, siglthIconWidth);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_topRight://更多
                if (AccessUtil.verify(this, null, 0, MainActivity.class)) {
                    // The dialog is told whether the current user wrote the post, with a null uid
                    // compared as empty, and whether its status is 1.
                    MoreDialog dialog = new MoreDialog(this, (data.getUid() == null ? "" : data.getUid()).equals(CurrentConstant.curUser.getId()), "1".equals(data.getStatus()));
                    dialog.setOnSelected(new MoreDialog.OnSelected() {
                        @Override
                        public void onSureSelected(int ClientType) {
                            // ClientType 0 to 4 select resolved, share, collect, delete and
                            // report. Menu codes 0, 2 and 3 send function's third argument as 1, 3
                            // and 2. The last argument repeats ClientType, the same numbers
                            // functionSuccess switches on.
                            if (ClientType == 0) {
                                //已解决
                                SureAndNotDialog dialog = new SureAndNotDialog(GoodsDetailActivity.this, "提示", "确定需求已被解决了吗？确认\n后此信息将显示已解决", "确定", "取消", "", new SureAndNotDialog.onChooseCallBack() {
                                    @Override
                                    public void onSure(Object tag) {
                                        showDialog();
                                        goodsDetailPresenter.function(CurrentConstant.curUser.getId(), data.getPostsId() == null ? "" : data.getPostsId(), 1, ClientType);
                                    }

                                    @Override
                                    public void onNotSure(Object tag) {

                                    }
                                });
                                dialog.show();
                            } else if (ClientType == 1) {
                                //分享
                                showDialog();
                                // Share data comes back through getShareInfoSuccess rather than
                                // functionSuccess.
                                shareInfoPresenter.getShareInfo(ClientType, data);
                            } else if (ClientType == 2) {
                                //收藏
                                showDialog();
                                goodsDetailPresenter.function(CurrentConstant.curUser.getId(), data.getPostsId() == null ? "" : data.getPostsId(), 3, ClientType);
                            } else if (ClientType == 3) {
                                //删除
                                showDialog();
                                goodsDetailPresenter.function(CurrentConstant.curUser.getId(), data.getPostsId() == null ? "" : data.getPostsId(), 2, ClientType);
                            } else if (ClientType == 4) {
                                //举报
                                showDialog();
                                goodsDetailPresenter.report(CurrentConstant.curUser.getId(), data.getPostsId() == null ? "" : data.getPostsId(), "举报", ClientType);
                            }
                        }

                        @Override
                        public void onNotSureSelected() {

                        }
                    });
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getShareInfoSuccess(ShareInfoEntity.Info entity, PostEntity.NotViewInfo data) {
        //获取分享数据成功
        ShareDialog sharedialog = new ShareDialog(mContext, 1);
        String imageUrl;
        // The first photo is the share image, otherwise a fixed default image is used. The title
        // puts the tag id in 【】 before the content.
        if (data.getPhotos() != null && data.getPhotos().size() > 0) {
            imageUrl = data.getPhotos().get(0);
        } else {
            imageUrl = "http://oss.example/default-share.png";
        }
        sharedialog.setShare(imageUrl, "【" + (data.getTagId() == null ? "" : data.getTagId()) + "】" + data.getContent(),
                data.getPostsId() == null ? "" : data.getPostsId(), data.getContent() == null ? "" : data.getContent());
        sharedialog.show();
    }

    @Override
    public void functionSuccess(int clientType) {
        switch (clientType) {
            case 0:
                // Flips status so 0 becomes 1 and any other value becomes 0, then redraws the tag
                // icon and phone views from the new value.
                data.setStatus("0".equals(data.getStatus()) ? "1" : "0");
                postViewHelperUtils.setTagType(iv_type, data);
                setPhoneGone(data.getStatus());
                dataIsChange = true;
                setDataResult();
                break;
            case 2:
                showTheToast("收藏成功");
                break;
            case 3:
                // Deletion raises the global change flags, sets the result and closes the page.
                showTheToast("删除成功");
                dataIsChange = true;
                CurrentConstant.mineInfoIsChange = true;
                MyApplication.hadDeletePost = true;
                setDataResult();
                finish();
                break;
            case 4:
                showTheToast("举报成功");
                break;
            default:
                break;
        }
    }

    //设置电话是否隐藏
    public void setPhoneGone(String status) {
        // Status 1 hides both phone views as INVISIBLE; any other value, null included, shows
        // them.
        tv_phone.setVisibility("1".equals(status) ? View.INVISIBLE : View.VISIBLE);
        iv_phone.setVisibility(!"1".equals(status) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * @description 点击打电话---点击电话图标
     **/
    @OnClick(R.id.iv_phone)
    public void clickIvPhone() {
        clickPhone();
    }

    /**
     * @description 点击打电话---点击电话文字
     **/
    @OnClick(R.id.tv_phone)
    public void clickTvPhone() {
        clickPhone();
    }

    public void sevPhoneIconVisible(int state) {
        iv_phone.setVisibility(state);
        tv_phone.setVisibility(state);
    }

    /**
     * @description 点击打电话
     **/
    public void clickPhone() {
        if (AccessUtil.verify(this, null, 0, MainActivity.class)) {
            // Both the post's short number and its full phone are passed to ChoosePhoneDialog.
            ChoosePhoneDialog dialog = new ChoosePhoneDialog(mContext, data.getShortNumber(), data.getPhone());
            dialog.show();
        }
    }

    /**
     * @description 点赞
     **/
    @OnClick(R.id.iv_zan)
    public void clickIvZan() {
        if (AccessUtil.verify(this, null, 0, MainActivity.class)) {
            // The new state is the opposite of the stored pointStatus: 1 sends 0 and anything else
            // sends 1. The screen is updated at once without waiting for the presenter.
            postsOperationPresenter.postsOperation(1, -1, CurrentConstant.curUser.getId(), data.getPostsId() == null ? "" : data.getPostsId(), 1, "1".equals(data.getPointStatus()) ? "0" : "1", "");
            updateZanUI("1".equals(data.getPointStatus()) ? "0" : "1");
        }
    }

    private void updateZanUI(String state) {
        if (!"1".equals(state)) {
            //取消赞
            //1.移除赞
            for (int i = 0; i < fl_goodsdetail.getChildCount(); i++) {
                ImageView view = (ImageView) fl_goodsdetail.getChildAt(i);
                PointEntity.Info info = (PointEntity.Info) view.getTag();
                if (info != null && info.getUid().equals(CurrentConstant.curUser.getId())) {
                    fl_goodsdetail.removeView(view);
                    break;
                }
            }
            //2.设置
            int zanNumber = Integer.parseInt(tv_zanamount.getText().toString().trim());
            zanNumber = zanNumber - 1;
            data.setPointStatus("0");
            data.setPointCount("" + zanNumber);
        } else {
            //点赞
            //1.添加赞
            //更新赞列表
            int width = WindowUtil.getWindowWidth(this);
            int siglthIconWidth = (width - DensityUtil.dip2px(this, 45)) / 8;
            ImageView view = (ImageView) inflater.inflate(R.layout.common_smallheadicon_single_iv, null);
            PointEntity.Info info = new PointEntity.Info();
            // With no current user, the new avatar gets an empty logo and uid.
            info.setLogoPath(CurrentConstant.curUser == null ? "" : CurrentConstant.curUser.getLogoPath());
            info.setUid(CurrentConstant.curUser == null ? "" : CurrentConstant.curUser.getId());
            view.setTag(info);
            ImageUtil.displayImage(ImageSourceType.FROM_NET, CurrentConstant.curUser == null ? "" : CurrentConstant.curUser.getLogoPath(), view,
                    ImageUtil.getDisplayOptions(0, R.mipmap.default_avatar, R.mipmap.default_avatar, R.mipmap.default_avatar, true));
            fl_goodsdetail.addView(view, siglthIconWidth, siglthIconWidth);
            //2.设置
            try {
                // A non-numeric count skips the status and count update; the avatar added above
                // stays.
                int zanNumber = Integer.parseInt(tv_zanamount.getText().toString().trim());
                zanNumber = zanNumber + 1;
                data.setPointStatus("1");
                data.setPointCount("" + zanNumber);
            } catch (Exception e) {
            }
        }
        // Redraws the like icon and counts from data, then records the change for the caller.
        postViewHelperUtils.setZan(iv_zan, tv_time, tv_zanamount, tv_commentamount, data);
        dataIsChange = true;
        setDataResult();
    }

    /**
     * description 点击转到聊天页面
     **/
    @OnClick(R.id.iv_comment)
    public void clickIvComment() {
        toChatActivity();
    }

    @OnClick(R.id.tv_commentamount)
    public void clickTvCommentAmount() {
        toChatActivity();
    }

    public void toChatActivity() {
        //跳转到评论列表
        Intent intent = new Intent(this, CommentChatActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("postsId", data.getPostsId() == null ? "" : data.getPostsId());
        // The intent is handed to AccessUtil.verify instead of being started here, with mode 2,
        // where the other calls pass 0 and no intent.
        AccessUtil.verify(this, intent, 2, CommentChatActivity.class);
    }

    /**
     * description 软键盘显示时点击发送按钮
     **/
    @OnEditorAction(R.id.et_publishpost)
    boolean onSoftKeyboardSearchBtnClicked(TextView v, int actionId, KeyEvent event) {
        // Only the Done action sends; returning false for other actions leaves them to the default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Sends as the send button does.
            clickSend();
            return true;
        }
        return false;
    }

    /**
     * description 软键盘没显示时点击发送按钮
     **/
    @OnClick(R.id.iv_send)
    public void clickSend() {
        // Whitespace-only text counts as empty, and the text that is sent is trimmed as well.
        if (TextUtils.isEmpty(et_publishpost.getText().toString().trim())) {
            showTheToast("评论内容不能为空");
        } else if (AccessUtil.verify(this, null, 0, MainActivity.class)) {
            showDialog();
            LogUtil.printTest(11, "data.getPostsId()=" + data.getPostsId() + ",CurrentConstant.curUser.getId()=" + CurrentConstant.curUser.getId());
            // The fifth argument is 2 here and 1 in clickIvZan, matching the type that
            // operationOnZanAndComment checks.
            postsOperationPresenter.postsOperation(1, -1, CurrentConstant.curUser.getId(), data.getPostsId(), 2, "", et_publishpost.getText().toString().trim());
        }
    }

    //处理网络通讯完成后点赞，评论，转发成功的操作--针对goods
    @Override
    public void operationOnZanAndComment(int pistion, int type, String state) {
        // Only type 2, a comment, is handled; likes already updated the screen in clickIvZan.
        if (type == 2) {
            //评论成功
            //1.刷新最新数据
            try {
                // Asks for comments newer than the current first one, so the new comment can come
                // back through updateCommentListUI.
                getData(Fresh_Down);
                //更新评论条数
                int commentNumber = Integer.parseInt(tv_commentamount.getText().toString().trim());
                commentNumber = commentNumber + 1;
                data.setCommentCount("" + commentNumber);
                postViewHelperUtils.setZan(iv_zan, tv_time, tv_zanamount, tv_commentamount, data);
                dataIsChange = true;
                setDataResult();
                //2.设置发布贴子为空值
                UIUtil.hideSoftKeyboard(this, et_publishpost);
                // Clearing the text fires the watcher from initViews, which shows ll_contain again
                // and hides iv_send.
                et_publishpost.setText("");
            } catch (Exception e) {
            }
        }
    }

    /**
     * description 在onStart时重置刷新状态
     **/
    @Override
    public void onStart() {
        // A refresh still flagged as running is switched off and on again, so the layout restarts
        // its refreshing state as the page becomes visible.
        if (common_refresh_layout.isRefreshing()) {
            common_refresh_layout.setRefreshing(false);
            common_refresh_layout.setRefreshing(true);
        }
        super.onStart();
    }

    /**
     * description 设置返回结果，告知数据是否有变化
     **/
    public void setDataResult() {
        // Called during creation and after each change, so finishing at any point returns
        // RESULT_OK with the latest ischange value.
        Intent intent = new Intent();
        intent.putExtra("ischange", dataIsChange);
        setResult(RESULT_OK, intent);
    }
}
