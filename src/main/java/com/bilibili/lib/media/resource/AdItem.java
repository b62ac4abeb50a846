/*
 * Models one ad entry: its identifiers, types, accepted quality list, timing, a DashResource to
 * play and the reporting data in AdExt. It converts to and from JSON and a Parcel.
 * isPlayablePaster decides from the parsed fields whether the entry can be played.
 */
package com.bilibili.lib.media.resource;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.JsonSerializable;
import app.core.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdItem implements Parcelable, JsonSerializable {
    /**
     * Creates items through the protected Parcel constructor, which reads fields in writeToParcel
     * order.
     */
    public static final Creator<AdItem> CREATOR = new Creator<AdItem>() {
        public AdItem createFromParcel(Parcel parcel) {
            return new AdItem(parcel);
        }

        public AdItem[] newArray(int i) {
            return new AdItem[i];
        }
    };
    public String aid;
    public AdExt adExt;
    public int arcType;
    public String cid;
    public int duration;
    public DashResource dashResource;
    public String epId;
    public int[] qnList;
    public String sid;
    public int startPosition;
    public int subType;
    public int type;

    public AdItem() {
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in the same order writeToParcel writes them: three ints, four strings, the int
     * array, two ints, then two parcelables. Any change must be made in both places.
     */
    protected AdItem(Parcel parcel) {
        this.type = parcel.readInt();
        this.arcType = parcel.readInt();
        this.subType = parcel.readInt();
        this.aid = parcel.readString();
        this.cid = parcel.readString();
        this.sid = parcel.readString();
        this.epId = parcel.readString();
        this.qnList = parcel.createIntArray();
        this.startPosition = parcel.readInt();
        this.duration = parcel.readInt();
        // Each nested parcelable is read with its own class loader so the framework can
        // instantiate DashResource and AdExt.
        this.dashResource = (DashResource) parcel.readParcelable(DashResource.class.getClassLoader());
        this.adExt = (AdExt) parcel.readParcelable(AdExt.class.getClassLoader());
    }

    /**
     * True only when type is non-zero, duration is positive and dashResource is present. For
     * example, type=1, duration=15 with dash data gives true, while duration=0 or a missing "dash"
     * object gives false. The duration test appears twice but checks the same condition.
     */
    public boolean isPlayablePaster() {
        int i;
        return (this.type == 0 || (i = this.duration) <= 0 || i <= 0 || this.dashResource == null) ? false : true;
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        this.type = jsonObject.optInt("ad_type");
        // A missing "arc_type" defaults to 3. A missing "sub_type" defaults to 0, and a missing
        // "ad_type" also defaults to 0, which makes isPlayablePaster false.
        this.arcType = jsonObject.optInt("arc_type", 3);
        this.subType = jsonObject.optInt("sub_type", 0);
        this.aid = jsonObject.optString("aid");
        this.cid = jsonObject.optString("cid");
        this.sid = jsonObject.optString("sid");
        this.epId = jsonObject.optString("ep_id");
        // The quality list comes from the "accept_quality" array and is written back with
        // intArrayToJsonArray.
        this.qnList = JsonUtils.toIntArray(jsonObject.optJSONArray("accept_quality"));
        this.startPosition = jsonObject.optInt("start_position");
        this.duration = jsonObject.optInt("duration");
        // The nested objects are null in the JSON when "dash" or "ad_ext" is absent. Their
        // conversion is left to JsonUtils.toInstance.
        this.dashResource = (DashResource) JsonUtils.toInstance(jsonObject.optJSONObject("dash"), DashResource.class);
        this.adExt = (AdExt) JsonUtils.toInstance(jsonObject.optJSONObject("ad_ext"), AdExt.class);
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // Keys here must match the ones read in fromJsonObject for a JSON round trip to restore
        // the same values.
        return new JSONObject().put("ad_type", this.type).put("arc_type", this.arcType).put("sub_type", this.subType).put("aid", this.aid).put("cid", this.cid).put("sid", this.sid).put("ep_id", this.epId).put("accept_quality", JsonUtils.intArrayToJsonArray(this.qnList)).put("start_position", this.startPosition).put("duration", this.duration).put("dash", JsonUtils.objectToJson(this.dashResource)).put("ad_ext", JsonUtils.objectToJson(this.adExt));
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.type);
        parcel.writeInt(this.arcType);
        parcel.writeInt(this.subType);
        parcel.writeString(this.aid);
        parcel.writeString(this.cid);
        parcel.writeString(this.sid);
        parcel.writeString(this.epId);
        parcel.writeIntArray(this.qnList);
        parcel.writeInt(this.startPosition);
        parcel.writeInt(this.duration);
        parcel.writeParcelable(this.dashResource, i);
        parcel.writeParcelable(this.adExt, i);
    }
}
