/*
 * Shows a confirm dialog with a title, a message, a tip icon chosen by type, and a close view.
 * Confirm dismisses the dialog and returns the caller's tag to onChooseCallBack.onSure, so one
 * callback can tell several dialogs apart, while the close view only dismisses. Views are wired in
 * initView, which onCreate calls after setting the layout.
 */
package com.syrinex.app.module.chooseschool.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrinex.app.R;

/**
 * 自定义确认对话框
 */
public class NewSureAndNotDialog extends Dialog {

	private ImageView iv_chacha;
	private ImageView btn_confirm;
	private String title;
	private String content;
	private Object tag;
	private onChooseCallBack onChooseCallBack;
	private int type;
	/**
	 * This constructor leaves title, content and callback null and type at 0, so the texts are
	 * empty and confirm does nothing.
	 */
	public NewSureAndNotDialog(Activity ctx) {
		super(ctx, R.style.BaseDialog);
	}

	public NewSureAndNotDialog(Activity ctx, String title, String content, Object tag, onChooseCallBack onChooseCallBack) {
		this(ctx);
		this.title = title;
		this.content = content;
		this.tag = tag;
		this.onChooseCallBack =onChooseCallBack;
	}

	public NewSureAndNotDialog(int type,Activity ctx, String title, String content, Object tag, onChooseCallBack onChooseCallBack) {
		this(ctx);
		this.type=type;
		this.title = title;
		this.content = content;
		this.tag = tag;
		this.onChooseCallBack =onChooseCallBack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_newsureornot);
		initView();
	}

	public void initView() {
		iv_chacha = (ImageView) findViewById(R.id.iv_chacha);
		btn_confirm = (ImageView) findViewById(R.id.btn_confirm);
		ImageView iv_tips=(ImageView)findViewById(R.id.iv_tips);
		((TextView) findViewById(R.id.tv_title)).setText(title);
		((TextView) findViewById(R.id.tv_content)).setText(content);

		// Only types 1 and 2 change the icon, and 0 or any other value leaves it untouched.
		if (type==1){
			iv_tips.setImageResource(R.mipmap.zhenshixing);
		}else if (type==2){
			iv_tips.setImageResource(R.mipmap.shenfenrenzhen);
		}

		btn_confirm.setOnClickListener(new View.OnClickListener() { //确认
			@Override
			public void onClick(View v) {
				// Without a callback, a tap on confirm neither dismisses the dialog nor reports
				// anything.
				if (onChooseCallBack != null) {
					NewSureAndNotDialog.this.dismiss();
					onChooseCallBack.onSure(tag);
				}
			}
		});
		iv_chacha.setOnClickListener(new View.OnClickListener() { //取消
			@Override
			public void onClick(View v) {
				NewSureAndNotDialog.this.dismiss();
			}
		});

	}

	public interface onChooseCallBack { // 点击后监听接口

		void onSure(Object tag);
	}

}
