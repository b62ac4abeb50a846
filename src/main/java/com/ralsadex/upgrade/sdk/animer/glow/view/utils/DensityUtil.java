package com.ralsadex.upgrade.sdk.animer.glow.view.utils;

import android.content.Context;

/**
 * dp to pixels with the context's display density, rounded to the nearest pixel.
 */
public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }
}
