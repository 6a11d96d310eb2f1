// Stand-in for ShareSDK (cn.sharesdk), the share sheet to social apps, which can't be had here: only the members the app calls.
// It reaches no social app and does no network: it keeps the last share for a test to read and reports it as done.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Told on the main looper how a platform action ended.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
