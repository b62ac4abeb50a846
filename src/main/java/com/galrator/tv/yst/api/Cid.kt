/*
 * Holds one item's data as parsed from JSON by fastjson, with each property mapped to its
 * snake_case key through JSONField, and lets Android pass the item between components as a
 * Parcelable. writeToParcel and readFrom use one fixed field order that is not the declaration
 * order, so the two must be changed together. The nested Cornermark, PlayurlArgs and BuyButton
 * values are written and read as parcelables of their own. CREATOR builds an empty instance and
 * fills it from the parcel.
 */
package com.galrator.tv.yst.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Keep tells the shrinker to leave this class and its members as they are, since fastjson finds
 * the properties by reflection.
 */
@Keep
class Cid() : Parcelable {
    @JSONField(name = "card_id")
    var cardId: Long = 0

    @JSONField(name = "firsti")
    var firsti: String? = null

    @JSONField(name = "from")
    var from: String? = null

    @JSONField(name = "hidemark")
    var hideMark: Boolean = false

    @JSONField(name = "horizontal_url")
    var horizontalUrl: String? = null

    @JSONField(name = "is_portrait")
    var isPortrait: Boolean = false

    @JSONField(name = "is_recommend")
    var isRecommend: Boolean = false

    @JSONField(name = "long_title")
    var longTitle: String? = null

    @JSONField(name = "page")
    var page: Int = 0

    @JSONField(name = "title")
    var title: String? = null

    @JSONField(name = "video_id")
    var videoId: Long = 0

    @JSONField(name = "need_login")
    var needLogin: Boolean = false

    @JSONField(name = "watch_right")
    var watchRight: Int = 0

    @JSONField(name = "cornermark")
    var cornerMark: Cornermark? = null

    @JSONField(name = "copyright")
    var copyright: Int = 0

    @JSONField(name = "allow_demand")
    var allowDemand: Boolean = false

    @JSONField(name = "feetype")
    var feeType: Int = 0

    @JSONField(name = "paid")
    var paid: Boolean = false

    @JSONField(name = "playurl_args")
    var playurlArgs: PlayurlArgs? = null

    @JSONField(name = "firsti_gau")
    var firstiGau: String? = null

    @JSONField(name = "aid")
    var aid: Long = 0

    @JSONField(name = "publish_date")
    var publishDate: String? = null

    @JSONField(name = "publish_time")
    var publishTime: Long = 0

    @JSONField(name = "video_type")
    var videoType: Int = 0

    @JSONField(name = "duration")
    var duration: Long = 0

    @JSONField(name = "section_type")
    var sectionType: Int = 0

    @JSONField(name = "related")
    var related: Long = 0

    /**
     * Unlike the other numbers this one is nullable, so a missing key stays null rather than
     * becoming 0, and the parcel code has to carry that null explicitly.
     */
    @JSONField(name = "tab_type")
    var tabType: Int? = null

    @JSONField(name = "buy_button")
    var buyButton: BuyButton? = null

    @JSONField(name = "guide_text")
    var guideText: String? = null

    @JSONField(name = "guide_text_left")
    var guideTextLeft: String? = null

    @JSONField(name = "guide_page")
    var guidePage: Int = 0

    @JSONField(name = "guide_pic")
    var guidePic: String? = null

    @JSONField(name = "start_pop_time")
    var startPopTime: Int = 0

    /**
     * Starts at -1 instead of 0, so when the JSON has no ctr_preload key the value stays
     * distinguishable from a real 0.
     */
    @JSONField(name = "ctr_preload")
    var ctrPreload: Int = -1

    /**
     * Reads the fields in exactly the order writeToParcel writes them. One field added, dropped or
     * moved on only one side shifts every later read onto the wrong bytes.
     */
    private fun readFrom(parcel: Parcel) = apply {
        videoId = parcel.readLong()
        from = parcel.readString()
        title = parcel.readString()
        // Booleans travel as one byte, and any nonzero byte reads back as true.
        isRecommend = parcel.readByte() != 0.toByte()
        cardId = parcel.readLong()
        longTitle = parcel.readString()
        horizontalUrl = parcel.readString()
        hideMark = parcel.readByte() != 0.toByte()
        firsti = parcel.readString()
        isPortrait = parcel.readByte() != 0.toByte()
        page = parcel.readInt()
        needLogin = parcel.readByte() != 0.toByte()
        watchRight = parcel.readInt()
        // The nested type's own class loader is passed so the parcel can create that class; a null
        // written on the other side reads back as null.
        cornerMark = parcel.readParcelable(Cornermark::class.java.classLoader)
        copyright = parcel.readInt()
        allowDemand = parcel.readByte() != 0.toByte()
        playurlArgs = parcel.readParcelable(PlayurlArgs::class.java.classLoader)
        aid = parcel.readLong()
        publishDate = parcel.readString()
        videoType = parcel.readInt()
        duration = parcel.readLong()
        related = parcel.readLong()
        // tabType is only present when its marker byte is set
        tabType = if (parcel.readByte() != 0.toByte()) parcel.readInt() else null

        guideText = parcel.readString()
        guideTextLeft = parcel.readString()
        guidePage = parcel.readInt()
        guidePic = parcel.readString()
        startPopTime = parcel.readInt()
        ctrPreload = parcel.readInt()
        feeType = parcel.readInt()
        paid = parcel.readByte() != 0.toByte()
        firstiGau = parcel.readString()
        publishTime = parcel.readLong()
        sectionType = parcel.readInt()
        buyButton = parcel.readParcelable(BuyButton::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(videoId)
        parcel.writeString(from)
        parcel.writeString(title)
        parcel.writeByte(if (isRecommend) 1 else 0)
        parcel.writeLong(cardId)
        parcel.writeString(longTitle)
        parcel.writeString(horizontalUrl)
        parcel.writeByte(if (hideMark) 1 else 0)
        parcel.writeString(firsti)
        parcel.writeByte(if (isPortrait) 1 else 0)
        parcel.writeInt(page)
        parcel.writeByte(if (needLogin) 1 else 0)
        parcel.writeInt(watchRight)
        parcel.writeParcelable(cornerMark, flags)
        parcel.writeInt(copyright)
        parcel.writeByte(if (allowDemand) 1 else 0)
        parcel.writeParcelable(playurlArgs, flags)
        parcel.writeLong(aid)
        parcel.writeString(publishDate)
        parcel.writeInt(videoType)
        parcel.writeLong(duration)
        parcel.writeLong(related)
        // A marker byte comes before the optional value, for example null writes just 0, while 3
        // writes 1 and then 3.
        parcel.writeByte(if (tabType != null) 1 else 0)
        tabType?.let { parcel.writeInt(it) }

        parcel.writeString(guideText)
        parcel.writeString(guideTextLeft)
        parcel.writeInt(guidePage)
        parcel.writeString(guidePic)
        parcel.writeInt(startPopTime)
        parcel.writeInt(ctrPreload)
        parcel.writeInt(feeType)
        parcel.writeByte(if (paid) 1 else 0)
        parcel.writeString(firstiGau)
        parcel.writeLong(publishTime)
        parcel.writeInt(sectionType)
        parcel.writeParcelable(buyButton, flags)
    }

    /**
     * 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up to rebuild a Cid.
     */
    companion object CREATOR : Parcelable.Creator<Cid> {
        override fun createFromParcel(parcel: Parcel): Cid {
            // apply in readFrom returns the same new instance once every field has been read.
            return Cid().readFrom(parcel)
        }

        /**
         * Returns an array of nulls that the caller fills in.
         */
        override fun newArray(size: Int): Array<Cid?> {
            return arrayOfNulls(size)
        }
    }
}
