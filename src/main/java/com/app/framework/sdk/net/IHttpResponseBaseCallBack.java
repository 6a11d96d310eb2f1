/*
 * Base for request callbacks. Every lifecycle hook has an empty default except onFinished, which
 * subclasses must implement. Most hooks receive the caller's originalObject back.
 */
package com.app.framework.sdk.net;

public abstract class IHttpResponseBaseCallBack {


    /**
     * 取消请求成功后会被回调
     *
     * @param cex 取消的信息 对应实际请求中的cex.tostring();
     */
    public void onCancelled(String cex, Object originalObject) {
    }

    /**
     * 等待回调，此时还没有调用start
     */
    public void onWaiting(Object originalObject) {
    }

    /**
     * 开始请求，开始回调
     */
    public void onStarted(Object originalObject) {
    }

    /**
     * 加载进度回调
     *
     * @param total       总的文件大小
     * @param current     当前的文件大小
     * @param isDownloading 是否为下载
     */
    public void onLoading(long total, long current, boolean isDownloading, Object originalObject) {
    }

    /**
     * 所有都处理完时调用
     */
    public abstract void onFinished(Object originalObject);

    /**
     * Takes the request params and the server's code, message and data JSON string instead of
     * originalObject.
     */
    public void preSuccess(HttpRequestParams requestParams, String successCode, String successMessage, String successDataJsonStr) {
    }

    /**
     * String-coded failure hook. It is separate from the int-coded abstract onFail in
     * IHttpResponseCallBack, which is the one the xUtils adapter reports through.
     */
    public void onFail(String failCode, String failMessage, String failDataJsonStr, Object originalObject) {
    }





}
