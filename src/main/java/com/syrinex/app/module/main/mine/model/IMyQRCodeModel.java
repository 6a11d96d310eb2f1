/*
 * Declares no methods; MyQRCodeModel implements it as an empty type.
 */
package com.syrinex.app.module.main.mine.model;

public interface IMyQRCodeModel {
}
