/*
 * Runs the home feed: a pull-to-refresh list of posts below a header holding a banner carousel, a
 * new-notice row and a strip of hot posts. It also shows a bullet-screen bar with comments for the
 * post row that sits at a fixed point near the top of the list, and an inline comment editor with
 * an emoji pager. updateData starts the page-1 post request, the hot-post request and the banner
 * request through presenters. The presenters answer through updatePostUI, updateRemenContent,
 * getDataFinished and getRemenFinish, and the spinner stops only once both finish flags are true.
 * Scrolling calls startDamu, which records the row in curPistion and asks for its comments;
 * updateBulletScreen drops replies for a row that is no longer current.
 */
package com.syrinex.app.module.main.index.view;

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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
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

import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.DateUtil;
import com.app.framework.utils.DensityUtil;
import com.app.framework.utils.ImageUtil;
import com.app.framework.utils.UIUtil;
import com.app.framework.views.SwipeRefresh.OnScrollUpOrDownListener;
import com.app.framework.views.SwipeRefresh.PullToRefreshLayout;
import com.app.framework.views.ViewPagerIndicator.CirclePageIndicator;
import com.app.framework.views.autoScrollViewPager.AutoScrollViewPager;
import com.app.framework.views.bulletscreenview.BulletScreenView;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.activity.BaseFragment;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.datautils.SharePreferencesUtil;
import com.syrinex.app.common.utils.AccessUtil;
import com.syrinex.app.common.utils.EmojUtils;
import com.syrinex.app.common.utils.GetCommonDefaultUtil;
import com.syrinex.app.common.utils.GetTimeUtils;
import com.syrinex.app.lifemanager.MyApplication;
import com.syrinex.app.module.launch.Presenter.LauchingPresenter;
import com.syrinex.app.module.launch.entity.PostsMaxEntity;
import com.syrinex.app.module.main.index.adapter.IndexBannerAdapter;
import com.syrinex.app.module.main.index.adapter.IndexBulletScreenAdapter;
import com.syrinex.app.module.main.index.entity.CommentEntity;
import com.syrinex.app.module.main.index.presenter.IndexFragmentPresenter;
import com.syrinex.app.module.main.main.view.MainActivity;
import com.syrinex.app.multimodule.adapter.CommonIndexAdapter;
import com.syrinex.app.multimodule.adapter.FaceAdapter;
import com.syrinex.app.multimodule.adapter.FacePageAdeapter;
import com.syrinex.app.multimodule.entity.InfoDetailIntentEntity;
import com.syrinex.app.multimodule.entity.PostEntity;
import com.syrinex.app.multimodule.presenter.CommonPostPresenter;
import com.syrinex.app.multimodule.presenter.PostsOperationPresenter;
import com.syrinex.app.multimodule.view.CommentChatActivity;
import com.syrinex.app.multimodule.view.ICommonPostView;
import com.syrinex.app.multimodule.view.IPostsOperationView;
import com.syrinex.app.multimodule.view.IShowCommentPublishStateView;
import com.syrinex.app.multimodule.view.InfoDetailActivity;
import com.syrinex.app.multimodule.view.NewNoticeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class IndexFragment extends BaseFragment implements IPostsOperationView, IShowCommentPublishStateView, OnClickListener,
        ICommonPostView, IIndexFragmentView, PullToRefreshLayout.OnPullToRefreshListener {
    /**
     * Views of the header's new-notice row, found in initHeadViews; the row starts hidden there.
     */
    public LinearLayout ll_newnotice;
    public ImageView iv_newnoticeicon;
    public TextView tv_newnoticeaccount;
    /**
     * The header's banner carousel and its dots; they get an adapter only when
     * CurrentConstant.bannerList has entries.
     */
    AutoScrollViewPager mViewPager;
    CirclePageIndicator mIndicator;

    /**
     * Fields marked with Bind are filled from these ids by the view binder's bind call.
     */
    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout common_refresh_layout;
    /**
     * Found by hand rather than bound. Its header takes position 0, so list position n shows
     * dataList index n - 1.
     */
    public ListView common_refresh_lv;

    @Bind(R.id.ll_topfloor)
    LinearLayout ll_topfloor;
    @Bind(R.id.tv_floor)
    TextView tv_floor;
    @Bind(R.id.bs_comment)
    BulletScreenView bs_comment;
    @Bind(R.id.id_all_danmu)
    RelativeLayout id_all_danmu;

    private IndexFragmentPresenter indexFragmentPresenter;
    private CommonPostPresenter commonPostPresenter;
    private PostsOperationPresenter postsOperationPresenter;
    /**
     * Built with a null view rather than this fragment; here it is only used to request the banner
     * list.
     */
    private LauchingPresenter lauchingPresenter;
    private CommonIndexAdapter adapter;
    private LayoutInflater inflater;
    /**
     * One-based page number of posts. updateData resets it to 1, a pull-up adds one, and
     * getDataFaild takes one back after a failed later page.
     */
    private int page = 1;
    /**
     * Set in initViews to 75dp in pixels (about 150 at density 2.0) and used as the y coordinate
     * probed by pointToPosition; it stays 0 if there is no activity.
     */
    private int topFloorHeight = 0;//非轮播图高度
    /**
     * The same list object is handed to the adapter. Page 1 clears and refills it, later pages
     * append to it, and notifyDataSetChanged shows the change.
     */
    private ArrayList<PostEntity.Info> dataList = new ArrayList<>();
    private LinearLayout ll_remenContent;
    private LinearLayout ll_content_all;
    /**
     * updateData sets both flags false, and each flag is set true by its own finish callback.
     * Whichever request ends last stops the spinner.
     */
    private boolean getPostFinish = true;
    private boolean getRemenFinish = true;

    /**
     * Milliseconds between automatic banner page turns.
     */
    private static final int BANNER_INTERVAL = 5000;// 轮换图片的时间

    @Bind(R.id.publish)
    ImageView publish;
    @Bind(R.id.iv_face)
    ImageView iv_face;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.iv_send)
    TextView iv_send;
    @Bind(R.id.face_ll)
    LinearLayout face_ll;
    @Bind(R.id.rl_sendedit)
    LinearLayout rl_sendedit;
    @Bind(R.id.face_pager)
    ViewPager mFaceViewPager;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;
    /**
     * Emoji page last selected in the indicator; the grid click handler multiplies it by
     * EmojUtils.NUM to find the emoji's overall index.
     */
    private int mCurrentPage = 0;

    /**
     * Empty until showCommentPublishState sets it; clickSend treats empty as no post chosen, and
     * closing the editor does not clear it.
     */
    private String commentPostId = "";//当前正在Post该评论

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_index;
    }

    /**
     * Order matters here. The list must be found before initViews adds its header and adapter, and
     * the presenters must exist before updateData calls them. initJumpNextData reads the
     * activity's launch intent, so an activity must be attached.
     */
    @Override
    protected void onCreatViewAfterSuper(View view, Bundle savedInstanceState) {
        common_refresh_lv = (ListView) view.findViewById(R.id.common_refresh_lv);
        initPresenter();
        initViews(view);
        updateData();
        initJumpNextData();
    }

    private void initPresenter() {
        indexFragmentPresenter = new IndexFragmentPresenter(this);
        commonPostPresenter = new CommonPostPresenter(this);
        postsOperationPresenter = new PostsOperationPresenter(this);
        lauchingPresenter = new LauchingPresenter(null);
    }

    private void initViews(View view) {
        // Without an activity the probe height stays 0, so startDamu would test the very top of
        // the list.
        if (getActivity() != null) topFloorHeight = DensityUtil.dip2px(getActivity(), 75);
        common_refresh_layout.setPullUpToLoadEnable(true);
        common_refresh_layout.setOnPullToRefreshListener(this);
        // Scrolling with deltas shows (up) or hides (down) MainActivity's title and bottom bars,
        // moving head_bg with them. It also re-picks the danmu row and closes the comment editor.
        // A plain onScroll only re-picks the row.
        common_refresh_layout.setOnScrollUpOrDownListener(new OnScrollUpOrDownListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollUp(int moveY, int dy) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).setTitileAndBottomVisible(true, moveY, dy, head_bg);
                    startDamu();
                    closeCommentPublishState();
                }

            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrollDown(int moveY, int dy) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).setTitileAndBottomVisible(false, moveY, dy, head_bg);
                    startDamu();
                    closeCommentPublishState();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                startDamu();
            }
        });
        View headview = initHeadViews();
        // Added as not selectable, so the header cannot be clicked and shifts every post position
        // by one.
        common_refresh_lv.addHeaderView(headview, null, false);
        adapter = new CommonIndexAdapter(context, dataList, R.layout.item_lv_index, this);
        common_refresh_lv.setAdapter(adapter);
        common_refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header. For example, tapping the first post gives position 1,
                // which reads dataList.get(0); a NotViewInfo copy of that post goes in the intent.
                if (dataList != null && position != 0) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    PostEntity.NotViewInfo notViewData = new PostEntity.NotViewInfo();
                    notViewData.updateData(dataList.get(position - 1));
                    intent.putExtra("data", notViewData);
                    ((BaseActivity) context).jumpToActivityFromRight(intent);
                }
            }
        });
        // Needs the bound mFaceViewPager and indicator, so binding must already have happened.
        initFacePage();
    }

    /**
     * dataList index of the post whose comments the bar is showing. -1 means none, which makes the
     * next startDamu load the row again even if it has not changed.
     */
    private int curPistion = -1;//当前的评论序号

    /**
     * 当scroll的时候去获取第一行的序号
     */
    private synchronized void startDamu() {
        // Takes the list row under the point (150, topFloorHeight). Only a position above 0 that
        // falls inside dataList counts as a post, so the header or no row (-1) hides the bar. For
        // example, if list position 3 is there, dataList.get(2) is passed with index 2. Comments
        // load whether or not MainActivity's isOpenDanmu is on; that flag only controls whether
        // the bar's visibility is updated.
        int position = common_refresh_lv.pointToPosition(150, topFloorHeight);//此处没有对Y轴坐标边加上Y轴的偏移量（content到headview的距离），可能会出现Bug
        if (position > 0 && dataList != null && dataList.size() > position - 1) {
            //有弹幕存在
            if ((getActivity() != null && ((MainActivity) getActivity()).isOpenDanmu))
                settingDanmu(View.VISIBLE);
            showBulletScreen(position - 1, dataList.get(position - 1));
        } else {
            //无弹幕存在
            if ((getActivity() != null && ((MainActivity) getActivity()).isOpenDanmu))
                settingDanmu(View.GONE);
        }
    }

    /**
     * 获取可以用来show的弹幕数据并进行显示
     */
    private void showBulletScreen(int firstVisibleItem, final PostEntity.Info entity) {
        // When the index matches curPistion, nothing happens, so repeated scroll events for the
        // same row send one request. A new index is recorded first, so updateBulletScreen can tell
        // which reply is current.
        int gotoup = firstVisibleItem - curPistion;
        if (gotoup == 0) {
            return;
        } else {
            curPistion = firstVisibleItem;

            ll_topfloor.setVisibility(View.VISIBLE);
            // The floor bar shows the post id, and a click opens CommentChatActivity with type 1
            // and the post id ("" when null) through AccessUtil.verify.
            tv_floor.setText("评论第" + entity.getId() + "楼");
            ll_topfloor.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CommentChatActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("postsId", entity.getPostsId() == null ? "" : entity.getPostsId());
                    AccessUtil.verify(((BaseActivity) getActivity()), intent, 0, CommentChatActivity.class);
                }
            });

            // The reply comes back through getCommentList with firstVisibleItem as its position.
            commonPostPresenter.getCommentList(entity, firstVisibleItem,"","","2",2);
        }
    }

    /**
     * Presenter callback for a comment list; it forwards to updateBulletScreen.
     */
    @Override
    public void getCommentList(PostEntity.Info entity, int position,ArrayList<CommentEntity.Info> dataList,int freshType) {
        updateBulletScreen(entity, position, dataList);
    }

    /**
     * 根据传进来的参数进行BS更新
     */
    public void updateBulletScreen(final PostEntity.Info entity, final int requestPosition, final ArrayList<CommentEntity.Info> dataList) {
        // Applies a reply only while it is still current: the activity exists, requestPosition
        // equals curPistion and the post at that index has the requested id. For example, if the
        // user scrolls from row 2 to row 5 before row 2's comments arrive, curPistion is 5 and the
        // reply is dropped.
        if (getActivity() != null && dataList != null && this.dataList != null && requestPosition == curPistion && this.dataList.size() > curPistion) {
            if (this.dataList.get(curPistion).getId().equals(entity.getId())) {
                //如果当前图片显示的是请求的那个图片就进行评论显示了
                IndexBulletScreenAdapter bsAdapter = new IndexBulletScreenAdapter(getActivity(), dataList);
                bs_comment.setAdapter(bsAdapter, new BulletScreenView.onViewAnimationEnd() {
                    @Override
                    public void onAnimationStart() {
                        if (getActivity() != null && ((MainActivity) getActivity()).isOpenDanmu)
                            settingDanmu(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd() {
                        //执行下一条弹幕
                        if (bs_comment.curPosition == requestPosition) {
                            updateBulletScreen(entity, requestPosition, dataList);
                        }
                    }
                });
                tv_floor.setText("评论第" + entity.getId() + "楼");
                ll_topfloor.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CommentChatActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("postsId", entity.getPostsId() == null ? "" : entity.getPostsId());
                        AccessUtil.verify(((BaseActivity) getActivity()), intent, 0, CommentChatActivity.class);
                    }
                });
                // curPosition is set between stopping and starting, so the new run carries the
                // position that onAnimationEnd checks.
                bs_comment.stopAutoShows();
                bs_comment.curPosition = requestPosition;
                bs_comment.startAutoShows();
            }
        }
    }

    /**
     * Header background passed to MainActivity on each scroll with deltas.
     */
    private View head_bg;

    /**
     * 头部
     */
    private View initHeadViews() {
        // Also stores the inflater that updateRemenContent reuses, so this has to run before any
        // hot-post result arrives.
        inflater = LayoutInflater.from(getActivity());
        View headview = inflater.inflate(R.layout.headview_index, null);
        head_bg = headview.findViewById(R.id.head_bg);

        //新消息提示
        ll_newnotice = (LinearLayout) headview.findViewById(R.id.ll_newnotice);
        ll_newnotice.setVisibility(View.GONE);
        ll_newnotice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivityFromRight(NewNoticeActivity.class);
            }
        });
        iv_newnoticeicon = (ImageView) headview.findViewById(R.id.iv_newnoticeicon);
        tv_newnoticeaccount = (TextView) headview.findViewById(R.id.tv_newnoticeaccount);

        RelativeLayout layout = (RelativeLayout) headview.findViewById(R.id.rl_banner);
        iv_banner = (ImageView) headview.findViewById(R.id.iv_banner);
        mViewPager = (AutoScrollViewPager) headview.findViewById(R.id.vp_banner);
        mIndicator = (CirclePageIndicator) headview.findViewById(R.id.vp_index_indicator);
        IndexBannerAdapter bannerAdapter = new IndexBannerAdapter(getActivity(), true);
        // With no banner data, only the static image shows and the pager gets no adapter.
        // Otherwise the image is hidden and the pager turns pages every BANNER_INTERVAL, pausing
        // while touched.
        if (CurrentConstant.bannerList == null || CurrentConstant.bannerList.size() == 0) {
            iv_banner.setVisibility(View.VISIBLE);
        } else {
            iv_banner.setVisibility(View.GONE);
            bannerAdapter.addAlladvert(CurrentConstant.bannerList);
            mViewPager.setAdapter(bannerAdapter);
            mViewPager.setInterval(BANNER_INTERVAL);
            mViewPager.startAutoScroll();
            mViewPager.setStopScrollWhenTouch(true);
            mIndicator.setViewPager(mViewPager);
        }
        ll_remenContent = (LinearLayout) headview.findViewById(R.id.ll_content);
        ll_content_all = (LinearLayout) headview.findViewById(R.id.ll_content_all);
        return headview;
    }

    /**
     * Static image shown in place of the carousel when there is no banner data.
     */
    ImageView iv_banner;


    /**
     * Does nothing until initHeadViews has found the banner views. With data, it stops the auto
     * scroll before swapping in a fresh adapter and then restarts it. With no data, it only makes
     * the static image visible and leaves the pager as it is.
     */
    public void updateBanner() {
        if (iv_banner != null && mViewPager != null && mIndicator != null) {
            IndexBannerAdapter bannerAdapter = new IndexBannerAdapter(getActivity(), true);
            if (CurrentConstant.bannerList == null || CurrentConstant.bannerList.size() == 0) {
                iv_banner.setVisibility(View.VISIBLE);
            } else {
                mViewPager.stopAutoScroll();
                iv_banner.setVisibility(View.GONE);
                bannerAdapter.addAlladvert(CurrentConstant.bannerList);
                mViewPager.setAdapter(bannerAdapter);
                mViewPager.setInterval(BANNER_INTERVAL);
                mViewPager.startAutoScroll();
                mViewPager.setStopScrollWhenTouch(true);
                mIndicator.setViewPager(mViewPager);
            }
        }
    }

    /**
     * Loads the icon from the network ("" when the path is null) and shows the count before the
     * new-message text. It does not change the row's visibility.
     */
    private void updateNewNotice(String pathIcon, String account) {
        if (iv_newnoticeicon != null && tv_newnoticeaccount != null) {
            ImageUtil.displayImage(ImageSourceType.FROM_NET, pathIcon == null ? "" : pathIcon, iv_newnoticeicon, GetCommonDefaultUtil.getSpecialHeadDefaultIconOptions(4));
            tv_newnoticeaccount.setText(account + "条新消息");
        }
    }

    /**
     * 更新热门内容
     */
    @Override
    public void updateRemenContent(final ArrayList<PostsMaxEntity.Info> remenList) {
        // Clears the strip on every call, so a refresh replaces old rows; a null or empty list
        // hides the whole section. Each post gets an inflated row with "" for null fields, its
        // first photo or "" as the image, and its time formatted. Tapping the avatar opens
        // InfoDetailActivity with the author's profile fields. Tapping the row opens the detail
        // screen for a result with request code 10003.
        if (getActivity() != null) {
            ll_remenContent.removeAllViews();
            if (remenList == null || remenList.size() == 0) {
                ll_content_all.setVisibility(View.GONE);
            } else {
                ll_content_all.setVisibility(View.VISIBLE);
                for (final PostsMaxEntity.Info info : remenList) {
                    View headItemView = inflater.inflate(R.layout.item_headview_index, null);
                    //icon
                    ImageView iv_icon = (ImageView) headItemView.findViewById(R.id.iv_icon);
                    ImageView iv_info = (ImageView) headItemView.findViewById(R.id.iv_info);
                    ImageView iv_zan = (ImageView) headItemView.findViewById(R.id.iv_zan);
                    // Only pointStatus "1" swaps in the liked icon; any other value keeps the
                    // layout's default.
                    if (remenList != null && ("1".equals(info.getPointStatus()))) {
                        iv_zan.setImageResource(R.mipmap.zan_nc);
                    }
                    //分类
                    TextView tv_nickname = (TextView) headItemView.findViewById(R.id.tv_nickname);
                    TextView tv_type = (TextView) headItemView.findViewById(R.id.tv_type);
                    //内容
                    TextView tv_content = (TextView) headItemView.findViewById(R.id.tv_content);
                    //时间
                    TextView tv_time = (TextView) headItemView.findViewById(R.id.tv_time);
                    //赞个数
                    TextView tv_zanamount = (TextView) headItemView.findViewById(R.id.tv_zanamount);

                    //icon
                    ImageUtil.displayImage(ImageSourceType.FROM_NET, info.getLogoPath() == null ? "" : info.getLogoPath(), iv_icon, GetCommonDefaultUtil.getHeadDefaultIconOptions());
                    ImageUtil.displayImage(ImageSourceType.FROM_NET, info.getPhotos() == null || info.getPhotos().isEmpty() ? "" : info.getPhotos().get(0), iv_info, GetCommonDefaultUtil.getImageDefaulOptions());
                    //分类
                    tv_nickname.setText(info.getNickName() == null ? "" : info.getNickName());
                    tv_type.setText(info.getTagId() == null ? "" : info.getTagId());
                    //内容
                    tv_content.setText(info.getContent() == null ? "" : info.getContent());
                    //时间
                    tv_time.setText(info.getCreateTime() == null ? "" : GetTimeUtils.getTime(DateUtil.myyyyMMddHHmmssHXFormat, info.getCreateTime()));
                    //赞个数
                    tv_zanamount.setText(info.getPointCount() == null ? "" : info.getPointCount());

                    iv_icon.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), InfoDetailActivity.class);
                            InfoDetailIntentEntity intentData = new InfoDetailIntentEntity();
                            intentData.setLogoPath(info.getLogoPath() == null ? "" : info.getLogoPath());
                            intentData.setNickName(info.getNickName() == null ? "" : info.getNickName());
                            intentData.setSchooldId(info.getSchoolId() == null ? "" : info.getSchoolId());
                            intentData.setSex(info.getSex() == null ? "" : info.getSex());
                            intentData.setUid(info.getUid() == null ? "" : info.getUid());
                            intent.putExtra("data", intentData);
                            AccessUtil.verify(((BaseActivity) getActivity()), intent, 0, InfoDetailActivity.class);
                        }
                    });
                    headItemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, GoodsDetailActivity.class);
                            PostEntity.NotViewInfo notViewData = new PostEntity.NotViewInfo();
                            notViewData.updateData(info);
                            intent.putExtra("data", notViewData);
                            ((BaseActivity) context).jumpToActivityForResultFromRight(intent, 10003);
                        }
                    });
                    ll_remenContent.addView(headItemView);
                }
                // Hides the gray divider of the last row so the strip does not end with a line.
                if (ll_remenContent.getChildCount() > 0) {
                    ll_remenContent.getChildAt(ll_remenContent.getChildCount() - 1).findViewById(R.id.v_line_gray).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Full reload: both finish flags are cleared, the spinner is shown and page is reset to 1.
     * Then posts, hot posts (for the current user id, or "" with no user, and the stored school
     * id) and banners are requested. It runs on creation, on pull-down and on resume after a
     * publish.
     */
    public void updateData() {
        getPostFinish = false;
        getRemenFinish = false;
        common_refresh_layout.setRefreshing(true);
        page = 1;
        getData();
        indexFragmentPresenter.getIndexReMen(CurrentConstant.curUser == null ? "" : CurrentConstant.curUser.getId(), SharePreferencesUtil.getSchoolId(getActivity()));
        lauchingPresenter.getIndexBannerList();
    }

    /**
     * Asks for page number page of the stored school's posts; the results arrive in updatePostUI,
     * getDataFaild and getDataFinished.
     */
    private void getData() {
        commonPostPresenter.getPostList("", SharePreferencesUtil.getSchoolId(getActivity()), page, "");
    }

    /**
     * 发布
     */
    @OnClick(R.id.publish)
    void publish() {
        // Clears the flag before opening the publish screen; onResume reloads only if the flag is
        // true again when the fragment resumes.
        MyApplication.hadPublshPost = false;
        Intent intent = new Intent(getActivity(), PublishPostActivity.class);
        AccessUtil.verify(((BaseActivity) getActivity()), intent, 0, PublishPostActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
        }
    }

    /**
     * Reloads when the publish flag is set and the activity is not finishing, then clears the flag
     * so the reload happens once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && !getActivity().isFinishing() && MyApplication.hadPublshPost) {
            updateData();
            MyApplication.hadPublshPost = false;
        }
    }

    @Override
    public void onStart() {
        if (common_refresh_layout.isRefreshing()) {
            common_refresh_layout.setRefreshing(false);
            common_refresh_layout.setRefreshing(true);
        }
        super.onStart();
    }

    /**
     * Pull-down restarts from page 1 and also refreshes hot posts and banners.
     */
    @Override
    public void OnPullDownToRefresh() {
        updateData();
    }

    /**
     * Pull-up asks for the next page only; if it fails, getDataFaild rolls the number back.
     */
    @Override
    public void OnPullUpToLoad() {
        page++;
        getData();
    }

    @Override
    public void updatePostUI(ArrayList<PostEntity.Info> dataList) {
        // Page 1 replaces the list. Calling startDamu on the now empty list takes its no-row
        // branch before the new posts are added; the next call reloads the row.
        if (page == 1) {
            this.dataList.clear();
            curPistion = -1;
            startDamu();
        }
        // Later pages only append. For example, ten posts on page 2 after twenty on page 1 give
        // thirty rows below the header.
        this.dataList.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only undoes a pull-up's increment. For example, if page 3 fails, page goes back to 2 and the
     * next pull-up asks for 3 again; a failed page 1 leaves it at 1.
     */
    @Override
    public void getDataFaild() {
        if (page > 1) page--;
    }

    /**
     * After a pull-up, the hot-post flag is already true unless a refresh's request is still
     * pending, so this call alone ends the loading state.
     */
    @Override
    public void getDataFinished() {
        getPostFinish = true;
        if (getPostFinish && getRemenFinish && common_refresh_layout != null) {
            common_refresh_layout.setRefreshing(false);
            common_refresh_layout.setLoading(false);
        }
    }

    /**
     * Mirror of getDataFinished for the hot-post request.
     */
    @Override
    public void getRemenFinish() {
        getRemenFinish = true;
        if (getPostFinish && getRemenFinish && common_refresh_layout != null) {
            common_refresh_layout.setRefreshing(false);
            common_refresh_layout.setLoading(false);
        }
    }

    /**
     * 抽出弹幕显隐设置
     */
    public boolean settingDanmu(int viewState) {
        // Visibility comes from probing the same point as startDamu: the container is shown over a
        // post row and hidden otherwise. Returns false only while the container is not bound.
        if (id_all_danmu != null) {
            int position = common_refresh_lv.pointToPosition(150, topFloorHeight);//此处没有对Y轴坐标边加上Y轴的偏移量（content到headview的距离），可能会出现Bug
            if (position > 0 && dataList != null && dataList.size() > position - 1) {
                id_all_danmu.setVisibility(View.VISIBLE);
            } else {
                id_all_danmu.setVisibility(View.GONE);
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * Clears the static reference to this fragment once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CurrentConstant.indexFragment = null;
    }

    /**
     * 判断从其他页面回来首页的意图动作是否要完成
     */
    private void initJumpNextData() {
        // Uses the hosting activity's launch intent, so it needs getActivity() to be non-null when
        // it runs.
        AccessUtil.verifyAtMainFragment(((BaseActivity) getActivity()), getActivity().getIntent());
    }

    /**
     * 显示弹幕编辑状态
     */
    @Override
    public void showCommentPublishState(String commentPostId) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            rl_sendedit.setVisibility(View.VISIBLE);
            face_ll.setVisibility(View.GONE);
            publish.setVisibility(View.GONE);
            ((MainActivity) getActivity()).setBottomVisible(View.GONE);
            et_content.requestFocus();
            UIUtil.showSoftKeyboard(getActivity(), et_content, 200);
            this.commentPostId = commentPostId;
        }
    }

    /**
     * Restores MainActivity's bottom bar only if the editor was open, since this also runs on
     * every scroll with deltas. It then hides the editor and emoji panel, shows publish, lets
     * MainActivity reapply its title state and hides the keyboard. The typed text and
     * commentPostId are kept.
     */
    @Override
    public void closeCommentPublishState() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (rl_sendedit.getVisibility() == View.VISIBLE)
                ((MainActivity) getActivity()).setBottomVisible(View.VISIBLE);
            rl_sendedit.setVisibility(View.GONE);
            face_ll.setVisibility(View.GONE);
            publish.setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).getTitleVisibleState();
            UIUtil.hideSoftKeyboard(getActivity(), et_content);
        }
    }

    /**
     * 点击表情按钮
     */
    @OnClick(R.id.iv_face)
    public void clickFace() {
        switchForFaceAndEdit();
    }

    /**
     * Toggles between the emoji panel and the keyboard so only one of them covers the screen.
     */
    @Override
    public void switchForFaceAndEdit() {
        if (face_ll.getVisibility() == View.VISIBLE) {
            face_ll.setVisibility(View.GONE);
            UIUtil.showSoftKeyboard(getActivity(), et_content);
        } else {
            face_ll.setVisibility(View.VISIBLE);
            UIUtil.hideSoftKeyboard(getActivity(), et_content);
        }
    }

    /**
     * 点击发送按钮
     */
    @OnClick(R.id.iv_send)
    public void clickSend() {
        // A blank trimmed text shows a toast. With no post chosen, it calls
        // operationOnZanAndComment with -10, and that method's guard makes the call do nothing.
        // Otherwise it sends the trimmed text as a comment on commentPostId, which requires
        // CurrentConstant.curUser to be set.
        if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            showTheToast("评论内容不能为空");
        } else {
            if (TextUtils.isEmpty(commentPostId)) {
                operationOnZanAndComment(-10, 2, "");
            } else {
                //评论
                postsOperationPresenter.postsOperation(1, -1, CurrentConstant.curUser.getId(), commentPostId, 2, "", et_content.getText().toString().trim());
            }
        }
    }

    /**
     * 点击评论输入栏
     */
    @OnClick(R.id.et_content)
    public void clickContentInput() {
        // Tapping the input hides the emoji panel so the keyboard can take its place.
        face_ll.setVisibility(View.GONE);
    }

    /**
     * Acts only for type 2 with a real position; -10 is the value clickSend passes to skip
     * everything. It closes and clears the editor, then resets curPistion and the bar's position
     * to -1 so startDamu loads the top row's comments again.
     */
    @Override
    public void operationOnZanAndComment(int pistion, int type, String state) {
        if (2 == type && pistion != -10) {
            closeCommentPublishState();
            et_content.setText("");
            curPistion = -1;
            bs_comment.curPosition = -1;
            startDamu();
        }
    }

    /**
     * Same reset as after a sent comment, without touching the editor; it forces the current row's
     * comments to load again.
     */
    public void updateDaMu() {
        curPistion = -1;
        bs_comment.curPosition = -1;
        startDamu();
    }

    /**
     * 表情选择
     */
    private void initFacePage() {
        // Builds five grid pages and restores the last page. The indicator listener keeps
        // mCurrentPage up to date because the grid click handler reads it to locate the emoji.
        List<View> lv = new ArrayList<>();
        for (int i = 0; i < 5; i++)
            lv.add(getGridView(i));
        FacePageAdeapter adapter = new FacePageAdeapter(lv);
        mFaceViewPager.setAdapter(adapter);
        mFaceViewPager.setCurrentItem(mCurrentPage);
        indicator.setViewPager(mFaceViewPager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
            }
        });
    }

    private GridView getGridView(final int i) {
        // A seven-column white grid whose FaceAdapter shows page i; its touch listener keeps the
        // grid from scrolling inside the pager.
        GridView gv = new GridView(getActivity());
        gv.setNumColumns(7);
        gv.setSelector(new ColorDrawable(Color.WHITE));
        gv.setBackgroundColor(Color.WHITE);
        gv.setCacheColorHint(Color.WHITE);
        gv.setHorizontalSpacing(1);
        gv.setVerticalSpacing(1);
        gv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        gv.setGravity(Gravity.CENTER);
        gv.setAdapter(new FaceAdapter(getActivity(), i));
        gv.setOnTouchListener(forbidenScroll());
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each page holds EmojUtils.NUM emoji, so position NUM is the delete key.
                if (position == EmojUtils.NUM) {//删除键
                    int selection = et_content.getSelectionStart();
                    String text = et_content.getText().toString();
                    // With the cursor at 0, nothing is deleted. If the character before the cursor
                    // is "]" and some "[" comes before it, the whole bracketed token goes at once.
                    // For example, in "hi[ab]" with the cursor at 6, lastIndexOf finds 2 and
                    // delete(2, 6) leaves "hi". Otherwise one character is removed.
                    if (selection > 0) {
                        String lastChar = text.substring(selection - 1, selection);
                        if ("]".equals(lastChar)) {
                            int start = text.lastIndexOf("[", selection - 1);
                            int end = selection;
                            if (start >= 0) {
                                et_content.getText().delete(start, end);
                                return;
                            }
                        }
                        et_content.getText().delete(selection - 1, selection);
                    }
                } else {
                    // Turns the page and cell into an overall index, page * NUM + position. The
                    // drawable comes from mFaceMap's values in iteration order and the text from
                    // mFaceMapKeys at the same index, so both must list the emoji in the same
                    // order.
                    int count = mCurrentPage * EmojUtils.NUM + position;
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                            (Integer) EmojUtils.mFaceMap.values().toArray()[count]);
                    if (bitmap != null) {
                        // Scales to 60 by 60 pixels whatever the source size. For example, a 120
                        // by 90 bitmap gets widthScale 0.5 and heightScale about 0.667, which
                        // gives 60 by 60.
                        int rawHeigh = bitmap.getHeight();
                        int rawWidth = bitmap.getWidth();
                        int newHeight = 60;
                        int newWidth = 60;
                        // 计算缩放因子
                        float heightScale = ((float) newHeight) / rawHeigh;
                        float widthScale = ((float) newWidth) / rawWidth;
                        // 新建立矩阵
                        Matrix matrix = new Matrix();
                        matrix.postScale(widthScale, heightScale);
                        // 设置图片大小
                        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, rawWidth,
                                rawHeigh, matrix, true);
                        ImageSpan imageSpan = new ImageSpan(getActivity(), newBitmap);
                        String emojiStr = EmojUtils.mFaceMapKeys.get(count);
                        // The span covers the token from "[" to "]" inclusive, so the Editable
                        // keeps the token's text (which clickSend sends) while the image is drawn.
                        // Exclusive bounds keep text typed at either edge out of the span. The
                        // token is appended at the end, not at the cursor.
                        SpannableString spannableString = new SpannableString(emojiStr);
                        spannableString.setSpan(imageSpan, emojiStr.indexOf('['),
                                emojiStr.indexOf(']') + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        et_content.append(spannableString);
                    }
                }
            }
        });
        return gv;
    }

    /**
     * Consumes only ACTION_MOVE so the grid does not scroll, while other events pass through and
     * taps still select a cell.
     */
    private View.OnTouchListener forbidenScroll() {
        return new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        };

    }

}
