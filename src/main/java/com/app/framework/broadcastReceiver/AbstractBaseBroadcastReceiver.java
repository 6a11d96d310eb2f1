package com.app.framework.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 说明：广播接收器的抽象类
 */
public abstract class AbstractBaseBroadcastReceiver extends BroadcastReceiver
{
    /**
     * 获取向系统注册此广播接收器的调用者应传递给系统的 IntentFilter
     */
    public abstract IntentFilter getIntentFilter();

    /**
     * 这是一个回调函数，当收到广播信息时会自动调用.
     * <p>不要在此方法中做长时间的处理，否则会导致程序无响应。</p>
     */
    @Override
    public abstract void onReceive(Context context, Intent intent);
}
