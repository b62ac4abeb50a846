package com.ralsadex.upgrade.sdk.animer.glow.view.utils;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * Cubic Bezier easing from (0,0) to (1,1), with control points (x1,y1) and (x2,y2).
 */
public class EaseCubicInterpolator implements Interpolator {
    private final PointF point1;
    private final PointF point2;
    private int lastIndex = 0;

    public EaseCubicInterpolator(float x1, float y1, float x2, float y2) {
        point1 = new PointF();
        point1.x = x1;
        point1.y = y1;
        point2 = new PointF();
        point2.x = x2;
        point2.y = y2;
    }


    /**
     * Finds the first of 4096 steps whose curve x reaches input, then returns the curve y at that
     * step. The search resumes from lastIndex, so inputs are expected to rise between calls. The
     * index is reset once the result exceeds 0.999, or when input falls below the step at lastIndex.
     */
    @Override
    public float getInterpolation(float input) {
        double y, percent = input;
        if (cubicCurves((double) lastIndex / 4096d, 0d, point1.x, point2.x, 1d) > input) {
            lastIndex = 0;
        }
        for (int t = lastIndex; t < 4096; t++) {
            percent = (double) t * 1d / 4096d;
            y = cubicCurves(percent, 0d, point1.x, point2.x, 1d);
            if (y >= input) {
                lastIndex = t;
                break;
            }
        }
        double result = cubicCurves(percent, 0d, point1.y, point2.y, 1d);
        if (result > 0.999) {
            lastIndex = 0;
        }
        return (float) result;
    }

    /**
     * With p0=0 and p3=1 at t=0.5, this gives 0.375*p1 + 0.375*p2 + 0.125. For (0.22,1,0.36,1),
     * x=0.3425 maps to y=0.875.
     */
    public static double cubicCurves(double t, double p0, double p1, double p2, double p3) {
        return (1d - t) * (1d - t) * (1d - t) * p0
                + 3d * (1d - t) * (1d - t) * t * p1
                + 3d * (1d - t) * t * t * p2
                + t * t * t * p3;
    }
}
