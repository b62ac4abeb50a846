package app.core;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * What a player report carries (Kotlin callers name it PlayerPayload). The constructor takes the
 * eighteen player values in the order Neurons.reportPlayer passes them and keeps them under the
 * names PlayerEvent reads, position by position.
 */
public final class PlayerEventData {
    public final boolean enabled;
    @NonNull
    public final String eventId;
    public final String conversationId;
    public final String trackerId;
    public final int playerVersion;
    public final int businessVersion;
    public final String avId;
    public final String epId;
    public final String roomId;
    public final String sessionId;
    public final int directPlay;
    public final int playerPageType;
    public final int lineType;
    public final int quality;
    public final int speed;
    public final String codec;
    public final String errorCodes;
    public final String playMode;
    public final int interactionTime;
    public final int soundEffect;
    @NonNull
    public final Map<String, String> extend;
    public final int pageType;

    public PlayerEventData(boolean enabled, @NonNull String eventId, String playFromSpmid,
                           String seasonId, int seasonType, int payType, String epId,
                           String progress, String avid, String cid, int duration, int playedTime,
                           int loadTime, int bufferCount, int dropCount, String playerSessionId,
                           String speed, String playerClarity, int errorCode, int playerType,
                           @NonNull Map<String, String> extend, int pageType) {
        this.enabled = enabled;
        this.eventId = eventId;
        this.conversationId = playFromSpmid;
        this.trackerId = seasonId;
        this.playerVersion = seasonType;
        this.businessVersion = payType;
        this.avId = epId;
        this.epId = progress;
        this.roomId = avid;
        this.sessionId = cid;
        this.directPlay = duration;
        this.playerPageType = playedTime;
        this.lineType = loadTime;
        this.quality = bufferCount;
        this.speed = dropCount;
        this.codec = playerSessionId;
        this.errorCodes = speed;
        this.playMode = playerClarity;
        this.interactionTime = errorCode;
        this.soundEffect = playerType;
        this.extend = extend;
        this.pageType = pageType;
    }
}
