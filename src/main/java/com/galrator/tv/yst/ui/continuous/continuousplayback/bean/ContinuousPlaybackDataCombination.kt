/*
 * Holds a titled card list and an enabled flag so they can be cloned or passed through a Parcel.
 * The Parcel constructor reads the fields in the exact order writeToParcel writes them: title,
 * then enabled as 1 or 0, then the list. Both methods must change together.
 */
package com.galrator.tv.yst.ui.continuous.continuousplayback.bean

import android.os.Parcel
import android.os.Parcelable
import com.galrator.tv.yst.api.AutoPlayCard

class ContinuousPlaybackDataCombination() : Cloneable, Parcelable {
    var title: String? = null

    var enabled = false
        private set

    var cardList: ArrayList<AutoPlayCard>? = null

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        enabled = parcel.readInt() != 0
        cardList = ArrayList<AutoPlayCard>().also { parcel.readList(it, AutoPlayCard::class.java.classLoader) }
    }

    /**
     * Copies the cards into a new list, so removing cards from the clone leaves the source list
     * alone, but both lists share the same card objects. A null list becomes an empty one.
     */
    public override fun clone(): ContinuousPlaybackDataCombination {
        val other = ContinuousPlaybackDataCombination()
        other.title = title
        other.enabled = enabled
        val cards = ArrayList<AutoPlayCard>()
        cardList?.let {
            cards.addAll(it)
        }
        other.cardList = cards
        return other
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(title)
        parcel?.writeInt(if (enabled) 1 else 0)
        parcel?.writeList(cardList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContinuousPlaybackDataCombination> {
        override fun createFromParcel(parcel: Parcel): ContinuousPlaybackDataCombination {
            return ContinuousPlaybackDataCombination(parcel)
        }

        override fun newArray(size: Int): Array<ContinuousPlaybackDataCombination?> {
            return arrayOfNulls(size)
        }
    }
}
