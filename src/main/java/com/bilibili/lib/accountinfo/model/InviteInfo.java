/*
 * Carries an invite reminder count and a display flag. fastjson maps them to JSON through the
 * annotated getters and setters, and Android passes them between components as a Parcel. The
 * Parcel constructor reads fields in the same order that writeToParcel writes them.
 */
package com.bilibili.lib.accountinfo.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class InviteInfo implements Parcelable {

    /**
     * The JSON key is declared on the accessors, not on this field, so renaming the getter or
     * setter alone does not change the key.
     */
    private int invite_remind;
    private boolean display;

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

    public InviteInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.invite_remind);
        // The boolean goes out as a single byte, 1 or 0. On reading, any non-zero byte is taken as
        // true.
        dest.writeByte(this.display ? (byte) 1 : (byte) 0);
    }

    protected InviteInfo(Parcel in) {
        // The int is read first and then the byte, matching writeToParcel. Swapping them would
        // read the flag from the count's bytes.
        this.invite_remind = in.readInt();
        this.display = in.readByte() != 0;
    }

    public static final Creator<InviteInfo> CREATOR = new Creator<InviteInfo>() {
        public InviteInfo createFromParcel(Parcel source) {
            return new InviteInfo(source);
        }

        public InviteInfo[] newArray(int size) {
            return new InviteInfo[size];
        }
    };
}
