/*
 * Share data passed between components as a Parcelable, holding cid, url and vip_benefit_msg in
 * that order.
 */
package com.galrator.tv.yst.api.eg;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class EgShare implements Parcelable {

    public int cid;
    public String url;
    public String vip_benefit_msg;

    public EgShare() {

    }

    /**
     * Reads in the order writeToParcel writes, so both must change together.
     */
    protected EgShare(Parcel in) {
        cid = in.readInt();
        url = in.readString();
        vip_benefit_msg = in.readString();
    }

    /**
     * Parcel uses this to rebuild single instances and typed arrays.
     */
    public static final Creator<EgShare> CREATOR = new Creator<EgShare>() {
        @Override
        public EgShare createFromParcel(Parcel in) {
            return new EgShare(in);
        }

        @Override
        public EgShare[] newArray(int size) {
            return new EgShare[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cid);
        dest.writeString(url);
        dest.writeString(vip_benefit_msg);
    }
}
