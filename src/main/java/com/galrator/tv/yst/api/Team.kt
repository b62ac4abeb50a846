/*
 * A team with id, title, score and logo, read from JSON. The companion Parceler writes and reads
 * those four fields by hand so the object can pass between Android components.
 */
package com.galrator.tv.yst.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class Team : Parcelable {
    @JSONField(name = "tid")
    var tid: Long? = null

    @JSONField(name = "title")
    var title: String? = null

    @JSONField(name = "score")
    var score: Int? = null

    @JSONField(name = "logo")
    var logo: String? = null

    /**
     * The fields sit in the class body, which @Parcelize doesn't write, so they are parceled here.
     */
    companion object : Parceler<Team> {
        /**
         * Writes the fields in a fixed order, and create must read them back in that same order
         * because a Parcel carries no field names.
         */
        override fun Team.write(parcel: Parcel, flags: Int) {
            parcel.writeValue(tid)
            parcel.writeString(title)
            parcel.writeValue(score)
            parcel.writeString(logo)
        }

        override fun create(parcel: Parcel): Team = Team().apply {
            // writeValue records a type tag and accepts null, so a null tid comes back as null,
            // and the safe cast also gives null for any non-Long value.
            tid = parcel.readValue(Long::class.java.classLoader) as? Long
            title = parcel.readString()
            score = parcel.readValue(Int::class.java.classLoader) as? Int
            logo = parcel.readString()
        }
    }
}
