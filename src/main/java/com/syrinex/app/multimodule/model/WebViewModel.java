/*
 * Model that joins BaseModel with IWebViewModel and adds no methods.
 */
package com.syrinex.app.multimodule.model;

import com.syrinex.app.common.basemvp.BaseModel;

public class WebViewModel extends BaseModel implements IWebViewModel {
}
