/*
 * Describes one notification popup, filled from JSON by fastjson, where @JSONField maps the
 * snake_case keys, and carried between components as a Parcelable. writeToParcel and readFrom walk
 * the same thirteen fields in one order, so adding a field means adding it at the same place in
 * both. CREATOR builds an empty item and lets readFrom fill it from the parcel.
 */
package com.galrator.tv.yst.ui.messagedialog

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.vip.PopupPanel

@Keep
class MessageItem() : Parcelable {
    var id: String? = null//	唯一标识	String
    var style: Int? = null//	通知弹窗样式类型	Int
    var img: String? = null//	通知图片	String
    @JSONField(name = "img_expire_time")
    var imgExpireTime: Long? = null//	图片过期时间	Long
    @JSONField(name = "text_top")
    var textTop: String? = null
    @JSONField(name = "text_bottom")
    var textBottom: String? = null
    var frequency: Int? = null//	弹窗频次	Int
    var entry: Int? = null//	入口类型	Int
    @JSONField(name = "entry_name")
    var entryName: String? = null//入口名称
    var expire: Long? = null//	时间戳	Long
    @JSONField(name = "notify_btn_list")
    var btnList: MutableList<Btn>? = null
    @JSONField(name = "bottom_text")
    var bottomText: String? = null


    @JSONField(name = "popup_panel")
    var panel:PopupPanel? = null

    /**
     * Field order here must match readFrom exactly. Nullable numbers go through
     * writeValue, so a null survives the round trip instead of becoming zero.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeValue(style)
        parcel.writeString(img)
        parcel.writeValue(imgExpireTime)
        parcel.writeString(textTop)
        parcel.writeString(textBottom)
        parcel.writeValue(frequency)
        parcel.writeValue(entry)
        parcel.writeString(entryName)
        parcel.writeValue(expire)
        // writeTypedList marks a null list so that createTypedArrayList below gives null back, not
        // an empty list.
        parcel.writeTypedList(btnList)
        parcel.writeString(bottomText)
        // The panel goes through the generic writeValue path, so readFrom must pass PopupPanel's
        // class loader to rebuild it.
        parcel.writeValue(panel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Private, so parcels are only read through CREATOR, which always starts from a fresh item.
     */
    private fun readFrom(parcel: Parcel) = apply {
        id = parcel.readString()
        // readValue returns null for a null that writeValue wrote, and as? keeps it null, so a
        // missing style stays null here rather than becoming 0.
        style = parcel.readValue(Int::class.java.classLoader) as? Int
        img = parcel.readString()
        imgExpireTime = parcel.readValue(Long::class.java.classLoader) as? Long
        textTop = parcel.readString()
        textBottom = parcel.readString()
        frequency = parcel.readValue(Int::class.java.classLoader) as? Int
        entry = parcel.readValue(Int::class.java.classLoader) as? Int
        entryName = parcel.readString()
        expire = parcel.readValue(Long::class.java.classLoader) as? Long
        // Btn's companion is its CREATOR, so it can be passed directly to rebuild each button.
        btnList = parcel.createTypedArrayList(Btn)
        bottomText = parcel.readString()
        panel = parcel.readValue(PopupPanel::class.java.classLoader) as? PopupPanel
    }

    companion object CREATOR : Parcelable.Creator<MessageItem> {
        override fun createFromParcel(parcel: Parcel): MessageItem {
            return MessageItem().readFrom(parcel)
        }

        override fun newArray(size: Int): Array<MessageItem?> {
            return arrayOfNulls(size)
        }
    }
}
