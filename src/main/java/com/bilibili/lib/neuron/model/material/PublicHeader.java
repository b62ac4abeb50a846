package com.bilibili.lib.neuron.model.material;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.bilibili.base.BiliContext;

/**
 * The per-event header: who (mid), which build (version, versionCode), the network at that moment,
 * oid, ab test and ff version. runtimeTag names the process the event was made in, so events from
 * the app's several processes can be told apart.
 */
public final class PublicHeader implements Parcelable {
    public final String mid;
    public final String version;
    public final int versionCode;
    public final int network;
    public final String oid;
    public final String abtest;
    public final String ffVersion;
    @NonNull
    public final String runtimeTag;

    public PublicHeader(String mid, String version, int versionCode, int network, String oid,
                        String abtest, String ffVersion) {
        this(mid, version, versionCode, network, oid, abtest, ffVersion,
                BiliContext.INSTANCE.currentProcessName());
    }

    private PublicHeader(String mid, String version, int versionCode, int network, String oid,
                         String abtest, String ffVersion, String runtimeTag) {
        // Proto string fields take no null, so null values are kept as "".
        this.mid = mid == null ? "" : mid;
        this.version = version == null ? "" : version;
        this.versionCode = versionCode;
        this.network = network;
        this.oid = oid == null ? "" : oid;
        this.abtest = abtest == null ? "" : abtest;
        this.ffVersion = ffVersion == null ? "" : ffVersion;
        this.runtimeTag = runtimeTag == null ? "" : runtimeTag;
    }

    private PublicHeader(Parcel in) {
        this(in.readString(), in.readString(), in.readInt(), in.readInt(), in.readString(),
                in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mid);
        dest.writeString(version);
        dest.writeInt(versionCode);
        dest.writeInt(network);
        dest.writeString(oid);
        dest.writeString(abtest);
        dest.writeString(ffVersion);
        dest.writeString(runtimeTag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "PublicHeader{mid='" + mid + "', version='" + version + "', versionCode=" + versionCode
                + ", network=" + network + ", oid='" + oid + "', abtest='" + abtest
                + "', ffVersion='" + ffVersion + "', runtimeTag='" + runtimeTag + "'}";
    }

    public static final Creator<PublicHeader> CREATOR = new Creator<PublicHeader>() {
        @Override
        public PublicHeader createFromParcel(Parcel in) {
            return new PublicHeader(in);
        }

        @Override
        public PublicHeader[] newArray(int size) {
            return new PublicHeader[size];
        }
    };
}
