/*
 * Declares the phone change request; ReplacePhoneModel hashes pwd before sending it.
 */
package com.syrinex.app.module.main.mine.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;

public interface IReplacePhoneModel {

    void updatePhone(String userName, String pwd,String phone, String code, HttpDataResultCallBack<String> resultCallBack);
}
