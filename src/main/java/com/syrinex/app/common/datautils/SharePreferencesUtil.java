/*
 * Stores and reads app flags, saved login fields, a launch advert path, a school id and two user
 * profile snapshots, all in one private SharedPreferences file named by GlobalConstant.SP_NAME.
 * Each setter opens that file, writes through an Editor and calls commit(); each getter reads the
 * key back with a default. A null context is logged: setters then write nothing, and getters
 * return a fallback value. Besides the file, CurrentConstant.curUser is the only shared state
 * read, and it decides which key holds the school id. Both profile snapshots are saved field by
 * field, and a getter rebuilds a snapshot only when its stored id is non-empty.
 */
package com.syrinex.app.common.datautils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.framework.utils.MyLog;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.constant.GlobalConstant;
import com.syrinex.app.module.login.entity.UserEntity;
import com.syrinex.app.module.main.mine.entity.MineInfoEntity;

/**
 * SharePreferences 存储配置文件辅助类
 */
public class SharePreferencesUtil {

    // ###### 是否第一次打开应用 ######
    public static void updateFirstLauch(Context context, boolean isFirst) {
        // Without a context there is no preference file to open, so the call logs and returns
        // without writing, and the caller is not told.
        if (context == null) {
            MyLog.printError(SharePreferencesUtil.class, "method updateFirstLauch()：context = null.");
            return;
        }

        // Every method opens the same file with MODE_PRIVATE, so key names must differ across all
        // methods here, or one setting would overwrite another.
        SharedPreferences sp = context.getSharedPreferences(GlobalConstant.SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isFirstLauch", isFirst);
        // commit() writes to disk synchronously and returns whether it succeeded; that result is
        // not used here, so callers cannot tell if the write failed.
        editor.commit();
    }

    public static boolean isFirstLauch(Context context) {
        if (context == null) {
            MyLog.printError(SharePreferencesUtil.class, "method isFirstLauch()：context = null.");
            // A null context gives the same answer as a fresh install, so the caller goes down its
            // first-launch path.
            return true;
        }

        SharedPreferences sp = context.getSharedPreferences(GlobalConstant.SP_NAME, Context.MODE_PRIVATE);
        String tag = "isFirstLauch";
        // The default of true covers the case where updateFirstLauch has never run: the key is
        // absent, so a new install reads as a first launch until something stores false.
        return sp.getBoolean(tag, true);
    }

    // ###### 是否第一次进入首页 ######
    public static void updateIsFirstIndex(Context context, boolean isFirst) {
        // Same guard as updateFirstLauch; the log text here names the first-launch method, not
        // this one.
        if (context == null) {
            MyLog.printError(SharePreferencesUtil.class, "method updateFirstLauch()：context = null.");
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(GlobalConstant.SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isFirstIndex", isFirst);
        // Stored under its own key "isFirstIndex", so this flag is independent of the first-launch
        // flag.
        editor.commit();
    }

    public static boolean isFirstIndex(Context context) {
        if (context == null) {
            MyLog.printError(SharePreferencesUtil.class, "method isFirstLauch()：context = null.");
            return true;
        }

        SharedPreferences sp = context.getSharedPreferences(GlobalConstant.SP_NAME, Context.MODE_PRIVATE);
        String tag = "isFirstIndex";
        // True until updateIsFirstIndex(context, false) has been committed.
        return sp.getBoolean(tag, true);
    }

    // ###### 是否第一次进入发布页 ######
    public static void updateIsFirstPublish(Context context, boolean isFirst) {
        if (context == null) {
            MyLog.printError(SharePreferencesUtil.class, "method updateFirstLauch()：context = null.");
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(GlobalConstant.SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isFirstPublish", isFirst);
        // Kept under "isFirstPublish"; clearing the data of the preference file resets it to the
        // default of true.
        editor.commit();
    }

    public static boolean isFirstPublish(Context context) {
        if (context == null) {
            MyLog.printError(SharePreferencesUtil.class, "method isFirstLauch()：context = null.");
            return true;
        }

        SharedPreferences sp = context.getSharedPreferences(GlobalConstant.SP_NAME, Context.MODE_PRIVATE);
        String tag = "isFirstPublish";
        // A missing key reads as true, just like the null-context fallback above.
        return sp.getBoolean(tag, true);
    }

    // ###### 是否第一次进入我的页面 ######
    public static void updateIsFirstMine(Context context, boolean isFirst) {
        if (context == null) {
            MyLog.printError(SharePreferencesUtil.class, "method updateFirstLauch()：context = null.");
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(GlobalConstant.SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isFirstMine", isFirst);
        // Kept under "isFirstMine"; each first-visit flag has a separate key, so they change
        // independently.
        editor.commit();
    }

    public static boolean isFirstMine(Context context) {
        if (context == null) {
            MyLog.printError(SharePreferencesUtil.class, "method isFirstLauch()：context = null.");
            return true;
        }

        SharedPreferences sp = context.getSharedPreferences(GlobalConstant.SP_NAME, Context.MODE_PRIVATE);
        String tag = "isFirstMine";
        // True until updateIsFirstMine stores false.
        return sp.getBoolean(tag, true);
    }

    // ###### 保存开屏广告图地址 ######
    public static void updateLauchAdvert(Context context, String advertPath) {
        // A null or empty path is rejected as well as a null context, so this method cannot clear
        // a saved path; the previous value stays in place.
        if (context == null || TextUtils.isEmpty(advertPath)) {
            MyLog.printError(SharePreferencesUtil.class, "method updateLauchAdvert()：context or path= null.");
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(GlobalConstant.SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("lauchAdvertPath", advertPath);
        editor.commit();
    }

    public static String getLauchAdvert(Context context) {
        if (context == null) {
            MyLog.printError(SharePreferencesUtil.class, "method getLauchAdvert()：context = null.");
            return "";
        }

        SharedPreferences sp = context.getSharedPreferences(GlobalConstant.SP_NAME, Context.MODE_PRIVATE);
        String tag = "lauchAdvertPath";
        // Returns "" when no path has ever been saved, which matches the null-context fallback.
        return sp.getString(tag, "");
    }

    // ###### 保存学校id ######
    public static void updateSchoolId(Context context, String schoolId) {
        // An empty id is refused, so a stored school id cannot be blanked through this method.
        if (context == null || TextUtils.isEmpty(schoolId)) {
            MyLog.printError(SharePreferencesUtil.class, "method updateSchoolId()：context or schoolId= null.");
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(GlobalConstant.SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // With a logged-in user the key is scoped to that user: for an id of "42" the key becomes
        // "42_schoolId". Without a user the shared key "schoolId" is used, so each user can hold a
        // separate value.
        if (CurrentConstant.curUser != null) {
            editor.putString(CurrentConstant.curUser.getId() + "_schoolId", schoolId);
        } else {
            editor.putString("schoolId", schoolId);
        }
        editor.commit();
    }

    public static String getSchoolId(Context context) {
        if (context == null) {
            MyLog.printError(SharePreferencesUtil.class, "method getSchoolId()：context = null.");
            return "";
        }

        // Starts empty so that, with no current user, the per-user lookup is skipped and only the
        // shared key is tried.
        String result = "";
        if (CurrentConstant.curUser != null) {
            SharedPreferences sp = context.getSharedPreferences(GlobalConstant.SP_NAME, Context.MODE_PRIVATE);
            // The per-user key is read first, so a school chosen while logged in wins over one
            // saved before login.
            result = sp.getString(CurrentConstant.curUser.getId() + "_schoolId", "");
        }
        // Fallback to the shared key: if user "42" never saved a school but one was stored while
        // no user was set, that shared value is returned. If neither key exists the result is "".
        if (TextUtils.isEmpty(result)) {
            SharedPreferences sp = context.getSharedPreferences(GlobalConstant.SP_NAME, Context.MODE_PRIVATE);
            result = sp.getString("schoolId", "");
        }
        return result;
    }

    // ###### 保存账号 ######
    public static void updateAccount(Context context, String account) {
        // Only null is rejected; an empty string is accepted, so updateAccount(context, "")
        // overwrites the saved account with "".
        if (context == null || account == null) {
            MyLog.printError(SharePreferencesUtil.class, "method updateAccount()：context or account= null.");
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(GlobalConstant.SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("account", account);
        editor.commit();
    }

    public static String getAccount(Context context) {
        if (context == null) {
            MyLog.printError(SharePreferencesUtil.class, "method getAccount()：context = null.");
            return "";
        }

        SharedPreferences sp = context.getSharedPreferences(GlobalConstant.SP_NAME, Context.MODE_PRIVATE);
        String tag = "account";
        // Returns "" when nothing has been saved.
        return sp.getString(tag, "");
    }

    // ###### 保存密码 ######
    public static void updatePassword(Context context, String password) {
        // As with the account, an empty password is stored, which lets a caller clear the saved
        // value.
        if (context == null || password == null) {
            MyLog.printError(SharePreferencesUtil.class, "method updatePassword()：context or password= null.");
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(GlobalConstant.SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The value is written exactly as passed, under the key "password".
        editor.putString("password", password);
        editor.commit();
    }

    public static String getPassword(Context context) {
        if (context == null) {
            MyLog.printError(SharePreferencesUtil.class, "method getPassword()：context = null.");
            return "";
        }

        SharedPreferences sp = context.getSharedPreferences(GlobalConstant.SP_NAME, Context.MODE_PRIVATE);
        String tag = "password";
        // Returns "" both for a null context and for a password that was never saved.
        return sp.getString(tag, "");
    }

    // ###### 保存登录用户的信息 ######
    public static void updateCurUser(Context context, UserEntity.Info info) {
        if (context == null || info == null) {
            MyLog.printError(SharePreferencesUtil.class, "method updateCurUser()：context or curUser= null.");
            return;
        }

        // The "curUser_" prefix keeps these keys apart from the "curMineInfo_" snapshot, for
        // example "curUser_id" versus "curMineInfo_id", even though the field names overlap.
        String tag = "curUser_";
        SharedPreferences sp = context.getSharedPreferences(GlobalConstant.SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Each null field is stored as "", because getCurUser reads with a default of "" and the
        // snapshot therefore never comes back with nulls.
        editor.putString(tag + "createTime", info.getCreateTime() == null ? "" : info.getCreateTime());
        // The stored id is the marker getCurUser checks: if info has a null or empty id, every
        // other field is still written, but getCurUser will return null.
        editor.putString(tag + "id", info.getId() == null ? "" : info.getId());
        editor.putString(tag + "identity", info.getIdentity() == null ? "" : info.getIdentity());
        editor.putString(tag + "nickName", info.getNickName() == null ? "" : info.getNickName());
        editor.putString(tag + "profession", info.getProfession() == null ? "" : info.getProfession());
        editor.putString(tag + "qrcode", info.getQrcode() == null ? "" : info.getQrcode());
        editor.putString(tag + "realName", info.getRealName() == null ? "" : info.getRealName());
        editor.putString(tag + "schoolId", info.getSchoolId() == null ? "" : info.getSchoolId());
        editor.putString(tag + "sex", info.getSex() == null ? "" : info.getSex());
        editor.putString(tag + "shortNumber", info.getShortNumber() == null ? "" : info.getShortNumber());
        editor.putString(tag + "status", info.getStatus() == null ? "" : info.getStatus());
        editor.putString(tag + "studentNo", info.getStudentNo() == null ? "" : info.getStudentNo());
        editor.putString(tag + "userName", info.getUserName() == null ? "" : info.getUserName());
        editor.putString(tag + "verified", info.getVerified() == null ? "" : info.getVerified());
        editor.putString(tag + "logoPath", info.getLogoPath() == null ? "" : info.getLogoPath());
        editor.putString(tag + "isRight", info.getIsRight() == null ? "" : info.getIsRight());
        // All sixteen fields go into one Editor and one commit(), so they are written together
        // rather than one at a time.
        editor.commit();
    }

    public static UserEntity.Info getCurUser(Context context) {
        if (context == null) {
            MyLog.printError(SharePreferencesUtil.class, "method getCurUser()：context = null.");
            // Returning null here matches the result when no user has been saved, so callers must
            // handle null either way.
            return null;
        }

        UserEntity.Info result = null;
        String tag = "curUser_";
        SharedPreferences sp = context.getSharedPreferences(GlobalConstant.SP_NAME, Context.MODE_PRIVATE);
        // The id is read first as a presence check before anything is built.
        String id = sp.getString(tag + "id", "");

        // 当用户id不为空时
        if (!TextUtils.isEmpty(id)) {
            // A new object is built on each call, so changing it does not change the stored values
            // until updateCurUser is called again.
            result = new UserEntity.Info();
            result.setCreateTime(sp.getString(tag + "createTime", ""));
            result.setId(sp.getString(tag + "id", ""));
            result.setIdentity(sp.getString(tag + "identity", ""));
            result.setNickName(sp.getString(tag + "nickName", ""));
            result.setProfession(sp.getString(tag + "profession", ""));
            result.setQrcode(sp.getString(tag + "qrcode", ""));
            result.setRealName(sp.getString(tag + "realName", ""));
            result.setSchoolId(sp.getString(tag + "schoolId", ""));
            result.setSex(sp.getString(tag + "sex", ""));
            result.setShortNumber(sp.getString(tag + "shortNumber", ""));
            result.setStatus(sp.getString(tag + "status", ""));
            result.setStudentNo(sp.getString(tag + "studentNo", ""));
            result.setUserName(sp.getString(tag + "userName", ""));
            result.setVerified(sp.getString(tag + "verified", ""));
            result.setLogoPath(sp.getString(tag + "logoPath", ""));
            result.setIsRight(sp.getString(tag + "isRight", ""));
        }

        // Null when the stored id is empty or absent; otherwise every setter has been given a
        // non-null string.
        return result;
    }

    // ###### 保存登录用户个人信息 ######
    public static void updateMineInfo(Context context, MineInfoEntity.Info info) {
        // A null info is refused, so this method cannot be used to erase the snapshot.
        if (context == null || info == null) {
            MyLog.printError(SharePreferencesUtil.class, "method updateMineInfo()：context or info= null.");
            return;
        }

        // The "curMineInfo_" prefix separates this richer profile from the curUser_ snapshot; the
        // two can hold different values for the same field.
        String tag = "curMineInfo_";
        SharedPreferences sp = context.getSharedPreferences(GlobalConstant.SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Counts such as attentionCount and buyCount are stored as strings, exactly as the getters
        // return them.
        editor.putString(tag + "attentionCount", info.getAttentionCount() == null ? "" : info.getAttentionCount());
        editor.putString(tag + "buyCount", info.getBuyCount() == null ? "" : info.getBuyCount());
        editor.putString(tag + "id", info.getId() == null ? "" : info.getId());
        editor.putString(tag + "logoPath", info.getLogoPath() == null ? "" : info.getLogoPath());
        editor.putString(tag + "nickName", info.getNickName() == null ? "" : info.getNickName());
        editor.putString(tag + "postsCount", info.getPostsCount() == null ? "" : info.getPostsCount());
        editor.putString(tag + "qrcode", info.getQrcode() == null ? "" : info.getQrcode());
        editor.putString(tag + "sex", info.getSex() == null ? "" : info.getSex());
        editor.putString(tag + "verified", info.getVerified() == null ? "" : info.getVerified());
        editor.putString(tag + "identity", info.getIdentity() == null ? "" : info.getIdentity());
        // As with updateCurUser, a null field becomes "", and getMyInfo later returns "" for it.
        editor.putString(tag + "userName", info.getUserName() == null ? "" : info.getUserName());
        editor.putString(tag + "shortNumber", info.getShortNumber() == null ? "" : info.getShortNumber());
        editor.putString(tag + "realName", info.getRealName() == null ? "" : info.getRealName());
        editor.putString(tag + "profession", info.getProfession() == null ? "" : info.getProfession());
        editor.putString(tag + "studentNo", info.getStudentNo() == null ? "" : info.getStudentNo());
        editor.putString(tag + "schoolId", info.getSchoolId() == null ? "" : info.getSchoolId());
        editor.putString(tag + "age", info.getAge() == null ? "" : info.getAge());
        editor.putString(tag + "city", info.getCity() == null ? "" : info.getCity());
        editor.putString(tag + "district", info.getDistrict() == null ? "" : info.getDistrict());
        editor.putString(tag + "field", info.getField() == null ? "" : info.getField());
        editor.putString(tag + "grade", info.getGrade() == null ? "" : info.getGrade());
        editor.putString(tag + "photo", info.getPhoto() == null ? "" : info.getPhoto());
        editor.putString(tag + "province", info.getProvince() == null ? "" : info.getProvince());
        editor.putString(tag + "tag", info.getTag() == null ? "" : info.getTag());
        // verifiedIdentity is stored separately from verified and identity; all three are written
        // under their own keys.
        editor.putString(tag + "verifiedIdentity", info.getVerifiedIdentity() == null ? "" : info.getVerifiedIdentity());
        editor.putString(tag + "isRight", info.getIsRight() == null ? "" : info.getIsRight());
        // All twenty-six fields are written in a single commit().
        editor.commit();
    }

    public static MineInfoEntity.Info getMyInfo(Context context) {
        if (context == null) {
            // The log text names getPassword, but the behaviour is this method's: it logs and
            // returns null without reading anything.
            MyLog.printError(SharePreferencesUtil.class, "method getPassword()：context = null.");
            return null;
        }

        MineInfoEntity.Info result = null;
        String tag = "curMineInfo_";
        SharedPreferences sp = context.getSharedPreferences(GlobalConstant.SP_NAME, Context.MODE_PRIVATE);
        // Like getCurUser, the snapshot counts as present only when "curMineInfo_id" is non-empty.
        String id = sp.getString(tag + "id", "");

        // 当用户id不为空时
        if (!TextUtils.isEmpty(id)) {
            // Fields are read back in the same order they were written and with the same key
            // names; any key renamed in one method must also be renamed in the other.
            result = new MineInfoEntity.Info();
            result.setAttentionCount(sp.getString(tag + "attentionCount", ""));
            result.setBuyCount(sp.getString(tag + "buyCount", ""));
            result.setId(sp.getString(tag + "id", ""));
            result.setLogoPath(sp.getString(tag + "logoPath", ""));
            result.setNickName(sp.getString(tag + "nickName", ""));
            result.setPostsCount(sp.getString(tag + "postsCount", ""));
            result.setQrcode(sp.getString(tag + "qrcode", ""));
            result.setSex(sp.getString(tag + "sex", ""));
            result.setVerified(sp.getString(tag + "verified", ""));
            result.setIdentity(sp.getString(tag + "identity", ""));
            result.setUserName(sp.getString(tag + "userName", ""));
            result.setShortNumber(sp.getString(tag + "shortNumber", ""));
            result.setRealName(sp.getString(tag + "realName", ""));
            result.setProfession(sp.getString(tag + "profession", ""));
            result.setStudentNo(sp.getString(tag + "studentNo", ""));
            result.setSchoolId(sp.getString(tag + "schoolId", ""));
            result.setAge(sp.getString(tag + "age", ""));
            result.setCity(sp.getString(tag + "city", ""));
            result.setDistrict(sp.getString(tag + "district", ""));
            result.setField(sp.getString(tag + "field", ""));
            result.setGrade(sp.getString(tag + "grade", ""));
            result.setPhoto(sp.getString(tag + "photo", ""));
            result.setProvince(sp.getString(tag + "province", ""));
            result.setTag(sp.getString(tag + "tag", ""));
            result.setVerifiedIdentity(sp.getString(tag + "verifiedIdentity", ""));
            result.setIsRight(sp.getString(tag + "isRight", ""));
        }

        // Null means either no context or no saved snapshot.
        return result;
    }

    // ###### Notice: 显示是否显示最新通知 ######
    public static void updateShowNewNoticeFlag(Context context, boolean flag) {
        if (context == null) {
            MyLog.printError(SharePreferencesUtil.class, "method updateShowNewNoticeFlag()：context = null.");
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(GlobalConstant.SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Saved as a boolean under "isShowNoticeFlag".
        editor.putBoolean("isShowNoticeFlag", flag);
        editor.commit();
    }

    public static boolean getShowNewNoticeFlag(Context context) {
        if (context == null) {
            MyLog.printError(SharePreferencesUtil.class, "method getLauchAdvert()：context = null.");
            // A null context gives false here, while a missing key (below) gives true, so the two
            // fallback cases produce opposite answers.
            return false;
        }

        SharedPreferences sp = context.getSharedPreferences(GlobalConstant.SP_NAME, Context.MODE_PRIVATE);
        String tag = "isShowNoticeFlag";
        // Until updateShowNewNoticeFlag has run the key is absent and the result is true.
        return sp.getBoolean(tag, true);
    }

}
