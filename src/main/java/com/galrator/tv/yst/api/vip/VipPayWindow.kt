package com.galrator.tv.yst.api.vip

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.benefit.BenefitPack
import com.galrator.tv.yst.api.benefit.PopupConfig

@Keep
data class VipPayWindow(
    @field:JSONField(name = "window")
    var window: VipWindow? = null,
    @field:JSONField(name = "benefit_pack")
    var benefitPack: BenefitPack? = null,
    @field:JSONField(name = "popup_config")
    var popupConfig: PopupConfig? = null
) : Parcelable {
    /**
     * benefitPack and popupConfig are not Parcelable, so they are read back from the JSON strings
     * that writeToParcel writes, as the benefit dialog's route carries them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(VipWindow::class.java.classLoader),
        JSON.parseObject(parcel.readString(), BenefitPack::class.java),
        JSON.parseObject(parcel.readString(), PopupConfig::class.java))

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must mirror the parcel constructor, which reads window, benefitPack and popupConfig. Any
     * field added here needs a matching read there, in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(window, flags)
        parcel.writeString(JSON.toJSONString(benefitPack))
        parcel.writeString(JSON.toJSONString(popupConfig))
    }

    companion object CREATOR : Parcelable.Creator<VipPayWindow> {
        override fun createFromParcel(parcel: Parcel): VipPayWindow {
            return VipPayWindow(parcel)
        }

        override fun newArray(size: Int): Array<VipPayWindow?> {
            return arrayOfNulls(size)
        }
    }
}
