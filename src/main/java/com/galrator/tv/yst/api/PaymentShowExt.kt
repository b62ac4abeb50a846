/*
 * Display text for payment prompts, bound from JSON by the key in each JSONField: corner marks,
 * guide messages, amount names, a price suffix, a QR code message and device info. It is reached
 * through Payment.showExt, and every field is a nullable String except showStyle.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class PaymentShowExt : Parcelable {
    @JSONField(name = "cover_corner_msg")
    public var coverCornerMsg: String? = null

    @JSONField(name = "expire_desc")
    public var expireDesc: String? = null

    @JSONField(name = "guide_big_msg")
    public var guideBigMsg: String? = null

    @JSONField(name = "guide_cornermark_icon")
    public var guideCornermarkIcon: String? = null

    @JSONField(name = "guide_cornermark_msg")
    public var guideCornermarkMsg: String? = null

    @JSONField(name = "guide_small_msg")
    public var guideSmallMsg: String? = null

    @JSONField(name = "login_prefix")
    public var loginPrefix: String? = null

    @JSONField(name = "original_amount_name")
    public var originalAmountName: String? = null

    @JSONField(name = "pay_amount_name")
    public var payAmountName: String? = null

    @JSONField(name = "price_suffix")
    public var priceSuffix: String? = null

    @JSONField(name = "qrcode_msg")
    public var qrcodeMsg: String? = null

    @JSONField(name = "show_device")
    public var showDevice: String? = null

    /**
     * show_original_amount and show_pay_amount are typed as String rather than Boolean, holding
     * whatever text the JSON gives.
     */
    @JSONField(name = "show_original_amount")
    public var showOriginalAmount: String? = null

    @JSONField(name = "show_pay_amount")
    public var showPayAmount: String? = null

    /**
     * Defaults to zero when show_style is missing.
     */
    @JSONField(name = "show_style")
    public var showStyle: Long = 0
}
