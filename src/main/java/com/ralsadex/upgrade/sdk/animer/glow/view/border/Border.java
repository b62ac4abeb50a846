/*
 * Draws a stroked outline whose shape a subclass supplies through drawBorder, and can lay a
 * rotating sweep-gradient glow over that outline. onLayout computes borderRect and the radius of a
 * circle that covers it. onDraw strokes the shape, then, unless animState is 1, fills the rotated
 * circle with the sweep shader using SRC_IN, so only the stroked pixels take the gradient's alpha.
 * startAlphaAnim drives the glow: a looping rotation animator repaints on every other frame, while
 * the fade animators only update animFraction and fadeInPhase, which the rotation callback turns
 * into a new shader. Nothing is drawn until setIsDrawBorderFlag(true) is called.
 */
package com.ralsadex.upgrade.sdk.animer.glow.view.border;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ralsadex.upgrade.sdk.animer.glow.view.GlowParamValue;
import com.ralsadex.upgrade.sdk.animer.glow.view.utils.LogUtil;

/**
 * Subclasses only supply drawBorder, reading borderRect, and borderRadius where corners are
 * rounded.
 */
abstract public class Border extends View {
    /**
     * Shape bounds, inset by half the stroke width plus the border padding so the stroke lies
     * fully inside the view; set in onLayout.
     */
    protected RectF borderRect;
    /**
     * Rebuilt by updateSweepGradient; the first build happens in startAlphaAnim, at the same step
     * that first moves animState off 1.
     */
    private SweepGradient sweepShader;
    private Matrix rotateMatrix;
    private Paint paint;
    private PorterDuffXfermode xferMode;
    private ValueAnimator fadeInAnimator;
    private ValueAnimator fadeOutAnimator;
    private ValueAnimator rotateAnimator;
    /**
     * Stops for the five gradient colours; must stay the same length as the colours array built in
     * updateSweepGradient.
     */
    private float[] gradientPositions;
    private int rotationAngle;
    protected int borderRadius;
    private int borderColor;
    private int borderWidth;
    /**
     * Channels of borderColor, kept in step by setBorderColor and the constructor, so each new
     * gradient keeps the border's hue and varies only alpha.
     */
    private int redValue;
    private int greenValue;
    private int blueValue;
    /**
     * Half the diagonal of borderRect, so the glow circle covers the whole rect at any rotation
     * angle.
     */
    private int circleRadius;
    private int paddingTop;
    private int paddingBottom;
    private int paddingRight;
    private int paddingLeft;
    // 是否绘制边框
    private boolean isDrawBorder;
    // 是否自行处理测量
    private boolean needMeasure;
    // 帧率计数
    private int frameCounter;
    // 1 不绘制扫光
    // 2 首次播放动画
    // 3 再次播放动画
    private int animState;
    // 是否需要边框动画
    private boolean needBorderAnimation;
    // 动画播放完成度
    private float animFraction;
    // 是否为渐显阶段
    private boolean fadeInPhase;
    private static final String logTag = Border.class.getSimpleName();

    public Border(Context context) {
        this(context, null);
    }

    /**
     * Called from the three-argument constructor after the defaults are set, because it copies
     * borderColor and borderWidth into the paint.
     */
    private void initPaint() {
        setWillNotDraw(false);
        borderRect = new RectF();
        rotateMatrix = new Matrix();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        // SRC_IN keeps the glow circle only where the stroked border has already been drawn, so
        // the gradient recolours the outline and nothing else.
        xferMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        gradientPositions = new float[]{0f, 0.3f, 0.5f, 0.7f, 1f};
        // The view's own hardware layer is what the SRC_IN pass composes against, so the glow is
        // limited to the stroke and not to whatever lies beneath the view.
        setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * Work runs on alternate frames: on the first call frameCounter is 0, so the branch runs and
     * resets it, and the increment makes it 1; the next call skips and leaves it at 2, which
     * passes again.
     */
    private void onRotateUpdate(ValueAnimator animation) {
        // 跳过一帧 减少绘制带来的压力
        if (frameCounter % 2 == 0) {
            rotationAngle = (int) animation.getAnimatedValue();
            // animFraction is -1 until a fade animator has ticked, so the shader built in
            // startAlphaAnim is kept until then; after that each painted frame rebuilds it from
            // the latest fade progress, because the fade listeners never invalidate on their own.
            if (animFraction >= 0) {
                updateSweepGradient(animFraction, fadeInPhase);
            }
            frameCounter = 0;
            invalidate();
        }
        frameCounter++;
    }

    /**
     * Restarts the endless 0 to 360 spin, two seconds per turn; the animator is created once and
     * reused.
     */
    private void startRotation() {
        rotationAngle = 0;
        if (rotateAnimator == null) {
            rotateAnimator = ValueAnimator.ofInt(0, 360);
            rotateAnimator.setDuration(2000);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.addUpdateListener(animation -> onRotateUpdate(animation));
        }
        rotateAnimator.cancel();
        frameCounter = 0;
        // -1 tells onRotateUpdate that no fade has ticked yet, so it keeps the shader that
        // startAlphaAnim builds.
        animFraction = -1f;
        rotateAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends every animator and drops the pending fade-out, so nothing keeps running for a
        // detached view.
        stopAnimators();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isDrawBorder) {
            // The paint is reset every frame because the glow pass below leaves a shader, an
            // xfermode and FILL style on it.
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            paint.setStrokeWidth(borderWidth);
            drawBorder(canvas, paint);

            // State 1 means no glow, so only the plain stroke is shown.
            if (animState != 1) {
                paint.setShader(sweepShader);
                paint.setXfermode(xferMode);
                paint.setStyle(Paint.Style.FILL);
                rotateMatrix.reset();
                // The canvas is rotated rather than the shader; the matrix is rebuilt each frame
                // so the angles do not add up.
                rotateMatrix.postRotate(rotationAngle, borderRect.centerX(), borderRect.centerY());
                canvas.concat(rotateMatrix);
                // The radius is half the diagonal plus half the stroke plus one pixel, so the
                // circle reaches past the stroke's outer edge at the corners. Example: a 300 by
                // 400 rect gives circleRadius 250, and with width 4 the circle radius is 253.
                canvas.drawCircle(borderRect.centerX(), borderRect.centerY(), circleRadius + borderWidth / 2 + 1, paint);
                paint.setXfermode(null);
                canvas.save();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        LogUtil.i(logTag, "onLayout, left: " + left + ", top: " + top + ", right: " + right + ", bottom: " + bottom);
        // When the right or bottom coordinate is smaller than the stroke width, the update is
        // skipped and borderRect keeps its old value.
        if (right < borderWidth || bottom < borderWidth) {
            return;
        }
        // Example: a view 100 wide with stroke 4 and no padding gives left 2 and right 98, so the
        // stroke spans 0 to 100.
        borderRect.set(borderWidth / 2 + paddingLeft,
                borderWidth / 2 + paddingTop,
                (right - left) - borderWidth / 2 - paddingRight,
                (bottom - top) - borderWidth / 2 - paddingBottom);
        // The square root is cast to int and then halved, so 300 by 400 gives 500 and then 250.
        circleRadius = (int) Math.sqrt(borderRect.width() * borderRect.width()
                + borderRect.height() * borderRect.height()) / 2;
    }

    /**
     * Called first in onDraw with the stroke paint; the glow pass after it depends on these pixels
     * for SRC_IN.
     */
    protected abstract void drawBorder(Canvas canvas, Paint paint);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!needMeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        // wMode
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        // An AT_MOST or UNSPECIFIED size becomes 0, and the height below is treated the same way,
        // so wrap_content adds no size and only an EXACTLY spec keeps its size.
        if (wMode == MeasureSpec.AT_MOST || wMode == MeasureSpec.UNSPECIFIED) {
            wSize = 0;
        }

        if (hMode == MeasureSpec.AT_MOST || hMode == MeasureSpec.UNSPECIFIED) {
            hSize = 0;
        }
        LogUtil.i(logTag, "onMeasure--wSize: " + wSize + ", height: " + hSize);
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(wSize, wMode),
                MeasureSpec.makeMeasureSpec(hSize, hMode));
    }

    /**
     * Only caches the value; no redraw is requested and the current shader is kept, so the glow
     * changes colour at the next gradient rebuild.
     */
    public void setBorderColor(int color) {
        borderColor = color;
        greenValue = Color.green(color);
        redValue = Color.red(color);
        blueValue = Color.blue(color);
    }

    /**
     * Read by onDraw for the stroke and by onLayout for the inset, so the inset changes only after
     * the next layout.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public Border(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setNeedMeasure(boolean needMeasure) {
        this.needMeasure = needMeasure;
    }

    /**
     * Extra inset on each side of borderRect, applied at the next onLayout.
     */
    public void setBorderPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    /**
     * A repeated true is ignored so a running glow is not reset. Turning the border on puts
     * animState back to 1, so no glow shows until startAlphaAnim; turning it off ends the
     * animators.
     */
    public void setIsDrawBorderFlag(final boolean isDrawBorderFlag) {
        LogUtil.i(logTag, "isDrawBorderFlag :" + isDrawBorderFlag);
        if (isDrawBorderFlag && this.isDrawBorder) {
            LogUtil.i(logTag, "has drawed");
            return;
        }
        this.isDrawBorder = isDrawBorderFlag;
        invalidate();
        if (isDrawBorder) {
            animState = 1;
            invalidate();
        } else {
            stopAnimators();
        }
    }

    // 设置是否需要动画效果
    public void setNeedBorderAnimation(boolean needBorderAnimation) {
        // An unchanged value returns early; enabling resets animState to 1, and disabling ends the
        // animators but leaves animState as it is.
        if (needBorderAnimation == this.needBorderAnimation) {
            return;
        }
        this.needBorderAnimation = needBorderAnimation;
        if (needBorderAnimation) {
            animState = 1;
            invalidate();
        } else {
            stopAnimators();
        }
    }

    /**
     * Each call restarts the rotation; animState moves from 1 to 2 on the first call, from 2 to 3
     * on the next, and then stays at 3.
     */
    public void startAlphaAnim(boolean needOut) {
        if (!needBorderAnimation) {
            return;
        }
        startRotation();
        initAlphaAnimators();
        if (animState == 1) {
            animState = 2;
        } else if (animState == 2) {
            animState = 3;
        }

        // A first play starts from a fully opaque gradient, because fraction 0 on the fade-out
        // curve gives alpha 255 at every stop, and fades it out after 750 ms.
        if (animState == 2) {
            updateSweepGradient(0.0f, false);
            postDelayed(fadeRunnable, 750);
        } else if (animState == 3) {
            // On a replay with needOut false, only the spin restarts and the current shader is
            // kept; otherwise the gradient starts at its fade-in low point, fades in over 250 ms,
            // and starts fading out at 750 ms.
            if (needOut) {
                updateSweepGradient(0.0f, true);
                fadeInAnimator.start();
                postDelayed(fadeRunnable, 750);
            }
        }
    }

    /**
     * Read by BorderRoundRect as both corner radii.
     */
    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
    }

    /**
     * 停止显示动画
     */
    public void stopShowAnim() {
        // Back in state 1, the next onDraw shows only the stroke, and the next startAlphaAnim
        // counts as a first play again.
        animState = 1;
        stopAnimators();
        invalidate();
    }

    /**
     * The posted fade-out is removed first so it cannot restart fadeOutAnimator after these end
     * calls; animators that were never created are skipped.
     */
    private void stopAnimators() {
        removeCallbacks(fadeRunnable);
        if (fadeInAnimator != null) {
            fadeInAnimator.end();
        }
        if (fadeOutAnimator != null) {
            fadeOutAnimator.end();
        }
        if (rotateAnimator != null) {
            rotateAnimator.end();
        }
    }

    public Border(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are set before initPaint, which copies borderColor and borderWidth into the
        // paint.
        borderColor = GlowParamValue.DEFAULT_BORDER_COLOR;
        borderWidth = 4;
        greenValue = Color.green(borderColor);
        redValue = Color.red(borderColor);
        blueValue = Color.blue(borderColor);
        isDrawBorder = false;
        needMeasure = true;
        frameCounter = 0;
        animState = 1;
        needBorderAnimation = true;
        animFraction = -1f;
        fadeInPhase = true;
        initPaint();
    }

    /**
     * Creates the fade animators once; they only publish progress, which onRotateUpdate applies,
     * so a fade shows only while the rotation is running.
     */
    private void initAlphaAnimators() {
        if (fadeInAnimator == null) {
            fadeInAnimator = ValueAnimator.ofInt(0, 100);
            fadeInAnimator.setDuration(250);
            fadeInAnimator.setInterpolator(new LinearInterpolator());
            fadeInAnimator.addUpdateListener(animation -> onFadeInUpdate(animation));
        }

        if (fadeOutAnimator == null) {
            fadeOutAnimator = ValueAnimator.ofInt(100, 0);
            fadeOutAnimator.setDuration(500);
            fadeOutAnimator.setInterpolator(new LinearInterpolator());
            fadeOutAnimator.addUpdateListener(animation -> onFadeOutUpdate(animation));
        }
    }

    /**
     * Posted 750 ms after a glow starts, it begins the 500 ms fade-out; stopAnimators removes it.
     */
    private Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            if (fadeOutAnimator != null) {
                fadeOutAnimator.start();
            }
        }
    };

    private void onFadeOutUpdate(ValueAnimator animation) {
        animFraction = animation.getAnimatedFraction();
        fadeInPhase = false;
    }

    private void onFadeInUpdate(ValueAnimator animation) {
        animFraction = animation.getAnimatedFraction();
        fadeInPhase = true;
    }


    /**
     * The colours differ only in alpha, with stops edge, mid, peak, mid, edge at 0, 0.3, 0.5, 0.7
     * and 1. Fading in raises the mid alpha from 166 to 255 and the peak from 77 to 255; fading
     * out lowers the peak from 255 to 77 and the mid from 255 to 166; the edges stay at 255.
     * Example: fade-out at 0.5 gives a peak of 166 and a mid of 210.
     */
    private void updateSweepGradient(float fraction, boolean fadeIn) {
        int firstColor;
        int secondColor;
        int alpha;
        if (fadeIn) {
            alpha = 0xA6 + (int) (89 * fraction);
            firstColor = 0xFF;
            secondColor = 0x4D + (int) (0xB2 * fraction);
        } else {
            firstColor = 0xFF;
            secondColor = (int) (0xFF - 0xB2 * fraction);
            alpha = (int) (0xFF - 89 * fraction);
        }
        int color1 = Color.argb(firstColor, redValue, greenValue, blueValue);
        int color2 = Color.argb(secondColor, redValue, greenValue, blueValue);
        int color3 = Color.argb(alpha, redValue, greenValue, blueValue);

        int[] colors = new int[]{color1, color3, color2, color3, color1};
        // Centred on borderRect, the same point onDraw rotates around, so the gradient spins in
        // place.
        sweepShader = new SweepGradient(borderRect.centerX(), borderRect.centerY(), colors, gradientPositions);
    }

    /**
     * A layerType of -1 keeps the current layer; any other value that differs is applied with the
     * shared paint before the flag is set.
     */
    public void setIsDrawBorderFlag(final boolean isDrawBorderFlag, int layerType) {
        Log.i(logTag, "updateLayerType: " + layerType + "   getLayerType: " + getLayerType());
        if (getLayerType() != layerType && layerType != -1) {
            setLayerType(layerType, paint);
        }
        setIsDrawBorderFlag(isDrawBorderFlag);
    }
}
