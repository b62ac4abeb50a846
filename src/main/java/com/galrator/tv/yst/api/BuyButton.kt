/*
 * Holds the buy-button data that fastjson maps from JSON keys, and carries it between Android
 * components as a Parcelable. The companion Parceler writes type, then six strings, then jumpType,
 * always in one fixed order. create reads them back in that same order into a fresh instance, so a
 * new field must be added to both at the same position. IS_VIP and IS_BUY name two values of type.
 */
package com.galrator.tv.yst.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize

/**
 * 跳转信息
 */
@Keep
@Parcelize
class BuyButton : Parcelable {
    /**
     * 跳转类型
     */
    @JSONField(name = "type")
    var type: Int = 0
    /**
     * 播放器页右侧购买按钮
     */
    @JSONField(name = "cover")
    var cover: String? = null
    /**
     * 播放器页右侧购买按钮聚焦态
     */
    @JSONField(name = "focus_cover")
    var focusCover: String? = null
    /**
     * 动态购买按钮文案
     */
    @JSONField(name = "text")
    var text: String? = null
    /**
     * 方案
     */
    @JSONField(name = "schema")
    var schema: String? = null
    /**
     * 动态购买按钮跳播放器页toast
     */
    @JSONField(name = "toast")
    var toast: String? = null
    /**
     * 未领取优惠券文案
     */
    @JSONField(name = "text_buy")
    var textBuy: String? = null
    var jumpType: Int = 0

    override fun toString(): String {
        // Lists jumpType first rather than in declaration order, and string templates print any
        // null field as "null".
        return "BuyButton(jumpType=$jumpType, cover=$cover, focusCover=$focusCover, text=$text, schema=$schema, type=$type, toast=$toast, textBuy=$textBuy)"
    }

    override fun describeContents(): Int = 0

    /**
     * The fields sit in the class body, which @Parcelize doesn't write, so they are parceled here.
     */
    companion object : Parceler<BuyButton> {
        /** type: the button opens the VIP cashier. */
        const val IS_VIP = 1
        /** type: the button buys the season itself. */
        const val IS_BUY = 2

        /**
         * writeString records null apart from an empty string, so every nullable string keeps its
         * null across the round trip.
         */
        override fun BuyButton.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(type)
            parcel.writeString(cover)
            parcel.writeString(focusCover)
            parcel.writeString(text)
            parcel.writeString(schema)
            parcel.writeString(toast)
            parcel.writeString(textBuy)
            parcel.writeInt(jumpType)
        }

        /**
         * Reads in exactly the write order; any mismatch shifts every later value, for example
         * reading jumpType's int where a string is expected.
         */
        override fun create(parcel: Parcel): BuyButton = BuyButton().apply {
            type = parcel.readInt()
            cover = parcel.readString()
            focusCover = parcel.readString()
            text = parcel.readString()
            schema = parcel.readString()
            toast = parcel.readString()
            textBuy = parcel.readString()
            jumpType = parcel.readInt()
        }
    }
}
