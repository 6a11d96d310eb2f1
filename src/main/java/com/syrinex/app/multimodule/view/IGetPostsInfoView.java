/*
 * Declares no callbacks beyond those inherited from IBaseView.
 */
package com.syrinex.app.multimodule.view;

import com.syrinex.app.common.basemvp.IBaseView;

public interface IGetPostsInfoView extends IBaseView {
}
