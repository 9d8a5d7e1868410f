package com.calrefen.android.sdk;

import android.view.View;

/**
 * The browser dialog's text "Continue" button: closes the dialog.
 */
class ContinueButtonListener implements View.OnClickListener {
	private final BrowserDialog dialog;

	ContinueButtonListener(BrowserDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
