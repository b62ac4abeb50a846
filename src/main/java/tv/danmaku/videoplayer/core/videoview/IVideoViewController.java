/*
 * Declares a video view that owns an Android View and is bound to an IVideoViewProxy for callbacks
 * and to a media player as its display target. It receives layout, surface and video size changes,
 * plus screen-on and surface-type updates.
 */
package tv.danmaku.videoplayer.core.videoview;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

@Deprecated
public interface IVideoViewController {
    String getName();

    View getView();

    void initVideoView();

    void unInitVideoView();

    void onBindProxy(IVideoViewProxy proxy);

    void onBindDisplayTarget(IMediaPlayer mp);

    void onReleaseSurface(IMediaPlayer mp);

    void onChangeLayoutSize(int width, int height);

    void onChangeSurfaceSize(int width, int height);

    void onChangeVideoSize(int width, int height);

    void onSetKeepScreenOn(boolean screenOn);

    void onResetSurfaceHolderType(int surfaceType);

    void adjustVideoViewSize(int width, int height);

    int getWidth();

    int getHeight();
}
