/*
 * Follow and booking state as nullable Ints, so a missing key stays null instead of becoming 0.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class UserStatus() : Parcelable {
    @JSONField(name = "follow") var follow: Int? = null
    @JSONField(name = "booking") var booking: Int? = null
}
