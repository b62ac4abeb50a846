/*
 * Draws a circular progress indicator: a gradient-filled inner disc, optional centered text, a
 * faint full ring and a colored arc on top of it. The constructor with attributes reads styling
 * from XML, and init creates the paints. onLayout fixes the center and the square bounds the rings
 * use, and onDraw paints the layers in order. The arc's sweep is held in mSelectRing. setProgress
 * sets it directly, drawColorRing recomputes it from progress when not animating, and the animator
 * updates it frame by frame. Progress values are treated as percentages of a full 360-degree turn.
 */
package com.galrator.tv.yst.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.core.ResStyleable;

public class CircleProgressView extends View {
    private static final String TAG = "CircleProgressView";

    //defalt attr
    public int ringColor = 0;
    public int progressColor;
    public int innerColor;
    public float innerRadius;//圆的半径
    public int progress = 0;
    public float ringWidth;
    public float ringRadius;

    public String text;
    public float textSize;
    public int textColor;

    public int startAngle = 0;//开始角度
    public int startProgress = 0;//开始进度
    public int maxProgress = 100;//结束进度
    public boolean isAnimate;//是否动画展示

    public int duration = 1000;

    /**
     * Current sweep of the colored arc in degrees. It starts at 90, so an animating view that has
     * not been started or given a progress shows a quarter arc.
     */
    private int mSelectRing = 90;

    /**
     * Two gradient stops for the inner disc, filled in init; index 0 is the top color and index 1
     * the bottom.
     */
    private int[] color = new int[2];

    private int mViewCenterX;
    private int mViewCenterY;

    private Paint progressPaint;
    private Paint ringPaint;
    private Paint innerPaint;
    private Paint textPaint;

    private RectF mRectF;

    private ValueAnimator valueAnimator;

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the styled attributes. Each getter falls back to its default
        // when the attribute is absent, and the array is recycled before init runs.
        TypedArray attributes = context.obtainStyledAttributes(attrs, ResStyleable.CircleProgressView);
        progressColor = attributes.getColor(ResStyleable.CircleProgressView_progress_color, Color.parseColor("#00E091"));
        innerColor = attributes.getColor(ResStyleable.CircleProgressView_inner_color, Color.parseColor("#00E091"));
        innerRadius = attributes.getDimension(ResStyleable.CircleProgressView_inner_radius, dp2px(75));
        ringColor = attributes.getColor(ResStyleable.CircleProgressView_ring_color, Color.parseColor("#1A00E091"));
        ringWidth = attributes.getDimension(ResStyleable.CircleProgressView_ring_width, dp2px(10));
        ringRadius = attributes.getDimension(ResStyleable.CircleProgressView_ring_radius, dp2px(100));
        text = attributes.getString(ResStyleable.CircleProgressView_text);
        textSize = attributes.getDimension(ResStyleable.CircleProgressView_text_size, dp2px(36));
        textColor = attributes.getColor(ResStyleable.CircleProgressView_text_color, Color.parseColor("#FFFFFF"));
        progress = (int)attributes.getDimension(ResStyleable.CircleProgressView_progress, 0);
        startAngle = (int)attributes.getDimension(ResStyleable.CircleProgressView_start_angle, 0);
        startProgress = (int)attributes.getDimension(ResStyleable.CircleProgressView_start_progress, 0);
        maxProgress = (int)attributes.getDimension(ResStyleable.CircleProgressView_end_progress, 100);
        isAnimate = attributes.getBoolean(ResStyleable.CircleProgressView_is_animate, false);
        duration = (int)attributes.getDimension(ResStyleable.CircleProgressView_animate_duration, 100);

        attributes.recycle();

        init();
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public CircleProgressView(Context context) {
        super(context);
        init();
    }

    private void setAntialias(Paint paint) {
        paint.setAntiAlias(true);
    }

    private void drawInnerCircle(Canvas canvas) {
        // Vertical gradient spanning the disc's diameter, from the top edge (center minus radius)
        // to the bottom edge; CLAMP keeps the end colors beyond those points. It is rebuilt on
        // every draw, so it follows the center set in onLayout.
        LinearGradient gradient = new LinearGradient(mViewCenterX, mViewCenterY - innerRadius, mViewCenterX,
                innerRadius + mViewCenterY, color, null, Shader.TileMode.CLAMP);
        innerPaint.setShader(gradient);
        innerPaint.setColor(innerColor);
        canvas.drawCircle(mViewCenterX, mViewCenterY, innerRadius, innerPaint);
    }

    private void drawColorRing(Canvas canvas) {
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setColor(progressColor);

        // In animated mode the sweep is left as the animator or setProgress set it; otherwise it
        // is derived from progress, e.g. progress 25 gives 25 / 100 * 360 = 90 degrees.
        if (!isAnimate) {
            mSelectRing = (int)(((float)progress / 100) * 360);
        }

        // The start angle adds startProgress as a fraction of a turn: startAngle 0 and
        // startProgress 25 start the arc at 90 degrees, which Canvas measures clockwise from the 3
        // o'clock position. useCenter false draws only the stroke, with round caps.
        canvas.drawArc(mRectF, startAngle + ((float)startProgress / 100) * 360, mSelectRing, false, progressPaint);
    }

    private void drawNormalRing(Canvas canvas) {
        // Copies ringPaint so its antialias setting carries over, while the style and color
        // changes stay on the copy.
        Paint paint = new Paint(ringPaint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(ringColor);

        // Full 360-degree track under the colored arc, using the same bounds and width so the two
        // overlap exactly.
        canvas.drawArc(mRectF, 0, 360, false, paint);
    }

    /**
     * 停止正在运行的进度动画
     */
    public void cancel() {

        // Only a running animator is cancelled; mSelectRing and text keep their last animated
        // values.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
    }

    private void drawTextWithCenterPoint(Canvas canvas, int cx, int cy, String text, Paint paint) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        paint.setTextSize(textSize);
        paint.setColor(textColor);
        float textWidth = paint.measureText(text);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Baseline offset that centers the glyph box vertically on cy. With top -40 and bottom 10,
        // dy is 25 - 10 = 15, so the box spans cy - 25 to cy + 25.
        float dy = (metrics.bottom - metrics.top) / 2 - metrics.bottom;
        canvas.drawText(text, cx - textWidth / 2f, cy + dy, paint);
    }

    private void init() {
        color[0] = Color.parseColor("#00F2C4");
        color[1] = Color.parseColor("#00E091");


        // Each paint is created once here and reconfigured on every draw.
        progressPaint = new Paint();
        setAntialias(progressPaint);

        ringPaint = new Paint();
        setAntialias(ringPaint);

        innerPaint = new Paint();
        setAntialias(innerPaint);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        mViewCenterX = width / 2;
        mViewCenterY = height / 2;

        // Square of side 2 * ringRadius centered in the view; drawArc strokes along this outline,
        // so half of ringWidth falls inside it and half outside.
        mRectF = new RectF(mViewCenterX - ringRadius, mViewCenterY - ringRadius,
                mViewCenterX + ringRadius, mViewCenterY + ringRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Later layers cover earlier ones: disc, text, grey track, then the progress arc.
        drawInnerCircle(canvas);
        drawTextWithCenterPoint(canvas, mViewCenterX, mViewCenterY, text, textPaint);
        drawNormalRing(canvas);
        drawColorRing(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setProgress(int progress) {
        // Values above 100 are capped, e.g. 150 becomes 100 and a 360-degree sweep; lower values
        // pass through unchanged. A running animation is cancelled first so its next frame cannot
        // overwrite this sweep.
        this.progress = progress > 100 ? 100 : progress;

        cancel();
        mSelectRing = (int)(((float)this.progress / 100) * 360);

        invalidate();
    }

    public void start() {
        // Without animation a redraw is enough, because drawColorRing derives the sweep from
        // progress. With animation any earlier run is cancelled, then the value runs from
        // startProgress to maxProgress over duration milliseconds.
        if (!isAnimate) {
            invalidate();
        } else {
            int startIndex = startProgress;
            int maxAngle = maxProgress;

            cancel();

            startAnimator(startIndex, maxAngle, duration);
        }
    }

    private void startAnimator(int start, int end, long duration) {
        // 为进度设置动画
        valueAnimator = ValueAnimator.ofInt(start, end);
        // 为动画设置周期
        valueAnimator.setDuration(duration);
        // Each frame sets text to the animated int followed by " %" and the sweep to that many
        // percent of 360, e.g. 40 gives 144 degrees. The arc still begins at the startProgress
        // offset, so running from 20 to 80 grows the sweep from 72 to 288 degrees, starting at 72
        // degrees.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取当前动画的进度值，整型
                int progress = Integer.parseInt(String.valueOf(animation.getAnimatedValue()));
                text = progress + " %";
                // 当前进度 占 总进度的 百分比
                float fraction = ((float) progress / 100);
                // 获取当前角度
                mSelectRing = (int)(360 * fraction);
                // 触发重绘
                invalidate();
            }
        });

        /* 开始执行动画 */
        valueAnimator.start();

    }

    public int dp2px(float dpValue) {
        // Converts dp to pixels with the system display density, adding 0.5 so the int cast
        // rounds: 75 dp at density 1.5 is 112.5 + 0.5, giving 113 px.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
