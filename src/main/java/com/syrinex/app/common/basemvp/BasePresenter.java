package com.syrinex.app.common.basemvp;

/**
 * 功能描述:所有控制器的基类
 * Each presenter keeps its own view and model; nothing is shared here yet.
 */
public class BasePresenter {
}
