/*
 * Button model read by fastjson from btn_text and type; type holds -1 when the JSON lacks that
 * key, and parcelling comes from @Parcelize.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class LiveButton : Parcelable {
    @JSONField(name = "btn_text")
    var text: String? = null

    @JSONField(name = "type")
    var type: Int = -1

    override fun describeContents(): Int {
        return 0
    }

}
