package com.bilibili.lib.nirvana.dmr

import android.content.Context

/**
 * Single abstract method, so a lambda can serve as a launcher.
 */
fun interface ProjectionLauncher {
    /** Launch projection playback on a DMR device for [url]. */
    fun launch(context: Context, url: String, title: String, metaData: String)
}
