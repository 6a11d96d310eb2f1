/*
 * Bottom action sheet for a post, built from dialog_more, whose rows depend on two constructor
 * flags: isMyPost and hasSolve. Each row tap is turned into an integer index for the OnSelected
 * listener, and then the sheet closes; cancel calls onNotSureSelected instead. The caller decides
 * what each index does, so the numbering in onClick is the contract between the two.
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

public class MoreDialog extends Dialog implements View.OnClickListener{

    private OnSelected onSelected;
    /**
     * Sets both the label of the tv_delete row and the index that row reports.
     */
    private boolean isMyPost;
    private boolean hasSolve;

    public MoreDialog(Context context, boolean isMyPost, boolean hasSolve) {
        super(context, R.style.Dialog);
        this.isMyPost = isMyPost;
        this.hasSolve = hasSolve;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_more);

        // The listener is attached before visibility is decided, so the row is bound even when
        // hidden. A GONE view receives no taps.
        findViewById(R.id.tv_hassolve).setOnClickListener(this);
        //区分我是不是发布者：如果是发布者，问题未解决：就显示已解决
        if(isMyPost && !hasSolve){
            findViewById(R.id.tv_hassolve).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.tv_hassolve).setVisibility(View.GONE);
        }

        findViewById(R.id.tv_sharefriend).setOnClickListener(this);
        findViewById(R.id.tv_collect).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        // Own posts label the row "删除内容" and other posts "举报内容". onClick keeps the same split on
        // isMyPost.
        if(isMyPost){
            ((TextView)findViewById(R.id.tv_delete)).setText("删除内容");
        }else {
            ((TextView)findViewById(R.id.tv_delete)).setText("举报内容");
        }
        findViewById(R.id.btn_cancel).setOnClickListener(this);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p);
    }

    public void onClick(View view) {
        switch (view.getId()){
            // Index 0 is tv_hassolve, 1 is tv_sharefriend and 2 is tv_collect. tv_delete reports 3
            // when isMyPost is true and 4 otherwise, so one row can yield two different indices.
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

            case R.id.tv_collect:
                if(onSelected != null){
                    onSelected.onSureSelected(2);
                }
                dismiss();
                break;

            case R.id.tv_delete:
                if(onSelected != null){
                    if(isMyPost){
                        onSelected.onSureSelected(3);
                    }else {
                        onSelected.onSureSelected(4);
                    }
                }
                dismiss();
                break;

            // Without a listener, every tap just closes the sheet.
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
