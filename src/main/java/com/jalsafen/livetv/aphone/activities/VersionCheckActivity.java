/*
 * Shows an update prompt whose button opens this app's store listing. Its close button is hidden
 * when the launching intent sets "force" to true. onNewIntent applies the same rule when a new
 * intent reaches a running instance. Back presses are ignored, and a public static flag records
 * whether the prompt is in the foreground.
 */
package com.jalsafen.livetv.aphone.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.jalsafen.livetv.aphone.R;

public class VersionCheckActivity extends Activity {

    Button btn_versionUpdate;
    ImageButton ib_close_versionUpdate;

    /**
     * True only between onResume and onPause, so other classes can tell whether this prompt is in
     * the foreground.
     */
    public static boolean isVersionPopupShowing = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_update);

        btn_versionUpdate = (Button) findViewById(R.id.btn_versionUpdate);
        ib_close_versionUpdate = (ImageButton) findViewById(R.id.ib_close_versionUpdate);

        Intent intent = getIntent();
        // Forced mode hides the close button. Since back is also ignored, the only ways out are
        // the update button or its failure path.
        if (intent != null && intent.hasExtra("force")
                && intent.getBooleanExtra("force", false)) {
            ib_close_versionUpdate.setVisibility(View.GONE);
        } else {
            ib_close_versionUpdate.setVisibility(View.VISIBLE);
        }

        btn_versionUpdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();

                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id="+getApplicationContext().getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(),
                            "Couldn't launch the Playstore!",
                            Toast.LENGTH_SHORT).show();
                    VersionCheckActivity.this.finish();
                }
            }
        });

        ib_close_versionUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                VersionCheckActivity.this.finish();

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        try {
            // Re-checks "force" for an intent delivered to an existing instance. The null checks
            // cover a call that arrives before onCreate has assigned the button.
            if (intent != null && intent.hasExtra("force")
                    && intent.getBooleanExtra("force", false)) {
                if (ib_close_versionUpdate != null)
                    ib_close_versionUpdate.setVisibility(View.GONE);
            } else {
                if (ib_close_versionUpdate != null)
                    ib_close_versionUpdate.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The empty body means the back key never dismisses the prompt.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        isVersionPopupShowing = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVersionPopupShowing = false;
    }

}
