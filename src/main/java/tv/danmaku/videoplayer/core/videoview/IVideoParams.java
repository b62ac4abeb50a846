/*
 * Declares the settings a playback session reads. These cover start position, auto-start and
 * muted-start flags with setters, codec and rendering options such as H.265, HDR and loop-filter
 * skipping, player and view types, and the IJK audio and video streams. newMediaItem builds the
 * media item from an optional context and map and may return null.
 */
package tv.danmaku.videoplayer.core.videoview;

import android.content.Context;
import android.support.annotation.Nullable;

import java.util.HashMap;

import tv.danmaku.ijk.media.player.IjkMediaAsset;
import tv.danmaku.videoplayer.core.media.IMediaItem;

@Deprecated
public interface IVideoParams {

    long getStartPosition();

    void setStartPosition(long position);

    boolean getStartOnPrepared();

    void setStartOnPrepared(boolean auto);

    boolean getMuteStart();

    void setMuteStart(boolean muted);

    boolean forceRenderLastFrame();

    int getMode();

    String getMediaType();

    boolean h265Enabled();

    int getPlayerType();

    void setPlayerType(int type);

    int getVideoViewType();

    boolean disallowPlayerCoreShutdownByOthers();

    boolean supportSurfaceV2();

    boolean isHdr();

    @Nullable
    IMediaItem newMediaItem(@Nullable Context context, @Nullable HashMap<String, Object> hashMap);

    @Nullable
    IjkMediaAsset.MediaAssetStream getIjkVideoMediaStreams();

    @Nullable
    IjkMediaAsset.MediaAssetStream getIjkAudioMediaStream();

    int isCodecSkipLoopFilter();

    String getNeuronSession();
}
