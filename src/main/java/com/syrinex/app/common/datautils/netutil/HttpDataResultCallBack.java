/*
 * Turns a successful response's data string into a single T and hands it, with the raw string and
 * the request's originalObject, to the subclass's onSuccess. Failures are reported through onFail.
 */
package com.syrinex.app.common.datautils.netutil;

import com.app.framework.sdk.net.HttpRequestParams;
import com.app.framework.sdk.net.IHttpResponseBaseCallBack;
import com.google.gson.Gson;

/**
 * 处理网络请求数据成功失败回掉
 */
public abstract class HttpDataResultCallBack<T> extends IHttpResponseBaseCallBack {

    private  Class<T> classFile;

    public HttpDataResultCallBack(Class<T> classFile) {
        this.classFile = classFile;
    }

    @Override
    public void preSuccess(HttpRequestParams requestParams, String successCode, String successMessage, String successDataJsonStr) {
        Gson gson = new Gson();
        T t = null;
        // When T is String, the raw data text is passed through unparsed, so a plain value such as
        // ok reaches onSuccess without going through Gson. The match is by simple class name.
        if(classFile.getSimpleName().equals(String.class.getSimpleName())){
            t = (T) successDataJsonStr;
        }else {
            t = gson.fromJson(successDataJsonStr, classFile);
        }
        onSuccess(successCode, successMessage,successDataJsonStr,t,requestParams.originalObject);
    }

    public abstract void onSuccess(String successCode, String successMessage, String successDataJsonStr, T data,Object originalObject);

    public abstract void onFail(String failCode, String failMessage, String failDataJsonStr,Object originalObject);

}
