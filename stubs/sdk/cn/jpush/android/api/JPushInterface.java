// Stand-in for the JPush SDK (cn.jpush.android.api), whose core is native code and can't run here: only the members the app calls.
// It keeps the device's alias in SharedPreferences (a test reads it with getAlias) and pushes nothing.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
    private static final String SP_NAME = "jpush_standin";
    private static final String KEY_ALIAS = "alias";

    /**
     * There is no push service to start here.
     */
    public static void init(Context context) {
    }

    /**
     * Keeps the alias for this device and reports success (0) to the callback on the main looper.
     */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(KEY_ALIAS, alias).commit();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, null);
                }
            });
        }
    }

    /**
     * The alias last set for this device, or null (for tests).
     */
    public static String getAlias(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_ALIAS, null);
    }
}
