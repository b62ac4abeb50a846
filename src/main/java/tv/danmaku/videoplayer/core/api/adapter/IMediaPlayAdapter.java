package tv.danmaku.videoplayer.core.api.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;

import tv.danmaku.videoplayer.core.api.IMediaPlayControlContext;
import tv.danmaku.videoplayer.core.api.IMediaPlayRenderContext;
import tv.danmaku.videoplayer.core.api.MediaItem;

/**
 * One concrete player engine behind the play context: it plays the items it {@link #supported
 * supports} and is both the control and the render side of that engine.
 */
public interface IMediaPlayAdapter extends IMediaPlayControlContext, IMediaPlayRenderContext {

    /**
     * The optional operations an adapter may offer through {@code invokeOp}.
     */
    enum Ops {
        OpSwitchSpeed,
        GetTcpSpeed,
        SetAudioOnly,
        SetAudioFilter,
        CloseExternalRender
    }

    /**
     * 1 for the system player, 2 for the ijk player.
     */
    int type();

    /**
     * Whether this adapter, already playing something, can take the item without being rebuilt.
     */
    boolean supported(MediaItem<?> mediaItem);

    IMediaPlayControlContext getMediaPlayControlContext();

    IMediaPlayRenderContext getMediaPlayRenderContext();

    @Nullable
    String getLastVideoUrl();

    @Nullable
    Bundle getTrackInfo();

    /**
     * Like release, but returns only once the engine has let go of its resources.
     */
    void syncRelease();
}
