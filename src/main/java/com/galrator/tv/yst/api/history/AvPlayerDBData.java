/*
 * Holds one video's playback-history record and converts it to and from two JSON strings and an
 * Android Parcel. The main JSON carries the ids and position (aid, cid, vtp, pg, pgn, pgcnt). The
 * extra JSON carries the display fields (title, cover, uploader fields, badge), so each to/from
 * pair must agree on its own key set. create fills the main fields plus title and cover, and
 * leaves the uploader fields and the badge at their defaults. The Parcel form carries every field,
 * in one order shared by writeToParcel and the Parcel constructor.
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

public class AvPlayerDBData implements IPlayerDBData {
    /**
     * These short key names are what stored JSON contains, so renaming one stops the from-JSON
     * methods reading records saved under the old name.
     */
    private static final String FILED_AID = "aid";
    private static final String FILED_CID = "cid";
    private static final String FILED_TYPE = "vtp";
    private static final String FIELD_PAGE_COUNT = "pgcnt";
    private static final String FILED_TITLE = "tt";
    private static final String FILED_COVER = "cv";
    private static final String FILED_UP_ID = "upid";
    private static final String FILED_UP_FACE = "upface";
    private static final String FILED_UP_NAME = "upname";
    private static final String FILED_PAGE = "pg";
    private static final String FILED_PAGE_NAME = "pgn";
    private static final String FILED_BADGE = "badge";
    public long aid;
    public long cid;
    public int videoType;
    public String title;
    public String cover;
    public String upName;
    public String upFace;
    public String upId;
    public int page;
    public String pageName;
    public int pageCount;
    /**
     * Starts non-null, so extraToJsonString writes a badge entry for objects built by create or by
     * the empty constructor.
     */
    public BadgeContent badgeContent = new BadgeContent();

    public static AvPlayerDBData create(long aid, long cid, int videoType, String title, String cover, int page, String pageName, int pageCount) {
        AvPlayerDBData data = new AvPlayerDBData();
        data.aid = aid;
        data.cid = cid;
        data.videoType = videoType;
        data.title = title;
        data.cover = cover;
        data.page = page;
        data.pageName = pageName;
        data.pageCount = pageCount;
        return data;
    }

    @Override
    public void extraFromJsonString(@Nullable String json) throws JSONException {
        // Reads only the extra-side keys; fields owned by mainFromJsonString keep their current
        // values.
        JSONObject obj = JSON.parseObject(json);
        title = obj.getString(FILED_TITLE);
        cover = obj.getString(FILED_COVER);
        upName = obj.getString(FILED_UP_NAME);
        upFace = obj.getString(FILED_UP_FACE);
        upId = obj.getString(FILED_UP_ID);
        // A Parcel that carried a null badge leaves this field null, so a fresh BadgeContent is
        // made before parsing into it.
        if (badgeContent == null) {
            badgeContent = new BadgeContent();
        }
        // The badge is nested as a JSON string inside the object, so it is read with getString and
        // parsed by BadgeContent.
        badgeContent.fromJsonString(obj.getString(FILED_BADGE));
    }

    @Override
    public String extraToJsonString() throws JSONException {
        JSONObject object = new JSONObject();
        object.put(FILED_TITLE, title);
        object.put(FILED_COVER, cover);
        object.put(FILED_UP_NAME, upName);
        object.put(FILED_UP_FACE, upFace);
        object.put(FILED_UP_ID, upId);
        // With no badge the key is left out, and reading the record back then hands fromJsonString
        // a null string.
        if (badgeContent != null) {
            object.put(FILED_BADGE, badgeContent.toJsonString());
        }
        return object.toJSONString();
    }

    @Override
    public void mainFromJsonString(String json) throws JSONException {
        JSONObject obj = JSON.parseObject(json);
        // getLong and getInteger return boxed values, so a missing aid, cid, vtp or pg key fails
        // on unboxing with a NullPointerException.
        aid = obj.getLong(FILED_AID);
        cid = obj.getLong(FILED_CID);
        videoType = obj.getInteger(FILED_TYPE);
        page = obj.getInteger(FILED_PAGE);
        pageName = obj.getString(FILED_PAGE_NAME);
        // getIntValue yields 0 for a missing key, unlike the boxed getters above.
        pageCount = obj.getIntValue(FIELD_PAGE_COUNT);
        // Zero is treated as an unknown count: a record without pgcnt ends up with pageCount
        // Integer.MAX_VALUE.
        if (pageCount == 0) {
            pageCount = Integer.MAX_VALUE;
        }
    }

    @Override
    public String mainToJsonString() throws JSONException {
        JSONObject object = new JSONObject();
        object.put(FILED_AID, aid);
        object.put(FILED_CID, cid);
        object.put(FILED_TYPE, videoType);
        object.put(FILED_PAGE, page);
        object.put(FILED_PAGE_NAME, pageName);
        // pageCount is written as it stands, so a MAX_VALUE set while reading is saved as that
        // number from then on.
        object.put(FIELD_PAGE_COUNT, pageCount);
        return object.toJSONString();
    }

    public AvPlayerDBData() {
    }

    public static final Creator<AvPlayerDBData> CREATOR = new Creator<AvPlayerDBData>() {
        @Override
        public AvPlayerDBData createFromParcel(Parcel in) {
            return new AvPlayerDBData(in);
        }

        @Override
        public AvPlayerDBData[] newArray(int size) {
            return new AvPlayerDBData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor read for read; swapping two writes of
        // the same type would move values between fields without any error.
        dest.writeLong(aid);
        dest.writeLong(cid);
        dest.writeInt(videoType);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(upName);
        dest.writeString(upFace);
        dest.writeString(upId);
        dest.writeInt(page);
        dest.writeString(pageName);
        dest.writeInt(pageCount);
        // flags are passed on to the badge's own writeToParcel.
        dest.writeParcelable(badgeContent, flags);
    }

    protected AvPlayerDBData(Parcel in) {
        this.aid = in.readLong();
        this.cid = in.readLong();
        this.videoType = in.readInt();
        this.title = in.readString();
        this.cover = in.readString();
        this.upName = in.readString();
        this.upFace = in.readString();
        this.upId = in.readString();
        this.page = in.readInt();
        this.pageName = in.readString();
        this.pageCount = in.readInt();
        // The badge is read last, with BadgeContent's class loader, and comes back null if null
        // was written.
        this.badgeContent = in.readParcelable(BadgeContent.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "AvPlayerDBData{" +
                "aid=" + aid +
                ", cid=" + cid +
                ", videoType=" + videoType +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", upName='" + upName + '\'' +
                ", upFace='" + upFace + '\'' +
                ", page=" + page +
                ", pageName='" + pageName + '\'' +
                ", pageCount=" + pageCount +
                ", badgeContent=" + badgeContent +
                '}';
    }
}
