/*
 * Adds the service success code "10001" to the framework's custom message constants.
 */
package com.syrinex.app.common.datautils.netutil;

import com.app.framework.sdk.net.impl.IHttpCustomMessage;

public interface IHttpReturnCodeAndMessage extends IHttpCustomMessage {

    /**
     * 成功码
     */
    public static final String SERVICE_CODE_SUCCESS = "10001";
}
