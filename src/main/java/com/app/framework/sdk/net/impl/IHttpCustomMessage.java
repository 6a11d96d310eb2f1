/*
 * Shared failure code and result text for failures that carry no HTTP status.
 */
package com.app.framework.sdk.net.impl;

public interface IHttpCustomMessage {

    int FAIL_CODE_ProgramErrorOrInternetErrorCode=-1;
    String FAIL_RESULT_ProgramErrorOrInternetErrorCode="内部错误";
}
