/*
 * Holds where a tapped item should lead, filled by fastjson from the snake_case keys named in each
 * @JSONField. Only six fields travel through a Parcel. writeToParcel and readFrom handle them in
 * the same fixed order, and CREATOR starts from a default instance before reading, so every other
 * field comes back with its declared default. Each is… check compares jumpType to one fixed code,
 * so at most one of them is true for a given object.
 */
package com.galrator.tv.yst.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class Jump() : Parcelable {

    @JSONField(name = "jump_type")
    var jumpType: Int = 0

    @JSONField(name = "jump_id")
    var jumpId: Long = 0

    @JSONField(name = "jump_epid")
    var jumpEpId: Long = 0

    @JSONField(name = "jump_text")
    var jumpText: String? = null

    @JSONField(name = "jump_text_cancel_toast")
    var jumpTextCancelToast: String? = null

    @JSONField(name = "jump_text_toast")
    var jumpTextToast: String? = null

    @JSONField(name = "jump_text_after")
    var jumpTextAfter: String? = null

    @JSONField(name = "jump_img")
    var jumpImg: String? = null

    @JSONField(name = "jump_card_id")
    var jumpCardId: Long = 0

    @JSONField(name = "fullscreen_play")
    var fullscreenPlay: Int = 0

    @JSONField(name = "jump_progress")
    var jumpProgress: Long = 0

    /**
     * Filled from the rank_id key despite its property name, because fastjson matches the
     * annotated name, not the Kotlin one.
     */
    @JSONField(name = "rank_id")
    var subCategoryId: Long = 0

    @JSONField(name = "rank_text")
    var rankText: String? = ""

    /**
     * apply returns this same object, which lets createFromParcel return the result directly.
     * Reads must follow the write order: reading a Long where an Int was written would shift every
     * later value.
     */
    private fun readFrom(parcel: Parcel) = apply {
        jumpType = parcel.readInt()
        jumpId = parcel.readLong()
        jumpText = parcel.readString()
        jumpEpId = parcel.readLong()
        jumpTextAfter = parcel.readString()
        jumpImg = parcel.readString()
    }

    /**
     * Any field added here needs a read at the same position in readFrom.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(jumpType)
        parcel.writeLong(jumpId)
        parcel.writeString(jumpText)
        parcel.writeLong(jumpEpId)
        parcel.writeString(jumpTextAfter)
        parcel.writeString(jumpImg)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isCarouselJumpType(): Boolean {
        return jumpType == 1
    }
    fun isChannelJumpType(): Boolean {
        return jumpType == 2
    }
    fun isPgcJumpType(): Boolean {
        return jumpType == 3
    }
    fun isSerialJumpType(): Boolean {
        return jumpType == 8
    }

    fun isBooking(): Boolean {
        return jumpType == 14
    }

    fun isChaseVideoJump(): Boolean {
        return jumpType == 15
    }

    companion object CREATOR : Parcelable.Creator<Jump> {
        override fun createFromParcel(parcel: Parcel): Jump {
            return Jump().readFrom(parcel)
        }

        override fun newArray(size: Int): Array<Jump?> {
            return arrayOfNulls(size)
        }
    }
}
