package com.app.framework.sdk.net;

/**
 * T is String for requestForString and File for requestForFile; onFail can follow an onSuccess
 * that threw.
 */
public abstract class IHttpResponseCallBack<T> extends IHttpResponseBaseCallBack {



    /**
     * 请求成功后会被回调
     */
    public abstract void onSuccess(T result, Object originalObject);

    /**
     * 请求失败受被回调
     *
     * @param errorCode 失败 错误码
     * @param errorMsg  请求失败的异常信息 对应实际请求中的异常信息
     * @param response  对应实际请求中的result 区分是界面展示错误还是内部错误判断
     */
    public abstract void onFail(int errorCode, String errorMsg, String response, Object originalObject);

}
