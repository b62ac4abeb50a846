/*
 * Seek bar that tells its change listener tracking stopped after each key-down the superclass
 * handles, when the bar is focused and the key is D-pad left or right. This makes key-driven seeks
 * end like a finished drag. The setter overrides keep copies of the listener and thumb so they can
 * be read back.
 */
package tv.danmaku.biliplayer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.SeekBar;

/**
 * 获得焦点时按左右方向键调整进度后，通知监听器结束拖动
 */
public class EnhancedSeekbar extends AppCompatSeekBar {
    private SeekBar.OnSeekBarChangeListener trackingListener;
    private Drawable mThumb;

    public EnhancedSeekbar(Context context) {
        super(context);
    }

    public EnhancedSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onKeyNavigated(int keyCode, boolean consumed) {
        if (trackingListener != null) {
            boolean scrollHorizontal = keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
            // Focus is required, so keys reaching an unfocused bar produce no callback. No
            // matching onStartTrackingTouch is sent beforehand.
            if (isFocused() && scrollHorizontal) {
                trackingListener.onStopTrackingTouch(this);
            }
        }

    }

    @Override
    public Drawable getThumb() {
        // Returns the drawable last passed to setThumb, as tracked by the override below.
        return mThumb;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The superclass runs first, so any progress change from the key is already applied when
        // the listener hears that tracking stopped.
        boolean handle = super.onKeyDown(keyCode, event);
        onKeyNavigated(keyCode, handle);
        return handle;
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        super.setOnSeekBarChangeListener(l);
        trackingListener = l;
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        mThumb = thumb;
    }
}
