/*
 * Formats a horizontal entry as one log fragment with its list type, group id, list name and
 * selected position, for the initData log.
 */
package com.galrator.tv.yst.video.unite.ui

import app.core.HorizontalPlayState

internal object PlayListItemFormatter : (HorizontalPlayState) -> CharSequence {

    override fun invoke(play: HorizontalPlayState): CharSequence {
        return "listType=${play.getListData().listType},groupId=${play.getListData().groupId},name=${play.getListData().listName},selected=${play.getSelectedPosition()}"
    }

}
