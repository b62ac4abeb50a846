/*
 * Describes one entrance button as fastjson parses it: a normal and a clicked label, optional
 * lists of secondary labels for each state, and a toast text taken from the cancel_toast key. The
 * lists are null, not empty, when their keys are absent. Parceling keeps none of these fields.
 */
package com.galrator.tv.yst.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class EntranceV3ButtonConfig : Parcelable {
    @JSONField(name = "text")
    var text: String? = null

    @JSONField(name = "click_text")
    var clickText: String? = null

    @JSONField(name = "sub_texts")
    var subTexts: List<String>? = null

    @JSONField(name = "sub_click_texts")
    var subClickTexts: List<String>? = null

    @JSONField(name = "cancel_toast")
    var cancelClickToast: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<EntranceV3ButtonConfig> {
        override fun createFromParcel(parcel: Parcel): EntranceV3ButtonConfig {
            parcel.readInt()
            return EntranceV3ButtonConfig()
        }

        override fun newArray(size: Int): Array<EntranceV3ButtonConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<EntranceV3ButtonConfig> = Creator()
    }
}
