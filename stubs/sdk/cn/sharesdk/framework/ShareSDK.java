// Stand-in for ShareSDK (cn.sharesdk), the share sheet to social apps, which can't be had here: only the members the app calls.
// It reaches no social app and does no network: it keeps the last share for a test to read and reports it as done.
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    static String lastSharePlatform;
    static Platform.ShareParams lastShareParams;

    /**
     * The platform of that name (Wechat, WechatMoments, QQ, QZone), or null for another name.
     */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) return new Wechat();
        if (WechatMoments.NAME.equals(name)) return new WechatMoments();
        if (QQ.NAME.equals(name)) return new QQ();
        if (QZone.NAME.equals(name)) return new QZone();
        return null;
    }

    /**
     * Name of the platform of the last share, null before any (for tests).
     */
    public static String getLastSharePlatform() {
        return lastSharePlatform;
    }

    /**
     * Parameters of the last share, null before any (for tests).
     */
    public static Platform.ShareParams getLastShareParams() {
        return lastShareParams;
    }
}
