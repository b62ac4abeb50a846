/*
 * Parcelable filter value with a name, keyword and type. It also carries transient UI state: row
 * index, focus, sort and param.
 */
package com.galrator.tv.yst.api.zone

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class Label(
        @Transient var currentRowIndex: Int = -1,
        @Transient var currentRowHasFocus: Boolean = false,
        @Transient var sort: Int = 0,
        @Transient var param: String? = null,
        var name: String? = null,
        var keyword: String? = null,
        var type: Int? = null
) : Parcelable {

    /**
     * Compares all seven properties, the transient UI ones included, so two copies of a label
     * differing only in focus or row index are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Label

        if (currentRowIndex != other.currentRowIndex) return false
        if (currentRowHasFocus != other.currentRowHasFocus) return false
        if (sort != other.sort) return false
        if (param != other.param) return false
        if (name != other.name) return false
        if (keyword != other.keyword) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Mixes the same seven properties as equals with multiplier 31, using 0 for nulls. With
     * defaults it starts at -1, and after the focus step it holds 31 * -1 + 1237 (the hash of
     * false) = 1206.
     */
    override fun hashCode(): Int {
        var result = currentRowIndex
        result = 31 * result + currentRowHasFocus.hashCode()
        result = 31 * result + sort
        result = 31 * result + (param?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (keyword?.hashCode() ?: 0)
        result = 31 * result + (type ?: 0)
        return result
    }
}
