/*
 * Turns a successful response whose data is a JSON array into an ArrayList of T. Each element is
 * deserialized with Gson against the class passed to the constructor. The list, the raw data
 * string and the request's originalObject are then handed to the subclass's onSuccess, and
 * failures are reported through onFail.
 */
package com.syrinex.app.common.datautils.netutil;

import com.app.framework.sdk.net.HttpRequestParams;
import com.app.framework.sdk.net.IHttpResponseBaseCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * 处理网络请求数据成功失败回掉
 */
public abstract class HttpDataListResultCallBack<T> extends IHttpResponseBaseCallBack {

    private  Class<T> classFile;

    public HttpDataListResultCallBack(Class<T> classFile) {
        this.classFile = classFile;
    }

    @Override
    public void preSuccess(HttpRequestParams requestParams, String successCode, String successMessage, String successDataJsonStr) {
        Gson gson = new Gson();
        ArrayList<T> mList = new ArrayList();
        // Data that is not a JSON array makes getAsJsonArray throw before onSuccess runs, and an
        // empty array "[]" yields an empty list.
        JsonArray datas = new JsonParser().parse(successDataJsonStr).getAsJsonArray();
        for (JsonElement elem : datas) {
            mList.add(gson.fromJson(elem, classFile));
        }
        onSuccess(successCode, successMessage, successDataJsonStr, mList, requestParams.originalObject);
    }

    public abstract void onSuccess(String successCode, String successMessage, String successDataJsonStr, ArrayList<T> list, Object originalObject);

    public abstract void onFail(String failCode, String failMessage, String failDataJsonStr, Object originalObject);

}
