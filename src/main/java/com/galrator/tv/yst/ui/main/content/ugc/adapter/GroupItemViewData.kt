/*
 * Holds one group label row's text, id, selection flag and source GroupItem.
 */
package com.galrator.tv.yst.ui.main.content.ugc.adapter

import com.galrator.tv.yst.ui.main.content.ugc.api.GroupItem

data class GroupItemViewData(
    var text: String?,
    var id: String?,
    var indicator: Boolean,
    var default: Boolean?,
    val isCollect: Boolean = false,
    val raw: GroupItem?
) {

}
