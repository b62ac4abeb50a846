/*
 * Groups rights, an is_charging flag and a BuyButton as fastjson maps them from JSON, and is
 * marked Parcelable like the BuyButton it holds.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class CheeseExt : Parcelable {
    @JSONField(name = "rights")
    var rights: Right? = null
    @JSONField(name = "is_charging")
    var isCharging: Boolean = false
    @JSONField(name = "buy_button")
    var buyButton: BuyButton? = null

    override fun describeContents(): Int = 0
}
