/*
 * Formats a Play for logs: listType, groupId, name, and the sizes of listCards and orderIds, with
 * null counted as 0.
 */
package com.galrator.tv.yst.video.unite.ui

import com.galrator.tv.yst.api.Play

internal object PlayListDescriber : (Play) -> CharSequence {
    override fun invoke(play: Play): CharSequence =
        "listType=${play.listType},groupId=${play.groupId},name=${play.listName},listCards=${play.listCards?.size ?: 0},orderIds=${play.orderIds?.size ?: 0}"
}
