/*
 * Shows the user's purchase records page by page in a pull-to-refresh list, with a header holding
 * the purchase count and a buy button. The page field is the shared state: a pull down or a
 * successful purchase resets it to 1, a pull up increments it, and each getData call asks the
 * presenter for that page. The presenter's results arrive in updateDataList, which replaces or
 * appends rows; a failure steps page back through getDataFaild, and getDataFinished stops the
 * spinners.
 */
package com.syrinex.app.module.main.mine.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.app.framework.views.SwipeRefresh.PullToRefreshLayout;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.module.main.mine.adapter.MyPurchaseAdapter;
import com.syrinex.app.module.main.mine.adapter.MyPurchaseEntity;
import com.syrinex.app.module.main.mine.presenter.MyPurchasePresenter;

import java.util.ArrayList;

/**
 * 描述：我的购买
 */
public class MyPurchaseActivity extends BaseActivity implements IMyPurchaseView, PullToRefreshLayout.OnPullToRefreshListener {

    /**
     * Request code for the buy screen; onActivityResult matches it to reload after a purchase.
     */
    public static final int To_BugNow=10001;

    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;
    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout common_refresh_layout;
    @Bind(R.id.common_refresh_lv)
    ListView common_refresh_lv;


    private MyPurchaseAdapter adapter;
    private TextView tv_bugcount;
    private Button btn_buynow;

    private ArrayList<MyPurchaseEntity.Record> dataList=new ArrayList<>();
    private MyPurchasePresenter myPurchasePresenter;
    private int page=1;

    @Override
    protected int getContentView() {
        return R.layout.activity_mypurchase;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        initPresenter();
        initViews();
        // Starting at page 1 with the refreshing state on shows the spinner for the first load,
        // which getDataFinished turns off.
        page=1;
        common_refresh_layout.setHasNoMoreData(false);
        common_refresh_layout.setRefreshing(true);
        getData();
    }

    private void initPresenter(){
        myPurchasePresenter=new MyPurchasePresenter(this);
    }

    private void initViews(){
        tv_topTitle.setText("我的购买");
        common_refresh_layout.setPullUpToLoadEnable(true);
        common_refresh_layout.setOnPullToRefreshListener(this);
        adapter=new MyPurchaseAdapter(this,dataList,R.layout.item_lv_mypurchase);
        View header= LayoutInflater.from(mContext).inflate(R.layout.headview_mypurchase,null);
        tv_bugcount=(TextView)header.findViewById(R.id.tv_bugcount);
        btn_buynow=(Button)header.findViewById(R.id.btn_buynow);
        btn_buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MyPurchaseActivity.this, BugNowActivity.class);
                jumpToActivityForResultFromRight(intent,To_BugNow);
            }
        });

        common_refresh_lv.setDividerHeight(0);
        // The header is added before setAdapter, as older Android versions reject header views
        // added after an adapter is set.
        common_refresh_lv.addHeaderView(header);
        common_refresh_lv.setAdapter(adapter);
    }

    private void getData(){
        myPurchasePresenter.searchRecords(CurrentConstant.curUser.getId(),page);
    }

    @Override
    public void OnPullDownToRefresh() {
        page=1;
        common_refresh_layout.setHasNoMoreData(false);
        common_refresh_layout.setRefreshing(true);
        getData();
    }

    @Override
    public void OnPullUpToLoad() {
        page++;
        getData();
    }

    @Override
    public void updateDataList(MyPurchaseEntity entity) {
        // A null record list leaves the rows, the count and the no-more-data flag as they were.
        if (entity.getInfo().getRecord()==null){
            return;
        }

        // Page 1 replaces the list instead of appending, so a refresh does not duplicate rows; an
        // empty page sets the no-more-data flag, e.g. page 3 returning zero records sets it while
        // the rows from pages 1 and 2 stay.
        if (page==1){
            dataList.clear();
        }
        if (entity.getInfo().getRecord().size()==0){
            common_refresh_layout.setHasNoMoreData(true);
        }
        tv_bugcount.setText(entity.getInfo().getBuyCount()==null?"":entity.getInfo().getBuyCount());
        dataList.addAll(entity.getInfo().getRecord());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getDataFaild() {
        // Steps back a failed pull-up so the next one asks for the same page again: a failed
        // request for page 3 leaves page at 2, and the next pull-up requests 3 again; page 1 is
        // never lowered.
        if(page>1){
            page--;
        }
    }

    @Override
    public void getDataFinished() {
        if(common_refresh_layout!=null){
            // Stops both the refresh and the load-more spinner, whichever one started this
            // request.
            common_refresh_layout.setRefreshing(false);
            common_refresh_layout.setLoading(false);
        }
    }

    @Override
    public void onStart() {
        if (common_refresh_layout.isRefreshing()){
            common_refresh_layout.setRefreshing(false);
            common_refresh_layout.setRefreshing(true);
        }
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only when the buy screen returned OK with the buysuccess extra set
        // to true; a cancelled or unsuccessful purchase leaves the list as it is.
        if (resultCode==Activity.RESULT_OK && requestCode==To_BugNow && data!=null){
            boolean success=data.getBooleanExtra("buysuccess",false);
            if (success){
                page=1;
                common_refresh_layout.setHasNoMoreData(false);
                common_refresh_layout.setRefreshing(true);
                getData();
            }
        }
    }
}
