package com.app.framework.sdk.net;

//http request提交数据方式
public enum HttpRequestType {
    /**
     * GET and DELETE send strParams in the query string; the other values choose how the body is
     * built.
     */
    GET,

    //post 文本内容
    POST_CONTENT,
    //post 表单
    POST_FORM,
    //post  json
    POST_JSON,
    POST_MULTIPART,  //  multipart/form-data，上传文件



    //delete
    DELETE,
    //put  文本内容
    PUT_CONTENT,
     //put 表单
    PUT_FORM,
     //put  json
    PUT_JSON,
    PUT_MULTIPART  //  multipart/form-data，上传文件


}
