/*
 * Shows a non-cancellable exit dialog: the back key and outside touches are ignored, so the
 * positive button is the only way out. That button finishes every activity registered in
 * HuaweiPluginActivity and then kills the process.
 */
package com.ct108.sdk.huawei;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import uc108.com.huawei4.R;

public class ExitDialog extends Dialog {

	public ExitDialog(Context context) {
		super(context, R.style.exit_dialog_theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_no_adult_exit);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		initEvent();

	}

	private void initEvent() {
		findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HuaweiPluginActivity.exitAllActivity();
			}
		});
	}

	@Override
	public void show() {
		super.show();
	}
}
