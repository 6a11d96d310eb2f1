/*
 * Contract with no methods, implemented by WebViewModel.
 */
package com.syrinex.app.multimodule.model;

public interface IWebViewModel {
}
