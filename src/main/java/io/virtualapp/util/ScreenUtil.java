/*
 * Wraps the context's DisplayMetrics for pixel sizes and dp conversion.
 */
package io.virtualapp.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes in pixels
 */
public class ScreenUtil {

    private final DisplayMetrics metrics;

    private ScreenUtil(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static ScreenUtil of(Context context) {
        return new ScreenUtil(context);
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        return metrics.heightPixels;
    }

    public int dpToPx(int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, giving 28.
        return Math.round(dp * metrics.density);
    }
}
