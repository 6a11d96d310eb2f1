/*
 * Bottom sheet that dials one of two numbers passed in at construction: the first row dials
 * shortNumber and the second dials phone. It reuses the dialog_more layout, relabelling two rows
 * and hiding the other two. Dialing goes straight through SysOperationUtil.callPhoneNumber with
 * the stored context. Each row tap closes the sheet whether or not a number was dialed. Only the
 * cancel row goes through the OnSelected listener.
 */
package com.syrinex.app.module.main.index.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.framework.utils.LogUtil;
import com.app.framework.utils.SysOperationUtil;
import com.syrinex.app.R;

public class ChoosePhoneDialog extends Dialog implements View.OnClickListener{

    private OnSelected onSelected;

    /**
     * Kept so that callPhoneNumber receives the context the caller passed in.
     */
    private Context mContext;

    private String shortNumber;
    private String phone;

    public ChoosePhoneDialog(Context context, String shortNumber, String phone) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.shortNumber = shortNumber;
        this.phone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_more);

        findViewById(R.id.tv_hassolve).setOnClickListener(this);

        findViewById(R.id.tv_sharefriend).setOnClickListener(this);

        ((TextView)findViewById(R.id.tv_hassolve)).setText("校园短号");
        ((TextView)findViewById(R.id.tv_sharefriend)).setText("手机长号");

        findViewById(R.id.tv_collect).setVisibility(View.GONE);
        findViewById(R.id.tv_delete).setVisibility(View.GONE);
        findViewById(R.id.btn_cancel).setOnClickListener(this);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p);
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_hassolve:
                LogUtil.printTest(777,"-shortNumber-->"+shortNumber);
                // TextUtils.isEmpty is true for both null and "", so a missing short number skips
                // the call but the sheet still closes.
                if(!TextUtils.isEmpty(shortNumber)) {
                    SysOperationUtil.callPhoneNumber(mContext, shortNumber);
                }
                dismiss();
                break;

            case R.id.tv_sharefriend:
                LogUtil.printTest(777,"-phone-->"+phone);
                // The same null-or-empty check guards the second number. For example, a null phone
                // logs, dials nothing and dismisses.
                if(!TextUtils.isEmpty(phone)) {
                    SysOperationUtil.callPhoneNumber(mContext, phone);
                }
                dismiss();
                break;

            // Cancel is the only path that notifies the listener, and only if setOnSelected was
            // called before the tap.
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
