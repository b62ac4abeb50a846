/*
 * Describes one VIP purchase panel, mapped from JSON through the fastjson key names and passed
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and CREATOR builds an empty instance and fills it through readFrom in that same order.
 * internalTrackId and priceUnit are never written, so they come back null after a parcel round
 * trip.
 */
package com.galrator.tv.yst.api.vip

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class PopupPanel() : Parcelable {
    @JSONField(name = "internal_track_id")
    var internalTrackId: String? = null
    @JSONField(name = "price_unit")
    var priceUnit: String? = null
    /**
     * Holds 0 until it is set, but a parcel round trip replaces it with whatever was written, null
     * included.
     */
    @JSONField(name = "month")
    var month: Int? = 0
    @JSONField(name = "coupon_token")
    var couponToken: String? = ""
    /**
     * Holds 1 until it is set; parceling carries over the written value, null included.
     */
    @JSONField(name = "buy_num")
    var buyNum: Int? = 1
    @JSONField(name = "channel_type")
    var channelType: String? = null
    @JSONField(name = "discount_price")
    var discountPrice: Long? = null
    @JSONField(name = "discount_rate")
    var discountRate: String? = null
    @JSONField(name = "id")
    var id: Long? = null
    @JSONField(name = "max_num")
    var maxNum: Int? = null
    @JSONField(name = "original_price")
    var originalPrice: Int? = null
    @JSONField(name = "panel_type")
    var panelType: String? = null
    @JSONField(name = "product_id")
    var productId: String? = null
    @JSONField(name = "product_name")
    var productName: String? = null
    @JSONField(name = "remark")
    var remark: String? = null
    @JSONField(name = "selected")
    var selected: Int? = null
    @JSONField(name = "sub_type")
    var subType: Int? = null
    @JSONField(name = "suit_type")
    var suitType: Int? = null
    @JSONField(name = "qr_text")
    var qrTip: String? = null

    /**
     * apply returns this, so createFromParcel can chain it onto a new instance. Reads must follow
     * writeToParcel's order exactly, because one out-of-place read shifts every value after it.
     */
    private fun readFrom(parcel: Parcel) = apply {
        channelType = parcel.readString()
        // readValue restores a null that writeValue stored, and as? gives null instead of throwing
        // if the value is not a Long.
        discountPrice = parcel.readValue(Long::class.java.classLoader) as? Long
        discountRate = parcel.readString()
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        maxNum = parcel.readValue(Int::class.java.classLoader) as? Int
        month = parcel.readValue(Int::class.java.classLoader) as? Int
        originalPrice = parcel.readValue(Int::class.java.classLoader) as? Int
        panelType = parcel.readString()
        productId = parcel.readString()
        productName = parcel.readString()
        remark = parcel.readString()
        selected = parcel.readValue(Int::class.java.classLoader) as? Int
        subType = parcel.readValue(Int::class.java.classLoader) as? Int
        suitType = parcel.readValue(Int::class.java.classLoader) as? Int
        couponToken = parcel.readString()
        buyNum = parcel.readValue(Int::class.java.classLoader) as? Int
        qrTip = parcel.readString()
    }

    /**
     * Any field added here needs a matching read in readFrom at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelType)
        // writeValue records the type with the value, which lets the nullable boxed numbers
        // survive as null.
        parcel.writeValue(discountPrice)
        parcel.writeString(discountRate)
        parcel.writeValue(id)
        parcel.writeValue(maxNum)
        parcel.writeValue(month)
        parcel.writeValue(originalPrice)
        parcel.writeString(panelType)
        parcel.writeString(productId)
        parcel.writeString(productName)
        parcel.writeString(remark)
        parcel.writeValue(selected)
        parcel.writeValue(subType)
        parcel.writeValue(suitType)
        parcel.writeString(couponToken)
        parcel.writeValue(buyNum)
        parcel.writeString(qrTip)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
     * lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<PopupPanel> {
        override fun createFromParcel(parcel: Parcel): PopupPanel {
            return PopupPanel().readFrom(parcel)
        }

        override fun newArray(size: Int): Array<PopupPanel?> {
            return arrayOfNulls(size)
        }
    }
}
