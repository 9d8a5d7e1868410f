package com.obrorix;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The countdown screen before a break: while it counts down, the first ad is pre-checked and the
 * others preloaded; the break's ads then show on this screen, which closes when the break ends.
 */
public class PreCheckAdActivity extends Activity {

    public interface CommercialBreakSDKPreCheckAdCallback {
        void onCommercialBreakSDKPreCheckIsAvailable(boolean isAvailable);
    }

    private static final int COUNTDOWN_SECONDS = 5;
    private boolean m_bFirstAdAvailable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final CBSManager.Break adBreak = CBSManager.sPendingBreak;
        CBSManager.sPendingBreak = null;
        if (adBreak == null) {
            finish();
            return;
        }
        CBSManager.m_cbsActivity = this;
        final TextView countdown = new TextView(this);
        countdown.setGravity(Gravity.CENTER);
        countdown.setTextColor(Color.WHITE);
        countdown.setBackgroundColor(Color.BLACK);
        setContentView(countdown);
        adBreak.prepare(new CommercialBreakSDKPreCheckAdCallback() {
            @Override
            public void onCommercialBreakSDKPreCheckIsAvailable(boolean isAvailable) {
                m_bFirstAdAvailable = isAvailable;
            }
        });
        new CountDownTimer(COUNTDOWN_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdown.setText("Commercial break in " + (millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                countdown.setText("Commercial break");
                adBreak.start(m_bFirstAdAvailable);
            }
        }.start();
    }

    /**
     * Back does nothing: the screen closes when the break ends.
     */
    @Override
    public void onBackPressed() {
    }
}
