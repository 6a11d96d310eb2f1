package com.syrinex.app.lifemanager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.app.framework.utils.ImageUtil;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.datautils.SharePreferencesUtil;
import com.syrinex.app.common.utils.EmojUtils;
import com.syrinex.app.common.utils.UpLoadImageUtil;
import com.syrinex.app.common.utils.alipayutil.IBuyResult;
import com.syrinex.app.module.login.entity.UserEntity;
import com.syrinex.app.module.login.view.LoginActivity;
import com.syrinex.app.module.main.mine.entity.MineInfoEntity;

import org.xutils.x;

import java.util.ArrayList;

/**
 * 功能描述:应用入口（manifest 中的 application）
 * Initialises the http, image and upload sdks, keeps the open activities so they can all be
 * closed (login, logout), and holds the flags that screens pass to each other.
 */
public class MyApplication extends Application {

    /**
     * OSS 访问密钥（占位值，上传由本机的替身服务接收）
     */
    private static final String OSS_ACCESS_KEY_ID = "your-access-key-id";
    private static final String OSS_ACCESS_KEY_SECRET = "your-access-key-secret";

    private static MyApplication application;

    /**
     * 发布了帖子，首页回来时刷新
     */
    public static boolean hadPublshPost = false;

    /**
     * 删除了帖子，个人主页回来时刷新
     */
    public static boolean hadDeletePost = false;

    /**
     * 当前等待支付结果的页面，通知后置为null
     */
    public IBuyResult curBuyResult;

    /**
     * 打开中的activity
     */
    private ArrayList<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        //网络请求
        x.Ext.init(this);
        //图片加载
        ImageUtil.init(this);
        //图片上传
        UpLoadImageUtil.init(this, OSS_ACCESS_KEY_ID, OSS_ACCESS_KEY_SECRET);
        //表情
        EmojUtils.initFaceMap();
    }

    public static MyApplication getApplication() {
        return application;
    }

    public void registerActivity(Activity activity) {
        if (activity != null && !activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void unregisterActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭所有打开的activity
     */
    public void finishAllActivities() {
        // A copy, because each activity unregisters itself when it is destroyed.
        ArrayList<Activity> activities = new ArrayList<>(activityList);
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }

    /**
     * 退出登录：清除保存的登录信息，关闭所有页面，打开登录页
     *
     * @param msg 登录页显示的提示，空则不提示
     */
    public void logout(String msg) {
        // An empty password stops the auto-login at launch; a saved user without an id reads back
        // as none.
        SharePreferencesUtil.updatePassword(this, "");
        SharePreferencesUtil.updateCurUser(this, new UserEntity.Info());
        SharePreferencesUtil.updateMineInfo(this, new MineInfoEntity.Info());
        CurrentConstant.curUser = null;
        CurrentConstant.mineInfo = null;
        CurrentConstant.mineInfoIsChange = false;
        curBuyResult = null;

        finishAllActivities();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("msg", msg);
        startActivity(intent);
    }
}
