/*
 * Base analytics event that every concrete event extends and that crosses process boundaries as a
 * Parcelable. Its constructors either stamp a new event with the current time and a policy from
 * EventPolicy, or restore a stored one from explicit values or a parcel. The Parcel constructor
 * reads back the layout written by writeToParcel field by field in the same order, and subclasses
 * append their own fields after it. Sequence number, file path and retry count are filled in later
 * through setters.
 */
package com.bilibili.lib.neuron.internal.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.core.EventPolicy;
import app.core.NetworkConfig2;
import app.core.AnalyticsHost;
import app.core.ParcelMapUtils;

import com.bilibili.lib.neuron.model.material.PublicHeader;

import java.util.HashMap;
import java.util.Map;

public class NeuronEvent implements Parcelable {

    /**
     * Sequence number, set through setSn and carried in the parcel.
     */
    private long sn;

    /**
     * Set through setSnGenTime; it is not written to the parcel, so a copy rebuilt from one reads
     * 0.
     */
    private long snGenTime;

    public final String eventId;

    public int policy;

    public final long cTime;

    @NonNull public final String logId;

    @NonNull public final Map<String, String> extend;

    public final int pageType;

    @NonNull public PublicHeader publicHeader;

    @NonNull public Map<String, String> publicExtra;

    /**
     * Starts as the empty string, is set through setFilePath, and travels in the parcel.
     */
    protected String filePath = "";

    private int retry;

    /**
     * Fixed per subclass: PageViewEvent passes 1, ClickEvent 2, ExposureEvent 3 and PlayerEvent 9.
     */
    private final int category;

    protected NeuronEvent(boolean enabled, int category, @NonNull String logId,
                          @NonNull String eventId, @NonNull Map<String, String> extend,
                          int pageType) {
        this.category = category;
        this.logId = logId;
        this.eventId = eventId;
        this.extend = copyNonNull(extend);
        this.pageType = pageType;
        this.publicExtra = new HashMap<>();
        this.cTime = System.currentTimeMillis();
        // Resolved last, after every other field is set, because the event itself is passed to
        // EventPolicy.
        this.policy = EventPolicy.resolve(enabled, this);
    }

    protected NeuronEvent(boolean enabled, int category, @NonNull String logId,
                          @NonNull String eventId, @NonNull Map<String, String> extend,
                          int pageType, boolean header) {
        this.category = category;
        this.logId = logId;
        this.eventId = eventId;
        this.extend = copyNonNull(extend);
        this.pageType = pageType;
        if (header) {
            // The shared public header is attached from AnalyticsHost only when header is true;
            // otherwise no header is assigned here.
            this.publicHeader = AnalyticsHost.getInstance().getPublicHeader();
        }
        this.publicExtra = new HashMap<>();
        this.cTime = System.currentTimeMillis();
        this.policy = EventPolicy.resolve(enabled, this);
    }

    public NeuronEvent(@NonNull NetworkConfig2 config) {
        this(config.enabled, config.retryCount, config.key, config.value, config.headers,
                config.maxSize);
    }

    public NeuronEvent(@NonNull NetworkConfig2 config, boolean header) {
        this(config.enabled, config.retryCount, config.key, config.value, config.headers,
                config.maxSize, header);
    }

    /**
     * Restores a stored event: policy and cTime are taken as given rather than recomputed, and
     * both maps are copied without null entries.
     */
    public NeuronEvent(int policy, @NonNull String logId, @NonNull String eventId,
                       @NonNull Map<String, String> extend, long cTime, int category,
                       @NonNull PublicHeader publicHeader,
                       @NonNull Map<String, String> publicExtra, int pageType) {
        this.policy = policy;
        this.category = category;
        this.logId = logId;
        this.eventId = eventId;
        this.extend = copyNonNull(extend);
        this.pageType = pageType;
        this.publicHeader = publicHeader;
        this.publicExtra = copyNonNull(publicExtra);
        this.cTime = cTime;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a subclass then reads its own fields from
     * the same position.
     */
    public NeuronEvent(Parcel in) {
        this.sn = in.readLong();
        this.eventId = in.readString();
        this.policy = in.readInt();
        this.cTime = in.readLong();
        this.logId = in.readString();
        this.extend = new HashMap<>();
        ParcelMapUtils.readMap(in, this.extend);
        // PublicHeader's class loader is needed to rebuild the nested parcelable.
        this.publicHeader = in.readParcelable(PublicHeader.class.getClassLoader());
        this.publicExtra = new HashMap<>();
        ParcelMapUtils.readMap(in, this.publicExtra);
        this.filePath = in.readString();
        this.retry = in.readInt();
        this.category = in.readInt();
        this.pageType = in.readInt();
    }

    public void setFilePath(String mPath) {
        this.filePath = mPath;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public void setSn(long sn) {
        this.sn = sn;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Any added field must be written here and read in the Parcel constructor at the same
     * position, before any subclass fields.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.sn);
        dest.writeString(this.eventId);
        dest.writeInt(this.policy);
        dest.writeLong(this.cTime);
        dest.writeString(this.logId);
        ParcelMapUtils.writeMap(dest, this.extend);
        dest.writeParcelable(this.publicHeader, flags);
        ParcelMapUtils.writeMap(dest, this.publicExtra);
        dest.writeString(this.filePath);
        dest.writeInt(this.retry);
        dest.writeInt(this.category);
        dest.writeInt(this.pageType);
    }

    public String getFilePath() {
        return filePath;
    }

    public long getSn() {
        return sn;
    }

    public int getRetry() {
        return retry;
    }

    @Override public String toString() {
        return "NeuronEvent{" +
                "mSn=" + sn +
                ", mSnGenTime=" + snGenTime +
                ", mEventId='" + eventId + '\'' +
                ", mPolicy=" + policy +
                ", mCTime=" + cTime +
                ", mLogId='" + logId + '\'' +
                ", mExtend=" + extend +
                ", mPublicHeader=" + publicHeader +
                ", mPublicExtra=" + publicExtra +
                ", mFilePath='" + filePath + '\'' +
                ", mRetry=" + retry +
                ", mEventCategory=" + category +
                ", mPageType=" + pageType +
                '}';
    }

    // Copies the map, dropping entries with a null key or value.
    @NonNull private Map<String, String> copyNonNull(@NonNull Map<String, String> in) {
        // Always returns a new HashMap, so the event does not share the caller's map; for example,
        // {a=1, b=null} becomes {a=1}.
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, String> entry : in.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) continue;
            out.put(entry.getKey(), entry.getValue());
        }
        return out;
    }

    public int getPageType() {
        return pageType;
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so both give false.
     */
    public boolean hasLogId() {
        return !TextUtils.isEmpty(logId);
    }

    /**
     * Returns this so the call can be chained.
     */
    public NeuronEvent setSnGenTime(long snGenTime) {
        this.snGenTime = snGenTime;
        return this;
    }

    public long getSnGenTime() {
        return snGenTime;
    }

    public int getCategory() {
        return category;
    }

    /**
     * Each subclass declares its own CREATOR, because Android unparcels an object through the
     * CREATOR of its concrete class.
     */
    public static final Parcelable.Creator<NeuronEvent> CREATOR =
            new Parcelable.Creator<NeuronEvent>() {
                @Override public NeuronEvent createFromParcel(Parcel source) {
                    return new NeuronEvent(source);
                }

                @Override public NeuronEvent[] newArray(int size) {return new NeuronEvent[size];}
            };
}
