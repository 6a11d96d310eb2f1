/*
 * Lets the user step a year number up or down and confirm it. The displayed text is the only
 * state: each plus or minus tap parses tv_nian, adds or subtracts 1 and writes the result back. On
 * confirm, "级" is appended and the value goes to the callback. The default value is shown without
 * its trailing "级", and an empty default is replaced by "2014".
 */
package com.syrinex.app.module.verify.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrinex.app.R;

public class ChooseNianJiDialog extends Dialog {
	private ImageView iv_nianjia,iv_nianjianshao;
	private TextView tv_nian;
	private Button btn_confirm,btn_noconfirm;
	private ImageView iv_chacha;
	/**
	 * One listener instance serves every clickable view and dispatches by view id.
	 */
	private ClickOnclickListener clickOnclickListener = new ClickOnclickListener();
	private String defalutValue;
	private onChooseCallBack onChooseCallBack;
	

	 public ChooseNianJiDialog(Activity activity) {
		   	super(activity,R.style.BaseDialog);
		}
	
	public ChooseNianJiDialog(Activity activity,String defalutValue,onChooseCallBack onChooseCallBack) {
		   	this(activity);
		   	this.defalutValue = defalutValue;
			this.onChooseCallBack = onChooseCallBack;
		}
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choosenianji);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        initView();
    }
    public void initView(){
    	iv_nianjia = (ImageView) findViewById(R.id.iv_nianjia);
    	iv_nianjianshao = (ImageView) findViewById(R.id.iv_nianjianshao);
    	iv_nianjia.setOnClickListener(clickOnclickListener);
    	iv_nianjianshao.setOnClickListener(clickOnclickListener);
		tv_nian = (TextView) findViewById(R.id.tv_nian);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		btn_noconfirm = (Button) findViewById(R.id.btn_noconfirm);
		iv_chacha = (ImageView) findViewById(R.id.iv_chacha);
		iv_chacha.setOnClickListener(clickOnclickListener);
		btn_confirm.setOnClickListener(clickOnclickListener);
		btn_noconfirm.setOnClickListener(clickOnclickListener);
		// For example, "2016级" shows "2016", "2016" shows as is, and null or "" shows "2014".
		tv_nian.setText(TextUtils.isEmpty(defalutValue) ? "2014" : (defalutValue.endsWith("级") ? defalutValue.substring(0,defalutValue.length()-1) : defalutValue));
    }
    /**
     * Reads the number from the view on each tap, so "2014" becomes "2015". No upper or lower
     * bound is applied.
     */
    private String getJiaStr(TextView tv){
    	String str = tv.getText().toString().trim();
    	return "" + (Integer.parseInt(str) + 1);
    }
    private String getJianShaoStr(TextView tv){
    	String str = tv.getText().toString().trim();
    	return "" + (Integer.parseInt(str) - 1);
    }
    public class ClickOnclickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_chacha:
				dismiss();
				break;
			case R.id.btn_confirm:
				// With no callback, confirm does nothing and the dialog stays open. Otherwise the
				// dialog is dismissed first and then notified.
				if (onChooseCallBack != null) {
					dismiss();
					// Restores the suffix that initView removed, for example "2015" becomes
					// "2015级".
					onChooseCallBack.onSure(tv_nian.getText().toString() + "级");
				}
				
				break;
			case R.id.iv_nianjia:
				tv_nian.setText(getJiaStr(tv_nian));
				break;
			case R.id.iv_nianjianshao:
				tv_nian.setText(getJianShaoStr(tv_nian));
				break;
			// The cancel button and the close icon both close the dialog without a callback.
			case R.id.btn_noconfirm:
				dismiss();
				break;

			default:
				break;
			}
		}
    	
    }
    
    public interface onChooseCallBack{
    	void onSure(String value);
    }
}
