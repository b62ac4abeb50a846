/*
 * Holds a richer entrance prompt that fastjson parses. Follow and jump button settings are nested
 * in EntranceV3Buttons, next to the title, subtitle, image, jump URL, season id, countdown and
 * trigger timing. Parceling writes and reads one int, so every field comes back at its default.
 */
package com.galrator.tv.yst.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class EntranceV3 : Parcelable {
    // V3 版本结构
    @JSONField(name = "buttons")
    var buttons: EntranceV3Buttons? = null

    @JSONField(name = "title")
    var title: String? = null

    @JSONField(name = "subtitle")
    var subtitle: String? = null

    @JSONField(name = "img")
    var img: String? = null

    @JSONField(name = "jump_url")
    var jumpUrl: String? = null

    /**
     * Filled from the target_season_id key, and null when that key is absent.
     */
    @JSONField(name = "target_season_id")
    var seasonId: Long? = null

    @JSONField(name = "countdown")
    var countdown: Int? = null

    @JSONField(name = "trigger_sec")
    var triggerSec: Int? = null

    @JSONField(name = "cancel_text_prefix")
    var cancelTextPrefix: String? = null

    @JSONField(name = "cancel_text_suffix")
    var cancelTextSuffix: String? = null

    @JSONField(name = "countdown_text")
    var countdownText: String? = null

    /**
     * Excluded from JSON in both directions, so it is false on every parsed instance and only
     * in-memory code changes it.
     */
    @JSONField(deserialize = false, serialize = false)
    var hasShown: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<EntranceV3> {
        override fun createFromParcel(parcel: Parcel): EntranceV3 {
            parcel.readInt()
            return EntranceV3()
        }

        override fun newArray(size: Int): Array<EntranceV3?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<EntranceV3> = Creator()
    }
}
