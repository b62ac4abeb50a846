/*
 * Refuses any padding change whose left value is positive, while calls with a zero or negative
 * left value apply all four values.
 */
package tv.danmaku.biliplayer.context.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RemoteFixedFrameLayout extends FrameLayout {

    public RemoteFixedFrameLayout(@NonNull Context context) {
        super(context);
    }

    public RemoteFixedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoteFixedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RemoteFixedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // a positive left padding is ignored
        if (left > 0) {
            // Returning here also drops the top, right and bottom values, so setPadding(8, 4, 4,
            // 4) leaves the previous padding unchanged.
            return;
        }
        super.setPadding(left, top, right, bottom);
    }
}
