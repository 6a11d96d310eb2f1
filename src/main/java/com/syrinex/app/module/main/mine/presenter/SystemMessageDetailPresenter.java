/*
 * Holds an ISystemMessageDetailView with a SystemMessageDetailModel created in the constructor,
 * and extends BasePresenter. It makes no calls on either, so it only ties the view to a model
 * instance.
 */
package com.syrinex.app.module.main.mine.presenter;

import com.syrinex.app.common.basemvp.BasePresenter;
import com.syrinex.app.module.main.mine.model.ISystemMessageDetailModel;
import com.syrinex.app.module.main.mine.model.SystemMessageDetailModel;
import com.syrinex.app.module.main.mine.view.ISystemMessageDetailView;

public class SystemMessageDetailPresenter extends BasePresenter{

    private ISystemMessageDetailView iSystemMessageDetailView;
    private ISystemMessageDetailModel iSystemMessageDetailModel;

    public SystemMessageDetailPresenter(ISystemMessageDetailView iSystemMessageDetailView){
        this.iSystemMessageDetailView = iSystemMessageDetailView;
        iSystemMessageDetailModel = new SystemMessageDetailModel();
    }
}
