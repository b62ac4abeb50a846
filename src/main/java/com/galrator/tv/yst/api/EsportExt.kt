package com.galrator.tv.yst.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Needs its own CREATOR because Android looks up the static CREATOR field on the concrete class
 * when unparceling.
 */
@Keep
class EsportExt : BaseLiveExt() {
    @JSONField(name = "game_type")
    var gameType: Int? = null

    @JSONField(name = "status")
    var status: Int? = null

    @JSONField(name = "message")
    var message: String? = null

    @JSONField(name = "room_id")
    var roomId: Long? = null

    @JSONField(name = "home_team")
    var homeTeam: Team? = null

    @JSONField(name = "away_team")
    var awayTeam: Team? = null

    /**
     * Writes the marker int, then the inherited keys and this class's fields; the superclass
     * writeToParcel parcels none of its keys, so they are written here. Nullable Int and Long go
     * through writeValue so null survives. The creator reads them back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
        out.writeString(liveKey)
        out.writeString(subSessionKey)
        out.writeValue(gameType)
        out.writeValue(status)
        out.writeString(message)
        out.writeValue(roomId)
        out.writeParcelable(homeTeam, flags)
        out.writeParcelable(awayTeam, flags)
    }

    class Creator : Parcelable.Creator<EsportExt> {
        override fun createFromParcel(parcel: Parcel): EsportExt {
            parcel.readInt()
            return EsportExt().apply {
                liveKey = parcel.readString()
                subSessionKey = parcel.readString()
                gameType = parcel.readValue(Int::class.java.classLoader) as? Int
                status = parcel.readValue(Int::class.java.classLoader) as? Int
                message = parcel.readString()
                roomId = parcel.readValue(Long::class.java.classLoader) as? Long
                homeTeam = parcel.readParcelable(Team::class.java.classLoader)
                awayTeam = parcel.readParcelable(Team::class.java.classLoader)
            }
        }

        override fun newArray(size: Int): Array<EsportExt?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<EsportExt> = Creator()
    }
}
