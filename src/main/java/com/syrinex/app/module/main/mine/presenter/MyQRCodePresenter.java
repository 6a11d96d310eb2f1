/*
 * Pairs a QR code view with a new MyQRCodeModel at construction; it defines no request methods, so
 * it only holds the two references.
 */
package com.syrinex.app.module.main.mine.presenter;

import com.syrinex.app.common.basemvp.BasePresenter;
import com.syrinex.app.module.main.mine.model.IMyQRCodeModel;
import com.syrinex.app.module.main.mine.model.MyQRCodeModel;
import com.syrinex.app.module.main.mine.view.IMyQRCodeView;

public class MyQRCodePresenter extends BasePresenter {
    private IMyQRCodeModel iMyQRCodeModel;
    private IMyQRCodeView iMyQRCodeView;

    public MyQRCodePresenter(IMyQRCodeView view) {
        this.iMyQRCodeView = view;
        iMyQRCodeModel = new MyQRCodeModel();
    }
}
