/*
 * Draws one line of text that waits, then slides in from the right edge and moves left until it
 * has fully left the view, then stops and notifies an optional listener. onDraw drives the
 * animation: a zero offset posts a delayed start, and any other offset advances one step and
 * invalidates again. Each frame therefore schedules the next for as long as the shared scrolling
 * flag stays true.
 */
package com.galrator.tv.yst.video.service.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeHorizontalTextView extends AppCompatTextView {

    public interface OnMarqueeCompleteListener {
        void onMarqueeComplete();
    }

    private OnMarqueeCompleteListener completeListener;

    private float textWidth = 0.0f; // 文本宽度
    private float scrollOffset = 0.0f; // 当前滚动偏移量
    private int baseline; // 文本baseline
    public boolean scrolling = false; // 是否在滚动
    private Paint paint = null; // 画笔
    private String text = ""; // 显示文本
    private long scrollDelay = 1000; // 延迟开始滚动的时间
    private int scrollStep = 2; // 滚动步长

    public MarqueeHorizontalTextView(Context context) {
        super(context);
        init(context);
    }

    public MarqueeHorizontalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MarqueeHorizontalTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context ctx) {
        // Caps the view at half the screen width in pixels.
        setMaxWidth(ctx.getResources().getDisplayMetrics().widthPixels / 2);
        paint = getPaint();
        int[] states = getDrawableState();
        paint.setColor(getTextColors().getColorForState(states, 0));
        text = getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        textWidth = paint.measureText(text);
        scrolling = true; // start scrolling
    }

    private void startScroll() {
        // Starts at 1 rather than 0 so onDraw takes the advancing branch instead of posting
        // another delayed start.
        scrollOffset = 1;
        scrolling = true;
        invalidate();
    }

    /**
     * Keeps the current offset. setText zeroes the offset first, so new text begins with the
     * delay.
     */
    public void restartScroll() {
        scrolling = true;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = canvas.getWidth();
        // caculate the baseline
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Centers the text vertically because top is negative. With height 40, top -30 and bottom
        // 8, the baseline is (40 - 8 + 30) / 2 = 31.
        baseline = (canvas.getHeight() - fontMetrics.bottom - fontMetrics.top) / 2;

        // draw text
        canvas.drawText(text, w - scrollOffset, baseline, paint);
        if (!scrolling) {
            return;
        }

        // start to scroll
        if (scrollOffset == 0) {
            postDelayed(this::startScroll, scrollDelay);
            // Cleared so frames drawn before the delayed start fires do not post it again.
            scrolling = false;
        } else {
            scrollOffset = scrollOffset + scrollStep;
            //显示完一次结束滚动动画
            if (scrollOffset - textWidth > w) {
                scrolling = false;
                if (completeListener != null) {
                    completeListener.onMarqueeComplete();
                }
            }
            invalidate();
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        this.text = text == null ? "" : text.toString();
        textWidth = getPaint().measureText(this.text);
        scrollOffset = 0;
        restartScroll();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        paint.setColor(color);
        restartScroll();
    }

    public void setOnMarqueeCompleteListener(OnMarqueeCompleteListener listener) {
        completeListener = listener;
    }
}
