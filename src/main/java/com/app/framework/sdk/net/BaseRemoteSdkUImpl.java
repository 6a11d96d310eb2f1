/*
 * Forwards every IBaseRemoteSdk call unchanged to an xUtils3-based implementation, so callers
 * depend only on the interface while this class decides which engine runs the requests.
 */
package com.app.framework.sdk.net;

import android.app.Application;

import com.app.framework.sdk.net.impl.BaseRemoteXUtils3Impl;

import java.io.File;

public class BaseRemoteSdkUImpl implements IBaseRemoteSdk {

    /**
     * Each instance creates its own delegate, so a request started through one instance can only
     * be cancelled through that same instance.
     */
    private IBaseRemoteSdk baseRemoteSdk = new BaseRemoteXUtils3Impl();


    @Override
    public void init(Application application) {
        baseRemoteSdk.init(application);
    }


    @Override
    public void requestForString(HttpRequestParams params, IHttpResponseCallBack<String> callback) {

        baseRemoteSdk.requestForString(params, callback);
    }


    @Override
    public void requestForFile(String saveFilePath, HttpRequestParams params, IHttpResponseCallBack<File> callback) {
        baseRemoteSdk.requestForFile(saveFilePath, params, callback);

    }


    @Override
    public void cancelRequest(HttpRequestParams key) {
        baseRemoteSdk.cancelRequest(key);

    }

    @Override
    public void cancelAllRequest() {
        baseRemoteSdk.cancelAllRequest();
    }

}
