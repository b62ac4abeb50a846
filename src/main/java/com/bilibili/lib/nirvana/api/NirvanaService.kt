/*
 * Entry point that sets log filtering, returns the Didl helper, and creates renderers and
 * controllers bound to an Android Context.
 */
package com.bilibili.lib.nirvana.api

import android.content.Context

interface NirvanaService {
    fun setLogFilter(level: Int)

    fun getDidl(): Didl

    fun newMediaRenderer(context: Context, enableHeartBeat: Boolean): NvaMediaRenderer

    fun newMediaController(context: Context): NvaMediaController
}
