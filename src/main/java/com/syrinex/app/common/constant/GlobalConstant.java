package com.syrinex.app.common.constant;

import com.syrinex.app.lifemanager.MyApplication;

import java.io.File;

/**
 * 功能描述:全局常量
 */
public class GlobalConstant {

    /**
     * SharedPreferences 文件名
     */
    public static final String SP_NAME = "syrinex_app_sp";

    /**
     * 保存到手机的图片目录（查看大图时长按保存）
     */
    public static final String fileInPhone_saveimage = getAppDir("saveimage");

    /**
     * 临时图片目录（上传前压缩的图片），清除缓存时清空
     */
    public static final String fileInPhone_tempimage = getAppDir("tempimage");

    /**
     * A folder under the app's external files dir (the internal files dir when there is no
     * external storage), created here if it is missing.
     */
    private static String getAppDir(String name) {
        File root = MyApplication.getApplication().getExternalFilesDir(null);
        if (root == null) {
            root = MyApplication.getApplication().getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
