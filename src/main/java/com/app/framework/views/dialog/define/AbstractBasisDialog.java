/*
 * Builds a dialog in a fixed order, run from the constructor: the subclass's content view goes
 * into the base dialog's container, then initView and then initLocation run. Because all three run
 * inside the superclass constructor, fields that a subclass assigns in its own constructor or
 * initializers are not yet set when these methods are called.
 */
package com.app.framework.views.dialog.define;

import android.app.Activity;
import android.view.View;

/**
 * @功能简述: Dialog展现的控制
 */
public abstract class AbstractBasisDialog extends BaseDialogImpl {

    public AbstractBasisDialog(Activity act) {
        super(act);
        init();
    }

    private void init() {
        setDialogView(getContentView());   // 初始化内容布局
        initView(); // 初始化内容布局和，控件的一些事件
        initLocation(); // 初始化位置
    }

    /**
     * 加载内容布局
     */
    public abstract View getContentView();

    /**
     * 初始化内容布局和，控件的一些事件
     */
    public abstract void initView();

    /**
     * 设置位置
     */
    public abstract void initLocation();

}
