/*
 * Holds an option with title, subtitle, icon and value, all optional strings, and implements
 * Parcelable so it can travel in Android bundles and intents; the fields are written and read in
 * one fixed order.
 */
package com.galrator.tv.yst.api.childSetting.model

import android.os.Parcel
import android.os.Parcelable

data class Selection(
    var title:String?=null,
    var subtitle:String?=null,
    var icon:String?=null,
    var value:String?=null):Parcelable{
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title);
        out.writeString(subtitle);
        out.writeString(icon);
        out.writeString(value);
    }

    companion object CREATOR : Parcelable.Creator<Selection> {
        override fun createFromParcel(parcel: Parcel): Selection {
            // Reads the fields in the same order they are written: title, subtitle, icon, value.
            return Selection(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Selection?> {
            return arrayOfNulls(size)
        }
    }
}
