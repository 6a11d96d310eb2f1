/*
 * Declares no methods of its own, so only the IBaseView contract applies.
 */
package com.syrinex.app.module.main.mine.view;

import com.syrinex.app.common.basemvp.IBaseView;

public interface ISystemMessageDetailView extends IBaseView {
}
