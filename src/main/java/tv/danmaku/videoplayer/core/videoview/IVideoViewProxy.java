/*
 * Declares the callbacks a video view sends back to its owner: view initialisation, size
 * adjustment and measuring, and the appearance, resizing and destruction of a display target.
 */
package tv.danmaku.videoplayer.core.videoview;

import android.graphics.Rect;

@Deprecated
public interface IVideoViewProxy {

    /**
     * Display-target kinds passed as the displayTarget argument of the surface callbacks below.
     */
    int DISPLAY_TARGET_SURFACE_HOLDER = 0;
    int DISPLAY_TARGET_SURFACE_TEXTURE = 1;
    int DISPLAY_TARGET_SURFACE_GL = 2;

    void adjustVideoViewSize(int width, int height);

    void onInitVideoView();

    void onDisplayTargetAvailable(int displayTarget, Object surface);

    void onDisplayTargetDestroyed(int displayTarget, Object surface);

    void onDisplayTargetSizeChanged(int displayTarget, Object surface, int width, int height);

    void closeResizeVideoViewWhenParentChanged();

    void onMeasure(int widthSpec, int heightSpec, Rect resultRect);
}
