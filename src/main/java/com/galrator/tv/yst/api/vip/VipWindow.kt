/*
 * Holds a popup window's data as decoded from JSON by fastjson, with nested left and right buttons
 * and a list of extra entries, and lets the whole tree be passed between Android components as a
 * Parcelable. JSON keys map onto fields through the JSONField names. Each type writes its fields
 * in a fixed order in writeToParcel, and its Parcel constructor reads them back in that same
 * order. Nested types are parceled through their own CREATOR objects.
 */
package com.galrator.tv.yst.api.vip

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Keep stops code shrinking from removing or renaming the class. Fastjson reflection and the
 * Parcelable creator lookup both rely on the class keeping its name. Every field is nullable and
 * mutable, so the JSON may omit any key or set it to null.
 */
@Keep
data class VipWindow(
    @field:JSONField(name = "bar_cover")
    var barCover: String? = "",
    @field:JSONField(name = "icon")
    var icon: String? = "",
    @field:JSONField(name = "internal_track_id")
    var internalTrackId: String? = "",
    @field:JSONField(name = "left_button")
    var leftButton: LeftButton? = null,
    @field:JSONField(name = "right_button")
    var rightButton: RightButton? = null,
    @field:JSONField(name = "title")
    var title: String? = "",
    @field:JSONField(name = "subtitle")
    var subtitle: String? = "",
    @field:JSONField(name = "window_extras")
    var windowExtras: List<WindowExtra>? = null,
    @field:JSONField(name = "window_type")
    var windowType: String? = "",
    @field:JSONField(name = "pop_anyway")
    var popAnyWay: Int? = null,
    @field:JSONField(name = "content")
    var content: String? = "",
    @field:JSONField(name = "unit")
    var unit: String? = "",
    @field:JSONField(name = "focus_panel")
    var focusPanelId: Long? = null,
    @field:JSONField(name = "background_img")
    var backgroundImg: String? = "",
    @field:JSONField(name = "confirm_action")
    var confirmAction: String? = ""
) : Parcelable {
    /**
     * Reads values strictly in the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only shifts every later read onto the wrong value. A string written as
     * null comes back as null, not as the empty-string default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(LeftButton::class.java.classLoader),
        parcel.readParcelable(RightButton::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(WindowExtra),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(barCover)
        parcel.writeString(icon)
        parcel.writeString(internalTrackId)
        // A null button is written as a null marker, and readParcelable returns null for it, so a
        // missing button stays missing after the round trip.
        parcel.writeParcelable(leftButton, flags)
        parcel.writeParcelable(rightButton, flags)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // Paired with createTypedArrayList(WindowExtra) in the constructor, which uses the
        // WindowExtra companion as its creator. A null list is read back as null, and an empty
        // list comes back empty.
        parcel.writeTypedList(windowExtras)
        parcel.writeString(windowType)
        // writeValue tags the value with its type, so a null popAnyWay round-trips as null. The
        // reading side casts with as?, so a value of any other type also yields null instead of
        // throwing.
        parcel.writeValue(popAnyWay)
        parcel.writeString(content)
        parcel.writeString(unit)
        // Uses the same tagged encoding for the nullable Long.
        parcel.writeValue(focusPanelId)
        parcel.writeString(backgroundImg)
        parcel.writeString(confirmAction)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android finds the creator by that static field name when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<VipWindow> {
        override fun createFromParcel(parcel: Parcel): VipWindow {
            return VipWindow(parcel)
        }

        override fun newArray(size: Int): Array<VipWindow?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The JSON key is_default fills requestFocus.
     */
    @Keep
    data class LeftButton(

        @field:JSONField(name = "is_default")
        var requestFocus: Boolean? = false,
        @field:JSONField(name = "title")
        var title: String? = "",
        @field:JSONField(name = "url")
        var url: String? = "",
        @field:JSONField(name = "window_event")
        var windowEvent: Int? = 0
    ) : Parcelable {
        /**
         * Reads Boolean and Int through readValue with as?, so nulls written by writeValue come
         * back as null rather than false or 0.
         */
        constructor(parcel: Parcel) : this(
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int
        ) {
        }

        /**
         * Writes in the order the constructor reads: requestFocus, title, url, windowEvent.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeValue(requestFocus)
            parcel.writeString(title)
            parcel.writeString(url)
            parcel.writeValue(windowEvent)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<LeftButton> {
            override fun createFromParcel(parcel: Parcel): LeftButton {
                return LeftButton(parcel)
            }

            override fun newArray(size: Int): Array<LeftButton?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Has the same fields, JSON keys and parcel layout as LeftButton but is a separate type, so a
     * change to one is not picked up by the other.
     */
    @Keep
    data class RightButton(

        @field:JSONField(name = "is_default")
        var requestFocus: Boolean? = false,
        @field:JSONField(name = "title")
        var title: String? = "",
        @field:JSONField(name = "url")
        var url: String? = "",
        @field:JSONField(name = "window_event")
        var windowEvent: Int? = 0
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeValue(requestFocus)
            parcel.writeString(title)
            parcel.writeString(url)
            parcel.writeValue(windowEvent)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RightButton> {
            override fun createFromParcel(parcel: Parcel): RightButton {
                return RightButton(parcel)
            }

            override fun newArray(size: Int): Array<RightButton?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One extra entry that carries a picture URL, a season id and a title. Entries are written
     * through writeTypedList, so no class name is stored for each entry.
     */
    @Keep
    data class WindowExtra(
        @field:JSONField(name = "pic_url")
        var picUrl: String? = "",
        @field:JSONField(name = "season_id")
        var seasonId: String? = "",
        @field:JSONField(name = "title")
        var title: String? = ""
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        /**
         * Writes three strings in the order the Parcel constructor reads them, and a null field
         * round-trips as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(picUrl)
            parcel.writeString(seasonId)
            parcel.writeString(title)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<WindowExtra> {
            override fun createFromParcel(parcel: Parcel): WindowExtra {
                return WindowExtra(parcel)
            }

            override fun newArray(size: Int): Array<WindowExtra?> {
                return arrayOfNulls(size)
            }
        }
    }
}
