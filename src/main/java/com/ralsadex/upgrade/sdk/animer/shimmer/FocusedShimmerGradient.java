/*
 * Supplies a rotated LinearGradient shader that a View paints, and animates its horizontal offset
 * from just off the left edge to past the right edge in one second. Sixty-four color stops form a
 * bell-shaped alpha profile around a base color. An ObjectAnimator drives setXTranslation, and
 * every second frame the local matrix is rebuilt and the owning FocusedShimmerView's parent is
 * invalidated. getAlpha fades the whole shimmer once the sweep passes 22 percent of the view
 * width. The animating flag follows the animator's start and end so the view draws only during a
 * sweep.
 */
package com.ralsadex.upgrade.sdk.animer.shimmer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.view.View;

public class FocusedShimmerGradient {
    private final Matrix matrix;
    private final ObjectAnimator animator;
    private final int[] colors;
    private float xOffset;
    private float yOffset;
    private float angle;
    private float fadeWidth;
    private float extent;
    private float shimmerWidth;
    private float xTranslation;
    private int baseColor;
    private LinearGradient gradient;
    private View view;
    private int frameCounter = 0;
    private boolean animating = false;

    public static boolean isEnabled() {
        return true;
    }

    public FocusedShimmerGradient(View view, float angle, float gradientWidth, float baseAlpha, float fadeWidth, float xOffset, float yOffset, int baseColor) {
        matrix = new Matrix();
        // With null positions, the 64 stops are spread evenly across gradientWidth.
        colors = new int[64];
        this.angle = angle;
        this.fadeWidth = fadeWidth;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.baseColor=baseColor;
        buildColors(baseAlpha);
        gradient = new LinearGradient(0, 0, gradientWidth, 0, colors, null, Shader.TileMode.CLAMP);
        this.view = view;
        float viewHeight = (float) view.getHeight();
        float viewWidth = (float) view.getWidth();
        // Past this point the sweep starts fading in getAlpha. Width and height are read only
        // once, here, so a resized view needs a new instance.
        shimmerWidth = viewWidth * 0.22f;
        float angleInRadians = (float) Math.toRadians(angle);
        // The gradient width projected onto the horizontal axis at this angle; 600 / cos 45 is
        // about 848.5.
        extent = (float) ((double) gradientWidth / Math.cos(angleInRadians));
        float rotationExtent = viewHeight / (float) Math.tan(angleInRadians);
        // At 45 degrees, height / tan equals the height, so the sweep ends at width + height.
        float interval = viewWidth + rotationExtent;
        xTranslation = -extent;
        updateMatrix();
        // "XTranslation" is resolved by reflection to setXTranslation(float)
        animator = ObjectAnimator.ofFloat(this, "XTranslation", new float[]{-extent, interval});
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateAccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator it) {
                if (view != null) {
                    // frameCounter alternates between 1 and 2, so the matrix and the parent are
                    // refreshed only on every second animation frame.
                    if (frameCounter % 2 == 0) {
                        updateMatrix();
                        ((FocusedShimmerView) view).invalidParentView();
                        frameCounter = 0;
                    }
                    frameCounter++;
                }

            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationStart(Animator animation) {
                animating = true;
            }
        });
    }


    private void buildColors(float baseAlpha) {
        for (int i = 0; i < 64; i++) {
            int j = i - 32;
            // Alpha follows a Gaussian over j = -32..31 and peaks at baseAlpha when j is 0. With
            // baseAlpha 64, j = 14 gives 64 * exp(-196/190), about 22. The alpha is added into the
            // top byte, so it lands cleanly only when baseColor's alpha byte is zero.
            colors[i] = baseColor + (((int) ((double) baseAlpha * Math.exp(-((double) (j * j) / 190))) << 24));
        }
        // Forcing both end stops fully transparent makes CLAMP tiling transparent outside the
        // band.
        colors[0] = 0;
        colors[63] = 0;
    }

    private void updateMatrix() {
        gradient.getLocalMatrix(matrix);
        matrix.setRotate(angle);
        // setRotate resets the matrix, so the translation is applied after the rotation. The
        // offsets are the view's left and top, which matches bounds in parent coordinates.
        matrix.postTranslate(xTranslation + xOffset, yOffset);
        gradient.setLocalMatrix(matrix);
    }

    public void setupAndPlayAnimation() {
        startAnimation();
    }

    public View getAttachedView() {
        return view;
    }

    public Shader getGradient() {
        return gradient;
    }

    public boolean isAniming() {
        return animating;
    }

    public void setXTranslation(float xTranslation) {
        this.xTranslation = xTranslation;
    }

    public void startAnimation() {
        // Cancelling first makes a repeated start restart the sweep from -extent instead of from
        // the current position.
        animator.cancel();
        View attachedView = getAttachedView();
        if (attachedView == null) {
            throw new IllegalStateException("startAnimation() called with no view attached");
        }
        xTranslation = -extent;
        updateMatrix();
        frameCounter = 0;
        animating = false;
        animator.start();
    }

    /**
     * Stop the shimmer animation, if running.
     */
    public void stopAnimation() {
        // end() jumps to the final value and fires onAnimationEnd.
        animator.end();
        animating = false;
    }

    public float getAlpha() {
        float currentShimmerPosition = xTranslation;
        float position = shimmerWidth;
        if (currentShimmerPosition > position) {
            // The alpha drops linearly after shimmerWidth. With a 1000-wide view (shimmerWidth
            // 220) and fadeWidth 8000, an xTranslation of 1220 gives 1 - 1000 * 1.6 / 8000 = 0.8.
            return Math.min(Math.max((1.0f - ((currentShimmerPosition - position) * 1.6f / fadeWidth)), 0.0f), 1.0f);
        }
        return 1.0f;
    }
}
