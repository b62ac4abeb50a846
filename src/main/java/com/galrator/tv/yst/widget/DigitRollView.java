/*
 * Shows one digit that rolls through a queue of values. Each step slides the current digit up and
 * out while the next slides in from below. startScroll builds the queue with generateSteps, splits
 * the total duration over its entries and calls processNextStep, which polls one value and hands
 * it to animateTransition. That animation's end listener calls processNextStep again until the
 * queue is empty and the finish listener runs. stopAnim lets the current step finish and then
 * shows target instead of continuing. The value -1 is shown as empty text.
 */
package com.galrator.tv.yst.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.core.ColorResources;

import com.bilibili.lib.blconfig.ConfigManager;

import java.util.LinkedList;
import java.util.Queue;

import tv.danmaku.android.log.BLog;

/**
 * 显示一个数字的自定义view，数字会在上下滚动。
 */
public class DigitRollView extends FrameLayout {

    private static final String TAG = DigitRollView.class.getSimpleName();

    AnimFinishListener mListener;

    private TextView currentDigit;
    private TextView nextDigit;

    private int digitHeight;

    /**
     * Static, so a configured total set by one instance stays in place for every DigitRollView
     * afterwards.
     */
    private static long DURATION_TOTAL = 1000;//数字滚动总时长
    private Queue<Integer> steps = new LinkedList<>();
    /**
     * Per-step time; startScroll sets it to DURATION_TOTAL divided by the queue length.
     */
    private long DURATION_PER_STEP = 200;

    private boolean stopAnim = false;
    private int target = 0;
    private ValueAnimator runningAnimator;


    public DigitRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DigitRollView(Context context) {
        super(context);
        init(context);
    }

    private void animateTransition(final int nextNumber) {
        //滚到"-1"，则设为空字符串
        if (nextNumber == -1) {
            nextDigit.setText("");
        } else {
            nextDigit.setText(String.valueOf(nextNumber));
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        // As value runs from 0 to 1, the current digit moves up one view height and fades out,
        // while the next moves from one height below to rest and fades in.
        animator.addUpdateListener(animation -> {
            try {
                float value = (float) animation.getAnimatedValue();
                currentDigit.setTranslationY(-digitHeight * value);
                currentDigit.setAlpha(1 - value);
                nextDigit.setTranslationY(digitHeight * (1 - value));
                nextDigit.setAlpha(value);
            } catch (Exception e) {
                BLog.e(TAG, e.getMessage());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The current view takes the new text and returns to rest, and the next view goes
                // back below and turns transparent, so the two views keep their roles for every
                // step.
                try {
                    //滚到"-1"，则设为空字符串
                    if (nextNumber == -1) {
                        currentDigit.setText("");
                    } else {
                        currentDigit.setText(String.valueOf(nextNumber));
                    }
                    currentDigit.setTranslationY(0);
                    currentDigit.setAlpha(1);
                    nextDigit.setTranslationY(digitHeight);
                    nextDigit.setAlpha(0);

                    // After a stop the rest of the queue is skipped, no finish callback fires, and
                    // the digit jumps to target.
                    if (stopAnim) {
                        //停止滚动后，显示价格为最终值
                        if (target == -1) {
                            currentDigit.setText("");
                        } else {
                            currentDigit.setText(String.valueOf(target));
                        }
                    } else {
                        processNextStep();
                    }
                } catch (Exception e) {
                    BLog.e(TAG, e.getMessage());
                }
            }
        });

        animator.setDuration(DURATION_PER_STEP);
        runningAnimator = animator;
        animator.start();

    }


    private TextView createTextView(Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.BOTTOM);
        // Fixed 70 px size; font padding is removed below, so the text box sits tight around the
        // glyphs.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 70);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        text.setLayoutParams(params);
        text.setTextColor(getResources().getColor(ColorResources.pink));
        text.setTypeface(text.getTypeface(), Typeface.BOLD);//粗体
        //减少文字的行间距
        text.setLineSpacing(0, 1);
        //去除上下padding
        text.setIncludeFontPadding(false);
        return text;
    }

    /**
     * 生成中间步骤的值
     */
    private void generateSteps(int from, int to) {
        // Always queues ten values: nine steps counting down from from with wrap-around, then to.
        // From 3 gives 2, 1, 0, 9, 8, 7, 6, 5, 4, then to; from 0 wraps -1 to 9 through (-1 + 10)
        // % 10.
        steps.clear();
        int count = 9;
        while (count-- > 0) {
            from--;
            from = (from + 10) % 10;
            steps.add(from);
        }

        steps.add(to);

    }

    private static long getConfigLongFawkes(String key, long defaultValue) {
        // Reads the value as a string and parses it as an int; text that does not parse, including
        // numbers beyond int range, leaves the default.
        String valueStr = ConfigManager.config().get(key, String.valueOf(defaultValue));
        long result = defaultValue;
        if (valueStr != null) {
            try {
                result = Integer.parseInt(valueStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private void init(Context context) {
        currentDigit = createTextView(context);
        nextDigit = createTextView(context);

        addView(currentDigit);
        addView(nextDigit);
        nextDigit.setAlpha(0);//先设为透明，以免一开始就会闪一下
    }

    private void processNextStep() {
        if (steps.isEmpty()) {//动画结束
            //动画结束回调
            if (mListener != null) {
                mListener.onFinish();
            }

            return;
        }

        try {
            int nextNumber = steps.poll();
            animateTransition(nextNumber);
        } catch (Exception e) {
            BLog.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The roll distance of each step equals the view height.
        this.digitHeight = h;
        nextDigit.setTranslationY(h);//文字初始位于视图底部外侧
    }

    public void setTextColor(int colorFocus) {
        if (currentDigit != null) {
            // The argument is resolved as a color resource id, not used as a color value.
            currentDigit.setTextColor(getResources().getColor(colorFocus));
        }
        if (nextDigit != null) {
            nextDigit.setTextColor(getResources().getColor(colorFocus));
        }
    }

    /**
     * 开始滚动
     */
    public void startScroll(int from, int to) {
        // end() jumps the running step to its end and runs its end listener at once. With stopAnim
        // true, that listener shows the old target and does not continue, so the old sequence is
        // closed before the new one begins.
        if (runningAnimator != null && runningAnimator.isStarted()) {
            stopAnim = true;
            runningAnimator.end();
        }
        stopAnim = false;
        target = to;

        //生成中间值
        generateSteps(from, to);
        if (!steps.isEmpty()) {
            //动画时长可调，获取控制动画时长的配置
            long time = getConfigLongFawkes("performance.duration_price_roll", 1000);
            // A configured value of zero or less keeps the previous total. The queue always has
            // ten entries here, so the default 1000 ms gives 100 ms per step.
            if (time > 0) {
                DURATION_TOTAL = time;
            }
            DURATION_PER_STEP = DURATION_TOTAL / steps.size();
        }

        BLog.d(TAG, "DURATION_PER_STEP=" + DURATION_PER_STEP);
        processNextStep();
    }

    /**
     * 停止滚动
     */
    public void stopScroll() {
        // Takes effect when the current step ends, in the end listener of animateTransition.
        stopAnim = true;
    }

    void setAnimFinishListener(AnimFinishListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 设置数字，不滚动
     */
    public void setDigit(int digit) {
        // Sets the visible digit directly, without using the step queue.
        currentDigit.setText(String.valueOf(digit));
    }

    interface AnimFinishListener {
        void onFinish();
    }
}
