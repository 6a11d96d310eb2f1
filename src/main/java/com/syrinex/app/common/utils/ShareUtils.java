/*
 * Shares through ShareSDK and reports each outcome with a toast. The setters fill platform and
 * shareParams, and startShare hands them to the named platform with this object as the listener.
 * share runs the three steps in order for a single picture.
 */
package com.syrinex.app.common.utils;

import android.content.Context;

import com.app.framework.utils.ToastUtil;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 分享到一个平台（Wechat、WechatMoments、QQ、QZone）：setPlatform，initShare，再 startShare
 */
public class ShareUtils implements PlatformActionListener {

    private Context context;
    private String platform;
    private Platform.ShareParams shareParams;

    public ShareUtils(Context context) {
        this.context = context;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * @param title      标题
     * @param text       内容
     * @param imageUrl   图片地址
     * @param url        点击后打开的链接
     * @param imageArray 图片地址（多图）
     */
    public void initShare(String title, String text, String imageUrl, String url, String[] imageArray) {
        // A new ShareParams is made on each call, so nothing from an earlier share carries over.
        shareParams = new Platform.ShareParams();
        shareParams.setTitle(title);
        shareParams.setText(text);
        shareParams.setImageUrl(imageUrl);
        shareParams.setImageArray(imageArray);
        // url is set both as the content link and, below, as the title link.
        shareParams.setUrl(url);
        // QQ、QQ空间用 titleUrl 作为标题的链接
        shareParams.setTitleUrl(url);
    }

    public void startShare() {
        // Uses whatever setPlatform and initShare last stored, so both must run before this call.
        Platform plat = ShareSDK.getPlatform(platform);
        // Registered before share so that the outcome reaches the callbacks below.
        plat.setPlatformActionListener(this);
        plat.share(shareParams);
    }

    /**
     * 分享一条内容到一个平台（帖子分享用）
     */
    public void share(String platform, String title, String text, String imageUrl, String url) {
        setPlatform(platform);
        // The single image is also passed as a one-element image array.
        initShare(title, text, imageUrl, url, new String[]{imageUrl});
        startShare();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        ToastUtil.showMsg(context, "分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        ToastUtil.showMsg(context, "分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        ToastUtil.showMsg(context, "取消分享");
    }
}
