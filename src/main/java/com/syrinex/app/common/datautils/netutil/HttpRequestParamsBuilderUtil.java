/*
 * Static shortcuts that build HttpRequestParams for the three request types the app uses, each
 * with a connect timeout of 15000. GET and POST_CONTENT carry a header map, and POST_CONTENT also
 * carries a raw body. POST_FORM carries form string parameters.
 */
package com.syrinex.app.common.datautils.netutil;

import com.app.framework.sdk.net.HttpRequestParams;
import com.app.framework.sdk.net.HttpRequestType;

import java.util.HashMap;

/**
 * 获取 HttpRequestParams 创建类
 * 快捷访问 基础参数
 */
public class HttpRequestParamsBuilderUtil {

    /**
     * 获取一个默认的 Get 请求参数
     * @return
     */
    public static HttpRequestParams getDefaultGetParams(HashMap<String,String> headParams, String hostUrl){
        // A GET sets headers and URL only, with no string parameters or body.
        return new HttpRequestParams.Builder()
                .setRequestType(HttpRequestType.GET)
                .setConnectTimeout(15000)
                .setHeadParams(headParams)
                .setHostUrl(hostUrl)
                .build();
    }
    /**
     *  获取一个默认的POST请求参数
     * @return
     */
    public static HttpRequestParams getDefaultPostFormParams(HashMap<String,String> strParams, String hostUrl){
        // The form variant sets the map as form fields rather than headers, so no header map is
        // attached to this request.
        return new HttpRequestParams.Builder()
                .setRequestType(HttpRequestType.POST_FORM)
                .setConnectTimeout(15000)
                .setStrParams(strParams)
                .setHostUrl(hostUrl)
                .build();
    }
    /**
     * 获取一个默认的 Post 请求参数
     * @return
     */
    public static HttpRequestParams getDefaultPostContentParams(HashMap<String,String> headParams, String hostUrl, String bodyContent){
        // Headers and a raw body string are both sent, and the body is passed through as given.
        return new HttpRequestParams.Builder()
                .setRequestType(HttpRequestType.POST_CONTENT)
                .setConnectTimeout(15000)
                .setHeadParams(headParams)
                .setHostUrl(hostUrl)
                .setBodyContent(bodyContent)
                .build();
    }
}
