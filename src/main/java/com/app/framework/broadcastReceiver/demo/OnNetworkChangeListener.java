package com.app.framework.broadcastReceiver.demo;

import android.net.NetworkInfo;

/**
 * 说明： 网路状态改变后接受网络变动信息接口定义
 */
public interface OnNetworkChangeListener {

    /**
     * 网络发生变化的回调方法
     * @param network 网络连接状态
     */
    void onNetworkChanged(NetworkInfo network);
}
