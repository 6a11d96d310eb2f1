/*
 * Lets the user pick a package and a payment method, records the purchase and starts the matching
 * payment flow. initDatas asks BugNowPresenter for rules by school id. getRulesSuccess fills up to
 * three options in ll_lineone, three more in ll_linetwo and two in ll_normalpost, storing each
 * amount as the first TextView's tag. A tap marks one option with the tag "select", and sumbitData
 * builds a BugNowEntity from it and calls saveRecord. saveSuccess starts WXPayUtil for pay type
 * "2" and AlipayUtil otherwise.
 */
package com.syrinex.app.module.main.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.framework.utils.LogUtil;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.datautils.SharePreferencesUtil;
import com.syrinex.app.common.utils.alipayutil.AlipayUtil;
import com.syrinex.app.common.utils.alipayutil.BuyResultCallBack;
import com.syrinex.app.common.utils.alipayutil.IBuyResult;
import com.syrinex.app.common.utils.wxpayutil.WXPayUtil;
import com.syrinex.app.lifemanager.MyApplication;
import com.syrinex.app.module.main.mine.entity.BugMessageEntity;
import com.syrinex.app.module.main.mine.entity.BugNowEntity;
import com.syrinex.app.module.main.mine.entity.PayInfoEntity;
import com.syrinex.app.module.main.mine.presenter.BugNowPresenter;

import java.util.ArrayList;

/**
 * 购买套餐
 */
public class BugNowActivity extends BaseActivity implements IBugNowView, IBuyResult {

    private BugNowPresenter bugNowPresenter;

    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle ;
    @Bind(R.id.btn_confirm)
    Button btn_confirm ;
    @Bind(R.id.ll_lineone)
    LinearLayout ll_lineone ;
    @Bind(R.id.ll_linetwo)
    LinearLayout ll_linetwo ;
    @Bind(R.id.ll_normalpost)
    LinearLayout ll_normalpost ;
    @Bind(R.id.ll_zhifubao)
    LinearLayout ll_zhifubao ;
    @Bind(R.id.ll_weixin)
    LinearLayout ll_weixin ;
    @Bind(R.id.ck_zhifubao)
    CheckBox ck_zhifubao ;
    @Bind(R.id.ck_weixin)
    CheckBox ck_weixin ;

    /**
     * Payment choice: 1 takes the AlipayUtil path in saveSuccess and 2 takes the WXPayUtil path;
     * it is sent as the entity's pay type.
     */
    private int pay_state = 1 ; // 支付方式，1 就是支付宝

    @Override
    protected int getContentView() {
        return R.layout.activity_bugnow;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        // initDatas uses bugNowPresenter, so initPresenter must run first.
        initPresenter();
        initViews();
        initDatas();
    }

    private void initPresenter(){
        bugNowPresenter = new BugNowPresenter(this);
    }

    private void initViews() {
        tv_topTitle.setText("立即购买");
        btn_confirm.setText("立即购买");
        ck_zhifubao.setChecked(1 == pay_state);
        ck_weixin.setChecked(2 == pay_state);

        initClickListener(ll_lineone);
        initClickListener(ll_linetwo);
        initClickListener(ll_normalpost);
    }

    private void initClickListener(final LinearLayout ll) {
        for (int i = 0; i < ll.getChildCount(); i++) {
            ll.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateTextStyle(v);
                }
            });
        }
    }

    /**
     * Selection is single across all three rows: every option is cleared first, then only v gets
     * the "select" tag that getTheSelectView looks for. v must be a ViewGroup whose first two
     * children are TextViews, or the casts throw.
     */
    private void updateTextStyle(View v) {
        // 先全部设置未选定的状态
        allPostTypUpdateUnSelectState();
        // 设置选中的tag
        v.setTag("select");
        // 设置选中状态textview样式
        v.setBackgroundResource(R.drawable.shape_bgborder_maincolor_buynow);
        ((TextView) ((ViewGroup) v).getChildAt(0)).setTextColor(getResources().getColor(R.color.common_color_2));
        ((TextView) ((ViewGroup) v).getChildAt(1)).setTextColor(getResources().getColor(R.color.common_color_2));
    }

    // 先全部设置未选定的状态
    private void allPostTypUpdateUnSelectState() {
        updateUnselectState(ll_lineone);
        updateUnselectState(ll_linetwo);
        updateUnselectState(ll_normalpost);
    }

    // 更新套餐选中样式
    private void updateUnselectState(LinearLayout ll) {
        for (int i = 0; i < ll.getChildCount(); i++) {
            ll.getChildAt(i).setTag(null);
            ll.getChildAt(i).setBackgroundResource(R.drawable.shape_bgborder_grey_buynow);
            ((TextView) ((ViewGroup) ll.getChildAt(i)).getChildAt(0)).setTextColor(getResources().getColor(R.color.common_color_2));
            ((TextView) ((ViewGroup) ll.getChildAt(i)).getChildAt(1)).setTextColor(getResources().getColor(R.color.common_color_2));
        }
    }

    private void initDatas() {
        // Rules are requested with the school id kept in shared preferences.
        bugNowPresenter.getRules(SharePreferencesUtil.getSchoolId(BugNowActivity.this));
    }

    @OnClick(R.id.ll_zhifubao)
    void clickzhifubao() {
        // Tapping this row flips the choice rather than forcing it: 1 becomes 2 and 2 becomes 1.
        // clickweixin performs the same toggle.
        pay_state = 1 == pay_state ? 2 : 1;
        ck_zhifubao.setChecked(1 == pay_state);
        ck_weixin.setChecked(2 == pay_state);
    }

    @OnClick(R.id.ll_weixin)
    void clickweixin() {
        pay_state = 2 == pay_state ? 1 : 2;
        ck_zhifubao.setChecked(1 == pay_state);
        ck_weixin.setChecked(2 == pay_state);
    }

    @OnClick(R.id.btn_confirm)
    void sumbitData() {
        // 提交数据
        ViewGroup selectView = getYouQianRenSelectView();
        ViewGroup normalpostView = getNormalSelectView();
        // With nothing selected, no entity is built and the user sees "请选择套餐" (choose a package).
        if(selectView == null && normalpostView == null){
            showTheToast("请选择套餐");
            return;
        }

        String buyType = "2";  // 购买套餐类型，1 普通，2有钱人
        // A pick in ll_lineone or ll_linetwo gives buy type "2"; a pick in ll_normalpost gives "1"
        // and becomes the view read below.
        if(selectView != null){
            buyType = "2";
        }else{
            selectView = normalpostView ;
            buyType = "1";
        }
        BugNowEntity entity = new BugNowEntity();
        entity.setBuyType(buyType);
        entity.setUid(CurrentConstant.curUser.getId());
        entity.setPayType("" + pay_state);

        // The amount comes from the tag that getRulesSuccess stored, not from the shown text; for
        // normal options the text is the remark.
        String amount = ((TextView) selectView.getChildAt(0)).getTag().toString().trim();
        entity.setAmount(amount);

        String price = ((TextView) selectView.getChildAt(1)).getText().toString().trim();
        // Keeps only what lies between the full-width colon and "元": for "售价：12元" the price sent
        // is "12".
        entity.setPrice(price.substring(price.indexOf("：") + 1, price.indexOf("元")));

        // The dialog is shown before the request, and saveRecord receives buyType both inside the
        // entity and as a separate argument.
        showDialog();
        LogUtil.printTest(7,entity.toString());
        bugNowPresenter.saveRecord(entity, buyType);
    }

    private ViewGroup getYouQianRenSelectView() {
        ViewGroup retView = getTheSelectView(ll_lineone);
        if (retView != null) {
        } else {
            retView = getTheSelectView(ll_linetwo);
            if (retView != null) {
            } else {
                retView = null;
            }
        }
        return retView;
    }

    private ViewGroup getNormalSelectView() {
        ViewGroup retView = getTheSelectView(ll_normalpost);
        if (retView != null) {
        } else {
            retView = null;
        }
        return retView;
    }

    /**
     * Returns the first child of ll whose trimmed tag equals "select", or null when no child has
     * it.
     */
    private ViewGroup getTheSelectView(LinearLayout ll) {
        ViewGroup retView = null;
        for (int i = 0; i < ll.getChildCount(); i++) {
            if (ll.getChildAt(i).getTag() != null && "select".equals(ll.getChildAt(i).getTag().toString().trim())) {
                retView = (ViewGroup) ll.getChildAt(i);
                break;
            }
        }
        return retView;
    }

    @Override
    public void saveSuccess(String paytype, PayInfoEntity responseResult, String buyType) {
        // 根据不同支付方式跳转到不同的支付流程

        // 微信支付
        if ("2".equals(paytype)) {
            // Payment starts only when the reply has both an order number and a price.
            if (responseResult == null || responseResult.getInfo() == null || TextUtils.isEmpty(responseResult.getInfo().getOrderNo())
                    || TextUtils.isEmpty(responseResult.getInfo().getPrice())) {

            } else {
                // The price string is converted to fen: "12.5" gives 12.5 * 100 = 1250, and the
                // int cast drops any fraction.
                final WXPayUtil wxPayUtil = new WXPayUtil(this);
                // This activity is put into the application-wide curBuyResult before paying;
                // unlike the Alipay branch, no callback is passed to WXPayUtil.
                MyApplication.getApplication().curBuyResult = this ;
                // 单位是 分
                wxPayUtil.payWithWeChat("万万能购买帖子",
                        "http://app.example:8521/help/payBack/weiBack.do",
                        responseResult.getInfo().getOrderNo(),
                        ""+(int)(Double.parseDouble(responseResult.getInfo().getPrice())*100));
            }
            //支付宝
        } else {
            if (responseResult == null || responseResult.getInfo() == null || TextUtils.isEmpty(responseResult.getInfo().getOrderNo())
                    || TextUtils.isEmpty(responseResult.getInfo().getPrice())) {
            } else {
                // Alipay reports through this callback, which forwards to the same
                // buyResultSuccess and buyResultFailed that IBuyResult declares.
                final AlipayUtil alipayUtil = new AlipayUtil(this, new BuyResultCallBack() {
                    @Override
                    public void buySuccess() {
                        buyResultSuccess();
                    }
                    @Override
                    public void buyFailed(String reson) {
                        buyResultFailed(reson);
                    }
                });
                alipayUtil.alipay(responseResult.getInfo().getOrderNo(), "万万能购买帖子", "万万能购买帖子", responseResult.getInfo().getPrice(), "http://app.example:8521/help/payBack/alipayBack.do");
            }
        }
    }

    public void setBuySuccess(){
        // Puts buysuccess=true in the result and sets the shared CurrentConstant.mineInfoIsChange
        // flag; it does not finish, so the caller still calls finish.
        Intent intent = new Intent();
        intent.putExtra("buysuccess", true);
        CurrentConstant.mineInfoIsChange = true;
        setResult(RESULT_OK, intent);
    }

    @Override
    public void getRulesSuccess(ArrayList<BugMessageEntity.Info> dataList) {
        // ruleType有钱人是2，普通下的是1
        ArrayList<BugMessageEntity.List> youqianrenList = getList(dataList,"2");
        // 设置有钱人前3个
        for(int i=0;i< (youqianrenList.size()>3?3:youqianrenList.size()) ;i++){
            // Entries 0 to 2 fill ll_lineone's children in order, so a list of 5 fills all three
            // here and two in ll_linetwo. Each row needs at least as many children as the entries
            // it receives.
            ViewGroup ll_data = (ViewGroup) ll_lineone.getChildAt(i) ;
            ((TextView)ll_data.getChildAt(0)).setText(youqianrenList.get(i).getAmount()+"条");
            ((TextView)ll_data.getChildAt(0)).setTag(youqianrenList.get(i).getAmount());
            ((TextView)ll_data.getChildAt(1)).setText("售价："+youqianrenList.get(i).getPrice()+"元");
        }

        // 如果有钱人还有剩余，说明长度大于3，设置有钱人第2行
        if(youqianrenList.size()>3){
            // Entry i goes to child i-3, so entries 3 to 5 map to children 0 to 2 of the second
            // row.
            for(int i=3;i< (youqianrenList.size()>6?6:youqianrenList.size()) ;i++){
                ViewGroup ll_data = (ViewGroup) ll_linetwo.getChildAt(i-3) ;
                ((TextView)ll_data.getChildAt(0)).setText(youqianrenList.get(i).getAmount()+"条");
                ((TextView)ll_data.getChildAt(0)).setTag(youqianrenList.get(i).getAmount());
                ((TextView)ll_data.getChildAt(1)).setText("售价："+youqianrenList.get(i).getPrice()+"元");
            }
        }

        ArrayList<BugMessageEntity.List> normalList = getList(dataList, "1");
        // 设置普通套餐前两个
        for(int i=0;i<(normalList.size()>2?2:normalList.size());i++){
            ViewGroup ll_data = (ViewGroup) ll_normalpost.getChildAt(i) ;
            ((TextView)ll_data.getChildAt(0)).setText(normalList.get(i).getRemark());
            ((TextView)ll_data.getChildAt(0)).setTag(normalList.get(i).getAmount());
            ((TextView)ll_data.getChildAt(1)).setText("售价："+normalList.get(i).getPrice()+"元");
        }

        // 进行是否有数据的判断
        setViewVisible(ll_lineone);
        // Slots whose first TextView got no tag are hidden, so only options with a rule entry stay
        // on screen.
        setViewVisible(ll_linetwo);
        setViewVisible(ll_normalpost);

        // 去掉第二行表示只有3个数据
        if(youqianrenList.size()<4){
            // Fewer than four entries means nothing was placed in the second row, so the whole row
            // is hidden.
            ll_linetwo.setVisibility(View.GONE);
        }
        // 去掉普通下的表示没有数据
        if(normalList.size()==0){
            ll_normalpost.setVisibility(View.GONE);
        }

        // 设置有钱人1选中
        if(ll_lineone.getChildCount() > 0){
            // Preselects the first option of row one, so submitting without a tap buys that option
            // with buy type "2".
            updateTextStyle(ll_lineone.getChildAt(0));
        }
    }

    private void setViewVisible(LinearLayout ll){
        for(int i = 0;i<ll.getChildCount();i++){
            if(((ViewGroup)ll.getChildAt(i)).getChildAt(0).getTag() == null){
                ll.getChildAt(i).setVisibility(View.GONE);
            }else{
                ll.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the list of the last Info whose ruleType matches and whose list is non-null, or a
     * new empty list when none matches; dataList must not be null. With infos of types 1, 2, 2 and
     * ruleType "2", the third one's list is returned.
     */
    private ArrayList<BugMessageEntity.List> getList(ArrayList<BugMessageEntity.Info> dataList,String ruleType){
        ArrayList<BugMessageEntity.List> list = new ArrayList<BugMessageEntity.List>();
        for(BugMessageEntity.Info info : dataList){
            if(ruleType.equals(info.getRuleType())){
                if(info.getList() != null){
                    list = info.getList();
                }
            }
        }
        return list ;
    }

    @Override
    public void buyResultSuccess() {
        // A result that arrives after the activity has started finishing is ignored, so a closing
        // screen gets no toast or result.
        if (isFinishing()) return;
        showTheToast("购买成功");
        // The result is set before finish so that it is the one the caller receives.
        setBuySuccess();
        finish();
    }

    @Override
    public void buyResultFailed(String reson) {

    }
}
