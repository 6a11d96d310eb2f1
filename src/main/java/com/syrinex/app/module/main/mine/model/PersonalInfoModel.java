/*
 * Updates the user's profile and loads area data by posting form maps through the inherited
 * getData. updateInfo sends nine fields, but takes the record id from the shared
 * CurrentConstant.mineInfo rather than from its argument. newUpdateInfo sends seventeen fields of
 * a NewUpdateMineInfoEntity, with each null replaced by an empty string, plus isRight when it has
 * a value. Both post to the same updateInfo endpoint, so that endpoint receives a smaller key set
 * from one method and a larger one from the other. getArea posts an empty form.
 */
package com.syrinex.app.module.main.mine.model;

import android.text.TextUtils;

import com.app.framework.sdk.net.HttpRequestParams;
import com.app.framework.utils.LogUtil;
import com.syrinex.app.common.basemvp.BaseModel;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.common.datautils.netutil.HttpRequestParamsBuilderUtil;
import com.syrinex.app.module.main.mine.entity.MineInfoEntity;
import com.syrinex.app.module.main.mine.entity.NewUpdateMineInfoEntity;
import com.syrinex.app.module.verify.bean.JiaXiangEntity;

import java.util.HashMap;

public class PersonalInfoModel extends BaseModel implements IPersonalInfoModel {

    @Override
    public void updateInfo(MineInfoEntity.Info info, HttpDataResultCallBack<String> resultCallBack) {

        HashMap<String,String> strParams  = new HashMap <>();
        // The id comes from CurrentConstant.mineInfo, not from info, so that object must already
        // be loaded; if it is null, this line throws before any request is made.
        strParams.put("id", CurrentConstant.mineInfo.getId());
        // Unlike in newUpdateInfo, these values are not defaulted, so a null getter result puts a
        // null value into the map.
        strParams.put("logoPath", info.getLogoPath());
        strParams.put("nickName", info.getNickName());
        strParams.put("sex", info.getSex());
        strParams.put("identity", info.getIdentity());
        // Logs shortNumber just before it is added; the log has no effect on the request.
        LogUtil.printTest(9009,"--->"+info.getShortNumber());

        strParams.put("shortNumber", info.getShortNumber());
        strParams.put("profession",info.getProfession() );
        strParams.put("realName", info.getRealName());
        strParams.put("studentNo", info.getStudentNo());


        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams,"http://app.campus.example:8521/help/user/updateInfo.do");
        getData(params,resultCallBack);
    }

    @Override
    public void newUpdateInfo(NewUpdateMineInfoEntity info, HttpDataResultCallBack<String> resultCallBack) {

        HashMap<String,String> strParams  = new HashMap <>();
        // Each null becomes an empty string so that every key is present in the form; for example,
        // a null sex is sent as sex with an empty value rather than being left out.
        strParams.put("id", info.getId()==null?"":info.getId());
        strParams.put("logoPath", info.getLogoPath()==null?"":info.getLogoPath());
        strParams.put("nickName", info.getNickName()==null?"":info.getNickName());
        strParams.put("sex", info.getSex()==null?"":info.getSex());
        strParams.put("identity", info.getIdentity()==null?"":info.getIdentity());
        strParams.put("shortNumber", info.getShortNumber()==null?"":info.getShortNumber());
        strParams.put("profession",info.getProfession()==null?"":info.getProfession() );
        strParams.put("realName", info.getRealName()==null?"":info.getRealName());
        strParams.put("studentNo", info.getStudentNo()==null?"":info.getStudentNo());
        strParams.put("age",info.getAge()==null?"":info.getAge());
        strParams.put("grade",info.getGrade()==null?"":info.getGrade());
        strParams.put("field",info.getField()==null?"":info.getField());
        strParams.put("tag",info.getTag()==null?"":info.getTag());
        strParams.put("province",info.getProvince()==null?"":info.getProvince());
        strParams.put("city",info.getCity()==null?"":info.getCity());
        strParams.put("district",info.getDistrict()==null?"":info.getDistrict());
        strParams.put("photo",info.getPhoto()==null?"":info.getPhoto());

        // isRight is only sent when it has a value
        if(!TextUtils.isEmpty(info.getIsRight()) ){
            strParams.put("isRight",info.getIsRight());
        }

        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams,"http://app.campus.example:8521/help/user/updateInfo.do");
        getData(params,resultCallBack);
    }

    @Override
    public void getArea( HttpDataResultCallBack<JiaXiangEntity> resultCallBack) {
        HashMap<String,String> strParams  = new HashMap <>();
        // The map is empty, so the request carries no form fields of its own, and the result
        // arrives through the callback as a JiaXiangEntity.
        HttpRequestParams params = HttpRequestParamsBuilderUtil.getDefaultPostFormParams(strParams,"http://app.campus.example:8521/help/user/getArea.do");
        getData(params,resultCallBack);
    }
}
