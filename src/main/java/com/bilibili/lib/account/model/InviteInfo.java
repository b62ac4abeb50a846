/*
 * Holds invite reminder data in private fields. Fastjson reads and writes it through getters and
 * setters pinned to the invite_remind and display keys. It also implements Parcelable so it can be
 * placed in a Bundle or Intent, writing an int then a byte.
 */
package com.bilibili.lib.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Keep stops shrinking tools from removing or renaming the class and its accessors, which
 * name-based JSON mapping relies on.
 */
@Keep
public class InviteInfo implements Parcelable {

    private int invite_remind;
    private boolean display;

    public InviteInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.invite_remind);
        // The boolean is stored as one byte, 1 for true and 0 for false. Any nonzero byte reads
        // back as true.
        dest.writeByte(this.display ? (byte) 1 : (byte) 0);
    }

    protected InviteInfo(Parcel in) {
        // Reads the int then the byte, in the same order writeToParcel writes them.
        this.invite_remind = in.readInt();
        this.display = in.readByte() != 0;
    }

    public static final Parcelable.Creator<InviteInfo> CREATOR = new Parcelable.Creator<InviteInfo>() {
        @Override
        public InviteInfo createFromParcel(Parcel source) {
            return new InviteInfo(source);
        }

        @Override
        public InviteInfo[] newArray(int size) {
            return new InviteInfo[size];
        }
    };

    /**
     * Putting JSONField on the accessor fixes the JSON key to invite_remind, whatever name would
     * be derived from the method.
     */
    @JSONField(name = "invite_remind")
    public int getInvite_remind() {
        return invite_remind;
    }

    @JSONField(name = "display")
    public boolean isDisplay() {
        return display;
    }

    @JSONField(name = "display")
    public void setDisplay(boolean display) {
        this.display = display;
    }

    @JSONField(name = "invite_remind")
    public void setInvite_remind(int invite_remind) {
        this.invite_remind = invite_remind;
    }
}
