/*
 * Carries a Context and an item index as an ACompatibleParam; itemIndex is nullable but starts at
 * 0.
 */
package com.galrator.tv.yst.player.compatible

import android.content.Context

import com.galrator.tv.yst.player.facade.ACompatibleParam

class CompatibleProjectionParams : ACompatibleParam() {
    var context: Context? = null
    var itemIndex: Int? = 0
}
