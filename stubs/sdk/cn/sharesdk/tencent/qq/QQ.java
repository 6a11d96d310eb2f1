// Stand-in for ShareSDK (cn.sharesdk), the share sheet to social apps, which can't be had here: only the members the app calls.
// It reaches no social app and does no network: it keeps the last share for a test to read and reports it as done.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
