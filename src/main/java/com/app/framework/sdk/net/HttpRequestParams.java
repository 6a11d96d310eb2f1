/*
 * Holds one HTTP request's settings in public fields, filled through Builder and read field by
 * field by the request code. Because the fields are public, they can still be changed after build.
 */
package com.app.framework.sdk.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一次http请求的参数，由Builder创建；BaseRemoteXUtils3Impl读取这些字段，
 * 同一个对象也是取消请求时的key。
 */
public class HttpRequestParams {

    //请求方式
    public HttpRequestType RequestType;
    //请求地址
    public String hostUrl;
    //连接超时 毫秒
    public int connectTimeout;
    //请求头
    public HashMap<String, String> headParams;
    //GET/DELETE 的查询参数，表单、json、multipart 的文本参数
    public HashMap<String, String> strParams;
    //POST_CONTENT/PUT_CONTENT 的文本内容
    public String bodyContent;
    //multipart 上传的文件
    public List<SubmitFileBean> submitFileList;
    //回调时原样带回
    public Object originalObject;

    public static class Builder {

        /**
         * build returns this same instance every time, so setters called after build still change
         * the object that was already handed out.
         */
        private HttpRequestParams params = new HttpRequestParams();

        public Builder() {
            // strParams and submitFileList start as empty collections so readers can iterate them
            // without a null check. hostUrl, headParams and bodyContent stay null, and
            // connectTimeout stays 0, unless they are set.
            params.strParams = new HashMap<>();
            params.submitFileList = new ArrayList<>();
        }

        public Builder setRequestType(HttpRequestType requestType) {
            params.RequestType = requestType;
            return this;
        }

        public Builder setHostUrl(String hostUrl) {
            params.hostUrl = hostUrl;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            params.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setHeadParams(HashMap<String, String> headParams) {
            params.headParams = headParams;
            return this;
        }

        public Builder setStrParams(HashMap<String, String> strParams) {
            // Replaces the default empty map, so passing null leaves strParams null.
            params.strParams = strParams;
            return this;
        }

        public Builder setBodyContent(String bodyContent) {
            params.bodyContent = bodyContent;
            return this;
        }

        public HttpRequestParams build() {
            return params;
        }
    }
}
