package com.calrefen.android.sdk;

import android.view.View;

/**
 * The browser dialog's "Continue" image: closes the dialog.
 */
class ContinueImageListener implements View.OnClickListener {
	private final BrowserDialog dialog;

	ContinueImageListener(BrowserDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
