/*
 * Converts dp or sp values to pixels with the display metrics of the context's resources, e.g.
 * 16dp at density 2.0 gives 32px; sp also follows the font scale.
 */
package com.jalsafen.util;

import android.content.Context;
import android.util.TypedValue;

public final class PixelConverter {

    private PixelConverter() {
    }

    public static float convertDpToPixels(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static float convertSpToPixels(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }
}
