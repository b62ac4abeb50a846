/*
 * Holds one episode's playback-history record and converts it to and from two JSON strings and an
 * Android Parcel. The extra JSON carries bangumiTitle, seasonId, seasonTitle and the badge. The
 * main JSON carries aid, cid, vtp, the episode id, index, title and cover, plus catalogId and
 * resourceFrom. create sets neither catalogId nor resourceFrom and leaves the badge at its
 * default. The Parcel form carries every field, in one order shared by writeToParcel and the
 * Parcel constructor.
 */
package com.galrator.tv.yst.api.history;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.playerdb.basic.IPlayerDBData;
import com.galrator.tv.yst.api.BadgeContent;

public class BangumiPlayerDBData implements IPlayerDBData {

    /**
     * Stored records use these short key names, so renaming one leaves earlier records unreadable
     * under that key.
     */
    private static final String FILED_AID = "aid";
    private static final String FILED_CID = "cid";

    private static final String FILED_TYPE = "vtp";
    private static final String FILED_BANGUMI_TITLE = "bmtt";
    private static final String FILED_SEASON_ID = "ssid";
    private static final String FILED_SEASON_TITLE = "sstt";
    private static final String FILED_EP_ID = "epid";
    private static final String FILED_EP_INDEX = "epix";
    private static final String FILED_EP_INDEX_TITLE = "epixtt";
    private static final String FILED_EP_COVER = "epc";
    private static final String FILED_RESOURCE_FROM = "resourceFrom";
    private static final String FILED_BADGE = "badge";
    public long aid;
    public long cid;
    public String bangumiTitle;
    public String seasonId;
    public String seasonTitle;
    public int videoType;
    public long epId;
    public String epIndex;
    public String epIndexTitle;
    public String epCover;
    public String catalogId;
    /**
     * Starts non-null, so the badge entry is written for objects built by create or by the empty
     * constructor.
     */
    public BadgeContent badgeContent = new BadgeContent();

    /**
     * create does not set this field; it gets a value only from mainFromJsonString, the Parcel, or
     * direct assignment.
     */
    public String resourceFrom;
    /**
     * The epTitle argument lands in epIndexTitle, which is stored under the key "epixtt".
     */
    public static BangumiPlayerDBData create(String BangumiTitle, String seasonId, String seasonTitle, long aid, long cid, int videoType, long epId, String epIndex, String epTitle,String epCover) {
        BangumiPlayerDBData data = new BangumiPlayerDBData();
        data.bangumiTitle = BangumiTitle;
        data.seasonId = seasonId;
        data.seasonTitle = seasonTitle;
        data.aid = aid;
        data.cid = cid;
        data.videoType = videoType;
        data.epId = epId;
        data.epIndex = epIndex;
        data.epIndexTitle = epTitle;
        data.epCover=epCover;
        return data;
    }

    @Override
    public void extraFromJsonString(@Nullable String json) throws JSONException {
        // Reads only the extra-side keys; ids and episode fields belong to mainFromJsonString.
        JSONObject obj = JSON.parseObject(json);
        bangumiTitle = obj.getString(FILED_BANGUMI_TITLE);
        seasonId = obj.getString(FILED_SEASON_ID);
        seasonTitle = obj.getString(FILED_SEASON_TITLE);
        // A Parcel that carried a null badge leaves this field null, so a fresh BadgeContent is
        // made before parsing into it.
        if (badgeContent == null) {
            badgeContent = new BadgeContent();
        }
        // The badge is nested as a JSON string, read with getString and parsed by BadgeContent.
        badgeContent.fromJsonString(obj.getString(FILED_BADGE));
    }

    @Override
    public String extraToJsonString() throws JSONException {
        JSONObject object = new JSONObject();
        object.put(FILED_BANGUMI_TITLE, bangumiTitle);
        object.put(FILED_SEASON_ID, seasonId);
        object.put(FILED_SEASON_TITLE, seasonTitle);
        // Without a badge the key is omitted, and when the record is read back fromJsonString
        // receives null.
        if (badgeContent != null) {
            object.put(FILED_BADGE, badgeContent.toJsonString());
        }
        return object.toJSONString();
    }

    @Override
    public void mainFromJsonString(String json) throws JSONException {
        JSONObject obj = JSON.parseObject(json);
        // aid, cid, vtp and epid are read as boxed values, so a missing key fails on unboxing with
        // a NullPointerException; missing String fields simply become null.
        aid = obj.getLong(FILED_AID);
        cid = obj.getLong(FILED_CID);
        videoType = obj.getInteger(FILED_TYPE);
        epId = obj.getLong(FILED_EP_ID);
        epIndex = obj.getString(FILED_EP_INDEX);
        epIndexTitle = obj.getString(FILED_EP_INDEX_TITLE);
        epCover = obj.getString(FILED_EP_COVER);
        catalogId = obj.getString(FILED_CATALOG_ID);
        resourceFrom=obj.getString(FILED_RESOURCE_FROM);
    }

    @Override
    public String mainToJsonString() throws JSONException {
        JSONObject object = new JSONObject();
        object.put(FILED_AID, aid);
        object.put(FILED_CID, cid);
        object.put(FILED_TYPE, videoType);
        object.put(FILED_EP_ID, epId);
        object.put(FILED_EP_INDEX, epIndex);
        object.put(FILED_EP_INDEX_TITLE, epIndexTitle);
        object.put(FILED_EP_COVER, epCover);
        // catalogId and resourceFrom may be null; by default fastjson's toJSONString leaves null
        // values out, so reading them back restores null.
        object.put(FILED_CATALOG_ID, catalogId);
        object.put(FILED_RESOURCE_FROM,resourceFrom);
        return object.toJSONString();
    }

    /**
     * Declared after the methods that use it; as a static final String constant it is resolved at
     * compile time, so the position does not matter.
     */
    private static final String FILED_CATALOG_ID = "catalogid";

    public BangumiPlayerDBData() {
    }

    public static final Creator<BangumiPlayerDBData> CREATOR = new Creator<BangumiPlayerDBData>() {
        @Override
        public BangumiPlayerDBData createFromParcel(Parcel in) {
            return new BangumiPlayerDBData(in);
        }

        @Override
        public BangumiPlayerDBData[] newArray(int size) {
            return new BangumiPlayerDBData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly: three Strings, three numbers
        // as long, long and int, then epId, and resourceFrom just before the badge.
        dest.writeString(this.bangumiTitle);
        dest.writeString(this.seasonId);
        dest.writeString(this.seasonTitle);
        dest.writeLong(this.aid);
        dest.writeLong(this.cid);
        dest.writeInt(this.videoType);
        dest.writeLong(this.epId);
        dest.writeString(this.epIndex);
        dest.writeString(this.epIndexTitle);
        dest.writeString(this.epCover);
        dest.writeString(this.catalogId);
        dest.writeString(this.resourceFrom);
        dest.writeParcelable(this.badgeContent, flags);
    }

    protected BangumiPlayerDBData(Parcel in) {
        // Reads in the order writeToParcel wrote; a new field must go at the same position in both
        // methods.
        this.bangumiTitle = in.readString();
        this.seasonId = in.readString();
        this.seasonTitle = in.readString();
        this.aid = in.readLong();
        this.cid = in.readLong();
        this.videoType = in.readInt();
        this.epId = in.readLong();
        this.epIndex = in.readString();
        this.epIndexTitle = in.readString();
        this.epCover = in.readString();
        this.catalogId = in.readString();
        this.resourceFrom=in.readString();
        // The badge is read last, with BadgeContent's class loader, and is null if null was
        // written.
        this.badgeContent = in.readParcelable(BadgeContent.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "BangumiPlayerDBData{" +
                "bangumiTitle='" + bangumiTitle + '\'' +
                ", seasonId='" + seasonId + '\'' +
                ", seasonTitle='" + seasonTitle + '\'' +
                ", aid=" + aid +
                ", cid=" + cid +
                ", videoType=" + videoType +
                ", epId=" + epId +
                ", epIndex='" + epIndex + '\'' +
                ", epIndexTitle='" + epIndexTitle + '\'' +
                ", epCover='" + epCover + '\'' +
                ", catalogId='" + catalogId + '\'' +
                ", badgeContent=" + badgeContent +
                ", resourceFrom=" + resourceFrom +
                '}';
    }
}
