/*
 * Extra uploader details held by UgcExt.upExt. All four are optional strings, mapped from
 * snake_case JSON keys, and each stays null when its key is missing.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class UpExt() : Parcelable {
    @JSONField(name = "live_room") var liveRoom: String? = null
    @JSONField(name = "mcn_name") var mcnName: String? = null
    @JSONField(name = "up_name") var upName: String? = null
    @JSONField(name = "ip_location") var ipLocation: String? = null
}
