/*
 * Models play-list data that is parsed from JSON and passed between Android components as a
 * Parcelable. A parcel has no keys, so writeToParcel and the private readFrom must handle the same
 * fields in the same order. CREATOR builds an empty Play and fills it through readFrom. The is*
 * checks sort the list by its listType code.
 */
package com.galrator.tv.yst.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class Play() : Parcelable {
    @JSONField(name = "list_followed")
    var listFollowed: Int = 0

    @JSONField(name = "order_ids")
    var orderIds: List<OrderInfo>? = null

    @JSONField(name = "play_scene_module")
    var playSceneModule: String? = null

    @JSONField(name = "rank_cards")
    var rankCards: List<RankCard>? = null

    @JSONField(name = "serial_id")
    var serialId: Int = 0

    /**
     * Starts at -1, not 0, when the JSON omits group_id.
     */
    @JSONField(name = "group_id")
    var groupId: Int = -1

    /**
     * Null or 0 when the play names no playlist of its own (paging then keys by the season).
     */
    @JSONField(name = "playlist_id")
    var playlistId: Long? = null

    @JSONField(name = "list_name")
    var listName: String? = null

    @JSONField(name = "list_type")
    var listType: Int = 0

    @JSONField(name = "ep_ids")
    var epIds: LongArray? = null

    @JSONField(name = "list_cards")
    var listCards: MutableList<AutoPlayCard>? = null

    @JSONField(name = "update_time")
    var updateTime: String? = null

    /**
     * Returns this through apply so that createFromParcel can chain it. If epIds or listCards was
     * written as null, it comes back null.
     */
    private fun readFrom(parcel: Parcel) = apply {
        listName = parcel.readString()
        groupId = parcel.readInt()
        listType = parcel.readInt()
        epIds = parcel.createLongArray()
        listCards = parcel.createTypedArrayList(AutoPlayCard.CREATOR)
        updateTime = parcel.readString()
    }

    fun isAutoListType() = listType == 5

    fun isMoreRecommendType() = listType == 13

    fun isMultiScene() = listType == 6

    fun isOtherType() = listType == 3

    fun isPugvType() = listType == 12

    fun isRecommendType() = listType == 2

    fun isEpType() = listType == 1

    val isSerialType get() = listType == 10

    val isUgcSeasonType get() = listType == 4

    /**
     * Overlaps the single-code checks: listType 12, for example, makes both isPugvType and
     * isFlexType true.
     */
    fun isFlexType() = listType == 2 || listType == 12 || listType == 13 || listType == 14

    val isUpSpaceType get() = listType == 11

    fun isRelateChannelType() = listType == 14

    /**
     * Only six fields are written. listFollowed, orderIds, playSceneModule, rankCards, serialId
     * and playlistId come back from a parcel with their defaults.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(listName)
        parcel.writeInt(groupId)
        parcel.writeInt(listType)
        parcel.writeLongArray(epIds)
        parcel.writeTypedList(listCards)
        parcel.writeString(updateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Play> {
        override fun createFromParcel(parcel: Parcel): Play {
            return Play().readFrom(parcel)
        }

        override fun newArray(size: Int): Array<Play?> {
            return arrayOfNulls(size)
        }
    }
}
