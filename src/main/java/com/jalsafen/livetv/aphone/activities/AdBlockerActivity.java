/*
 * Shows a blocking screen that the user can leave only through its two buttons, since back presses
 * are ignored. Close finishes the screen and broadcasts a finish action. Retry first calls
 * PerkSecurity.adUnblock, and only when that completes does it run detectAdBlock with the url
 * taken from the launching intent.
 */
package com.jalsafen.livetv.aphone.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.perksecurity.PerkSecurity;

/**
 * Activity to inform the user that AdBlocker is Enabled.
 */
public class AdBlockerActivity extends Activity
{
	ProgressBar progressBar_adblock;
	/**
	 * Keeps this empty default when the launching intent has no "url" extra.
	 */
	String url = "";

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.adblocker );
		Intent mIntent = getIntent();
		if(mIntent != null){
			if(mIntent.hasExtra("url")){
				url = mIntent.getStringExtra("url");
			}

		}
		progressBar_adblock = (ProgressBar) findViewById( R.id.progressBar_adblock );
		Button btn_close = (Button)findViewById(R.id.btn_close_perktv);
		btn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				sendBroadcast(new Intent("PERKTVLIVE.ACTION_FINISH"));
			}
		});

		Button btn_retry = (Button)findViewById(R.id.btn_retry_perktv);
		btn_retry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PerkSecurity.adUnblock(getApplicationContext(), new PerkSecurity.PerkSecurityUnblockCallback() {
					@Override
					public void completionHandler() {
						PerkSecurity.detectAdBlock(AdBlockerActivity.this, url, new PerkSecurity.PerkSecurityCallback() {
							@Override
							public void completionHandler(boolean adBlockDetected) {
								// If a blocker is still detected, the code only shows a toast and
								// keeps this screen up; otherwise it finishes the screen and
								// starts the app's launch intent again.
								if (adBlockDetected) {
									Toast.makeText(getApplicationContext(), "Retry", Toast.LENGTH_LONG).show();
								} else {
									finish();
									Intent intent = getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
									startActivity(intent);
								}
							}
						});
					}
				});
			}
		});
	}


	/**
	 * The empty body means the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
		
	}
}
