/*
 * View contract that receives a list of post info for the remen section and a signal when that
 * load ends.
 */
package com.syrinex.app.module.main.index.view;

import com.syrinex.app.common.basemvp.IBaseView;
import com.syrinex.app.module.launch.entity.PostsMaxEntity;

import java.util.ArrayList;

public interface IIndexFragmentView extends IBaseView {

    void updateRemenContent(ArrayList<PostsMaxEntity.Info> entity);

    void getRemenFinish();

}
