/*
 * Carries three nullable texts from fastjson, with the full_screen_text key landing in okTip.
 * Parcelling comes from @Parcelize, and describeContents reports no special contents.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class KidExt : Parcelable {

    @JSONField(name = "full_screen_text")
    var okTip: String? = null

    @JSONField(name = "title")
    var title: String? = null

    @JSONField(name = "sub_title")
    var subTitle: String? = null


    override fun describeContents(): Int {
        return 0
    }

}
