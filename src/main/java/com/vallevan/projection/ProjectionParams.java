package com.vallevan.projection;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.core.CastProtocol;
import com.galrator.tv.yst.api.AutoPlayCard;
import com.galrator.tv.yst.api.Play;
import com.galrator.tv.yst.api.UgcSeasonExtra;
import com.galrator.tv.yst.player.compatible.ProjectionV2Param;
import com.galrator.tv.yst.player.facade.data.BusinessType;
import com.galrator.tv.yst.player.facade.data.CommonData;
import com.vallevan.projection.dlna.DLNAProjectionHandler;

import java.util.List;
import java.util.Map;

/**
 * Base for cast parameters. The V2 parameter may arrive after construction through
 * setProjectionV2Param.
 * Java getters/setters, so that both the Java-style callers (getX()) and Kotlin property access
 * (params.x, params.pauseTime = x) reach the same members.
 */
public abstract class ProjectionParams implements Parcelable {

    private ProjectionV2Param projectionV2Param; // 投屏服务V2的参数
    private final CastProtocol protocol;  // 投屏协议来源

    private long startPosition = 0;

    @Nullable
    private Boolean danmakuSwitch = null;

    @Nullable
    private Long bizId = null;

    @Nullable
    private Long seasonId = null;

    @Nullable
    private Long roomId = null;

    /**
     * Stays -1 until the caller assigns it.
     */
    private int playIndex = -1;

    private int listIndex = -1;

    private boolean autoNext = false;

    /** 参数创建（收到投屏）的时间，首帧耗时从这里算起 */
    private final long playStartTime = System.currentTimeMillis();

    public ProjectionParams(@Nullable ProjectionV2Param projectionV2Param, CastProtocol protocol) {
        this.projectionV2Param = projectionV2Param;
        this.protocol = protocol;
    }

    public CastProtocol getProtocol() {
        return protocol;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public long getEndPosition() {
        return 0;
    }

    public long getCreateTime() {
        return 0;
    }

    public long getTotalDuration() {
        return 0;
    }

    public long getLastTime() {
        return 0;
    }

    public long getPauseTime() {
        return 0;
    }

    public long getTimeLimit() {
        return 0;
    }

    public int getNetworkType() {
        return 0;
    }

    public Boolean getHighQuality() {
        return null;
    }

    /**
     * 投屏打点数据
     */
    @Nullable
    public DLNAProjectionHandler.BuriedData getBuriedData() {
        return null;
    }

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    @Nullable
    public Boolean getDanmakuSwitch() {
        return danmakuSwitch;
    }

    public void setDanmakuSwitch(@Nullable Boolean danmakuSwitch) {
        this.danmakuSwitch = danmakuSwitch;
    }

    @Nullable
    public Long getBizId() {
        return bizId;
    }

    public void setBizId(@Nullable Long bizId) {
        this.bizId = bizId;
    }

    @Nullable
    public Long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(@Nullable Long seasonId) {
        this.seasonId = seasonId;
    }

    @Nullable
    public Long getRoomId() {
        return roomId;
    }

    public void setRoomId(@Nullable Long roomId) {
        this.roomId = roomId;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public int getListIndex() {
        return listIndex;
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }

    public boolean getAutoNext() {
        return autoNext;
    }

    public void setAutoNext(boolean autoNext) {
        this.autoNext = autoNext;
    }

    public boolean isAutoNext() {
        return autoNext;
    }

    public void setProjectionV2Param(ProjectionV2Param v2Param) {
        projectionV2Param = v2Param;
    }

    @Nullable
    public ProjectionV2Param getProjectionV2Param() {
        return projectionV2Param;
    }

    /**
     * Null until a V2 parameter with common data has been set.
     */
    @Nullable
    public CommonData getCommonData() {
        return projectionV2Param == null ? null : projectionV2Param.getCommonData();
    }

    // 获取业务类型code
    // 0: 稿件投屏  1: 番剧投屏  其他: -1
    public int getBusinessCode() {
        BusinessType businessType = getBusinessType();
        if (businessType == BusinessType.TYPE_PROJECTION_UGC) return 0;
        if (businessType == BusinessType.TYPE_PROJECTION_PGC) return 1;
        // Live maps to -1, the same code as any unknown or null business type.
        return -1;
    }

    /** 本次投屏的会话 id；没有时为空串 */
    public String getProjectionSessionId() {
        return "";
    }

    /** 首帧上报按投屏业务会话（biz session）记录 */
    @Nullable
    public String getCastKey() {
        return getCoverUrl();
    }

    public long getPlayStartTime() {
        return playStartTime;
    }

    /** 云投消息 id；DLNA 没有消息 id，为 0 */
    public long getCloudId() {
        return getDuration();
    }

    /** 起播位置 */
    public long getCurrentPosition() {
        return getProgress();
    }

    /**
     * 播完后续播的推荐列表在卡片 playList 中的位置，没有推荐列表时为 -1。
     */
    public int getNextPlayIndex() {
        CommonData data = getCommonData();
        if (data == null || !(data.getMPlayCard() instanceof AutoPlayCard)) return -1;
        List<Play> playList = ((AutoPlayCard) data.getMPlayCard()).getPlayList();
        if (playList == null) return -1;
        for (int i = 0; i < playList.size(); i++) {
            if (playList.get(i).isRecommendType()) return i;
        }
        return -1;
    }

    /**
     * 是否已经校验过播放信息
     */
    public abstract boolean isVerified();

    public abstract void setVerified(boolean verified);

    public abstract String getDeviceId();

    public abstract String getBvid();

    public abstract String getEpisodeTitle();

    /**
     * 投屏accessKey
     */
    public abstract String getAccessKey();

    @Nullable
    public abstract Integer getPlayerType();

    /**
     * 业务类型
     */
    @Nullable
    public abstract BusinessType getBusinessType();

    public abstract int getProjectionType();

    /**
     * 请求视频链接的参数
     */
    public abstract Map<String, Object> buildRequestParams(boolean isVerify, @Nullable UgcSeasonExtra extra);

    public Map<String, Object> buildRequestParams() {
        return buildRequestParams(false, null);
    }

    public abstract String getSpmid();

    @Nullable
    public abstract String getAvatarUrl();

    public abstract boolean isLive();

    public abstract String getVideoUrl();

    public abstract long getProgress();

    public abstract long getDuration();

    @Nullable
    public abstract String getCoverUrl();

    public abstract boolean isPlaying();

    public abstract int getContentType();

    @Nullable
    public abstract String getSessionId();

    @Nullable
    public abstract Boolean getFavoriteStatus();

    public abstract void setPauseTime(long pauseTime);

    public abstract float getPlaybackSpeed();

    public abstract void setHighQuality(Boolean highQuality);

    public abstract void setTitle(String title);

    /**
     * Does nothing when there is no V2 parameter, common data or event bus, so early events are
     * dropped.
     */
    public void dispatchPlayerEvent(int event, Object... args) {
        CommonData data = getCommonData();
        if (data != null && data.getMPlayerEventBus() != null) {
            data.getMPlayerEventBus().dispatchEvent(event, args);
        }
    }
}
