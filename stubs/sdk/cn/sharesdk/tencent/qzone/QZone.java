// Stand-in for ShareSDK (cn.sharesdk), the share sheet to social apps, which can't be had here: only the members the app calls.
// It reaches no social app and does no network: it keeps the last share for a test to read and reports it as done.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }
}
