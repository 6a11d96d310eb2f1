package com.syrinex.app.module.main.index.view;

import com.syrinex.app.common.basemvp.IBaseView;
import com.syrinex.app.module.main.index.entity.ShareInfoEntity;
import com.syrinex.app.multimodule.entity.PostEntity;

public interface IShareInfoView extends IBaseView {

    /**
     * post is the same post the presenter was given, passed back unchanged.
     */
    void getShareInfoSuccess(ShareInfoEntity.Info data,PostEntity.NotViewInfo post);

}
