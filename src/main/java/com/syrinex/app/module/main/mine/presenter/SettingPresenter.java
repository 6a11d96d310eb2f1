/*
 * Pairs an ISettingView with a new SettingModel at construction; it holds both but starts no
 * requests and calls no view methods.
 */
package com.syrinex.app.module.main.mine.presenter;

import com.syrinex.app.module.main.mine.model.ISettingModel;
import com.syrinex.app.module.main.mine.model.SettingModel;
import com.syrinex.app.module.main.mine.view.ISettingView;

public class SettingPresenter{

    private ISettingView iSettingView;
    private ISettingModel iSettingModel;

    public SettingPresenter(ISettingView iSettingView){
        this.iSettingView = iSettingView;
        //用于获取登陆信息、更新信息、新密码、操作的流程都写在Model中
        iSettingModel = new SettingModel();
    }
}
