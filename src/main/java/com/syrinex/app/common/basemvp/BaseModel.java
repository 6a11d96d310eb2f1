package com.syrinex.app.common.basemvp;

import com.app.framework.sdk.net.BaseRemoteSdkUImpl;
import com.app.framework.sdk.net.HttpRequestParams;
import com.app.framework.sdk.net.IBaseRemoteSdk;
import com.app.framework.sdk.net.IHttpResponseBaseCallBack;
import com.app.framework.sdk.net.IHttpResponseCallBack;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrinex.app.common.datautils.netutil.IHttpReturnCodeAndMessage;
import com.syrinex.app.lifemanager.MyApplication;

/**
 * 功能描述:所有数据模型的基类
 * getData sends the request and reads the server's envelope
 * {"code":"10001","message":"…","data":{…}}: code 10001 goes to preSuccess with the data object as
 * text, every other code and every transport failure to onFail; onFinished always follows.
 */
public class BaseModel {

    /**
     * One remote sdk for every model, initialised on first use.
     */
    private static IBaseRemoteSdk iBaseRemoteSdk;

    private static synchronized IBaseRemoteSdk getRemoteSdk() {
        if (iBaseRemoteSdk == null) {
            iBaseRemoteSdk = new BaseRemoteSdkUImpl();
            iBaseRemoteSdk.init(MyApplication.getApplication());
        }
        return iBaseRemoteSdk;
    }

    /**
     * 请求数据
     *
     * @param params   请求参数
     * @param callBack HttpDataResultCallBack or HttpDataListResultCallBack
     */
    public void getData(final HttpRequestParams params, final IHttpResponseBaseCallBack callBack) {
        getRemoteSdk().requestForString(params, new IHttpResponseCallBack<String>() {
            @Override
            public void onSuccess(String result, Object originalObject) {
                // A body that is not the envelope throws here; the sdk turns that into onFail
                // with code -1.
                JsonObject envelope = new JsonParser().parse(result).getAsJsonObject();
                String code = getString(envelope.get("code"));
                String message = getString(envelope.get("message"));
                String data = getString(envelope.get("data"));
                if (IHttpReturnCodeAndMessage.SERVICE_CODE_SUCCESS.equals(code)) {
                    callBack.preSuccess(params, code, message, data);
                } else {
                    callBack.onFail(code, message, data, originalObject);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg, String response, Object originalObject) {
                callBack.onFail(String.valueOf(errorCode), errorMsg, response, originalObject);
            }

            @Override
            public void onCancelled(String cex, Object originalObject) {
                callBack.onCancelled(cex, originalObject);
            }

            @Override
            public void onFinished(Object originalObject) {
                callBack.onFinished(originalObject);
            }
        });
    }

    /**
     * A string value as its text, an object or array as its JSON, null when absent.
     */
    private static String getString(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
