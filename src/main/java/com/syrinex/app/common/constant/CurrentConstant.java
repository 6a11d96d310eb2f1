/*
 * Process-wide static state for the logged-in user, their profile, the home banners and the home
 * fragment on screen. updateCurUser copies profile fields into curUser, and updateMineInfo
 * replaces mineInfo. Both of these persist through SharePreferencesUtil, while the other fields
 * are plain statics that are not saved here.
 */
package com.syrinex.app.common.constant;

import com.syrinex.app.common.datautils.SharePreferencesUtil;
import com.syrinex.app.lifemanager.MyApplication;
import com.syrinex.app.module.launch.entity.BannerEntity;
import com.syrinex.app.module.login.entity.UserEntity;
import com.syrinex.app.module.main.index.view.IndexFragment;
import com.syrinex.app.module.main.mine.entity.MineInfoEntity;

import java.util.ArrayList;

/**
 * 功能描述:当前运行时的数据（登录用户、个人信息、首页广告等）
 */
public class CurrentConstant {

    /**
     * 当前登录用户，未登录为null
     */
    public static UserEntity.Info curUser;

    /**
     * 当前用户的个人信息（user/searchInfo）
     */
    public static MineInfoEntity.Info mineInfo;

    /**
     * 个人信息已改变，我的页面需要重新获取
     */
    public static boolean mineInfoIsChange = false;

    /**
     * 首页广告（启动时获取）
     */
    public static ArrayList<BannerEntity.Info> bannerList;

    /**
     * 显示中的首页，广告获取后刷新它
     */
    public static IndexFragment indexFragment;

    /**
     * Copies the profile fields that the login user also has into curUser (a new one when there
     * is none) and saves it.
     */
    public static void updateCurUser(MineInfoEntity.Info info) {
        // A null profile changes nothing and saves nothing.
        if (info == null) {
            return;
        }
        if (curUser == null) {
            // A freshly created user keeps default values in every field not copied below; an
            // existing user keeps its old values there.
            curUser = new UserEntity.Info();
        }
        curUser.setId(info.getId());
        curUser.setUserName(info.getUserName());
        curUser.setNickName(info.getNickName());
        curUser.setLogoPath(info.getLogoPath());
        curUser.setSex(info.getSex());
        curUser.setIdentity(info.getIdentity());
        curUser.setIsRight(info.getIsRight());
        curUser.setVerified(info.getVerified());
        curUser.setSchoolId(info.getSchoolId());
        curUser.setRealName(info.getRealName());
        curUser.setStudentNo(info.getStudentNo());
        curUser.setProfession(info.getProfession());
        curUser.setShortNumber(info.getShortNumber());
        curUser.setQrcode(info.getQrcode());
        // Saved only after every field has been copied, so the stored user matches curUser.
        SharePreferencesUtil.updateCurUser(MyApplication.getApplication(), curUser);
    }

    /**
     * 更新并保存个人信息
     */
    public static void updateMineInfo(MineInfoEntity.Info info) {
        if (info == null) {
            return;
        }
        // The given object is stored as is, so later changes the caller makes to it show up in
        // mineInfo.
        mineInfo = info;
        SharePreferencesUtil.updateMineInfo(MyApplication.getApplication(), info);
    }
}
