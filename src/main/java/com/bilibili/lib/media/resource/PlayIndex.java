/*
 * Holds one playable variant of a video or live stream: quality and display text, the segment
 * list, a primary and a fallback live line set, and validity timing. fromJsonObject fills the
 * fields and derives mNormalMrl and mResetNormalMrl from the segment list. Later, changeFormat and
 * degrade rewrite mSegmentList, mNormalMrl and mOriginUrl from the live line at lineIndex.
 * allowDegrade checks the same condition degrade needs, and isExpired compares the parse time with
 * the validity period. The object round-trips through JSON with a fixed key set and through a
 * Parcel with a fixed field order.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.core.JsonSerializable;
import app.core.JsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放列表对象
 */
public final class PlayIndex implements JsonSerializable, Parcelable {

    // 视频画质
    public int mQuality;

    // 视频描述
    public String mDescription;

    // 显示用简单说明
    public String mPithyDescription;

    // 视频标识
    public String mSuperscript;

    // 视频format类型
    public String mFormat;

    // 是否需要VIP
    public boolean mNeedVip;

    // 是否需要登录
    public boolean mNeedLogin;

    // 视频片段列表
    public ArrayList<Segment> mSegmentList = new ArrayList<>();

    // 视频水印
    public boolean mWaterMark;

    // 视频是否是HDR视频
    public boolean isHdr;

    // 视频是否是预览片
    public int isPreview;

    // 直播视频对象
    public LiveStream mLiveStream;
    // 降级线路列表
    public LiveStream mLiveStreamDegrade;

    // 当前选中的直播的线路
    private int lineIndex = 0;

    // PlayIndex解析出来的当前时间戳，用于判断时间戳是否有效
    public long mParsedMilli = -1;

    // PlayIndex的超时持续时间，用于判断解析出来的信息是否有效
    public long mAvailablePeriodMilli = -1;

    // 可以直接播放的播放地址
    @Nullable
    public String mNormalMrl;

    /**
     * Snapshot of mNormalMrl taken in fromJsonObject and restored from the parcel; changeFormat
     * and degrade overwrite mNormalMrl but leave this copy alone.
     */
    @Nullable
    public String mResetNormalMrl;

    // 当前线路的播放地址
    public String mOriginUrl;

    // 是否是离线缓存
    public boolean mIsDownloaded;

    /**
     * Read from the "time_length" key with optInt, so a missing key gives 0; the parcel stores it
     * as a long.
     */
    public long mFakeDuration;

    // 视频编码类型标识
    public int videoType;

    // 上报参数
    public String reportParams;

    /**
     * Read from the "reason" key, defaulting to 0 when absent.
     */
    public int reason;

    /**
     * Set to true only by degrade and never cleared here; neither toJsonObject nor the parcel
     * carries it, so a restored copy reports false.
     */
    private boolean degraded = false;

    public PlayIndex() {
    }

    /**
     * 切换视频格式
     */
    public void changeFormat(String format) {
        // With no live stream there are no lines to pick from, so the current URLs, segments and
        // format stay as they are.
        if (mLiveStream == null) {
            return;
        }

        ArrayList<LiveLine> lists = mLiveStream.getLinesByFormat(format);
        // A format with no lines leaves everything unchanged, including mFormat.
        if (lists == null || lists.isEmpty()) {
            return;
        }

        mFormat = format;
        // Wraps the remembered line into the new list's range and stores the result back; for
        // example lineIndex 3 with 2 lines becomes 1.
        lineIndex %= lists.size();
        // The list is rebuilt to exactly one segment holding the line URL, which also makes
        // isPlayable true.
        mSegmentList.clear();

        String url = lists.get(lineIndex).mUrl;
        mSegmentList.add(new Segment(url));
        mNormalMrl = url;
        mOriginUrl = url;
    }

    /**
     * 尝试降级
     */
    public void degrade() {
        if (mLiveStreamDegrade == null) {
            return;
        }
        // Looks up the fallback stream's lines for the current mFormat, so degrading keeps the
        // format and only swaps the line set.
        ArrayList<LiveLine> lists = mLiveStreamDegrade.getLinesByFormat(mFormat);
        if (lists == null || lists.isEmpty()) {
            return;
        }
        // The fallback replaces the primary stream, so getLiveLineList and getDrmKid read fallback
        // lines afterwards; mLiveStreamDegrade stays set, so allowDegrade keeps returning true.
        mLiveStream = mLiveStreamDegrade;
        lineIndex %= lists.size();
        mSegmentList.clear();
        String url = lists.get(lineIndex).mUrl;
        mSegmentList.add(new Segment(url));
        mNormalMrl = url;
        mOriginUrl = url;

        degraded = true;
    }

    /**
     * 可否降级
     */
    public boolean allowDegrade() {
        // Runs the same checks as the start of degrade, so true means a call to degrade would
        // switch streams.
        if (mLiveStreamDegrade == null) {
            return false;
        }
        final ArrayList<LiveLine> lists = mLiveStreamDegrade.getLinesByFormat(mFormat);
        return lists != null && !lists.isEmpty();
    }

    public boolean isDegraded() {
        return degraded;
    }

    private long readParsedMilli(JSONObject data) {
        // The "parse_timestamp_milli" key wins; "parsed_milli" is read only when the first is
        // absent or equals -1, and both default to -1.
        long milli = data.optLong("parse_timestamp_milli", -1);
        if (milli != -1) {
            return milli;
        } else {
            return data.optLong("parsed_milli", -1);
        }
    }

    @Override
    public void fromJsonObject(JSONObject data) throws JSONException {
        mQuality = data.optInt("quality");
        mDescription = data.optString("description");
        mPithyDescription = data.optString("display_desc");
        mSuperscript = data.optString("superscript");

        // Replaces the list created by the field initializer with whatever JsonUtils returns for
        // "segment_list".
        mSegmentList = JsonUtils.parseList(data.optJSONArray("segment_list"), Segment.class);

        mLiveStream = (LiveStream) JsonUtils.parseObject(data.optJSONObject("live_stream"), LiveStream.class);
        mLiveStreamDegrade = (LiveStream) JsonUtils.parseObject(data.optJSONObject("live_stream_degrade"), LiveStream.class);
        // Defaults to the first line when the key is missing.
        lineIndex = data.optInt("line_index", 0);

        mParsedMilli = readParsedMilli(data);
        mAvailablePeriodMilli = data.optLong("available_period_milli", -1);
        // A direct URL is taken only when there is exactly one segment; zero or several segments
        // leave mNormalMrl null, which hasNormalMrl treats as absent.
        mNormalMrl = mSegmentList != null && mSegmentList.size() == 1 ? mSegmentList.get(0).mUrl : null;

        mResetNormalMrl = mNormalMrl;

        mIsDownloaded = data.optBoolean("is_downloaded");
        mFakeDuration = data.optInt("time_length");

        videoType = data.optInt("video_codec_id");

        // A missing "water_mark" key counts as true, unlike the other boolean keys, which default
        // to false.
        mWaterMark = data.optBoolean("water_mark", true);

        isHdr = data.optBoolean("isHdr", false);

        isPreview = data.optInt("is_preview", 0);

        mFormat = data.optString("format");
        mNeedVip = data.optBoolean("need_vip");
        mNeedLogin = data.optBoolean("need_login");

        reason = data.optInt("reason");

        reportParams = data.optString("report_params");
    }

    // fmp4格式下获取当前线路的drmKid
    public String getDrmKid() {
        if (mLiveStream == null) {
            return "";
        }
        // Only the fmp4 format yields a key id here; any other format returns an empty string.
        if (!mFormat.equals("fmp4")) {
            return "";
        }
        int index = lineIndex;
        ArrayList<LiveLine> lines = mLiveStream.getLinesByFormat(mFormat);
        if (lines == null || lines.isEmpty()) {
            return "";
        }
        // Unlike changeFormat, the index is not wrapped; a lineIndex outside the list yields an
        // empty string instead.
        if (index >= lines.size() || index < 0) {
            return "";
        }
        return lines.get(index).mDrmKid;
    }

    /**
     * Get the first media segment.
     *
     * @return {@code Segment}, or null if there is none.
     */
    public Segment getFirstSegment() {
        if (mSegmentList == null) {
            return null;
        }

        if (mSegmentList.size() >= 1) {
            return mSegmentList.get(0);
        } else {
            return null;
        }
    }

    public Segment getSegment(int index) {
        // Negative or too-large indexes return null instead of throwing.
        if (mSegmentList == null || !(index < mSegmentList.size() && index >= 0)) {
            return null;
        }
        return mSegmentList.get(index);
    }

    public ArrayList<LiveLine> getLiveLineList() {
        // Returns a fresh empty list rather than null when there is no live stream.
        if (mLiveStream == null) {
            return new ArrayList<>();
        }
        return mLiveStream.getLinesByFormat(mFormat);
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // mNormalMrl, mResetNormalMrl, mOriginUrl and the degraded flag are not written;
        // fromJsonObject rebuilds the first two from "segment_list". The timestamp goes under
        // "parse_timestamp_milli", the key readParsedMilli checks first.
        return new JSONObject()
                .put("quality", mQuality)
                .put("description", mDescription)
                .put("display_desc", mPithyDescription)
                .put("superscript", mSuperscript)
                .put("segment_list", JsonUtils.toJsonArray(mSegmentList))
                .put("live_stream", JsonUtils.toJsonObject(mLiveStream))
                .put("live_stream_degrade", JsonUtils.toJsonObject(mLiveStreamDegrade))
                .put("line_index", lineIndex)
                .put("parse_timestamp_milli", mParsedMilli)
                .put("available_period_milli", mAvailablePeriodMilli)

                .put("is_downloaded", mIsDownloaded)
                .put("time_length", mFakeDuration)

                .put("video_codec_id", videoType)

                .put("water_mark", mWaterMark)
                .put("isHdr", isHdr)
                .put("is_preview", isPreview)
                .put("format", mFormat)
                .put("need_vip", mNeedVip)
                .put("need_login", mNeedLogin)
                .put("reason", reason)
                .put("report_params", reportParams);
    }

    /**
     * Validate if the play url is available
     *
     * @return true if playable
     */
    public final boolean isPlayable() {
        // Playable when at least one segment exists or a non-empty direct URL is set.
        return (mSegmentList != null && !mSegmentList.isEmpty()) || hasNormalMrl();
    }

    public final boolean hasNormalMrl() {
        return !TextUtils.isEmpty(mNormalMrl);
    }

    /**
     * Check whether the parsed result has expired
     */
    public boolean isExpired() {
        // A period of 0 counts as already expired, and a negative period, such as the default -1,
        // as never expiring.
        if (mAvailablePeriodMilli == 0) {
            return true;
        }

        if (mAvailablePeriodMilli < 0) {
            return false;
        }

        // Example: parsed at 1000 with a period of 500, the index is expired at 1600 (diff 600)
        // and valid at 1400; a clock reading earlier than the parse time gives a diff below 0 and
        // also counts as expired.
        long diff = System.currentTimeMillis() - mParsedMilli;
        return diff < 0 || diff > mAvailablePeriodMilli;
    }

    @Override
    public String toString() {
        return "{" +
                "mQuality:" + mQuality +
                ", mDescription:'" + mDescription + '\'' +
                ", mPithyDescription:'" + mPithyDescription + '\'' +
                ", mSuperscript:'" + mSuperscript + '\'' +
                ", mSegmentList:" + mSegmentList +
                ", mLiveStream:" + mLiveStream +
                ", mLiveStreamDegrade:" + mLiveStreamDegrade +
                ", mLineIndex:" + lineIndex +
                ", mParsedMilli:" + mParsedMilli +
                ", mAvailablePeriodMilli:" + mAvailablePeriodMilli +
                ", mNormalMrl:'" + mNormalMrl + '\'' +
                ", mResetNormalMrl:'" + mResetNormalMrl + '\'' +
                ", mOriginUrl:'" + mOriginUrl + '\'' +
                ", mIsDownloaded:" + mIsDownloaded +
                ", mFakeDuration:" + mFakeDuration +
                ", videoType:" + videoType +
                ", mFormat:'" + mFormat + '\'' +
                ", mNeedVip:" + mNeedVip +
                ", mNeedLogin:" + mNeedLogin +
                ", mWaterMark:" + mWaterMark +
                ", isHdr:" + isHdr +
                ", isPreview:" + isPreview +
                ", mDegrade:" + degraded +
                ", reason:" + reason +
                ", reportParams:'" + reportParams + '\'' +
                '}';
    }

    // parcelable  ===============================
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the PlayIndex(Parcel) constructor exactly, since the parcel
        // carries no keys; mOriginUrl and the degraded flag are not written.
        dest.writeInt(this.mQuality);
        dest.writeString(this.mDescription);
        dest.writeString(this.mPithyDescription);
        dest.writeString(this.mSuperscript);
        dest.writeTypedList(this.mSegmentList);
        dest.writeParcelable(this.mLiveStream, flags);
        dest.writeParcelable(this.mLiveStreamDegrade, flags);
        dest.writeInt(this.lineIndex);
        dest.writeLong(this.mParsedMilli);
        dest.writeLong(this.mAvailablePeriodMilli);
        dest.writeString(this.mNormalMrl);
        // Booleans go out as one byte, 1 or 0, and the constructor reads any nonzero byte as true.
        dest.writeByte(this.mIsDownloaded ? (byte) 1 : (byte) 0);
        dest.writeLong(this.mFakeDuration);
        dest.writeInt(this.videoType);
        dest.writeByte(this.mWaterMark ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHdr ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isPreview);
        dest.writeString(this.mFormat);
        dest.writeByte(this.mNeedVip ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mNeedLogin ? (byte) 1 : (byte) 0);
        // mResetNormalMrl comes after mNeedLogin in the sequence and is read back at the same
        // position.
        dest.writeString(this.mResetNormalMrl);
        dest.writeInt(this.reason);
        dest.writeString(this.reportParams);

    }

    protected PlayIndex(Parcel in) {
        this.mQuality = in.readInt();
        this.mDescription = in.readString();
        this.mPithyDescription = in.readString();
        this.mSuperscript = in.readString();
        // createTypedArrayList pairs with writeTypedList and rebuilds each Segment through its
        // CREATOR.
        this.mSegmentList = in.createTypedArrayList(Segment.CREATOR);
        // The LiveStream class loader is passed so readParcelable can instantiate objects of that
        // type.
        this.mLiveStream = in.readParcelable(LiveStream.class.getClassLoader());
        this.mLiveStreamDegrade = in.readParcelable(LiveStream.class.getClassLoader());
        this.lineIndex = in.readInt();
        this.mParsedMilli = in.readLong();
        this.mAvailablePeriodMilli = in.readLong();
        this.mNormalMrl = in.readString();
        this.mIsDownloaded = in.readByte() != 0;
        this.mFakeDuration = in.readLong();
        this.videoType = in.readInt();
        this.mWaterMark = in.readByte() != 0;
        this.isHdr = in.readByte() != 0;
        this.isPreview = in.readInt();
        this.mFormat = in.readString();
        this.mNeedVip = in.readByte() != 0;
        this.mNeedLogin = in.readByte() != 0;
        this.mResetNormalMrl = in.readString();
        this.reason = in.readInt();
        this.reportParams = in.readString();
    }

    public static final Creator<PlayIndex> CREATOR = new Creator<PlayIndex>() {
        @Override
        public PlayIndex createFromParcel(Parcel source) {
            return new PlayIndex(source);
        }

        @Override
        public PlayIndex[] newArray(int size) {
            return new PlayIndex[size];
        }
    };
}
