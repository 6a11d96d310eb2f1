/*
 * Shows the signed-in user's QR card from the cached profile in CurrentConstant.mineInfo: avatar,
 * nickname, sex icon, a school line and the QR image. onCreatAfterSuper builds the presenter, sets
 * the title, then fills the views, in that order, so the bound views must exist before initViews
 * runs. Nothing is filled when the cached profile is null. The only action is the scan icon, which
 * opens the capture screen.
 */
package com.syrinex.app.module.main.mine.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.framework.sdk.image.impl.ImageSourceType;
import com.app.framework.utils.ImageUtil;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.datautils.SharePreferencesUtil;
import com.syrinex.app.common.utils.GetCommonDefaultUtil;
import com.syrinex.app.module.main.mine.entity.MineInfoEntity;
import com.syrinex.app.module.main.mine.presenter.MyQRCodePresenter;
import com.zbar.lib.CaptureActivity;

/**
 * 我的二维码
 *
 */
public class MyQRCodeActivity extends BaseActivity implements IMyQRCodeView {
    @Bind(R.id.iv_icon)        ImageView iv_icon;
    @Bind(R.id.iv_qrcodeimage) ImageView iv_qrcodeimage;
    @Bind(R.id.iv_sex)         ImageView iv_sex;
    @Bind(R.id.tv_nickname)    TextView  tv_nickname;
    @Bind(R.id.tv_peopleinfo)  TextView  tv_peopleinfo;
    @Bind(R.id.tv_topTitle)    TextView  tv_topTitle;

    /**
     * Created in initPresenter with this screen as its view; no method on it is called in this
     * class.
     */
    private MyQRCodePresenter myQRCodePresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        initPresenter();
        initViews();
        updateViews();
    }

    private void initPresenter(){
        myQRCodePresenter = new MyQRCodePresenter(this);
    }

    private void initViews(){

        tv_topTitle.setText("我的二维码");
    }

    /**
     * Null text fields become empty strings, so the image loader and the TextViews never receive
     * null.
     */
    private void updateViews(){
        if (CurrentConstant.mineInfo!=null){
            MineInfoEntity.Info info = CurrentConstant.mineInfo;
            ImageUtil.displayImage(ImageSourceType.FROM_NET, info.getLogoPath()==null?"":info.getLogoPath(), iv_icon, GetCommonDefaultUtil.getHeadDefaultIconOptions());
            tv_nickname.setText(info.getNickName()==null?"":info.getNickName());
            // Only the value "1" picks the boy icon; any other value, including null or "2", shows
            // the girl icon.
            if ("1".equals(info.getSex())) {// 男
                iv_sex.setImageResource(R.mipmap.boy2con2);
            } else {// 女
                iv_sex.setImageResource(R.mipmap.girl_red_sex);
            }
            // The line under the name shows the school id stored in shared preferences, not a
            // field of the cached profile.
            tv_peopleinfo.setText(SharePreferencesUtil.getSchoolId(mContext));
            // A null QR field leaves the URL empty rather than loading the bare host prefix;
            // otherwise the stored QR path is appended to a fixed media host prefix.
            String qrcodeUrl = info.getQrcode()==null?"":"http://media.example:8521/" + info.getQrcode();
            ImageUtil.displayImage(ImageSourceType.FROM_NET, qrcodeUrl, iv_qrcodeimage, GetCommonDefaultUtil.getImageDefaulOptions());
        }
    }

    /**
     * Reached through the click listener that the binder sets on the scan icon.
     */
    @OnClick(R.id.iv_scan) public void ScanQRcode(){
        jumpToActivityFromRight(CaptureActivity.class);
    }
}
