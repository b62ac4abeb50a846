/*
 * Holds the optional settings of one media-resolve request and carries them across process
 * boundaries. These settings include the episode and av ids, protocol, host choice, 4K and H.265
 * support, request origin and preview state. There are two encodings: toJsonString and
 * fromJsonObject use snake_case keys, while writeToParcel and the Parcel constructor use a fixed
 * positional order, so each pair must change together. Some setters also change the request origin
 * that from() returns. Several fields are held only in memory, because neither encoding includes
 * them.
 */
package com.bilibili.lib.media.resolver.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.bilibili.lib.media.resolver.resolve.IMediaResolver;
import com.bilibili.lib.media.resource.VideoFormats;

import org.json.JSONException;
import org.json.JSONObject;

public class ResolveResourceExtra implements Parcelable {

    /**
     * Bit flags for flag4K, combined with bitwise OR: FLAG_4K_AVC | FLAG_4K_HEVC gives 3, and
     * FLAG_4K_AV1 added to that gives 7, while FLAG_4K_NONE (0) means no 4K codec.
     */
    public static final int FLAG_4K_NONE = 0x00000000;
    public static final int FLAG_4K_AVC = 0x00000001;
    public static final int FLAG_4K_HEVC = 0x00000002;
    public static final int FLAG_4K_AV1 = 0x00000004;
    /**
     * Marks seasonType as unset, and getSeasonType turns it into null.
     */
    public static final int INVALID_SEASON_TYPE = -1;
    private long episodeId;
    private long avid;
    private int protocol;
    private int projectionContentType;
    private boolean unicomFree;
    private boolean requestFromDLNA = false;


    /**
     * When this is true, getForceHost returns 2 whatever the unicom-free and IP-host flags say.
     */
    public boolean isEnableSafeConnection() {
        return enableSafeConnection;
    }

    private boolean enableSafeConnection = false;

    private boolean disableIPHost = false;
    /**
     * Starts at INVALID_SEASON_TYPE, but fromJsonObject stores 0 when the season_type key is
     * absent, as it is in the "{}" payload. getSeasonType then yields "0" rather than null.
     */
    private int seasonType = -1;
    private String spmid;
    private String fromSpmid;
    /**
     * Neither toJsonString nor writeToParcel includes outerAccessKey, so a copy made through
     * either encoding has it null.
     */
    private String outerAccessKey;
    /**
     * 4K flags, a combination of the FLAG_4K_* values.
     */
    private int flag4K = 0;
    /**
     * Request origin returned by from(). setFrom and fromJsonObject set it directly, and the
     * deprecated DLNA and TV setters set it to FROM_DLNA or FROM_TV when they receive true.
     */
    private int requestFrom;

    private boolean requestFromTvYst = false;
    private boolean supportH265 = false;
    /**
     * resourceFrom is in neither encoding, so it is null in any decoded copy.
     */
    private String resourceFrom;
    /**
     * playurlType and objectId go into the JSON form but not into the parcel, so a parcelled copy
     * has 0 for both.
     */
    private int playurlType;
    private long objectId;
    /**
     * highlight, isPaid, previewFromGuest, isDefaultQn, disableAd, expectedVideoFormat, sourceType
     * and requestFromNewPlayer are in neither encoding. Decoded copies keep the declared defaults,
     * for example isDefaultQn true and expectedVideoFormat FORMAT_UNKNOWN.
     */
    private long highlight;
    private boolean isPaid = false;
    private boolean fromOutsideRequest = false;
    private int playCause = 0;
    private boolean previewFromGuest;

    private boolean isDefaultQn = true;
    private boolean disableAd = false;
    private VideoFormats.VFormat expectedVideoFormat = VideoFormats.VFormat.FORMAT_UNKNOWN;
    private boolean isPreviewVideo;
    private boolean globalPreviewEnd;
    private int sourceType;
    private boolean requestFromNewPlayer;
    private boolean livePreviewEnd;
    private String seasonId;
    /**
     * <p>
     * Constructor without protocol; the protocol is 0.
     *
     * @param epId episode id
     * @param avId av id
     */
    public ResolveResourceExtra(long epId, long avId) {
        // fromTV is passed as false, so requestFrom stays 0 instead of taking a FROM_* value.
        this(epId, avId, 0, false);
    }

    /**
     * Every value is read with an opt* getter, so a missing key gives 0, false or an empty string
     * instead of throwing. The exception is flag_4k, which falls back to FLAG_4K_NONE.
     */
    public void fromJsonObject(JSONObject obj) throws JSONException {
        unicomFree = obj.optBoolean("is_unicom_free");
        disableIPHost = obj.optBoolean("disable_ip_host");
        seasonType = obj.optInt("season_type");
        avid = obj.optLong("avid");
        protocol = obj.optInt("protocol");
        projectionContentType = obj.optInt("projection_content_type");
        episodeId = obj.optLong("epid");
        // This assigns the field directly, so unlike setRequestFromDLNA it does not touch
        // requestFrom; the origin comes only from the request_from key.
        requestFromDLNA = obj.optBoolean("request_from_DLNA", false);
        requestFromTvYst = obj.optBoolean("request_from_tv_yst",false);
        enableSafeConnection = obj.optBoolean("enable_safe_connection", false);
        // optString returns an empty string for a missing key. toJsonString omits a null spmid,
        // fromSpmid or seasonId, because JSONObject.put with a null value removes the key. A null
        // therefore comes back as an empty string.
        fromSpmid = obj.optString("from_spmid");
        spmid = obj.optString("spmid");
        flag4K = obj.optInt("flag_4k", FLAG_4K_NONE);
        requestFrom = obj.optInt("request_from");
        supportH265 = obj.optBoolean("support_h265", false);
        playurlType = obj.optInt("playurl_type");
        objectId = obj.optLong("object_id");
        fromOutsideRequest = obj.optBoolean("from_outside", false);
        playCause = obj.optInt("play_cause", 0);
        isPreviewVideo = obj.optBoolean("preview", false);
        globalPreviewEnd = obj.optBoolean("is_global_preview_end", false);
        livePreviewEnd = obj.optBoolean("preview_end", false);
        seasonId = obj.optString("season_id");
    }

    /**
     * Picks the host mode by priority, with safe connection first and then either of the other two
     * flags. Example: enableSafeConnection false and unicomFree true gives 1, and all three flags
     * false gives 0.
     */
    public int getForceHost() {
        // 2: safe connection, 1: unicom free or IP host disabled, 0: default
        if (isEnableSafeConnection()) {
            return 2;
        } else if (isUnicomFree() || disableIPHost) {
            return 1;
        } else {
            return 0;
        }

    }


    /**
     * Created by request from DLNA or not.
     *
     * @deprecated instead by {@link IMediaResolver#FROM_DLNA}.
     */
    @Deprecated
    public void setRequestFromDLNA(boolean requestFromDLNA) {
        this.requestFromDLNA = requestFromDLNA;
        // Only true changes requestFrom, setting it to FROM_DLNA. Passing false keeps the earlier
        // origin, including one set through setFrom.
        if(requestFromDLNA){
            setFrom(IMediaResolver.FROM_DLNA);
        }
    }


    public void setDisableIPHost(boolean disableIPHost) {
        this.disableIPHost = disableIPHost;
    }

    public void setEnableSafeConnection(boolean enableSafeConnection) {
        this.enableSafeConnection = enableSafeConnection;
    }

    public void setUnicomFree(boolean unicomFree) {
        this.unicomFree = unicomFree;
    }

    /**
     * @param seasonType season type
     */
    public void setSeasonType(int seasonType) {
        this.seasonType = seasonType;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public void setProjectionContentType(int type) {
        this.projectionContentType = type;
    }

    public void setPlayurlType(int playurlType) {
        this.playurlType = playurlType;
    }

    public int getPlayurlType() {
        return playurlType;
    }

    /**
     * Fields not set here keep their declared defaults, for example seasonType -1, flag4K 0 and
     * isDefaultQn true.
     */
    public ResolveResourceExtra(long episodeId, long avid, int protocol, boolean fromTV) {
        this.episodeId = episodeId;
        this.avid = avid;
        this.protocol = protocol;
        // Goes through the setter rather than assigning the field, so fromTV true also sets
        // requestFrom to FROM_TV (3).
        setRequestFromTvYst(fromTV);
    }

    /**
     * Writes exactly the keys that fromJsonObject reads, so the pair round-trips those fields,
     * apart from null strings, which JSONObject.put drops.
     */
    public String toJsonString() throws Exception {
        return new JSONObject()
                .put("avid", avid)
                .put("protocol", protocol)
                .put("projection_content_type", projectionContentType)
                .put("epid", episodeId)
                .put("is_unicom_free", unicomFree)
                .put("disable_ip_host", disableIPHost)
                .put("season_type", seasonType)
                .put("request_from_DLNA",requestFromDLNA)
                .put("request_from_tv_yst",requestFromTvYst)
                .put("enable_safe_connection", enableSafeConnection)
                .put("spmid", spmid)
                .put("from_spmid", fromSpmid)
                .put("flag_4k", flag4K)
                .put("request_from", requestFrom)
                .put("support_h265", supportH265)
                .put("playurl_type", playurlType)
                .put("object_id", objectId)
                .put("from_outside", fromOutsideRequest)
                .put("play_cause", playCause)
                .put("preview", isPreviewVideo)
                .put("is_global_preview_end", globalPreviewEnd)
                .put("preview_end", livePreviewEnd)
                .put("season_id", seasonId)
                .toString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(episodeId);
        dest.writeLong(avid);
        dest.writeInt(protocol);
        dest.writeInt(projectionContentType);
        dest.writeByte(unicomFree ? (byte) 1 : (byte) 0);
        dest.writeByte(disableIPHost ? (byte) 1 : (byte) 0);
        dest.writeInt(seasonType);
        dest.writeByte(requestFromDLNA ? (byte) 1 : (byte) 0);
        dest.writeByte(enableSafeConnection ? (byte) 1 : (byte) 0);
        dest.writeInt(flag4K);
        dest.writeByte(requestFromTvYst?(byte)1:(byte)0);
        dest.writeString(spmid);
        dest.writeString(fromSpmid);
        dest.writeByte(supportH265 ? (byte) 1 : (byte) 0);
        dest.writeInt(requestFrom);
        dest.writeInt(fromOutsideRequest ? 1 : 0);
        dest.writeInt(playCause);
        dest.writeByte(isPreviewVideo ? (byte) 1 : (byte) 0);
        dest.writeByte(globalPreviewEnd ? (byte) 1 : (byte) 0);
        dest.writeByte(livePreviewEnd ? (byte) 1 : (byte) 0);
        dest.writeString(seasonId);
    }

    /**
     * Lets Parcel and Bundle rebuild instances through the protected Parcel constructor.
     */
    public static final Creator<ResolveResourceExtra> CREATOR = new Creator<ResolveResourceExtra>() {
        @Override
        public ResolveResourceExtra createFromParcel(Parcel source) {
            return new ResolveResourceExtra(source);
        }

        @Override
        public ResolveResourceExtra[] newArray(int size) {
            return new ResolveResourceExtra[size];
        }
    };

    /**
     * ResolveApi.resolveInProcess builds an instance this way and then fills it through
     * fromJsonObject, so declared defaults apply to every key left unread.
     */
    public ResolveResourceExtra() {

    }

    /**
     * Reads in the exact order writeToParcel writes and treats any nonzero byte as true. Fields
     * missing from that sequence keep their declared defaults.
     */
    protected ResolveResourceExtra(Parcel in) {
        this.episodeId = in.readLong();
        this.avid = in.readLong();
        this.protocol = in.readInt();
        this.projectionContentType = in.readInt();
        this.unicomFree = in.readByte() != 0;
        this.disableIPHost = in.readByte() != 0;
        this.seasonType = in.readInt();
        this.requestFromDLNA = in.readByte() != 0;
        this.enableSafeConnection = in.readByte() != 0;
        this.flag4K = in.readInt();
        this.requestFromTvYst = in.readByte() != 0;
        this.spmid = in.readString();
        this.fromSpmid = in.readString();
        this.supportH265 = in.readByte() != 0;
        this.requestFrom = in.readInt();
        this.fromOutsideRequest = in.readByte() != 0;
        this.playCause = in.readInt();
        this.isPreviewVideo = in.readByte() != 0;
        this.globalPreviewEnd = in.readByte() != 0;
        this.livePreviewEnd = in.readByte() != 0;
        this.seasonId = in.readString();
    }


    /**
     * @return season type in string, or null if it is -1.
     */
    public String getSeasonType() {
        // Examples: seasonType 2 gives "2", -1 gives null, and 0, which fromJsonObject stores for
        // a missing key, gives "0".
        return seasonType == -1 ? null : String.valueOf(seasonType);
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

    public String getOuterAccessKey() {
        return outerAccessKey;
    }

    public void setOuterAccessKey(String outerAccessKey) {
        this.outerAccessKey = outerAccessKey;
    }

    public int getFlag4K() {
        return flag4K;
    }

    /**
     * 设置是否开启 4k
     * @param flag4K ResolveResourceExtra.FLAG_*
     */
    public void setFlag4k(int flag4K) {
        // Stores the value as given, with no check that it combines only FLAG_4K_* bits.
        this.flag4K = flag4K;
    }

    /**
     * Request from DLNA or not.
     *
     * @see #from()
     * @deprecated do judge together with {@link #isRequestFromTvYst()}
     */
    @Deprecated
    public boolean isRequestFromDLNA() {
        return requestFromDLNA;
    }

    /**
     * Request from media tv.
     *
     * @see #from()
     * @deprecated do judge together with {@link #isRequestFromDLNA()}
     */
    @Deprecated
    public boolean isRequestFromTvYst() {
        return requestFromTvYst;
    }

    /**
     * 设置请求是否来自 TV
     * @deprecated
     * @param requestFromTvYst from TV or not.
     */
    @Deprecated
    public void setRequestFromTvYst(boolean requestFromTvYst) {
        this.requestFromTvYst = requestFromTvYst;
        // Follows the same rule as setRequestFromDLNA: true sets requestFrom to FROM_TV and false
        // leaves it unchanged. If both setters receive true, the origin is whichever ran last.
        if(requestFromTvYst){
            setFrom(IMediaResolver.FROM_TV);
        }
    }


    public boolean supportH265() {
        return supportH265;
    }

    public void setSupportH265(boolean supportH265) {
        this.supportH265 = supportH265;
    }

    /**
     * Returns 0 when nothing has set the origin, and 0 matches none of FROM_NORMAL, FROM_DLNA or
     * FROM_TV.
     */
    public int from() {
        return requestFrom;
    }

    public void setFrom(int requestFrom) {
        this.requestFrom = requestFrom;
    }

    public String getResourceFrom() {
        return resourceFrom;
    }

    public void setResourceFrom(String resourceFrom) {
        this.resourceFrom = resourceFrom;
    }

    public long getAvid() {
        return avid;
    }

    public void setAvid(long avid) {
        this.avid = avid;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public long getHighlight() {
        return highlight;
    }

    public void setHighlight(long highlight) {
        this.highlight = highlight;
    }

    /**
     * There is no setter, so the episode id comes only from a constructor, from JSON or from a
     * parcel.
     */
    public long getEpisodeId() {
        return episodeId;
    }

    public boolean fromOutSide() {
        return fromOutsideRequest;
    }

    public void setFromOutSide(boolean fromOutSide) {
        this.fromOutsideRequest = fromOutSide;
    }

    public int getPlayCause() {
        return playCause;
    }

    public void setPlayCause(int playCause) {
        this.playCause = playCause;
    }

    public boolean getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }

    public boolean getIsPreviewFromGuest() {
        return previewFromGuest;
    }

    public void setIsPreviewFromGuest(boolean previewFromGuest) {
        this.previewFromGuest = previewFromGuest;
    }

    public boolean getIsDefaultQn() {
        return isDefaultQn;
    }

    public void setIsDefaultQn(boolean defaultQn) {
        this.isDefaultQn = defaultQn;
    }

    public int getProjectionContentType() {
        return projectionContentType;
    }

    public boolean isUnicomFree() {
        return unicomFree;
    }

    public int getProtocol() {
        return protocol;
    }

    public boolean isDisableAd() {
        return disableAd;
    }

    public void setDisableAd(boolean disableAd) {
        this.disableAd = disableAd;
    }

    public VideoFormats.VFormat getExpectedVideoFormat() {
        return expectedVideoFormat;
    }

    public void setExpectedVideoFormat(VideoFormats.VFormat expectedVideoFormat) {
        this.expectedVideoFormat = expectedVideoFormat;
    }

    public boolean getIsPreviewVideo() {
        return isPreviewVideo;
    }

    public void setIsPreviewVideo(boolean previewVideo) {
        isPreviewVideo = previewVideo;
    }

    public boolean isGlobalPreviewEnd() {
        return globalPreviewEnd;
    }

    public void setGlobalPreviewEnd(boolean globalPreviewEnd) {
        this.globalPreviewEnd = globalPreviewEnd;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public boolean isRequestFromNewPlayer() {
        return requestFromNewPlayer;
    }

    public void setRequestFromNewPlayer(boolean requestFromNewPlayer) {
        this.requestFromNewPlayer = requestFromNewPlayer;
    }

    public boolean isLivePreviewEnd() {
        return livePreviewEnd;
    }

    public void setLivePreviewEnd(boolean livePreviewEnd) {
        this.livePreviewEnd = livePreviewEnd;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }
}
