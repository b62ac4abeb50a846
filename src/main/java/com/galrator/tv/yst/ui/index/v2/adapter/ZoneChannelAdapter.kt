/*
 * Multitype adapter whose item id for each row is its position.
 */
package com.galrator.tv.yst.ui.index.v2.adapter

import com.drakeet.multitype.MultiTypeAdapter

class ZoneChannelAdapter : MultiTypeAdapter() {

    override fun getItemId(position: Int): Long = position.toLong()
}
