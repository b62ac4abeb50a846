/*
 * Holds the fields parsed from is_charging, hide_buttons, hide_menus and end_page, and parcels
 * them together with the nested ChargingEndPage. createFromParcel starts from an empty instance,
 * and readFrom fills each field in write order and returns that same instance.
 */
package com.galrator.tv.yst.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class ChargingExt() : Parcelable {
    @JSONField(name = "is_charging")
    var thisIsChargingVideo: Boolean? = null
    @JSONField(name = "hide_buttons")
    var hideTopButtons: List<String>? = null
    @JSONField(name = "hide_menus")
    var hideControllerButtons: List<String>? = null
    @JSONField(name = "end_page")
    var endPage: ChargingEndPage? = null

    /**
     * The order is byte, two string lists, then endPage. readFrom must read in this
     * exact sequence or every later field shifts.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeByte(if (thisIsChargingVideo == true) 1 else 0)
        parcel?.writeStringList(hideTopButtons)
        parcel?.writeStringList(hideControllerButtons)
        // writeParcelable stores a null marker or the class name ahead of endPage's own fields, so
        // readParcelable can rebuild it with ChargingEndPage's class loader.
        parcel?.writeParcelable(endPage, flags)
    }

    private fun readFrom(parcel: Parcel) = apply {
        // A null thisIsChargingVideo was written as 0, so it reads back as false rather than null.
        thisIsChargingVideo = parcel.readByte() != 0.toByte()
        hideTopButtons = parcel.createStringArrayList()
        hideControllerButtons = parcel.createStringArrayList()
        endPage = parcel.readParcelable(ChargingEndPage::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChargingExt> {
        override fun createFromParcel(parcel: Parcel): ChargingExt {
            return ChargingExt().readFrom(parcel)
        }

        override fun newArray(size: Int): Array<ChargingExt?> {
            return arrayOfNulls(size)
        }
    }

}
