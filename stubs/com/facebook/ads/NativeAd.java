// Stand-in for Facebook Audience Network's NativeAd: loadAd answers on the main looper with the stand-in's house ad, or with onError when stubs.fan.result is "nofill" or "error"; images come only from the backend replacement (jalsafen.server), never from the internet.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class NativeAd implements Ad {
    private final String placementId;
    private AdListener adListener;
    private View registeredView;
    private String title, body, socialContext, callToAction;
    private Image icon, coverImage;
    private Rating starRating;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No request goes out, unlike the SDK: the stubs.fan.result property picks a no-fill error
     * (1001), an internal error (2001) or a fixed house ad, delivered on the main looper.
     */
    public void loadAd() {
        final String result = System.getProperty("stubs.fan.result", "");
        final String server = System.getProperty("jalsafen.server");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result.equals("nofill")) {
                    report(new AdError(1001, "No fill"));
                } else if (result.equals("error")) {
                    report(new AdError(2001, "Internal error"));
                } else {
                    title = "Stand-in house ad";
                    body = "An ad of the Audience Network stand-in for placement " + placementId + ".";
                    socialContext = "Sponsored by the stand-in";
                    callToAction = "Learn More";
                    icon = new Image(server == null ? null : server + "/images/fan/icon.png", 128, 128);
                    coverImage = new Image(server == null ? null : server + "/images/fan/cover.png", 1200, 628);
                    starRating = new Rating(4.5, 5);
                    if (adListener != null) {
                        adListener.onAdLoaded(NativeAd.this);
                    }
                }
            }
        });
    }

    private void report(AdError error) {
        if (adListener != null) {
            adListener.onError(this, error);
        }
    }

    public void registerViewForInteraction(final View view) {
        unregisterView();
        registeredView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onAdClicked(NativeAd.this);
                }
            }
        });
        // The impression is reported on the next main-looper turn whatever the view's visibility,
        // where the SDK waits until the registered view is really shown; registering another view
        // first cancels it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null && registeredView == view) {
                    adListener.onLoggingImpression(NativeAd.this);
                }
            }
        });
    }

    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView = null;
        }
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdBody() {
        return body;
    }

    public String getAdSocialContext() {
        return socialContext;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public Image getAdIcon() {
        return icon;
    }

    public Image getAdCoverImage() {
        return coverImage;
    }

    public Rating getAdStarRating() {
        return starRating;
    }

    /**
     * Unlike the SDK, which loads any image URL, this stub fetches only URLs under the
     * jalsafen.server property and quietly skips the rest, null images included.
     */
    public static void downloadAndDisplayImage(final Image image, final ImageView imageView) {
        String server = System.getProperty("jalsafen.server");
        if (image == null || image.url == null || server == null || !image.url.startsWith(server)) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(image.url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (IOException e) {
                    Log.w("NativeAd", "image " + image.url + ": " + e);
                }
            }
        }).start();
    }

    public static class Image {
        private final String url;
        private final int width;
        private final int height;

        Image(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static class Rating {
        private final double value;
        private final double scale;

        Rating(double value, double scale) {
            this.value = value;
            this.scale = scale;
        }

        public double getValue() {
            return value;
        }

        public double getScale() {
            return scale;
        }
    }
}
