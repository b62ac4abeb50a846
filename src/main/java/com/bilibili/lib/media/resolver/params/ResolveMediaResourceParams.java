/*
 * Mutable set of parameters for one media resolve request: content ids, desired quality, Dolby
 * flags, format version and capability bits, line choice, session and source labels. The
 * parameterized constructors fill different subsets and leave the rest at Java defaults, and
 * setters fill the others afterwards. The JSON pair round-trips only eleven fields: from, cid,
 * quality, both Dolby flags, fnver, fnval, localSession, avid, protocol and ep_id. The Parcel form
 * carries fourteen fields. seasonId, simpleUrl, spmid, fromSpmid, adType, drmType, isPortrait and
 * playScene are carried by neither, so they come back as defaults.
 */
package com.bilibili.lib.media.resolver.params;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class ResolveMediaResourceParams implements Parcelable, Cloneable {
    //稿件avid
    private long avid;

    //cid
    private long cid;

    //播放的协议
    private int protocol;

    //视频清晰度
    private int expectedQuality;
    // 是否支持杜比
    private boolean supportDolby;
    // 是否开启杜比
    private boolean openDolby;
    //from 用来鉴定业务来源
    private String from;
    //播放格式版本
    private int fnVer;
    //播放能力
    private int fnVal;
    //用户选中的多线路id
    private int lineIndex;
    //番剧剧集id
    private long epId;
    //番剧seasonId
    private String seasonId;
    //本地session
    private String localSession;

    private boolean autoNextProjection;

    /**
     * 代码里面去填充，不在构造函数里面
     */
    private String simpleUrl;

    private String spmid;

    private String fromSpmid;

    private int adType;
    private int drmType;

    private boolean isPortrait;

    //播放场景
    private int playScene;

    private String resourceFrom;

    /**
     * Leaves protocol, supportDolby, lineIndex, epId, seasonId and autoNextProjection at 0, false
     * or null.
     */
    public ResolveMediaResourceParams(long avid, long cid,int expectedQuality, boolean openDolby, String from, int fnVer, int fnVal, String resourceFrom) {
        this.avid = avid;
        this.cid = cid;
        this.expectedQuality = expectedQuality;
        this.openDolby = openDolby;
        this.from = from;
        this.fnVer = fnVer;
        this.fnVal = fnVal;
        this.resourceFrom = resourceFrom;
    }

    public ResolveMediaResourceParams(long avid, long cid, int protocol, int expectedQuality, boolean openDolby, boolean supportDolby, String from, int fnVer, int fnVal, int lineIndex, long epId, String seasonId, boolean autoNextProjection, String resourceFrom) {
        this.avid = avid;
        this.cid = cid;
        this.protocol = protocol;
        this.expectedQuality = expectedQuality;
        this.openDolby = openDolby;
        this.supportDolby = supportDolby;
        this.from = from;
        this.fnVer = fnVer;
        this.fnVal = fnVal;
        this.lineIndex = lineIndex;
        this.epId = epId;
        this.seasonId = seasonId;
        this.autoNextProjection = autoNextProjection;
        this.resourceFrom = resourceFrom;
    }

    /**
     * Reads only the keys that toJsonString writes; resourceFrom, lineIndex, seasonId,
     * autoNextProjection and the other fields keep their current values. A missing "from" or
     * "localSession" becomes "", and missing numbers become 0.
     */
    public void fromJsonObject(JSONObject data) throws JSONException{
        this.from = data.optString("from");
        this.cid = data.optLong("cid");
        this.expectedQuality = data.optInt("expected_quality");
        this.supportDolby = data.optBoolean("support_dolby");
        this.openDolby = data.optBoolean("open_dolby");
        this.fnVer = data.optInt("fnver");
        this.fnVal = data.optInt("fnval");
        this.localSession = data.optString("localSession");
        this.avid = data.optLong("avid");
        this.protocol = data.optInt("protocol");
        this.epId = data.optLong("ep_id");
    }

    public String toJsonString() throws Exception{
        // org.json drops a key whose value is null, so a null from or localSession is left out
        // here and reads back through fromJsonObject as "".
        return new JSONObject()
                .put("from", this.from)
                .put("cid", this.cid)
                .put("expected_quality", this.expectedQuality)
                .put("support_dolby", this.supportDolby)
                .put("open_dolby", this.openDolby)
                .put("fnver", this.fnVer)
                .put("fnval", this.fnVal)
                .put("localSession", this.localSession)
                .put("avid", this.avid)
                .put("protocol", this.protocol)
                .put("ep_id", this.epId)
                .toString();
    }

    /**
     * Leaves avid, protocol, lineIndex and epId at 0, the Dolby and projection flags false, and
     * seasonId and localSession null.
     */
    public ResolveMediaResourceParams(long cid, int expectedQuality,  String from, int fnVer, int fnVal, String resourceFrom) {
        this.cid = cid;
        this.expectedQuality = expectedQuality;
        this.from = from;
        this.fnVer = fnVer;
        this.fnVal = fnVal;
        this.resourceFrom = resourceFrom;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor field by field; adding or moving a field
        // on one side only misreads every value after it.
        dest.writeInt(this.expectedQuality);
        dest.writeByte((byte) (this.openDolby ? 1 : 0));
        dest.writeByte((byte) (this.supportDolby ? 1 : 0));
        dest.writeString(this.from);
        dest.writeLong(this.cid);
        dest.writeLong(this.avid);
        dest.writeInt(this.protocol);
        dest.writeInt(this.fnVer);
        dest.writeInt(this.fnVal);
        dest.writeString(this.localSession);
        dest.writeInt(this.lineIndex);
        dest.writeLong(this.epId);
        dest.writeByte((byte) (this.autoNextProjection ? 1 : 0));
        dest.writeString(this.resourceFrom);
    }

    @Override
    public ResolveMediaResourceParams clone() {
        ResolveMediaResourceParams clone;
        try {
            // super.clone copies every field, including the ones the fallback below cannot pass;
            // string fields are shared, since strings are immutable.
            clone = (ResolveMediaResourceParams) super.clone();
        } catch (Exception e) {
            // This path goes through the full constructor plus localSession, so simpleUrl, spmid,
            // fromSpmid, adType, drmType, isPortrait and playScene revert to their defaults.
            clone = new ResolveMediaResourceParams(avid, cid, protocol, expectedQuality, openDolby, supportDolby, from, fnVer, fnVal, lineIndex, epId, seasonId, autoNextProjection,this.resourceFrom);
            clone.setLocalSession(localSession);
        }
        return clone;
    }

    public static final Creator<ResolveMediaResourceParams> CREATOR = new Creator<ResolveMediaResourceParams>() {
        @Override
        public ResolveMediaResourceParams createFromParcel(Parcel source) {
            return new ResolveMediaResourceParams(source);
        }

        @Override
        public ResolveMediaResourceParams[] newArray(int size) {
            return new ResolveMediaResourceParams[size];
        }
    };

    protected ResolveMediaResourceParams(Parcel in) {
        // Reads back in exactly the order writeToParcel wrote.
        this.expectedQuality = in.readInt();
        this.openDolby = in.readByte() != 0;
        this.supportDolby = in.readByte() != 0;
        this.from = in.readString();
        this.cid = in.readLong();
        this.avid = in.readLong();
        this.protocol = in.readInt();
        this.fnVer = in.readInt();
        this.fnVal = in.readInt();
        this.localSession = in.readString();
        this.lineIndex = in.readInt();
        this.epId = in.readLong();
        this.autoNextProjection = in.readByte() != 0;
        this.resourceFrom = in.readString();
    }

    public int getAdType() {
        return adType;
    }

    public long getAvid() {
        return avid;
    }

    public long getCid() {
        return cid;
    }

    public int getDrmType() {
        return drmType;
    }

    public long getEpId() {
        return epId;
    }

    public int getExpectedQuality() {
        return expectedQuality;
    }

    public int getFnVal() {
        return fnVal;
    }

    public int getFnVer() {
        return fnVer;
    }

    public String getFrom() {
        return from;
    }

    public String getFromSpmid() {
        return fromSpmid;
    }

    public boolean getIsPortrait() {
        return isPortrait;
    }

    public int getLineIndex() {
        return lineIndex;
    }

    public String getLocalSession() {
        return localSession;
    }

    public String getLocalSessionForReq(boolean stripLocalSession) {
        // Passing true yields null so a request can go out without the stored session; the field
        // itself is left unchanged.
        if (stripLocalSession) {
            return null;
        } else {
            return localSession;
        }
    }

    public int getPlayScene() {
        return playScene;
    }

    public int getProtocol() {
        return protocol;
    }

    public String getResourceFrom() {
        return resourceFrom;
    }

    @Nullable
    public String getSeasonId() {
        return seasonId;
    }

    public String getSimpleUrl() {
        return simpleUrl;
    }

    public String getSpmid() {
        return spmid;
    }

    public boolean isAutoNextProjection() {
        return autoNextProjection;
    }

    public boolean isDash() {
        // Tests bit 16 of fnVal: fnVal 80 (64 + 16) gives true, and fnVal 64 gives false.
        return (fnVal & 16) == 16;
    }

    public boolean isOpenDolby() {
        return openDolby;
    }

    public boolean isSupportDolby() {
        return supportDolby;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAutoNextProjection(boolean autoNextProjection) {
        this.autoNextProjection = autoNextProjection;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setDrmType(int drmType) {
        this.drmType = drmType;
    }

    public void setEpId(long epId) {
        this.epId = epId;
    }

    public void setExpectedQuality(int expectedQuality) {
        this.expectedQuality = expectedQuality;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFromSpmid(String fromSpmid) {
        this.fromSpmid = fromSpmid;
    }

    public void setIsPortrait(boolean isPortrait) {
        this.isPortrait = isPortrait;
    }

    public void setLineIndex(int lineIndex) {
        this.lineIndex = lineIndex;
    }

    public void setLocalSession(String localSession) {
        this.localSession = localSession;
    }

    public void setPlayScene(int playScene) {
        this.playScene = playScene;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public void setResourceFrom(String resourceFrom) {
        this.resourceFrom = resourceFrom;
    }

    public void setSimpleUrl(String simpleUrl) {
        this.simpleUrl = simpleUrl;
    }

    public void setSpmid(String spmid) {
        this.spmid = spmid;
    }

    /**
     * Leaves every field at its default so fromJsonObject or the setters can fill it.
     */
    public ResolveMediaResourceParams() {
    }
}
