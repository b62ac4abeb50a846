package com.galrator.tv.yst.widget.diagnosis;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.galrator.tv.yst.R;

/**
 * The dots between two diagnosis steps. While a check runs (startLoop) the dots fill with
 * transitColor one after another every refreshInterval ms and start over; endLoop(true) leaves
 * them all in transitColor, endLoop(false) all in errorColor. Idle dots are drawn in startColor.
 */
public class NetEllipsisView extends View {
    private static final int DOT_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDotRadius;
    private int mStartColor;
    private int mTransitColor;
    private int mErrorColor;
    private long mRefreshInterval;

    // How many dots are filled; DOT_COUNT when the check has ended.
    private int mFilled = 0;
    private boolean mLooping = false;
    private boolean mFailed = false;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            if (!mLooping) {
                return;
            }
            mFilled = (mFilled + 1) % (DOT_COUNT + 1);
            invalidate();
            postDelayed(this, mRefreshInterval);
        }
    };

    public NetEllipsisView(Context context) {
        this(context, null);
    }

    public NetEllipsisView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetEllipsisView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NetEllipsisView);
        mDotRadius = a.getDimension(R.styleable.NetEllipsisView_dotRadius, 3 * density);
        mStartColor = a.getColor(R.styleable.NetEllipsisView_startColor, Color.GRAY);
        mTransitColor = a.getColor(R.styleable.NetEllipsisView_transitColor, Color.WHITE);
        mErrorColor = a.getColor(R.styleable.NetEllipsisView_errorColor, Color.RED);
        mRefreshInterval = a.getInt(R.styleable.NetEllipsisView_refreshInterval, 300);
        a.recycle();
    }

    public void startLoop() {
        removeCallbacks(mStep);
        mLooping = true;
        mFailed = false;
        mFilled = 0;
        invalidate();
        postDelayed(mStep, mRefreshInterval);
    }

    public void endLoop(boolean success) {
        removeCallbacks(mStep);
        mLooping = false;
        mFailed = !success;
        mFilled = DOT_COUNT;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mStep);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = (int) Math.ceil(mDotRadius * 2);
        int width = diameter * (DOT_COUNT * 2 - 1) + getPaddingLeft() + getPaddingRight();
        int height = diameter + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        // Dots spread evenly over the width, one diameter apart at the measured size.
        float step = DOT_COUNT > 1 ? (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * mDotRadius) / (DOT_COUNT - 1) : 0;
        for (int i = 0; i < DOT_COUNT; i++) {
            if (i < mFilled) {
                mPaint.setColor(mFailed ? mErrorColor : mTransitColor);
            } else {
                mPaint.setColor(mStartColor);
            }
            canvas.drawCircle(getPaddingLeft() + mDotRadius + i * step, cy, mDotRadius, mPaint);
        }
    }
}
