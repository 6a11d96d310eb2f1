package com.syrinex.app.module.main.mine.view;

/**
 * 设置页面
 */
public interface ISettingView{
}
