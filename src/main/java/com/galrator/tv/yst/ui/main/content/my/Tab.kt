/*
 * Describes a tab that fastjson fills from JSON by field name and that Android components pass
 * around as a Parcelable, along with its nested SubType list. writeToParcel and readFrom must keep
 * the same field order, because a parcel is read back in the order it was written. Each CREATOR
 * companion rebuilds an object by making an empty instance and reading into it. The is* predicates
 * compare type or jumpType against fixed strings.
 */
package com.galrator.tv.yst.ui.main.content.my

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class Tab() : Parcelable {

    /**
     * Has no JSONField annotation, so fastjson maps it by the property name.
     */
    var type: String? = null

    var name: String? = null

    /**
     * Stays 0 when the JSON has no num field.
     */
    @JSONField(name = "num")
    var num = 0

    @JSONField(name = "sub_type")
    var subType: List<SubType>? = null

    @JSONField(name = "region_scene_module")
    var regionSceneModule: String? = null

    @JSONField(name = "jump_type")
    var jumpType: String? = null

    private fun readFrom(parcel: Parcel) = apply {
        type = parcel.readString()
        name = parcel.readString()
        num = parcel.readInt()
        // Reads the list with SubType's CREATOR; a list written as null comes back as null.
        subType = parcel.createTypedArrayList(SubType)
        regionSceneModule = parcel.readString()
        jumpType = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeInt(num)
        parcel.writeTypedList(subType)
        parcel.writeString(regionSceneModule)
        parcel.writeString(jumpType)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isBooking(): Boolean {
        // The literal is on the left, so a null type simply gives false.
        return "booking" == type
    }

    fun isFavorite(): Boolean {
        return "favorite" == type
    }

    fun isFollowAnime(): Boolean {
        return "follow_anime" == type
    }

    fun isFollowDrama(): Boolean {
        return "follow_drama" == type
    }

    fun isHistory(): Boolean {
        return "history" == type
    }

    /**
     * Tests jumpType, not type, so it can be true together with any of the type checks.
     */
    fun isJumpToFeed(): Boolean {
        return "feed" == jumpType
    }


    fun isUpdate(): Boolean {
        return type == "update_remind"
    }

    @Keep
    class SubType() : Parcelable {

        @JSONField(name = "type")
        var type: String? = null

        @JSONField(name = "name")
        var name: String? = null

        private fun readFrom(parcel: Parcel) = apply {
            type = parcel.readString()
            name = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SubType> {
            override fun createFromParcel(parcel: Parcel): SubType {
                return SubType().readFrom(parcel)
            }

            override fun newArray(size: Int): Array<SubType?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Tab> {
        override fun createFromParcel(parcel: Parcel): Tab {
            return Tab().readFrom(parcel)
        }

        override fun newArray(size: Int): Array<Tab?> {
            return arrayOfNulls(size)
        }
    }
}
