/*
 * Offers four share targets in a bottom sheet and forwards the chosen one to ShareUtils. setShare
 * stores the image, title and text, with null turned into empty strings, and should be called
 * before a row is tapped; onCreate only wires the rows. Each tap maps the row to a platform name,
 * picks the link for that platform, calls ShareUtils.share, and then closes the dialog. Cancel
 * also closes it.
 */
package com.syrinex.app.module.main.index.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.tencent.qzone.QZone;

import com.syrinex.app.R;
import com.syrinex.app.common.utils.ShareUtils;

/**
 * 分享帖子：底部弹出微信、朋友圈、QQ、QQ空间。先 setShare 再 show。
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private ShareUtils share;

    /**
     * Empty rather than null by default, so sharing before setShare still passes non-null strings.
     */
    private String imageUrl = "";
    private String title = "";
    private String content = "";

    /**
     * type 1: 分享帖子（唯一的调用方式）
     */
    public ShareDialog(Context context, int type) {
        super(context, R.style.Dialog);
        // One ShareUtils per dialog, built from the dialog's context.
        share = new ShareUtils(context);
    }

    /**
     * 分享的图片、标题、内容；postsId 不进入分享内容（链接与分享应用相同）
     */
    public void setShare(String imageUrl, String title, String postsId, String content) {
        this.imageUrl = imageUrl == null ? "" : imageUrl;
        this.title = title == null ? "" : title;
        this.content = content == null ? "" : content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_post);
        // Full width at the bottom; an outside touch closes it.
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p);
        findViewById(R.id.ll_wechat).setOnClickListener(this);
        findViewById(R.id.ll_pengyouquan).setOnClickListener(this);
        findViewById(R.id.ll_qq).setOnClickListener(this);
        findViewById(R.id.ll_kongjian).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // tv_cancel falls to the default case: nothing is shared, but the dialog still closes
        // below.
        switch (v.getId()) {
            case R.id.ll_wechat:
                share("Wechat");
                break;
            case R.id.ll_pengyouquan:
                share("WechatMoments");
                break;
            case R.id.ll_qq:
                share("QQ");
                break;
            case R.id.ll_kongjian:
                // QZone takes its name from the ShareSDK platform class, while the other targets
                // are fixed strings. share compares against the same constant.
                share(QZone.NAME);
                break;
            default:
                break;
        }
        dismiss();
    }

    private void share(String paltForm) {
        // The same links as ShareActivity: WeChat opens the profile page, QQ/QZone the download page.
        String clickUrl = "https://wechat-profile.example/profile_ext?action=home&scene=124#wechat_redirect";
        // Both QQ targets get the second link; Wechat and WechatMoments keep the first.
        if ("QQ".equals(paltForm) || QZone.NAME.equals(paltForm)) {
            clickUrl = "http://app-download.example/o/simple.jsp";
        }
        // The same title, text and image go to every platform; only the link differs.
        share.share(paltForm, title, content, imageUrl, clickUrl);
    }
}
