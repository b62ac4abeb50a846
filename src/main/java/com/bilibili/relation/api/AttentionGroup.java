/*
 * Represents one attention group parsed from JSON (tagid, name, count) that can be passed between
 * Android components as a Parcelable. Equality and hashing use only groupId, so two groups with
 * the same id but different names or counts are equal and collapse to one entry in a HashSet.
 */
package com.bilibili.relation.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class AttentionGroup implements Parcelable {
    @Nullable
    @JSONField(name = "tagid")
    public String groupId;

    @Nullable
    @JSONField(name = "name")
    public String groupName;

    @JSONField(name = "count")
    public int count;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof AttentionGroup)) return false;

        AttentionGroup that = (AttentionGroup) o;

        // Two groups that both have a null id are equal, and both hash to 0.
        return groupId != null ? groupId.equals(that.groupId) : that.groupId == null;
    }

    @Override
    public int hashCode() {
        return groupId != null ? groupId.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, name, then count. The private Parcel constructor reads in that
        // same order. If the two orders drift apart, fields come back swapped or shifted.
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeInt(this.count);
    }

    public AttentionGroup() {
    }

    /**
     * Android uses this creator to rebuild single groups and arrays of groups from a Parcel.
     */
    public static final Parcelable.Creator<AttentionGroup> CREATOR = new Parcelable.Creator<AttentionGroup>() {
        public AttentionGroup createFromParcel(Parcel source) {
            return new AttentionGroup(source);
        }

        public AttentionGroup[] newArray(int size) {
            return new AttentionGroup[size];
        }
    };

    private AttentionGroup(Parcel in) {
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.count = in.readInt();
    }
}
