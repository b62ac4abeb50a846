/*
 * Formats one HorizontalPlayState as a log label of its list's type, groupId and name plus its
 * selected position, used when logging horizontal lists in buildDisplayDataV2.
 */
package com.galrator.tv.yst.video.unite.ui

import app.core.HorizontalPlayState

internal object PlayItemDescriber : (HorizontalPlayState) -> CharSequence {
    override fun invoke(play: HorizontalPlayState): CharSequence{
        return "listType=" +
                play.listData.listType +
                ",groupId=" +
                play.listData.groupId +
                ",name=" +
                play.listData.listName+
                ",selected=" +
                play.selectedPosition
    }
}
