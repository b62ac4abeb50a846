/*
 * A view that sweeps a diagonal, semi-transparent white glint across its rounded-rectangle bounds
 * when startAnimation is called. onSizeChanged builds the gradient shader, its matrix and the
 * paint once, the first time a non-zero width is seen, and onMeasure keeps the draw rectangle
 * matching the measured size. On every frame the value animator moves the gradient by rewriting
 * its local matrix and invalidating. onDraw paints only while the mAnimating flag is set;
 * startAnimation raises that flag and the end listener clears it.
 */
package com.galrator.tv.yst.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.support.TvUtils;

public class LightningView extends View {

    private Paint mPaint;
    private Shader mGradient;
    private Matrix mGradientMatrix;
    private int mViewWidth = 0;
    private int mViewHeight = 0;
    private float mTranslateX = 0;
    private float mTranslateY = 0;
    private ValueAnimator valueAnimator;
    /**
     * Guards against restarting a running sweep and gates drawing, so nothing is painted while
     * idle.
     */
    private boolean mAnimating = false;
    private RectF rect;


    public LightningView(Context context) {
        super(context);
        init();
    }

    public LightningView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LightningView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        rect = new RectF();
        mPaint = new Paint();
        initGradientAnimator();
    }

    private void initGradientAnimator() {
        valueAnimator = ValueAnimator.ofFloat(0, 1);
        // Each pass lasts 1500 ms and a repeat count of 2 adds two more passes, so one
        // startAnimation call sweeps three times, about 4500 ms in all.
        valueAnimator.setDuration(1500);
        valueAnimator.setRepeatCount(2);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Maps the fraction 0..1 to an x offset running from -2w to +2w; with width 200, 0
                // gives -400, 0.5 gives 0 and 1 gives 400. Meanwhile y moves from 0 to the height,
                // so the band travels diagonally and starts and ends outside the view.
                mTranslateX = mViewWidth * 4 * value - mViewWidth * 2;
                mTranslateY = mViewHeight * value;
                // The null checks cover frames that run before onSizeChanged has created the
                // matrix and shader; the matrix is applied to the shader again after each change.
                if (mGradientMatrix != null) mGradientMatrix.setTranslate(mTranslateX,mTranslateY);
                if (mGradient != null) mGradient.setLocalMatrix(mGradientMatrix);
                invalidate();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAnimating && mGradientMatrix != null) {
            // The corner radius is looked up from the dimension resource on every frame while
            // animating.
            int radi = TvUtils.getDimensionPixelSize(R.dimen.px_100);
            canvas.drawRoundRect(rect,radi,radi,mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Runs the setup once: after a non-zero width is stored, later size changes skip it, while
        // a first call with zero width leaves mViewWidth at 0 so the next call tries again.
        if (mViewWidth == 0) {
            mViewWidth = getWidth();
            mViewHeight = getHeight();
            if (mViewWidth > 0) {
                // 第一个参数和第二个参数表示渐变起点
                // 第三个和第四个参数表示渐变终点
                // 第五个参数表示渐变颜色，可以设置多个
                // 第六个参数可以为渐变颜色的区间位置，如果为null，表示平分
                // 第七个参数表示平铺方式
                mGradient = new LinearGradient(0, 0, mViewWidth / 2, mViewHeight,
                        new int[]{0x00FFFFFF, 0x99FFFFFF, 0x00FFFFFF},
                        new float[]{0.2f,0.5f,1},
                        Shader.TileMode.CLAMP);
                // The gradient ends at half the width and the full height, so its bands slope
                // across the view; CLAMP extends the edge colours, whose alpha is zero, beyond the
                // gradient's range.
                mPaint.setShader(mGradient);
                // LIGHTEN keeps the lighter of the glint and what is already drawn beneath it, so
                // the sweep can only brighten the content.
                mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
                mGradientMatrix = new Matrix();
                // The x offset matches the animator's starting value of -2w, which places the band
                // fully off to the left.
                mGradientMatrix.setTranslate(-2 * mViewWidth, mViewHeight);
                mGradient.setLocalMatrix(mGradientMatrix);
                rect.set(0, 0, w, h);
            }
        }
    }

    public void startAnimation() {
        // Calls made while a sweep is running are ignored; if the view has not been sized yet, the
        // animator still runs but onDraw draws nothing because the matrix is null.
        if (mAnimating) return;
        if (valueAnimator != null) {
            mAnimating = true;
            valueAnimator.start();
        }
    }
}
