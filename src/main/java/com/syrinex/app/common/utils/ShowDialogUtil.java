package com.syrinex.app.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 功能描述:显示自定义布局的对话框
 */
public class ShowDialogUtil {

    /**
     * 创建并显示一个以布局为内容的对话框
     *
     * @param activity    所在页面
     * @param layoutResId 对话框布局
     * @param width       宽度（像素），0 为包裹内容
     * @param height      高度（像素），0 为包裹内容
     * @param isBottom    true 显示在屏幕底部，false 居中
     * @return the dialog, already showing
     */
    public static AlertDialog getShowDialog(Activity activity, int layoutResId, int width, int height, boolean isBottom) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // The content can only be set on the window once the dialog is showing.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(layoutResId);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = isBottom ? Gravity.BOTTOM : Gravity.CENTER;
        window.setAttributes(params);
        return dialog;
    }
}
