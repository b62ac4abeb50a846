/*
 * Danmaku view that can draw itself into an offscreen layer spanning the whole canvas. Layer
 * saving is set through setShouldSaveLayer, and in debuggable apps also by long-pressing a 100x100
 * view that is added, at y = 80, to this view's third ancestor.
 */
package tv.danmaku.videoplayer.core.danmaku;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import master.flame.danmaku.ui.widget.DanmakuView;

public class SaveLayerDanmakuView extends DanmakuView {

    private boolean mSaveLayer = false;
    private Paint mPaint = new Paint();
    private View mDebugView;

    public SaveLayerDanmakuView(Context context) {
        super(context);
    }

    public SaveLayerDanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads FLAG_DEBUGGABLE from the application info; any Throwable counts as not debuggable.
     */
    private boolean isDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable t) {
            return false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The overlay is added once; a later attach reuses it instead of adding another.
        if (isDebug(getContext()) && getParent() != null && mDebugView == null) {
            // debug-only toggle: long click switches layer saving on and off
            View view = new View(getContext());
            view.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mSaveLayer = !mSaveLayer;
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
            ((ViewGroup)getParent().getParent().getParent()).addView(view,100,100);
            view.setY(80);
            mDebugView = view;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSaveLayer) {
            // The layer uses mPaint and covers the canvas's full width and height; the restore
            // that follows super.onDraw composites it back.
            canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), mPaint,
                    Canvas.ALL_SAVE_FLAG);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    public void setShouldSaveLayer(boolean save) {
        mSaveLayer = save;
    }

}
