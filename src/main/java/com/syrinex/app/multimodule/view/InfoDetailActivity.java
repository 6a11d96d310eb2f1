/*
 * Shows one user's profile header above a paged list of that user's posts, with pull-down refresh,
 * pull-up paging and a follow toggle. The target user comes from the serialized "data" extra, and
 * initDatas asks MyFragmentPrensenter for the profile and InfoDetailPresenter for the first page
 * of posts. Results come back through the view-interface callbacks: the profile updateUI fills the
 * header and wires chat and follow clicks, the list updateUI replaces or extends the posts,
 * getDataFaild rolls the page back and getDataFinished stops both spinners. Every load path shares
 * the page field, so it must be set before getData runs.
 */
package com.syrinex.app.multimodule.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.ImageUtil;
import com.app.framework.utils.LogUtil;
import com.app.framework.views.SwipeRefresh.OnScrollUpOrDownListener;
import com.app.framework.views.SwipeRefresh.PullToRefreshLayout;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.utils.CommonUtils;
import com.syrinex.app.common.utils.GetCommonDefaultUtil;
import com.syrinex.app.lifemanager.MyApplication;
import com.syrinex.app.module.main.message.entity.SearchFriendEntity;
import com.syrinex.app.module.main.message.presenter.SearchFriendPresenter;
import com.syrinex.app.module.main.message.view.ISearchFriendView;
import com.syrinex.app.module.main.mine.entity.MineInfoEntity;
import com.syrinex.app.module.main.mine.presenter.MyFragmentPrensenter;
import com.syrinex.app.module.main.mine.view.IMyFragmentView;
import com.syrinex.app.multimodule.adapter.CommonInfoDetailAdapter;
import com.syrinex.app.multimodule.entity.InfoDetailEntity;
import com.syrinex.app.multimodule.entity.InfoDetailIntentEntity;
import com.syrinex.app.multimodule.presenter.GetPostsInfoPresenter;
import com.syrinex.app.multimodule.presenter.InfoDetailPresenter;
import com.syrinex.app.multimodule.presenter.NewNoticePresenter;

import java.util.ArrayList;

public class InfoDetailActivity extends BaseActivity implements IInfoDetailView,IGetPostsInfoView,PullToRefreshLayout.OnPullToRefreshListener, IMyFragmentView, ISearchFriendView {

    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout common_refresh_layout;
    @Bind(R.id.common_refresh_lv)
    ListView common_refresh_lv;
    @Bind(R.id.rl_title)
    RelativeLayout rl_title;
    @Bind(R.id.iv_topLeft)
    ImageView iv_topLeft;
    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;
    private InfoDetailPresenter infoDetailPresenter;
    private CommonInfoDetailAdapter adapter;
    /**
     * Page that getData requests. A value of 1 means the result replaces the list and higher
     * values append. Pull-up raises it before the request and getDataFaild lowers it again on
     * failure.
     */
    private int page = 1;
    private NewNoticePresenter newNoticePresenter;
    /**
     * The adapter was built on this list, so it is cleared and refilled in place rather than
     * replaced. A new list object would not be seen by the adapter.
     */
    private ArrayList<InfoDetailEntity.Info> dataList = new ArrayList<>();
    private ImageView iv_icon;
    private TextView tv_nickname;
    private TextView tv_peopleinfo;
    private ImageView iv_sex;
    public LinearLayout ll_talk;
    public LinearLayout ll_chat;
    public LinearLayout ll_attention;
    private TextView tv_attention;
    /**
     * Identifies the user shown on this screen. getData and updateHeadView read its uid, so
     * neither may run before initDatas has set it.
     */
    private InfoDetailIntentEntity data;
    public LinearLayout ll_headall;
    private MyFragmentPrensenter myFragmentPrensenter;
    private ImageView iv_topLeft1;
    private SearchFriendPresenter searchFriendPresenter;
    private ImageView iv_attention;
    private FrameLayout fl_all;
    /**
     * Natural height of the header background frame, measured once. 0 means it has not been
     * measured yet.
     */
    private int fl_all_height = 0;
    private GetPostsInfoPresenter getPostsInfoPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_infodetail;
    }

    /**
     * Any exception during setup is shown as a toast instead of ending the app. initDatas must run
     * last because it uses the presenters and the adapter that the two earlier steps create.
     */
    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        try {
            initPresenter();
            initViews();
            initDatas();
        }catch (Exception e){
            showTheToast(e.toString());
        }
    }

    private void initPresenter(){
        infoDetailPresenter = new InfoDetailPresenter(this);
        myFragmentPrensenter = new MyFragmentPrensenter(this);
        searchFriendPresenter = new SearchFriendPresenter(this);
        getPostsInfoPresenter = new GetPostsInfoPresenter(this);
    }

    private void initViews() {
        // Turns on pull-up paging. Both pull gestures call back into OnPullDownToRefresh and
        // OnPullUpToLoad on this activity.
        common_refresh_layout.setPullUpToLoadEnable(true);
        common_refresh_layout.setOnPullToRefreshListener(this);
        rl_title.setVisibility(View.VISIBLE);
        rl_title.setBackgroundDrawable(null);//透明色
        tv_topTitle.setTextColor(getResources().getColor(R.color.white));
        iv_topLeft.setImageResource(R.mipmap.ic_back);
        // The title bar restyles by scroll direction. The onScrollUp callback restores the
        // transparent bar, white text and back icon and hides the title. The onScrollDown callback
        // gives the bar the main color and shows the nickname title with the left-arrow icon.
        common_refresh_layout.setOnScrollUpOrDownListener(new OnScrollUpOrDownListener() {
            @Override
            public void onScrollUp(int moveY, int dy) {
            }
            @Override
            public void onScrollUp() {
                rl_title.setBackgroundDrawable(null);
                tv_topTitle.setTextColor(getResources().getColor(R.color.white));
                tv_topTitle.setVisibility(View.INVISIBLE);
                iv_topLeft.setImageResource(R.mipmap.ic_back);
                LogUtil.printTest(555, "onScrollUp--->");
            }
            @Override
            public void onScrollDown(int moveY, int dy) {

            }
            @Override
            public void onScrollDown() {
                rl_title.setBackgroundColor(getResources().getColor(R.color.maincolor));
                tv_topTitle.setTextColor(getResources().getColor(R.color.newtitlecolor));
                tv_topTitle.setVisibility(View.VISIBLE);
                iv_topLeft.setImageResource(R.mipmap.ic_arrow_left);
                LogUtil.printTest(555, "onScrollDown--->");
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The adapter shares dataList with this activity, and each row uses the item_lv_infodetail
        // layout.
        adapter = new CommonInfoDetailAdapter(this,dataList,R.layout.item_lv_infodetail);
        // The profile header is inflated without a parent and added as a list header, so it
        // scrolls together with the posts. Its own back image, iv_topLeft1, closes the screen.
        View view = LayoutInflater.from(this).inflate(R.layout.headview_infodetail, null);
        ll_headall = (LinearLayout) view.findViewById(R.id.ll_headall);
        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
        tv_peopleinfo = (TextView) view.findViewById(R.id.tv_peopleinfo);
        iv_sex = (ImageView) view.findViewById(R.id.iv_sex);
        ll_talk = (LinearLayout) view.findViewById(R.id.ll_talk);
        ll_chat = (LinearLayout) view.findViewById(R.id.ll_chat);
        ll_attention = (LinearLayout) view.findViewById(R.id.ll_attention);
        tv_attention = (TextView) view.findViewById(R.id.tv_attention);
        iv_topLeft1 = (ImageView) view.findViewById(R.id.iv_topLeft1);
        iv_attention = (ImageView) view.findViewById(R.id.iv_attention);
        fl_all = (FrameLayout) view.findViewById(R.id.fl_all);
        iv_topLeft1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoDetailActivity.this.finish();
            }
        });
        common_refresh_lv.setDividerHeight(0);
        // The header is added before setAdapter because older ListView versions reject
        // addHeaderView once an adapter is set.
        common_refresh_lv.addHeaderView(view);
        common_refresh_lv.setAdapter(adapter);
    }

    /**
     * If the data extra is missing, the screen closes at once, since every request needs its uid.
     * Otherwise the profile request and the first post page are both sent, and page is reset to 1
     * so the result replaces the list.
     */
    private void initDatas() {
        if (getIntent() != null) {
            data = (InfoDetailIntentEntity) getIntent().getSerializableExtra("data");
            if(data==null){
                showTheToast("加载错误，请重新加载");
                InfoDetailActivity.this.finish();
                return;
            }
            updateHeadView();
            page = 1;
            common_refresh_layout.setRefreshing(true);//执行下拉刷新动画，但不回调下拉刷新（必须）
            common_refresh_layout.setHasNoMoreData(false);//还原状态（必须）
            getData();
        }
    }

    private void updateHeadView() {
        myFragmentPrensenter.getInfo(data.getUid());
    }

    /**
     * Requests the current page of the target user's posts and also sends the signed-in user's id.
     */
    public void getData(){
        infoDetailPresenter.searchPostsGroup(data.getUid(),CurrentConstant.curUser.getId(), page);
    }

    /**
     * Another screen sets the shared MyApplication.hadDeletePost flag when a post is deleted. This
     * screen clears the flag and reloads from page 1, so the deleted post drops out of the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.hadDeletePost) {
            MyApplication.hadDeletePost = false;
            page = 1;
            common_refresh_layout.setRefreshing(true);//执行下拉刷新动画，但不回调下拉刷新（必须）
            common_refresh_layout.setHasNoMoreData(false);//还原状态（必须）
            getData();
        }
    }

    @Override
    public void OnPullDownToRefresh() {
        page = 1;
        common_refresh_layout.setRefreshing(true);//执行下拉刷新动画，但不回调下拉刷新（必须）
        common_refresh_layout.setHasNoMoreData(false);//还原状态（必须）
        getData();
    }

    @Override
    public void OnPullUpToLoad() {
        // The page is raised before the request. If it fails, getDataFaild lowers it again, so the
        // next pull-up asks for the same page: for example, 2 becomes 3, the load fails, and page
        // goes back to 2.
        page++;
        getData();
    }

    @Override
    public void updateUI(ArrayList<InfoDetailEntity.Info> dataList ,String attention) {
        if (dataList != null) {
            if (page == 1) {
                this.dataList.clear();
            }
            if (dataList.size() == 0) {
                common_refresh_layout.setHasNoMoreData(true);
            }
            if("0".equals(attention)){
                tv_attention.setText("关注");
                iv_attention.setImageResource(R.mipmap.renwu222);
            }else{
                tv_attention.setText("已关注");
                iv_attention.setImageResource(R.mipmap.myattention);
            }
            this.dataList.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void upDateUI(ArrayList<SearchFriendEntity.Info> list) {

    }

    @Override
    public void getDataFaild() {
        if (page > 1) {
            page--;//加载错误恢复page
        }
    }

    @Override
    public void getDataFinished() {
        if (common_refresh_layout != null) {
            common_refresh_layout.setRefreshing(false);
            common_refresh_layout.setLoading(false);
        }
    }

    @Override
    public void operaterSuccess(String type,int position) {
        if("1".equals(type)){
            tv_attention.setText("已关注");
            iv_attention.setImageResource(R.mipmap.myattention);
        }else{
            tv_attention.setText("关注");
            iv_attention.setImageResource(R.mipmap.addfriend);
        }
        CurrentConstant.mineInfoIsChange = true;
    }

    @Override
    public void onStart() {
        if (common_refresh_layout.isRefreshing()) {
            common_refresh_layout.setRefreshing(false);//取消动画
            common_refresh_layout.setRefreshing(true);
        }
        super.onStart();
    }

    @Override
    public void updateUI(MineInfoEntity.Info info,boolean isUpdateLocal) {

    }

    @Override
    public void updateUI(final MineInfoEntity.Info info) {
        if(info!=null){
            // Measuring with UNSPECIFIED specs gives the frame's natural height before layout.
            // That height is cached and passed to CommonUtils.initBackGround.
            if (fl_all_height == 0) {
                fl_all.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                fl_all_height = fl_all.getMeasuredHeight();
            }
            // The tag holds the logo path last used for the background, so a repeated profile with
            // the same path does not set it again. A null path leaves the tag null, so in that
            // case the background is set on every call.
            if (fl_all.getTag() == null || !fl_all.getTag().toString().trim().equals(info.getLogoPath())) {
                fl_all.setTag(info.getLogoPath());
                CommonUtils.initBackGround(this, fl_all, info.getLogoPath(), 3, fl_all_height);
            }
            tv_topTitle.setText(info.getNickName()==null?"":info.getNickName());
            ImageUtil.displayImage(ImageSourceType.FROM_NET, info.getLogoPath() == null ? "" : info.getLogoPath(), iv_icon, GetCommonDefaultUtil.getHeadDefaultIconOptions());
            tv_nickname.setText(info.getNickName() == null ? "" : info.getNickName());
            tv_peopleinfo.setText(info.getSchoolId() == null ? "" : info.getSchoolId());
            // An id of "0" takes precedence over sex and gets its own icon. Otherwise a sex of "1"
            // picks the boy icon, and any other value, including null, picks the girl icon.
            if("0".equals(info.getId())){
                iv_sex.setImageResource(R.mipmap.wanwanxiaoer);
            }else if("1".equals(info.getSex())){
                iv_sex.setImageResource(R.mipmap.boy2con2);
            }else{
                iv_sex.setImageResource(R.mipmap.girl_red_sex);
            }
            // Hides the talk row when the profile belongs to the signed-in user. This comparison
            // requires a non-null profile id.
            if (info.getId().equals(CurrentConstant.curUser.getId())) {
                ll_talk.setVisibility(View.GONE);
            }
            ll_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommentChatActivity.class);
                    intent.putExtra("uidTo", info.getId());
                    intent.putExtra("nickNameTo", info.getNickName());
                    jumpToActivityFromRight(intent);
                }
            });

            ll_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog();
                    // The action comes from the current label. When it reads not followed, "1" is
                    // sent; otherwise "2" is sent. operaterSuccess then flips the label. The
                    // trailing 0 is the position argument.
                    searchFriendPresenter.operater(CurrentConstant.curUser.getId(), info.getId(), "关注".equals(tv_attention.getText().toString()) ? "1" : "2",0);
                }
            });
        }
    }
}
