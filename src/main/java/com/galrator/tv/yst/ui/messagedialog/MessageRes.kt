/*
 * Wraps the list of message items that fastjson parses from the items key of a response, and is
 * declared Parcelable with a CREATOR that builds a new instance.
 */
package com.galrator.tv.yst.ui.messagedialog

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class MessageRes() : Parcelable {

    @JSONField(name = "items")
    var items: List<MessageItem>? = null

    private fun readFrom(parcel: Parcel) = apply {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<MessageRes> {
        override fun createFromParcel(parcel: Parcel): MessageRes {
            return MessageRes().readFrom(parcel)
        }

        override fun newArray(size: Int): Array<MessageRes?> {
            return arrayOfNulls(size)
        }
    }
}
