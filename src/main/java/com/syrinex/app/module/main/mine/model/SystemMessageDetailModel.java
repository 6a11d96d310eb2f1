/*
 * Adds nothing to BaseModel; it only satisfies the empty ISystemMessageDetailModel.
 */
package com.syrinex.app.module.main.mine.model;

import com.syrinex.app.common.basemvp.BaseModel;

public class SystemMessageDetailModel extends BaseModel implements ISystemMessageDetailModel {
}
