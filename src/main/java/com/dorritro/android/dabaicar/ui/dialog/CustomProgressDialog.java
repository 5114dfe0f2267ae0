/*
 * Supplies a full-screen progress dialog. The factory wraps a CustomProgressDialogView in a dialog
 * using the CustomProgressDialog style, then stretches its window with DialogDecor and returns it
 * unshown.
 */
package com.dorritro.android.dabaicar.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dorritro.android.dabaicar.R;
import com.lorrora.android.mallplugin.view.CustomProgressDialogView;

public class CustomProgressDialog extends Dialog{

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static CustomProgressDialog createProgressDialog(Context context) {
		CustomProgressDialog customProgressDialog = new CustomProgressDialog(context,
				R.style.CustomProgressDialog);
		customProgressDialog.setContentView(new CustomProgressDialogView(context));
		DialogDecor.setFullScreen(customProgressDialog);
		return customProgressDialog;
	}

}
