/*
 * Holds a zone's card list with paging info and a title; fastjson fills it from result and title,
 * and @Parcelize generates the Parcelable code so it can travel in a Bundle.
 */
package com.galrator.tv.yst.api.zone

import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.AutoPlayCard
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class ZoneIndexData(
    var page: Page? = null,
    @JSONField(name = "result")
    var result: MutableList<AutoPlayCard>? = null,
    @JSONField(name = "title")
    var indexTitle: String? = null,
): Parcelable
