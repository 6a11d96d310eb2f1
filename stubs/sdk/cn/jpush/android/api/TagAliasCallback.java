// Stand-in for the JPush SDK (cn.jpush.android.api), whose core is native code and can't run here: only the members the app calls.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Told the outcome of setting an alias: code 0 on success.
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
