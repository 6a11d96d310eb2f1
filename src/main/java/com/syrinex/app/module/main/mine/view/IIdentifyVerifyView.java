/*
 * Callbacks for a finished image upload, keyed by an int type, and for a saved verification with
 * its pay type.
 */
package com.syrinex.app.module.main.mine.view;

import com.syrinex.app.common.basemvp.IBaseView;
import com.syrinex.app.module.main.mine.entity.PayInfoEntity;

public interface IIdentifyVerifyView extends IBaseView{
    void uploadImageSuccess(int type,String image);
    void SaveVerifiedSuccess(String payType, PayInfoEntity entity);
}
