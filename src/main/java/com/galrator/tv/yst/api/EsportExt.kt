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
     * Writes only the marker int and never calls the superclass writeToParcel, so inherited state
     * is not parceled either.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<EsportExt> {
        override fun createFromParcel(parcel: Parcel): EsportExt {
            parcel.readInt()
            return EsportExt()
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
