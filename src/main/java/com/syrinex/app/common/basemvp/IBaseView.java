package com.syrinex.app.common.basemvp;

/**
 * 功能描述:所有界面view的基础接口
 * BaseActivity and BaseFragment already hold these methods, so a view only has to declare the
 * interface.
 */
public interface IBaseView {

    /**
     * 弹出提示
     */
    void showTheToast(String toastMsg);

    /**
     * 显示加载框
     */
    void showDialog();

    /**
     * 关闭加载框
     */
    void closeDialog();
}
