/*
 * Callbacks through which a detail screen receives its list data, or a failure, plus a completion
 * signal.
 */
package com.syrinex.app.multimodule.view;

import com.syrinex.app.common.basemvp.IBaseView;
import com.syrinex.app.multimodule.entity.InfoDetailEntity;

import java.util.ArrayList;

/**
 * 详情信息界面接口
 */
public interface IInfoDetailView extends IBaseView {
    /**
     * Takes no message, so the screen learns only that loading failed.
     */
    void getDataFaild();
    void getDataFinished();
    /**
     * attention is handed back alongside the list.
     */
    void updateUI(ArrayList<InfoDetailEntity.Info> list,String attention);
}
