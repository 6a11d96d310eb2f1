/*
 * Contract for submitting a student number and real name, with a String result.
 */
package com.syrinex.app.multimodule.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;

public interface IValidateInfoModel {
    void validateInfo(String studentNo, String realName, HttpDataResultCallBack<String> resultCallBack);
}
