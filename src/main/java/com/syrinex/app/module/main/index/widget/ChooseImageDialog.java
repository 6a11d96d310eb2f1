/*
 * Shows a bottom-anchored, full-width action sheet with a capture row ("拍摄") and a pick-from-album
 * row, and reports the choice through the OnSelected callback. It reuses the shared dialog_more
 * layout, relabels its first two rows and hides the other two. onCreate binds the rows to onClick.
 * onClick maps the tapped row to an index, notifies the listener if one is set, and always
 * dismisses the sheet.
 */
package com.syrinex.app.module.main.index.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syrinex.app.R;

public class ChooseImageDialog extends Dialog implements View.OnClickListener{

    private OnSelected onSelected;

    public ChooseImageDialog(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null
        // and the listener calls throw.
        setContentView(R.layout.dialog_more);

        findViewById(R.id.tv_hassolve).setOnClickListener(this);

        findViewById(R.id.tv_sharefriend).setOnClickListener(this);

        ((TextView)findViewById(R.id.tv_hassolve)).setText("拍摄");
        ((TextView)findViewById(R.id.tv_sharefriend)).setText("从手机相册选择");

        // GONE takes the two unused rows out of the layout, so the sheet shrinks to the two
        // relabelled rows plus cancel.
        findViewById(R.id.tv_collect).setVisibility(View.GONE);
        findViewById(R.id.tv_delete).setVisibility(View.GONE);
        findViewById(R.id.btn_cancel).setOnClickListener(this);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The width change reaches the window only when setAttributes writes the edited parameters
        // back.
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p);
    }

    public void onClick(View view) {
        // Index 0 is the capture row and 1 the album row, while cancel calls onNotSureSelected.
        // The listener is read at tap time, so setOnSelected may be called before or after show.
        switch (view.getId()){
            case R.id.tv_hassolve:
                if(onSelected != null){
                    onSelected.onSureSelected(0);
                }
                dismiss();
                break;

            case R.id.tv_sharefriend:
                if(onSelected != null){
                    onSelected.onSureSelected(1);
                }
                dismiss();
                break;

            case R.id.btn_cancel:
                if(onSelected != null){
                    onSelected.onNotSureSelected();
                }
                dismiss();
                break;

            default:
                break;
        }
    }

    public void setOnSelected(OnSelected onSelected) {
        this.onSelected = onSelected;
    }

    public interface OnSelected {
        void onSureSelected(int index);
        void onNotSureSelected();
    }
}
