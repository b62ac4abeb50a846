/*
 * Immutable parcelable value that pairs a message code with the pid and uid of the process that
 * called create. Equality and hashing cover all three ints. writeToParcel and the Parcel
 * constructor must keep the same order: what, pid, uid.
 */
package com.bilibili.lib.account.message;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RestrictTo;

/**
 * GROUP_ID restricts use of this API to code in the same library group, which lint enforces.
 */
@RestrictTo(RestrictTo.Scope.GROUP_ID)
public class PassportMessage implements Parcelable {

    /**
     * Parcelable requires a public static CREATOR to rebuild instances and typed arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<PassportMessage> CREATOR = new Parcelable.Creator<PassportMessage>() {
        @Override
        public PassportMessage createFromParcel(Parcel in) {
            return new PassportMessage(in);
        }

        @Override
        public PassportMessage[] newArray(int size) {
            return new PassportMessage[size];
        }
    };


    public final int what;

    public final int pid;

    public final int uid;

    private PassportMessage(int what, int pid, int uid) {
        this.what = what;
        this.pid = pid;
        this.uid = uid;
    }

    public static PassportMessage create(int what) {
        // The pid and uid belong to the process calling create. They survive parcelling, so a
        // receiver in another process still sees the sender's ids.
        return new PassportMessage(what, android.os.Process.myPid(), android.os.Process.myUid());
    }


    private PassportMessage(Parcel in) {
        // Reads the three ints in the order writeToParcel writes them. Changing either side alone
        // would silently swap fields.
        this(in.readInt(), in.readInt(), in.readInt());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof PassportMessage)) { return false; }

        PassportMessage message = (PassportMessage) o;

        if (what != message.what) { return false; }
        if (pid != message.pid) { return false; }
        if (uid != message.uid) { return false; }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash. For example, what 1, pid 2 and uid 3 give
        // (1*31+2)*31+3 = 1026.
        int result = what;
        result = 31 * result + pid;
        result = 31 * result + uid;
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(what);
        dest.writeInt(pid);
        dest.writeInt(uid);
    }

    @Override
    public String toString() {
        return "PassportMessage{" +
                "what=" + what +
                ", pid=" + pid +
                ", uid=" + uid +
                '}';
    }
}
