/*
 * Contract for sending a phone number and a type, with a String result.
 */
package com.syrinex.app.multimodule.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;

public interface IInsertCodeAndGetCodeModel {
    void insertCodeAndGetCode(String phone, String type, HttpDataResultCallBack<String> resultCallBack);
}
