/*
 * Maps animation progress with a steep early curve below 0.142 and a power curve of exponent 1.8
 * above it; both branches meet near 0.118 at the threshold.
 */
package com.ralsadex.upgrade.sdk.animer.shimmer;

import android.view.animation.Interpolator;

public final class DecelerateAccelerateInterpolator implements Interpolator {
    private final float threshold = 0.142F;

    public DecelerateAccelerateInterpolator() {
    }

    public final float getInterpolation(float input) {
        return input < threshold ? (float) (1.0D - Math.pow(0.792D - (double) input, 8.0D) - 0.85D) : (float) (0.08835D + Math.pow((double) input, 1.8D));
    }
}
