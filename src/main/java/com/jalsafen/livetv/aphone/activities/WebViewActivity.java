/*
 * Hosts a WebView with JavaScript and DOM storage turned on, and shows a progress view only while
 * a page loads. onCreate must bind the layout before setToolbar runs, because the toolbar setup
 * and the page callbacks both read mBinding. Back navigation takes two paths: the toolbar arrow
 * always closes the screen, while the system back key first steps back through the page history.
 */
package com.jalsafen.livetv.aphone.activities;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalsafen.livetv.aphone.R;
import com.jalsafen.livetv.aphone.databinding.ActivityWebViewBinding;
import com.jalsafen.livetv.aphone.databinding.ToolbarBinding;

/**
 * The app's web screen: loads the "url" extra under a toolbar showing the "title" extra.
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * Set once in onCreate, then read later by the WebViewClient callbacks and by onBackPressed.
     */
    private ActivityWebViewBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        setToolbar(getIntent().getStringExtra("title"));

        WebView webView = mBinding.webview;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mBinding.webviewProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mBinding.webviewProgress.setVisibility(View.GONE);
            }
        });
        String url = getIntent().getStringExtra("url");
        // If there is no url extra, nothing loads and an empty page sits under the toolbar.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    private void setToolbar(String title) {
        ToolbarBinding toolbar = mBinding.toolbarWrapper;
        // Hides the other three toolbar items so that only the back arrow and the title remain.
        toolbar.toolbarNavHamburger.setVisibility(View.GONE);
        toolbar.toolbarMoreIc.setVisibility(View.GONE);
        toolbar.toolbarPointsWrapper.setVisibility(View.GONE);
        toolbar.toolbarTitle.setText(title);
        toolbar.toolbarNavBack.setVisibility(View.VISIBLE);
        toolbar.toolbarNavBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // For example, after following two links, back returns to the previous page twice before
        // the activity closes.
        if (mBinding.webview.canGoBack()) {
            mBinding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
