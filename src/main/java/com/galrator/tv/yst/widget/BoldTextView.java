package com.galrator.tv.yst.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galrator.tv.yst.font.TextViewUtilKt;

/**
 * A text view whose bold weight, ellipsize style, marquee start delay, strike-through price style
 * and frame can be switched at run time.
 */
public class BoldTextView extends AppCompatTextView {

    /**
     * Told of every visibility change of this view or one of its ancestors.
     */
    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(@NonNull View changedView, int visibility);
    }

    private long marqueeDelay;
    @Nullable
    private TextUtils.TruncateAt ellipsizeStyle;
    private final Runnable marqueeRunnable = new Runnable() {
        @Override
        public void run() {
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            setSelected(true);
        }
    };
    private boolean haveFrame;
    private Paint framePaint;
    private final RectF frameRect = new RectF();
    @Nullable
    private OnVisibilityChangedListener visibilityChangedListener;

    public BoldTextView(Context context) {
        this(context, null);
    }

    public BoldTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ellipsizeStyle = getEllipsize();
    }

    public void setBold(boolean bold) {
        TextViewUtilKt.toggleStyle(this, bold);
    }

    /**
     * How long a MARQUEE ellipsize style waits before the text starts to scroll.
     */
    public void setMarqueeDelay(long delayMillis) {
        marqueeDelay = delayMillis;
    }

    @Nullable
    public TextUtils.TruncateAt getEllipsizeStyle() {
        return ellipsizeStyle;
    }

    /**
     * MARQUEE starts scrolling after the marquee delay; any other style (or null) applies at once
     * and cancels a marquee still waiting.
     */
    public void setEllipsizeStyle(@Nullable TextUtils.TruncateAt style) {
        ellipsizeStyle = style;
        removeDelayRunnable();
        if (style == TextUtils.TruncateAt.MARQUEE) {
            if (marqueeDelay > 0) {
                postDelayed(marqueeRunnable, marqueeDelay);
            } else {
                marqueeRunnable.run();
            }
        } else {
            setEllipsize(style);
        }
    }

    /**
     * Cancels a marquee that has not started yet.
     */
    public void removeDelayRunnable() {
        removeCallbacks(marqueeRunnable);
    }

    /**
     * Strikes the text through, as for a former price.
     */
    public void setAntiAlias() {
        getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        invalidate();
    }

    public void clearAntiAlias() {
        getPaint().setFlags(getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        invalidate();
    }

    /**
     * Draws (or stops drawing) a thin rounded frame of the given color around the view.
     */
    public void setHaveFrame(boolean haveFrame, int color) {
        this.haveFrame = haveFrame;
        if (haveFrame) {
            if (framePaint == null) {
                framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                framePaint.setStyle(Paint.Style.STROKE);
                framePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
            }
            framePaint.setColor(color);
        }
        invalidate();
    }

    public void setOnVisibilityChanged(@Nullable OnVisibilityChangedListener listener) {
        visibilityChangedListener = listener;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(changedView, visibility);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (haveFrame && framePaint != null) {
            float half = framePaint.getStrokeWidth() / 2f;
            float radius = 2f * getResources().getDisplayMetrics().density;
            frameRect.set(getScrollX() + half, getScrollY() + half,
                    getScrollX() + getWidth() - half, getScrollY() + getHeight() - half);
            canvas.drawRoundRect(frameRect, radius, radius, framePaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeDelayRunnable();
        super.onDetachedFromWindow();
    }
}
