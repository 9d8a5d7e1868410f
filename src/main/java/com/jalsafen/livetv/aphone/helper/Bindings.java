/*
 * Data-binding adapters that let layout XML set a font by name on text views and buttons, load an
 * image URL into an ImageView through Picasso, set an image from a resource id and set a text
 * color from a color string; fonts are looked up by name in the shared FontCache instance.
 */
package com.jalsafen.livetv.aphone.helper;

import android.app.Activity;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class Bindings {

    @BindingAdapter( { "bind:font" })
    public static void setFont(TextView textView, String fontName) {
        Typeface typeface = FontCache.getInstance().get(fontName);
        textView.setTypeface(typeface);
    }

    @BindingAdapter( { "bind:font" })
    public static void setFont(Button button, String fontName) {
        Typeface typeface = FontCache.getInstance().get(fontName);
        button.setTypeface(typeface);
    }


    @BindingAdapter({ "bind:imageUrl" })
    public static void loadImage(ImageView imageView, String imgUrl){
        try {

            // Loading is skipped once the hosting Activity is finishing, so no request starts for
            // a screen that is closing.
            if (imageView.getContext() instanceof Activity && ((Activity) imageView.getContext()).isFinishing())
                return;

            // An empty URL leaves the current image unchanged; other URLs are downscaled to
            // 200x200 before display.
            if(!imgUrl.equals(""))
            Picasso.with(imageView.getContext()).load(imgUrl).resize(200,200).into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BindingAdapter({"android:src"})
    public static void setImageResource(ImageView imageView, int resource){
        imageView.setImageResource(resource);
    }

    @BindingAdapter({"android:textColor"})
    public static void setTextColor(TextView textView, String color){
        // The string goes through Color.parseColor, so it must be a form that method accepts, such
        // as "#RRGGBB".
        textView.setTextColor(Color.parseColor(color));
    }


}
