/*
 * Draws a white band that fades to transparent at both edges, rotated 45 degrees and swept across
 * a rectangle over about 8 seconds. init must run before draw or startShimmerAnim, because it
 * creates the paint, the gradient, the oversized drawing rectangle and the AnimatorSet. The update
 * listeners write translateX, gradient and alpha, which draw then reads. Updates to the position
 * request a redraw of the layer.
 */
package com.ralsadex.upgrade.sdk.animer.shimmer;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.animation.LinearInterpolator;

public class FocusedShimmerAnim {
    private static final int WHITE = Color.argb(255, 255, 255, 255);
    private static final int TRANSPARENT = Color.argb(0, 255, 255, 255);
    private RectF bounds;
    private int translateX;
    private Paint paint;
    private LinearGradient gradient;
    private RectF gradientRect;
    private int gradientOffsetX;
    private int gradientWidth;
    private int[] gradientColors;
    private float[] gradientPositions;
    private AnimatorSet animatorSet;
    private FocusShimmerLayer layer;
    private int sweepDistance = 300;
    private int translateRange = 100;
    private long startDelay = 3000;
    private long sweepDuration = 5000;
    private long fadeDuration = 2000;
    private int alpha = 255;

    public FocusedShimmerAnim(FocusShimmerLayer layer){
        this.layer=layer;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        paint.setShader(gradient);
        paint.setAlpha(alpha);
        // Rotates about the center of the bounds' size. This assumes the bounds sit at the canvas
        // origin.
        canvas.rotate(45.0F, bounds.width() / 2, bounds.height() / 2);
        canvas.translate((float) translateX, 0.0F);
        canvas.drawRoundRect(gradientRect, 4.0F, 4.0F, paint);
        canvas.restore();
    }

    public void init(RectF boundsRect) {
        bounds=boundsRect;
        int width = (int) bounds.width();
        int height = (int) bounds.height();

        // A 300x400 bounds gives sqrt(250000) + 1 = 501.
        int diagonal = (int) Math.sqrt(width * width + height * height) + 1;

        // The offsets center a 501-wide square on the bounds; for 300x400 this gives (-100, -50,
        // 400, 450). That square still covers the whole bounds after the 45-degree rotation.
        gradientOffsetX = (diagonal - width) / 2;
        int gradientOffsetY = (diagonal - height) / 2;

        gradientRect = new RectF(-gradientOffsetX, -gradientOffsetY, width + gradientOffsetX, height + gradientOffsetY);

        gradientColors = new int[]{TRANSPARENT, WHITE, TRANSPARENT};
        gradientPositions = new float[]{0.0f, 0.5f, 1.0f};

        // gradientWidth is still 0 here, so this first gradient has no width. The width animator
        // replaces it on its first update.
        gradient = new LinearGradient(0, 0, gradientWidth, 0, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        animatorSet = new AnimatorSet();

        AnimatorSet leftAppear = new AnimatorSet();

        // During the first 3000 ms the band widens from 0 to 300 while it slides from -100 to 0.
        // The gradient starts at the left edge of gradientRect.
        ValueAnimator widthAnimator = ValueAnimator.ofInt(0, sweepDistance);
        widthAnimator.setInterpolator(new LinearInterpolator());
        widthAnimator.setDuration(startDelay);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                gradientWidth = (int) animation.getAnimatedValue();

                gradient = new LinearGradient(-gradientOffsetX, 0, gradientWidth - gradientOffsetX, 0, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
            }
        });

        ValueAnimator translateAnimator = ValueAnimator.ofInt(-translateRange, 0);
        translateAnimator.setInterpolator(new LinearInterpolator());
        translateAnimator.setDuration(startDelay);
        translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                translateX = (int) animation.getAnimatedValue();
                layer.postInvalidate();
            }
        });

        leftAppear.playTogether(widthAnimator, translateAnimator);

        // Starts after the 3000 ms appear phase and moves the band from 0 to the full diagonal
        // over 5000 ms.
        ValueAnimator rightAppear = ValueAnimator.ofInt(0, diagonal);
        rightAppear.setInterpolator(new LinearInterpolator());
        rightAppear.setStartDelay(startDelay);
        rightAppear.setDuration(sweepDuration);
        rightAppear.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                translateX = (int) animation.getAnimatedValue();
                layer.postInvalidate();
            }
        });

        ValueAnimator fadeAnimator = ValueAnimator.ofInt(255, 0);
        fadeAnimator.setInterpolator(new LinearInterpolator());
        // Fading begins at 3000 + 5000 - 2000 = 6000 ms and reaches 0 at 8000 ms, together with
        // the end of the sweep.
        fadeAnimator.setStartDelay(startDelay + sweepDuration - fadeDuration);
        fadeAnimator.setDuration(fadeDuration);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // No invalidate here. The redraws triggered by the concurrent sweep updates pick
                // up the new alpha.
                alpha = (int) animation.getAnimatedValue();
            }
        });

        animatorSet.playTogether(leftAppear, rightAppear, fadeAnimator);
    }

    public void startShimmerAnim() {
        animatorSet.start();
    }

}
