/*
 * Lets the user share the app to a chosen platform. On create it asks ShareInfoPresenter for the
 * share text and keeps the reply in entity when getShareInfoSuccess is called. Each platform row
 * calls share with a platform name. share builds the message from that text, a fixed icon and a
 * link chosen by platform, then starts it through ShareUtils.
 */
package com.syrinex.app.module.main.mine.view;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.tencent.qzone.QZone;

import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.utils.ShareUtils;
import com.syrinex.app.module.main.index.entity.ShareInfoEntity;
import com.syrinex.app.module.main.index.presenter.ShareInfoPresenter;
import com.syrinex.app.module.main.index.view.IShareInfoView;
import com.syrinex.app.multimodule.entity.PostEntity;

/**
 * 分享应用
 */
public class ShareActivity extends BaseActivity implements IShareInfoView {

    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;

    private ShareInfoPresenter shareInfoPresenter;

    private ShareUtils share;
    private ShareInfoEntity.Info entity;

    @Override
    protected int getContentView() {
        return R.layout.activity_share;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        shareInfoPresenter = new ShareInfoPresenter(this);
        showDialog();
        // The dialog is shown before the request goes out; -1 and null are passed to the presenter
        // as they stand.
        shareInfoPresenter.getShareInfo(-1, null);
        share = new ShareUtils(mContext);
        tv_topTitle.setText("分享应用");
    }

    @Override
    public void getShareInfoSuccess(ShareInfoEntity.Info entity, PostEntity.NotViewInfo data) {
        // Only the info part is kept; the second argument is not used.
        this.entity = entity;
    }

    @OnClick(R.id.ll_wechat)
    public void wechat() {
        share("Wechat");
    }

    @OnClick(R.id.ll_qq)
    public void ll_qq() {
        share("QQ");
    }

    @OnClick(R.id.ll_pengyouquan)
    public void ll_pengyouquan() {
        share("WechatMoments");
    }

    @OnClick(R.id.ll_kongjian)
    public void ll_kongjian() {
        share(QZone.NAME);
    }

    private void share(String paltForm) {
        // entity stays null until the presenter replies, so an early tap only shows a wait message
        // and shares nothing.
        if (entity == null) {
            showTheToast("正在获取分享信息，请稍后再点击");
        } else {
            share.setPlatform(paltForm);
            String clickUrl = "https://wechat-profile.example/profile_ext?action=home&scene=124#wechat_redirect";
            // QQ and QZone get the download-page link, while the two WeChat targets keep the
            // default link.
            if ("QQ".equals(paltForm) || QZone.NAME.equals(paltForm)) {
                clickUrl = "http://app-download.example/o/simple.jsp";
            }
            // A null title or content becomes an empty string, and the image array holds the same
            // icon link passed as the single image.
            share.initShare(entity.getTitle() == null ? "" : entity.getTitle(), entity.getContent() == null ? "" : entity.getContent(), "http://share-assets.example/share-icon.png", clickUrl, new String[]{
                    "http://share-assets.example/share-icon.png"});
            share.startShare();
        }
    }

}
