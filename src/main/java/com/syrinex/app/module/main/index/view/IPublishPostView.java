/*
 * View contract for publishing a post: post-count results as int types, the category list, each
 * uploaded image URL, send success and the fengdingle signal.
 */
package com.syrinex.app.module.main.index.view;

import com.syrinex.app.common.basemvp.IBaseView;
import com.syrinex.app.module.main.fenlei.FenLeiEntity;

public interface IPublishPostView extends IBaseView {

    void updateNormalPostCount(int type);

    void updatehaveMoneyPeoplePostCount(int type);

    void updateUI(FenLeiEntity entity);

    void uploadImageSuccess(String url);

    void sendPostSuccess();

    void fengdingle();
}
