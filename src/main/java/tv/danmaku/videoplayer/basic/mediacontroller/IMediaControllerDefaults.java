/*
 * Static fallback whose getControllerView returns null for any controller.
 */
package tv.danmaku.videoplayer.basic.mediacontroller;

import android.view.View;

public abstract class IMediaControllerDefaults {

    public static View getControllerView(IMediaController controller) {
        return null;
    }
}
