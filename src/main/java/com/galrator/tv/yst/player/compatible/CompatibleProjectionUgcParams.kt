/*
 * Holds only a nullable context for projected UGC playback, defaulting to null.
 */
package com.galrator.tv.yst.player.compatible

import android.content.Context

import com.galrator.tv.yst.player.facade.ACompatibleParam

class CompatibleProjectionUgcParams: ACompatibleParam() {

    var context: Context? = null

}
