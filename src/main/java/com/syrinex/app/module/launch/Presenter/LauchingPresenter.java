/*
 * Fetches the home banner list at launch and publishes it through shared static state instead of
 * through its view. On success with non-null info, CurrentConstant.bannerList is replaced and the
 * registered index fragment is told to refresh. A null response or null info leaves the old list
 * in place.
 */
package com.syrinex.app.module.launch.Presenter;

import com.syrinex.app.common.basemvp.BasePresenter;
import com.syrinex.app.common.constant.CurrentConstant;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.launch.entity.BannerEntity;
import com.syrinex.app.module.launch.model.ILauchingModel;
import com.syrinex.app.module.launch.model.LauchingModel;
import com.syrinex.app.module.launch.view.ILauchingView;

public class LauchingPresenter extends BasePresenter {
    public ILauchingView iLauchingView;
    public ILauchingModel iLauchingModel;

    public LauchingPresenter(ILauchingView iLauchingView){
        this.iLauchingView = iLauchingView;
        iLauchingModel = new LauchingModel();
    }


    public void getIndexBannerList(){
        iLauchingModel.getIndexBannerList(new HttpDataResultCallBack<BannerEntity>(BannerEntity.class) {
            @Override
            public void onSuccess(String code, String msg, String data, BannerEntity responseResult, Object originalObject) {
                if(responseResult!=null && responseResult.getInfo()!=null){
                    CurrentConstant.bannerList =responseResult.getInfo();
                    // When no index fragment is registered, the refresh is skipped and the new
                    // list simply waits in bannerList.
                    if(CurrentConstant.indexFragment!=null){
                        CurrentConstant.indexFragment.updateBanner();
                    }
                }
            }

            @Override
            public void onFail(String errorCode, String message, String result, Object originalObject) {

            }

            @Override
            public void onFinished(Object originalObject) {

            }
        });
    }
}
