package tv.danmaku.biliplayerv2.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.lib.media.resolver.params.ResolveMediaResourceParams;
import com.bilibili.lib.media.resolver.params.ResolveResourceExtra;

import java.util.List;

import tv.danmaku.biliplayerv2.DisplayOrientation;
import tv.danmaku.biliplayerv2.service.resolve.DownloadParams;
import tv.danmaku.videoplayer.core.api.PlayerPerfParams;

/**
 * One entry of a player data source (a card, an archive, a live room): the source gives it one or
 * more PlayableParams, the items the player plays one after the other. The director keeps the
 * index of the item being played in currentIndex.
 * (Java, so that callers may use both the getter and the property form.)
 */
public class Video {

    private String id = "";
    private int type;
    private Object extra;
    private int progress;
    /** 2: the progress is a fixed start position for the first item only (see the handlers). */
    private int progressType;
    private boolean ignorePreviewClip;
    private int currentIndex;
    private String dmExtra;
    private String loginQr;
    /** The pause-ad layer's record for this video (set afresh on each NORMAL start); opaque here. */
    private Object pauseAdRecord;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgressType() {
        return progressType;
    }

    public void setProgressType(int progressType) {
        this.progressType = progressType;
    }

    public boolean getIgnorePreviewClip() {
        return ignorePreviewClip;
    }

    public void setIgnorePreviewClip(boolean ignorePreviewClip) {
        this.ignorePreviewClip = ignorePreviewClip;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public String getDmExtra() {
        return dmExtra;
    }

    public void setDmExtra(String dmExtra) {
        this.dmExtra = dmExtra;
    }

    public String getLoginQr() {
        return loginQr;
    }

    public void setLoginQr(String loginQr) {
        this.loginQr = loginQr;
    }

    public Object getPauseAdRecord() {
        return pauseAdRecord;
    }

    public void setPauseAdRecord(Object pauseAdRecord) {
        this.pauseAdRecord = pauseAdRecord;
    }

    public String getDescription() {
        return "Video{id=" + id + ", type=" + type + ", index=" + currentIndex + "}";
    }

    @NonNull
    @Override
    public String toString() {
        return getDescription();
    }

    /**
     * One playable item of a video. The business subclass says what it is (live, bangumi,
     * projection ...) and builds the parameters of the resolve, danmaku, report and display parts
     * from the fields below.
     */
    public abstract static class PlayableParams {
        private long avid;
        private long cid;
        private long epId;
        private String seasonId;
        private long roomId;
        private long cardId;
        private String title;
        private String pageTitle;
        private String upId;
        private String upName;
        private String upFace;
        private int expectedQuality;
        private int fnVer;
        private int playerType;
        private String from;
        private int fromPage;
        private String resourceFrom;
        private String simpleUrl;
        private String flashJsonStr;
        private String spmid;
        private String fromSpmid;
        private String fromAvid;
        private String liveSpmid;
        private String reportFrom;
        private String jumpFrom;
        private String shareJumpFrom;
        private Integer enterType;
        private String internalLinkId;
        private String internalLinkId2;
        private int autoPlay;
        private int fromAutoPlay;
        private int biz;
        private int businessType;
        private int adForm;
        private Integer epWatchRight;
        private int feeType;
        private long highlight;
        private int ctrPreloadDuration;
        private boolean showBuffering = true;
        private boolean firstPlay;
        private boolean disableIPHost;
        private boolean forceSafeConnection;
        private boolean unicomFree;
        private boolean requestFromDLNA;
        private boolean needResolveFromLocalCache;
        private boolean forceLocalOnly;
        /** The room's live status as the resolve found it; -1 when the room is not live. */
        private int liveStatus;
        /** Timing of this item's way from the play call to its first frame. */
        @NonNull
        private final PlayerPerfParams playerPerfParams = new PlayerPerfParams();

        /** The key of this item, e.g. for the play history. */
        @NonNull
        public abstract String id();

        @NonNull
        public abstract String getLogDescription();

        @NonNull
        public abstract ResolveMediaResourceParams getResolveMediaResourceParams(@Nullable FragmentData data, @Nullable PlayCause cause);

        @NonNull
        public ResolveMediaResourceParams getResolveMediaResourceParams() {
            return getResolveMediaResourceParams(null, PlayCause.NORMAL);
        }

        @NonNull
        public abstract ResolveResourceExtra getResolveResourceExtra(@Nullable FragmentData data);

        @NonNull
        public ResolveResourceExtra getResolveResourceExtra() {
            return getResolveResourceExtra(null);
        }

        @NonNull
        public abstract DanmakuResolveParams getDanmakuResolveParams();

        @NonNull
        public abstract ReportCommonParams getReportCommonParams();

        @NonNull
        public abstract DisplayParams getDisplayParams();

        @NonNull
        public abstract FeedbackParams getFeedbackParams();

        /** Where a downloaded copy is looked up, or null when the item is played online only. */
        @Nullable
        public abstract DownloadParams getDownloadParams();

        @Nullable
        public abstract ProjectionParams getProjectionParams();

        @Nullable
        public abstract InteractParams getInteractParams();

        /** Called before the item is resolved again after a failure. */
        public abstract void updateParamsForRetry();

        public abstract boolean isLive();

        public abstract boolean isBangumi();

        public abstract boolean isUgc();

        public abstract boolean isEsport();

        public abstract boolean isAd();

        public abstract boolean isUrlAd();

        public abstract boolean isEffectAdUseUgcPlayControl();

        public abstract boolean isEg();

        public abstract long getEgId();

        public abstract boolean isLocalOnly();

        public abstract boolean isProjection();

        public abstract boolean isProjectionUgc();

        public abstract boolean isProjectionBangumi();

        public abstract boolean isProjectionFromOut();

        public abstract boolean isProjectionAutoList();

        public abstract boolean isProjectionAutoNext();

        public abstract boolean isProjectionSimpleUrl();

        public abstract void setProjectionSimpleUrl(boolean projectionSimpleUrl);

        public abstract boolean isProjectionLiveOrLive();

        /** 1 normal, 2 projection, 3 live, 4 projected live: the danmaku's play source. */
        public abstract int getFlagOfPlayFrom();

        public abstract boolean disableAd();

        public abstract boolean useLocalAd();

        public abstract boolean keepMute();

        public abstract boolean supportAutoQn();

        /** A quality the business forces, or 0. */
        public abstract int getForceQuality();

        public abstract int getMaxAutoQn(boolean support4k, int maxAcceptQn);

        public abstract int getMinAutoQn(boolean support4k, int minAcceptQn);

        /** Whether the speed can be changed; null leaves it to the player. */
        @Nullable
        public abstract Boolean isSupportPlaySpeed();

        public abstract boolean isSupportDash2hls();

        public abstract boolean isSupportHevc();

        public abstract boolean isSupportAv1();

        public abstract boolean isSupportHdr();

        public abstract boolean isSupportDolby();

        public abstract boolean isSupportDolbyVision();

        public abstract boolean isP2PUploadEnabled();

        public abstract boolean isMemDegrade();

        public abstract void setMemDegrade(boolean memDegrade);

        public long getAvid() {
            return avid;
        }

        public void setAvid(long avid) {
            this.avid = avid;
        }

        public long getCid() {
            return cid;
        }

        public void setCid(long cid) {
            this.cid = cid;
        }

        public long getEpId() {
            return epId;
        }

        public void setEpId(long epId) {
            this.epId = epId;
        }

        @Nullable
        public String getSeasonId() {
            return seasonId;
        }

        public void setSeasonId(String seasonId) {
            this.seasonId = seasonId;
        }

        public long getRoomId() {
            return roomId;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public long getCardId() {
            return cardId;
        }

        public void setCardId(long cardId) {
            this.cardId = cardId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPageTitle() {
            return pageTitle;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public String getUpId() {
            return upId;
        }

        public void setUpId(String upId) {
            this.upId = upId;
        }

        public String getUpName() {
            return upName;
        }

        public void setUpName(String upName) {
            this.upName = upName;
        }

        public String getUpFace() {
            return upFace;
        }

        public void setUpFace(String upFace) {
            this.upFace = upFace;
        }

        public int getExpectedQuality() {
            return expectedQuality;
        }

        public void setExpectedQuality(int expectedQuality) {
            this.expectedQuality = expectedQuality;
        }

        public int getFnVer() {
            return fnVer;
        }

        public void setFnVer(int fnVer) {
            this.fnVer = fnVer;
        }

        /** The player kind the item is resolved and played for (see IVideoPlayerTypeProvider). */
        public int getPlayerType() {
            return playerType;
        }

        public void setPlayerType(int playerType) {
            this.playerType = playerType;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public int getFromPage() {
            return fromPage;
        }

        public void setFromPage(int fromPage) {
            this.fromPage = fromPage;
        }

        public String getResourceFrom() {
            return resourceFrom;
        }

        public void setResourceFrom(String resourceFrom) {
            this.resourceFrom = resourceFrom;
        }

        public String getSimpleUrl() {
            return simpleUrl;
        }

        public void setSimpleUrl(String simpleUrl) {
            this.simpleUrl = simpleUrl;
        }

        /** A play url handed over with the item, used once by the first resolve. */
        public String getFlashJsonStr() {
            return flashJsonStr;
        }

        public void setFlashJsonStr(String flashJsonStr) {
            this.flashJsonStr = flashJsonStr;
        }

        public String getSpmid() {
            return spmid;
        }

        public void setSpmid(String spmid) {
            this.spmid = spmid;
        }

        public String getFromSpmid() {
            return fromSpmid;
        }

        public void setFromSpmid(String fromSpmid) {
            this.fromSpmid = fromSpmid;
        }

        public String getFromAvid() {
            return fromAvid;
        }

        public void setFromAvid(String fromAvid) {
            this.fromAvid = fromAvid;
        }

        public String getLiveSpmid() {
            return liveSpmid;
        }

        public void setLiveSpmid(String liveSpmid) {
            this.liveSpmid = liveSpmid;
        }

        public String getReportFrom() {
            return reportFrom;
        }

        public void setReportFrom(String reportFrom) {
            this.reportFrom = reportFrom;
        }

        public String getJumpFrom() {
            return jumpFrom;
        }

        public void setJumpFrom(String jumpFrom) {
            this.jumpFrom = jumpFrom;
        }

        public String getShareJumpFrom() {
            return shareJumpFrom;
        }

        public void setShareJumpFrom(String shareJumpFrom) {
            this.shareJumpFrom = shareJumpFrom;
        }

        public Integer getEnterType() {
            return enterType;
        }

        public void setEnterType(Integer enterType) {
            this.enterType = enterType;
        }

        public String getInternalLinkId() {
            return internalLinkId;
        }

        public void setInternalLinkId(String internalLinkId) {
            this.internalLinkId = internalLinkId;
        }

        public String getInternalLinkId2() {
            return internalLinkId2;
        }

        public void setInternalLinkId2(String internalLinkId2) {
            this.internalLinkId2 = internalLinkId2;
        }

        public int getAutoPlay() {
            return autoPlay;
        }

        public void setAutoPlay(int autoPlay) {
            this.autoPlay = autoPlay;
        }

        public int getFromAutoPlay() {
            return fromAutoPlay;
        }

        public void setFromAutoPlay(int fromAutoPlay) {
            this.fromAutoPlay = fromAutoPlay;
        }

        public int getBiz() {
            return biz;
        }

        public void setBiz(int biz) {
            this.biz = biz;
        }

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public int getAdForm() {
            return adForm;
        }

        public void setAdForm(int adForm) {
            this.adForm = adForm;
        }

        public Integer getEpWatchRight() {
            return epWatchRight;
        }

        public void setEpWatchRight(Integer epWatchRight) {
            this.epWatchRight = epWatchRight;
        }

        public int getFeeType() {
            return feeType;
        }

        public void setFeeType(int feeType) {
            this.feeType = feeType;
        }

        public long getHighlight() {
            return highlight;
        }

        public void setHighlight(long highlight) {
            this.highlight = highlight;
        }

        public int getCtrPreloadDuration() {
            return ctrPreloadDuration;
        }

        public void setCtrPreloadDuration(int ctrPreloadDuration) {
            this.ctrPreloadDuration = ctrPreloadDuration;
        }

        public boolean getShowBuffering() {
            return showBuffering;
        }

        public void setShowBuffering(boolean showBuffering) {
            this.showBuffering = showBuffering;
        }

        /** True while the item is resolved for the first play of its video. */
        public boolean getFirstPlay() {
            return firstPlay;
        }

        public void setFirstPlay(boolean firstPlay) {
            this.firstPlay = firstPlay;
        }

        public boolean getDisableIPHost() {
            return disableIPHost;
        }

        public void setDisableIPHost(boolean disableIPHost) {
            this.disableIPHost = disableIPHost;
        }

        public boolean getForceSafeConnection() {
            return forceSafeConnection;
        }

        public void setForceSafeConnection(boolean forceSafeConnection) {
            this.forceSafeConnection = forceSafeConnection;
        }

        public boolean isUnicomFree() {
            return unicomFree;
        }

        public void setUnicomFree(boolean unicomFree) {
            this.unicomFree = unicomFree;
        }

        public boolean isRequestFromDLNA() {
            return requestFromDLNA;
        }

        public void setRequestFromDLNA(boolean requestFromDLNA) {
            this.requestFromDLNA = requestFromDLNA;
        }

        public boolean getNeedResolveFromLocalCache() {
            return needResolveFromLocalCache;
        }

        public void setNeedResolveFromLocalCache(boolean needResolveFromLocalCache) {
            this.needResolveFromLocalCache = needResolveFromLocalCache;
        }

        public boolean getForceLocalOnly() {
            return forceLocalOnly;
        }

        public void setForceLocalOnly(boolean forceLocalOnly) {
            this.forceLocalOnly = forceLocalOnly;
        }

        @NonNull
        public PlayerPerfParams getPlayerPerfParams() {
            return playerPerfParams;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        @NonNull
        @Override
        public String toString() {
            return getLogDescription();
        }
    }

    /**
     * What the danmaku service loads for an item.
     */
    public static class DanmakuResolveParams {
        private final long avid;
        private final long cid;
        private final String spmid;
        private final long epid;
        private final long seasonId;
        private final int page;
        private final String from;
        private final String link;
        private final boolean forceLoad;
        private final int playFrom;
        private final boolean hideDanmaku;

        public DanmakuResolveParams(long avid, long cid, @Nullable String spmid, long epid, long seasonId, int page,
                                    @NonNull String from, @NonNull String link, boolean forceLoad, int playFrom,
                                    boolean hideDanmaku) {
            this.avid = avid;
            this.cid = cid;
            this.spmid = spmid;
            this.epid = epid;
            this.seasonId = seasonId;
            this.page = page;
            this.from = from;
            this.link = link;
            this.forceLoad = forceLoad;
            this.playFrom = playFrom;
            this.hideDanmaku = hideDanmaku;
        }

        public long getAvid() {
            return avid;
        }

        public long getCid() {
            return cid;
        }

        @Nullable
        public String getSpmid() {
            return spmid;
        }

        public long getEpid() {
            return epid;
        }

        public long getSeasonId() {
            return seasonId;
        }

        public int getPage() {
            return page;
        }

        @NonNull
        public String getFrom() {
            return from;
        }

        @NonNull
        public String getLink() {
            return link;
        }

        public boolean getForceLoad() {
            return forceLoad;
        }

        public int getPlayFrom() {
            return playFrom;
        }

        public boolean getHideDanmaku() {
            return hideDanmaku;
        }
    }

    /**
     * The ids and page data that every report of the item carries.
     */
    public static class ReportCommonParams {
        private long avid;
        private long cid;
        private long seasonId;
        private String epId;
        private int type;
        private int subType;
        private int page;
        private String spmid;
        private String fromSpmid;
        private String jumpFrom;
        private String playType;
        private String playStatus;
        private int fromAutoPlay;
        private boolean listPlay;

        public long getAvid() {
            return avid;
        }

        public void setAvid(long avid) {
            this.avid = avid;
        }

        public long getCid() {
            return cid;
        }

        public void setCid(long cid) {
            this.cid = cid;
        }

        public long getSeasonId() {
            return seasonId;
        }

        public void setSeasonId(long seasonId) {
            this.seasonId = seasonId;
        }

        public String getEpId() {
            return epId;
        }

        public void setEpId(String epId) {
            this.epId = epId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSubType() {
            return subType;
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public String getSpmid() {
            return spmid;
        }

        public void setSpmid(String spmid) {
            this.spmid = spmid;
        }

        public String getFromSpmid() {
            return fromSpmid;
        }

        public void setFromSpmid(String fromSpmid) {
            this.fromSpmid = fromSpmid;
        }

        public String getJumpFrom() {
            return jumpFrom;
        }

        public void setJumpFrom(String jumpFrom) {
            this.jumpFrom = jumpFrom;
        }

        public String getPlayType() {
            return playType;
        }

        public void setPlayType(String playType) {
            this.playType = playType;
        }

        public String getPlayStatus() {
            return playStatus;
        }

        public void setPlayStatus(String playStatus) {
            this.playStatus = playStatus;
        }

        public int getFromAutoPlay() {
            return fromAutoPlay;
        }

        public void setFromAutoPlay(int fromAutoPlay) {
            this.fromAutoPlay = fromAutoPlay;
        }

        public boolean getListPlay() {
            return listPlay;
        }

        public void setListPlay(boolean listPlay) {
            this.listPlay = listPlay;
        }
    }

    /**
     * What the player shows about the item: title, cover, author, orientation.
     */
    public static class DisplayParams {
        private String title;
        private long mid;
        private String cover;
        private String author;
        private String from;
        private long avid;
        private long cid;
        private float displayRotate;
        private DisplayOrientation displayOrientation = DisplayOrientation.LANDSCAPE;
        private String seekIconUrl1;
        private String seekIconUrl2;
        private List<Long> danmakuAssist;
        private boolean hideBufferingViewWhenPreparing;
        private String mobileAccessCode;
        private Integer cardType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getMid() {
            return mid;
        }

        public void setMid(long mid) {
            this.mid = mid;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public long getAvid() {
            return avid;
        }

        public void setAvid(long avid) {
            this.avid = avid;
        }

        public long getCid() {
            return cid;
        }

        public void setCid(long cid) {
            this.cid = cid;
        }

        public float getDisplayRotate() {
            return displayRotate;
        }

        public void setDisplayRotate(float displayRotate) {
            this.displayRotate = displayRotate;
        }

        public DisplayOrientation getDisplayOrientation() {
            return displayOrientation;
        }

        public void setDisplayOrientation(DisplayOrientation displayOrientation) {
            this.displayOrientation = displayOrientation;
        }

        public String getSeekIconUrl1() {
            return seekIconUrl1;
        }

        public void setSeekIconUrl1(String seekIconUrl1) {
            this.seekIconUrl1 = seekIconUrl1;
        }

        public String getSeekIconUrl2() {
            return seekIconUrl2;
        }

        public void setSeekIconUrl2(String seekIconUrl2) {
            this.seekIconUrl2 = seekIconUrl2;
        }

        public List<Long> getDanmakuAssist() {
            return danmakuAssist;
        }

        public void setDanmakuAssist(List<Long> danmakuAssist) {
            this.danmakuAssist = danmakuAssist;
        }

        public boolean getHideBufferingViewWhenPreparing() {
            return hideBufferingViewWhenPreparing;
        }

        public void setHideBufferingViewWhenPreparing(boolean hideBufferingViewWhenPreparing) {
            this.hideBufferingViewWhenPreparing = hideBufferingViewWhenPreparing;
        }

        public String getMobileAccessCode() {
            return mobileAccessCode;
        }

        public void setMobileAccessCode(String mobileAccessCode) {
            this.mobileAccessCode = mobileAccessCode;
        }

        public Integer getCardType() {
            return cardType;
        }

        public void setCardType(Integer cardType) {
            this.cardType = cardType;
        }
    }

    /**
     * The ids a feedback about the item is sent with.
     */
    public static class FeedbackParams {
        private long aId;
        private long cId;
        private String spmid;
        private String fromSpmid;

        public long getAId() {
            return aId;
        }

        public void setAId(long aId) {
            this.aId = aId;
        }

        public long getCId() {
            return cId;
        }

        public void setCId(long cId) {
            this.cId = cId;
        }

        public String getSpmid() {
            return spmid;
        }

        public void setSpmid(String spmid) {
            this.spmid = spmid;
        }

        public String getFromSpmid() {
            return fromSpmid;
        }

        public void setFromSpmid(String fromSpmid) {
            this.fromSpmid = fromSpmid;
        }
    }

    /**
     * The danmaku switch a projection asks for: null leaves the user's setting.
     */
    public static class ProjectionParams {
        private final Boolean showDanmaku;
        private final Boolean damakuSwitchSave;

        public ProjectionParams(@Nullable Boolean showDanmaku, @Nullable Boolean damakuSwitchSave) {
            this.showDanmaku = showDanmaku;
            this.damakuSwitchSave = damakuSwitchSave;
        }

        @Nullable
        public Boolean getShowDanmaku() {
            return showDanmaku;
        }

        @Nullable
        public Boolean getDamakuSwitchSave() {
            return damakuSwitchSave;
        }

        @NonNull
        @Override
        public String toString() {
            return "ProjectionParams{showDanmaku=" + showDanmaku + ", damakuSwitchSave=" + damakuSwitchSave + "}";
        }
    }

    /**
     * Marks an item as an interactive video; the business keeps its node data.
     */
    public static class InteractParams {
    }
}
