/*
 * Collects the phone, ID number and real name, plus up to three photos of which only the hand-held
 * one is required, then uploads the photos, saves the verification record and starts payment. Each
 * image click sets curAddImageView and opens MyCameraUtil's pick dialog, and onActivityResult
 * stores the chosen local path as the tag of that view. sumbitData validates the input, copies it
 * into the shared SaveVerifiedEntity field and starts one upload per photo. uploadImageSuccess
 * replaces each path with its URL and calls SaveVerified once every upload has reported.
 * SaveVerifiedSuccess then starts WXPayUtil or AlipayUtil, and buyResultSuccess closes the screen.
 */
package com.syrinex.app.module.main.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.ImageUtil;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.constant.GlobalConstant;
import com.syrinex.app.common.utils.GetCommonDefaultUtil;
import com.syrinex.app.common.utils.MyCameraUtil;
import com.syrinex.app.common.utils.alipayutil.AlipayUtil;
import com.syrinex.app.common.utils.alipayutil.BuyResultCallBack;
import com.syrinex.app.common.utils.alipayutil.IBuyResult;
import com.syrinex.app.common.utils.wxpayutil.WXPayUtil;
import com.syrinex.app.lifemanager.MyApplication;
import com.syrinex.app.module.main.mine.entity.PayInfoEntity;
import com.syrinex.app.module.main.mine.entity.SaveVerifiedEntity;
import com.syrinex.app.module.main.mine.presenter.IdentifyVerifyPresenter;
import com.syrinex.app.multimodule.view.WebViewActivity;

public class IdentifyVerifyActivity extends BaseActivity implements IIdentifyVerifyView,IBuyResult {
    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;

    @Bind(R.id.ll_uploadteach)
    LinearLayout ll_uploadteach;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;
    @Bind(R.id.et_idcode)
    EditText et_idcode;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_realname)
    EditText et_realname;

    @Bind(R.id.iv_handimage)
    ImageView iv_handimage;
    @Bind(R.id.iv_othersimage1)
    ImageView iv_othersimage1;
    @Bind(R.id.iv_othersimage2)
    ImageView iv_othersimage2;
    @Bind(R.id.ll_zhifubao)
    LinearLayout ll_zhifubao;
    @Bind(R.id.ll_weixin)
    LinearLayout ll_weixin;

    @Bind(R.id.ck_zhifubao)
    CheckBox ck_zhifubao;
    @Bind(R.id.ck_weixin)
    CheckBox ck_weixin;

    private IdentifyVerifyPresenter identifyVerifyPresenter;
    private MyCameraUtil myCameraUtil;

    /**
     * Payment choice, which only ever holds 1 (ll_zhifubao row) or 2 (ll_weixin row). sumbitData
     * sends it to the presenter as the payType string "1" or "2".
     */
    private int pay_state=1;
    /**
     * The image view that the next photo result fills. It stays null until one of the three image
     * views is tapped.
     */
    private ImageView curAddImageView;
    /**
     * Number of uploads started by the last sumbitData: 1 for the hand-held photo plus 1 for each
     * optional photo, so 1 to 3.
     */
    private int  haveUpload=0;
    /**
     * Count of upload callbacks received since the last submit. Saving starts when it equals
     * haveUpload.
     */
    private int uploadsuccess=0;
    /**
     * Shared between sumbitData and the upload callbacks. Its photo fields first hold local paths
     * and are then overwritten with the uploaded URLs before SaveVerified sends it.
     */
    private SaveVerifiedEntity entity=new SaveVerifiedEntity();
    @Override
    protected int getContentView() {
        return R.layout.activity_identifyverfy;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        initPresenter();
        initViews();
    }
    private void initPresenter(){
        identifyVerifyPresenter =new IdentifyVerifyPresenter(this);
    }
    private void initViews(){
       // Kept as a field because the click handlers open its dialog and onActivityResult asks the
       // same instance for the image path.
       myCameraUtil=new MyCameraUtil();
        tv_topTitle.setText("VIP认证");
        btn_confirm.setText("提交并支付");
        // With the starting value 1, the ll_zhifubao check box is checked and the ll_weixin one is
        // not.
        ck_zhifubao.setChecked(1==pay_state);
        ck_weixin.setChecked(2==pay_state);

    }

    @OnClick(R.id.ll_zhifubao)
    void clickzhifubao(){
            // Flips 1 to 2 and 2 to 1, then both boxes are redrawn from pay_state, so exactly one
            // is checked.
            pay_state=1==pay_state?2:1;
        ck_zhifubao.setChecked(1==pay_state);
        ck_weixin.setChecked(2==pay_state);
    }

    @OnClick(R.id.ll_weixin)
    void clickweixin(){
        // The same flip written the other way round: 2 becomes 1 and anything else becomes 2.
        pay_state=2==pay_state?1:2;
        ck_zhifubao.setChecked(1==pay_state);
        ck_weixin.setChecked(2==pay_state);
    }

    @OnClick(R.id.iv_handimage)
    void clickiv_handimage(){
        // This must be set before the dialog opens, because onActivityResult only learns the
        // target view through this field.
        curAddImageView=iv_handimage;
        myCameraUtil.ShowPickDialog( this, GlobalConstant.fileInPhone_tempimage);
    }

    @OnClick(R.id.iv_othersimage1)
    void clickiv_othersimage1(){
        curAddImageView=iv_othersimage1;
        myCameraUtil.ShowPickDialog( this, GlobalConstant.fileInPhone_tempimage);
    }

    @OnClick(R.id.iv_othersimage2)
    void clickiv_othersimage2(){
        curAddImageView=iv_othersimage2;
        myCameraUtil.ShowPickDialog( this, GlobalConstant.fileInPhone_tempimage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 相册、拍照、裁剪的请求码
            case MyCameraUtil.Camera:
            case MyCameraUtil.Picture:
            case MyCameraUtil.INTENT_REQUEST_CODE_JUMP_CHOOSE_MULTI_PHOTO_ONE:
                // All three request codes resolve to a single path. An empty path, or no target
                // view, shows a failure toast and leaves the previous tag untouched.
                String imgPath = myCameraUtil.getImagePath( this,requestCode,resultCode, data);
                if (TextUtils.isEmpty(imgPath)||curAddImageView==null) {
                    showTheToast("获取照片失败");
                } else {
                    // The tag holds the local file path, and sumbitData reads the tags rather than
                    // the image that is shown.
                    curAddImageView.setTag(imgPath);
                    ImageUtil.displayImage(ImageSourceType.FROM_SDCARD, imgPath, curAddImageView, GetCommonDefaultUtil.getImageDefaulOptions());
                }
                break;
            default:
                break;
        }

    }

    @OnClick(R.id.btn_confirm)
    void sumbitData(){
        // Checks run in order: phone, ID number, name, then hand-held photo. The first missing one
        // shows a toast and stops; the other two photos are optional.
        if(TextUtils.isEmpty(et_phone.getText().toString().trim())){
            showTheToast("请输入联系号码");
            return;
        }
        if(TextUtils.isEmpty(et_idcode.getText().toString().trim())){
            showTheToast("请输入身份证号码");
            return;
        }
        if(TextUtils.isEmpty(et_realname.getText().toString().trim())){
            showTheToast("请输入真实姓名");
            return;
        }
        // The null check comes first because toString on a missing tag would throw.
        if(iv_handimage.getTag()==null||TextUtils.isEmpty(iv_handimage.getTag().toString().trim())){
            showTheToast("请选择手持身份证照片");
            return;
        }
        entity.setUid(CurrentConstant.curUser.getId());
        entity.setPhone(et_phone.getText().toString().trim());
        entity.setRealName(et_realname.getText().toString().trim());
        entity.setFacePhoto(iv_handimage.getTag().toString().trim());
        // A missing optional photo becomes "", which is what later skips its upload.
        entity.setOpenPhoto(iv_othersimage1.getTag()==null?"":iv_othersimage1.getTag().toString().trim());
        entity.setBehindPhoto(iv_othersimage2.getTag()==null?"":iv_othersimage2.getTag().toString().trim());
        entity.setCardNo(et_idcode.getText().toString().trim());
        entity.setPayType(""+pay_state);
        showDialog();
        // Both counters are reset before any upload starts, so counts from an earlier submit
        // cannot trigger a save. Example: hand-held plus front photo gives haveUpload 2, with
        // uploads of type 1 and type 2.
        uploadsuccess=0;
        haveUpload=1;
        // The type numbers 1, 2 and 3 tell uploadImageSuccess which field of entity receives the
        // returned URL.
        identifyVerifyPresenter.uploadImage(this,entity.getFacePhoto(),1);
        if(!TextUtils.isEmpty(entity.getOpenPhoto())) {
            haveUpload++;
            identifyVerifyPresenter.uploadImage(this, entity.getOpenPhoto(), 2);
        }
        if(!TextUtils.isEmpty(entity.getBehindPhoto())) {
            haveUpload++;
            identifyVerifyPresenter.uploadImage(this, entity.getBehindPhoto(), 3);
        }
    }

    @OnClick(R.id.ll_uploadteach)
    void jumWebView(){
        // Opens WebViewActivity with the type, title and params extras, sliding in from the right.
        Intent intent=new Intent( mContext,WebViewActivity.class);
        intent.putExtra("type","0");
        intent.putExtra("title","认证教程");
        intent.putExtra("params","认证教程");
        jumpToActivityFromRight( intent);
    }

    @Override
    public synchronized void uploadImageSuccess(int type,String url) {
        if(type==1){
            entity.setFacePhoto(""+url);
        }
        if(type==2){
            entity.setOpenPhoto(""+url);
        }
        if(type==3){
            entity.setBehindPhoto(""+url);
        }
        uploadsuccess++;
        // 全部图片上传完成后再保存认证信息
        if(haveUpload==uploadsuccess){
            identifyVerifyPresenter.SaveVerified( entity);
        }

    }

    @Override
    public void SaveVerifiedSuccess(String payType, PayInfoEntity entity) {
        // Only the exact string "2" takes the WXPayUtil path; "1", null or any other value takes
        // the AlipayUtil path.
        if("2".equals(payType)){
            /**
             * 发起微信支付请求
             */
            if(entity!=null&&entity.getInfo()!=null
                    &&!TextUtils.isEmpty(entity.getInfo().getOrderNo())
                    &&!TextUtils.isEmpty(entity.getInfo().getPrice())){
                WXPayUtil  wxPayUtil =new WXPayUtil(this);
                // The activity is stored as the application's curBuyResult before payment starts,
                // since this path registers no callback of its own.
                MyApplication.getApplication().curBuyResult=this;


                // The price is sent in hundredths: "12.5" parses to 12.5, times 100 gives 1250.0,
                // and the int cast makes "1250". A price that is not a number makes parseDouble
                // throw.
                wxPayUtil.payWithWeChat("示例应用认证", "http://pay.example:8521/help/payBack/weiBack.do"
                        ,entity.getInfo().getOrderNo(),(int)(Double.parseDouble(entity.getInfo().getPrice())*100)+"");
            }
        }else {
            if(entity!=null&&entity.getInfo()!=null
                    &&!TextUtils.isEmpty(entity.getInfo().getOrderNo())
                    &&!TextUtils.isEmpty(entity.getInfo().getPrice())){
                // The callback forwards to the same IBuyResult methods, so both payment paths end
                // in buyResultSuccess or buyResultFailed. On this path the price string is passed
                // on unchanged.
                AlipayUtil alipayUtil=new AlipayUtil(this, new BuyResultCallBack() {
                    @Override
                    public void buySuccess() {
                        buyResultSuccess();
                    }

                    @Override
                    public void buyFailed(String reson) {
                        buyResultFailed(reson);
                    }
                });
                alipayUtil.alipay(entity.getInfo().getOrderNo(),"示例应用认证","示例应用认证", entity.getInfo().getPrice(),"http://pay.example:8521/help/payBack/alipayBack.do");
            }
        }
    }

    @Override
    public void buyResultSuccess() {
        // Skips the toast and finish when the activity is already closing, for example if the
        // result arrives after the user has left.
        if(!isFinishing()){
            showTheToast("认证请求已提交，请耐心等待后台处理");
            finish();
        }
    }

    @Override
    public void buyResultFailed(String reson) {

    }
}
