/*
 * Declares how a module supplies its base path, identifiers and full request URLs.
 */
package com.app.framework.sdk.net;

//http对象工厂
public interface IHttpRequestFactory {



    //全路径

    String getFullUrl(int requestCode, String apiMethod);

    //获取基础路径
    String getBasePath();

    //模块区分
    String getModule();

    String getModuleId();
}
