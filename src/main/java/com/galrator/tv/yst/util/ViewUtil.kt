package com.galrator.tv.yst.util

import android.view.View

object ViewUtil {
    /**
     * INVISIBLE keeps layout space; GONE removes it.
     */
    fun View.letInVisible() {
        this.visibility = View.INVISIBLE
    }

    fun View.letVisible() {
        this.visibility = View.VISIBLE
    }

    fun View.letGone() {
        this.visibility = View.GONE
    }
}
