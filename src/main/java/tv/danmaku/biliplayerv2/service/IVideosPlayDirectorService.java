package tv.danmaku.biliplayerv2.service;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;

import tv.danmaku.biliplayerv2.events.PlayerEventBus;
import tv.danmaku.biliplayerv2.service.history.IMediaHistoryStorage;
import tv.danmaku.biliplayerv2.service.history.MediaHistoryEntry;
import tv.danmaku.biliplayerv2.service.resolve.IResolveTaskProvider;
import tv.danmaku.videoplayer.core.api.IPerfParams;

/**
 * Plays a PlayerDataSource: which video and which of its items play, in what order and at what
 * quality. A VideoPlayHandler registered for a video's type plays that video; the director's own
 * normal handler plays the rest. It tells the rest of the player through its event center.
 * (Java, so that callers may use both the getter and the property form.)
 */
public interface IVideosPlayDirectorService extends IPlayerService {

    IVideoPlayEventCenter getVideoPlayEventCenter();

    void setPlayerDataSource(PlayerDataSource dataSource);

    @Nullable
    PlayerDataSource getPlayerDataSource();

    /** Tells the data source to rebuild its current video, then plays on with it. */
    void updateVideo();

    void setPlayerEventBus(PlayerEventBus eventBus);

    @Nullable
    PlayerEventBus getPlayerEventBus();

    /** Plays the item itemIndex of the video videoIndex of the data source. */
    void play(int videoIndex, int itemIndex);

    void playVideoItem(CurrentVideoPointer pointer);

    /** Plays the next item; with loop, after the last item the first. */
    void playNext(boolean loop);

    /** Plays the next video of the data source, or the one at the given index. */
    void playNext(@Nullable Integer index);

    void playPrevious(boolean loop);

    void playPrevious(@Nullable Integer index);

    boolean hasNext();

    boolean hasPrevious();

    boolean hasNextVideoItem();

    /** Resolves and plays the current item again; keepPosition keeps the position. */
    void reloadCurrentVideoItem(boolean keepPosition);

    /** Resolves the current item again at the given quality (0: the expected one), keeping the position. */
    void reloadCurrentVideoItem(int quality);

    void replayCurrentVideoItem();

    void stopCurrentVideo(boolean clear);

    /** What happens when the current item played to its end: the next item, or the completion events. */
    void doCompletion();

    void switchQuality(int quality);

    /** As switchQuality(quality); keepPosition and keepLastFrame go to the re-resolve of the current item. */
    void switchQuality(int quality, boolean keepPosition, boolean keepLastFrame);

    boolean supportSwitchQualitySmoothly(int quality);

    int getCurrentExpectedQuality();

    int getMaxExpectedQuality();

    void setVideoQualityProvider(@Nullable IVideoQualityProvider provider);

    @Nullable
    IVideoQualityProvider getVideoQualityProvider();

    void setVideoPlayerTypeProvider(@Nullable IVideoPlayerTypeProvider provider);

    int getCurrentExpectedPlayerType();

    int getCurrentExpectedPlayerType(boolean forLive);

    void setResolveTaskProvider(IResolveTaskProvider provider);

    IResolveTaskProvider getResolveTaskProvider();

    void setMediaHistoryStorage(IMediaHistoryStorage<MediaHistoryEntry> storage);

    void registerVideoPlayHandler(int videoType, VideoPlayHandler handler);

    @Nullable
    VideoPlayHandler getNormalVideoPlayHandler();

    @Nullable
    Video getCurrentVideo();

    int getCurrentVideoIndex();

    @Nullable
    Video.PlayableParams getCurrentPlayableParams();

    @Nullable
    Video.PlayableParams getCurrentPlayableParamsV2();

    void showErrorWidget(boolean show, @Nullable String message);

    boolean isErrorWidgetShowing();

    /** Plays the first video of the source on the cut-in controller, over the main one. */
    void cutInPlay(PlayerDataSource dataSource);

    /** Ends the cut-in play and goes on with the main one. */
    void restoreMainPlay();

    void setOnPlayListSelectListener(@Nullable PlayListSelectListener listener);

    boolean hasPlayListSelectListener();

    void dispatchDetailCardSelect(String videoType, String cardId, long itemId, @Nullable String episode,
                                  @Nullable Integer index, @Nullable IPerfParams perfParams,
                                  @Nullable Boolean hasVideoNext, @Nullable Long rid, @Nullable Long rver,
                                  @Nullable Long adsInfoRid, @Nullable Boolean showSeasonEndPageBtn,
                                  @Nullable JSONObject ugcSeasonExtra);

    void dispatchDetailCardSelect(String videoType, String cardId, long itemId, @Nullable String episode,
                                  @Nullable Integer index, @Nullable IPerfParams perfParams,
                                  @Nullable Boolean hasVideoNext, @Nullable Long rid, @Nullable Long rver,
                                  @Nullable Long adsInfoRid, @Nullable Boolean showSeasonEndPageBtn);

    void dispatchEpCardSelect(int position, boolean isOnPlayTo);

    void dispatchTopicCardSelect(String topicName);

    /**
     * The page that hosts the player and chooses what plays when a card of the play list is picked.
     */
    interface PlayListSelectListener {
        void onDetailCardSelect(String videoType, String cardId, long itemId, @Nullable String episode,
                                @Nullable Integer index, @Nullable IPerfParams perfParams,
                                @Nullable Boolean hasVideoNext, @Nullable Long rid, @Nullable Long rver,
                                @Nullable Long adsInfoRid, @Nullable Boolean showSeasonEndPageBtn,
                                @Nullable JSONObject ugcSeasonExtra);

        void onEpCardSelect(int position, boolean isOnPlayTo);

        /** A topic card was picked; pages without topics ignore it. */
        default void onTopicCardSelect(String topicName) {
        }

        /** The uploader entry was picked; pages without one ignore it. */
        default void onUpperJumpClick() {
        }
    }
}
