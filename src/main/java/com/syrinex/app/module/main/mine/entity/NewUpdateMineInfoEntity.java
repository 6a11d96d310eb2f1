package com.syrinex.app.module.main.mine.entity;

/**
 * 修改个人信息的参数（认证流程，user/updateInfo），在各步骤页面间传递；字段与个人信息相同
 */
public class NewUpdateMineInfoEntity extends MineInfoEntity.Info {
}
