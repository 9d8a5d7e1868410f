package com.calrefen.android.sdk;

import android.content.DialogInterface;

/**
 * Tells the browser dialog's handler that the dialog has closed.
 */
class DismissListener implements DialogInterface.OnDismissListener {
	private final BrowserDialog dialog;

	DismissListener(BrowserDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		dialog.handler.browserDialogDismissed(dialog);
	}
}
