/*
 * MultiTypeAdapter whose item id is the position, so ids follow positions rather than items.
 */
package com.galrator.tv.yst.video.unite.v2

import com.drakeet.multitype.MultiTypeAdapter

class StableIdAdapter : MultiTypeAdapter() {
    override fun getItemId(position: Int): Long = position.toLong()
}
