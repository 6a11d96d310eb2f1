/*
 * Connects the category view to its model: the constructor creates its own FenLeiFragmentModel,
 * and searchTagList gives that model a callback which turns the server answer into view calls. A
 * parsed result goes to updateUI, and a null result or a failure becomes a toast. onFinished does
 * nothing.
 */
package com.syrinex.app.module.main.fenlei.presenter;

import com.syrinex.app.common.basemvp.BasePresenter;
import com.syrinex.app.common.datautils.netutil.HttpDataResultCallBack;
import com.syrinex.app.module.main.fenlei.FenLeiEntity;
import com.syrinex.app.module.main.fenlei.model.FenLeiFragmentModel;
import com.syrinex.app.module.main.fenlei.model.IFenLeiFragmentModel;
import com.syrinex.app.module.main.fenlei.view.IFenLeiFragmentView;

public class FenLeiFragmentPresenter extends BasePresenter {

    /**
     * Held for the presenter's lifetime; the callback calls into it whenever the response arrives.
     */
    private IFenLeiFragmentView iFenLeiFragmentView;
    private IFenLeiFragmentModel iFenLeiFragmentModel;

    public FenLeiFragmentPresenter (IFenLeiFragmentView iFenLeiFragmentView){
        this.iFenLeiFragmentView = iFenLeiFragmentView;
        
        this.iFenLeiFragmentModel = new FenLeiFragmentModel();
    }



    /**
     * 查询标签信息列表
     */
    public void searchTagList(){
    	iFenLeiFragmentModel.searchTagList(new HttpDataResultCallBack<FenLeiEntity>(FenLeiEntity.class) {
			@Override
			public void onSuccess(String code, String msg, String data,
					FenLeiEntity responseResult, Object originalObject) {
				 // A null result is shown as a generic system error instead of reaching updateUI,
				 // which dereferences the entity.
				 if(responseResult != null){
					 iFenLeiFragmentView.updateUI(responseResult);
				 }else{
					 iFenLeiFragmentView.showTheToast("系统错误");
	                    return;
				 }
			}

			@Override
			public void onFail(String errorCode, String message, String result,
					Object originalObject) {
				// On failure the view only gets a toast, so the grid keeps whatever it showed
				// before.
				iFenLeiFragmentView.showTheToast(message);
			}

			@Override
			public void onFinished(Object originalObject) {
			}
		});
    }
}
