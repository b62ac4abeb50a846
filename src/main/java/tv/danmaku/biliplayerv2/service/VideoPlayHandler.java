package tv.danmaku.biliplayerv2.service;

import androidx.annotation.Nullable;

import com.bilibili.lib.media.resource.MediaResource;

import tv.danmaku.biliplayerv2.PlayerContainer;
import tv.danmaku.biliplayerv2.PlayerSharingBundle;
import tv.danmaku.biliplayerv2.service.history.IMediaHistoryStorage;
import tv.danmaku.biliplayerv2.service.history.MediaHistoryEntry;
import tv.danmaku.biliplayerv2.service.resolve.IPlayerResolveService;

/**
 * Plays the videos of one type for the director: resolves the items of the current video and
 * hands them to the player core, moves on to the next or previous item, and reports through the
 * event dispatcher the director gave it.
 * (Java, so that callers may use both getCurrentVideo() and the property form.)
 */
public abstract class VideoPlayHandler {

    protected PlayerContainer mPlayerContainer;
    protected IVideoPlayEventDispatcher mVideoPlayEventDispatcher;
    protected IPlayerCoreService mPlayerCoreService;
    protected IPlayerResolveService mPlayerResolveService;
    @Nullable
    protected IMediaHistoryStorage<MediaHistoryEntry> mHistoryStorage;

    public void attach(PlayerContainer playerContainer, IVideoPlayEventDispatcher dispatcher) {
        mPlayerContainer = playerContainer;
        mVideoPlayEventDispatcher = dispatcher;
        mPlayerCoreService = playerContainer.getPlayerCoreService();
        mPlayerResolveService = playerContainer.getPlayerResolveService();
    }

    public void release() {
    }

    /** Where the positions the items are left at are read and written. */
    public void attachHistoryStorage(@Nullable IMediaHistoryStorage<MediaHistoryEntry> storage) {
        mHistoryStorage = storage;
    }

    /** Asked before an item is played, so that the business may choose its codec. */
    public void setCodecConfigDelegate(CodecConfigDelegate delegate) {
    }

    /** Starts to play the video, at its current item. */
    public abstract void start(Video video, PlayerDataSource dataSource, boolean autoPlay);

    /** The video changed in the data source: go on with its new content. */
    public abstract void update(Video video);

    /** Stops the video; with clear the handler forgets it. */
    public abstract void stop(Video video, boolean clear);

    public void stop(Video video) {
        stop(video, false);
    }

    public abstract void play(CurrentVideoPointer item, boolean firstPlay);

    public abstract void playNext(boolean loop);

    public abstract void playPrevious(boolean loop);

    public abstract boolean hasNext();

    public abstract boolean hasPrevious();

    /** Plays the current item again from where it is. */
    public abstract void replay();

    /** Plays the current item again from its start. */
    public void replayFromStart() {
        replay();
    }

    /** Resolves the current item again and plays the new resource. */
    public abstract void updateMediaResource(boolean playWhenReady, int quality, PlayCause playCause,
                                             boolean keepPosition, boolean forceRenderLastFrame);

    /** Resolves the current item again on the calling thread; null when it failed. */
    @Nullable
    public abstract MediaResource obtainMediaResourceSync(int failType, int failCode, int quality);

    @Nullable
    public abstract Video getCurrentVideo();

    @Nullable
    public abstract CurrentVideoPointer getCurrentVideoItem();

    /**
     * The current item played to its end; true when the handler took care of what comes next.
     */
    public boolean onPreCompleted() {
        return false;
    }

    /** The current item played to its end and nobody took care of it. */
    public void onCompleted() {
    }

    public void onCollectSharedParams(PlayerSharingBundle bundle) {
    }

    public void onRestoreFromSharedParams(@Nullable PlayerSharingBundle bundle) {
    }

    /** The quality to resolve with: the director's, or the user's, or 0 for the default. */
    public int expectedQuality() {
        return mPlayerContainer.getVideoPlayDirectorService().getCurrentExpectedQuality();
    }

    /** The player kind the current item is played with. */
    protected int currentPlayerType() {
        return mPlayerContainer.getVideoPlayDirectorService().getCurrentExpectedPlayerType();
    }
}
