/*
 * Empty view contract that the launch activity implements for its presenter.
 */
package com.syrinex.app.module.launch.view;

public interface ILauchingView {
}
