/*
 * Pairs a SapNode with an integer item type for rendering.
 */
package com.galrator.tv.ystdynamicview.render

import com.bilibili.app.comm.dynamicview.sapling.SapNode

data class SapNodeItem(val sapNode: SapNode, val itemType: Int)
