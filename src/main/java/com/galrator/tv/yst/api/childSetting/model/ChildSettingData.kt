/*
 * Holds a child-mode settings record that fastjson fills from JSON, using the JSONField names, and
 * that Android can pass between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, because a Parcel stores only
 * values, not field names. Each nullable number or Boolean goes out as a 0/1 presence flag,
 * followed by the value only when the flag is 1. Strings are written without a flag. The nested
 * KidLock is written inline inside the parent's stream.
 */
package com.galrator.tv.yst.api.childSetting.model

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField

/**
 * The constructor parameter order matters to createFromParcel, which passes its values by
 * position; adding or moving a property needs the same change in both parcel methods.
 */
data class ChildSettingData(
    @field:JSONField(name = "is_first") var first: Int? = null,
    @field:JSONField(name = "kid_name") var kidName: String? = null,
    @field:JSONField(name = "kid_face") var kidFace: String? = null,
    @field:JSONField(name = "kid_birth") var kidBirth: String? = null,
    @field:JSONField(name = "kid_age") var kidAge: String? = null,
    @field:JSONField(name = "kid_gender") var kidGender: Int? = null,
    @field:JSONField(name = "kid_lock") var kidLock: KidLock? = null,
    @field:JSONField(name = "view_duration") var viewDuration: Int? = null,
    @field:JSONField(name = "daily_view_duration") var dailyViewDuration: Int? = null,
    @field:JSONField(name = "lock_after_finish") var lockAfterFinish: Int? = null,
    @field:JSONField(name = "disable_search") var disableSearch: Int? = null,
    @field:JSONField(name = "default_region") var defaultRegion: Int? = null,
    @field:JSONField(name = "show_history") var showHistory: Int? = null,
    @field:JSONField(name = "history_schema") var historySchema: String? = null,
    @field:JSONField(name = "hit_playlist") var hitPlaylist: Boolean? = null,
    @field:JSONField(name = "ban_count") var banCount: Long? = null
) : Parcelable {
    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * As an example, kidGender = 2 writes 1 then 2, while a null kidGender writes a single 0. Any
     * extra or missing write shifts every later field for the reader.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (first == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(first!!)
        }
        // No flag is used here because Parcel.writeString accepts null and readString gives that
        // null back.
        out.writeString(kidName)
        out.writeString(kidFace)
        out.writeString(kidBirth)
        out.writeString(kidAge)
        if (kidGender == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(kidGender!!)
        }

        if (kidLock == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The lock's fields go straight into this parcel, with no class marker, so the reader
            // must call KidLock.createFromParcel at this same position.
            kidLock!!.writeToParcel(out, flags)
        }

        if (viewDuration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(viewDuration!!)
        }

        if (dailyViewDuration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(dailyViewDuration!!)
        }

        if (lockAfterFinish == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(lockAfterFinish!!)
        }

        if (disableSearch == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(disableSearch!!)
        }

        if (defaultRegion == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(defaultRegion!!)
        }

        if (showHistory == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(showHistory!!)
        }

        out.writeString(historySchema)

        if (hitPlaylist == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // After the presence flag, the Boolean is stored as an int: false becomes 1, 0; true
            // becomes 1, 1; null becomes 0.
            out.writeInt(if (hitPlaylist!!) 1 else 0)
        }

        if (banCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // banCount is the only field written as a long, so the reader must use readLong here,
            // not readInt.
            out.writeLong(banCount!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<ChildSettingData> {
        /**
         * This relies on Kotlin evaluating arguments left to right, so each flag is read just
         * before its value. A flag of 0 yields null and skips the value read, matching the writer.
         */
        override fun createFromParcel(parcel: Parcel): ChildSettingData {
            return ChildSettingData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else KidLock.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ChildSettingData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The lock settings travel as part of ChildSettingData. switch has no JSONField annotation, so
     * fastjson maps it by its property name.
     */
    data class KidLock(
        var switch: Int? = null,
        @field:JSONField(name = "kid_lock_level") var kidLockLevel: Int? = null,
        @field:JSONField(name = "digital_password") var password: String? = null,
        @field:JSONField(name = "max_retry_count") var maxRetryCount: Int? = null,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The same flag scheme is used: switch, kidLockLevel and maxRetryCount each get a 0/1
         * flag, and password is written bare between them.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (switch == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(switch!!)
            }
            if (kidLockLevel == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(kidLockLevel!!)
            }
            out.writeString(password)
            if (maxRetryCount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(maxRetryCount!!)
            }
        }

        companion object CREATOR : Parcelable.Creator<KidLock> {
            /**
             * The four reads must stay in writeToParcel's order. The parent calls this after
             * reading a presence flag of 1.
             */
            override fun createFromParcel(parcel: Parcel): KidLock {
                return KidLock(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<KidLock?> {
                return arrayOfNulls(size)
            }
        }
    }
}
