/*
 * Reports validation results: success carries nothing, failure carries a message string.
 */
package com.syrinex.app.multimodule.view;

import com.syrinex.app.common.basemvp.IBaseView;

/**
 * 验证信息提交的情况
 */
public interface IValidateInfoView extends IBaseView {

    void validateSuccess();
    void validateFailed(String msg);
}
