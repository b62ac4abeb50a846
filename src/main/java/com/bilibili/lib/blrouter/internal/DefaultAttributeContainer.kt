/*
 * Read-only string-to-string attribute set backed by a map and made Parcelable so it can travel
 * inside Intents and Bundles. Writing stores the map with writeMap, and the Parcel constructor
 * reads it back into a LinkedHashMap, keeping entry order. empty() returns one shared instance
 * with no entries.
 */
package com.bilibili.lib.blrouter.internal

import android.os.Parcel
import android.os.Parcelable
import app.core.BaseAttributeContainer
import app.core.MapAttributes
import com.bilibili.lib.blrouter.internal.incubating.InternalAttributeContainer

class DefaultAttributeContainer constructor(
    private val map: Map<String, String>
) : BaseAttributeContainer(), InternalAttributeContainer {
    /**
     * Passes a null class loader; this needs every key and value to be a String.
     */
    constructor(parcel: Parcel) : this(
        LinkedHashMap<String, String>().also { parcel.readMap(it, null) }
    )

    companion object CREATOR : Parcelable.Creator<DefaultAttributeContainer> {
        private val EMPTY = DefaultAttributeContainer(emptyMap())

        override fun createFromParcel(
            parcel: Parcel
        ): DefaultAttributeContainer {
            return DefaultAttributeContainer(parcel)
        }

        override fun newArray(size: Int): Array<DefaultAttributeContainer?> {
            return arrayOfNulls(size)
        }

        fun empty() = EMPTY
    }

    override val attributesMap: Map<String, String>
        get() = map

    override fun asMap(): Map<String, String> = attributesMap

    /**
     * Creates a new MapAttributes from the map on each call.
     */
    override fun toProvider(): MapAttributes {
        return MapAttributes(attributesMap)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeMap(attributesMap)
    }
}
