/*
 * Shows a centered, content-width dialog with an image and two tappable views, and reports the
 * user's choice back through OnChooseCallBack. The caller supplies the bitmap and the callback in
 * the constructor; onCreate inflates the layout, fills the image and wires the clicks. A tap on
 * iv_chacha calls onNotSure and a tap on btn_confirm calls onSure, each with an empty string, and
 * each then dismisses the dialog. Tapping outside closes the dialog without calling either method.
 */
package com.syrinex.app.module.launch.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrinex.app.R;

/**
 * 功能描述:获取版本
 */
public class GetVersionDialog extends Dialog {

    private Context mContext;
    private Bitmap logo;

    /**
     * Must be non-null, because both click handlers call it without a check.
     */
    private OnChooseCallBack onChooseCallBack;

    /**
     * Receives the two outcomes; both handlers here pass an empty string as the Object argument.
     */
    public interface OnChooseCallBack {
        void onSure(Object object);

        void onNotSure(Object object);
    }

    public GetVersionDialog(Context context, Bitmap logo,
                            OnChooseCallBack onChooseCallBack) {
        // Uses the app's Dialog style rather than the platform default theme.
        super(context, R.style.Dialog);
        this.mContext = context;
        this.logo = logo;
        this.onChooseCallBack = onChooseCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_getversion);
        // Cancelling by an outside tap bypasses both click handlers, so neither callback method
        // runs in that case.
        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp;
        dialogWindow.setGravity(Gravity.CENTER);
        lp = dialogWindow.getAttributes();

        // The width wraps the layout's content, and the gravity set above keeps the dialog
        // centered in the window.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        ImageView iv_image = (ImageView) findViewById(R.id.iv_image);
        // Shows the bitmap as passed in; a null logo leaves the image view empty.
        iv_image.setImageBitmap(logo);

        findViewById(R.id.iv_chacha).setOnClickListener(new
                                                                View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View
                                                                                                         view) {
                                                                        // The callback is notified before dismiss, so it
                                                                        // runs while the dialog is still showing.
                                                                        onChooseCallBack.onNotSure("");
                                                                        dismiss();
                                                                    }
                                                                });
        TextView tv = (TextView) findViewById(R.id.btn_confirm);
        tv.setText("更新");
        findViewById(R.id.btn_confirm).setOnClickListener(new
                                                                 View.OnClickListener() {
                                                                     @Override
                                                                     public void onClick(View
                                                                                                          view) {
                                                                         onChooseCallBack.onSure("");
                                                                         dismiss();
                                                                     }
                                                                 });

    }
}
