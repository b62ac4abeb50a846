/*
 * Immutable Parcelable that carries an integer message code together with the process id and user
 * id it is tagged with. create stamps the calling process's own ids, while of takes them as given,
 * for example ids read from another process. writeToParcel and the Parcel constructor must handle
 * the three ints in the same order: what, pid, uid. equals and hashCode both use all three fields,
 * so two messages are equal only when code, pid and uid all match.
 */
package com.bilibili.lib.accounts.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

public class PassportMessage implements Parcelable {

    public final int what;
    public final int pid;
    public final int uid;

    /**
     * Process.myPid and Process.myUid are read at call time, so the message names the process that
     * built it.
     */
    public static PassportMessage create(int what) {
        return new PassportMessage(what, Process.myPid(), Process.myUid());
    }

    public static PassportMessage of(int what, int pid, int uid) {
        return new PassportMessage(what, pid, uid);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PassportMessage)) return false;

        PassportMessage message = (PassportMessage) o;

        if (what != message.what) return false;
        if (pid != message.pid) return false;
        return uid == message.uid;

    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over all three fields; for example what=1, pid=2, uid=3
        // gives 1*31+2=33, then 33*31+3=1026.
        int result = what;
        result = 31 * result + pid;
        result = 31 * result + uid;
        return result;
    }

    @Override
    public String toString() {
        return "PassportMessage{" +
                "what=" + what +
                ", pid=" + pid +
                ", uid=" + uid +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, or the fields
        // come back swapped.
        dest.writeInt(this.what);
        dest.writeInt(this.pid);
        dest.writeInt(this.uid);
    }

    private PassportMessage(int what, int pid, int uid) {
        this.what = what;
        this.pid = pid;
        this.uid = uid;
    }

    private PassportMessage(Parcel in) {
        // Java evaluates arguments left to right, so the three reads fill what, pid and uid in the
        // same order they were written.
        this(in.readInt(), in.readInt(), in.readInt());
    }

    public static final Parcelable.Creator<PassportMessage> CREATOR = new Parcelable.Creator<PassportMessage>() {
        @Override
        public PassportMessage createFromParcel(Parcel source) {
            return new PassportMessage(source);
        }

        @Override
        public PassportMessage[] newArray(int size) {
            return new PassportMessage[size];
        }
    };
}
