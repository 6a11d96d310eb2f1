/*
 * Contract for the network layer: initialise with the Application, then issue string or file
 * requests; each request can be cancelled later by passing an HttpRequestParams equal to the one
 * that started it.
 */
package com.app.framework.sdk.net;

import android.app.Application;

import java.io.File;

public interface IBaseRemoteSdk {
    void init(Application application);


    void requestForString(HttpRequestParams params, IHttpResponseCallBack<String> callback);


    //下载文件
    void requestForFile(String saveFilePath, HttpRequestParams params, IHttpResponseCallBack<File> callback);


    //取消请求
    void cancelRequest(HttpRequestParams key);

    //取消所有请求
    void cancelAllRequest();

}
