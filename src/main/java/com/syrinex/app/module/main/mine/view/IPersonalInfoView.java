/*
 * Callbacks for editing the profile. Results of info updates and image uploads arrive either as
 * MineInfoEntity.Info or as NewUpdateMineInfoEntity. getAreaSuccess passes a JiaXiangEntity
 * together with a TextView that is handed back to the implementer.
 */
package com.syrinex.app.module.main.mine.view;

import android.widget.TextView;

import com.syrinex.app.common.basemvp.IBaseView;
import com.syrinex.app.module.main.mine.entity.MineInfoEntity;
import com.syrinex.app.module.main.mine.entity.NewUpdateMineInfoEntity;
import com.syrinex.app.module.verify.bean.JiaXiangEntity;

/**
 * 我的
 */
public interface IPersonalInfoView extends IBaseView{
    void updateInfoSuccess(MineInfoEntity.Info  info);

    void getAreaSuccess(JiaXiangEntity areaEntity,TextView tv);

    void newUpdateInfoSuccess(NewUpdateMineInfoEntity newUpdateMineInfoEntity);

    void newUploadImageSuccess(NewUpdateMineInfoEntity newUpdateMineInfoEntity);
    void uploadImageSuccess(MineInfoEntity.Info  info);
}
