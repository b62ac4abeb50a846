/*
 * Pairs a category list with a custom flag and the time it was stored, and reports whether that
 * time is too old.
 */
package com.galrator.tv.yst.api.category

/**
 * 14 days in milliseconds: 14*24*60*60*1000 = 1,209,600,000.
 */
const val EXPIRED_TIME = 14 * 24 * 60 * 60 * 1000L

class CategoryCache {
    var custom: Boolean = false
    var data: ArrayList<CategoryMeta>? = null
    var timeStamp: Long = 0

    constructor()

    constructor(custom: Boolean, timeStamp: Long, data: ArrayList<CategoryMeta>) {
        this.custom = custom
        this.timeStamp = timeStamp
        this.data = data
    }

    fun expired(): Boolean {
        // A timeStamp of 0 counts as expired whatever the clock says.
        return timeStamp == 0L || System.currentTimeMillis() - timeStamp > EXPIRED_TIME
    }

    override fun toString(): String {
        return "CategoryCache(custom=$custom, data=$data, timeStamp=$timeStamp)"
    }
}
