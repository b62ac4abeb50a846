package tv.danmaku.videoplayer.coreV2.mediacenter;

import tv.danmaku.videoplayer.core.api.adapter.IMediaPlayAdapter;

/**
 * What {@link MediaCenterV2} tells the owner of a registered player.
 */
public interface IMediaPlayerLifeCycleListener {
    void onMediaPlayerDidPrepareToPlay(IMediaPlayAdapter player);

    void onMediaPlayerDidBecomeActive(IMediaPlayAdapter player);

    void onMediaPlayerWillResignActive(IMediaPlayAdapter player);

    /**
     * The player is dropped to make room for another one; the owner must release it.
     */
    void onMediaPlayerWillShutDownByOthers(IMediaPlayAdapter player);
}
