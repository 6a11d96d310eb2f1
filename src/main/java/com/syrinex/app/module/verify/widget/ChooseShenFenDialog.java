/*
 * Offers four identity labels and reports the one tapped. Which labels can be tapped depends on
 * curUpLoadEntity's identity. For "2", only tv_student is enabled; for anything else, the other
 * three are enabled and tv_student is not. Enabled labels use the newtitlecolor color and disabled
 * ones use common_color_4. A tap on an enabled label passes its trimmed text to the callback and
 * then dismisses; the close icon dismisses without a callback.
 */
package com.syrinex.app.module.verify.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syrinex.app.R;
import com.syrinex.app.module.main.mine.entity.NewUpdateMineInfoEntity;

public class ChooseShenFenDialog extends Dialog {
    private TextView tv_teacher, tv_shangjia, tv_biyesheng, tv_student;
    private Button btn_confirm, btn_noconfirm;
    private ClickOnclickListener clickOnclickListener = new ClickOnclickListener();
    /**
     * Receives the displayed text of the chosen label, not an id.
     */
    private onChooseCallBack onChooseCallBack;
    /**
     * initView reads getIdentity() from this, so it must be supplied through the three-argument
     * constructor before the dialog is shown.
     */
    private NewUpdateMineInfoEntity curUpLoadEntity;

    public ChooseShenFenDialog(Activity activity) {
        super(activity, R.style.BaseDialog);
    }

    public ChooseShenFenDialog(NewUpdateMineInfoEntity curUpLoadEntity, Activity activity, onChooseCallBack onChooseCallBack) {
        this(activity);
        this.onChooseCallBack = onChooseCallBack;
        this.curUpLoadEntity = curUpLoadEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chooseshenfen);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        initView();
    }

    public void initView() {
        tv_teacher = (TextView) findViewById(R.id.tv_teacher);
        tv_shangjia = (TextView) findViewById(R.id.tv_shangjia);
        tv_biyesheng = (TextView) findViewById(R.id.tv_biyesheng);
        tv_student = (TextView) findViewById(R.id.tv_student);
        // Comparing on the literal means a null identity takes the else branch.
        if ("2".equals(curUpLoadEntity.getIdentity())) {
            // A disabled view does not perform clicks from touch, so the shared listener fires
            // only for the enabled group.
            tv_teacher.setEnabled(false);
            tv_shangjia.setEnabled(false);
            tv_biyesheng.setEnabled(false);
            tv_student.setEnabled(true);
            tv_teacher.setTextColor(getContext().getResources().getColor(R.color.common_color_4));
            tv_shangjia.setTextColor(getContext().getResources().getColor(R.color.common_color_4));
            tv_biyesheng.setTextColor(getContext().getResources().getColor(R.color.common_color_4));
            tv_student.setTextColor(getContext().getResources().getColor(R.color.newtitlecolor));
        } else {
            tv_teacher.setEnabled(true);
            tv_shangjia.setEnabled(true);
            tv_biyesheng.setEnabled(true);
            tv_student.setEnabled(false);
            tv_teacher.setTextColor(getContext().getResources().getColor(R.color.newtitlecolor));
            tv_shangjia.setTextColor(getContext().getResources().getColor(R.color.newtitlecolor));
            tv_biyesheng.setTextColor(getContext().getResources().getColor(R.color.newtitlecolor));
            tv_student.setTextColor(getContext().getResources().getColor(R.color.common_color_4));
        }
        // The close icon has its own listener and does not notify the callback.
        findViewById(R.id.iv_chacha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseShenFenDialog.this.dismiss();
            }
        });
        tv_teacher.setOnClickListener(clickOnclickListener);
        tv_shangjia.setOnClickListener(clickOnclickListener);
        tv_biyesheng.setOnClickListener(clickOnclickListener);
        tv_student.setOnClickListener(clickOnclickListener);
    }

    /**
     * Shared by all four labels and dispatches by view id.
     */
    public class ClickOnclickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_teacher:
                    // The value sent is the layout's label text, so changing that text in the
                    // layout changes what callers receive.
                    onChooseCallBack.onSure(tv_teacher.getText().toString().trim());
                    break;
                case R.id.tv_shangjia:
                    onChooseCallBack.onSure(tv_shangjia.getText().toString().trim());
                    break;
                case R.id.tv_biyesheng:
                    onChooseCallBack.onSure(tv_biyesheng.getText().toString().trim());
                    break;
                case R.id.tv_student:
                    onChooseCallBack.onSure(tv_student.getText().toString().trim());
                    break;
                default:
                    break;
            }
            // Runs after every click, including the default case, and always after the callback.
            dismiss();
        }
    }

    public interface onChooseCallBack {
        void onSure(String value);
    }
}
