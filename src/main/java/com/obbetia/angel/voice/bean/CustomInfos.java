/*
 * Carries an input string and a list of ScenesInfo across a Parcel, after the type string that
 * VoiceParcelable writes. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them: first the base type through super, then input, then the typed list.
 */
package com.obbetia.angel.voice.bean;

import android.os.Parcel;

import java.util.List;

public class CustomInfos extends VoiceParcelable {
    private String input;

    /**
     * Reordering any read here, or any write in writeToParcel, shifts every later read onto the
     * wrong bytes.
     */
    public CustomInfos(Parcel in) {
        super(in);
        input = in.readString();
        // Each element is rebuilt through ScenesInfo.CREATOR, so element layout follows
        // ScenesInfo's own read and write order.
        infos = in.createTypedArrayList(ScenesInfo.CREATOR);
    }

    public static final Creator<CustomInfos> CREATOR = new Creator<CustomInfos>() {
        @Override
        public CustomInfos createFromParcel(Parcel in) {
            return new CustomInfos(in);
        }

        @Override
        public CustomInfos[] newArray(int size) {
            return new CustomInfos[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(input);
        dest.writeTypedList(infos);
    }

    private List<ScenesInfo> infos;

    public List<ScenesInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<ScenesInfo> infos) {
        this.infos = infos;
    }

    @Override
    public String toString() {
        return "CustomInfos{" +
                "input='" + input + '\'' +
                ", infos=" + infos +
                '}';
    }

    /**
     * Leaves type, input and infos null until they are set.
     */
    public CustomInfos() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
