/*
 * Lets the user pick a date with separate plus and minus steppers for year, month and day, held as
 * text in three views. The constructor makes sure the starting string has three dash-separated
 * integer parts, or falls back to "1995-01-01"; initView splits it into the views. Each step
 * parses the view's text, adds or subtracts 1, pads the result to two digits and wraps month and
 * day. changeRiState then resets the day to "01" if it is past the end of the month. Confirm joins
 * the three texts with dashes and passes them to the callback.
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

import com.app.framework.utils.LogUtil;
import com.syrinex.app.R;

public class ChooseNianLingDialog extends Dialog {
	private ImageView iv_nianjia, iv_nianjianshao, iv_yuejia, iv_yuejianshao, iv_rijia, iv_rijianshao;
	private TextView tv_nian, tv_yue, tv_ri;
	private Button btn_confirm, btn_noconfirm;
	private ImageView iv_chacha;
	private ClickOnclickListener clickOnclickListener = new ClickOnclickListener();
	/**
	 * After the three-argument constructor, this always splits on "-" into exactly three parts
	 * that each parse as an int.
	 */
	private String nianLing;
	private onChooseCallBack onChooseCallBack;

	public ChooseNianLingDialog(Activity activity) {
		super(activity, R.style.BaseDialog);
	}

	public ChooseNianLingDialog(String nianLing, Activity activity, onChooseCallBack onChooseCallBack) {
		this(activity);
		this.nianLing = nianLing;
		this.onChooseCallBack = onChooseCallBack;
		if (TextUtils.isEmpty(nianLing)) {
			this.nianLing = "1995-01-01";
		}else{
			try {
				String[] nianlingStr = this.nianLing.split("-");
				// For example, "1995-01" gives two parts and is replaced by the default.
				if (nianlingStr.length != 3) {
					this.nianLing = "1995-01-01";
				}else{
					// The results are discarded. Parsing only serves to throw into the catch below
					// when a part is not an integer.
					Integer.parseInt(nianlingStr[0]);
					Integer.parseInt(nianlingStr[1]);
					Integer.parseInt(nianlingStr[2]);
				}
			} catch (Exception e) {
				this.nianLing = "1995-01-01";
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_choosenianling);
		setCanceledOnTouchOutside(true);
		getWindow().setGravity(Gravity.CENTER);
		initView();
	}

	public void initView() {
		iv_nianjia = (ImageView) findViewById(R.id.iv_nianjia);
		iv_nianjianshao = (ImageView) findViewById(R.id.iv_nianjianshao);
		iv_yuejia = (ImageView) findViewById(R.id.iv_yuejia);
		iv_yuejianshao = (ImageView) findViewById(R.id.iv_yuejianshao);
		iv_rijia = (ImageView) findViewById(R.id.iv_rijia);
		iv_rijianshao = (ImageView) findViewById(R.id.iv_rijianshao);
		iv_nianjia.setOnClickListener(clickOnclickListener);
		iv_nianjianshao.setOnClickListener(clickOnclickListener);
		iv_yuejia.setOnClickListener(clickOnclickListener);
		iv_yuejianshao.setOnClickListener(clickOnclickListener);
		iv_rijia.setOnClickListener(clickOnclickListener);
		iv_rijianshao.setOnClickListener(clickOnclickListener);
		iv_chacha = (ImageView) findViewById(R.id.iv_chacha);
		iv_chacha.setOnClickListener(clickOnclickListener);
		tv_nian = (TextView) findViewById(R.id.tv_nian);
		tv_yue = (TextView) findViewById(R.id.tv_yue);
		tv_ri = (TextView) findViewById(R.id.tv_ri);
		// Built through the three-argument constructor, nianLing has three parts, so indexes 0 to
		// 2 exist.
		String[] nianlingStr = nianLing.split("-");
		// The parts are shown exactly as given, so "1995-1-1" shows "1" until a stepper pads it.
		tv_nian.setText(nianlingStr[0]);
		tv_yue.setText(nianlingStr[1]);
		tv_ri.setText(nianlingStr[2]);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		btn_noconfirm = (Button) findViewById(R.id.btn_noconfirm);
		btn_confirm.setOnClickListener(clickOnclickListener);
		btn_noconfirm.setOnClickListener(clickOnclickListener);
	}

	private String getJiaStr(TextView tv) {
		String str = tv.getText().toString().trim();
		String result = "" + (Integer.parseInt(str) + 1);
		LogUtil.printTest(1090, "result-->" + result);
		// Pads single-digit results, so "08" becomes "09" and "9" becomes "10". Four-digit years
		// are left as they are.
		if (result.length() == 1) {
			result = "0" + result;
		}
		return result;
	}

	private String getJianShaoStr(TextView tv) {
		String str = tv.getText().toString().trim();
		String result = "" + (Integer.parseInt(str) - 1);
		LogUtil.printTest(1090, "result-->" + result);
		// For example, "01" becomes "0" and then "00". Callers look for "00" to wrap.
		if (result.length() == 1) {
			result = "0" + result;
		}
		return result;
	}
	/**
	 * Resets the day to "01" when it is past the current month's last day, so it wraps forward
	 * instead of clamping. Example: 2001-01-31 with the month stepped to 02 gives day 31, which is
	 * at least 29, so the day becomes "01".
	 */
	private void changeRiState(){
		int nian = Integer.parseInt(tv_nian.getText().toString());
		int yue = Integer.parseInt(tv_yue.getText().toString());
		int ri = Integer.parseInt(tv_ri.getText().toString());
		if (1 == yue || 3 == yue || 5 == yue || 7 == yue || 8 == yue || 10 == yue || 12 == yue) {
			if (ri >= 32) {
				tv_ri.setText("01");
			}
		}else if(2 == yue){
			// Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. So 2000 is
			// a leap year and 1900 is not.
			if ((nian % 4 == 0 && nian % 100 != 0) || (nian % 100 == 0 && nian % 400 == 0)) {
				if (ri >= 30) {
					tv_ri.setText("01");
				}
			}else{
				if (ri >= 29) {
					tv_ri.setText("01");
				}
			}
		}else{

			// Days only move by one, so in a 30-day month the only overflow reachable from a valid
			// day is 31.
			if (ri == 31) {
				tv_ri.setText("01");
			}
		}
	}
	/**
	 * Returns the last day of the displayed month as text. It is used when stepping the day down
	 * from "01". For example, year 2000 with month "02" gives "29".
	 */
	public String getMaxRi(){
		int nian = Integer.parseInt(tv_nian.getText().toString());
		int yue = Integer.parseInt(tv_yue.getText().toString());
		int ri = Integer.parseInt(tv_ri.getText().toString());
		if (1 == yue || 3 == yue || 5 == yue || 7 == yue || 8 == yue || 10 == yue || 12 == yue) {
			return "31";
		}else if(2 == yue){
			if ((nian % 4 == 0 && nian % 100 != 0) || (nian % 100 == 0 && nian % 400 == 0)) {
				return "29";
			}else{
				return "28";
			}
		}else{

			return "30";
		}
	}
	public class ClickOnclickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_chacha:
				dismiss();
				break;
			case R.id.btn_confirm:
				// With no callback, confirm does nothing and the dialog stays open.
				if (onChooseCallBack != null) {
					dismiss();
					// Joined from the displayed texts, for example "1995-01-01".
					String riliStr = tv_nian.getText().toString() + "-" + tv_yue.getText().toString() + "-"
							+ tv_ri.getText().toString();
					onChooseCallBack.onSure(riliStr);
				}
				break;
			case R.id.iv_nianjia:
				tv_nian.setText(getJiaStr(tv_nian));
				changeRiState();
				break;
			case R.id.iv_nianjianshao:
				tv_nian.setText(getJianShaoStr(tv_nian));
				changeRiState();
				break;
			case R.id.btn_noconfirm:
				dismiss();
				break;
			case R.id.iv_yuejia:
				tv_yue.setText(getJiaStr(tv_yue));
				// Month wraps forward: "12" becomes "13", which is replaced by "01".
				if ("13".equals(tv_yue.getText().toString())) {
					tv_yue.setText("01");
				}
				changeRiState();
				break;
			case R.id.iv_yuejianshao:
				tv_yue.setText(getJianShaoStr(tv_yue));
				// Month wraps backward: "01" becomes "00", which is replaced by "12".
				if ("00".equals(tv_yue.getText().toString())) {
					tv_yue.setText("12");
				}
				changeRiState();
				break;
			case R.id.iv_rijia:
				tv_ri.setText(getJiaStr(tv_ri));
				changeRiState();
				break;
			case R.id.iv_rijianshao:
				tv_ri.setText(getJianShaoStr(tv_ri));
				// Day "01" becomes "00", which is replaced by the month's last day, for example
				// "30" for April. changeRiState then finds nothing to reset.
				if ("00".equals(tv_ri.getText().toString())) {
					tv_ri.setText(getMaxRi());
				}
				changeRiState();
				break;

			default:
				break;
			}
		}

	}

	public interface onChooseCallBack {
		void onSure(String value);
	}
}
