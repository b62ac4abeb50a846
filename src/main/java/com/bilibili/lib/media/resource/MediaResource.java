/*
 * Models one playable media source and keeps it in three forms: JSON, an Android Parcel and live
 * fields. fromJsonObject fills the fields and then derives duration and the AV1 flag. toJsonObject
 * and writeToParcel write the fields back out. A source is either a DASH resource or a list of
 * PlayIndex entries in mVodIndex, with resolvedIndex picking the current entry. Duration,
 * playability and the time-shift helpers all read through that choice. The time-shift helpers
 * rewrite the tmshift query parameter on the current entry's URLs and can read it back. Parcel
 * reads must follow the exact order of writeToParcel.
 */
package com.bilibili.lib.media.resource;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.core.JsonUtils;
import app.core.JsonModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several fields are never read from JSON, such as seasonId, epId, uniqueId, startPosition,
 * openDolby and the auto-quality switches. These are set through setters or public fields and
 * survive only through the Parcel path or replace.
 */
public class MediaResource implements JsonModel, Parcelable {
    /**
     * sourceForm stores these as sourceFromType. Any value other than SOURCE_FROM_FLASH is
     * normalised to SOURCE_FROM_NORMAL.
     */
    public static final int SOURCE_FROM_FLASH = 1;
    public static final int SOURCE_FROM_NORMAL = 2;
    public static final String RESOURCE_FROM_BILIBILI = "bilibili";

    public static final String RESOURCE_FROM_SNM = "snm";

    public String aid;
    public String cid;
    public String seasonId;
    public String epId;
    /**
     * Index into mVodIndex.mVodList that getPlayIndex returns. No method here checks its range, so
     * it must point at a real entry whenever the list is non-empty.
     */
    private int resolvedIndex = 0;
    public String uniqueId;

    public String multiDevices;
    /**
     * When true, getPreviewClip hides previewClip. The field itself is still kept, parcelled and
     * copied.
     */
    public boolean isPreviewProgressInvalidate;//试看进度信息是否失效
    private PreviewClip previewClip;
    public String mFrom;

    public String resourceFrom;
    public String mUserAgent;
    public External external;
    public EpExt epExt;
    public FinalAccess finalAccess;
    public VodIndex mVodIndex;
    public boolean isFromCached;
    public int mNetworkState = 0;
    /**
     * Comes from "has_dolby" and is exposed by hasDolby. It is separate from openDolby, which only
     * records a caller's request.
     */
    private boolean dolbyEnabled;
    public int degradeType;
    //期望开启杜比
    private boolean openDolby;

    /**
     * When non-null, this takes precedence over mVodIndex. The resource counts as playable,
     * duration comes from mTimeLength, and the AV1 flag is read from it.
     */
    private DashResource dashResource;
    /**
     * Read from "timelength". It becomes the total duration only when a DASH resource is present.
     */
    public long mTimeLength;
    private ExtraInfo extraInfo;
    /**
     * {@link #SOURCE_FROM_FLASH} 或 {@link #SOURCE_FROM_NORMAL}
     */
    private int sourceFromType = SOURCE_FROM_NORMAL;
    private PlayConfig playConfig;
    public String mFormat;
    public int mVideoCodeId;
    /**
     * getResourceMaxQn treats a null list as "no quality info" and falls back to maxAutoQn.
     */
    public ArrayList<QnExtra> qnExtras;
    public VipVision vipVision;
    public SponsorQn sponsorQn;
    public CoverMark coverMark;
    /**
     * Not part of the JSON form. It is set by setStartPosition and carried only through the
     * Parcel.
     */
    private int startPosition;

    public int preview;
    /**
     * Starts at -1, but fromJsonObject uses optInt with no fallback, so a missing "proj_vip_type"
     * key makes it 0.
     */
    public int projVipType = -1;
    /**
     * This and the three flags below have no JSON key. replace copies the three auto and recommend
     * quality flags but not this one.
     */
    private boolean ijkUseMediaResource;
    private boolean enableAutoQn;
    private boolean useAutoQn;
    private boolean enableRecommendQn;
    private Clip clip;
    private TimeShift timeShift;
    private Volume volume;
    private int drmType;
    private boolean drm;
    private ArrayList<ViewPoint> viewPoints;
    /**
     * A value of 0 or less means no cap in getResourceMaxQn once qnExtras exist.
     */
    private int maxAutoQn;
    private boolean enableLiveRtc;
    /**
     * Defaults to true both on construction and when "p2p_upload_enabled" is absent from the JSON.
     */
    public boolean p2pUploadEnabled = true;
    private Watermark watermark;
    private AdInfo adInfo;
    /**
     * Derived by computeTotalDuration, not read from JSON. It is parcelled as its own long.
     */
    private long duration;
    private boolean av1;
    /**
     * Stored as received. getVideoCache decides whether it is usable.
     */
    private String videoCache;
    private TelecomExt telecomExt;
    private LiveFrameSkip liveFrameSkip;

    /**
     * Linear scan of the VOD list for the first entry whose mQuality matches. For qualities [80,
     * 64, 32], asking for 64 returns 1 and asking for 16 returns -1. The result is suitable for
     * setResolvedIndex. mVodIndex must be non-null.
     */
    public int getPlayIndexByQuality(int quality) {
        for (int i = 0; i < mVodIndex.mVodList.size(); i++) {
            if (mVodIndex.mVodList.get(i).mQuality == quality) return i;
        }
        return -1;
    }

    /**
     * 在{@link #isPreviewProgressInvalidate}时，返回null。
     *
     * @return 返回试看时长信息
     */
    public PreviewClip getPreviewClip() {
        return isPreviewProgressInvalidate ? null : previewClip;
    }

    /**
     * With DASH, returns mTimeLength. Otherwise it sums mDuration over the current PlayIndex's
     * segments; segments of 3000 and 4500 give 7500. Without DASH it needs getPlayIndex to be
     * non-null with a segment list.
     */
    private long computeTotalDuration() {
        if (getDashResource() != null) {
            return mTimeLength;
        } else {
            List<Segment> segments = getPlayIndex().mSegmentList;
            long duration = 0;
            for (int i = 0; i < segments.size(); i++) {
                duration += segments.get(i).mDuration;
            }
            return duration;
        }
    }

    public DashResource getDashResource() {
        return dashResource;
    }

    public void setDashResource(DashResource resource) {
        this.dashResource = resource;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public PlayConfig getPlayConfig() {
        return playConfig;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public String getVideoCache() {
        // Only a value with exactly seven comma-separated fields passes; anything else, including
        // null, yields "". "1,2,3,4,5,6,7" is returned as is. String.split drops trailing empty
        // fields, so "1,2,3,4,5,6," counts as six and is rejected.
        if (videoCache == null || videoCache.isEmpty() || videoCache.split(",").length != 7) {
            return "";
        }
        return videoCache;
    }

    @Nullable
    public Volume getVolume() {
        return volume;
    }

    @Nullable
    public TimeShift getTimeShift() {
        return timeShift;
    }

    public List<ViewPoint> getViewPoints() {
        return viewPoints;
    }

    /**
     * 无需登录且非试看的最高画质，设置了最大自动画质时以其为上限
     */
    public int getResourceMaxQn() {
        // Without qnExtras, returns maxAutoQn unchanged, which may be 0.
        if (qnExtras == null) {
            return maxAutoQn;
        }

        // 16 is the floor: entries that need login or are previews never raise it. For example, qn
        // 32 and 64 free and 80 needLogin give 64. With maxAutoQn 32 the result is 32; with
        // maxAutoQn 120 it stays 64.
        int maxQn = 16;
        for (int i = 0; i < qnExtras.size(); i++) {
            QnExtra qnExtra = qnExtras.get(i);
            if (!qnExtra.needLogin && !qnExtra.isPreviewVideo && maxQn < qnExtra.qn) {
                maxQn = qnExtra.qn;
            }
        }

        if (maxAutoQn > 0 && maxAutoQn < maxQn) {
            maxQn = maxAutoQn;
        }
        return maxQn;
    }

    public boolean hasDolby() {
        return dolbyEnabled;
    }

    public Watermark getWatermark() {
        return watermark;
    }

    public boolean isEnableRecommendQn() {
        return enableRecommendQn;
    }

    public void setEnableRecommendQn(boolean enableRecommendQn) {
        this.enableRecommendQn = enableRecommendQn;
    }

    public boolean isIjkUseMediaResource() {
        return ijkUseMediaResource;
    }

    public void setIjkUseMediaResource(boolean ijkUseMediaResource) {
        this.ijkUseMediaResource = ijkUseMediaResource;
    }

    public boolean isOpenDolby() {
        return openDolby;
    }

    /**
     * Only records the wish. Whether Dolby exists is reported separately by hasDolby.
     */
    public void tryOpenDolby(boolean openDolby) {
        this.openDolby = openDolby;
    }

    public int sourceFrom() {
        return sourceFromType;
    }

    /**
     * Normalises any unknown source code to SOURCE_FROM_NORMAL, so sourceFrom returns only one of
     * the two constants.
     */
    public void sourceForm(int source) {
        if (source == SOURCE_FROM_FLASH) {
            sourceFromType = SOURCE_FROM_FLASH;
        } else {
            sourceFromType = SOURCE_FROM_NORMAL;
        }
    }

    public boolean isDrm() {
        return drm;
    }

    public boolean enableLiveRTC() {
        return enableLiveRtc;
    }

    public boolean isEnableAutoQn() {
        return enableAutoQn;
    }

    public void setEnableAutoQn(boolean enableAutoQn) {
        this.enableAutoQn = enableAutoQn;
    }

    public boolean isUseAutoQn() {
        return useAutoQn;
    }

    public void setUseAutoQn(boolean useAutoQn) {
        this.useAutoQn = useAutoQn;
    }

    public Clip getClip() {
        return clip;
    }

    public int getDrmType() {
        return drmType;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * timestamp is in milliseconds. The default offset is added, the sum becomes whole seconds,
     * and that value rewrites the tmshift parameter on the normal MRL and on every segment URL.
     * The PlayIndex is changed in place. With timestamp 30000 and a default offset of 10 s, the
     * URLs end in "&tmshift=40". A DASH-only resource has no play index and is left alone.
     */
    public void setTimeShift(long timestamp) {
        PlayIndex playIndex = getPlayIndex();
        if (playIndex == null) {
            return;
        }

        List<Segment> segments = playIndex.mSegmentList;
        if (segments == null || segments.isEmpty()) {
            return;
        }

        long originTimeshift = getDefaultTimeShiftMs();
        String normalMrl = playIndex.mNormalMrl;
        if (normalMrl != null && !normalMrl.isEmpty()) {
            // Integer division truncates the sub-second part. If the sum is 0 or less, the old
            // parameter is only removed.
            playIndex.mNormalMrl = appendTimeShiftParam(playIndex.mNormalMrl, (timestamp + originTimeshift) / 1000);
        }
        for (Segment segment : segments) {
            String url = segment.mUrl;
            if (url != null && !url.isEmpty()) {
                segment.mUrl = appendTimeShiftParam(segment.mUrl, (timestamp + originTimeshift) / 1000);
            }
        }
    }

    /**
     * 获取默认时移点位, 单位：ms
     */
    private long getDefaultTimeShiftMs() {
        // mDefaultOffset is in seconds. Multiplying by 1000L does the math in long, so large
        // offsets do not overflow int.
        return timeShift != null ? timeShift.mDefaultOffset * 1000L : 0;
    }

    /**
     * 获取当前播放源的时移信息，单位：ms
     * 返回0，说明无时移
     */
    public long getCurrentTimeShift() {
        // Reverses setTimeShift using only the first segment's URL: seconds become ms, the default
        // offset is subtracted and the result is clamped at 0. "tmshift=40" with a 10 s default
        // gives 40000 - 10000 = 30000. A value set from 30500 also reads back as 30000 because of
        // the earlier truncation.
        PlayIndex playIndex = getPlayIndex();
        if (playIndex == null) return 0;
        List<Segment> segments = playIndex.mSegmentList;
        if (segments == null || segments.isEmpty()) {
            return 0;
        }
        String timeShift = null;
        // Any URL parse failure is swallowed and leaves timeShift null, so the method reports no
        // time shift.
        try {
            Uri uri = Uri.parse(segments.get(0).mUrl);
            timeShift = uri.getQueryParameter("tmshift");
        } catch (Exception ignored) {
        }
        if (timeShift != null && !timeShift.isEmpty()) {
            long defaultOffset = getDefaultTimeShiftMs();
            long tmshift = 0;
            // A non-numeric parameter leaves tmshift at 0, which the clamp below turns into 0.
            try {
                tmshift = Long.parseLong(timeShift) * 1000;
            } catch (Throwable ignored) {
            }
            return Math.max(tmshift - defaultOffset, 0);
        }
        return 0;
    }

    /**
     * Removes every "&tmshift=" pair up to the next '&', then appends the new value if it is
     * positive, always joined with '&'. "u?a=1&tmshift=5&b=2" with 40 becomes
     * "u?a=1&b=2&tmshift=40". Only occurrences preceded by '&' are matched.
     */
    private String appendTimeShiftParam(String mrl, long tmshift) {
        if (mrl.contains("&tmshift=")) {
            mrl = mrl.replaceAll("&tmshift=[^&]*", "");
        }
        return tmshift > 0 ? mrl + "&tmshift=" + tmshift : mrl;
    }

    public int getResolvedIndex() {
        return resolvedIndex;
    }

    public long getTimelength() {
        return mTimeLength;
    }

    /**
     * No range check here; getPlayIndex indexes the list with this value directly.
     */
    public void setResolvedIndex(int resolvedIndex) {
        this.resolvedIndex = resolvedIndex;
    }

    public PlayIndex getPlayIndex() {
        // Returns null when there is no VodIndex or it is empty; otherwise returns the entry at
        // resolvedIndex.
        return mVodIndex != null && !mVodIndex.isEmpty() ? mVodIndex.mVodList.get(resolvedIndex) : null;
    }

    public final int getVodIndexSize() {
        // Null-safe count of VOD entries. It returns 0 when either mVodIndex or its list is
        // missing.
        if (mVodIndex != null && mVodIndex.mVodList != null) {
            return mVodIndex.mVodList.size();
        }
        return 0;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public TelecomExt getTelecomExt() {
        return telecomExt;
    }

    public void setTelecomExt(TelecomExt telecomExt) {
        this.telecomExt = telecomExt;
    }

    public LiveFrameSkip getLiveFrameSkip() {
        return liveFrameSkip;
    }

    /**
     * 是否含AV1编码
     */
    public boolean hasAv1() {
        return av1;
    }

    public MediaResource() {
        resolvedIndex = 0;
    }

    /**
     * Wraps a single PlayIndex in a fresh one-entry VodIndex, so getPlayIndex returns exactly
     * `index` at resolvedIndex 0.
     */
    public MediaResource(PlayIndex index) {
        resolvedIndex = 0;
        mVodIndex = new VodIndex();
        mVodIndex.mVodList.add(index);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any field added or moved must
     * change this constructor, readFromParcel and writeToParcel together, or every later value is
     * misread.
     */
    protected MediaResource(Parcel in) {
        aid = in.readString();
        cid = in.readString();
        seasonId = in.readString();
        epId = in.readString();
        uniqueId = in.readString();
        multiDevices = in.readString();
        isPreviewProgressInvalidate = in.readByte() != 0;
        // Each nested Parcelable is read with its own class's loader, and a null written by
        // writeParcelable comes back as null.
        previewClip = in.readParcelable(PreviewClip.class.getClassLoader());
        mFrom = in.readString();
        resourceFrom = in.readString();
        mUserAgent = in.readString();
        external = in.readParcelable(External.class.getClassLoader());
        epExt = in.readParcelable(EpExt.class.getClassLoader());
        finalAccess = in.readParcelable(FinalAccess.class.getClassLoader());
        resolvedIndex = in.readInt();
        mVodIndex = in.readParcelable(VodIndex.class.getClassLoader());
        isFromCached = in.readByte() != 0;
        mNetworkState = in.readInt();
        dolbyEnabled = in.readByte() != 0;
        degradeType = in.readInt();
        dashResource = in.readParcelable(DashResource.class.getClassLoader());
        mTimeLength = in.readLong();
        extraInfo = in.readParcelable(ExtraInfo.class.getClassLoader());
        sourceFromType = in.readInt();
        playConfig = in.readParcelable(PlayConfig.class.getClassLoader());
        mFormat = in.readString();
        mVideoCodeId = in.readInt();
        // Pairs with writeTypedList. A list written as null is restored as null rather than empty.
        qnExtras = in.createTypedArrayList(QnExtra.CREATOR);
        vipVision = in.readParcelable(VipVision.class.getClassLoader());
        sponsorQn = in.readParcelable(SponsorQn.class.getClassLoader());
        coverMark = in.readParcelable(CoverMark.class.getClassLoader());
        startPosition = in.readInt();
        preview = in.readInt();
        projVipType = in.readInt();
        openDolby = in.readByte() != 0;
        ijkUseMediaResource = in.readByte() != 0;
        enableAutoQn = in.readByte() != 0;
        useAutoQn = in.readByte() != 0;
        enableRecommendQn = in.readByte() != 0;
        clip = in.readParcelable(Clip.class.getClassLoader());
        timeShift = in.readParcelable(TimeShift.class.getClassLoader());
        volume = in.readParcelable(Volume.class.getClassLoader());
        drmType = in.readInt();
        drm = in.readByte() != 0;
        viewPoints = in.createTypedArrayList(ViewPoint.CREATOR);
        maxAutoQn = in.readInt();
        enableLiveRtc = in.readByte() != 0;
        watermark = in.readParcelable(Watermark.class.getClassLoader());
        adInfo = in.readParcelable(AdInfo.class.getClassLoader());
        duration = in.readLong();
        av1 = in.readByte() != 0;
        videoCache = in.readString();
        telecomExt = in.readParcelable(TelecomExt.class.getClassLoader());
        liveFrameSkip = in.readParcelable(LiveFrameSkip.class.getClassLoader());
    }

    /**
     * Repeats the constructor's read sequence on an existing instance and overwrites every
     * parcelled field. It must stay in step with both the constructor and writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        aid = in.readString();
        cid = in.readString();
        seasonId = in.readString();
        epId = in.readString();
        uniqueId = in.readString();
        multiDevices = in.readString();
        isPreviewProgressInvalidate = in.readByte() != 0;
        previewClip = in.readParcelable(PreviewClip.class.getClassLoader());
        mFrom = in.readString();
        resourceFrom = in.readString();
        mUserAgent = in.readString();
        external = in.readParcelable(External.class.getClassLoader());
        epExt = in.readParcelable(EpExt.class.getClassLoader());
        finalAccess = in.readParcelable(FinalAccess.class.getClassLoader());
        resolvedIndex = in.readInt();
        mVodIndex = in.readParcelable(VodIndex.class.getClassLoader());
        isFromCached = in.readByte() != 0;
        mNetworkState = in.readInt();
        dolbyEnabled = in.readByte() != 0;
        degradeType = in.readInt();
        dashResource = in.readParcelable(DashResource.class.getClassLoader());
        mTimeLength = in.readLong();
        extraInfo = in.readParcelable(ExtraInfo.class.getClassLoader());
        sourceFromType = in.readInt();
        playConfig = in.readParcelable(PlayConfig.class.getClassLoader());
        mFormat = in.readString();
        mVideoCodeId = in.readInt();
        qnExtras = in.createTypedArrayList(QnExtra.CREATOR);
        vipVision = in.readParcelable(VipVision.class.getClassLoader());
        sponsorQn = in.readParcelable(SponsorQn.class.getClassLoader());
        coverMark = in.readParcelable(CoverMark.class.getClassLoader());
        startPosition = in.readInt();
        preview = in.readInt();
        projVipType = in.readInt();
        openDolby = in.readByte() != 0;
        ijkUseMediaResource = in.readByte() != 0;
        enableAutoQn = in.readByte() != 0;
        useAutoQn = in.readByte() != 0;
        enableRecommendQn = in.readByte() != 0;
        clip = in.readParcelable(Clip.class.getClassLoader());
        timeShift = in.readParcelable(TimeShift.class.getClassLoader());
        volume = in.readParcelable(Volume.class.getClassLoader());
        drmType = in.readInt();
        drm = in.readByte() != 0;
        viewPoints = in.createTypedArrayList(ViewPoint.CREATOR);
        maxAutoQn = in.readInt();
        enableLiveRtc = in.readByte() != 0;
        watermark = in.readParcelable(Watermark.class.getClassLoader());
        adInfo = in.readParcelable(AdInfo.class.getClassLoader());
        duration = in.readLong();
        av1 = in.readByte() != 0;
        videoCache = in.readString();
        telecomExt = in.readParcelable(TelecomExt.class.getClassLoader());
        liveFrameSkip = in.readParcelable(LiveFrameSkip.class.getClassLoader());
    }

    public static final Creator<MediaResource> CREATOR = new Creator<MediaResource>() {
        @Override
        public MediaResource createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so the read order lives in one place for this
            // path.
            return new MediaResource(in);
        }

        @Override
        public MediaResource[] newArray(int size) {
            return new MediaResource[size];
        }
    };

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        aid = jsonObject.optString("aid");
        cid = jsonObject.optString("cid");
        // Taken as is. It must be a valid position in the parsed vod_index list for getPlayIndex
        // and computeTotalDuration.
        resolvedIndex = jsonObject.optInt("resolved_index");
        mFrom = jsonObject.optString("from");
        mUserAgent = jsonObject.optString("user_agent");
        mVodIndex = JsonUtils.parseObject(jsonObject.optJSONObject("vod_index"), VodIndex.class);
        mNetworkState = jsonObject.optInt("network_state");
        mTimeLength = jsonObject.optLong("timelength");
        dashResource = JsonUtils.parseObject(jsonObject.optJSONObject("dash"), DashResource.class);
        dolbyEnabled = jsonObject.optBoolean("has_dolby");
        extraInfo = JsonUtils.parseObject(jsonObject.optJSONObject("extra_info"), ExtraInfo.class);
        playConfig = JsonUtils.parseObject(jsonObject.optJSONObject("play_config"), PlayConfig.class);
        mFormat = jsonObject.optString("format");
        mVideoCodeId = jsonObject.optInt("video_code_id");
        qnExtras = JsonUtils.parseList(jsonObject.optJSONArray("qn_extras"), QnExtra.class);
        // The JSON key for vipVision is "wild_vision", and toJsonObject writes it under the same
        // name.
        vipVision = JsonUtils.parseObject(jsonObject.optJSONObject("wild_vision"), VipVision.class);
        sponsorQn = JsonUtils.parseObject(jsonObject.optJSONObject("sponsor_qn"), SponsorQn.class);
        coverMark = JsonUtils.parseObject(jsonObject.optJSONObject("cover_mark"), CoverMark.class);
        degradeType = jsonObject.optInt("degrade_type");
        preview = jsonObject.optInt("is_preview");
        clip = JsonUtils.parseObject(jsonObject.optJSONObject("clip"), Clip.class);
        projVipType = jsonObject.optInt("proj_vip_type");
        timeShift = JsonUtils.parseObject(jsonObject.optJSONObject("tmshift"), TimeShift.class);
        volume = JsonUtils.parseObject(jsonObject.optJSONObject("volume"), Volume.class);
        drmType = jsonObject.optInt("drm_tech_type");
        drm = jsonObject.optBoolean("is_drm");
        viewPoints = JsonUtils.parseList(jsonObject.optJSONArray("view_points"), ViewPoint.class);
        maxAutoQn = jsonObject.optInt("max_auto_qn");
        enableLiveRtc = jsonObject.optBoolean("live_rtc");
        watermark = JsonUtils.parseObject(jsonObject.optJSONObject("watermark"), Watermark.class);
        adInfo = JsonUtils.parseObject(jsonObject.optJSONObject("ad_info"), AdInfo.class);
        // Must run after mVodIndex, dashResource and resolvedIndex are assigned above. Moved
        // earlier, it would total the previous state's segments.
        duration = computeTotalDuration();
        multiDevices = jsonObject.optString("multi_device");
        previewClip = JsonUtils.parseObject(jsonObject.optJSONObject("preview_clip"), PreviewClip.class);
        resourceFrom = jsonObject.optString("resource_from");
        p2pUploadEnabled = jsonObject.optBoolean("p2p_upload_enabled", true);
        external = JsonUtils.parseObject(jsonObject.optJSONObject("external"), External.class);
        epExt = JsonUtils.parseObject(jsonObject.optJSONObject("ep_ext"), EpExt.class);
        // Only these three parses are guarded. If one throws, the stack trace is printed and the
        // assignments after it keep their previous values.
        try {
            finalAccess = JsonUtils.parseObject(jsonObject.optJSONObject("final_access"), FinalAccess.class);
            telecomExt = JsonUtils.parseObject(jsonObject.optJSONObject("telecom_ext"), TelecomExt.class);
            liveFrameSkip = JsonUtils.parseObject(jsonObject.optJSONObject("live_frame_skip"), LiveFrameSkip.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // AV1 is derived only from DASH. Without it, av1 keeps its current value, which is false
        // on a new object.
        if (dashResource != null) {
            av1 = dashResource.hasAv1Codec();
        }
        // Stored raw. getVideoCache applies the seven-field check on read.
        videoCache = jsonObject.optString("video_cache");
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // JSONObject.put with a null value leaves the key out, so null strings and objects are
        // omitted. Reading them back yields opt* defaults such as "" instead of null. duration is
        // not written, because fromJsonObject recomputes it.
        return new JSONObject()
                .put("aid", aid)
                .put("cid", cid)
                .put("resolved_index", resolvedIndex)
                .put("from", mFrom)
                .put("user_agent", mUserAgent)
                .put("vod_index", JsonUtils.toJsonValue(mVodIndex))
                .put("network_state", mNetworkState)
                .put("timelength", mTimeLength)
                .put("dash", JsonUtils.toJsonValue(dashResource))
                .put("has_dolby", dolbyEnabled)
                .put("extra_info", JsonUtils.toJsonValue(extraInfo))
                .put("play_config", JsonUtils.toJsonValue(playConfig))
                .put("format", mFormat)
                .put("video_code_id", mVideoCodeId)
                .put("qn_extras", JsonUtils.toJsonArray(qnExtras))
                .put("wild_vision", JsonUtils.toJsonValue(vipVision))
                .put("sponsor_qn", JsonUtils.toJsonValue(sponsorQn))
                .put("cover_mark", JsonUtils.toJsonValue(coverMark))
                .put("degrade_type", degradeType)
                .put("is_preview", preview)
                .put("proj_vip_type", projVipType)
                .put("clip", JsonUtils.toJsonValue(clip))
                .put("tmshift", JsonUtils.toJsonValue(timeShift))
                .put("volume", JsonUtils.toJsonValue(volume))
                .put("drm_tech_type", drmType)
                .put("is_drm", drm)
                .put("view_points", JsonUtils.toJsonArray(viewPoints))
                .put("max_auto_qn", maxAutoQn)
                .put("live_rtc", enableLiveRtc)
                .put("watermark", JsonUtils.toJsonValue(watermark))
                .put("ad_info", JsonUtils.toJsonValue(adInfo))
                .put("multi_device", multiDevices)
                .put("resource_from", resourceFrom)
                .put("external", JsonUtils.toJsonValue(external))
                .put("ep_ext", JsonUtils.toJsonValue(epExt))
                .put("final_access", JsonUtils.toJsonValue(finalAccess))
                .put("video_cache", videoCache)
                .put("telecom_ext", JsonUtils.toJsonValue(telecomExt))
                .put("live_frame_skip", JsonUtils.toJsonValue(liveFrameSkip));
    }

    @Override
    public String toString() {
        // Diagnostic text only. The ad list is reduced to its size, and a null adInfo or list
        // shows as 0.
        return "@MediaResource{" +
                "aid=" + aid +
                "cid=" + cid +
                "mResolvedIndex=" + resolvedIndex +
                ", mVodIndex=" + mVodIndex +
                ", mDashResource=" + dashResource +
                ", mTimeLength=" + mTimeLength +
                ", mFormat='" + mFormat + '\'' +
                ", mVideoCodeId=" + mVideoCodeId +
                ", qnExtras=" + qnExtras +
                ", coverMark=" + coverMark +
                ", preview=" + preview +
                ", projVipType=" + projVipType +
                ", clip=" + clip +
                ", mTimeShift=" + timeShift +
                ", mDrmType=" + drmType +
                ", mViewPoints=" + viewPoints +
                ", mMaxAutoQn=" + maxAutoQn +
                ", mEnableLiveRTC=" + enableLiveRtc +
                ", mWatermark=" + watermark +
                ", mAdList.size=" + (adInfo != null && adInfo.adList != null ? adInfo.adList.size() : 0) +
                ", mVideoCache=" + videoCache +
                ",telecomExt=" + telecomExt +
                '}';
    }


    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents mask is 0.
        return 0;
    }

    /**
     * 判断资源是否可播
     */
    public final boolean isPlayable() {
        // A DASH resource alone counts as playable. Otherwise the decision goes to the current
        // PlayIndex, and with no index the result is false.
        PlayIndex playIndex = getPlayIndex();
        return dashResource != null || (playIndex != null && playIndex.isPlayable());
    }

    /**
     * Copies references, not deep copies, so both objects share the same VodIndex, DASH resource
     * and lists afterwards. Fields such as startPosition, sourceFromType, openDolby, mFrom,
     * mUserAgent and adInfo keep this object's values.
     */
    public void replace(MediaResource newResource) {
        this.aid = newResource.aid;
        this.cid = newResource.cid;
        this.resolvedIndex = newResource.resolvedIndex;
        this.mVodIndex = newResource.mVodIndex;
        this.mNetworkState = newResource.mNetworkState;
        this.mTimeLength = newResource.mTimeLength;
        this.dashResource = newResource.dashResource;
        this.dolbyEnabled = newResource.dolbyEnabled;
        this.extraInfo = newResource.extraInfo;
        this.playConfig = newResource.playConfig;
        this.mFormat = newResource.mFormat;
        this.mVideoCodeId = newResource.mVideoCodeId;
        this.qnExtras = newResource.qnExtras;
        this.vipVision = newResource.vipVision;
        this.sponsorQn = newResource.sponsorQn;
        this.coverMark = newResource.coverMark;
        this.degradeType = newResource.degradeType;
        this.preview = newResource.preview;
        this.clip = newResource.clip;
        this.projVipType = newResource.projVipType;
        this.timeShift = newResource.timeShift;
        this.volume = newResource.volume;
        this.drmType = newResource.drmType;
        this.drm = newResource.drm;
        this.viewPoints = newResource.viewPoints;
        this.maxAutoQn = newResource.maxAutoQn;
        this.enableLiveRtc = newResource.enableLiveRtc;
        this.watermark = newResource.watermark;
        this.useAutoQn = newResource.isUseAutoQn();
        this.enableAutoQn = newResource.isEnableAutoQn();
        this.enableRecommendQn = newResource.isEnableRecommendQn();
        // Recomputed from the already-replaced mVodIndex, resolvedIndex and dashResource rather
        // than copied, so it must stay after those assignments.
        this.duration = computeTotalDuration();
        this.av1 = newResource.av1;
        this.multiDevices = newResource.multiDevices;
        this.previewClip = newResource.previewClip;
        this.resourceFrom = newResource.resourceFrom;
        this.external = newResource.external;
        this.epExt = newResource.epExt;
        this.finalAccess = newResource.finalAccess;
        this.videoCache = newResource.videoCache;
        this.telecomExt = newResource.telecomExt;
        this.liveFrameSkip = newResource.liveFrameSkip;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the Parcel layout that the constructor and readFromParcel read
        // back. Booleans go out as single bytes, 1 or 0, and are read back with != 0.
        dest.writeString(aid);
        dest.writeString(cid);
        dest.writeString(seasonId);
        dest.writeString(epId);
        dest.writeString(uniqueId);
        dest.writeString(multiDevices);
        dest.writeByte((byte) (isPreviewProgressInvalidate ? 1 : 0));
        dest.writeParcelable(previewClip, flags);
        dest.writeString(mFrom);
        dest.writeString(resourceFrom);
        dest.writeString(mUserAgent);
        dest.writeParcelable(external, flags);
        dest.writeParcelable(epExt, flags);
        dest.writeParcelable(finalAccess, flags);
        dest.writeInt(resolvedIndex);
        dest.writeParcelable(mVodIndex, flags);
        dest.writeByte((byte) (isFromCached ? 1 : 0));
        dest.writeInt(mNetworkState);
        dest.writeByte((byte) (dolbyEnabled ? 1 : 0));
        dest.writeInt(degradeType);
        dest.writeParcelable(dashResource, flags);
        dest.writeLong(mTimeLength);
        dest.writeParcelable(extraInfo, flags);
        dest.writeInt(sourceFromType);
        dest.writeParcelable(playConfig, flags);
        dest.writeString(mFormat);
        dest.writeInt(mVideoCodeId);
        // A typed list is written with its size first, or -1 when null, so createTypedArrayList
        // can restore null.
        dest.writeTypedList(qnExtras);
        dest.writeParcelable(vipVision, flags);
        dest.writeParcelable(sponsorQn, flags);
        dest.writeParcelable(coverMark, flags);
        dest.writeInt(startPosition);
        dest.writeInt(preview);
        dest.writeInt(projVipType);
        dest.writeByte((byte) (openDolby ? 1 : 0));
        dest.writeByte((byte) (ijkUseMediaResource ? 1 : 0));
        dest.writeByte((byte) (enableAutoQn ? 1 : 0));
        dest.writeByte((byte) (useAutoQn ? 1 : 0));
        dest.writeByte((byte) (enableRecommendQn ? 1 : 0));
        dest.writeParcelable(clip, flags);
        dest.writeParcelable(timeShift, flags);
        dest.writeParcelable(volume, flags);
        dest.writeInt(drmType);
        dest.writeByte((byte) (drm ? 1 : 0));
        dest.writeTypedList(viewPoints);
        dest.writeInt(maxAutoQn);
        dest.writeByte((byte) (enableLiveRtc ? 1 : 0));
        dest.writeParcelable(watermark, flags);
        dest.writeParcelable(adInfo, flags);
        dest.writeLong(duration);
        dest.writeByte((byte) (av1 ? 1 : 0));
        dest.writeString(videoCache);
        dest.writeParcelable(telecomExt, flags);
        dest.writeParcelable(liveFrameSkip, flags);
    }

    /**
     * Groups a list of sponsored quality entries with a shared switchMotion string. It round-trips
     * through JSON under "qn_list" and "switch_motion", and through a Parcel in list-then-string
     * order.
     */
    public static class SponsorQn implements Parcelable, JsonModel {
        public ArrayList<SponsorQnInfo> qnList;
        public String switchMotion;

        public SponsorQn() {
        }

        protected SponsorQn(Parcel in) {
            // Must read in the same order as writeToParcel below: list first, then switchMotion.
            qnList = in.createTypedArrayList(SponsorQnInfo.CREATOR);
            switchMotion = in.readString();
        }

        public static final Creator<SponsorQn> CREATOR = new Creator<SponsorQn>() {
            @Override
            public SponsorQn createFromParcel(Parcel in) {
                return new SponsorQn(in);
            }

            @Override
            public SponsorQn[] newArray(int size) {
                return new SponsorQn[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(qnList);
            dest.writeString(switchMotion);
        }

        @Override
        public void fromJsonObject(JSONObject jsonObject) throws JSONException {
            // A missing "switch_motion" becomes "" because of optString, not null.
            qnList = JsonUtils.parseList(jsonObject.optJSONArray("qn_list"), SponsorQnInfo.class);
            switchMotion = jsonObject.optString("switch_motion");
        }

        @Override
        public JSONObject toJsonObject() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            // A null qnList or switchMotion is left out of the object, since put with null omits
            // the key.
            jsonObject.put("qn_list", JsonUtils.toJsonArray(qnList));
            jsonObject.put("switch_motion", switchMotion);
            return jsonObject;
        }
    }

    /**
     * Describes one sponsored quality level: its qn value plus display text and icon strings. Like
     * the other models here it moves through JSON and Parcel with matching field order.
     */
    public static class SponsorQnInfo implements Parcelable, JsonModel {
        public int qn;
        public String switchMotion;
        public String sponsorName;
        public String sponsorLogo;
        public String sponsorLogoFocus;
        public String subtitle;
        public boolean previewAfterLogin;
        public String preIcon;
        public String preIconFocus;
        public String inIcon;
        public String inIconFocus;

        public SponsorQnInfo() {
        }

        /**
         * Reads the eleven fields in the same order writeToParcel writes them; previewAfterLogin
         * is the one byte-encoded boolean.
         */
        protected SponsorQnInfo(Parcel in) {
            qn = in.readInt();
            switchMotion = in.readString();
            sponsorName = in.readString();
            sponsorLogo = in.readString();
            sponsorLogoFocus = in.readString();
            subtitle = in.readString();
            previewAfterLogin = in.readByte() != 0;
            preIcon = in.readString();
            preIconFocus = in.readString();
            inIcon = in.readString();
            inIconFocus = in.readString();
        }

        public static final Creator<SponsorQnInfo> CREATOR = new Creator<SponsorQnInfo>() {
            @Override
            public SponsorQnInfo createFromParcel(Parcel in) {
                return new SponsorQnInfo(in);
            }

            @Override
            public SponsorQnInfo[] newArray(int size) {
                return new SponsorQnInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(qn);
            dest.writeString(switchMotion);
            dest.writeString(sponsorName);
            dest.writeString(sponsorLogo);
            dest.writeString(sponsorLogoFocus);
            dest.writeString(subtitle);
            dest.writeByte((byte) (previewAfterLogin ? 1 : 0));
            dest.writeString(preIcon);
            dest.writeString(preIconFocus);
            dest.writeString(inIcon);
            dest.writeString(inIconFocus);
        }

        @Override
        public void fromJsonObject(JSONObject jsonObject) throws JSONException {
            // A missing "qn" key leaves qn at 0, and missing strings become "".
            qn = jsonObject.optInt("qn");
            switchMotion = jsonObject.optString("switch_motion");
            sponsorName = jsonObject.optString("sponsor_name");
            sponsorLogo = jsonObject.optString("sponsor_logo");
            sponsorLogoFocus = jsonObject.optString("sponsor_logo_focus");
            subtitle = jsonObject.optString("subtitle");
            // The explicit false matches optBoolean's own fallback, so a missing or non-boolean
            // value reads as false.
            previewAfterLogin = jsonObject.optBoolean("preview_after_login", false);
            preIcon = jsonObject.optString("pre_icon");
            preIconFocus = jsonObject.optString("pre_icon_focus");
            inIcon = jsonObject.optString("in_icon");
            inIconFocus = jsonObject.optString("in_icon_focus");
        }

        @Override
        public JSONObject toJsonObject() throws JSONException {
            // Writes back the same eleven keys fromJsonObject reads, so a round trip keeps every
            // field, with null strings omitted.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("qn", qn);
            jsonObject.put("switch_motion", switchMotion);
            jsonObject.put("sponsor_name", sponsorName);
            jsonObject.put("sponsor_logo", sponsorLogo);
            jsonObject.put("sponsor_logo_focus", sponsorLogoFocus);
            jsonObject.put("subtitle", subtitle);
            jsonObject.put("preview_after_login", previewAfterLogin);
            jsonObject.put("pre_icon", preIcon);
            jsonObject.put("pre_icon_focus", preIconFocus);
            jsonObject.put("in_icon", inIcon);
            jsonObject.put("in_icon_focus", inIconFocus);
            return jsonObject;
        }
    }
}
