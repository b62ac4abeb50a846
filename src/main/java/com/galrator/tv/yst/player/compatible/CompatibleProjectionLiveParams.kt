/*
 * Holds a context and an item index (default 0) for projected live playback.
 */
package com.galrator.tv.yst.player.compatible

import android.content.Context

import com.galrator.tv.yst.player.facade.ACompatibleParam

class CompatibleProjectionLiveParams: ACompatibleParam() {

    var context: Context? = null

    var itemIndex: Int? = 0

}
