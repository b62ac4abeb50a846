/*
 * A text view that reads its time provider once a second while attached to a window. It shows the
 * value formatted by DurationFormatter and hides itself when the value is zero or less. The tick
 * stops rescheduling when the view detaches or has no provider. It starts again on the next attach
 * or setTimeTicker call.
 */
package tv.danmaku.biliplayer.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import bl.DurationFormatter;

public class TimeTickerTextView extends AppCompatTextView {
    public interface CurrentTimeProvider {
        long getCurrentTime();
    }

    private CurrentTimeProvider timeProvider;

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning here without posting again is what ends the loop; detaching also removes
            // any pending tick.
            if (timeProvider != null && attached) {
                long ct = TimeTickerTextView.this.timeProvider.getCurrentTime();
                if (ct <= 0) {
                    setVisibility(GONE);
                } else {
                    String text = DurationFormatter.format(ct, true);
                    setTextKeepState(text);
                    // In edit mode the tick never makes the view visible, though the text still
                    // updates.
                    if (!editMode && getVisibility() != VISIBLE) {
                        setVisibility(VISIBLE);
                    }
                }
                // Reposts every 1000 ms even while hidden, so the view reappears once the provider
                // returns a positive time.
                postDelayed(this, 1000L);
            }
        }
    };
    private boolean attached;
    private boolean editMode;

    public TimeTickerTextView(Context context) {
        super(context);
    }

    public TimeTickerTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTickerTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A posted runnable runs later on the UI thread, so attached is already true by the time
        // the first tick checks it.
        post(tickRunnable);
        this.attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tickRunnable);
        this.attached = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setInEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setTimeTicker(CurrentTimeProvider provider) {
        this.timeProvider = provider;
        post(tickRunnable);
    }
}
