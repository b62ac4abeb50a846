/*
 * Detects a single tap from a stream of touch events and reports it to an optional ClickListener.
 * onTouchEvent records the down position and time, cancels the pending tap once the finger moves
 * beyond the system touch slop on either axis, and on release fires the listener only if the tap
 * is still pending and lasted no longer than the long-press timeout. reset drops the listener as
 * well as the state, while clearState keeps it.
 */
package app.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.VisibleForTesting;

import javax.annotation.Nullable;

public class TapClickDetector {
    @VisibleForTesting
    boolean pressed;
    @VisibleForTesting
    boolean tapPending;
    @VisibleForTesting
    long downTime;
    @VisibleForTesting
    float downX;
    @VisibleForTesting
    float downY;
    @VisibleForTesting
    final float touchSlop;
    @Nullable
    @VisibleForTesting
    ClickListener listener;

    public interface ClickListener {
        boolean onClick();
    }

    public TapClickDetector(Context context) {
        // The scaled slop is in pixels for this context's density, matching event coordinates.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        reset();
    }

    public void reset() {
        this.listener = null;
        clearState();
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Raw getAction values are compared, so only these four action codes change state.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.pressed = true;
                this.tapPending = true;
                this.downTime = event.getEventTime();
                this.downX = event.getX();
                this.downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                this.pressed = false;
                // The release point is checked too, e.g. slop 8 with down at (100,100) and up at
                // (105,103) keeps the tap pending.
                if (Math.abs(event.getX() - this.downX) > this.touchSlop || Math.abs(event.getY() - this.downY) > this.touchSlop) {
                    this.tapPending = false;
                }
                // The listener's boolean result is ignored.
                if (this.tapPending && event.getEventTime() - this.downTime <= ViewConfiguration.getLongPressTimeout() && this.listener != null) {
                    this.listener.onClick();
                }
                this.tapPending = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - this.downX) > this.touchSlop || Math.abs(event.getY() - this.downY) > this.touchSlop) {
                    this.tapPending = false;
                    break;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.pressed = false;
                this.tapPending = false;
                break;
        }
        // Always returns true, so a view returning this claims the whole gesture and keeps
        // receiving its later events.
        return true;
    }

    public void clearState() {
        this.pressed = false;
        this.tapPending = false;
    }

    public static TapClickDetector create(Context context) {
        return new TapClickDetector(context);
    }

    public boolean isPressed() {
        return this.pressed;
    }

    public void setOnClickListener(ClickListener listener) {
        this.listener = listener;
    }
}
