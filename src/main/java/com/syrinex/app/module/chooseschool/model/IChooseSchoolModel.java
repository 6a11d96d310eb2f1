/*
 * Contract for the school model's two network calls, each of which reports its outcome through the
 * given callback instead of returning a value.
 */
package com.syrinex.app.module.chooseschool.model;

import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.chooseschool.entity.SchoolEntity;

public interface IChooseSchoolModel {
    void chooseSchool(String schoolName, String lat, String lng, HttpDataResultCallBack<SchoolEntity> resultCallBack);
    void changeSchool(String uid,String schoolId, HttpDataResultCallBack<String> resultCallBack);
}
