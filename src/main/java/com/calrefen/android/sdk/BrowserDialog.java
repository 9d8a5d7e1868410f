/*
 * Shows a full-screen dialog with a continue control pinned to the top right and a WebView filling
 * the space below it. The control is an ImageView when continue_button.png can be read and
 * decoded, and a text Button otherwise. Both use buttonId, so the WebView's BELOW rule works for
 * either one. The stored url is loaded each time the dialog starts, so a url set through changeUrl
 * is loaded on the next onStart.
 */
package com.calrefen.android.sdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

class BrowserDialog extends Dialog {
    /**
     * Callbacks that take the dialog itself; the implementation is passed to the constructor and
     * kept in the final handler field.
     */
    public abstract static interface Handler {

        abstract public void browserDialogOpenUrl(BrowserDialog dialog,String url);

        abstract  public void browserDialogDismissed(BrowserDialog dialog);
    }

    /**
     * It overrides nothing, but setting any WebViewClient keeps link navigation inside this
     * WebView rather than passing it to another app.
     */
    private class DialogWebViewClient extends WebViewClient {

        public DialogWebViewClient() {}

    }

    static Logger log = Logger.getInstance();

    private String url = null;
    private Button continueButton;
    private ImageView continueImage;
    protected WebView webView = null;
    /**
     * Id given to whichever continue control is built; the WebView layout rule refers to it.
     */
    private int buttonId = 1000;
    /**
     * Passed to LayoutParams as a raw pixel height, not scaled by screen density.
     */
    private int buttonHeight = 60;
    /**
     * Null after decoding selects the Button path in every later branch of the constructor.
     */
    private Bitmap buttonBitmap = null;
    protected final Handler handler;

    public BrowserDialog(Context context, String url,
                         final Handler handler) {
        super(context,
                android.R.style.Theme_Black_NoTitleBar);
        this.url = url;
        this.handler = handler;

        // Background
        ViewGroup.LayoutParams dialogLayoutParams = new ViewGroup.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        this.setContentView(relativeLayout, dialogLayoutParams);


        // Tries the app's assets first and falls back to a classpath resource; if both fail, is
        // stays null.
        InputStream is;
        try{
            is = getContext().getAssets().open("continue_button.png");
        } catch(IOException e){
            log.log("Continue Button Load Failed from assets folder");
            is = BrowserDialog.class.getResourceAsStream(
                    "continue_button.png");
        }

        // A stream that cannot be decoded gives a null bitmap, and that leads to the text Button.
        buttonBitmap = BitmapFactory.decodeStream(is);
        // Close errors are ignored because the bitmap has already been decoded.
        try {
            if (is != null)
                is.close();
        } catch (IOException e) {
        }
        if (buttonBitmap == null) {
            continueButton = new Button(context);
            if(continueButton != null) {
                continueButton.setId(buttonId);
                continueButton.setText("Continue");
                // Continue Listener
                continueButton
                    .setOnClickListener(new ContinueButtonListener(this));
            }
        }else{
            continueImage = new ImageView(context);
            if(continueImage != null) {
                continueImage.setId(buttonId);
                continueImage.setImageBitmap(buttonBitmap);
 
                continueImage.setOnClickListener(new ContinueImageListener(this));
            }
        }
        // Continue Button Position
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, buttonHeight);
        buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (buttonBitmap == null) {
            continueButton.setLayoutParams(buttonLayoutParams);
        }else{
            if(continueImage != null) {
                continueImage.setLayoutParams(buttonLayoutParams);
            }
        }
        if (buttonBitmap == null) {
            relativeLayout.addView(continueButton);
            continueButton.setGravity(Gravity.RIGHT);
            relativeLayout.bringChildToFront(continueButton);
        }else{
            relativeLayout.addView(continueImage);
            relativeLayout.bringChildToFront(continueImage);
        }
        // Web View
        RelativeLayout.LayoutParams browserLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, 0);
        browserLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        browserLayoutParams.addRule(RelativeLayout.BELOW, buttonId);

        webView = new WebView(getContext());
        webView.setWebViewClient(new DialogWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Plugin state is set only on API levels from FROYO up to, but not including,
        // JELLY_BEAN_MR2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            }
        }
        webView.setWebChromeClient(new WebChromeClient());
        relativeLayout.addView(webView, browserLayoutParams);

        setOnDismissListener(new DismissListener(this));
    }
    /**
     * Stops the current load and clears history but does not load the new url; onStart loads it.
     */
    public void changeUrl(String url){
        this.url = url;
        webView.stopLoading();
        webView.loadUrl("");
        webView.clearHistory();
    }

    @Override
    protected void onStart() {
        super.onStart();
        webView.loadUrl(url);
    }

}
