/*
 * Payment details bound from JSON: a description, two amounts kept as strings, a pay card nested
 * in BangumiUniformSeason and display extras in PaymentShowExt.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class Payment : Parcelable {
    @JSONField(name = "desc")
    public var desc: String? = null

    /**
     * Amounts stay strings exactly as received; nothing here parses them into numbers.
     */
    @JSONField(name = "original_amount")
    public var originalAmount: String? = null

    @JSONField(name = "pay_amount")
    public var payAmount: String? = null

    @JSONField(name = "pay_card")
    public var payCard: BangumiUniformSeason.PayCard? = null

    @JSONField(name = "show_ext")
    public var showExt: PaymentShowExt? = null
}
